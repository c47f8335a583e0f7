package app.compose.state;

// Maps enum ordinals to the branch numbers of switch statements.
public abstract class UpdatePolicyMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] policyMapping = new int[UpdatePolicy.values().length];
        try {
            // Only ordinal 1 maps to branch 1. Other ordinals stay 0 and fall to the default
            // branch.
            policyMapping[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = policyMapping;
    }
}
