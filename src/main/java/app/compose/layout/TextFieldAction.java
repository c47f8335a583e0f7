/*
 * Empty abstract base shared by BackAction, SaveAction and ChoosePhoneCountryCodeAction.
 */
package app.compose.layout;

public abstract class TextFieldAction {
}
