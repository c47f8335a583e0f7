package obsaren

/**
 * Base of the payment-methods alert's actions (select or leave a method).
 */
abstract class ViewAction
