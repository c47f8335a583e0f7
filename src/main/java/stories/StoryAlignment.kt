package stories

/**
 * Where a story's text sits on its page.
 */
enum class StoryAlignment {
    Top,
    Bottom,
}
