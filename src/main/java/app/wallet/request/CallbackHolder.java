package app.wallet.request;

// Mutable pair of option values, 3 and 1 by default
public final class CallbackHolder {

    public int type;
    public int callback;

    public CallbackHolder() {
        this.type = 3;
        this.callback = 1;
    }

    /**
     * CacheKey copies both values on construction, so later changes here leave existing keys
     * unchanged.
     */
    public CallbackHolder(final int type, final int callback) {
        this.type = type;
        this.callback = callback;
    }
}
