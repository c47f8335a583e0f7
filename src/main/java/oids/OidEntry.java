package oids;

/** An object identifier number with its name. */
public final class OidEntry {
    public final int oid;
    public final String name;

    public OidEntry(int oid, String name) {
        this.oid = oid;
        this.name = name;
    }
}
