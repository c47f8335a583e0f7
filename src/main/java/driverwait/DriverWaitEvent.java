package driverwait;

/**
 * Base of the actions the driver-wait screen sends to its component (clicks, sheet changes).
 */
public abstract class DriverWaitEvent {
}
