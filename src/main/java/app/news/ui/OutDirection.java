/*
 * Value class holding one depth, which the only constructor sets to 0. Equality and the hash use
 * depth alone. toString is built from the Out(d= prefix, the depth and a closing parenthesis.
 */
package app.news.ui;

import util.StringUtils;

public final class OutDirection {
    public final int depth;

    public OutDirection() {
        this.depth = 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OutDirection)) {
            return false;
        }
        OutDirection otherDirection = (OutDirection) other;
        return this.depth == otherDirection.depth;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the depth itself, so equal depths always give equal hashes.
        return Integer.hashCode(this.depth);
    }

    @Override
    public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder().append("Out(d="), this.depth, ")");
    }
}
