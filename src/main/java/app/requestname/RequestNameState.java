/*
 * Immutable value with two flags for the name request screen: whether a request is running and
 * whether the name is flagged as an error. equals and hashCode use both flags, so states with
 * equal flags are interchangeable.
 */
package app.requestname;

public final class RequestNameState {
    public final boolean isInProgress;
    public final boolean isNameError;

    public RequestNameState(boolean isInProgress, boolean isNameError) {
        this.isInProgress = isInProgress;
        this.isNameError = isNameError;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RequestNameState)) {
            return false;
        }
        RequestNameState that = (RequestNameState) o;
        if (this.isInProgress != that.isInProgress) {
            return false;
        }
        return this.isNameError == that.isNameError;
    }

    @Override
    public final int hashCode() {
        // Example: (true, false) gives 1231 * 31 + 1237 = 39398.
        return (Boolean.hashCode(this.isInProgress) * 31) + Boolean.hashCode(this.isNameError);
    }

    @Override
    public final String toString() {
        return "ViewModel(isInProgress=" + this.isInProgress + ", isNameError=" + this.isNameError + ")";
    }
}
