/*
 * Stateless BackAction with no members, shared through the single INSTANCE.
 */
package app.image;

import app.config.BackAction;

public final class EmptyInstance implements BackAction {
    public static final EmptyInstance INSTANCE = new EmptyInstance();

}
