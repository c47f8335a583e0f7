/*
 * Holds one table of literal probabilities per context, along with the lc and pbMask values that
 * LzmaDecoder uses to pick a table.
 */
package lzma;

import app.crypto.params.FileDownloadTask;

public final class LiteralDecoder {
    public final FileDownloadTask[] coders;
    public int lc;
    public int pbMask;
    public final LzmaDecoder decoder;

    public LiteralDecoder(LzmaDecoder decoder, int i, int i2) {
        this.decoder = decoder;
        this.lc = i;
        this.pbMask = (1 << i2) - 1;
        // There is one table for each combination of the top lc bits of the previous byte and the
        // low i2 bits of the position. For example, i = 3 and i2 = 0 give 8 tables and a pbMask of
        // 0.
        this.coders = new FileDownloadTask[1 << (i + i2)];
        for (int i3 = 0; i3 < this.coders.length; i3++) {
            FileDownloadTask coder = new FileDownloadTask();
            coder.owner = this;
            coder.parent = this;
            coder.data = new short[768];
            this.coders[i3] = coder;
        }
    }
}
