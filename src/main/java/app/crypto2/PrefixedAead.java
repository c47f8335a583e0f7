/*
 * Combines a set of AEAD primitives into one Aead. Encrypt uses only the primary entry and puts
 * its prefix before the ciphertext. Decrypt looks up candidates by the first five input bytes and
 * falls back to raw entries, which get the whole input.
 */
package app.crypto2;

import ui.AddressFormatter;

import com.google.crypto.tink.internal.i_2;
import com.google.crypto.tink.internal.j_2;
import com.google.crypto.tink.internal.u_2;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

import app.crypto3.ImmutableMapWrapper;
import app.crypto.AddPromoView;
import app.crypto.Aead;
import app.crypto.AddressListItemsBuilder;
import app.crypto.CryptoFormat;

public final class PrefixedAead implements Aead {
  public final AddPromoView primitiveSet;
  public final AddressFormatter encryptMonitor;
  public final AddressFormatter decryptMonitor;

  public PrefixedAead(AddPromoView v) {
    this.primitiveSet = v;
    // The monitoring branch is entered only when the set carries annotations; either way both
    // monitor fields end up holding the same initial value.
    boolean monitored = !((ImmutableMapWrapper) v.annotations).map.isEmpty();
    AddressFormatter monitor = u_2.a;
    if (monitored) {
      i_2 registered = (i_2) j_2.b.a.get();
      i_2 client = registered == null ? j_2.c : registered;
      u_2.o(v);
      client.getClass();
    }
    this.encryptMonitor = monitor;
    this.decryptMonitor = monitor;
  }

  @Override
  public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
    AddressFormatter monitor;
    monitor = this.encryptMonitor;
    AddPromoView primitives = this.primitiveSet;

    byte[] ciphertext;
    try {
      // The prefix is copied, or left null when the primary has none, and passed first, ahead of
      // the primary primitive's own ciphertext.
      byte[] prefix = ((AddressListItemsBuilder) primitives.primary).prefix;
      ciphertext =
          com.bumptech.glide.c.d(
              new byte[][] {
                prefix == null ? null : Arrays.copyOf(prefix, prefix.length),
                ((Aead) ((AddressListItemsBuilder) primitives.primary)
                        .aead).encrypt(plaintext, associatedData)
              });
    } catch (GeneralSecurityException e) {
      monitor.getClass();
      // Encryption failures propagate unchanged to the caller.
      throw e;
    }
    int keyId = ((AddressListItemsBuilder) this.primitiveSet.primary).keyId;
    int plaintextLength = plaintext.length;
    monitor.getClass();
    return ciphertext;
  }

  @Override
  public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
    byte[] result;
    int length = ciphertext.length;
    AddPromoView primitives = this.primitiveSet;
    AddressFormatter monitor = this.decryptMonitor;
    // Keys matching the 5-byte prefix are tried first, then raw keys on the whole input.
    if (length > 5) {
      // The prefix is bytes 0 to 4 and the payload is the rest, so a 20-byte input gives a 15-byte
      // payload; inputs of five bytes or fewer skip this step.
      byte[] prefix = Arrays.copyOf(ciphertext, 5);
      byte[] payload = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
      for (AddressListItemsBuilder entry :
          (List<AddressListItemsBuilder>) primitives.getPrimitives(prefix)) {
        try {
          result = ((Aead) entry.aead).decrypt(payload, associatedData);
          int payloadLength = payload.length;
          monitor.getClass();
          return result;
        } catch (GeneralSecurityException e) {
          // A matching prefix with a failing key is only logged, and the loop moves on to the next
          // candidate.
          PrefixedAeadFactory.LOGGER.info("ciphertext prefix matches a key, but cannot decrypt: " + e);
        }
      }
    }

    // Raw entries receive the full input, prefix bytes included, and their failures are silently
    // dropped.
    for (AddressListItemsBuilder entry :
        (List<AddressListItemsBuilder>) primitives.getPrimitives(CryptoFormat.RAW)) {
      try {
        result = ((Aead) entry.aead).decrypt(ciphertext, associatedData);
        monitor.getClass();
        return result;
      } catch (GeneralSecurityException e) {
      }
    }

    monitor.getClass();
    // Reached when no candidate succeeds, including empty input or a set with no matching or raw
    // entries.
    throw new GeneralSecurityException("decryption failed");
  }
}
