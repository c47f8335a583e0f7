package social

/** The Facebook page was opened. */
object SocialFacebookPageOpen : SocialFormAction()
