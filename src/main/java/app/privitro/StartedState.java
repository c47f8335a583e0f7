/*
 * Stateless singleton compose state; refer to INSTANCE.
 */
package app.privitro;

public final class StartedState extends ComposeState {
   public static final StartedState INSTANCE = new StartedState();
}
