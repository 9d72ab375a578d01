/*
 * Sends a theme motion or sticker file into the app the keyboard is currently typing into. Each
 * send is throttled by time. It then marks the stored editor as accepting GIF/PNG content and
 * turns the file into a FileProvider content URI. The URI is either committed through the input
 * connection's content-commit path or handed to a share chooser. The caller must set editorInfo
 * first, because its setter derives isShareableApp and isPlaykeyboard. A successful send records
 * lastSentTime and reports analytics.
 */
package kr.pelnolia.keyboardsdk.func.livetheme

import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputContentInfo
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat

import java.io.File
import java.util.Locale

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.data.model.theme.LiveThemeMotion
import kr.pelnolia.keyboardsdk.func.analytics.servicelog.ServiceKeyboardAnalytics

class ThemeMotionSender(val service: PlayKeyboardService) {
    private val shareableAppArray: Array<String>

    init {
        // The package list is read from resources once per instance; isShareableApp is true only
        // when the editor's package appears in it.
        this.shareableAppArray = service.resources.getStringArray(R.array.send_live_anim_unsupported)
    }

    var editorInfo: EditorInfo? = null
        set(editorInfo) {
            // Each assignment recomputes both flags below, and assigning null resets both to
            // false.
            field = editorInfo
            this.isShareableApp = editorInfo?.let {
                this.shareableAppArray.contains(editorInfo.packageName)
            } ?: false

            this.isPlaykeyboard =
                editorInfo?.let { it.packageName == PLAYKEYBOARD_PACKAGE_NAME } ?: false
        }
    var isPlaykeyboard: Boolean = false
        internal set
    var isShareableApp: Boolean = false
        internal set
    /**
     * Epoch millis of the last successful send; starting at 0 lets the first send pass the
     * interval check.
     */
    private var lastSentTime: Long = 0

    /**
     * themeId selects the sticker file and is reported to analytics, while themeName becomes the
     * ClipDescription label of committed content.
     */
    var themeId: String = ""
    var themeName: String = ""

    /**
     * Resolves the motion's sticker file, but the answer depends only on the MIME types the stored
     * editorInfo declares.
     */
    fun isCommitContentSupported(motion: LiveThemeMotion): Boolean {
        return isCommitContentSupported(motion.getStickerFile(service, themeId))
    }

    /**
     * Returns true whenever commitContent returns normally, including when it fell back to sharing
     * or found no input connection.
     */
    private fun commit(uri: Uri): Boolean {
        return try {
            commitContent(uri)
            true
        } catch (e: NumberFormatException) {
            false.also { e.printStackTrace() }
        }
    }

