/*
 * Holds everything the stories screen renders; the defaults are no loading, no error, no stories,
 * 6000 ms per page and dark-only theme.
 */
package stories

import androidx.compose.runtime.Immutable

import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import kotlinx.collections.immutable.persistentListOf

@Immutable
data class StoriesViewModel(
	val loading: Boolean = false,
	val errorLoading: Boolean = false,
	val stories: ReadOnlyList<StoryItem> = persistentListOf(),
	val pageShowingMS: Long = 6000L,
	val onlyDarkTheme: Boolean = true,
)
