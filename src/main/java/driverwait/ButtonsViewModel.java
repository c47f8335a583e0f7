/*
 * Immutable value holding seven boolean flags, set once in the constructor; equals, hashCode and
 * toString all read the same seven fields in the same order, so equal objects always hash alike.
 */
package driverwait;

public final class ButtonsViewModel {
    public final boolean showSmallCallButton;
    public final boolean showCancelOrder;
    public final boolean showPayToDriverButton;
    public final boolean payToDriverClicked;
    public final boolean showChangeCar;
    public final boolean showSmallChatWithDriver;
    public final boolean showItemChatWithDriver;

    public ButtonsViewModel(boolean showSmallCallButton, boolean showCancelOrder, boolean showPayToDriverButton,
            boolean payToDriverClicked, boolean showChangeCar, boolean showSmallChatWithDriver,
            boolean showItemChatWithDriver) {
        this.showSmallCallButton = showSmallCallButton;
        this.showCancelOrder = showCancelOrder;
        this.showPayToDriverButton = showPayToDriverButton;
        this.payToDriverClicked = payToDriverClicked;
        this.showChangeCar = showChangeCar;
        this.showSmallChatWithDriver = showSmallChatWithDriver;
        this.showItemChatWithDriver = showItemChatWithDriver;
    }

    /**
     * Compares the flags one by one in declaration order and returns false at the first that
     * differs; when the first six match, the last comparison decides the result.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ButtonsViewModel)) {
            return false;
        }
        ButtonsViewModel other = (ButtonsViewModel) o;
        if (showSmallCallButton != other.showSmallCallButton) {
            return false;
        }
        if (showCancelOrder != other.showCancelOrder) {
            return false;
        }
        if (showPayToDriverButton != other.showPayToDriverButton) {
            return false;
        }
        if (payToDriverClicked != other.payToDriverClicked) {
            return false;
        }
        if (showChangeCar != other.showChangeCar) {
            return false;
        }
        if (showSmallChatWithDriver != other.showSmallChatWithDriver) {
            return false;
        }
        return showItemChatWithDriver == other.showItemChatWithDriver;
    }

    /**
     * Folds the flags as h = h * 31 + next, starting from the first; Boolean.hashCode gives 1231
     * for true and 1237 for false, so a flag's weight depends on its position (the first is scaled
     * by 31^6, the second by 31^5), and int overflow simply wraps.
     */
    @Override
    public final int hashCode() {
        int i = Boolean.hashCode(showSmallCallButton) * 31;
        int j = (i + Boolean.hashCode(showCancelOrder)) * 31;
        int j1 = (j + Boolean.hashCode(showPayToDriverButton)) * 31;
        int j2 = (j1 + Boolean.hashCode(payToDriverClicked)) * 31;
        int j3 = (j2 + Boolean.hashCode(showChangeCar)) * 31;
        int j4 = (j3 + Boolean.hashCode(showSmallChatWithDriver)) * 31;
        return Boolean.hashCode(showItemChatWithDriver) + j4;
    }

    /**
     * Emits the class name and each flag as name=value, comma separated; the final flag and the
     * closing parenthesis are handed to util.StringUtils.appendAndBuild to finish the text.
     */
    @Override
    public final String toString() {
        return util.StringUtils.appendAndBuild(new StringBuilder("ButtonsViewModel(showSmallCallButton=")
                .append(showSmallCallButton).append(", showCancelOrder=")
                .append(showCancelOrder).append(", showPayToDriverButton=").append(showPayToDriverButton)
                .append(", payToDriverClicked=").append(payToDriverClicked)
                .append(", showChangeCar=").append(showChangeCar).append(", showSmallChatWithDriver=")
                .append(showSmallChatWithDriver)
                .append(", showItemChatWithDriver="), showItemChatWithDriver, ")");
    }
}
