package oids;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/** Two numbers of a parameter set with the digest identifier they use. */
public final class ParameterEntry {
    public final int first;
    public final int second;
    public final ASN1ObjectIdentifier parameters;

    public ParameterEntry(int first, int second, ASN1ObjectIdentifier parameters) {
        this.first = first;
        this.second = second;
        this.parameters = parameters;
    }
}
