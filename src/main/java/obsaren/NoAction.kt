package obsaren

/**
 * The alert's starting action, sent again when it closes without a choice.
 */
object NoAction : ViewAction()
