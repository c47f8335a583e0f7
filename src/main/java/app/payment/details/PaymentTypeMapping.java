/*
 * Builds a table indexed by PaymentType ordinal that turns nine payment types into case numbers 1
 * to 9 for an integer switch. Each ordinal not listed keeps the default 0, which matches none of
 * those cases. Every assignment has its own try block, so a constant missing from the loaded enum
 * raises NoSuchFieldError and leaves only that slot at 0.
 */
package app.payment.details;

import ua.com.soltetec.models.order.PaymentType;

@SuppressWarnings("PMD.ClassNamingConventions")
public abstract class PaymentTypeMapping {

	// Maps PaymentType ordinals to switch case numbers.
	public static final int[] $EnumSwitchMapping$0;

	static {
		// The size comes from the enum as loaded, so every ordinal is a valid index.
		final int[] mapping = new int[PaymentType.values().length];
		try {
			mapping[PaymentType.VISA.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[PaymentType.MASTERCARD.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[PaymentType.BONUS.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[PaymentType.CASH.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[PaymentType.CARD_TO_DRIVER.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[PaymentType.BUSINESS_ACCOUNT.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[PaymentType.GOOGLE_PAY.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[PaymentType.FAMILY_ACCOUNT.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[PaymentType.APPLE_PAY.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		$EnumSwitchMapping$0 = mapping;
	}
}
