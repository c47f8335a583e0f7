/*
 * Field-less ComposeState singleton, created once at class load and shared through INSTANCE.
 */
package app.quiz.choice;

public final class DefaultSelection extends ComposeState {
    public static final DefaultSelection INSTANCE;

    static {
        DefaultSelection instance = new DefaultSelection();
        INSTANCE = instance;
    }
}
