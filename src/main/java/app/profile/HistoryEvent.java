package app.profile;

/**
 * Opens the history item of the profile menu; carries no state, so the single INSTANCE serves every
 * dispatch.
 */
public final class HistoryEvent extends AppEvent {
    public static final HistoryEvent INSTANCE = new HistoryEvent();
}
