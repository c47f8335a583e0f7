/*
 * Fills the social-links screen's view model from the city's support info when attached, and
 * closes the screen by sending Unit on chanOut. The Facebook app link has every "profile" replaced
 * by "page"; the Instagram link is passed through unchanged. Each view action reported by the
 * view, a page open or a back tap, ends in onBack, so the screen closes once a page has been
 * opened.
 */
package ua.com.soltetec.components.promo.social

import app.mvi.ChanViewAction
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import app.session2.SocialLink
import social.BackClickListener
import solravio.PagesViewModel
import social.SocialFacebookPageOpen
import social.SocialFormAction
import social.SocialInstagramPageOpen
import ua.com.soltetec.models.City
import ua.com.soltetec.models.CitySelection

class SocialComponent : ViewLifecycleAdapter() {

    lateinit var chanViewModel: ChanViewAction<PagesViewModel>
    lateinit var chanOut: ChanViewAction<Unit>

    lateinit var stateSupportInfo: StateHolder<City.SupportInfo>
    lateinit var stateCitySelection: StateHolder<CitySelection>

    override fun onAttached() {
        super.onAttached()

        // stateSupportInfo must be assigned and hold support info before attach; if its value can
        // be null, the cast below throws.
        val supportInfoState = stateSupportInfo.value

        val initialState = supportInfoState as City.SupportInfo
        // The transform receives the channel's current model and keeps all fields except the two
        // social links.
        chanViewModel.update { initialState.toViewModel(it) }
    }

    override fun onBack(): Boolean {
        // Each call emits a fresh Unit, so back, a back-button tap and either page open all
        // produce one close signal each.
        chanOut.update { Unit }
        return true
    }

    fun onViewAction(result: SocialFormAction) {
        // Both page-open actions close the screen too, because the view has already launched the
        // page before reporting them.
        when (result) {
            is SocialFacebookPageOpen,
            is SocialInstagramPageOpen,
            is BackClickListener -> onBack()
        }
    }

    companion object {
        private fun City.SupportInfo.toViewModel(it: PagesViewModel): PagesViewModel {
            val facebook = social.facebook
            // The Facebook app link is opened as a page instead of a profile
            val facebookPage = SocialLink(facebook.webLink, social.facebook.appLink.replace("profile", "page"))
            return it.copy(facebookPage = facebookPage, instagramPage = social.instagram)
        }
    }

}
