/*
 * Holds the Facebook and Instagram page links; toString prints them under the name ViewModel.
 */
package solravio

import app.session2.SocialLink

data class PagesViewModel(
  @JvmField val facebookPage: SocialLink,
  @JvmField val instagramPage: SocialLink
) {
  override fun toString(): String =
    "ViewModel(facebookPage=$facebookPage, instagramPage=$instagramPage)"
}
