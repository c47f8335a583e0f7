/*
 * Immutable set of five flags plus two summaries derived from them in the constructor; copy makes
 * altered versions by mask, and equals, hashCode and toString read only the five inputs.
 */
package driverwait;

public final class FeatureDescription {
    public final boolean canShowChatDescription;
    public final boolean canShowNewOrderDescription;
    public final boolean canShowChangeDriverDescription;
    public final boolean canShowOrderParametersDescription;
    public final boolean canShowEditOrderRouteDescription;
    /**
     * Computed once from the chat, new order and change driver flags; since all the fields are
     * final, it always matches them.
     */
    public final boolean hasActionDescriptions;
    /**
     * Likewise, true when the order parameters or edit route flag is set.
     */
    public final boolean hasOrderEditDescriptions;

    /**
     * All five flags are false, so both summaries are false too.
     */
    public FeatureDescription() {
        this(false, false, false, false, false);
    }

    public FeatureDescription(boolean canShowChatDescription, boolean canShowNewOrderDescription,
            boolean canShowChangeDriverDescription, boolean canShowOrderParametersDescription,
            boolean canShowEditOrderRouteDescription) {
        this.canShowChatDescription = canShowChatDescription;
        this.canShowNewOrderDescription = canShowNewOrderDescription;
        this.canShowChangeDriverDescription = canShowChangeDriverDescription;
        this.canShowOrderParametersDescription = canShowOrderParametersDescription;
        this.canShowEditOrderRouteDescription = canShowEditOrderRouteDescription;
        hasActionDescriptions = canShowChatDescription || canShowNewOrderDescription || canShowChangeDriverDescription;
        hasOrderEditDescriptions = canShowOrderParametersDescription || canShowEditOrderRouteDescription;
    }

    // A set bit in mask keeps the source's value; a clear bit takes the given value (false for the first and fourth).
    public static FeatureDescription copy(FeatureDescription source, boolean canShowNewOrderDescription,
            boolean canShowChangeDriverDescription, boolean canShowEditOrderRouteDescription, int mask) {
        // Example: source all true, arguments all false, mask 10 (bits 2 and 8) gives chat false,
        // newOrder true, changeDriver false, orderParameters true, editRoute false, so both
        // summaries are true; mask 0x1F copies source exactly, bits above 0x10 are ignored, and
        // source is read only where a bit is set, so mask 0 never touches it.
        boolean chat = (mask & 1) != 0 ? source.canShowChatDescription : false;
        boolean newOrder = (mask & 2) != 0 ? source.canShowNewOrderDescription : canShowNewOrderDescription;
        boolean changeDriver = (mask & 4) != 0 ? source.canShowChangeDriverDescription : canShowChangeDriverDescription;
        boolean orderParameters = (mask & 8) != 0 ? source.canShowOrderParametersDescription : false;
        boolean editOrderRoute = (mask & 0x10) != 0 ? source.canShowEditOrderRouteDescription : canShowEditOrderRouteDescription;
        // Goes through the five-argument constructor, so the two summary flags are recomputed for
        // the new values rather than carried over.
        return new FeatureDescription(chat, newOrder, changeDriver, orderParameters, editOrderRoute);
    }

    /**
     * The derived summaries are skipped because equal inputs always give equal summaries.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeatureDescription)) {
            return false;
        }
        FeatureDescription other = (FeatureDescription) o;
        if (canShowChatDescription != other.canShowChatDescription) {
            return false;
        }
        if (canShowNewOrderDescription != other.canShowNewOrderDescription) {
            return false;
        }
        if (canShowChangeDriverDescription != other.canShowChangeDriverDescription) {
            return false;
        }
        if (canShowOrderParametersDescription != other.canShowOrderParametersDescription) {
            return false;
        }
        return canShowEditOrderRouteDescription == other.canShowEditOrderRouteDescription;
    }

    /**
     * Uses the same h * 31 + next fold over the five inputs only, in the order equals checks them,
     * so it agrees with equals.
     */
    @Override
    public final int hashCode() {
        int i = Boolean.hashCode(canShowChatDescription) * 31;
        int j = (i + Boolean.hashCode(canShowNewOrderDescription)) * 31;
        int j1 = (j + Boolean.hashCode(canShowChangeDriverDescription)) * 31;
        int j2 = (j1 + Boolean.hashCode(canShowOrderParametersDescription)) * 31;
        return Boolean.hashCode(canShowEditOrderRouteDescription) + j2;
    }

    /**
     * Prints only the five inputs; the summaries are left out of the text.
     */
    @Override
    public final String toString() {
        return util.StringUtils.appendAndBuild(new StringBuilder("FeatureDescription(canShowChatDescription=")
                .append(canShowChatDescription)
                .append(", canShowNewOrderDescription=").append(canShowNewOrderDescription)
                .append(", canShowChangeDriverDescription=")
                .append(canShowChangeDriverDescription).append(", canShowOrderParametersDescription=")
                .append(canShowOrderParametersDescription)
                .append(", canShowEditOrderRouteDescription="), canShowEditOrderRouteDescription, ")");
    }
}
