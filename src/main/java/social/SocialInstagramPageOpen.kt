package social

/** The Instagram page was opened. */
object SocialInstagramPageOpen : SocialFormAction()
