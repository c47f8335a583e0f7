/*
 * Fetches one page of driver reviews for an order with a GET request and turns the response DTO
 * into DriverReview models. getQueryParameters fills the order id into the path template and
 * stores it in finalPath, which overridePath returns, so overridePath throws until
 * getQueryParameters has run. fetchOutput copies the input's currentClientReviews flag into every
 * mapped review.
 */
package ua.com.soltetec.api

import androidx.annotation.Keep
import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.models.DriverReview
import java.util.Date

class GetDriverReviewsRequest :
    ApiRequestGet<GetDriverReviewsRequest.In, GetDriverReviewsRequest.Out, GetDriverReviewsRequest.Dto>(
        "api/v1/client/orders/%s/driver/reviews",
        Dto::class
    ) {

    override fun fetchOutput(input: In, dto: Dto): Out {
        return dto.toOutput(input.currentClientReviews)
    }

    @Keep
    data class Dto(
        val nextPageToken: String?,
        val reviews: List<ReviewDto>
    ) {

        fun toOutput(isMineFromInput: Boolean): Out {
            // A missing page token becomes an empty string in Out.
            return Out(reviews.map { it.toModel(isMineFromInput) }, nextPageToken ?: "")
        }
    }

    data class In(
        val orderId: Long,
        val currentClientReviews: Boolean,
        val onlyWithComments: Boolean,
        val pageToken: String = ""
    )

    data class Out(
        val list: List<DriverReview> = listOf(),
        val nextPageToken: String = ""
    )

    data class ReviewDto(
        val name: String?,
        val comment: String?,
        val avatar: String?,
        val created: Date,
        val rating: Double,
        val options: Int
    ) {

        /**
         * Null text fields become empty strings.
         */
        fun toModel(isMineFromInput: Boolean): DriverReview {
            return DriverReview(
                name ?: "",
                comment ?: "",
                avatar ?: "",
                created,
                rating,
                options,
                isMineFromInput
            )
        }
    }

    // Path with the order id filled in; set in getQueryParameters.
    private lateinit var finalPath: String

    override fun overridePath(): String = finalPath

    override fun getQueryParameters(input: In): Map<String, String> {
        // For example, orderId 42 gives "api/v1/client/orders/42/driver/reviews".
        finalPath = path.format(input.orderId)
        val qp = HashMap<String, String>(5).apply {
            put("v2", true.toString())
            // The flag is inverted: asking for the current client's reviews sends all=false.
            put("all", (!input.currentClientReviews).toString())
            put("withComment", input.onlyWithComments.toString())
            // With the default pageToken this sends an empty token.
            put("token", input.pageToken)
            put("v", "3")
        }

        return qp
    }
}
