/*
 * Data-free NewOrderAction marking the add-template click, used through the shared INSTANCE.
 */
package app.neworder;

public final class AddTemplateClickEvent extends NewOrderAction {
    public static final AddTemplateClickEvent INSTANCE = new AddTemplateClickEvent();

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Matches by type, so even a separately constructed instance equals INSTANCE.
        return this == obj || (obj instanceof AddTemplateClickEvent);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return -397642647;
    }

    @Override // java.lang.Object
    public String toString() {
        return "OnClickAddTemplate";
    }
}
