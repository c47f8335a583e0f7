/*
 * Coroutine body that sorts the view model's countries, filters them by the current query and
 * writes the result to countriesState. Names are ordered by a collator for FlowConfig.languageCode
 * at PRIMARY strength, so case and accents do not affect the order.
 */
package app.ui.events

import androidx.compose.runtime.MutableState
import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.CoroutineScope
import java.text.Collator
import java.util.Locale
import ua.com.soltetec.countrydata.Country
import app.services2.FlowConfig
import kotlinx.collections.immutable.toPersistentList

class FilterCountriesCoroutine(
    private val viewModel: CountriesViewModel,
    private val queryState: MutableState<String?>,
    private val countriesState: MutableState<PersistentList<Country>>,
) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(
        cs: CoroutineScope,
    )
    {
        val query = queryState.value

        val uaColl: Collator = Collator.getInstance(Locale(FlowConfig.languageCode)).also {
            it.strength = Collator.PRIMARY
        }

        val allCountries = viewModel.countries.sortedWith { left, right ->
            uaColl.compare(left.name, right.name)
        }

        val listC: List<Country> = if (query == null)
        {
            allCountries
        }
        else
        {
            // A query that is empty or only whitespace is handled like null and yields the full
            // sorted list.
            val queryTrim = query.trim().takeIf { it.isNotEmpty() }

            if (queryTrim != null)
            {
                // 1. countries whose name contains the query, or whose dial digits contain an all-digit query

                val listA = allCountries.filter {
                    // For example, the query "38" matches a dial of "+380" because non-digits are
                    // stripped first, while "+38" is not all digits and is matched against names
                    // only.
                    it.name.contains(queryTrim, true) || (
                        queryTrim.all { c -> c.isDigit() } &&
                        it.dial.replace(NON_DIGIT_REGEX, "").contains(queryTrim))
                }

                // 2. other countries with name and dial contains query

                val listB = allCountries.filter {
                    ("${it.name} (${it.dial})").contains(queryTrim, true) &&
                    listA.contains(it).not()
                }

                // Matches from listA come first, then listB: countries that match only in the
                // combined text "name (dial)", such as the query "(+3". Both parts keep the
                // collator order.
                listA + listB
            }
            else
            {
                allCountries
            }
        }

        countriesState.value = listC.toPersistentList()
    }
}

private val NON_DIGIT_REGEX = "\\D".toRegex()
