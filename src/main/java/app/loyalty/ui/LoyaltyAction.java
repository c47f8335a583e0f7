/*
 * Empty base type shared by the loyalty actions such as OnBack and OpenStore.
 */
package app.loyalty.ui;

public abstract class LoyaltyAction {}
