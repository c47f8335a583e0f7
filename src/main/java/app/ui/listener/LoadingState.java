/*
 * Immutable trio of flags for app bar loading, list loading and a load error, with value equality,
 * a 31-based combined hash and a toString labelled LoadingViewModel. The shorter constructors fill
 * omitted flags with false and all delegate to the four-argument one, whose bit mask can force any
 * flag to false.
 */
package app.ui.listener;

import util.StringUtils;

public final class LoadingState {

    public final boolean showAppBarLoading;

    public final boolean showListLoading;
    public final boolean loadedWithError;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingState)) {
            return false;
        }
        LoadingState loadingState = (LoadingState) obj;
        return this.showAppBarLoading == loadingState.showAppBarLoading && this.showListLoading == loadingState.showListLoading && this.loadedWithError == loadingState.loadedWithError;
    }

    @Override
    public final int hashCode() {
        // Order is app bar, list, error: with all flags false it is (1237*31 + 1237)*31 + 1237 =
        // 1228341.
        return Boolean.hashCode(this.loadedWithError) + (Boolean.hashCode(this.showAppBarLoading) * 31 + Boolean.hashCode(this.showListLoading)) * 31;
    }

    @Override
    public final String toString() {
        // The printed label is LoadingViewModel, not the class name, so search logs for that text.
        StringBuilder sb = new StringBuilder("LoadingViewModel(showAppBarLoading=");
        sb.append(this.showAppBarLoading);
        sb.append(", showListLoading=");
        sb.append(this.showListLoading);
        sb.append(", loadedWithError=");
        return StringUtils.appendAndBuild(sb, this.loadedWithError, ")");
    }

    /** Nothing loading and no error. */
    public LoadingState() {
        this(false, false, false, 0);
    }

    public LoadingState(boolean showAppBarLoading, boolean showListLoading) {
        this(showAppBarLoading, showListLoading, false, 0);
    }

    public LoadingState(boolean showAppBarLoading, boolean showListLoading, boolean loadedWithError) {
        this(showAppBarLoading, showListLoading, loadedWithError, 0);
    }

    // Each set bit of defaults (1, 2, 4) replaces the matching flag with false.
    public LoadingState(boolean showAppBarLoading, boolean showListLoading, boolean loadedWithError, int defaults) {
        // Example: LoadingState(true, true, true, 5) sets bits 1 and 4, giving showAppBarLoading
        // false, showListLoading true and loadedWithError false.
        this.showAppBarLoading = (defaults & 1) != 0 ? false : showAppBarLoading;
        this.showListLoading = (defaults & 2) != 0 ? false : showListLoading;
        this.loadedWithError = (defaults & 4) != 0 ? false : loadedWithError;
    }
}
