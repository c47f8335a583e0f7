package social

/** Back from the social pages screen. */
object BackClickListener : SocialFormAction()
