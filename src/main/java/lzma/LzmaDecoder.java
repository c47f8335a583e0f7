/*
 * Decodes an LZMA-style stream into the OutWindow. For each step it asks the RangeDecoder, using
 * the adaptive probabilities from LzmaBase, whether the next output is a literal, a new match or a
 * repeat of one of four recent distances. Literals are written directly, and matches are copied
 * with outWindow.repeat. state.value records the kinds of the last steps and selects probability
 * slots, while reps holds the recent distances, newest first. The constructor resets the model,
 * and decode fills the window up to its limit.
 */
package lzma;

import common.MapState;
import output.OutWindow;
import app.crypto.params.FileDownloadTask;

import java.io.IOException;

public final class LzmaDecoder extends LzmaBase {
    public final MapState lenDecoder = new MapState(this);
    public final LiteralDecoder literalDecoder;
    public final OutWindow outWindow;
    public final MapState repLenDecoder = new MapState(this);
    public final RangeDecoder rangeDecoder;

    public LzmaDecoder(OutWindow outWindow, RangeDecoder rangeDecoder, int i, int i2, int i3) {
        super(i3);
        this.outWindow = outWindow;
        this.rangeDecoder = rangeDecoder;
        this.literalDecoder = new LiteralDecoder(this, i, i2);
        reset();
    }

    /**
     * Puts the model back at its start: reps are cleared, state is set to 0, and every probability
     * is set to 1024, an even split on the 2048 scale. The window contents are not touched.
     */
    public final void reset() {
        this.reps[0] = 0;
        this.reps[1] = 0;
        this.reps[2] = 0;
        this.reps[3] = 0;
        this.state.value = 0;
        for (int i = 0; i < this.isMatch.length; i++) {
            RangeDecoder.initProbs(this.isMatch[i]);
        }
        RangeDecoder.initProbs(this.isRep);
        RangeDecoder.initProbs(this.isRepG0);
        RangeDecoder.initProbs(this.isRepG1);
        RangeDecoder.initProbs(this.isRepG2);
        for (int i2 = 0; i2 < this.isRep0Long.length; i2++) {
            RangeDecoder.initProbs(this.isRep0Long[i2]);
        }
        for (int i3 = 0; i3 < this.posSlot.length; i3++) {
            RangeDecoder.initProbs(this.posSlot[i3]);
        }
        for (int i4 = 0; i4 < this.posDecoders.length; i4++) {
            RangeDecoder.initProbs(this.posDecoders[i4]);
        }
        RangeDecoder.initProbs(this.align);
        for (int i5 = 0; i5 < this.literalDecoder.coders.length; i5++) {
            RangeDecoder.initProbs((short[]) this.literalDecoder.coders[i5].data);
        }
        this.lenDecoder.reset();
        this.repLenDecoder.reset();
    }

