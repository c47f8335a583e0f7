// Stand-in for Huawei UCS NetworkCapability (com.huawei.wisesecurity, not served): what sends a request and returns the response.
package com.huawei.wisesecurity.ucs.credential.outer;

import java.io.IOException;

public interface NetworkCapability {
    NetworkResponse get(NetworkRequest request) throws IOException;
}
