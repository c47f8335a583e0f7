/*
 * Holds a table from CipherMode ordinal to switch case number, filled once in the static
 * initializer. Each store sits in its own try block, so a missing enum constant skips only that
 * entry.
 */
package app.crypto;

import app.cipher.CipherMode;

/** Maps cipher mode ordinals to switch case labels. */
public abstract class CipherModeSwitchMap {
	/**
	 * Sized to the number of CipherMode constants. Slots that are never set stay 0.
	 */
	public static final int[] $SwitchMap$app$cipher$CipherMode = new int[CipherMode.values().length];

	static {
		try {
			CipherMode mode = CipherMode.UNKNOWN;
			$SwitchMap$app$cipher$CipherMode[3] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			CipherMode mode = CipherMode.UNKNOWN;
			$SwitchMap$app$cipher$CipherMode[1] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			CipherMode mode = CipherMode.UNKNOWN;
			$SwitchMap$app$cipher$CipherMode[2] = 3;
		} catch (NoSuchFieldError e) {}
	}
}
