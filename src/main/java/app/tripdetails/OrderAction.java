/*
 * Abstract, memberless base type for the trip-details command singletons in this package.
 */
package app.tripdetails;

public abstract class OrderAction {}
