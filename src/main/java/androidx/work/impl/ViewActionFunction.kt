/*
 * Runs one of several deferred actions on a stored target, picked by an integer code, and
 * implements () -> Any? so an instance fits wherever such a lambda is expected. Nothing is cached,
 * so each invoke call redoes its work. Most codes build a view binding. They cast the target to a
 * custom view and look up each required child with ViewBindings.findChildViewById in a fixed
 * order, recording the ID about to be looked up in missingId. They then return the binding or
 * throw NullPointerException naming the first absent ID. The other codes read a value, assemble a
 * Storage, send TryAgain through a channel, or dismiss a dialog.
 */
package androidx.work.impl

import android.view.View
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewbinding.ViewBindings
import androidx.work.impl.utils.PreferenceUtils

import app.ui.events.CountriesView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zoho.livechat.android.ZohoLiveChat

import app.binding.AlertDatePickerViewBinding
import app.binding.SelectPaymentBinding
import app.binding.ConfirmPhoneByCallViewBinding
import app.binding.ConfirmPhoneByTelegramViewBinding
import app.binding.ConfirmPhoneViewBinding
import app.binding.DiscountViewBinding
import app.binding.EnterAmountViewBinding
import app.binding.MainViewBinding
import app.binding.MenuHeaderBinding
import app.binding.MenuItemBinding
import app.binding.MenuViewBinding
import app.binding.PaymentLabelBinding
import app.binding.TeltaRixViewBinding
import app.binding.RequestNameViewBinding
import app.binding.ScrollAwareBinding

import java.time.LocalDate


import app.mvi.ChanViewAction as Chan
import app.mvi.Channel2 as ChanImpl
import app.mvi.StateDatabase as JsonSerializer


import app.compose.alert.AppComposeAlertView as BaseDialogView

import ua.com.soltetec.ClientApplication
import ua.com.soltetec.client.R
import ua.com.soltetec.components.MainView
import ua.com.soltetec.components.auth.confirm.ConfirmPhoneView
import ua.com.soltetec.components.auth.confirm.call.ConfirmPhoneByCallView
import ua.com.soltetec.components.auth.confirm.telegram.ConfirmPhoneByTelegramView
import ua.com.soltetec.components.auth.info.name.RequestNameView
import ua.com.soltetec.components.common.alert.phones.TeltaRixView
import ua.com.soltetec.components.common.alert.picker.date.AlertDatePickerView
import ua.com.soltetec.components.common.amount.EnterAmountView
import ua.com.soltetec.components.donation.payment.SelectPaymentView
import ua.com.soltetec.components.menu.MenuView
import ua.com.soltetec.components.menu.discount.DiscountView
import ua.com.soltetec.models.auth.AuthType
import ua.com.soltetec.models.news.News
import ua.com.soltetec.ui.kit.AppAvatarView
import ua.com.soltetec.ui.kit.AppButton
import ua.com.soltetec.ui.kit.AppCodeEditText
import ua.com.soltetec.ui.kit.AppCodeEditTextLayout
import ua.com.soltetec.ui.kit.AppCornersLayout
import ua.com.soltetec.ui.kit.AppFlowContainer
import ua.com.soltetec.utils.gson.LocalDateAdapter
import ua.com.soltetec.utils.gson.SealedTypeAdapterFactory

import app.bootstrap.ApiRequestParamsInterceptor as Storage

import app.core3.RootComponentBuilder

import stories.StoriesViewModel

import app.ui.events.TryAgain

/**
 * Deferred initializers and view binding lookups, selected by [action].
 */
