/*
 * Shared success-state value of LotteryEventInput, exposed through the instance field.
 */
package app.state;

public final class SuccessState extends LotteryEventInput {
    public static final SuccessState instance = new SuccessState();
}
