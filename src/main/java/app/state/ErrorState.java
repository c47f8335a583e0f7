/*
 * Shared error-state value of LotteryEventInput, exposed through the instance field.
 */
package app.state;

public final class ErrorState extends LotteryEventInput {
    public static final ErrorState instance = new ErrorState();
}
