/*
 * Shows the chat screen in Compose and connects it to the camera and gallery. Screen state sits in
 * Compose MutableState, so updateViewModel and uiState writes redraw the content.
 * launchImagePicker starts the camera with request code 1 or the gallery with request code 2.
 * onActivityResult turns the returned picture into a cached ChatImage and sends
 * OnSendImageSelected through actionDispatcher. Back presses and pause/resume also go out as
 * actions through actionDispatcher.
 */
package chat.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import android.util.Size
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import analytics.AnalyticsTracker
import app.compose.alert.LifecycleComposeView
import app.core3.ActivityResult2
import app.mvi.ChanViewAction
import app.session2.ExifOrientation
import app.trips.ui.DispatchLambda
import app.util.AlertLayout
import views.ViewUtils
import app.widgets.ActivityHost
import java.io.File
import java.io.FileOutputStream
import kotlin.NoWhenBranchMatchedException
import ua.com.soltetec.models.order.chat.ChatMessage

class ChatView(context: Context) : LifecycleComposeView(context), ActivityHost {

    lateinit var chanViewAction: ChanViewAction<Any>

    /**
     * Backed by viewModelState, so every assignment causes the composables that read it to
     * recompose.
     */
    private var viewModel: ChatViewState
        get() = viewModelState.value
        set(value) {
            viewModelState.value = value
        }

    private val viewModelState: MutableState<ChatViewState> = mutableStateOf<ChatViewState>(
        value = ChatViewState())

    /**
     * The error item on screen; onBack clears it back to ErrorMessageItem.EMPTY before any back
     * action is sent.
     */
    @JvmField
    val uiState: MutableState<ErrorMessageItem> =
        mutableStateOf<ErrorMessageItem>(value = ErrorMessageItem.EMPTY)

    companion object {
        @JvmField
        val composables = ChatViewComposables

        // Lets code outside the class read the private viewModel.
        fun viewModelOf(view : ChatView): ChatViewState {
            return view.viewModel
        }
    }

    @Composable
    override fun Content() {
        AlertLayout { ChatViewLambda(this, 1).content(currentComposer, 0) }
    }

    /**
     * Every action this view produces, whether images, back or subscription changes, goes through
     * this single dispatcher.
     */
    @JvmField
    val actionDispatcher = DispatchLambda(this, 9)

    /**
     * The camera writes its photo to a fixed file name, so each capture overwrites the last one
     * and onActivityResult can find the file again. The result is Uri.EMPTY when there is no
     * external cache directory, and callers check for it.
     */
    private fun getCameraOutputFileUri(): Uri {
        val dir = context.externalCacheDir
        if (dir == null)
            return Uri.EMPTY
        val imageFile = File(dir.path, "ChatCameraImage.jpeg")
        // The authority string must match a FileProvider declared for the app, or getUriForFile
        // throws.
        return FileProvider.getUriForFile(
            ViewUtils.requireActivity(this).applicationContext,
            "ua.com.soltetec.client.genericFileProvider", imageFile
        )
    }

