/*
 * Stateless singleton marker; refer to INSTANCE.
 */
package app.promo.welcome;


public final class WelcomePromoIdle {
   public static final WelcomePromoIdle INSTANCE = new WelcomePromoIdle();
}
