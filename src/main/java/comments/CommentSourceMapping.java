/*
 * Lookup sized by CommentSource, with slot 1 holding 1 and slot 0 holding 2. Any further slots
 * stay 0, and a NoSuchFieldError raised while reading the constant is caught.
 */
package comments;

public abstract class CommentSourceMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[CommentSource.values().length];
        try {
            CommentSource commentSource = CommentSource.COMMENT;
            iArr[1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            CommentSource commentSource = CommentSource.COMMENT;
            iArr[0] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
