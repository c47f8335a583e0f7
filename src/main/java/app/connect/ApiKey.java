/*
 * Value key for an API, its options and account name, so that equal combinations map to the same
 * entry. The hash is computed once in the constructor from the three fields.
 */
package app.connect;

import com.google.android.gms.common.api.Api;

import java.util.Arrays;
import java.util.Objects;

/** Key identifying an API together with its options and account name. */
public final class ApiKey {

  public final Api api;
  public final Api.ApiOptions options;
  public final String accountName;
  public final int cachedHash;

  public ApiKey(Api api, Api.ApiOptions options, String accountName) {
    this.api = api;
    this.options = options;
    this.accountName = accountName;
    // Caching the hash stays consistent because the three fields are final. equals compares the
    // same fields, and each comparison tolerates null.
    cachedHash = Arrays.hashCode(new Object[]{this.api, this.options, this.accountName});
  }

  @Override
  public boolean equals(Object otherObj) {
    if (otherObj == null) {
      return false;
    }
    if (otherObj == this) {
      return true;
    }
    if (!(otherObj instanceof ApiKey)) {
      return false;
    }
    ApiKey otherKey = (ApiKey) otherObj;
    return com.google.android.gms.common.internal.Objects.equal(api, otherKey.api)
        && com.google.android.gms.common.internal.Objects.equal(options, otherKey.options)
        &&  com.google.android.gms.common.internal.Objects.equal(accountName, otherKey.accountName);
  }

  @Override
  public int hashCode() {
    return cachedHash;
  }

}
