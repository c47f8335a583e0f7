/*
 * Data-free NewOrderAction for the time-zone alert click, exposed as a shared INSTANCE.
 */
package app.neworder;

public final class TimeZoneAlertClickEvent extends NewOrderAction {
    public static final TimeZoneAlertClickEvent INSTANCE = new TimeZoneAlertClickEvent();

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Any instance of this final, field-less class is equal to any other.
        return this == obj || (obj instanceof TimeZoneAlertClickEvent);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return 1332358513;
    }

    @Override // java.lang.Object
    public String toString() {
        return "OnClickTimeZoneAlert";
    }
}
