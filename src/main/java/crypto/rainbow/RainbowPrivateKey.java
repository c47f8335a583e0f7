/*
 * Holds the parts of a Rainbow private key and exposes them as a java.security.PrivateKey. The
 * parts are two short matrices, each paired with a short vector, plus an int permutation and an
 * array of Polynomial objects. The constructor keeps references to the given arrays without
 * copying them. equals and hashCode cover every part, and getEncoded packs the same parts into a
 * RainbowPrivateKeyStructure inside a PKCS#8 envelope tagged with the Rainbow OID.
 */
package crypto.rainbow;

import java.io.IOException;
import java.security.PrivateKey;
import java.util.Arrays;

import algebra.Polynomial;
import app.storage2.CalendarUtils;
import asn1.IntegerValue;
import asn1.NullHolder;
import crypto.sphincs.asn1.AlgorithmIdentifier;
import keyformat.RainbowOids;
import keyformat.RainbowPrivateKeyStructure;
import pkcs.PrivateKeyEnvelope;
import display.StatusBarUtils;

/**
 * This class implements the Rainbow private key object.
 */
public final class RainbowPrivateKey
    implements PrivateKey
{
    private static final long serialVersionUID = 1L;
    
    public final short [][]      matrixA;
    public final short []         vectorB;
    public final short [][]     matrixC;
    public final short []         vectorD;

    /**
     * Each entry is stored in one byte by getEncoded.
     */
    public final int []                 permutation;
    public final Polynomial[]         polynomials;

    public RainbowPrivateKey(
            short[][] matrixA, 
            short[] vectorB,
            short[][] matrixC,
            short[] vectorD,
            int[] permutation,
            Polynomial[] polynomials)
    {
       
        this.matrixA = matrixA;
       
        this.vectorB = vectorB;
        
        this.matrixC = matrixC;
    
        this.vectorD = vectorD;
        
        this.permutation = permutation;
       
        this.polynomials = polynomials;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == null || !(other instanceof RainbowPrivateKey))
        {
            return false;
        }
        
        RainbowPrivateKey otherKey = (RainbowPrivateKey)other;

        // Every comparison is folded in with &=, so all of them run before the result is known.
        // Only a differing polynomial count returns early.
        boolean rv = true;
        
        rv &= CalendarUtils.equalsMatrix(matrixA, otherKey.matrixA);
        rv &= CalendarUtils.equalsMatrix(matrixC, otherKey.matrixC);
        
        rv &= CalendarUtils.equalsVector(vectorB, otherKey.vectorB );
        rv &= CalendarUtils.equalsVector(vectorD, otherKey.vectorD );
        
        rv &= Arrays.equals(permutation, otherKey.permutation);
        
        // Checked before the loop so that otherKey.polynomials[i] stays in range for every i used.
        if ( polynomials.length != otherKey.polynomials.length )
        {
            return false;
        }
        for (int i = polynomials.length-1; i >= 0; i--)
        {
            rv &= ( polynomials[i].equals( otherKey.polynomials[i] ) );
        }
        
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
    	
    	// Each permutation entry is narrowed to a byte, which keeps its low 8 bits. For example, 5
    	// stays 5, while 300 would be stored as 44.
    	final int[] permutation2 = this.permutation;
		final byte[] bPermutation = new byte[permutation2.length];
        for (int i = 0; i < permutation2.length; i++) {
			bPermutation[i] = (byte)permutation2[i];
		} 
        
        final RainbowPrivateKeyStructure structure = new RainbowPrivateKeyStructure();
        structure.version = new IntegerValue(1L);
        structure.matrixA = CalendarUtils.toAsn1Matrix( matrixA );
        structure.vectorB = CalendarUtils.toAsn1Vector( vectorB );
        structure.matrixC = CalendarUtils.toAsn1Matrix( matrixC );
        structure.vectorD = CalendarUtils.toAsn1Vector( vectorD );
        structure.permutation = bPermutation;
        structure.polynomials = polynomials;
		
        // The algorithm identifier pairs the Rainbow OID with an ASN.1 NULL parameter.
        final AlgorithmIdentifier algorithmIdentifier = 
        		new AlgorithmIdentifier(RainbowOids.RAINBOW, NullHolder.INSTANCE);
		
        // If building or encoding the envelope throws IOException, the exception is dropped and
        // the method returns null instead of bytes.
        try {
			final PrivateKeyEnvelope privateKeyInfo = 
					new PrivateKeyEnvelope(algorithmIdentifier, 
							structure, null, null); 
			
			return privateKeyInfo.getEncoded();
        } catch (IOException e) {
		}
        
        return null;
    }

    @Override
    public String getFormat()
    {
        return "PKCS#8";
    }
    
    @Override
    public int hashCode()
    {
        // Seeds the hash with the polynomial count. For each part it then multiplies by 37 and
        // adds that part's hash, taking the polynomials from last to first; int overflow wraps.
        // Example: with 2 polynomials the seed is 2, so after matrixA the hash is 74 plus
        // hashMatrix(matrixA).
        int hash = polynomials.length;
        hash = hash * 37 + StatusBarUtils.hashMatrix(matrixA);
        hash *= 37;
        hash += StatusBarUtils.hashVector(vectorB);
        hash *= 37;
        hash += StatusBarUtils.hashMatrix(matrixC);
        hash *= 37;
        hash += StatusBarUtils.hashVector(vectorD);
        hash *= 37;
        hash += StatusBarUtils.hashIntArray(permutation);
        
        for (int i = polynomials.length-1; i >= 0; i--)
        {
            hash *= 37;
            hash += polynomials[i].hashCode();
        }
        return hash;
    }
}
