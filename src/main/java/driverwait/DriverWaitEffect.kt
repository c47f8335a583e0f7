package driverwait

/**
 * A one-off effect the driver wait screen carries out: open the support chat, play the arrival
 * sound or collapse its sheet.
 */
abstract class DriverWaitEffect