class ViewActionFunction(
    val target: Any?,
    val action: Int
) : () -> Any? {

    /**
     * Each branch casts target to the type it expects, and a mismatch throws ClassCastException.
     * An action not listed below throws NoWhenBranchMatchedException. The result is a computed
     * value, a view binding, or Unit for the branches that only act.
     */
    override fun invoke(): Any? {
        // The when is an expression, so a branch's last value is what invoke returns. Binding
        // branches leave through an explicit return from inside their nested checks, and their
        // trailing throw runs only when some check fails. Because action is fixed at construction,
        // one instance takes the same branch on every call.
        return when (action) {
            // Code 2 passes the call straight to PreferenceUtils and returns its value boxed as
            // Any?. A target of any other type fails the cast before the call is made.
            2 -> (target as PreferenceUtils).getLastCancelAllTimeMillis()
            // Code 6 needs a non-null String target. A null target fails the non-null cast with an
            // exception instead of reaching ZohoLiveChat.FAQ.b, whose result is returned
            // unchanged.
            6 -> ZohoLiveChat.FAQ.b(target as String)
            8 -> {
                // Code 8 builds a new Storage each time it is invoked, so two calls give two
                // separate instances, each with its own JsonSerializer and RootComponentBuilder.
                val application = target as ClientApplication
                val instance = ClientApplication.instance
                // apply returns the receiver, so builder holds the configured GsonBuilder itself
                // and not a built Gson instance.
                val builder = com.google.gson.GsonBuilder().apply {
                    // Each sealed hierarchy, AuthType and News.Content, gets its own
                    // SealedTypeAdapterFactory, registered in this order. Another sealed type
                    // would need another factory here.
                    registerTypeAdapterFactory(SealedTypeAdapterFactory(AuthType::class))
                    registerTypeAdapterFactory(SealedTypeAdapterFactory(News.Content::class))
                    // Gson ships no adapter for java.time.LocalDate, so one is registered
                    // explicitly for that exact class.
                    registerTypeAdapter(LocalDate::class.java, LocalDateAdapter())
                }
                // The serializer receives the target, already cast to ClientApplication at the top
                // of the branch, together with the configured builder.
                val serializer = JsonSerializer(application, builder)
                val rootComponentBuilder = RootComponentBuilder()
                // The Storage instance is the block's last expression and therefore the value
                // invoke returns for code 8.
                Storage(serializer, rootComponentBuilder)
            }
            9 -> {
                // Code 9 binds MainView. findChildViewById searches the children of the given view
                // and not the root itself, so each ID must belong to a descendant.
                val view = target as MainView
                // missingId always holds the ID about to be looked up, so when a lookup returns
                // null the fall-through throw reports exactly that ID. For example, if btnDriver
                // and btnNavigate are found but btnNavigateToRoad is not, missingId is
                // R.id.btnNavigateToRoad when the throw runs.
                var missingId = R.id.btnDriver
                val btnDriver = ViewBindings.findChildViewById<AppButton>(view, R.id.btnDriver)
                if (btnDriver != null) {
                    missingId = R.id.btnNavigate
                    val btnNavigate = ViewBindings.findChildViewById<AppButton>(view, R.id.btnNavigate)
                    if (btnNavigate != null) {
                        missingId = R.id.btnNavigateToRoad
                        val btnNavigateToRoad = ViewBindings.findChildViewById<AppButton>(view, R.id.btnNavigateToRoad)
                        if (btnNavigateToRoad != null) {
                            missingId = R.id.drawerLayout
                            val drawerLayout = ViewBindings.findChildViewById<DrawerLayout>(view, R.id.drawerLayout)
                            if (drawerLayout != null) {
                                missingId = R.id.fabsContainer
                                val fabsContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.fabsContainer)
                                if (fabsContainer != null) {
                                    missingId = R.id.mapOptionsLayout
                                    // mapOptionsLayout is checked only for presence. It must exist
                                    // or the binding fails, yet it is not kept and is not passed
                                    // to MainViewBinding.
                                    if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.mapOptionsLayout) != null) {
                                        missingId = R.id.pnlAlert
                                        val pnlAlert = ViewBindings.findChildViewById<FrameLayout>(view, R.id.pnlAlert)
                                        if (pnlAlert != null) {
                                            missingId = R.id.pnlAlertUnderFlowView
                                            val pnlAlertUnderFlowView = ViewBindings.findChildViewById<FrameLayout>(view, R.id.pnlAlertUnderFlowView)
                                            if (pnlAlertUnderFlowView != null) {
                                                missingId = R.id.pnlContent
                                                val pnlContent = ViewBindings.findChildViewById<AppFlowContainer>(view, R.id.pnlContent)
                                                if (pnlContent != null) {
                                                    missingId = R.id.pnlFlowContent
                                                    val pnlFlowContent = ViewBindings.findChildViewById<FrameLayout>(view, R.id.pnlFlowContent)
                                                    if (pnlFlowContent != null) {
                                                        missingId = R.id.pnlMap
                                                        val pnlMap = ViewBindings.findChildViewById<FrameLayout>(view, R.id.pnlMap)
                                                        if (pnlMap != null) {
                                                            missingId = R.id.top_app_notification
                                                            val topAppNotification = ViewBindings.findChildViewById<AppCornersLayout>(view, R.id.top_app_notification)
                                                            if (topAppNotification != null) {
                                                                missingId = R.id.top_app_notification_image
                                                                val topAppNotificationImage = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.top_app_notification_image)
                                                                if (topAppNotificationImage != null) {
                                                                    missingId = R.id.top_app_notification_title
                                                                    val topAppNotificationTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.top_app_notification_title)
                                                                    if (topAppNotificationTitle != null) {
                                                                        // Fourteen lookups succeed before this point, and
                                                                        // thirteen of the found views follow the root in
                                                                        // lookup order. Several share a type (three
                                                                        // AppButton, four FrameLayout), so a swapped
                                                                        // argument would still compile and bind the wrong
                                                                        // view.
                                                                        return MainViewBinding(
                                                                            view,
                                                                            btnDriver,
                                                                            btnNavigate,
                                                                            btnNavigateToRoad,
                                                                            drawerLayout,
                                                                            fabsContainer,
                                                                            pnlAlert,
                                                                            pnlAlertUnderFlowView,
                                                                            pnlContent,
                                                                            pnlFlowContent,
                                                                            pnlMap,
                                                                            topAppNotification,
                                                                            topAppNotificationImage,
                                                                            topAppNotificationTitle
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This throw runs only when a lookup in this branch returns null. getResourceName
                // turns missingId into a full name of the form package:id/entry, and throws
                // Resources.NotFoundException itself if the ID is unknown to the view's resources.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            11 -> {
                // Code 11 binds ConfirmPhoneView with four lookups, all stored. The view with ID
                // confirmComponentButtonConfirm is held as buttonConfirm.
                val view = target as ConfirmPhoneView
                var missingId = R.id.btnBack
                val btnBack = ViewBindings.findChildViewById<AppButton>(view, R.id.btnBack)
                if (btnBack != null) {
                    missingId = R.id.confirmByAnotherWay
                    val confirmByAnotherWay = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.confirmByAnotherWay)
                    if (confirmByAnotherWay != null) {
                        missingId = R.id.confirmComponentButtonConfirm
                        val buttonConfirm = ViewBindings.findChildViewById<AppButton>(view, R.id.confirmComponentButtonConfirm)
                        if (buttonConfirm != null) {
                            missingId = R.id.content
                            val content = ViewBindings.findChildViewById<FrameLayout>(view, R.id.content)
                            if (content != null) {
                                // Arguments follow lookup order: root, btnBack,
                                // confirmByAnotherWay, buttonConfirm, content.
                                return ConfirmPhoneViewBinding(view, btnBack, confirmByAnotherWay, buttonConfirm, content)
                            }
                        }
                    }
                }
                // With only content absent, the message ends in id/content, since missingId was
                // set to R.id.content just before that lookup.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            13 -> {
                // Code 13 binds ConfirmPhoneByCallView with eleven lookups. Four of them are
                // presence checks whose views are not kept: callAnimation, callState,
                // calling_failed and phoneTitle.
                val view = target as ConfirmPhoneByCallView
                var missingId = R.id.call_again
                val callAgain = ViewBindings.findChildViewById<AppButton>(view, R.id.call_again)
                if (callAgain != null) {
                    missingId = R.id.callAnimation
                    // callAnimation must exist for the binding to succeed, but only its presence
                    // is tested.
                    if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.callAnimation) != null) {
                        missingId = R.id.call_failed_layout
                        val callFailedLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.call_failed_layout)
                        if (callFailedLayout != null) {
                            missingId = R.id.call_in_progress_layout
                            val callInProgressLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.call_in_progress_layout)
                            if (callInProgressLayout != null) {
                                missingId = R.id.callState
                                if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.callState) != null) {
                                    missingId = R.id.calling
                                    val calling = ViewBindings.findChildViewById<TextView>(view, R.id.calling)
                                    if (calling != null) {
                                        missingId = R.id.calling_failed
                                        // The calling text is kept while calling_failed is only
                                        // required to exist.
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.calling_failed) != null) {
                                            missingId = R.id.calling_image_anim
                                            val callingImageAnim = ViewBindings.findChildViewById<ImageView>(view, R.id.calling_image_anim)
                                            if (callingImageAnim != null) {
                                                missingId = R.id.calling_image_fixed
                                                val callingImageFixed = ViewBindings.findChildViewById<ImageView>(view, R.id.calling_image_fixed)
                                                if (callingImageFixed != null) {
                                                    missingId = R.id.phone
                                                    val phone = ViewBindings.findChildViewById<TextView>(view, R.id.phone)
                                                    if (phone != null) {
                                                        missingId = R.id.phoneTitle
                                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.phoneTitle) != null) {
                                                            // Seven found views follow the root here. A missing
                                                            // phoneTitle still fails the whole binding even
                                                            // though phoneTitle is not among them.
                                                            return ConfirmPhoneByCallViewBinding(
                                                                view,
                                                                callAgain,
                                                                callFailedLayout,
                                                                callInProgressLayout,
                                                                calling,
                                                                callingImageAnim,
                                                                callingImageFixed,
                                                                phone
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // If calling_failed is absent, missingId names calling_failed, because
                // presence-only checks update missingId just like stored lookups.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            15 -> {
                // Code 15 binds ConfirmPhoneByTelegramView, looking up codeEditText,
                // codeEditTextLayout, header and then phone.
                val view = target as ConfirmPhoneByTelegramView
                var missingId = R.id.codeEditText
                val codeEditText = ViewBindings.findChildViewById<AppCodeEditText>(view, R.id.codeEditText)
                if (codeEditText != null) {
                    missingId = R.id.codeEditTextLayout
                    val codeEditTextLayout = ViewBindings.findChildViewById<AppCodeEditTextLayout>(view, R.id.codeEditTextLayout)
                    if (codeEditTextLayout != null) {
                        missingId = R.id.header
                        val header = ViewBindings.findChildViewById<TextView>(view, R.id.header)
                        if (header != null) {
                            missingId = R.id.phone
                            // phone is required but only its presence is tested, so the binding
                            // receives codeEditText, codeEditTextLayout and header.
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.phone) != null) {
                                return ConfirmPhoneByTelegramViewBinding(view, codeEditText, codeEditTextLayout, header)
                            }
                        }
                    }
                }
                // Only this branch's four IDs can appear here. With no codeEditText at all, the
                // message names codeEditText and no later lookup runs.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            16 -> {
                // Sends TryAgain, as the retry button does, and returns Unit.
                // chanViewAction must be a ChanImpl, or the cast throws.
                val countriesView = target as CountriesView
                val companion = CountriesView.Companion
                val chanViewAction: Chan<Any> = countriesView.chanViewAction
                (chanViewAction as ChanImpl<Any>).update { TryAgain.INSTANCE }
                // Unit is the branch value, so invoke returns Unit and not whatever update
                // returns.
                Unit
            }
            17 -> {
                // Code 17 binds RequestNameView, and all four lookups are stored and passed in
                // lookup order.
                val view = target as RequestNameView
                var missingId = R.id.btnAddName
                val btnAddName = ViewBindings.findChildViewById<AppButton>(view, R.id.btnAddName)
                if (btnAddName != null) {
                    missingId = R.id.btnBack
                    val btnBack = ViewBindings.findChildViewById<AppButton>(view, R.id.btnBack)
                    if (btnBack != null) {
                        missingId = R.id.etxtName
                        val etxtName = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.etxtName)
                        if (etxtName != null) {
                            missingId = R.id.etxtNameLayout
                            val etxtNameLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.etxtNameLayout)
                            if (etxtNameLayout != null) {
                                // etxtName and etxtNameLayout are each found from the root view,
                                // so the lookups do not depend on how the two are nested in the
                                // layout.
                                return RequestNameViewBinding(view, btnAddName, btnBack, etxtName, etxtNameLayout)
                            }
                        }
                    }
                }
                // With btnAddName missing, the message names btnAddName and no other lookup in
                // this branch runs, since each later check sits inside the previous one.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            18 -> {
                // Code 18 binds TeltaRixView with six lookups, all kept.
                val view = target as TeltaRixView
                var missingId = R.id.alert_layout
                val alertLayout = ViewBindings.findChildViewById<AppCornersLayout>(view, R.id.alert_layout)
                if (alertLayout != null) {
                    missingId = R.id.call_to_driver_layout
                    val callToDriverLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.call_to_driver_layout)
                    if (callToDriverLayout != null) {
                        missingId = R.id.call_to_support_layout
                        val callToSupportLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.call_to_support_layout)
                        if (callToSupportLayout != null) {
                            missingId = R.id.driver_phones
                            val driverPhones = ViewBindings.findChildViewById<LinearLayout>(view, R.id.driver_phones)
                            if (driverPhones != null) {
                                missingId = R.id.outside
                                // outside is looked up as a plain View, so any view class under
                                // that ID satisfies the check.
                                val outside = ViewBindings.findChildViewById<View>(view, R.id.outside)
                                if (outside != null) {
                                    missingId = R.id.support_phones
                                    val supportPhones = ViewBindings.findChildViewById<LinearLayout>(view, R.id.support_phones)
                                    if (supportPhones != null) {
                                        // callToDriverLayout, callToSupportLayout, driverPhones
                                        // and supportPhones are all LinearLayout, so their
                                        // positions here must match the constructor or they bind
                                        // to the wrong views with no compile error.
                                        return TeltaRixViewBinding(
                                            view,
                                            alertLayout,
                                            callToDriverLayout,
                                            callToSupportLayout,
                                            driverPhones,
                                            outside,
                                            supportPhones
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // This NullPointerException is raised deliberately with a message and does not
                // come from dereferencing a null view.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            19 -> {
                // Code 19 binds AlertDatePickerView with six lookups, all kept.
                val view = target as AlertDatePickerView
                var missingId = R.id.cancelBtn
                val cancelBtn = ViewBindings.findChildViewById<AppButton>(view, R.id.cancelBtn)
                if (cancelBtn != null) {
                    missingId = R.id.datePicker
                    val datePicker = ViewBindings.findChildViewById<DatePicker>(view, R.id.datePicker)
                    if (datePicker != null) {
                        missingId = R.id.dialogContainer
                        val dialogContainer = ViewBindings.findChildViewById<AppCornersLayout>(view, R.id.dialogContainer)
                        if (dialogContainer != null) {
                            missingId = R.id.okBtn
                            val okBtn = ViewBindings.findChildViewById<AppButton>(view, R.id.okBtn)
                            if (okBtn != null) {
                                missingId = R.id.pnlOutside
                                // pnlOutside is looked up as a plain View, so any view class under
                                // that ID satisfies the check.
                                val pnlOutside = ViewBindings.findChildViewById<View>(view, R.id.pnlOutside)
                                if (pnlOutside != null) {
                                    missingId = R.id.title
                                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                                    if (title != null) {
                                        // Arguments follow lookup order. cancelBtn and okBtn are
                                        // both AppButton, so swapping them here would still
                                        // compile.
                                        return AlertDatePickerViewBinding(
                                            view,
                                            cancelBtn,
                                            datePicker,
                                            dialogContainer,
                                            okBtn,
                                            pnlOutside,
                                            title
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // Like every binding branch, this one never returns a partial result: either all
                // six views are found or the call throws.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            20 -> {
                // Code 20 binds EnterAmountView with seven lookups, all kept. amount_input is
                // found as a TextInputLayout rather than as an edit text.
                val view = target as EnterAmountView
                var missingId = R.id.amount_input
                val amountInput = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.amount_input)
                if (amountInput != null) {
                    missingId = R.id.back_btn
                    val backBtn = ViewBindings.findChildViewById<AppButton>(view, R.id.back_btn)
                    if (backBtn != null) {
                        missingId = R.id.done_btn
                        val doneBtn = ViewBindings.findChildViewById<AppButton>(view, R.id.done_btn)
                        if (doneBtn != null) {
                            missingId = R.id.info_layout
                            val infoLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.info_layout)
                            if (infoLayout != null) {
                                missingId = R.id.info_text
                                val infoText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.info_text)
                                if (infoText != null) {
                                    missingId = R.id.minus_btn
                                    val minusBtn = ViewBindings.findChildViewById<AppButton>(view, R.id.minus_btn)
                                    if (minusBtn != null) {
                                        missingId = R.id.plus_btn
                                        val plusBtn = ViewBindings.findChildViewById<AppButton>(view, R.id.plus_btn)
                                        if (plusBtn != null) {
                                            // back_btn, done_btn, minus_btn and plus_btn are all
                                            // AppButton, so their order here is the only thing
                                            // that tells them apart in the binding.
                                            return EnterAmountViewBinding(
                                                view,
                                                amountInput,
                                                backBtn,
                                                doneBtn,
                                                infoLayout,
                                                infoText,
                                                minusBtn,
                                                plusBtn
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // If plus_btn is the only absent view, all six earlier lookups run and missingId
                // is R.id.plus_btn here.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            21 -> {
                // Codes 21, 22 and 28 each cast the target to a concrete dialog type, hold it as
                // BaseDialogView and call dismiss. A target of a different concrete type fails the
                // cast even if it is some other BaseDialogView.
                val dialog: BaseDialogView = target as app.base.GamePredictionAlertView
                val companion = app.base.GamePredictionAlertView.Companion
                // dismiss is called through the BaseDialogView reference, and the branch yields
                // Unit.
                dialog.dismiss()
                Unit
            }
            22 -> {
                // This branch matches code 21 except that the target must be an
                // app.base2.GamePrizeAlertView.
                val dialog: BaseDialogView = target as app.base2.GamePrizeAlertView
                val companion = app.base2.GamePrizeAlertView.Companion
                dialog.dismiss()
                Unit
            }
            // Code 23 returns the size of stories as read at call time, so each invoke reflects
            // the current contents.
            23 -> (target as StoriesViewModel).stories.size
            25 -> {
                // Code 25 binds SelectPaymentView with five lookups. addCard is wrapped by
                // PaymentLabelBinding.bind and cardsDivider by ScrollAwareBinding instead of being
                // stored directly.
                val view = target as SelectPaymentView
                var missingId = R.id.addCard
                val addCard = ViewBindings.findChildViewById<View>(view, R.id.addCard)
                if (addCard != null) {
                    // bind runs as soon as addCard is found and before btnBack is looked up, so
                    // whatever bind does with addCard happens before the remaining checks.
                    val addCardBinding = PaymentLabelBinding.bind(addCard)
                    missingId = R.id.btnBack
                    val btnBack = ViewBindings.findChildViewById<AppButton>(view, R.id.btnBack)
                    if (btnBack != null) {
                        missingId = R.id.cardsContainer
                        val cardsContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.cardsContainer)
                        if (cardsContainer != null) {
                            missingId = R.id.cardsDivider
                            val cardsDivider = ViewBindings.findChildViewById<View>(view, R.id.cardsDivider)
                            if (cardsDivider != null) {
                                // cardsDivider is found as a plain View and cast to FrameLayout
                                // here. A divider of another class throws ClassCastException
                                // instead of the NullPointerException used for absent views.
                                val dividerBinding = ScrollAwareBinding(cardsDivider as FrameLayout, 1)
                                missingId = R.id.scrollContainer
                                val scrollContainer = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.scrollContainer)
                                if (scrollContainer != null) {
                                    // The binding gets the two wrapped bindings in place of the
                                    // raw addCard and cardsDivider views.
                                    return SelectPaymentBinding(
                                        view,
                                        addCardBinding,
                                        btnBack,
                                        cardsContainer,
                                        dividerBinding,
                                        scrollContainer
                                    )
                                }
                            }
                        }
                    }
                }
                // For a missing scrollContainer, addCard has already been bound and cardsDivider
                // wrapped, but both results are dropped when this throw runs.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            26 -> {
                // Code 26 binds MenuView with twenty-two lookups in the menu. Eleven entries are
                // turned into MenuItemBinding, and a nested header binding is built from six
                // lookups inside pnlHeader.
                val view = target as MenuView
                var missingId = R.id.become_driver_btn
                val becomeDriverBtn = ViewBindings.findChildViewById<AppButton>(view, R.id.become_driver_btn)
                if (becomeDriverBtn != null) {
                    missingId = R.id.become_driver_layout
                    val becomeDriverLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.become_driver_layout)
                    if (becomeDriverLayout != null) {
                        missingId = R.id.btnCreateNewOrder
                        // btnCreateNewOrder is looked up as a LinearLayout, so a container under
                        // that ID satisfies it.
                        val btnCreateNewOrder = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btnCreateNewOrder)
                        if (btnCreateNewOrder != null) {
                            missingId = R.id.hasNewVersion
                            val hasNewVersion = ViewBindings.findChildViewById<TextView>(view, R.id.hasNewVersion)
                            if (hasNewVersion != null) {
                                missingId = R.id.listMenuOrderItems
                                val listMenuOrderItems = ViewBindings.findChildViewById<LinearLayout>(view, R.id.listMenuOrderItems)
                                if (listMenuOrderItems != null) {
                                    missingId = R.id.miDiscounts
                                    val miDiscounts = ViewBindings.findChildViewById<View>(view, R.id.miDiscounts)
                                    if (miDiscounts != null) {
                                        // Each menu entry is found as a plain View and passed to
                                        // MenuItemBinding.bind at once, before the next ID is set.
                                        // The resulting bindings, not the views, go into
                                        // MenuViewBinding.
                                        val discounts = MenuItemBinding.bind(miDiscounts)
                                        missingId = R.id.miDonation
                                        val miDonation = ViewBindings.findChildViewById<View>(view, R.id.miDonation)
                                        if (miDonation != null) {
                                            val donation = MenuItemBinding.bind(miDonation)
                                            missingId = R.id.miForBusiness
                                            val miForBusiness = ViewBindings.findChildViewById<View>(view, R.id.miForBusiness)
                                            if (miForBusiness != null) {
                                                val forBusiness = MenuItemBinding.bind(miForBusiness)
                                                missingId = R.id.miLoyaltyProgram
                                                val miLoyaltyProgram = ViewBindings.findChildViewById<View>(view, R.id.miLoyaltyProgram)
                                                if (miLoyaltyProgram != null) {
                                                    val loyaltyProgram = MenuItemBinding.bind(miLoyaltyProgram)
                                                    missingId = R.id.miMyAddresses
                                                    val miMyAddresses = ViewBindings.findChildViewById<View>(view, R.id.miMyAddresses)
                                                    if (miMyAddresses != null) {
                                                        val myAddresses = MenuItemBinding.bind(miMyAddresses)
                                                        missingId = R.id.miNews
                                                        val miNews = ViewBindings.findChildViewById<View>(view, R.id.miNews)
                                                        if (miNews != null) {
                                                            val news = MenuItemBinding.bind(miNews)
                                                            missingId = R.id.miPayment
                                                            val miPayment = ViewBindings.findChildViewById<View>(view, R.id.miPayment)
                                                            if (miPayment != null) {
                                                                val payment = MenuItemBinding.bind(miPayment)
                                                                missingId = R.id.miSettings
                                                                val miSettings = ViewBindings.findChildViewById<View>(view, R.id.miSettings)
                                                                if (miSettings != null) {
                                                                    val settings = MenuItemBinding.bind(miSettings)
                                                                    missingId = R.id.miSupport
                                                                    val miSupport = ViewBindings.findChildViewById<View>(view, R.id.miSupport)
                                                                    if (miSupport != null) {
                                                                        val support = MenuItemBinding.bind(miSupport)
                                                                        missingId = R.id.myMyTrips
                                                                        val myMyTrips = ViewBindings.findChildViewById<View>(view, R.id.myMyTrips)
                                                                        if (myMyTrips != null) {
                                                                            val myTrips = MenuItemBinding.bind(myMyTrips)
                                                                            missingId = R.id.orderItemIcon
                                                                            // myMyTrips is the last menu entry bound before the
                                                                            // icon and title lookups, and its binding is passed
                                                                            // on as myTrips.
                                                                            val orderItemIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.orderItemIcon)
                                                                            if (orderItemIcon != null) {
                                                                                missingId = R.id.orderItemTitleTxt
                                                                                val orderItemTitleTxt = ViewBindings.findChildViewById<TextView>(view, R.id.orderItemTitleTxt)
                                                                                if (orderItemTitleTxt != null) {
                                                                                    missingId = R.id.pnlHeader
                                                                                    // pnlHeader is found as a plain View and cast to
                                                                                    // FrameLayout only when MenuHeaderBinding is built.
                                                                                    // A header of another class therefore passes this
                                                                                    // check and throws ClassCastException there.
                                                                                    val pnlHeader = ViewBindings.findChildViewById<View>(view, R.id.pnlHeader)
                                                                                    if (pnlHeader != null) {
                                                                                        // Views of the header are looked up inside pnlHeader and reported with its resources.
                                                                                        var headerMissingId = R.id.btnLogin
                                                                                        // headerMissingId tracks the header lookups apart
                                                                                        // from missingId, which stays at R.id.pnlHeader
                                                                                        // while they run. Only the inner header throw reads
                                                                                        // it.
                                                                                        val btnLogin = ViewBindings.findChildViewById<AppButton>(pnlHeader, R.id.btnLogin)
                                                                                        if (btnLogin != null) {
                                                                                            headerMissingId = R.id.pnlUserInfo
                                                                                            val pnlUserInfo = ViewBindings.findChildViewById<LinearLayout>(pnlHeader, R.id.pnlUserInfo)
                                                                                            if (pnlUserInfo != null) {
                                                                                                headerMissingId = R.id.txtCoins
                                                                                                val txtCoins = ViewBindings.findChildViewById<AppCompatTextView>(pnlHeader, R.id.txtCoins)
                                                                                                if (txtCoins != null) {
                                                                                                    headerMissingId = R.id.txtRating
                                                                                                    val txtRating = ViewBindings.findChildViewById<AppCompatTextView>(pnlHeader, R.id.txtRating)
                                                                                                    if (txtRating != null) {
                                                                                                        headerMissingId = R.id.txtUserName
                                                                                                        val txtUserName = ViewBindings.findChildViewById<AppCompatTextView>(pnlHeader, R.id.txtUserName)
                                                                                                        if (txtUserName != null) {
                                                                                                            headerMissingId = R.id.userAvatar
                                                                                                            val userAvatar = ViewBindings.findChildViewById<AppAvatarView>(pnlHeader, R.id.userAvatar)
                                                                                                            if (userAvatar != null) {
                                                                                                                // MenuHeaderBinding is built before pnlItems,
                                                                                                                // pnlOrders, profile and statsForYear are checked,
                                                                                                                // so it is discarded if any of those is absent.
                                                                                                                val header = MenuHeaderBinding(
                                                                                                                    pnlHeader as FrameLayout,
                                                                                                                    btnLogin,
                                                                                                                    pnlUserInfo,
                                                                                                                    txtCoins,
                                                                                                                    txtRating,
                                                                                                                    txtUserName,
                                                                                                                    userAvatar
                                                                                                                )
                                                                                                                // missingId is updated again from here. These four
                                                                                                                // lookups run inside the header's success path, so
                                                                                                                // their failure is reported by the throw nested just
                                                                                                                // below, not by the outermost one.
                                                                                                                missingId = R.id.pnlItems
                                                                                                                // pnlItems and profile are presence-only checks.
                                                                                                                // pnlOrders is kept directly, and statsForYear is
                                                                                                                // wrapped by MenuItemBinding.bind.
                                                                                                                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.pnlItems) != null) {
                                                                                                                    missingId = R.id.pnlOrders
                                                                                                                    val pnlOrders = ViewBindings.findChildViewById<LinearLayout>(view, R.id.pnlOrders)
                                                                                                                    if (pnlOrders != null) {
                                                                                                                        missingId = R.id.profile
                                                                                                                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.profile) != null) {
                                                                                                                            missingId = R.id.statsForYear
                                                                                                                            val statsForYear = ViewBindings.findChildViewById<View>(view, R.id.statsForYear)
                                                                                                                            if (statsForYear != null) {
                                                                                                                                val stats = MenuItemBinding.bind(statsForYear)
                                                                                                                                // Twenty values follow the root: five direct views,
                                                                                                                                // ten menu item bindings, the icon and title, the
                                                                                                                                // header binding, pnlOrders and the statsForYear
                                                                                                                                // binding.
                                                                                                                                return MenuViewBinding(
                                                                                                                                    view,
                                                                                                                                    becomeDriverBtn,
                                                                                                                                    becomeDriverLayout,
                                                                                                                                    btnCreateNewOrder,
                                                                                                                                    hasNewVersion,
                                                                                                                                    listMenuOrderItems,
                                                                                                                                    discounts,
                                                                                                                                    donation,
                                                                                                                                    forBusiness,
                                                                                                                                    loyaltyProgram,
                                                                                                                                    myAddresses,
                                                                                                                                    news,
                                                                                                                                    payment,
                                                                                                                                    settings,
                                                                                                                                    support,
                                                                                                                                    myTrips,
                                                                                                                                    orderItemIcon,
                                                                                                                                    orderItemTitleTxt,
                                                                                                                                    header,
                                                                                                                                    pnlOrders,
                                                                                                                                    stats
                                                                                                                                )
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                                // This throw runs when the header is complete but
                                                                                                                // pnlItems, pnlOrders, profile or statsForYear is
                                                                                                                // absent. The name is resolved through the menu
                                                                                                                // view's resources.
                                                                                                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                        // This throw runs when one of the six header lookups
                                                                                        // fails. For example, with btnLogin and pnlUserInfo
                                                                                        // present but txtCoins absent, headerMissingId is
                                                                                        // R.id.txtCoins.
                                                                                        throw NullPointerException("Missing required view with ID: " + pnlHeader.resources.getResourceName(headerMissingId))
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Covers every failed lookup before pnlHeader's children are searched, including
                // pnlHeader itself.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            27 -> {
                // Code 27 binds DiscountView. All five lookups are stored, and the view under
                // R.id.rxtDiscountDescription is passed as discountDescription.
                val view = target as DiscountView
                var missingId = R.id.btnBack
                val btnBack = ViewBindings.findChildViewById<AppButton>(view, R.id.btnBack)
                if (btnBack != null) {
                    missingId = R.id.btnInfo
                    val btnInfo = ViewBindings.findChildViewById<AppButton>(view, R.id.btnInfo)
                    if (btnInfo != null) {
                        missingId = R.id.btnSharePromoCode
                        val btnSharePromoCode = ViewBindings.findChildViewById<AppButton>(view, R.id.btnSharePromoCode)
                        if (btnSharePromoCode != null) {
                            missingId = R.id.rxtDiscountDescription
                            val discountDescription = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.rxtDiscountDescription)
                            if (discountDescription != null) {
                                missingId = R.id.txtDiscountPromo
                                val txtDiscountPromo = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txtDiscountPromo)
                                if (txtDiscountPromo != null) {
                                    // The three buttons are all AppButton and the two texts are
                                    // both AppCompatTextView, so argument order is what matches
                                    // each to the constructor's parameters.
                                    return DiscountViewBinding(
                                        view,
                                        btnBack,
                                        btnInfo,
                                        btnSharePromoCode,
                                        discountDescription,
                                        txtDiscountPromo
                                    )
                                }
                            }
                        }
                    }
                }
                // Since missingId starts at R.id.btnBack, a view lacking every child still yields
                // a message naming btnBack.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            28 -> {
                // Code 28 dismisses a LoyaltyProgramTaskAlert in the same way that codes 21 and 22
                // dismiss their dialogs.
                val dialog: BaseDialogView = target as app.ui.banner.LoyaltyProgramTaskAlert
                val companion = app.ui.banner.LoyaltyProgramTaskAlert.Companion
                dialog.dismiss()
                Unit
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
