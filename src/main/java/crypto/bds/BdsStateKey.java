/*
 * Holds key material built from a BdsKeyBuilder: two secret seeds, a public seed and a root, each
 * exactly params.digestSize bytes, plus a BdsState carrying the current index. The constructor
 * checks the lengths. It then adopts the builder's state, or builds a state and advances it to the
 * requested index, or creates a state without initializing it. encodeState and getEncoded read the
 * index and the state while holding the key's monitor.
 */
package crypto.bds;

import app.codec.Encodable;
import app.storage2.Builders;
import hash.DigestContext;
import keys.TypedRecord;
import display.StatusBarUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Private key holding the seeds, the root and the BDS state; encodable to bytes.
 */
public final class BdsStateKey
    extends TypedRecord
    implements Encodable
{
    // Private key components
    public final byte[] secretKeySeed;
    public final byte[] secretKeyPRF;
    public final byte[] root;
    public final byte[] publicSeed;
    public final BdsParameters params;

    /**
     * volatile, so every thread reads the current reference; encoding still reads it under the
     * key's monitor.
     */
    public volatile BdsState state;

    public BdsStateKey(BdsKeyBuilder keyBuilder)
    {
        super(keyBuilder.params.oid, 2);
        this.params = keyBuilder.params;

        // n is the required length of all four byte fields; a supplied array of any other length
        // is rejected with IllegalArgumentException, and a null one is replaced by a new n-byte
        // array.
        int n = params.digestSize;
        // Determine params.digestSize bytes for secretKeySeed
        // required: n = params.digestSize bytes
        byte[] seed = keyBuilder.secretKeySeed;
        if (seed != null)
        {
            if (seed.length != n)
            {
                throw new IllegalArgumentException(
                  "size of secretKeySeed needs to be equal size of digest");
            }
            secretKeySeed = seed;
        }
        else
        {
            secretKeySeed = new byte[n];
        }
        // Determine params.digestSize bytes for secretKeyPRF
        // required: n = params.digestSize bytes
        byte[] prf = keyBuilder.secretKeyPRF;
        if (prf != null)
        {
            if (prf.length != n)
            {
                throw new IllegalArgumentException(
                    "size of secretKeyPRF needs to be equal size of digest");
            }
            secretKeyPRF = prf;
        }
        else
        {
            secretKeyPRF = new byte[n];
        }

        byte[] pubSeed = keyBuilder.publicSeed;
        if (pubSeed != null)
        {
            if (pubSeed.length != n)
            {
                throw new IllegalArgumentException("size of publicSeed needs to be equal size of digest");
            }
            publicSeed = pubSeed;
        }
        else
        {
            publicSeed = new byte[n];
        }

        byte[] root = keyBuilder.root;
        if (root != null)
        {
            if (root.length != n)
            {
                throw new IllegalArgumentException("size of root needs to be equal size of digest");
            }
            this.root = root;
        }
        else
        {
            this.root = new byte[n];
        }

        // A state supplied through the builder is used as is, and the index and seed checks below
        // are skipped.
        BdsState bdsState = keyBuilder.state;
        if (bdsState == null)
        {

            int index = keyBuilder.index;

            // Without both seeds, or with the index near the end, keep an unbuilt state at the index
            if (!(index < (1 << this.params.height) - 2 && pubSeed != null && seed != null))
            {
                // With height 10, 1 << 10 is 1024, so a state is built only for indices up to 1021
                // with both seeds present; index 1022, for example, lands here with maxIndex 1023
                // and used set to true.
                this.state = new BdsState(new DigestContext(this.params.digest), this.params.height, this.params.bdsK, index);
                this.state.index = index;
                this.state.maxIndex = (1 << this.params.height) - 1;
                this.state.used = true;

            }
            else
            {
                // Build the state and advance it to the index
                SeedGenerator rng = new SeedGenerator();
                SeedGeneratorAdapter seedGen = new SeedGeneratorAdapter(rng);
                bdsState = new BdsState(new DigestContext(this.params.digest), this.params.height, this.params.bdsK, (1 << this.params.height) - 1);
                bdsState.initialize(pubSeed, seed, seedGen);
                // advance is called while the state's index is below the requested one, and used
                // is cleared after each call; if initialize leaves the index at or above the
                // target, advance never runs.
                while (bdsState.index < index)
                {
                    bdsState.advance(pubSeed, seed, seedGen);
                    bdsState.used = false;
                }
                this.state = bdsState;
            }


        }
        else
        {
            this.state = bdsState;
        }

        // A negative builder maxIndex means none was requested, so the check is skipped; any other
        // value must equal the state's maxIndex, which for a state made in the first branch with
        // height 10 means only 1023 passes.
        int maxIndex = keyBuilder.maxIndex;
        if (maxIndex < 0)
        {
            return;
        }

        if (maxIndex != this.state.maxIndex)
        {
            throw new IllegalArgumentException("maxIndex set but not reflected in state");
        }
    }

    public byte[] encodeState()
    {
        synchronized (this)
        {
            // A 4-byte index sits at offset 0, followed by secretKeySeed, secretKeyPRF, publicSeed
            // and root, each n bytes; with n = 32 the header is 132 bytes and the fields start at
            // 4, 36, 68 and 100.
            byte[] out = new byte[4 + params.digestSize * 4];
            Builders.writeInt(state.index, 0, out);
            Builders.putBytes(4, out, secretKeySeed);
            Builders.putBytes(4 + params.digestSize, out, secretKeyPRF);
            Builders.putBytes(4 + params.digestSize * 2, out, publicSeed);
            Builders.putBytes(4 + params.digestSize * 3, out, root);

            byte[] encState;
            try
            {
                ByteArrayOutputStream stateOut = new ByteArrayOutputStream();
                // The state is written with Java object serialization, so BdsState and what it
                // references must be Serializable; an IOException is rethrown as a
                // RuntimeException that keeps only its message.
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(stateOut);
                objectOutputStream.writeObject(state);
                objectOutputStream.flush();
                encState = stateOut.toByteArray();
            }
            catch (IOException e)
            {
                throw new RuntimeException("error serializing bds state: " + e.getMessage());
            }

            return StatusBarUtils.concatenate(out, encState);
        }
    }


    @Override
    public byte[] getEncoded()
    {
        // Takes the same monitor as encodeState; Java monitors are reentrant, so the nested lock
        // there does not block.
        synchronized (this)
        {
            byte[] rv = encodeState();
            return rv;
        }
    }
}
