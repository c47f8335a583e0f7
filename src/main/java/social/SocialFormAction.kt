package social

/**
 * Actions of the social pages screen: back, or opening the Facebook or Instagram page.
 */
abstract class SocialFormAction
