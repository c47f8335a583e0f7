/*
 * Table indexed by PaymentType ordinal that covers only VISA, as 1, and MASTERCARD, as 2. Every
 * other type reads 0, and a constant that is absent is skipped by its try block.
 */
package app.payment.details;

import ua.com.soltetec.models.order.PaymentType;

@SuppressWarnings("PMD.ClassNamingConventions")
public abstract class VisaMastercardMapping {

	// Maps PaymentType ordinals to switch case numbers.
	public static final int[] $EnumSwitchMapping$0;

	static {
		final int[] mapping = new int[PaymentType.values().length];
		try {
			mapping[PaymentType.VISA.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[PaymentType.MASTERCARD.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		$EnumSwitchMapping$0 = mapping;
	}
}
