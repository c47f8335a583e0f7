/*
 * Holds an algorithm object identifier with optional parameters, converting between this object
 * and an ASN.1 sequence. Parsing goes through getInstance into the private sequence constructor.
 * The public constructors build the value directly, and g() writes it back as a sequence of one or
 * two elements.
 */
package crypto.sphincs.asn1;

import yh.c1_2;
import yh.f_2;
import yh.g_2;
import yh.o_2;
import yh.r_2;
import yh.v_2;
import yh.y_2;

/**
 * ASN.1 algorithm identifier: an object identifier with optional parameters.
 */

public final class AlgorithmIdentifier extends o_2
{
    /**
     * @param algorithmIdentifier Source object with the required algorithmIdentifier parameters.
     * @return the given instance, one parsed from a sequence, or null for null input.
     */
    public static AlgorithmIdentifier getInstance(Object algorithmIdentifier)
    {
        if (algorithmIdentifier instanceof AlgorithmIdentifier)
        {
            return (AlgorithmIdentifier) algorithmIdentifier;
        }
        else if (algorithmIdentifier != null)
        {
            return new AlgorithmIdentifier(y_2.t(algorithmIdentifier));
        }
        return null;
    }

    public r_2 algorithm;
    public f_2 parameters;

    public AlgorithmIdentifier()
    {
    }


    private AlgorithmIdentifier(y_2 seq)
    {
        // Only one or two elements are accepted: the identifier, then at most one parameter value.
        // An empty sequence or one of three elements throws.
        if (seq.size() < 1 || seq.size() > 2)
        {
            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        }

        // The first element must convert to an object identifier through r_2.t.
        this.algorithm = r_2.t(seq.u(0));

        if (seq.size() == 2)
        {
            this.parameters = seq.u(1);
        }
        else
        {
            // A one-element sequence leaves parameters null, and g() then emits only the
            // identifier, so the shape survives a round trip.
            this.parameters = null;
        }
    }

    public AlgorithmIdentifier(r_2 algorithm)
    {
        this.algorithm = algorithm;
    }

    public AlgorithmIdentifier(r_2 algorithm, o_2 parameters)
    {
        this.algorithm = algorithm;

        this.parameters = parameters;
    }

    @Override
    public v_2 g()
    {
        // Capacity 2 covers the largest case, identifier plus parameters.
        g_2 v = new g_2(2);
        v.a(algorithm);

        f_2 parameters = this.parameters;
        // Null parameters are omitted entirely rather than encoded as a placeholder element.
        if (parameters != null)
        {
            v.a(parameters);
        }

        return new c1_2(v, 0);
    }
}
