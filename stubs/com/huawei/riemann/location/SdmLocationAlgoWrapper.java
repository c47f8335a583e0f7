// Stand-in for Huawei's native SDM location algorithm (com.huawei.riemann, not served): the native library is absent, so it never loads and takes no tiles.
package com.huawei.riemann.location;

public class SdmLocationAlgoWrapper {
    /** Whether the native algorithm is loaded; never here. */
    public boolean a;

    /** Hands a map tile to the algorithm; without it, nothing is taken. */
    public void sdmUpdateTileById(long tileId, byte[] data) {
    }
}
