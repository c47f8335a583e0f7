package androidx.work.impl

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.exifinterface.media.ExifInterface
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

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.time.AbstractLongTimeSource

import app.mvi.ChanViewAction as Chan
import app.mvi.Channel2 as ChanImpl
import app.mvi.StateDatabase as JsonSerializer

import app.compose.layout.HostComponent

import app.compose.alert.AppComposeAlertView as BaseDialogView

import ua.com.soltetec.ClientApplication
import ua.com.soltetec.client.R
import ua.com.soltetec.components.MainView
import ua.com.soltetec.components.auth.confirm.ConfirmPhoneComponent
import ua.com.soltetec.components.auth.confirm.ConfirmPhoneView
import ua.com.soltetec.components.auth.confirm.call.ConfirmPhoneByCallComponent
import ua.com.soltetec.components.auth.confirm.call.ConfirmPhoneByCallView
import ua.com.soltetec.components.auth.confirm.sms.ConfirmPhoneBySmsComponent
import ua.com.soltetec.components.auth.confirm.telegram.ConfirmPhoneByTelegramView
import ua.com.soltetec.components.auth.info.name.RequestNameView
import ua.com.soltetec.components.common.alert.phones.TeltaRixView
import ua.com.soltetec.components.common.alert.picker.date.AlertDatePickerView
import ua.com.soltetec.components.common.amount.EnterAmountView
import ua.com.soltetec.components.donation.payment.SelectPaymentView
import ua.com.soltetec.components.menu.MenuView
import ua.com.soltetec.components.menu.discount.DiscountView
import ua.com.soltetec.components.menu.payment.PaymentComponent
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

import app.ui.actions.ReloadAction

/**
 * Deferred initializers and view binding lookups, selected by [action].
 */