    private fun commitContent(uri: Uri) {
        // With no input connection, nothing is committed and no share is attempted.
        val ic = service.currentInputConnection ?: return
        val contentInfo = InputContentInfoCompat(
            uri,
            ClipDescription(themeName, arrayOf(getMimeType(service, uri))),
            null as Uri?
        )
        var committed = false

        val info = service.currentInputEditorInfo
        // On API 25+ the read grant travels with the commit as a flag; on older APIs the editor's
        // package gets an explicit URI grant and the flag stays 0.
        var flag = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            flag = InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION
        } else {
            try {
                service.grantUriPermission(info.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        val description = contentInfo.description
        var supported = false
        // Content counts as supported if any type the editor declares matches the description; for
        // example, an editor declaring image/gif and image/png, given a URI resolving to
        // image/png, is supported.
        val mimeTypes = EditorInfoCompat.getContentMimeTypes(info).iterator()
        while (mimeTypes.hasNext()) {
            val mimeType = mimeTypes.next() as String
            if (description.hasMimeType(mimeType)) {
                supported = true
                break
            }
        }

        if (supported) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                // The platform commitContent takes the framework InputContentInfo, so the compat
                // wrapper is unwrapped.
                committed = ic.commitContent(contentInfo.unwrap() as InputContentInfo, flag, null)
            } else {
                // Which content MIME type keys the editor declared: 2 = support library only, 3 = androidx only, 4 = both
                val implVersion: Int
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    implVersion = 1
                } else {
                    val extras = info.extras
                    if (extras != null) {
                        val hasNewKey = extras.containsKey("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES")
                        val hasOldKey = info.extras.containsKey("android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES")
                        implVersion = if (hasNewKey && hasOldKey) {
                            4
                        } else if (hasNewKey) {
                            3
                        } else if (hasOldKey) {
                            2
                        } else {
                            0
                        }
                    } else {
                        implVersion = 0
                    }
                }
                // Pre-25 editors receive a private command whose keys use the namespace they
                // declared, with androidx keys chosen when both are present (4); with neither (0),
                // nothing is committed.
                if (implVersion == 2 || implVersion == 3 || implVersion == 4) {
                    val useNewContentMimeTypeKey = implVersion == 3 || implVersion == 4
                    val option = Bundle()

                    option.putParcelable(if (useNewContentMimeTypeKey) "androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_URI" else "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_URI", contentInfo.contentUri)
                    option.putParcelable(if (useNewContentMimeTypeKey) "androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_DESCRIPTION" else "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_DESCRIPTION", contentInfo.description)
                    option.putParcelable(if (useNewContentMimeTypeKey) "androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_LINK_URI" else "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_LINK_URI", contentInfo.linkUri)
                    option.putInt(if (useNewContentMimeTypeKey) "androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_FLAGS" else "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_FLAGS", flag)

                    option.putParcelable(if (useNewContentMimeTypeKey) "androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_OPTS" else "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_OPTS", null as Parcelable?)

                    committed = ic.performPrivateCommand(if (useNewContentMimeTypeKey) "androidx.core.view.inputmethod.InputConnectionCompat.COMMIT_CONTENT" else "android.support.v13.view.inputmethod.InputConnectionCompat.COMMIT_CONTENT", option)
                }
            }
        }

        // Any path that did not commit falls back to the share chooser: an unmatched type, a
        // refused commit or unknown extras keys.
        if (!committed) {
            share(uri)
        }

