/*
 * Field-less ComposeState singleton, built at class load and exposed as INSTANCE.
 */
package app.quiz.choice;

public final class NoSelection extends ComposeState {
    public static final NoSelection INSTANCE;

    static {
        NoSelection instance = new NoSelection();
        INSTANCE = instance;
    }
}
