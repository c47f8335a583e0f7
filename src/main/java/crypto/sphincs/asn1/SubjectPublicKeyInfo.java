/*
 * Pairs an AlgorithmIdentifier with the public key held as a bit string (r0_2). It can be parsed
 * from a two-element sequence through getInstance, or built from an encodable object or from raw
 * bytes. g() emits algorithm then key, the same order the parser reads them. parsePublicKey turns
 * the stored bytes back into an ASN.1 object.
 */
package crypto.sphincs.asn1;

import java.io.IOException;
import java.util.Enumeration;

import yh.c1_2;
import yh.g_2;
import yh.o_2;
import yh.r0_2;
import yh.v_2;
import yh.y_2;

/**
 * ASN.1 public key info: an algorithm identifier and the key as a bit string.
 */
public final class SubjectPublicKeyInfo extends o_2
{
    public static SubjectPublicKeyInfo getInstance(Object o)
    {
        if (o instanceof SubjectPublicKeyInfo)
        {
            return (SubjectPublicKeyInfo)o;
        }
        else if (o != null)
        {
            return new SubjectPublicKeyInfo(y_2.t(o));
        }
        return null;
    }

    public r0_2 publicKey;
    public AlgorithmIdentifier algorithm;

    public SubjectPublicKeyInfo()
    {
    }

    private SubjectPublicKeyInfo(y_2 seq)
    {
        // Both parts are required, so exactly two elements are accepted. One or three elements
        // throw.
        if (seq.size() != 2)
        {
            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        }

        Enumeration e = seq.v();

        // The enumeration order is relied on: the first element is the algorithm, the second the
        // key.
        this.algorithm = AlgorithmIdentifier.getInstance(e.nextElement());
        this.publicKey = r0_2.u(e.nextElement());
    }

    public SubjectPublicKeyInfo(AlgorithmIdentifier algorithm, o_2 publicKey)
        throws IOException
    {
        // The key object is first encoded through g().i(), so the stored bits are its encoding.
        // That step can throw the declared IOException.
        this.publicKey = new r0_2(publicKey.g().i(), 0);
        this.algorithm = algorithm;
    }

    public SubjectPublicKeyInfo(AlgorithmIdentifier algorithm, byte[] publicKey)
    {
        this.publicKey = new r0_2(publicKey, 0);
        this.algorithm = algorithm;
    }

    public v_2 parsePublicKey()
        throws IOException
    {
        // Reads the bytes held in publicKey back through v_2.o. This fails with IOException when
        // they are not a valid encoding.
        return v_2.o(publicKey.t());
    }

    @Override
    public v_2 g()
    {
        g_2 v = new g_2(2);
        v.a(algorithm);
        v.a(publicKey);

        return new c1_2(v, 0);
    }
}
