/*
 * Routes one callback argument to a handler picked by functionIndex, so a single class can act as
 * the function value for many profile outputs. Indexes 0 to 9 treat the receiver as
 * UserProfileComponent and pass the argument to the matching handler. Indexes 10 and 11 treat it
 * as UserProfileView, and any other index handles an activity result on that view. Each branch
 * casts both the receiver and the argument, so a mismatched pair fails with a ClassCastException
 * only when invoke runs. Every branch returns Unit.
 */
package app.profile

import ua.com.soltetec.client.R
import android.app.Activity

import app.core3.ActivityResult2
import ua.com.soltetec.cropper.CropImage
import app.compose.shapes.Output
import editemail.EditEmailFieldOutput
import account.delete.DeleteAccountEvent
import auth.ConfirmPhoneOut
import app.core2.FacebookLoginLauncher
import views.ViewUtils
import ua.com.soltetec.components.menu.profile.UserProfileComponent

/**
 * functionIndex fixes at construction which receiver type and argument type invoke will expect,
 * and nothing checks the pairing earlier.
 */
class ProfileOutFunctionRef(private val receiver: Any, val functionIndex: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (functionIndex) {
            // Indexes 0 and 1 expect Unit itself as the argument, so a null p1 fails the cast.
            0 -> {
                (receiver as UserProfileComponent).onLoyaltyProgram(p1 as Unit)
                return Unit
            }
            1 -> {
                (receiver as UserProfileComponent).onRatingInfoAlertOut(p1 as Unit)
                return Unit
            }
            2 -> {
                (receiver as UserProfileComponent).onProfileAddInfoOut(
                    p1 as app.profile.addinfo.ProfileAddInfoOutput
                )
                return Unit
            }
            3 -> {
                (receiver as UserProfileComponent).onUpdateFieldOut(p1 as app.compose.layout.FieldUpdateOut)
                return Unit
            }
            4 -> {
                (receiver as UserProfileComponent).onUpdateEmailFieldOut(p1 as EditEmailFieldOutput)
                return Unit
            }
            5 -> {
                (receiver as UserProfileComponent).onDeleteAccountOut(p1 as DeleteAccountEvent)
                return Unit
            }
            6 -> {
                (receiver as UserProfileComponent).onConfirmPhoneOut(p1 as ConfirmPhoneOut)
                return Unit
            }
            7 -> {
                (receiver as UserProfileComponent).onTripsOut(p1 as app.trips.ui.OutItem)
                return Unit
            }
            8 -> {
                (receiver as UserProfileComponent).onFeatureDescriptionOut(p1 as Output)
                return Unit
            }
            9 -> {
                (receiver as UserProfileComponent).onViewAction(p1 as AppEvent)
                return Unit
            }
            // Index 10 pushes a new ProfileState into the view rather than the component.
            10 -> {
                (receiver as UserProfileView).updateViewModel(p1 as ProfileState)
                return Unit
            }
            // Index 11 reacts to a component action by signing the matching provider out on the
            // device.
            11 -> {
                val action = p1 as UserProfileComponentAction
                val view = receiver as UserProfileView
                // A detached account is also signed out on the device.
                when (action) {
                    // The Facebook case needs nothing from the view, so the static launcher is
                    // called directly.
                    UserProfileComponentAction.FacebookDetached -> {
                        FacebookLoginLauncher.clearExpressLogin()
                    }
                    UserProfileComponentAction.GoogleDetached -> {
                        val platformService = view.platformService
                        // Without a platform service, Google sign-out is silently skipped.
                        if (platformService != null) {
                            // The activity and client id are looked up only inside the null check,
                            // so a missing service skips both lookups.
                            val activity = ViewUtils.requireActivity(view)
                            val clientId = view.context.getString(R.string.google_client_id)
                            platformService.signOut(activity, clientId)
                        }
                    }
                }
                // Any other action value falls through with no effect.
                return Unit
            }
            else -> {
                // Every index outside 0 to 11, negatives included, lands here, so the argument
                // must be an ActivityResult2.
                val result = p1 as ActivityResult2
                val view = receiver as UserProfileView
                // The update handler gets every result first, whatever its request code, and is
                // skipped when null.
                view.userUpdateHandler?.onActivityResult2(
                    result.requestCode,
                    result.resultCode,
                    result.data
                )
                // 203 is the request code of the crop screen
                if (result.resultCode == Activity.RESULT_OK && result.requestCode == 203) {
                    // Only an OK result from request 203 is unpacked, and a null crop result or
                    // null URI leaves the view model unchanged.
                    val cropResult = CropImage.getActivityResult(result.data)
                    if (cropResult != null) {
                        val uri = cropResult.uri
                        if (uri != null) {
                            // The view model receives the cropped image's encoded path string.
                            view.viewModel(uri.encodedPath!!)
                        }
                    }
                }
                // The platform service gets each result last, after any crop handling, and
                // receives no result code.
                view.platformService?.onActivityResult(result.requestCode, result.data)
                return Unit
            }
        }
    }
}
