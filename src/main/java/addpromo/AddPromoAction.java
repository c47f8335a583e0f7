package addpromo;

/**
 * Base of the actions the add-promo screen sends to its component (edit, save, back).
 */
public abstract class AddPromoAction {
}
