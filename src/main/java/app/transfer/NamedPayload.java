/*
 * Built like BytesPayload: target and 1 go to TypedRecord, and data holds StatusBarUtils.copyBytes
 * output.
 */
package app.transfer;

import app.records.TypedRecord;

import display.StatusBarUtils;

public final class NamedPayload extends TypedRecord {
    public final byte[] data;

    public NamedPayload(String target, byte[] data) {
        super(target, 1);
        this.data = StatusBarUtils.copyBytes(data);
    }
}
