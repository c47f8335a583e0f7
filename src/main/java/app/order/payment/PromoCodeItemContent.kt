/*
 * Renders one promo code as a horizontal card. A wider left column shows the code's name, an
 * optional description, an optional maximum discount, and either the expiry date or a cannot-apply
 * notice. A narrower right box shows the discount amount with a minus sign in front. Every text
 * picks its active or inactive colour from isActive. When isHighlighted is set, a thin
 * theme-coloured strip separates the two parts and a check badge fades in at the right box's
 * top-end corner. Content is an extension on BoxScope, so it can only be called inside a Box.
 */
package app.order.payment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.measurement.PriceFormatter
import app.ui.components.AppText
import app.ui.components.montserratBoldTextStyle24
import app.ui.components.regularTextStyle12
import app.ui.components.semiboldTextStyle16
import app.session2.DateFormatter
import app.storage2.format
import app.theme.AppColor
import ua.com.soltetec.client.R
import ua.com.soltetec.models.PromoCode

/**
 * Both flags are read-only, so a different highlight or active state means building a new
 * instance.
 */
internal class PromoCodeItemContent(
    val isHighlighted: Boolean,
    val promoCode: PromoCode,
    val isActive: Boolean
) {

    @Composable
    fun BoxScope.Content() {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weight 2f against the right box's 1f gives this column two thirds of the width left
            // after any strip. For example, a 300 dp row with the 4 dp strip leaves 296 dp, split
            // into about 197 dp and 99 dp. drawBehind comes before padding, so the background also
            // fills the padded area.
            Column(
                modifier = Modifier
                    .weight(2f)
                    .drawBehind { drawRect(AppColor.obroRixBackground) }
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                AppText(
                    text = promoCode.getShowName(LocalContext.current),
                    color = if (isActive) AppColor.activeTextColor else AppColor.inactiveTextColor,
                    style = semiboldTextStyle16
                )
                // This gap is always added, even when neither a description nor a maximum discount
                // follows.
                Spacer(modifier = Modifier.height(4.dp))
                // takeIf turns an empty description into null, so no blank text line is emitted; a
                // non-empty one is shown unchanged.
                promoCode.description.takeIf { it.isNotEmpty()}?.let {
                    AppText(
                        text = it,
                        color = if (isActive) AppColor.activeTextColor else AppColor.inactiveTextColor,
                        style = regularTextStyle12
                    )
                }

                // Shown only when maxValue is not null. The value is converted to Double and
                // formatted in the promo's currency, after the localized max-discount label and a
                // single space.
                promoCode.maxValue?.let {
                    AppText(
                        text = stringResource(R.string.ui_payment_details_promoCode_maxDiscount) + " " +
                                PriceFormatter.formatPrice(
                                    it.toDouble(),
                                    promoCode.currency
                                ),
                        color = if (isActive) AppColor.activeTextColor else AppColor.inactiveTextColor,
                        style = regularTextStyle12
                    )

                }

                // An active promo shows its expiry, formatted as day, month and year, inside a
                // localized template. An inactive one shows only the cannot-apply message and
                // never the date.
                AppText(
                    text = if (isActive)
                        stringResource(
                            R.string.ui_payment_details_expirationDateToDynamic,
                            promoCode.expiry.format(DateFormatter.DAY_MONTH_YEAR)
                        )
                    else
                        stringResource(R.string.ui_payment_details_promoCantApply),
                    color = if (isActive) AppColor.activeTextColor else AppColor.inactiveTextColor,
                    style = regularTextStyle12
                )

            }
            // The strip has a fixed 4 dp width that is taken before the weights share out the
            // rest, so highlighting narrows both sides slightly.
            if (isHighlighted) {
                Spacer(
                    modifier = Modifier
                        .width(4.dp)
                        .fillMaxHeight()
                        .background(
                            AppColor.backgroundColorOfTheme
                        )
                )
            }

            // TopStart applies only to children without their own alignment, and both children
            // here set align explicitly.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .drawBehind { drawRect(AppColor.promoValueBackground) },
                contentAlignment = Alignment.TopStart
            ) {
                AppText(
                    modifier = Modifier.align(Alignment.Center) ,
                    text = ("-").plus(
                        when (promoCode.type) {
                            // toInt drops the fraction, so a PERCENT promo with value 15.7
                            // displays as -15%. A FIXED promo instead shows the minus followed by
                            // the value formatted as a price in its currency.
                            PromoCode.Type.PERCENT -> "${promoCode.value.toInt()}%"
                            PromoCode.Type.FIXED -> PriceFormatter.formatPrice(
                                promoCode.value,
                                promoCode.currency
                            )
                        }

                    ),

                    color = if (isActive) AppColor.activeTextColor else AppColor.inactiveTextColor,
                    style = montserratBoldTextStyle24
                )

                // Aligned TopEnd, so the badge sits in the box's upper corner on the end side,
                // apart from the centred amount.
                Row(
                    modifier =  Modifier.align(Alignment.TopEnd),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ){
                    // The badge fades rather than appearing abruptly, and once fully faded out it
                    // takes no space in this row.
                    AnimatedVisibility(
                        visible = isHighlighted,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        CheckIconContent.Content()
                    }
                }

            }
        }
    }
}
