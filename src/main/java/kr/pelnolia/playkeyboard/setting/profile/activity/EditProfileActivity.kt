/*
 * Wires the profile screen's buttons to listener classes that call back into this activity. The
 * activity itself runs the image flow: a picker dialog, a storage-permission request, the gallery,
 * a crop screen, then an upload of a cached copy. Every Rx subscription goes into disposables. All
 * dialogs the activity keeps are dismissed in onDestroy.
 */
package kr.pelnolia.playkeyboard.setting.profile.activity

import kr.pelnolia.playkeyboard.common.ui.activity.EditImageActivity
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.rx.noop.profile.DefaultProfileImageConsumer
import app.rx.noop.profile.DeleteAccountClickListener
import app.rx.noop.profile.EditProfileClickListener
import app.rx.noop.profile.EditProfileErrorConsumer
import app.rx.noop.profile.FileDeleteAction
import app.rx.noop.profile.GalleryPickConsumer
import app.rx.noop.profile.LogoutClickListener
import app.rx.noop.profile.ManageProfileClickListener
import app.rx.noop.profile.ProfileEditClickListener
import app.rx.noop.profile.ProfileErrorDialogConsumer
import app.rx.noop.profile.ProfileErrorLogConsumer
import app.rx.noop.profile.ProfileImageUploadConsumer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.gun0912.tedpermission.rx2.TedPermission
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.File
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.base.BaseActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleErrorDialog
import kr.pelnolia.playkeyboard.util.UserUtil
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * My profile: the profile image (picked from the gallery and uploaded, or reset to the default),
 * the nickname, a way to the account details (MyInfoActivity), log out and delete the account.
 */
class EditProfileActivity : BaseActivity() {
    val analytics = analyst
    /**
     * A Lazy object, not a delegate, so callers read credentialPreference.value.
     */
    val credentialPreference = lazy { CredentialPreference.getInstance() }
    var logoutDialog: SimpleDialog? = null
    var errorDialog3: SimpleErrorDialog? = null
    /**
     * lateinit and set from outside this class; onDestroy checks isInitialized before touching it.
     */
    lateinit var deleteDialog: SimpleDialog
    /**
     * Held so that a second picker replaces the first and onDestroy can close it.
     */
    private var imagePickerDialog: SimpleDialog? = null

    override fun getLayoutId(): Int = R.layout.activity_edit_profile

    override fun getToolbarId(): Int = R.id.toolbar_title

    override fun initView() {
        setToolbarTitle(getString(R.string.profile_edit_title))
        findViewById<ImageView>(R.id.image_profile).setOnClickListener(ProfileEditClickListener(this))
        findViewById<View>(R.id.button_edit_image).setOnClickListener(EditProfileClickListener(this))
        findViewById<View>(R.id.layout_manage_profile).setOnClickListener(ManageProfileClickListener(this))
        // The profile type is read once here, when the view is built, not when logout is tapped.
        findViewById<View>(R.id.button_logout).setOnClickListener(LogoutClickListener(this, UserUtil.userProfile.type))
        findViewById<View>(R.id.button_delete_account).setOnClickListener(DeleteAccountClickListener(this))
        loadProfileImage(UserUtil.userProfile.country)
    }

    override fun onResume() {
        super.onResume()
        // The nickname may have changed in MyInfoActivity.
        findViewById<TextView>(R.id.text_nickname).text = UserUtil.userProfile.nickname
    }

    override fun onDestroy() {
        imagePickerDialog?.dismiss()
        logoutDialog?.dismiss()
        errorDialog3?.dismiss()
        // Without the isInitialized check, an unset deleteDialog would throw here.
        if (this::deleteDialog.isInitialized) deleteDialog.dismiss()
        super.onDestroy()
    }

    /**
     * A null url or a failed load both end on the default image, through placeholder and error.
     */
    fun loadProfileImage(url: String?) {
        Glide.with(this)
            .load(url)
            .apply(RequestOptions.circleCropTransform())
            .placeholder(R.drawable.img_profile_default)
            .error(R.drawable.img_profile_default)
            .into(findViewById(R.id.image_profile))
    }

    /**
     * Offers the gallery (after the storage permission) or the default image.
     */
    fun showImagePicker() {
        // Closes any earlier picker so only one is ever showing.
        imagePickerDialog?.dismiss()
        imagePickerDialog = SimpleDialog.Builder(this).apply {
            setMessage(R.string.profile_image_edit_message)
            setLeftButton(R.string.profile_image_pick_gallery, true) { dialog ->
                dialog.dismiss()
                // The permission result goes to GalleryPickConsumer; a failure goes to the
                // error-dialog consumer.
                TedPermission.create()
                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request()
                    .subscribe(GalleryPickConsumer(this@EditProfileActivity), ProfileErrorDialogConsumer(this@EditProfileActivity))
                    .addTo(disposables)
            }
            setRightButton(R.string.profile_image_default, false) { dialog ->
                dialog.dismiss()
                // Asks the server to remove the profile image; DefaultProfileImageConsumer handles
                // the reply on the main thread.
                RxNetworkHelper.getClient().deleteProfileImage()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DefaultProfileImageConsumer(this@EditProfileActivity), EditProfileErrorConsumer(this@EditProfileActivity))
                    .addTo(disposables)
            }
        }.build()
        imagePickerDialog?.show(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 101: the image picked in the gallery (GalleryPickConsumer) goes to the crop screen in
        // profile mode, whose result (1000001) is uploaded
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // Request code 101 is reused for the crop screen, so its result comes back to the next
            // branch. A result with no uri is ignored.
            data?.data?.let { startActivityForResult(Intent(this, EditImageActivity::class.java).setData(it).putExtra("edit_mode", "profile_mode"), 101) }
        } else if (requestCode == 101 && resultCode == 1000001) {
            data?.data?.let { uploadProfileImage(it) }
        }
    }

    /**
     * Copies the picked image into the cache and uploads it; the copy is deleted afterwards.
     */
    private fun uploadProfileImage(uri: Uri) {
        // A fixed name, so each upload overwrites the previous copy in the cache.
        val file = File(cacheDir, "profile_upload.jpg")
        // If the picked uri cannot be opened, nothing is uploaded and no progress is shown.
        val input = contentResolver.openInputStream(uri) ?: return
        // use closes both streams, even when the copy throws.
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        val part = MultipartBody.Part.createFormData(
            "profile", file.name, RequestBody.create(MediaType.parse("image/*"), file)
        )
        findViewById<ProgressBar>(R.id.shadow_progress).visibility = View.VISIBLE
        // doFinally runs FileDeleteAction after success, error or disposal alike.
        RxNetworkHelper.getClient().uploadProfileImage(part)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(FileDeleteAction(file))
            .subscribe(ProfileImageUploadConsumer(this), ProfileErrorLogConsumer(this))
            .addTo(disposables)
    }
}
