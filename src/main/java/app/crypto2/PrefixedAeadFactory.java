/*
 * Wrapper that turns a primitive set into one Aead: the input and output primitive classes are
 * both Aead, and each wrap call returns a new PrefixedAead over the given set.
 */
package app.crypto2;

import java.util.logging.Logger;

import app.crypto.AddPromoView;
import app.crypto.Aead;
import app.crypto.PrimitiveWrapper;

public final class PrefixedAeadFactory implements PrimitiveWrapper {
  /**
   * Shared with PrefixedAead, which logs prefix-matched decryption failures here.
   */
  public static final Logger LOGGER = Logger.getLogger(PrefixedAeadFactory.class.getName());

  public static final PrefixedAeadFactory INSTANCE = new PrefixedAeadFactory();

  @Override
  public final Class getPrimitiveClass() {
    return Aead.class;
  }

  @Override
  public final Class getInputPrimitiveClass() {
    return Aead.class;
  }

  @Override
  public final Object wrap(AddPromoView primitiveSet) {
    return new PrefixedAead(primitiveSet);
  }
}
