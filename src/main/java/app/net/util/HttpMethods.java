/*
 * Shared equality predicates for the GET method, the ButtonStyle default value and a null method.
 */
package app.net.util;

import app.image.EqualityPredicate;

public abstract class HttpMethods {

  public static final EqualityPredicate METHOD_GET = new EqualityPredicate("GET");

  public static final EqualityPredicate DEFAULT_METHOD = new EqualityPredicate(ButtonStyle.DEFAULT);

  public static final EqualityPredicate NO_METHOD = new EqualityPredicate(null);

}
