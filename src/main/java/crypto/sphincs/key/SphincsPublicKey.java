/*
 * A Java PublicKey for SPHINCS-256 that keeps a parameter set identifier and key parameters in
 * transient fields. Java serialization writes only the getEncoded bytes, and readObject rebuilds
 * both fields from them, so the encoding and the parsing must stay in step. equals and hashCode
 * combine the identifier with the key bytes taken from keyParams.h.
 */
package crypto.sphincs.key;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

import crypto.sphincs.asn1.AlgorithmIdentifier;
import crypto.sphincs.asn1.SubjectPublicKeyInfo;

import pi.e_2;
import pi.h_2;

import wc.f_2;

import wi.c;

import yh.o_2;
import yh.r_2;

/**
 * Public key for the SPHINCS-256 signature scheme.
 */
public final class SphincsPublicKey
    implements PublicKey, Key
{
    private static final long serialVersionUID = 1L;

    public transient r_2 parameterSetId;
    public transient vi.b keyParams;

    private void readObject(ObjectInputStream in)
        throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();

        // The stream holds the bytes written by writeObject, which are parsed back as
        // SubjectPublicKeyInfo.
        SubjectPublicKeyInfo info = SubjectPublicKeyInfo.getInstance((byte[])in.readObject());

        // The identifier sits inside the parameters as a nested AlgorithmIdentifier, mirroring the
        // nesting that getEncoded builds in its fallback branch.
        parameterSetId = h_2.j(info.algorithm.parameters).b.algorithm;
        keyParams = (vi.b)c.a(info);
    }

    private void writeObject(ObjectOutputStream out)
        throws IOException
    {
        out.defaultWriteObject();

        // Both fields are transient, so this encoding is the only key state in the stream.
        out.writeObject(this.getEncoded());
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }

        if (o instanceof SphincsPublicKey)
        {
            SphincsPublicKey other = (SphincsPublicKey)o;

            // Arrays.equals compares the key bytes by content, so two separately built keys with
            // equal bytes and identifiers are equal.
            return parameterSetId.n(other.parameterSetId) && Arrays.equals(f_2.g(keyParams.h), f_2.g(other.keyParams.h));
        }

        return false;
    }

    @Override
    public String getAlgorithm()
    {
        return "SPHINCS-256";
    }

    /**
     * Return the byte encoding of the public key.
     *
     * @return the public key encoding.
     */
    @Override
    public byte[] getEncoded()
    {
        o_2 keyInfo;
        AlgorithmIdentifier algorithmIdentifier;

        try
        {
            // There are two encoding paths. When keyParams.O() is non-null, z7.c.f supplies the
            // key info; otherwise it is assembled here.
            if (keyParams.O() != null)
            {
                keyInfo = z7.c.f(keyParams);
            }
            else
            {
                // The outer identifier e_2.d carries, as its parameters, an inner identifier for
                // parameterSetId.
                algorithmIdentifier = new AlgorithmIdentifier(e_2.d, new h_2(new AlgorithmIdentifier(parameterSetId)));
                keyInfo = new SubjectPublicKeyInfo(algorithmIdentifier, f_2.g(keyParams.h));
            }

            return keyInfo.getEncoded();
        }
        catch (IOException e)
        {
            return null;
        }
    }

    @Override
    public String getFormat()
    {
        return "X.509";
    }

    @Override
    public int hashCode()
    {
        int value = parameterSetId.a.hashCode();

        // For example, an identifier hash of 5 and a key-bytes hash of 2 give 2 × 37 + 5 = 79.
        value = f_2.p(f_2.g(keyParams.h)) * 37 + value;

        return value;
    }
}
