package ua.com.soltetec.api.order

import android.net.Uri
import androidx.annotation.Keep
import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.models.order.PaymentLinks

/**
 * The bank links and card numbers through which an order is paid to its driver.
 */
class GetPaymentLinks :
    ApiRequestGet<Long, PaymentLinks, GetPaymentLinks.PaymentLinksDto>(
        "api/v1/client/orders/%s/paymentlinks",
        PaymentLinksDto::class
    ) {

    @Keep
    data class PaymentLinksDto(val links: List<LinkDto>?, val cards: List<String>?) {
        @Keep
        data class LinkDto(val type: String?, val link: String?)
    }

    private lateinit var finalPath: String

    override fun overridePath(): String = finalPath

    override fun getQueryParameters(input: Long): Map<String, String> {
        finalPath = String.format(path, input)
        return hashMapOf()
    }

    /** Links without an address are dropped; an unknown bank is OTHER. */
    override fun fetchOutput(input: Long, dto: PaymentLinksDto): PaymentLinks = PaymentLinks(
        links = dto.links.orEmpty().mapNotNull { link ->
            PaymentLinks.PaymentLink(
                PaymentLinks.PaymentLink.Type.entries.find { it.name == link.type } ?: PaymentLinks.PaymentLink.Type.OTHER,
                Uri.parse(link.link ?: return@mapNotNull null)
            )
        },
        cards = dto.cards.orEmpty()
    )
}
