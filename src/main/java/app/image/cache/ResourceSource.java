/*
 * Pairs a name with an integer id as a FieldState value; both are fixed at construction.
 */
package app.image.cache;

import app.layout.FieldState;

public final class ResourceSource extends FieldState {
    public final String name;
    public final int id;

    public ResourceSource(String name, int id) {
        this.name = name;
        this.id = id;
    }
}
