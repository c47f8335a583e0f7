package app.cache;

import h1.Poolable;
import h1.StateVerifier;

import java.security.MessageDigest;

/** Wrapper class for {@link MessageDigest} instances that can be pooled. */
public final class PoolableDigest implements Poolable {

  public final MessageDigest messageDigest;

  public final StateVerifier stateVerifier = new StateVerifier();

  public PoolableDigest(MessageDigest digest) {
    this.messageDigest = digest;
  }

  @Override
  public final StateVerifier getVerifier() {
    return stateVerifier;
  }
}