    public final void decode() throws IOException {
        OutWindow outWindow2 = this.outWindow;
        // A nonzero pendingLen is copied from pendingDist before any new symbol is read.
        if (outWindow2.pendingLen > 0) {
            outWindow2.repeat(outWindow2.pendingDist, outWindow2.pendingLen);
        }
        while (outWindow2.pos < outWindow2.limit) {
            RangeDecoder rangeDecoder2 = this.rangeDecoder;
            // i is the position state. Together with state.value it picks the isMatch and
            // isRep0Long slots and the length probabilities.
            int i = outWindow2.pos & this.posMask;
            if (rangeDecoder2.decodeBit(this.isMatch[this.state.value], i) == 0) {
                LiteralDecoder literalDecoder2 = this.literalDecoder;
                // The literal coder is chosen from the previous byte and the position.
                OutWindow outWindow3 = literalDecoder2.decoder.outWindow;
                int prevIndex = outWindow3.pos - 1;
                // At position 0 the previous byte is the last byte of the buffer, so the index
                // wraps by adding bufSize.
                if (outWindow3.pos <= 0) {
                    prevIndex += outWindow3.bufSize;
                }
                int prevByte = outWindow3.buf[prevIndex] & 255;
                // Example with lc = 3 and pbMask 0: a previous byte of 200 gives 200 >> 5 = 6, so
                // coder 6 is used. With pbMask 1 and an odd position, the index becomes 6 + (1 <<
                // 3) = 14.
                FileDownloadTask literalCoder = literalDecoder2.coders[(prevByte >> (8 - literalDecoder2.lc)) + ((outWindow3.pos & literalDecoder2.pbMask) << literalDecoder2.lc)];
                LzmaDecoder coderDecoder = ((LiteralDecoder) literalCoder.owner).decoder;
                int decodeBit = 1;
                // States below 7 are plain literals. decodeBit starts at 1 and gains one bit per
                // step until it reaches 256, and the cast to byte then drops that top marker bit.
                if (coderDecoder.state.value < 7) {
                    do {
                        decodeBit = decodeBit << 1 | ((LiteralDecoder) literalCoder.owner).decoder.rangeDecoder.decodeBit((short[]) literalCoder.data, decodeBit);
                    } while (decodeBit < 256);
                } else {
                    // Matched literal: bits of the byte at the last distance steer the probabilities.
                    int i2 = coderDecoder.reps[0];
                    OutWindow matchWindow = coderDecoder.outWindow;
                    int matchIndex = matchWindow.pos - i2 - 1;
                    if (i2 >= matchWindow.pos) {
                        matchIndex += matchWindow.bufSize;
                    }
                    int byte0 = matchWindow.buf[matchIndex] & 255;
                    int i3 = 256;
                    do {
                        byte0 <<= 1;
                        int i4 = byte0 & i3;
                        int bit = ((LiteralDecoder) literalCoder.owner).decoder.rangeDecoder.decodeBit((short[]) literalCoder.data, i3 + i4 + decodeBit);
                        decodeBit = decodeBit << 1 | bit;
                        // i3 keeps its 256 offset while the decoded bits agree with the match
                        // byte. At the first mismatch it drops to 0, and later indexes fall back
                        // to the plain-tree range. The largest index, 256 + 256 + 255, fits the
                        // 768 entries of each table.
                        i3 &= ~i4 ^ (0 - bit);
                    } while (decodeBit < 256);
                }
                LzmaDecoder literalOwner = ((LiteralDecoder) literalCoder.owner).decoder;
                OutWindow outWindow4 = literalOwner.outWindow;
                int i5 = outWindow4.pos;
                outWindow4.pos = i5 + 1;
                outWindow4.buf[i5] = (byte) decodeBit;
                if (outWindow4.full < outWindow4.pos) {
                    outWindow4.full = outWindow4.pos;
                }
                // After a literal, states 0 to 3 become 0, states 4 to 9 drop by 3, and higher
                // states drop by 6, so the result is always below 7.
                int stateValue = literalOwner.state.value;
                if (stateValue <= 3) {
                    literalOwner.state.value = 0;
                } else {
                    literalOwner.state.value = stateValue - (stateValue <= 9 ? 3 : 6);
                }
            } else {
                // Default values: a = 1 is the length of a short rep, i7 = 11 is its state when
                // the previous step was not a literal, and i8 = 3 is the slot used for lengths of
                // 5 or more.
                int a = 1;
                int i7 = 11;
                int i8 = 3;
                if (rangeDecoder2.decodeBit(this.isRep, this.state.value) == 0) {
                    // reps shift down one place here, so the oldest distance is dropped and the
                    // new distance goes into reps[0].
                    this.state.value = this.state.value < 7 ? 7 : 10;
                    this.reps[3] = this.reps[2];
                    this.reps[2] = this.reps[1];
                    this.reps[1] = this.reps[0];
                    MapState mapState = this.lenDecoder;
                    a = mapState.decode(i);
                    // Lengths 2 to 5 pick posSlot tables 0 to 3; for example, a = 4 uses
                    // posSlot[2].
                    if (a < 6) {
                        i8 = a - 2;
                    }
                    int decodeBitTree = rangeDecoder2.decodeBitTree(this.posSlot[i8]);
                    // From slot 4 on, the slot gives the top two bits plus i9 lower bits. For
                    // example, slot 9 gives i9 = 3 and a base of (2 | 1) << 3 = 24, and its low 3
                    // bits come from posDecoders[5], lowest bit first.
                    if (decodeBitTree >= 4) {
                        int i9 = (decodeBitTree >> 1) - 1;
                        this.reps[0] = (decodeBitTree & 1 | 2) << i9;
                        if (decodeBitTree < 14) {
                            short[] sArr = posDecoders[decodeBitTree - 4];
                            int i10 = 1;
                            int i11 = 0;
                            i9 = 0;
                            while (true) {
                                int decodeBit3 = rangeDecoder2.decodeBit(sArr, i10);
                                i10 = (i10 << 1) | decodeBit3;
                                int i12 = i9 + 1;
                                i11 |= decodeBit3 << i9;
                                if (i10 >= sArr.length) {
                                    break;
                                }
                                i9 = i12;
                            }
                            int[] iArr = this.reps;
                            iArr[0] = iArr[0] | i11;
                        } else {
                            RangeDecoder rangeDecoder3 = this.rangeDecoder;
                            // Direct bits, each with a fixed probability of one half.
                            int directBits = i9 - 4;
                            int directValue = 0;
                            do {
                                rangeDecoder3.normalize();
                                int half = rangeDecoder3.range >>> 1;
                                rangeDecoder3.range = half;
                                int code = rangeDecoder3.code;
                                // bit is 1 when code is below half. In that case code is kept and
                                // a 0 is appended; otherwise half is subtracted and a 1 is
                                // appended.
                                int bit = (code - half) >>> 31;
                                rangeDecoder3.code = code - (half & (bit - 1));
                                directValue = directValue << 1 | (1 - bit);
                            } while (--directBits != 0);
                            int[] iArr2 = this.reps;
                            iArr2[0] = iArr2[0] | (directValue << 4);
                            short[] sArr2 = this.align;
                            int i14 = 1;
                            int i15 = 0;
                            int i16 = 0;
                            while (true) {
                                int decodeBit4 = rangeDecoder3.decodeBit(sArr2, i14);
                                i14 = (i14 << 1) | decodeBit4;
                                int i17 = i16 + 1;
                                i15 |= decodeBit4 << i16;
                                if (i14 >= sArr2.length) {
                                    break;
                                }
                                i16 = i17;
                            }
                            iArr2[0] = iArr2[0] | i15;
                        }
                    } else {
                        this.reps[0] = decodeBitTree;
                    }
                } else {
                    repMatch:
                    {
                        // A zero from isRepG0 and then a zero from isRep0Long means a one-byte
                        // copy, which leaves a = 1 and reps unchanged.
                        if (rangeDecoder2.decodeBit(isRepG0, this.state.value) == 0) {
                            if (rangeDecoder2.decodeBit(isRep0Long[this.state.value], i) == 0) {
                                // Short rep: a single byte from the last distance.
                                if (this.state.value < 7) {
                                    i7 = 9;
                                }
                                this.state.value = i7;
                                break repMatch;
                            }
                        } else {
                            // The distance picked from reps[1], reps[2] or reps[3] moves to the
                            // front and the newer distances shift down, so reps stays ordered by
                            // recency.
                            if (rangeDecoder2.decodeBit(isRepG1, this.state.value) == 0) {
                                a = this.reps[1];
                            } else {
                                if (rangeDecoder2.decodeBit(isRepG2, this.state.value) == 0) {
                                    a = this.reps[2];
                                } else {
                                    a = this.reps[3];
                                    this.reps[3] = this.reps[2];
                                }
                                this.reps[2] = this.reps[1];
                            }
                            this.reps[1] = this.reps[0];
                            this.reps[0] = a;
                        }
                        this.state.value = this.state.value < 7 ? 8 : 11;
                        a = this.repLenDecoder.decode(i);
                    }
                }
                // reps[0] counts back the same way as in the matched-literal lookup, where the
                // byte read lies reps[0] + 1 positions back.
                outWindow2.repeat(this.reps[0], a);
            }
        }
        this.rangeDecoder.normalize();
    }
}
