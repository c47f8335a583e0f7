/*
 * Builds a series of r_2 values from dotted identifier strings when the interface is first
 * initialized. Only the last one from createRootOid is kept, as ROOT_OID; initialized becomes true
 * once initializeOids has built the rest.
 */
package crypto.oid;

import yh.r_2;

public interface AlgorithmOids {
    /**
     * Declared first, so createRootOid runs before initializeOids.
     */
    static final r_2 ROOT_OID = createRootOid();
    static final boolean initialized = initializeOids();

    static r_2 createRootOid() {
        new r_2("1.3.14.3.2.2");
        new r_2("1.3.14.3.2.3");
        new r_2("1.3.14.3.2.4");
        new r_2("1.3.14.3.2.6");
        new r_2("1.3.14.3.2.7");
        new r_2("1.3.14.3.2.8");
        new r_2("1.3.14.3.2.9");
        new r_2("1.3.14.3.2.17");
        return new r_2("1.3.14.3.2.26");
    }

    static boolean initializeOids() {
        new r_2("1.3.14.3.2.27");
        new r_2("1.3.14.3.2.29");
        new r_2("1.3.14.7.2.1.1");
        return true;
    }
}
