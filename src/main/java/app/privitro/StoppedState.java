/*
 * Stateless singleton compose state; refer to INSTANCE.
 */
package app.privitro;

public final class StoppedState extends ComposeState {
   public static final StoppedState INSTANCE = new StoppedState();
}