class ViewActionFunction(
    val target: Any?,
    val action: Int
) : () -> Any? {

    /**
     * Each branch casts target to the type it expects, and a mismatch throws ClassCastException.
     * Any action other than 0 to 28 is treated as PaymentComponent. The result is a computed
     * value, a view binding, or Unit for the branches that only act.
     */
    override fun invoke(): Any? {
        return when (action) {
            0 -> WorkContinuationImpl.a(target as WorkContinuationImpl)
            1 -> WorkManagerImpl.a(target as WorkManagerImpl)
            2 -> (target as PreferenceUtils).getLastCancelAllTimeMillis()
            // The memory cache limit is 20% by default and 15% on a low-RAM device. If the
            // ActivityManager lookup fails, including a null service making !! throw, the
            // exception is dropped and 20% is kept.
            3 -> {
                val options = target as d.q_2
                val builder = m.c()
                val context = options.a as Context
                var percent = 0.2
                try {
                    val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                    if (activityManager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }
                // Both fixed fractions lie inside [0.0, 1.0], so this check only fails if they are
                // changed to something outside that range.
                if (!(0.0 <= percent) || !(percent <= 1.0)) {
                    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
                }
                builder.a = m.b(percent, context)
                val weakCache = m.l_2()
                // builder.a was assigned just above, so this throws only when m.b returned null.
                val sizeFactory = builder.a ?: throw IllegalStateException("maxSizeBytesFactory == null")
                val maxSize = (sizeFactory.invoke() as Number).toLong()
                // A positive size selects m.j_2 with that limit; zero or a negative size selects
                // m.a_2. Both receive weakCache, which is also passed to m.g_2.
                val strongCache: m.m_2 = if (maxSize > 0L) m.j_2(maxSize, weakCache) else m.a_2(weakCache)
                m.g_2(strongCache, weakCache)
            }
            // The image source is decoded in up to three reads. Each read before the last goes
            // through its own peek().u0() stream, and only the final decode reads bufferedSource
            // itself. After every read exceptionCatcher.b is checked and thrown if it was set, so
            // a stream error is not hidden behind a null result.
            4 -> {
                val decoder = target as g.e_2
                val options = BitmapFactory.Options()
                val source: qh.m_2 = decoder.a.source()
                val exceptionCatcher = g.b(source)
                val bufferedSource: qh.h0_2 = zc.b.d(exceptionCatcher)
                // This is the bounds-only pass: BitmapFactory fills outWidth, outHeight,
                // outMimeType and outConfig without allocating pixels. Everything below that sizes
                // or configures the decode depends on these values.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(bufferedSource.peek().u0(), null, options)
                // If the bounds pass recorded an exception, it is thrown before anything is
                // derived from options, which hold no usable values in that case.
                val boundsException = exceptionCatcher.b as Exception?
                if (boundsException != null) {
                    throw boundsException
                }
                // Reset so that the second decodeStream returns pixels. Left true, it would return
                // null and end in the IllegalStateException below.
                options.inJustDecodeBounds = false
                val paint: Paint = g.q_2.a
                val outMimeType = options.outMimeType
                // Orientation is read from EXIF unless (decoder.d as g.o_2).c is 1 and the MIME
                // type is none of JPEG, WebP, HEIC or HEIF. In that case g.m_2.c is used as it
                // stands, and a null outMimeType counts as not matching. Of the result, a is used
                // as the flip flag and b as the rotation in degrees.
                val exifData: g.m_2 =
                    if ((decoder.d as g.o_2).c == 1 && !(outMimeType != null && (outMimeType == "image/jpeg"
                                || outMimeType == "image/webp"
                                || outMimeType == "image/heic"
                                || outMimeType == "image/heif"))
                    ) {
                        g.m_2.c
                    } else {
                        val bitsPerSample = ExifInterface.BITS_PER_SAMPLE_RGB
                        val exifStream = bufferedSource.peek().u0()
                        val exifInterface = ExifInterface(g.n_2(exifStream))
                        val flipped = exifInterface.isFlipped
                        val rotationDegrees = exifInterface.rotationDegrees
                        g.m_2(flipped, rotationDegrees)
                    }
                // An exception recorded during the EXIF read is thrown here, before any decode
                // option is set.
                val exifException = exceptionCatcher.b as Exception?
                if (exifException != null) {
                    throw exifException
                }
                // An immutable bitmap is requested. A flip or rotation is drawn into a new bitmap
                // below rather than applied in place.
                options.inMutable = false
                val colorSpaceKey = q.l_2.d
                val decodeOptions: q.q_2 = decoder.b
                // The preferred color space is set only when the options hold one; otherwise
                // BitmapFactory's default stays.
                if (va.g_2.i(decodeOptions, colorSpaceKey) as ColorSpace? != null) {
                    options.inPreferredColorSpace = va.g_2.i(decodeOptions, colorSpaceKey) as ColorSpace?
                }
                // The value under q.l_2.e must be a non-null Boolean, or the cast throws.
                options.inPremultiplied = va.g_2.i(decodeOptions, q.l_2.e) as Boolean
                var config = va.g_2.i(decodeOptions, q.l_2.c) as Bitmap.Config?
                val rotation = exifData.b
                val isFlipped = exifData.a
                // A flipped or rotated image is redrawn onto a software Canvas further down, and
                // that Canvas cannot draw a HARDWARE bitmap. So HARDWARE, or an unset config, is
                // replaced by ARGB_8888 whenever a transform will follow.
                if ((isFlipped || rotation > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // When the option under q.l_2.i is set, an ARGB_8888 JPEG is decoded as RGB_565.
                // JPEG carries no alpha, and RGB_565 takes 2 bytes per pixel instead of 4. The
                // value must be a non-null Boolean, or the cast throws.
                if (va.g_2.i(decodeOptions, q.l_2.i) as Boolean
                    && config == Bitmap.Config.ARGB_8888
                    && options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                val outConfig = options.outConfig
                val rgbaF16 = Bitmap.Config.RGBA_F16
                // A source whose outConfig is RGBA_F16 keeps that config unless HARDWARE was
                // requested, so its wider range is not reduced to the chosen config.
                options.inPreferredConfig =
                    if (outConfig == rgbaF16 && config != Bitmap.Config.HARDWARE) rgbaF16 else config
                val outWidth = options.outWidth
                // Sampling and scaling need both dimensions. When the bounds pass could not read
                // them, leaving 0 or -1, the image is decoded at full size.
                if (outWidth > 0 && options.outHeight > 0) {
                    val outHeight = options.outHeight
                    // For 90 and 270 degree rotations width and height are swapped, so the target
                    // size is matched against the image as it will be shown. Example: a stored
                    // 4000x3000 image rotated 90 is measured as 3000x4000.
                    val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                    val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                    val sizeExtra = va.g_2.i(decodeOptions, q.k_2.a) as r.h_2
                    val size: r.h_2 = decodeOptions.b
                    val scale: r.g_2 = decodeOptions.c
                    val dstSize = dd.g_2.a(srcWidth, srcHeight, size, scale, sizeExtra)
                    // dd.g_2.a returns both target dimensions packed into one Long, with the width
                    // in the high 32 bits and the height in the low 32 bits. Example: 1000 wide by
                    // 500 high is (1000L shl 32) or 500, which unpacks back to 1000 and 500.
                    val dstWidth = (dstSize shr 32).toInt()
                    val dstHeight = (dstSize and 0xffffffffL).toInt()
                    // Integer division followed by highestOneBit gives the largest power of two
                    // not above the ratio. A source smaller than the target gives a ratio of 0,
                    // which stays 0 here and is raised to 1 below. dstWidth and dstHeight must not
                    // be 0, or the division throws ArithmeticException. Example: 4000x3000 toward
                    // 1000x500 gives highestOneBit(4) = 4 and highestOneBit(6) = 4.
                    val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                    val scaleMapping = g.j_2.`$EnumSwitchMapping$0`
                    // Scale mapping 1 takes the smaller of the two samples and mapping 2 the
                    // larger.
                    val sample = when (scaleMapping[scale.ordinal]) {
                        1 -> min(widthSample, heightSample)
                        2 -> max(widthSample, heightSample)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Values below 1 are raised to 1, so a source smaller than the target is
                    // decoded without subsampling and is not counted as sampled below.
                    options.inSampleSize = sample.coerceAtLeast(1)
                    val sampleSize = options.inSampleSize.toDouble()
                    // This is the factor still left after sampling: the decoded size is src /
                    // sample, and dst divided by that is what remains to apply. Example: 4000x3000
                    // with sample 4 decodes to 1000x750, and against 1000x500 that leaves 1.0 and
                    // about 0.667. Mapping 1 takes the larger of these (1.0) and mapping 2 the
                    // smaller (0.667), which is the opposite of the choice made for the sample.
                    val widthScale = dstWidth / (srcWidth / sampleSize)
                    val heightScale = dstHeight / (srcHeight / sampleSize)
                    var scaleFactor = when (scaleMapping[scale.ordinal]) {
                        1 -> max(widthScale, heightScale)
                        2 -> min(widthScale, heightScale)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Only INEXACT precision caps the factor at 1.0; any other
                    // precision uses it unchanged.
                    if (decodeOptions.d == r.d_2.INEXACT) {
                        scaleFactor = scaleFactor.coerceAtMost(1.0)
                    }
                    // An exact 1.0 leaves inScaled false, so no density scaling is applied and the
                    // densities are left untouched.
                    options.inScaled = scaleFactor != 1.0
                    if (options.inScaled) {
                        // BitmapFactory scales by inTargetDensity / inDensity. One side is pinned
                        // at Integer.MAX_VALUE and the other is derived from it, so the ratio
                        // keeps fine precision and neither value leaves Int range. For scaleFactor
                        // above 1 the divided value shrinks. For scaleFactor below 1 the
                        // multiplied value stays under the maximum. Example: 0.5 gives inDensity
                        // 2147483647 and inTargetDensity 1073741824, rounded from 1073741823.5.
                        if (scaleFactor > 1.0) {
                            options.inDensity = (Integer.MAX_VALUE / scaleFactor).roundToInt()
                            options.inTargetDensity = Integer.MAX_VALUE
                        } else {
                            options.inDensity = Integer.MAX_VALUE
                            options.inTargetDensity = (Integer.MAX_VALUE * scaleFactor).roundToInt()
                        }
                    }
                } else {
                    // Without known bounds nothing is sampled or scaled, so isSampled below is
                    // false.
                    options.inSampleSize = 1
                    options.inScaled = false
                }
                // This is the only read that does not go through peek(), and use closes
                // bufferedSource afterwards, also when decoding throws.
                val decoded: Bitmap? = bufferedSource.use {
                    BitmapFactory.decodeStream(it.u0(), null, options)
                }
                // An exception recorded during the decode takes precedence over the null-bitmap
                // error below.
                val decodeException = exceptionCatcher.b as Exception?
                if (decodeException != null) {
                    throw decodeException
                }
                // BitmapFactory returns null rather than throwing when it cannot decode the data.
                var bitmap: Bitmap = decoded
                    ?: throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                val context = decodeOptions.a
                // With inScaled the decoded bitmap takes its density from inTargetDensity, which
                // can be Integer.MAX_VALUE here. Setting it to the display densityDpi, which is
                // also the density of the resources given to the BitmapDrawable, makes the
                // drawable show the bitmap at its pixel size.
                bitmap.density = context.resources.displayMetrics.densityDpi
                // The flip is applied first and the rotation after it, both about the bitmap
                // center.
                if (isFlipped || rotation > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val width = bitmap.width.toFloat()
                    val height = bitmap.height.toFloat()
                    val bounds = RectF(0.0f, 0.0f, width, height)
                    // Rotating about the center of a non-square bitmap moves it partly off the
                    // origin, so the mapped bounds are shifted back to 0,0. Example: 400x300
                    // rotated 90 about (200,150) maps to left 50, top -50, so the matrix is
                    // translated by (-50, 50) to fill the 300x400 output.
                    matrix.mapRect(bounds)
                    val left = bounds.left
                    if (left != 0.0f || bounds.top != 0.0f) {
                        matrix.postTranslate(-left, -bounds.top)
                    }
                    // The output bitmap swaps width and height for 90 and 270 degrees. A null
                    // config on the decoded bitmap falls back to ARGB_8888.
                    val transformed: Bitmap = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(
                            bitmap.width,
                            bitmap.height,
                            bitmap.config ?: Bitmap.Config.ARGB_8888
                        )
                    } else {
                        Bitmap.createBitmap(
                            bitmap.height,
                            bitmap.width,
                            bitmap.config ?: Bitmap.Config.ARGB_8888
                        )
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, g.q_2.a)
                    // The decoded bitmap is recycled once it has been drawn, and only transformed
                    // is kept and returned.
                    bitmap.recycle()
                    bitmap = transformed
                }
                val resources = context.resources
                val image = va.m_2.d(BitmapDrawable(resources, bitmap))
                // True when the result's pixel size differs from the source through inSampleSize
                // or density scaling.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                g.i_2(image, isSampled)
            }
            // Read anew on every invoke; nothing is cached in this class.
            5 -> (target as d.a0_2).a.d.value
            6 -> ZohoLiveChat.FAQ.b(target as String)
            7 -> AbstractLongTimeSource.a(target as AbstractLongTimeSource)
            // Storage gets a JsonSerializer whose builder has SealedTypeAdapterFactory registered
            // for AuthType and News.Content and LocalDateAdapter for LocalDate.
            8 -> {
                val application = target as ClientApplication
                val instance = ClientApplication.instance
                val builder = com.google.gson.GsonBuilder().apply {
                    registerTypeAdapterFactory(SealedTypeAdapterFactory(AuthType::class))
                    registerTypeAdapterFactory(SealedTypeAdapterFactory(News.Content::class))
                    registerTypeAdapter(LocalDate::class.java, LocalDateAdapter())
                }
                val serializer = JsonSerializer(application, builder)
                val rootComponentBuilder = RootComponentBuilder()
                Storage(serializer, rootComponentBuilder)
            }
            // Views are looked up in a fixed order, and missingId is set just before each lookup,
            // so the NullPointerException names the first absent ID. mapOptionsLayout must exist
            // even though MainViewBinding does not receive it.
            9 -> {
                val view = target as MainView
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
                // Reached only when a lookup returned null; missingId then holds that view's ID.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            10 -> ConfirmPhoneComponent.lazyValue(target as ConfirmPhoneComponent)
            11 -> {
                // Same lookup order rule as above. All four views must exist and all are passed to
                // ConfirmPhoneViewBinding.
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
                                return ConfirmPhoneViewBinding(view, btnBack, confirmByAnotherWay, buttonConfirm, content)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            12 -> ConfirmPhoneByCallComponent.lazyValue(target as ConfirmPhoneByCallComponent)
            // callAnimation, callState, calling_failed and phoneTitle must exist, but
            // ConfirmPhoneByCallViewBinding does not receive them.
            13 -> {
                val view = target as ConfirmPhoneByCallView
                var missingId = R.id.call_again
                val callAgain = ViewBindings.findChildViewById<AppButton>(view, R.id.call_again)
                if (callAgain != null) {
                    missingId = R.id.callAnimation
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
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            14 -> ConfirmPhoneBySmsComponent.lazyValue(target as ConfirmPhoneBySmsComponent)
            // phone must exist, but ConfirmPhoneByTelegramViewBinding does not receive it.
            15 -> {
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
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.phone) != null) {
                                return ConfirmPhoneByTelegramViewBinding(view, codeEditText, codeEditTextLayout, header)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            16 -> {
                // Sends ReloadAction, as the retry button does, and returns Unit.
                // chanViewAction must be a ChanImpl, or the cast throws.
                val countriesView = target as CountriesView
                val companion = CountriesView.Companion
                val chanViewAction: Chan<Any> = countriesView.chanViewAction
                (chanViewAction as ChanImpl<Any>).update(ReloadAction())
                Unit
            }
            17 -> {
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
                                return RequestNameViewBinding(view, btnAddName, btnBack, etxtName, etxtNameLayout)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            18 -> {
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
                                val outside = ViewBindings.findChildViewById<View>(view, R.id.outside)
                                if (outside != null) {
                                    missingId = R.id.support_phones
                                    val supportPhones = ViewBindings.findChildViewById<LinearLayout>(view, R.id.support_phones)
                                    if (supportPhones != null) {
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
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            19 -> {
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
                                val pnlOutside = ViewBindings.findChildViewById<View>(view, R.id.pnlOutside)
                                if (pnlOutside != null) {
                                    missingId = R.id.title
                                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                                    if (title != null) {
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
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // The reported ID is the first one in this order that is absent, starting from
            // amount_input and ending with plus_btn.
            20 -> {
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
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            21 -> {
                // Dismisses the dialog and returns Unit. Actions 22 and 28 do the same for their
                // own DialogView types.
                val dialog: BaseDialogView = target as app.base.GamePredictionAlertView
                val companion = app.base.GamePredictionAlertView.Companion
                dialog.dismiss()
                Unit
            }
            22 -> {
                val dialog: BaseDialogView = target as app.base2.GamePrizeAlertView
                val companion = app.base2.GamePrizeAlertView.Companion
                dialog.dismiss()
                Unit
            }
            // The size is read when invoke runs, so it reflects the list at that moment.
            23 -> (target as StoriesViewModel).stories.size
            24 -> HostComponent.lazyValue(target as HostComponent)
            25 -> {
                // addCard is wrapped in PaymentLabelBinding as soon as it is found. cardsDivider
                // must be a FrameLayout, or the cast throws ClassCastException instead of the
                // missing-view error.
                val view = target as SelectPaymentView
                var missingId = R.id.addCard
                val addCard = ViewBindings.findChildViewById<View>(view, R.id.addCard)
                if (addCard != null) {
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
                                val dividerBinding = ScrollAwareBinding(cardsDivider as FrameLayout, 1)
                                missingId = R.id.scrollContainer
                                val scrollContainer = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.scrollContainer)
                                if (scrollContainer != null) {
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
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Each menu item view is wrapped in MenuItemBinding as soon as it is found. pnlItems
            // and profile must exist, but MenuViewBinding does not receive them. pnlHeader must be
            // a FrameLayout, or the cast below throws.
            26 -> {
                val view = target as MenuView
                var missingId = R.id.become_driver_btn
                val becomeDriverBtn = ViewBindings.findChildViewById<AppButton>(view, R.id.become_driver_btn)
                if (becomeDriverBtn != null) {
                    missingId = R.id.become_driver_layout
                    val becomeDriverLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.become_driver_layout)
                    if (becomeDriverLayout != null) {
                        missingId = R.id.btnCreateNewOrder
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
                                                                            val orderItemIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.orderItemIcon)
                                                                            if (orderItemIcon != null) {
                                                                                missingId = R.id.orderItemTitleTxt
                                                                                val orderItemTitleTxt = ViewBindings.findChildViewById<TextView>(view, R.id.orderItemTitleTxt)
                                                                                if (orderItemTitleTxt != null) {
                                                                                    missingId = R.id.pnlHeader
                                                                                    val pnlHeader = ViewBindings.findChildViewById<View>(view, R.id.pnlHeader)
                                                                                    if (pnlHeader != null) {
                                                                                        // Views of the header are looked up inside pnlHeader and reported with its resources.
                                                                                        var headerMissingId = R.id.btnLogin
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
                                                                                                                val header = MenuHeaderBinding(
                                                                                                                    pnlHeader as FrameLayout,
                                                                                                                    btnLogin,
                                                                                                                    pnlUserInfo,
                                                                                                                    txtCoins,
                                                                                                                    txtRating,
                                                                                                                    txtUserName,
                                                                                                                    userAvatar
                                                                                                                )
                                                                                                                missingId = R.id.pnlItems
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
                                                                                                                // After the header has been bound, a missing
                                                                                                                // pnlItems, pnlOrders, profile or statsForYear is
                                                                                                                // reported here through missingId.
                                                                                                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                        // The ID comes from headerMissingId, so it names a
                                                                                        // view inside the header rather than the last
                                                                                        // missingId.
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
                // Reached when a view outside the header is missing before pnlHeader has been
                // bound.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            27 -> {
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
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            28 -> {
                val dialog: BaseDialogView = target as app.ui.banner.LoyaltyProgramTaskAlert
                val companion = app.ui.banner.LoyaltyProgramTaskAlert.Companion
                dialog.dismiss()
                Unit
            }
            else -> PaymentComponent.lazyValue(target as PaymentComponent)
        }
    }
}
