/*
 * Value reporting whether more details were requested; equality and hash follow the single flag.
 */
package donation.intro;

public final class MoreDetailsOut {
    public final boolean moreDetails;

    public MoreDetailsOut(boolean moreDetails) {
        this.moreDetails = moreDetails;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MoreDetailsOut)) {
            return false;
        }
        return this.moreDetails == ((MoreDetailsOut) obj).moreDetails;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.moreDetails);
    }

    public final String toString() {
        // Prints, for example, Out(moreDetails=true).
        return "Out(moreDetails=" + this.moreDetails + ")";
    }
}
