/*
 * Abstract base with no state or behaviour beyond a public no-argument constructor.
 */
package app.ui.banner;

public abstract class LoyaltyTaskBase {

    public LoyaltyTaskBase() {}

}
