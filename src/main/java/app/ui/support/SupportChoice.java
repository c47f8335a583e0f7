/*
 * Four distinct instances name the support options. With no equals override they compare by
 * identity, so callers must use these constants.
 */
package app.ui.support;

public final class SupportChoice extends SupportChoiceBase {
    public static final SupportChoice CALL = new SupportChoice();
    public static final SupportChoice MAIL = new SupportChoice();
    public static final SupportChoice CHAT = new SupportChoice();
    public static final SupportChoice BACK = new SupportChoice();
}
