package app.privitro

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ua.com.soltetec.client.R

/**
 * A reason the user gives for deleting the account; Other asks for a comment as well.
 */
enum class DeleteReason(@StringRes val titleRes: Int) {
    Other(R.string.ui_profile_accountDeleted_reasonOther);

    @Composable
    fun title(): String = stringResource(titleRes)
}
