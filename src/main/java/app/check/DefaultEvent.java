/*
 * A UiEvent with no fields, used through its one shared INSTANCE.
 */
package app.check;

import app.storage2.UiEvent;

public final class DefaultEvent extends UiEvent {
    public static final DefaultEvent INSTANCE = new DefaultEvent();
}
