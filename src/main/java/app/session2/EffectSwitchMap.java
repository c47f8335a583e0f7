package app.session2;

public abstract class EffectSwitchMap {

	// Switch case indices for HapticEffect values.
	public static final int[] $EnumSwitchMapping$0;

	static {
		// Slots not set below stay 0.
		int[] mapping = new int[HapticEffect.values().length];
		// A NoSuchFieldError leaves its slot at 0 instead of failing class initialization.
		try {
			HapticEffect effect = HapticEffect.EFFECT_TICK;
			mapping[0] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			HapticEffect effect = HapticEffect.EFFECT_TICK;
			mapping[1] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			HapticEffect effect = HapticEffect.EFFECT_TICK;
			mapping[2] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			HapticEffect effect = HapticEffect.EFFECT_TICK;
			mapping[3] = 4;
		} catch (NoSuchFieldError e) {}
		$EnumSwitchMapping$0 = mapping;
	}

}
