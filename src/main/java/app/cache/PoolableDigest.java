/*
 * Wraps a MessageDigest so it can be kept in a factory pool. getVerifier returns the per-instance
 * StateVerifier that the pool uses to check the wrapper's state.
 */
package app.cache;

import com.bumptech.glide.util.pool.FactoryPools.Poolable;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

/** Wrapper class for {@link MessageDigest} instances that can be pooled. */
public final class PoolableDigest implements Poolable {

  public final MessageDigest messageDigest;

  public final StateVerifier stateVerifier = StateVerifier.newInstance();

  public PoolableDigest(MessageDigest digest) {
    this.messageDigest = digest;
  }

  @Override
  public final StateVerifier getVerifier() {
    return stateVerifier;
  }
}
