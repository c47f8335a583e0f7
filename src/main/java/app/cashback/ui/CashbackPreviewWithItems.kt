/*
 * Builds a design-time preview of the cashback content, filled with a dated cashback of three
 * items, as a counterpart to the empty-state preview.
 */
package app.cashback.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.theme.AppColor
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.Cashback
import java.util.Date

@Preview(showSystemUi = true, backgroundColor = 0xFFFFFF)
@Composable
fun CashbackPreviewWithItems() {
    AppColor.setupForPreview()

    // The list, cashback and date are built inside remember, so they are created once and
    // recompositions keep the same view model. Two items share the USD currency.
    val vm by remember {
        val list = listOf(
            Cashback.Item(Currency.DEFAULT, 0.0),
            Cashback.Item(Currency.USD, 0.0),
            Cashback.Item(Currency.USD, 0.0)
        )
        val busCb = Cashback(list, Date())
        mutableStateOf(CashbackViewModel(cashback = busCb))
    }
    CashbackView.CashbackContent(
        modifier = Modifier.fillMaxSize(),
        viewModel = vm,
    )
}
