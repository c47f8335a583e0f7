/*
 * Builds a table of case numbers 1 through 4 for the EffectType constants once, when the class
 * loads.
 */
package app.session2;

public abstract class EffectSwitchMap {

	// Switch case indices for EffectType values.
	public static final int[] $EnumSwitchMapping$0;

	static {
		int[] mapping = new int[EffectType.values().length];
		// Each constant is referenced in its own try, so one missing at runtime leaves its slot 0
		// without skipping the rest.
		try {
			EffectType effect = EffectType.TICK;
			mapping[0] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			EffectType effect = EffectType.DOUBLE_CLICK;
			mapping[1] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			EffectType effect = EffectType.CLICK;
			mapping[2] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			EffectType effect = EffectType.HEAVY_CLICK;
			mapping[3] = 4;
		} catch (NoSuchFieldError e) {}
		$EnumSwitchMapping$0 = mapping;
	}

}
