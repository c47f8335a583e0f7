/*
 * Shared idle-state value of LotteryEventInput, exposed through the instance field.
 */
package app.state;

public final class IdleState extends LotteryEventInput {
    public static final IdleState instance = new IdleState();
}
