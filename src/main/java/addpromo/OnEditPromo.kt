/*
 * Action carrying the promo field's full text after each edit.
 */
package addpromo

data class OnEditPromo(val newPromoCode: String) : AddPromoAction()
