/*
 * Runs its registrations once, when the class is first initialized: the prefixed AEAD wrapper is
 * always registered, and a key manager only while ConfigFlags.enabled reads false.
 */
package app.crypto2;

import app.proto.ConfigDescriptors;

import java.security.GeneralSecurityException;

import app.crypto.LoyaltyProgramState;

import app.aead.FieldState;

import app.cryptoconfig.ConfigFlags;

public abstract class RegistryInit {
  public static final int DEFAULT_ID;

  static {
    DEFAULT_ID = 0;
    new FieldState(9);
    int configNameField = ConfigDescriptors.CONFIG_NAME_FIELD_NUMBER;
    try {
      LoyaltyProgramState.registerPrimitiveWrapper(PrefixedAeadFactory.INSTANCE);

      if (!ConfigFlags.enabled.get()) {
        LoyaltyProgramState.registerKeyManager(new FieldState(9), true);
      }

    } catch (GeneralSecurityException e) {
      // A registration failure becomes ExceptionInInitializerError, so the class cannot be
      // initialized.
      throw new ExceptionInInitializerError(e);
    }
  }
}
