/*
 * Binary range decoder with adaptive 11-bit probabilities. Subclasses supply normalize, which
 * decodeBit calls before each bit.
 */
package lzma;

import java.io.IOException;
import java.util.Arrays;

public abstract class RangeDecoder {
    public int range = 0;
    public int code = 0;

    public RangeDecoder(int i, int i2) {
        this.range = i;
        this.code = (1 << i2) - 1;
    }

    public RangeDecoder() {
    }

    public static final void initProbs(short[] sArr) {
        Arrays.fill(sArr, (short) 1024);
    }

    public abstract void normalize() throws IOException;

    public int decodeBit(short[] sArr, int i) throws IOException {
        int i2;
        normalize();
        short s = sArr[i];
        int i3 = (this.range >>> 11) * s;
        // Flipping the sign bit on both sides turns the signed comparison into an unsigned one; a
        // code below the bound decodes as bit 0.
        if ((-2147483648 ^ this.code) < (Integer.MIN_VALUE ^ i3)) {
            this.range = i3;
            // A 0 moves the probability 1/32 of the way toward 2048 and a 1 moves it 1/32 toward
            // 0, so from 1024 they give 1056 and 992 respectively.
            sArr[i] = (short) ((((2048 - s) >>> 5) + s) & 65535);
            i2 = 0;
        } else {
            this.range -= i3;
            this.code -= i3;
            sArr[i] = (short) ((s - (s >>> 5)) & 65535);
            i2 = 1;
        }
        return i2;
    }

    /**
     * Reads bits most significant first, starting at node 1. For a 64-entry table this reads 6
     * bits and returns a value from 0 to 63.
     */
    public int decodeBitTree(short[] sArr) throws IOException {
        int i;
        int i2 = 1;
        do {
            i = decodeBit(sArr, i2) | (i2 << 1);
            i2 = i;
        } while (i < sArr.length);
        return i - sArr.length;
    }
}
