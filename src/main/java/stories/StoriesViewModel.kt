package stories

import androidx.compose.runtime.Immutable

import collections.ReadOnlyList

@Immutable
data class StoriesViewModel(
	val loading: Boolean = false,
	val errorLoading: Boolean = false,
	val stories: ReadOnlyList<StoryItem> = ReadOnlyList.empty(),
	val pageShowingMS: Long = 6000L,
	val onlyDarkTheme: Boolean = true,
)
