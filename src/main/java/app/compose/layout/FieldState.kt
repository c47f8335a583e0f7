package app.compose.layout

/**
 * The field that the update text field screen edits: a plain text, an email or a phone number.
 */
sealed class FieldState
