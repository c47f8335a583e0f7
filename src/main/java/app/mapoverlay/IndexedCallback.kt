/*
 * Turns one untyped argument into a result by choosing among 29 numbered branches, 0 through 28,
 * using the index fixed at construction. Every other index falls through to the last donation
 * branch. Each branch first casts the argument to the type it expects, so a mismatched argument
 * throws ClassCastException. Most branches pass the cast value to a static helper on a component.
 * The rest ignore it after the cast and return a fixed object.
 */
package app.mapoverlay

import androidx.compose.ui.layout.Placeable
import app.base.BackEvent
import app.base.GamePredictionAlertContent
import app.base2.BackMarker
import app.base2.GamePrizeAlertContent
import app.comment.quiz.QuizOutput as CommentQuizOutput
import app.quiz.choice.ChoiceViewModel
import app.quiz.choice.ComposeState
import app.quiz.choice.DefaultSelection
import app.quiz.choice.QuizOutput as ChoiceQuizOutput
import app.rating.events.RatingOut
import app.compose.layout.FieldUpdateOut
import app.compose.layout.UpdateTextFieldViewModel
import donation.DonationUiState
import stories.StoriesViewModel
import ua.com.soltetec.components.common.game.MapOverlayGameComponent
import ua.com.soltetec.components.common.game.MapOverlayGameOptions
import ua.com.soltetec.components.common.game.prediction.GamePredictionComponent
import ua.com.soltetec.components.common.game.prize.GamePrizeComponent
import ua.com.soltetec.components.common.nps.NetPromoterScoreComponent
import ua.com.soltetec.components.common.quiz.RemoteQuizManagerComponent
import ua.com.soltetec.components.common.quiz.choice.ChoiceQuizComponent
import ua.com.soltetec.components.common.quiz.comment.CommentQuizComponent
import ua.com.soltetec.components.common.stories.loyalty.LoyaltyProgramStoriesComponent
import ua.com.soltetec.components.common.stories.statistics.YearStatsStoriesComponent
import ua.com.soltetec.components.common.text.UpdateTextFieldComponent
import ua.com.soltetec.components.donation.DonationComponent
import ua.com.soltetec.models.promo.donation.DonationState
import java.util.Date

/**
 * The index never changes after construction, so each instance always runs the same branch.
 */
class IndexedCallback(val index: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Indices below 0 or above 28 are not rejected; they reach the else branch, which casts
        // the argument to DonationUiState.
        return when (index) {
            0 -> MapOverlayGameComponent.mapBackClose(value as ImageEvent)
            1 -> MapOverlayGameComponent.mapViewActionOpen(value as ImageEvent)
            2 -> MapOverlayGameComponent.mapViewActionClose(value as ImageEvent)
            // Returns a copy of the options with infoAlertShowed set, which is the same copy
            // scheduleGameStart in the controller applies to its options channel.
            3 -> (value as MapOverlayGameOptions).run {
                copy(infoAlertShowed = true)

            }

            4 -> (value as MapOverlayGameOptions).run {
                // Date() records the moment this branch runs, not the moment the callback was
                // built.
                copy(lastPrizeWinDate = Date())

            }

            // The cast only checks the argument's type; the alert content itself is discarded and
            // the fixed BackEvent is returned.
            5 -> {
                value as GamePredictionAlertContent
                BackEvent
            }

            6 -> GamePredictionComponent.backUnitPass(value as Unit)
            7 -> {
                value as GamePrizeAlertContent
                BackMarker
            }

            8 -> GamePrizeComponent.passUnit(value as Unit)
            9 -> NetPromoterScoreComponent.alertOutTrue(value as RatingOut)
            10 -> NetPromoterScoreComponent.backAlertFalse(value as RatingOut)
            11 -> RemoteQuizManagerComponent.acceptUnit(value as Unit)
            12 -> ChoiceQuizComponent.resetViewModel(value as ChoiceViewModel)
            13 -> ChoiceQuizComponent.toBackAction(value as ChoiceQuizOutput)
            14 -> {
                value as ComposeState
                DefaultSelection.INSTANCE
            }

            15 -> CommentQuizComponent.clearComment(value as CommentQuizOutput)
            // Accepts only a placement scope, places nothing and returns Unit.
            16 -> {
                value as Placeable.PlacementScope
                Unit
            }
            17 -> LoyaltyProgramStoriesComponent.passUnit(value as Unit)
            18 -> LoyaltyProgramStoriesComponent.buildLoyaltyStoryPages(value as StoriesViewModel)
            19 -> YearStatsStoriesComponent.withLoadingStarted(value as StoriesViewModel)
            20 -> YearStatsStoriesComponent.acknowledgeBack(value as Unit)
            21 -> YearStatsStoriesComponent.withFailedFlag(value as StoriesViewModel)
            22 -> UpdateTextFieldComponent.emptyBackResult(value as FieldUpdateOut)
            23 -> UpdateTextFieldComponent.resetViewModelFlags(value as UpdateTextFieldViewModel)
            24 -> UpdateTextFieldComponent.resetViewModelState(value as UpdateTextFieldViewModel)
            25 -> UpdateTextFieldComponent.resetViewModelAfterSave(value as UpdateTextFieldViewModel)
            26 -> DonationComponent.ignoreUnit(value as Unit)
            27 -> DonationComponent.markRegularDialogShown(value as DonationState)
            28 -> DonationComponent.startRegularLoading(value as DonationUiState)
            else -> DonationComponent.clearLoading(value as DonationUiState)
        }
    }
}
