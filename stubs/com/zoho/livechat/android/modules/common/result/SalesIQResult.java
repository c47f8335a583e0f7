// Stand-in for the Zoho SalesIQ SDK's internal SalesIQResult (not served): the data of a successful step or the error of a failed one.
package com.zoho.livechat.android.modules.common.result;

public class SalesIQResult<T> {
    private final T data;
    private final Error error;

    public SalesIQResult(T data, Throwable error) {
        this.data = data;
        this.error = error == null || error instanceof Error ? (Error) error : new Error(error.getMessage());
    }

    public static <T> SalesIQResult<T> success(T data) {
        return new SalesIQResult<>(data, null);
    }

    public static <T> SalesIQResult<T> failure(Throwable error) {
        return new SalesIQResult<>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }

    /** Null when the step failed. */
    public T getData() {
        return data;
    }

    /** Null when the step succeeded. */
    public Error getError() {
        return error;
    }

    /** The same outcome with the data turned by [transform]. */
    public <R> SalesIQResult<R> map(java.util.function.Function<T, R> transform) {
        return error == null ? new SalesIQResult<>(transform.apply(data), null) : new SalesIQResult<>(null, error);
    }

    /** A failure with an optional code. */
    public static class Error extends Exception {
        private final Integer code;

        public Error(String message) {
            this(null, message);
        }

        public Error(Integer code, String message) {
            super(message);
            this.code = code;
        }

        public Integer getCode() {
            return code;
        }
    }
}
