package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.theme.AppColor
import ua.com.soltetec.client.R

/** Edit icon shown for a profile field; the field value is not used. */
val EditIconComposable: @Composable (String) -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_edit_small),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Inside,
        colorFilter = ColorFilter.tint(AppColor.editIconTint),
    )
}
