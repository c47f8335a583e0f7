/*
 * Defines five fixed key types, LEVEL_1 to LEVEL_5, with type ids 5 to 9 and counts rising by 5
 * from 5 to 25, all sharing DefaultKeyParams.DEFAULT; TYPES is what the parse methods query by id.
 */
package crypto;

import cryptodefaults.DefaultKeyParams;
import cryptoparams.KeyParameters;

public final class KeyType {
    public static final KeyType LEVEL_1;
    public static final KeyType LEVEL_2;
    public static final KeyType LEVEL_3;
    public static final KeyType LEVEL_4;
    public static final KeyType LEVEL_5;
    public static final com.huawei.location.c TYPES;

    static {
        final KeyParameters curve = DefaultKeyParams.DEFAULT;
        LEVEL_1 = new KeyType(5, 5, curve);
        LEVEL_2 = new KeyType(6, 10, curve);
        LEVEL_3 = new KeyType(7, 15, curve);
        LEVEL_4 = new KeyType(8, 20, curve);
        LEVEL_5 = new KeyType(9, 25, curve);
        TYPES = new com.huawei.location.c(3);
    }

    public final int typeId;
    /**
     * Number of 32-byte chunks that KeyRecord.parse reads for a record of this type.
     */
    public final int count;
    public final KeyParameters curve;

    public KeyType(int typeId, int count, KeyParameters curve) {
        this.typeId = typeId;
        this.count = count;
        this.curve = curve;
    }
}
