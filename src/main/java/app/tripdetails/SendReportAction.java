/*
 * Stateless OrderAction singleton; callers can share INSTANCE, and equals still accepts any other
 * SendReportAction because it tests the type rather than identity.
 */
package app.tripdetails;

public final class SendReportAction extends OrderAction {
    public static final SendReportAction INSTANCE = new SendReportAction();

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof SendReportAction;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 805205465;
    }

    @Override
    public final String toString() {
        return "SendReport";
    }
}
