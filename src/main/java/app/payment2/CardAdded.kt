/*
 * Add-card result that carries the new card's id, which may be null.
 */
package app.payment2

data class CardAdded(val id: String?) : AddCardAction()
