/*
 * Stateless settings event with a shared INSTANCE. Any ChangeLanguageEvent equals any other, and
 * the fixed hash keeps hashCode consistent with that.
 */
package app.settings;

public final class ChangeLanguageEvent extends SettingsEvent {
    public static final ChangeLanguageEvent INSTANCE = new ChangeLanguageEvent();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ChangeLanguageEvent);
    }

    @Override
    public int hashCode() {
        return 129359111;
    }

    @Override
    public String toString() {
        return "ChangeLanguage";
    }
}
