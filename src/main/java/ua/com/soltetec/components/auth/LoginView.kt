/*
 * Login screen that holds the phone submit button, the Facebook and Google sign-in buttons, a
 * terms text with a clickable link, and Compose content. onFinishInflate wires the click listeners
 * and builds the terms text. It also registers a CoroutineLauncher listener whose isOpen flag
 * switches login mode. onResume and onPause attach and detach a second such listener, which shows
 * or hides the social block. Pending flags, set when a sign-in starts, decide which provider
 * handleLoginResult forwards an activity result to. bindViewModel copies a LoginState into Compose
 * state and into button visibility and enablement.
 */
package ua.com.soltetec.components.auth

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.view.isVisible
import app.mvi.ChanViewAction
import display.StatusBarUtils
import databinding.LoginBinding
import app.core3.ActivityResult2
import app.core3.ModelMapper
import flow.AppFlowView
import app.core2.FacebookLoginLauncher
import kotlin.jvm.JvmOverloads
import app.ui.CoroutineLauncher
import app.lifecycle.TargetActivityWatcher
import app.lifecycle.WeakLayoutListener
import app.auth.ContentLambda
import app.auth.LinkSpan
import app.auth.LoginEvent
import app.auth.LoginState
import app.auth.LoginViewClickListener
import app.auth.LoginViewSupplier
import app.auth.OnSocialBack
import app.auth.ViewActionEmitter
import app.services.MobileServices
import app.storage2.AppUtils
import googleauth.AccountListener
import googleauth.GoogleAuthHelper
import ua.com.soltetec.client.R
import ua.com.soltetec.ui.kit.AppBar
import views.ViewUtils

