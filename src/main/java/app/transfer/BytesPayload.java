/*
 * A TypedRecord built with the given target and the number 1, keeping what
 * StatusBarUtils.copyBytes returns.
 */
package app.transfer;

import app.records.TypedRecord;

import display.StatusBarUtils;

public final class BytesPayload extends TypedRecord {
    public final byte[] data;

    public BytesPayload(String target, byte[] data) {
        super(target, 1);
        this.data = StatusBarUtils.copyBytes(data);
    }
}
