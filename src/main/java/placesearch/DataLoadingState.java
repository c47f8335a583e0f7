/*
 * Immutable pair of loading flags, with three shared presets for running, finished and failed
 * loads. The constructor is public, so equals compares both flags rather than identity.
 */
package placesearch;

public final class DataLoadingState {

    public static final DataLoadingState IN_PROGRESS;

    public static final DataLoadingState LOADED;

    public static final DataLoadingState LOADED_WITH_ERROR;

    public final boolean inProgress;

    public final boolean loadedWithError;

    static {
        // The presets cover three of the four flag combinations; inProgress and loadedWithError
        // both true has no preset, but it can still be built.
        IN_PROGRESS = new DataLoadingState(true, false);
        LOADED = new DataLoadingState(false, false);
        LOADED_WITH_ERROR = new DataLoadingState(false, true);
    }

    public DataLoadingState(boolean inProgress, boolean loadedWithError) {
        this.inProgress = inProgress;
        this.loadedWithError = loadedWithError;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataLoadingState)) {
            return false;
        }
        DataLoadingState dataLoadingState = (DataLoadingState) obj;
        return this.inProgress == dataLoadingState.inProgress && this.loadedWithError == dataLoadingState.loadedWithError;
    }

    public final int hashCode() {
        // 31 times the inProgress hash plus the error hash; for LOADED, both Boolean hashes are
        // 1237, giving 1237 * 31 + 1237 = 39584.
        return Boolean.hashCode(this.loadedWithError) + (Boolean.hashCode(this.inProgress) * 31);
    }

    public final String toString() {
        return "DataLoadingStateVM(inProgress=" + this.inProgress + ", loadedWithError=" + this.loadedWithError + ")";
    }
}