        "CommitContent() $uri"
    }

    /**
     * Content URIs take the resolver's type, falling back to application/octet-stream; other URIs
     * are typed by the extension of their string form, and no extension yields an empty string.
     */
    private fun getMimeType(context: Context, uri: Uri): String {
        if (uri.scheme?.startsWith("content") == true) {
            return context.contentResolver.getType(uri) ?: "application/octet-stream"
        }
        var mimeType = ""
        val fileExtension = MimeTypeMap
            .getFileExtensionFromUrl(
                uri.toString()) ?: ""
        if (fileExtension.isNotBlank()) {
            mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(fileExtension.toLowerCase(Locale.getDefault()))
                .toString()
        }

        return mimeType
    }

    private fun getUriFromFile(file: File): Uri {
        // The authority passed is PLAYKEYBOARD_PACKAGE_NAME; FileProvider throws
        // IllegalArgumentException if the file lies outside the paths configured for that
        // authority.
        val uri = FileProvider.getUriForFile(service, PLAYKEYBOARD_PACKAGE_NAME, file)
        uri.toString()
        return uri
    }

    /**
     * Shows a toast and wraps an ACTION_SEND with the stream and a read grant in a chooser.
     * NEW_TASK is needed because the activity is started from a service context. Returns false
     * when nothing can handle the chooser.
     */
    private fun share(uri: Uri): Boolean {
        Toast.makeText(service, R.string.kbd_share_live_animation, Toast.LENGTH_SHORT).show()

        val intent = Intent(Intent.ACTION_SEND)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .setType(getMimeType(service, uri))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val chooserIntent = Intent.createChooser(intent, service.getString(R.string.kbd_share_live_animation))
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val componentName = chooserIntent.resolveActivity(service.packageManager)
        if (componentName != null) {
            val input = service.packageManager.queryIntentActivities(intent, 0)
            componentName.packageName
            componentName.className
            // Looks among the activities that can handle the send intent for one in the same
            // package as the keyboard manager's current editor.
            val matchInfo: ResolveInfo? = input.firstOrNull {
                it.activityInfo.packageName == service.keyboardManager.editorInfo.packageName
            }

            input.size
            input.forEach {
                it.resolvePackageName
                it.activityInfo.packageName
                it.activityInfo.name
            }

            matchInfo?.activityInfo?.apply {
                intent.setClassName(packageName, name)
            }

            service.startActivity(chooserIntent)

            return true
        }

        return false
    }

    /**
     * Types a file by its path extension only, returning application/octet-stream when the
     * extension is missing or unknown.
     */
    private fun getMimeType(file: File): String {
        var mimeType: String? = ""
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.absolutePath) ?: ""
        if (fileExtension.isNotBlank()) {
            mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(fileExtension.toLowerCase(Locale.getDefault()))
        }
        return mimeType ?: "application/octet-stream"
    }

    fun send(motion: LiveThemeMotion, isUserAction: Boolean): Boolean {
        val currentTime = System.currentTimeMillis()
        // A send within 3000 ms of the last success is rejected: with the last send at 10000 and
        // now 13000, the difference 3000 fails, while 13001 passes.
        if (currentTime - lastSentTime <= SEND_MOTION_MIN_INTERVAL) {
            return false
        }

        editorInfo ?: return false

        // This writes into the same EditorInfo that isCommitContentSupported reads, so the check
        // below finds image/gif and this overload takes the commit branch.
        EditorInfoCompat.setContentMimeTypes(editorInfo!!, arrayOf("image/gif", "image/png"))

        val file = motion.getStickerFile(service, themeId)
        "file path ${file.path}"
        val uri = getUriFromFile(file)

        val isSuccess = if (isCommitContentSupported(file)) {
            commit(uri)
        } else if (isShareableApp) {
            share(uri)
        } else {
            false
        }
        // Only success moves the throttle window and logs analytics, so failed attempts can be
        // retried immediately.
        if (isSuccess) {
            lastSentTime = currentTime
            ServiceKeyboardAnalytics.onSendMotion(themeId, motion.name, isUserAction)
        }
        return isSuccess
    }

    /**
     * The file argument is not inspected; the result is true if the editor declares image/gif or
     * image/png.
     */
    private fun isCommitContentSupported(file: File): Boolean {
        if (editorInfo != null) {
            val supportedMimeTypes = arrayOf("image/gif", "image/png")
            val receivedMimeTypes = EditorInfoCompat.getContentMimeTypes(editorInfo!!)

            for (mimeType in supportedMimeTypes) {
                if (receivedMimeTypes.contains(mimeType)) {
                    "Supported MIME Type: $mimeType"
                    return true
                }
            }
        }

        return false
    }

    /**
     * Unlike the motion overload, the URI is built before the editorInfo check, and the editor's
     * types are overridden only for image extensions, so other files depend on what the editor
     * itself declared.
     */
    fun send(file: File, name: String, isUserAction: Boolean): Boolean {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastSentTime <= SEND_MOTION_MIN_INTERVAL) {
            return false
        }

        "file path ${file.path}"
        val uri = getUriFromFile(file)

        editorInfo ?: return false

        // The extension is the text after the last dot, compared case-sensitively, so "photo.PNG"
        // does not match and keeps the editor's own types.
        if (file.extension in IMAGE_EXTENSIONS) {
            EditorInfoCompat.setContentMimeTypes(editorInfo!!, arrayOf("image/gif", "image/png"))
        }

        val isSuccess = if (isCommitContentSupported(file)) {
            commit(uri)
        } else if (isShareableApp) {
            share(uri)
        } else {
            false
        }

        if (isSuccess) {
            lastSentTime = currentTime
            ServiceKeyboardAnalytics.onSendMotion(themeId, name, isUserAction)
        }

        return isSuccess
    }

    companion object {
        const val TAG = "StickerSender"

        const val COMMIT_CONTENT_MIN_SDK_VERION = 25

        const val PLAYKEYBOARD_PACKAGE_NAME = "kr.pelnolia.playkeyboard"

        private val IMAGE_EXTENSIONS = listOf("png", "jpeg", "jpg", "gif")

        /**
         * Milliseconds, compared inclusively against the time since the last successful send.
         */
        const val SEND_MOTION_MIN_INTERVAL = 3000
    }

}
