/*
 * Requests one year's client statistics and maps the reply into AnnualStatistics.
 * getQueryParameters puts the year into the path and stores it in finalPath for overridePath, so
 * on each instance it must run first.
 */
package ua.com.soltetec.api

import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.models.AnnualStatistics

class GetStatisticsByYearRequest : ApiRequestGet<Int, AnnualStatistics, GetStatisticsByYearRequest.StatisticsByYearDto>("api/client/stats/%s", StatisticsByYearDto::class) {
    private lateinit var finalPath: String

    data class StatisticsByYearDto(val distance: Int?, val duration: Int?, val cost: Double?, val saving: Double?, val maxOrderMonth: Int?, val maxOrderCount: Int?, val daysInService: Int?, val from: Long?, val to: Long?, val orderCount: Int?)

    /**
     * Each missing number in the reply becomes zero, and from, to and cost are not passed on.
     */
    override fun fetchOutput(input: Int, dto: StatisticsByYearDto): AnnualStatistics {
        return AnnualStatistics(
            dto.saving ?: 0.0,
            dto.distance ?: 0,
            dto.duration ?: 0,
            dto.orderCount ?: 0,
            dto.maxOrderCount ?: 0,
            dto.maxOrderMonth ?: 0,
            dto.daysInService ?: 0
        )
    }

    override fun getQueryParameters(input: Int): Map<String, String> {
        // The year is substituted into the path template
        finalPath = path.format(input.toString())

        return super.getQueryParameters(input)
    }

    /**
     * Since finalPath is lateinit, reading it before getQueryParameters throws.
     */
    override fun overridePath(): String = finalPath
}
