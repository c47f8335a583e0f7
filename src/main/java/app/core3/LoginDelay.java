/*
 * Main-screen action carrying a count of places, and compared, hashed and printed by that count
 * alone.
 */
package app.core3;

import util.StringUtils;

public final class LoginDelay extends MainAction {
    public final int placesCount;

    public LoginDelay(int placesCount) {
        this.placesCount = placesCount;
    }

    @Override
    public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("LoginDelay(placesCount="), this.placesCount, ")");
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so LoginDelay(5) hashes to 5 and equal counts
        // give equal hashes.
        return Integer.hashCode(this.placesCount);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginDelay)) {
            return false;
        }
        return (this.placesCount == ((LoginDelay) other).placesCount);
    }
}
