package app.connect;

import java.util.Arrays;

import q3.ApiDescriptor;
import q3.ApiOptions;

/** Key identifying an API together with its options and account name. */
public final class ApiKey {

  public final ApiDescriptor api;
  public final ApiOptions options;
  public final String accountName;
  public final int cachedHash;

  public ApiKey(ApiDescriptor api, ApiOptions options, String accountName) {
    this.api = api;
    this.options = options;
    this.accountName = accountName;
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
