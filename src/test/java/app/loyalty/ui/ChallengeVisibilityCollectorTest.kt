package app.loyalty.ui

import androidx.compose.foundation.lazy.LazyListItemInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo

/**
 * The loyalty list reports each visible challenge row, keyed and typed as SettingsListContent
 * adds it, as shown; other rows are skipped.
 */
class ChallengeVisibilityCollectorTest {

    private fun row(key: Any, contentType: Any?) = object : LazyListItemInfo {
        override val index = 0
        override val key = key
        override val offset = 0
        override val size = 0
        override val contentType = contentType
    }

    @Test
    fun visibleChallengeRowsAreReportedAsShown() = runBlocking {
        val shown = ArrayList<ChallengeShowed>()
        val id = LoyaltyProgramInfo.ChallengeId("c1", 2)
        ChallengeVisibilityCollector { shown.add(it) }
            .emit(listOf(row("balance", null), row(id, "challenge_type")))
        assertEquals(listOf(ChallengeShowed(id)), shown)
    }
}
