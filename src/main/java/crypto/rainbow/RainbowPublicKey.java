/*
 * Holds a Rainbow public key, made of a version, two short matrices and a short vector, as a
 * java.security.PublicKey. The constructor keeps references to the given arrays. equals and
 * hashCode cover all four parts. getEncoded wraps them in a RainbowPublicKeyStructure inside an
 * X.509 SubjectPublicKeyInfo carrying the Rainbow OID.
 */
package crypto.rainbow;

import java.security.PublicKey;

import app.storage2.CalendarUtils;
import asn1.IntegerValue;
import asn1.NullHolder;
import crypto.sphincs.asn1.AlgorithmIdentifier;
import crypto.sphincs.asn1.SubjectPublicKeyInfo;
import keyformat.RainbowOids;
import keyformat.RainbowPublicKeyStructure;
import display.StatusBarUtils;

/**
 * This class implements the Rainbow public key object.
 */
public final class RainbowPublicKey
    implements PublicKey
{
    private static final long serialVersionUID = 1L;
    
    public final short[][] matrixA;
    public final short[][] matrixB;
    public final short[] vectorC;
    
    public final int version;

    public RainbowPublicKey(final int version,
                            final short[][] matrixA, 
                            final short[][] matrixB,
                            final short[] vectorC)
    {
        this.version = version;
        this.matrixA = matrixA;
        this.matrixB = matrixB;
        this.vectorC = vectorC;
    }

    @Override
    public boolean equals(final Object other)
    {
        if (other == null || !(other instanceof RainbowPublicKey))
        {
            return false;
        }
        
        // All four comparisons run and are joined with &=, so any single difference yields false.
        boolean rv = true;
        final RainbowPublicKey otherKey = (RainbowPublicKey) other;
        rv &= (version == otherKey.version);
        rv &= CalendarUtils.equalsMatrix(matrixA, otherKey.matrixA);
        // The other key's matrixB rows, and its vectorC below, pass through
        // StatusBarUtils.copyVector before being compared. A null matrixB on the other key throws
        // NullPointerException when its length is read.
        final short[][] cptMatrixB = otherKey.matrixB;
        final short[][] copy = new short[cptMatrixB.length][];
        for (int i=0; i!=copy.length; i++)
        {
            copy[i] = StatusBarUtils.copyVector( cptMatrixB[i] );
        }
        rv &= CalendarUtils.equalsMatrix(matrixB, copy );
        rv &= CalendarUtils.equalsVector(vectorC, StatusBarUtils.copyVector( otherKey.vectorC ));
        return rv;
    }

    @Override
    public String getAlgorithm()
    {
        return "Rainbow";
    }

    @Override
    public byte[] getEncoded()
    {
        final RainbowPublicKeyStructure structure = new RainbowPublicKeyStructure();
        // A fixed tag of 0 is written alongside the key's own version.
        structure.tag = new IntegerValue(0L);
        structure.version = new IntegerValue(version);
        structure.matrixA = CalendarUtils.toAsn1Matrix( matrixA );
        structure.matrixB = CalendarUtils.toAsn1Matrix( matrixB );
        structure.vectorC = CalendarUtils.toAsn1Vector( vectorC );
        
    	final AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(RainbowOids.RAINBOW, NullHolder.INSTANCE );
    	// Any exception while encoding is swallowed, and null is returned in place of the bytes.
    	try {
			return new SubjectPublicKeyInfo(algorithmIdentifier, structure).getEncoded();
		} catch (Exception e) {}
    	return null;
    }

    @Override
    public String getFormat()
    {
        return "X.509";
    }

    @Override
    public int hashCode()
    {
        // Starts from the version, then for each of the three arrays multiplies by 37 and adds its
        // hash. With version 1, the hash after the first step is 37 plus hashMatrix(matrixA).
        int hash = version;
        hash *= 37;
        hash += StatusBarUtils.hashMatrix(matrixA);
        hash *= 37;
        hash += StatusBarUtils.hashMatrix(matrixB);
        hash *= 37;
        hash += StatusBarUtils.hashVector(vectorC);
        return hash;
    }
}
