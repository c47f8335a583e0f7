package app.state;

/**
 * State the lottery view reports back: loading, idle, success or error.
 */
public abstract class LotteryEventInput {
}
