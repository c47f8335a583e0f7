/*
 * Shared loading-state value of LotteryEventInput, exposed through the instance field.
 */
package app.state;

public final class LoadingState extends LotteryEventInput {
    public static final LoadingState instance = new LoadingState();
}
