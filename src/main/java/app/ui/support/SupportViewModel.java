/*
 * Immutable value holding three flags for whether the call, mail and chat support options are
 * shown. Equality, hashing and the string form all use exactly these three flags.
 */
package app.ui.support;

public final class SupportViewModel {
    public final boolean showCallToSupport;
    public final boolean showMailToSupport;
    public final boolean showChatWithSupport;

    public SupportViewModel(boolean showCallToSupport, boolean showMailToSupport, boolean showChatWithSupport) {
        this.showCallToSupport = showCallToSupport;
        this.showMailToSupport = showMailToSupport;
        this.showChatWithSupport = showChatWithSupport;
    }

    /**
     * Two models are equal only when all three flags match pairwise.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SupportViewModel)) {
            return false;
        }
        SupportViewModel supportViewModel = (SupportViewModel) obj;
        if (this.showCallToSupport != supportViewModel.showCallToSupport || this.showMailToSupport != supportViewModel.showMailToSupport || this.showChatWithSupport != supportViewModel.showChatWithSupport) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hashes are combined with multiplier 31 in call, mail, chat order, so each flag's
        // position weighs differently. Models that differ only in which flag is set therefore
        // usually hash apart.
        return Boolean.hashCode(this.showChatWithSupport) + ((Boolean.hashCode(this.showMailToSupport) + (Boolean.hashCode(this.showCallToSupport) * 31)) * 31);
    }

    /**
     * The string is printed as ViewModel(...) with each flag's name and value.
     */
    public String toString() {
        boolean z = this.showCallToSupport;
        boolean z2 = this.showMailToSupport;
        return "ViewModel(showCallToSupport=" + z + ", showMailToSupport=" + z2 + ", showChatWithSupport=" + this.showChatWithSupport + ")";
    }
}