    /**
     * Copies the image into a timestamped cache file so earlier images stay intact. Returns
     * ChatImage.EMPTY when there is no external cache or the image cannot be decoded.
     */
    fun createChatImage(uri: Uri): ChatMessage.ChatImage {
        var image: ChatMessage.ChatImage = ChatMessage.ChatImage.EMPTY
        val dir = context.externalCacheDir
        if (dir != null) {
            val imageFile = File(dir, "ChatImage_${System.currentTimeMillis()}.jpeg")
            // The timestamp in the name keeps each image in its own file, for example
            // ChatImage_1700000000000.jpeg.
            imageFile.createNewFile()
            val inputStream = context.contentResolver.openInputStream(uri)
            val size = inputStream.use {
                // This return leaves the whole function, and `use` still closes the input stream
                // on the way out.
                val bitmap = BitmapFactory.decodeStream(inputStream) ?: return ChatMessage.ChatImage.EMPTY
                val rotation = ExifOrientation.getRotationDegrees(context, uri)
                val rotatedBitmap = if (rotation != 0) {
                    val matrix = Matrix()
                    matrix.postRotate(rotation.toFloat())
                    // Draws a rotated copy, so a 90-degree turn of a 4000x3000 bitmap gives
                    // 3000x4000, and the stored size is the size after rotation.
                    val result = Bitmap.createBitmap(
                        bitmap,
                        0,
                        0,
                        bitmap.width,
                        bitmap.height,
                        matrix,
                        true
                    )
                    // The original is freed only after the rotated copy exists, because
                    // createBitmap reads from it.
                    bitmap.recycle()
                    result
                } else {
                    bitmap
                }
                // Width and height are read here, before the bitmap is recycled below.
                val imageSize = Size(rotatedBitmap.width, rotatedBitmap.height)
                FileOutputStream(imageFile).use { out ->
                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out)
                }
                rotatedBitmap.recycle()
                imageSize
            }
            val imageUri = Uri.fromFile(imageFile).toString()
            image = ChatMessage.ChatImage.fromLocalFile(imageUri, size)
        }
        return image
    }

    fun onActivityResult(result: ActivityResult2) {
        // Request code 1 is the camera started in launchImagePicker.
        if (result.requestCode == 1) {
            var cameraPhoto : Uri? = null
            if (result.resultCode == Activity.RESULT_OK){
                // The camera wrote to EXTRA_OUTPUT, so the photo is read from the same fixed path
                // and not from the result intent.
                val photo = getCameraOutputFileUri()
                if (photo != Uri.EMPTY)
                    cameraPhoto = photo
                if (cameraPhoto != null){
                    val image = createChatImage(cameraPhoto)
                    actionDispatcher.invoke(OnSendImageSelected(image))
                }
            } else if (result.resultCode == Activity.RESULT_CANCELED) {
                AnalyticsTracker.logEvent("chat_camera_exit_click")
            }
        } else if ((result.requestCode == 2) && (result.resultCode == Activity.RESULT_OK)){
            val data = result.data
            if (data != null) {
                val imagePhotoUri = data.data
                if (imagePhotoUri != null){
                    val image = createChatImage(imagePhotoUri)
                    actionDispatcher(OnSendImageSelected(image))
                }
            }
        }
    }

    fun launchImagePicker(action: ChatSourceAction) {
        when(action){
            OpenCameraAction.instance -> {
                val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                takePhotoIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The camera app needs write permission on the FileProvider URI to save the photo
                // into it.
                takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                val outputFileUri = getCameraOutputFileUri()
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
                try {
                    // When no app can capture photos, the ActivityNotFoundException is swallowed
                    // and nothing happens.
                    ViewUtils.requireActivity(this).startActivityForResult(takePhotoIntent, 1)
                } catch (ignored: ActivityNotFoundException) {
                }
            }
            OpenGalleryAction.instance -> {
                // From Android R the system photo picker contract is used; older versions fall
                // back to an ACTION_GET_CONTENT chooser. Both paths use request code 2.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    val pickMedia = PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        .build()
                    val contract = ActivityResultContracts.PickVisualMedia()
                    val request = contract.createIntent(context, pickMedia)
                    ActivityCompat.startActivityForResult(ViewUtils.requireActivity(this), request, 2, null)
                } else {
                    val intent = Intent()
                    intent.setType("image/*")
                    intent.setAction(Intent.ACTION_GET_CONTENT)
                    ViewUtils.requireActivity(this)
                        .startActivityForResult(Intent.createChooser(intent, "Select Picture"), 2)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun updateViewModel(chatViewModel: ChatViewState) {
        viewModel = chatViewModel
    }

    /**
     * Always returns true, so the back press is consumed. An error item with non-zero bounds is
     * dismissed first, and only otherwise is BackAction sent.
     */
    override fun onBack(): Boolean {
        val v = uiState.value
        if (v.hasNonZeroBounds()){
            uiState.value = ErrorMessageItem.EMPTY
        } else {
            actionDispatcher(BackAction.instance)
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // Paired with the subscribe in onResume, so updates arrive only while the view is resumed.
        actionDispatcher(UnsubscribeOnUpdatesAction)
    }

    override fun onResume() {
        super.onResume()
        actionDispatcher(SubscribeOnUpdatesAction)
    }
}
