package alert;

/**
 * Marks a view that the main screen shows in its bottom-sheet overlay container.
 */
public interface BottomSheetContent {
}
