package app.cashback.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import app.theme.AppColor

@Preview(showSystemUi = true, backgroundColor = 0xFFFFFF)
@Composable
fun CashbackPreviewEmpty() {
    // Theme colours are set up before anything is composed, so the views below read initialised
    // values.
    AppColor.setupForPreview()

    // An empty cashback gives the empty state; remember keeps one view model across recompositions.
    val vm by remember { mutableStateOf(CashbackViewModel()) }
    CashbackView.CashbackContent(
        viewModel = vm
    )
}
