/*
 * Value holder for an offer version whose equality and hash depend on that int alone, so two
 * inputs with the same version are interchangeable.
 */
package app.sheet;

import util.StringUtils;

public final class NewOfferInput {
    public final int offerVersion;

    public NewOfferInput(int offerVersion) {
        this.offerVersion = offerVersion;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewOfferInput)) {
            return false;
        }
        NewOfferInput newOfferInput = (NewOfferInput) obj;
        return this.offerVersion == newOfferInput.offerVersion;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Integer.hashCode(this.offerVersion);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Gives text such as In(newOfferVersion=3) by appending the version and a closing
        // parenthesis to the prefix.
        return StringUtils.appendAndBuild(new StringBuilder("In(newOfferVersion="), this.offerVersion, ")");
    }
}
