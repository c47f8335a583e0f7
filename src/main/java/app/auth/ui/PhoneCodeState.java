/*
 * Declares an abstract contract: subclasses supply a phone and a resend delay.
 */
package app.auth.ui;

import ua.com.soltetec.models.Phone;

public abstract class PhoneCodeState {
    public abstract Phone getPhone();

    public abstract long getResendDelay();
}
