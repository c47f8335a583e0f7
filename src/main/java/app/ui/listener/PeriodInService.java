/*
 * Immutable triple of day, month and year counts with equality over all three fields, a 31-based
 * hash and a labelled toString. The fields are plain ints set once in the constructor.
 */
package app.ui.listener;

import util.StringUtils;

public final class PeriodInService {
    public static final int DEFAULT_VALUE = 0;

    public final int days;

    public final int month;
    public final int years;

    /**
     * No range checks: negative or out-of-range values such as 40 days are stored exactly as
     * given.
     */
    public PeriodInService(int days, int month, int years) {
        this.days = days;
        this.month = month;
        this.years = years;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PeriodInService)) {
            return false;
        }
        PeriodInService periodInService = (PeriodInService) obj;
        return this.days == periodInService.days && this.month == periodInService.month && this.years == periodInService.years;
    }

    @Override
    public final int hashCode() {
        // Fields mix in days, month, years order: for (1, 2, 3) the hash is (1*31 + 2)*31 + 3 =
        // 1026.
        return Integer.hashCode(this.years) + (Integer.hashCode(this.days) * 31 + Integer.hashCode(this.month)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PeriodInService(days=");
        sb.append(this.days);
        sb.append(", month=");
        sb.append(this.month);
        sb.append(", years=");
        return StringUtils.appendAndBuild(sb, this.years, ")");
    }
}
