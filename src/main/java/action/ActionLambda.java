package action;

/**
 * Base of the byte payload holders.
 */
public abstract class ActionLambda {
}
