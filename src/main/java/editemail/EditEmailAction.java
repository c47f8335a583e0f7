package editemail;

/**
 * Base of the actions the edit-email screen sends to its component (edit, save, back).
 */
public abstract class EditEmailAction {
}
