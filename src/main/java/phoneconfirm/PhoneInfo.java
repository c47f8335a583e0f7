package phoneconfirm;

import ua.com.soltetec.models.Phone;

/**
 * Gives a phone both as a model object and as display text.
 */
public abstract class PhoneInfo {
    public abstract Phone getPhone();

    public abstract String getPhoneText();
}