class LoginView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int = 0
) : AppBar(context, attrs, defStyleAttr), AppFlowView {

  companion object {
    @JvmStatic
    fun applyLoginMode(view: LoginView, activity: Activity, isActive: Boolean) {
      // While active, a tap on the view hides the soft keyboard, and the social block and terms
      // are hidden with alpha 0, so the fade-in in the other branch starts from transparent.
      if (isActive) {
        view.setOnClickListener { AppUtils.hideSoftKeyboard(activity) }
        run {
          view.binding.socialLayout.visibility = View.GONE
          view.binding.socialLayout.alpha = 0.0f
          view.binding.termsOfServiceTextView.visibility = View.GONE
          view.binding.termsOfServiceTextView.alpha = 0.0f
        }
      } else {
        view.setOnClickListener(null)
        // Each view is made visible first and then animated from its current alpha up to 1.
        val viewAnimator = view.binding.socialLayout.animate()
        run {
          view.binding.socialLayout.visibility = View.VISIBLE
          viewAnimator.alpha(1.0f)
          viewAnimator.start()
        }
        val translateAnimator = view.binding.termsOfServiceTextView.animate()
        run {
          view.binding.termsOfServiceTextView.visibility = View.VISIBLE
          translateAnimator.alpha(1.0f)
          translateAnimator.start()
        }
      }
    }

    @JvmStatic
    fun startFacebookLogin(view: LoginView) {
      // Set before launching so that handleLoginResult forwards the next activity result to the
      // Facebook launcher.
      view.facebookLoginPending = true
      val activity = ViewUtils.requireActivity(view)
      FacebookLoginLauncher.logIn(activity)
    }

    // the social block and the terms are shown only while the listener reports false
    @JvmStatic
    fun setSocialLayoutVisible(view: LoginView, hide: Boolean) {
      view.binding.socialLayout.visibility = if (!hide) View.VISIBLE else View.GONE
      view.binding.termsOfServiceTextView.visibility = if (!hide) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun startGoogleSignIn(view: LoginView) {
      // The flag is set even when googleSignIn is null; handleLoginResult then only clears it,
      // because the forward goes through a safe call.
      view.googleLoginPending = true
      view.googleSignIn?.signIn(
        ViewUtils.requireActivity(view),
        view.context.getString(R.string.google_client_id),
        view.listenerGoogle
      )
    }
  }

  /**
   * Created lazily on first use, so the companion helpers and onFinishInflate share one binding.
   */
  private val binding: LoginBinding by lazy { LoginViewSupplier(this, 0).invoke() as LoginBinding }

  lateinit var chanViewAction: ChanViewAction<Any>
  lateinit var userAgreementUrl: String

  private var lifecycleSubscription: WeakLayoutListener? = null

  // login dependencies
  private val loginFacebook: FacebookLoginLauncher by lazy { LoginViewSupplier(this, 2).invoke() as FacebookLoginLauncher }
  /**
   * Null when MobileServices returns no helper; every Google call goes through a safe call, and
   * bindViewModel hides the Google button in that case.
   */
  private val googleSignIn: GoogleAuthHelper? by lazy { MobileServices.getPushService() }
  /**
   * Both flags stay true from the start of a sign-in until handleLoginResult receives a result.
   */
  private var facebookLoginPending = false
  private var googleLoginPending = false

  @JvmField
  internal val loginSource = ViewActionEmitter(this, 0)

  override fun isFlowEnabled(): Boolean = true
  override fun isDrawerEnabled(): Boolean = true
  override fun canDismiss(): Boolean = true
  override fun getStatusBarHeight(context: Context): Int {
    return StatusBarUtils.statusBarHeight(context)
  }

  /**
   * Backed by Compose snapshot state, so composables that read these values recompose whenever
   * they are assigned.
   */
  internal var viewModel: LoginState by mutableStateOf(LoginState())
  internal var viewOnResume: Boolean by mutableStateOf(false)

  private val listenerGoogle: AccountListener by lazy { LoginViewSupplier(this, 1).invoke() as AccountListener }

  override fun onCreate() {

  }

  override fun onDestroy() {

  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    val activity = ViewUtils.findActivity(this)
    // The bottom padding equals the navigation bar height and is 0 when the view has no host
    // activity; the other sides keep their current padding.
    val baseContentPaddingTop = if (activity == null) 0 else AppUtils.getNavigationBarHeight(activity)
    setPadding(paddingLeft, paddingTop, paddingRight, baseContentPaddingTop)
    setExpanded2(false, false)
    setLocked(true)
    binding.btnAction.setOnClickListener(LoginViewClickListener(this, 0))
    binding.btnSubmit.setOnClickListener(LoginViewClickListener(this, 1))
    binding.btnLoginFacebook.setOnClickListener(LoginViewClickListener(this, 2))
    binding.btnLoginGoogle.setOnClickListener(LoginViewClickListener(this, 3))
    binding.composeView.setContent(
      composableLambdaInstance(-593615789, true, ContentLambda(this, 0)) as @Composable () -> Unit
    )
    // The template gets the terms phrase inserted, then is split around it into prefix, link and
    // suffix. Example: "Accept the Terms here" splits into "Accept the ", "Terms" and " here".
    val termsLocalText = context.getString(R.string.ui_auth_register_terms1New, context.getString(R.string.ui_auth_register_terms2))
    val termsAgreementPattern = context.getString(R.string.ui_auth_register_terms2)
    val termsTextFirstPart = SpannableStringBuilder(termsLocalText.substringBefore(termsAgreementPattern))
    val termsLinkText = SpannableStringBuilder(context.getString(R.string.ui_auth_register_terms2))
    val termsLocalTextSuffix =
      SpannableStringBuilder(termsLocalText.substringAfter(context.getString(R.string.ui_auth_register_terms2)))
    // The span covers the whole link text; LinkMovementMethod makes it clickable, and the
    // transparent highlight hides the colour shown on press.
    termsLinkText.setSpan(LinkSpan(this, 0), 0, termsLinkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    binding.termsOfServiceTextView.text = termsTextFirstPart.append(termsLinkText).append(termsLocalTextSuffix)
    binding.termsOfServiceTextView.movementMethod = LinkMovementMethod.getInstance()
    binding.termsOfServiceTextView.setHighlightColor(Color.TRANSPARENT)
    // Stays disabled until bindViewModel receives a valid phone number.
    binding.btnSubmit.isEnabled = false
    val activityCompat = ViewUtils.findActivity(this)
    if (activityCompat != null) {
      val layoutListener = CoroutineLauncher.register(activityCompat) { isOpen: Boolean ->
        applyLoginMode(this, activityCompat, isOpen)
      }
      // The watcher holds both the listener and the activity and is registered for the
      // application's activity lifecycle callbacks.
      val activityWatcher = TargetActivityWatcher(layoutListener, activityCompat)
      activityCompat.application.registerActivityLifecycleCallbacks(activityWatcher)
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    val activity = ViewUtils.findActivity(this)
    if (activity != null) {
      // Added on attach and removed on detach for the same host activity.
      googleSignIn?.addListener(activity)
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    if (googleSignIn != null) {
      googleSignIn?.removeListener(ViewUtils.requireActivity(this))
    }
  }

  override fun onPause() {
    viewOnResume = false
    // Detaching and clearing the subscription lets onResume register a fresh one, so at most one
    // exists at a time.
    val lifecycleUnsubscribe = this.lifecycleSubscription
    if (lifecycleUnsubscribe != null) {
      lifecycleUnsubscribe.detach()
      this.lifecycleSubscription = null
    }
  }

  override fun onResume() {
    viewOnResume = true
    if (this.lifecycleSubscription == null) {
      val activity = ViewUtils.requireActivity(this)
      this.lifecycleSubscription = CoroutineLauncher.register(activity) { isOpen: Boolean ->
        setSocialLayoutVisible(this, isOpen)
      }
    }
  }

  override fun onBack(): Boolean {
    // Emits ModelMapper(17) on the action channel and returns true, so the back press counts as
    // handled.
    chanViewAction.update(ModelMapper(17))
    return true
  }

  fun handleLoginResult(result: ActivityResult2) {
    // Each flag is cleared after forwarding; if both are set, the same result is passed to both
    // providers.
    if (facebookLoginPending) {
      loginFacebook.onActivityResult2(result.requestCode, result.resultCode, result.data)
      facebookLoginPending = false
    }
    if (googleLoginPending) {
      googleSignIn?.onActivityResult(result.requestCode, result.data)
      googleLoginPending = false
    }
  }

  fun handleLoginAction(action: LoginEvent) {
    when (action) {
      is OnSocialBack -> {
        // A social back event clears the Facebook express login and signs out of Google.
        FacebookLoginLauncher.clearExpressLogin()
        googleSignIn?.signOut(ViewUtils.requireActivity(this), context.getString(R.string.google_client_id))
      }
    }
  }

  fun bindViewModel(viewModel: LoginState) {
    this.viewModel = viewModel
    setProgressVisible(viewModel.isLoading)
    binding.btnSubmit.isEnabled = viewModel.phone.isValid()
    binding.btnLoginFacebook.isVisible = viewModel.isFacebookEnabled
    // The Google button also needs a non-null googleSignIn; the "or" text is computed after both
    // buttons are set and shows when either one is visible.
    binding.btnLoginGoogle.isVisible = viewModel.isGoogleEnabled && googleSignIn != null
    binding.orSocialText.isVisible = binding.btnLoginGoogle.isVisible || binding.btnLoginFacebook.isVisible
  }
}
