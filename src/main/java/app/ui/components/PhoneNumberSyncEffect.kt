package app.ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ua.com.soltetec.models.Phone

private class PhoneNumberSyncEffect(
    val initialValue: String?,
    val phone: Phone,
    val emptyValue: String,
    val textState: MutableState<String>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // show the empty value when an initial value is given but the phone number is empty
        if (initialValue != null && phone.number.isEmpty()) {
            // This branch wins even if the text already differs, so an empty number always resets
            // the text to emptyValue.
            textState.value = emptyValue
        } else if (textState.value != phone.number) {
            textState.value = phone.number
        }
    }
}
