/*
 * Shows the brand theme participation page: a list built from the theme's payload steps, an image
 * upload row, an optional name and phone form, and a join button that uploads the chosen image.
 * The theme arrives as a JSON intent extra, and initView maps each row class to a layout and fills
 * the list. Picking an image goes through a storage permission request, then an activity result
 * with request code 1001, then the crop screen, whose result sets imageUri and rebinds the upload
 * row. refreshSubmitButton recomputes the join button from imageUri, the form fields and the
 * upload flag. Its click handler copies the image to cacheDir, uploads it, and answers with a
 * dialog wired to one of the three dialog actions.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import android.app.Activity
import kr.pelnolia.playkeyboard.common.ui.activity.EditImageActivity
import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import app.store.themeinfo.callback.BrandItemClickListener
import app.store.themeinfo.callback.BrandItemImageLoader
import app.store.themeinfo.callback.BrandParticipateFunction
import app.store.themeinfo.callback.BrandThemeDismissListener
import app.store.themeinfo.callback.PhotoPickPermissionConsumer
import com.github.nitrico.lastadapter.LastAdapter
import com.google.gson.Gson
import com.gun0912.tedpermission.rx2.TedPermission
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.BrandStepGiveaway
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeData
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionStoreAnalytics
import kr.pelnolia.playkeyboard.common.func.rx.addTo
import kr.pelnolia.playkeyboard.common.model.BrandThemeType
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleErrorDialog
import kr.pelnolia.playkeyboard.databinding.BrandThemeParticipatePageActivityBinding
import kr.pelnolia.playkeyboard.databinding.ItemBrandThemeNoticeBinding
import kr.pelnolia.playkeyboard.databinding.ItemBrandThemeParticipateBinding
import kr.pelnolia.playkeyboard.databinding.ItemBrandThemeParticipateBottomBinding
import kr.pelnolia.playkeyboard.databinding.ItemBrandThemeParticipateGiveawayBinding
import kr.pelnolia.playkeyboard.databinding.ItemBrandThemeParticipateImageUploadBinding
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.BrandThemeNoticeViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.BrandThemeParticipateBottomViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.BrandThemeParticipateImageUploadViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.BrandThemeParticipateItem
import kr.pelnolia.playkeyboard.util.MultipartBodyUtil
import kr.pelnolia.keyboardsdk.util.setSafeOnClickListener

class BrandThemeParticipatePageActivity :
    BaseBindActivity<BrandThemeParticipatePageActivityBinding>(R.layout.brand_theme_participate_page_activity) {

    companion object {
        /**
         * Asks for read and write storage access through the rx TedPermission request. The result
         * goes to PhotoPickPermissionConsumer, and the subscription is added to the activity's
         * autoDisposable, so it is released together with the activity's other subscriptions.
         */
        private fun requestStoragePermission(activity: BrandThemeParticipatePageActivity) {
            val builder = TedPermission.create()
            builder.setDeniedMessage(activity.getString(R.string.store_theme_permission))
            builder.setPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            builder.setDeniedCloseButtonText(kr.pelnolia.keyboardsdk.R.string.btn_ok)
            builder.request()
                .subscribe(PhotoPickPermissionConsumer(activity))
                .addTo(activity.autoDisposable)
        }

        /**
         * Returns the activity's lazy Glide RequestManager, so every row binding in initView
         * shares the one instance.
         */
        private fun getRequestManager(activity: BrandThemeParticipatePageActivity): RequestManager {
            return activity.imageRequest
        }
    }

    override fun getToolbarId(): Int = R.id.back_button

    /**
     * Content uri of the cropped image, null until an accepted activity result sets it. It gates
     * the join button, picks the upload button's label, and is the source that is read and copied
     * on upload.
     */
    private var imageUri: Uri? = null
    /**
     * The one dialog being tracked. Each new dialog dismisses the previous one first, and
     * onDestroy dismisses whatever is left.
     */
    var simpleErrorDialog: SimpleErrorDialog? = null
    /**
     * Set to true just before the upload starts. While it is true the shimmer shows and further
     * join clicks return early.
     */
    var isUploading: Boolean = false
    /**
     * True when the payload carries a giveaway step. It is set in initView before the first
     * refreshSubmitButton, and it decides whether name and phone are required and which success
     * dialog appears.
     */
    var hasGiveaway: Boolean = false
    /**
     * Mixed list of row models. The adapter picks each row's layout from the element's class, so
     * the order here is the order on screen.
     */
    private val items = arrayListOf<Any>()
    /**
     * The adapter wraps this same list, so every change to items must be followed by a notify call
     * before it shows up.
     */
    private val adapter = LastAdapter(items, 4)

    /**
     * Raw JSON from the "themeData" extra, read on first use.
     */
    private val themeDataString: String? by lazy {
        intent.getStringExtra("themeData")
    }

    /**
     * Parsed once with Gson on first access. Every click handler, analytics call and row binding
     * reads this same instance.
     */
    val themeData: ThemeData by lazy {
        Gson().fromJson(themeDataString, ThemeData::class.java)
    }

    /**
     * Glide.with(this) ties image loads to this activity's lifecycle.
     */
    val imageRequest: RequestManager by lazy {
        Glide.with(this)
    }

    /**
     * Latest text from the giveaway name and phone inputs, kept up to date by the watchers below.
     * Both start empty, so a giveaway form keeps the join button disabled until both are filled.
     */
    var name: String = ""
    var phoneNumber: String = ""

    /**
     * A single lazy instance lets onBind remove it before adding it. With a fresh watcher per
     * bind, a rebound input would collect duplicate listeners and refresh the button several times
     * per keystroke.
     */
    private val nameWatcher by lazy {
        object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            /**
             * Stores the text on every change and recomputes the button state right away.
             */
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                name = s?.toString() ?: ""

                refreshSubmitButton()
            }
        }
    }

    /**
     * Same pattern as nameWatcher for the phone input. Its value is format-checked only when the
     * join button is clicked.
     */
    private val phoneWatcher by lazy {
        object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                phoneNumber = s?.toString() ?: ""

                refreshSubmitButton()
            }

        }
    }

    /**
     * Recomputes the join button's shimmer, enabled state, look and click handler from
     * isUploading, hasGiveaway, imageUri, name and phoneNumber, so call it after any of them
     * changes. Example: with a giveaway, a picked image, a filled name and a blank phone,
     * canEnable is false and the button turns gray.
     */
    fun refreshSubmitButton() {
        if (isUploading) {
            binding.shimmerLayout.showShimmer(true)
        } else {
            binding.shimmerLayout.hideShimmer()
        }

        // Without a giveaway only the image is needed. isNotBlank rejects whitespace, so a name
        // made only of spaces keeps the button disabled.
        val canEnable: Boolean =
            if (hasGiveaway) imageUri != null && name.isNotBlank() && phoneNumber.isNotBlank()
            else imageUri != null

        with(binding.joinButton) {
            isEnabled = canEnable

            if (canEnable) {
                setTextColor(Color.WHITE)
                background = ContextCompat.getDrawable(this@BrandThemeParticipatePageActivity, R.drawable.background_blue_btn_24dp)
                setTypeface(typeface, Typeface.BOLD)
            } else {
                setTextColor(ContextCompat.getColor(this@BrandThemeParticipatePageActivity, kr.pelnolia.keyboardsdk.R.color.gray_all_sub_dark_gray))
                background = ContextCompat.getDrawable(this@BrandThemeParticipatePageActivity, kr.pelnolia.keyboardsdk.R.drawable.background_gray_btn_24dp)
                setTypeface(typeface, Typeface.NORMAL)
            }

            // The handler is reassigned on every refresh. It reads the activity's fields at click
            // time, not values captured here.
            setSafeOnClickListener {
                analyst.logEvent(
                    "user_brand_theme_participate_click", mapOf(
                        "theme_id" to themeData.themeId,
                        "item_name" to themeData.brandType.name
                    )
                )

                // Only SNS brand themes upload anything; for any other type the click is just
                // logged.
                when (themeData.brandType) {
                    BrandThemeType.SNS -> {
                        // Guards against a missing image and against a second upload while one is
                        // running.
                        if (this@BrandThemeParticipatePageActivity.imageUri == null || isUploading) {
                            return@setSafeOnClickListener
                        }

                        if (hasGiveaway) {
                            // The phone must be all digits and 10 or 11 characters long.
                            // "12345678901" (11 digits) passes, while "123-456-7890" fails the
                            // digit check and shows the correction dialog without uploading.
                            if (
                                !TextUtils.isDigitsOnly(phoneNumber)
                                || (phoneNumber.length !in 10..11)
                            ) {
                                AlertDialog.Builder(this@BrandThemeParticipatePageActivity)
                                    .setMessage(R.string.giveaway_correction)
                                    .setPositiveButton(kr.pelnolia.keyboardsdk.R.string.btn_ok, BrandThemeDismissListener.INSTANCE)
                                    .show()

                                return@setSafeOnClickListener
                            }
                        }

                        // Opens the picked uri for reading. If the resolver returns null, the
                        // ?.use block never runs and nothing is uploaded.
                        this@BrandThemeParticipatePageActivity.contentResolver.openFileDescriptor(
                            this@BrandThemeParticipatePageActivity.imageUri!!,
                            "r",
                            null
                        )?.use {
                            // Wrapping the display name in File(...).name drops any path parts, so
                            // the copy lands directly in cacheDir. The crop screen's file uri has no
                            // display name (and is cacheDir's profile.png), so its copy is image.png.
                            File(
                                cacheDir,
                                File(this@BrandThemeParticipatePageActivity.contentResolver.query(
                                    this@BrandThemeParticipatePageActivity.imageUri!!,
                                    null,
                                    null,
                                    null,
                                    null
                                )?.use { cursor ->
                                    val nameIndex =
                                        cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                                    // Moves to the first row so getString reads that row's display
                                    // name column.
                                    cursor.moveToFirst()
                                    cursor.getString(nameIndex)
                                } ?: "image.png").name
                            ).let { file ->
                                FileInputStream(it.fileDescriptor).use { input ->
                                    FileOutputStream(file).use { output -> input.copyTo(output) }
                                }

                                // The flag and shimmer are set before subscribing, so the guard
                                // above rejects repeat clicks during the request.
                                isUploading = true
                                refreshSubmitButton()

                                // The same client is passed to BrandParticipateFunction, so the
                                // follow-up call in flatMap uses it too.
                                val api = RxNetworkHelper.getClient()

                                // The network work runs on the io scheduler, and results are
                                // handled on the main thread. With a giveaway, requestGiveawayInfo is
                                // made inside map after the upload emits.
                                api.uploadThemeBrandSns(
                                    themeData.themeId,
                                    MultipartBodyUtil.createFormPart("image", file)
                                ).flatMap(BrandParticipateFunction(this@BrandThemeParticipatePageActivity, api))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnTerminate {
                                        // Deletes the cache copy whether the stream ends in
                                        // success or error. doOnTerminate runs this before the
                                        // result handlers below.
                                        if (file.exists()) {
                                            file.delete()
                                        }
                                    }.subscribe(
                                        {
                                            // it is the Boolean emitted by the chain. True shows a
                                            // completion dialog whose button finishes the page
                                            // with RESULT_OK, and false shows the retry dialog.
                                            with(binding) {

                                                // Any dialog already showing is dismissed before it
                                                // is replaced, so only one stays open. False comes
                                                // once a refusal's dialog is dismissed.
                                                if (it) {
                                                    simpleErrorDialog?.dismiss()

                                                    if (hasGiveaway) {
                                                        // Both success variants use
                                                        // GiveawayErrorDismissAction and differ only in
                                                        // title, message and button text, chosen by
                                                        // hasGiveaway.
                                                        simpleErrorDialog = SimpleErrorDialog.Builder(this@BrandThemeParticipatePageActivity)
                                                            .setTitle(R.string.giveaway_apply_complete)
                                                            .setMessage(R.string.your_info_will_apply)
                                                            .setRightButton(
                                                                R.string.complete_and_return, true,
                                                                GiveawayErrorDismissAction(this@BrandThemeParticipatePageActivity)
                                                            )
                                                            .build()

                                                        simpleErrorDialog!!.show(false)
                                                    } else {
                                                        simpleErrorDialog = SimpleErrorDialog.Builder(this@BrandThemeParticipatePageActivity)
                                                            .setTitle(R.string.enter_complete)
                                                            .setMessage(R.string.only_for_enter)
                                                            .setRightButton(
                                                                R.string.auto_apply_enter, true,
                                                                GiveawayErrorDismissAction(this@BrandThemeParticipatePageActivity)
                                                            )
                                                            .build()

                                                        simpleErrorDialog!!.show(false)
                                                    }
                                                } else {
                                                    // A refusal and a thrown error end in the same
                                                    // dialog, with a report button and a close button.
                                                    simpleErrorDialog?.dismiss()
                                                    // Report hands off to ParticipateErrorReportAction,
                                                    // and close only dismisses the dialog, leaving the
                                                    // page open for another try.
                                                    simpleErrorDialog = SimpleErrorDialog.Builder(this@BrandThemeParticipatePageActivity)
                                                        .setTitle(R.string.currently_we_are_under_verification_system)
                                                        .setMessage(R.string.try_again_soon)
                                                        .setRightButton(
                                                            R.string.report_cs, true,
                                                            ParticipateErrorReportAction(this@BrandThemeParticipatePageActivity)
                                                        )
                                                        .setLeftButtonWithDefaults(
                                                            R.string.close, listener =
                                                            ParticipateErrorCloseAction(this@BrandThemeParticipatePageActivity)
                                                        )
                                                        .build()

                                                    simpleErrorDialog!!.show(true)
                                                }
                                            }
                                        },
                                        {
                                            // A failure anywhere in the chain lands here and
                                            // builds the same dialog as a false result.
                                            simpleErrorDialog?.dismiss()
                                            simpleErrorDialog = SimpleErrorDialog.Builder(this@BrandThemeParticipatePageActivity)
                                                .setTitle(R.string.currently_we_are_under_verification_system)
                                                .setMessage(R.string.try_again_soon)
                                                .setRightButton(
                                                    R.string.report_cs, true,
                                                    ParticipateErrorReportAction(this@BrandThemeParticipatePageActivity)
                                                )
                                                .setLeftButtonWithDefaults(
                                                    R.string.close, listener =
                                                    ParticipateErrorCloseAction(this@BrandThemeParticipatePageActivity)
                                                )
                                                .build()

                                            simpleErrorDialog!!.show(true)
                                        }).addTo(autoDisposable)
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Handles only request code 1001. That code is used both for the picker result and, through
     * the restart below, for the crop screen result, so the result code tells them apart.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1001) {
            // The picked image goes to the crop screen (theme mode) first; its result (1000002)
            // comes back here.
            if (resultCode == Activity.RESULT_OK) {
                // A RESULT_OK result is treated as the picker returning. Its uri is handed to
                // EditImageActivity under the same request code, and nothing else changes until
                // the crop result arrives.
                data?.data?.let { startActivityForResult(Intent(this, EditImageActivity::class.java).setData(it), 1001) }
                return
            }
            // Any other result code with a data uri is taken as the finished crop. A missing uri
            // leaves everything unchanged.
            val uri = data?.data
            if (uri != null) {
                analyst.logEvent(
                    "user_brand_theme_img_upload_done", mapOf(
                        "theme_id" to themeData.themeId,
                        "item_name" to themeData.brandType.name
                    )
                )

                imageUri = uri

                // The upload row model is replaced, not mutated. A copy with the same texts and
                // the new uri takes the same index, and notifyItemChanged rebinds that row so its
                // button switches to the "choose another image" label.
                val index = items.indexOfFirst { it is BrandThemeParticipateImageUploadViewModel }
                if (index != RecyclerView.NO_POSITION) {
                    val existingVM = items[index] as BrandThemeParticipateImageUploadViewModel

                    items.removeAt(index)
                    items.add(
                        index, BrandThemeParticipateImageUploadViewModel(
                            existingVM.title,
                            existingVM.description,
                            existingVM.hintText,
                            imageUri
                        )
                    )

                    adapter.notifyItemChanged(index)
                }

                // Now that an image is set, the join button may become enabled.
                refreshSubmitButton()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a dialog from outliving the activity's window.
        simpleErrorDialog?.dismiss()
    }

    /**
     * One-time setup. Each .map call ties a row model class to its layout and bind code, then
     * items are appended in payload order and the list and button are refreshed.
     */
    override fun initView() {
        binding.titleText.text = themeData.name

        with(binding.rvParticipatePage) {
            layoutManager = LinearLayoutManager(context)

            this@BrandThemeParticipatePageActivity.adapter
                .map<BrandThemeNoticeViewModel, ItemBrandThemeNoticeBinding>(R.layout.item_brand_theme_notice) {
                    // Loads step0's image URL into the notice icon with fitCenter.
                    onBind { holder ->
                        val binding = holder.binding

                        binding.viewModel?.let {
                            getRequestManager(this@BrandThemeParticipatePageActivity)
                                .load(it.imageUrl)
                                .fitCenter()
                                .into(binding.iconImage)
                        }
                    }
                }
                .map<BrandThemeParticipateItem, ItemBrandThemeParticipateBinding>(R.layout.item_brand_theme_participate) {
                    onBind { holder ->
                        val binding = holder.binding

                        // Image loading is posted to the view's queue, so it runs after the
                        // current bind. Button clicks go to BrandItemClickListener with the item
                        // and the holder.
                        binding.item?.let { item ->
                            binding.image.post(BrandItemImageLoader(this@BrandThemeParticipatePageActivity, item, binding))

                            binding.button.setOnClickListener(BrandItemClickListener(item, holder))
                        }
                    }
                }
                .map<BrandThemeParticipateImageUploadViewModel, ItemBrandThemeParticipateImageUploadBinding>(R.layout.item_brand_theme_participate_image_upload) {
                    onBind { holder ->
                        val binding = holder.binding

                        binding.viewModel?.let {
                            // Tapping the image and tapping the upload button do the same thing:
                            // log the click and start the storage permission request.
                            binding.imageView.setSafeOnClickListener {
                                ActionStoreAnalytics.logBrandThemeImgUploadClick(
                                    themeData.themeId,
                                    themeData.brandType
                                )

                                requestStoragePermission(this@BrandThemeParticipatePageActivity)
                            }

                            binding.subtitleText.text = it.hintText

                            with(binding.uploadButton) {
                                setSafeOnClickListener {
                                    ActionStoreAnalytics.logBrandThemeImgUploadClick(
                                        themeData.themeId,
                                        themeData.brandType
                                    )

                                    requestStoragePermission(this@BrandThemeParticipatePageActivity)
                                }

                                // Label and style follow imageUri at bind time, which is why
                                // onActivityResult rebinds this row after a pick.
                                if (this@BrandThemeParticipatePageActivity.imageUri == null) {
                                    text = getString(R.string.choose_my_image)
                                    setTextColor(Color.WHITE)
                                    background = ContextCompat.getDrawable(this@BrandThemeParticipatePageActivity, R.drawable.background_blue_btn_24dp)
                                    setTypeface(typeface, Typeface.BOLD)
                                } else {
                                    text = getString(R.string.choose_another_image)
                                    setTextColor(ContextCompat.getColor(this@BrandThemeParticipatePageActivity, kr.pelnolia.keyboardsdk.R.color.gray_all_sub_dark_gray))
                                    background = ContextCompat.getDrawable(this@BrandThemeParticipatePageActivity, kr.pelnolia.keyboardsdk.R.drawable.background_gray_btn_24dp)
                                    setTypeface(typeface, Typeface.NORMAL)
                                }
                            }

                            // Shows the model's image URL only when it is not null.
                            it.imgUrl?.let {
                                getRequestManager(this@BrandThemeParticipatePageActivity)
                                    .asDrawable()
                                    .load(it)
                                    .into(binding.imageView)
                            }
                        }
                    }
                }
                .map<BrandStepGiveaway, ItemBrandThemeParticipateGiveawayBinding>(R.layout.item_brand_theme_participate_giveaway) {
                    onBind { holder ->
                        val binding = holder.binding

                        // Both inputs feed the shared name and phone fields. On rebind, the input
                        // text is not reloaded from those fields.
                        binding.firstInput.removeTextChangedListener(nameWatcher)
                        binding.firstInput.addTextChangedListener(nameWatcher)
                        binding.secondInput.removeTextChangedListener(phoneWatcher)
                        binding.secondInput.addTextChangedListener(phoneWatcher)
                    }
                }
                .map<BrandThemeParticipateBottomViewModel, ItemBrandThemeParticipateBottomBinding>(R.layout.item_brand_theme_participate_bottom) {
                    onBind { holder ->
                        val bindingAs = holder.binding

                        // The caution text comes from the payload, not from the row model.
                        bindingAs.bottomText.text = themeData.brandPayload.caution
                    }
                }
                .into(this)


            // Rows are appended as notice, step1, step2, image upload, then the giveaway form if
            // present.
            themeData.brandPayload.step0.let {
                items.add(
                    BrandThemeNoticeViewModel(
                        it.imageUrl
                    )
                )
            }

            // ifBlank turns empty or whitespace texts into null. The button logs the click, then
            // opens step1.action with ACTION_VIEW.
            themeData.brandPayload.step1.let { step1 ->
                items.add(
                    BrandThemeParticipateItem(
                        title = step1.title?.ifBlank { null },
                        description = step1.description?.ifBlank { null },
                        btnText = step1.actionTitle?.ifBlank { null },
                        imgUrl = step1.imageUrl?.ifBlank { null },
                        btnClickAction = {
                            analyst.logEvent(
                                "user_brand_theme_action_btn_click", mapOf(
                                    "theme_id" to themeData.themeId,
                                    "item_name" to themeData.brandType.name
                                )
                            )

                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(step1.action)
                                )
                            )
                        }
                    )
                )
            }

            // step2 gets no button text or action. Its hint is shown as notiDescription.
            val step2Data = themeData.brandPayload.step2

            items.add(
                BrandThemeParticipateItem(
                    title = step2Data.title?.ifBlank { null },
                    description = step2Data.description?.ifBlank { null },
                    notiDescription = step2Data.hintText?.ifBlank { null },
                    imgUrl = step2Data.imageUrl?.ifBlank { null },
                )
            )

            // step3 may be null, in which case all three texts are null. No uri is passed here;
            // onActivityResult adds it later.
            items.add(
                BrandThemeParticipateImageUploadViewModel(
                    title = themeData.brandPayload.step3?.title,
                    description = themeData.brandPayload.step3?.description,
                    hintText = themeData.brandPayload.step3?.hintText
                )
            )

            // This must be set before refreshSubmitButton below, so the first button state uses
            // the right rule.
            hasGiveaway = themeData.brandPayload.stepGiveaway != null

            // The giveaway step object itself is the row model, and it is bound to the name and
            // phone form.
            themeData.brandPayload.stepGiveaway?.let {
                items.add(it)
            }

            // One full refresh after all rows are added.
            this@BrandThemeParticipatePageActivity.adapter.notifyDataSetChanged()

            refreshSubmitButton()
        }
    }
}
