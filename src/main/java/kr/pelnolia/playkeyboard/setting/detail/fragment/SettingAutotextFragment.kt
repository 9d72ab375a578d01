/*
 * Shows the user's saved auto-text phrases in a reorderable list and lets them edit, reorder,
 * delete and add entries, all stored through AutoTextModel against one Realm instance held by the
 * fragment. refreshList rebuilds the shared items list from storage and appends an add row and a
 * guide row after the phrases, so any position below the phrase count matches the stored order.
 * Drag moves are mirrored in items while the drag is under way and written to Realm when the item
 * lands. On first setup the fragment may request phone-state and account permissions and seed
 * entries from the device's phone number and email accounts.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import android.Manifest
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Handler
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.AddButtonClickListener
import app.listener.AutotextShowKeyboardRunnable
import app.listener.DragHandleTouchListener
import app.listener.ItemClickListener
import app.listener.ListRefreshRunnable
import app.listener.AutotextEditFocusRunnable
import com.github.nitrico.lastadapter.LastAdapter
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import io.realm.Realm
import java.util.Collections
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.ext.realm.model.AutoTextModel
import kr.pelnolia.keyboardsdk.feature.autotext.AutoTextRealmService
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.base.BaseFragment
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.common.ui.helper.RecyclerItemTouchHelperCallback
import kr.pelnolia.playkeyboard.databinding.ItemDragAndDropBinding
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.AddDragAndDropViewModel
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.AutoTextGuideViewModel
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.DragAndDropViewModel
import kr.pelnolia.keyboardsdk.util.Toaster

class SettingAutotextFragment: BaseFragment() {


    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * The dialogs are held in fields so onDestroy can dismiss any still showing; in this class
     * only editDialog is ever assigned.
     */
    var mainDialog: SimpleDialog? = null

    var editDialog: SimpleDialog? = null

    var confirmDialog: SimpleDialog? = null

    /**
     * Backing list shared by the adapter and the touch callback; it mixes row types, so
     * index-based code must cast, as onBind does.
     */
    val items = arrayListOf<Any>()

    val adapter = LastAdapter(items, 4)

    /**
     * Trimmed text of the edit dialog's input, seeded with the original title when the dialog
     * opens and read by the confirm button.
     */
    var editText = ""

    val itemTouchHelper = ItemTouchHelper(object : RecyclerItemTouchHelperCallback(2) {

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {

            // Only when the base callback accepts the move are the adapter notified and items
            // swapped, which keeps screen and list in step during the drag; Realm is not touched
            // until onItemMoved.
            return if (super.onMove(recyclerView, viewHolder, target)) {
                adapter.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
                Collections.swap(items, viewHolder.adapterPosition, target.adapterPosition)
                true
            } else {
                false
            }

        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // Removes the swiped row from items only; nothing here writes to Realm or notifies the
            // adapter.
            items.removeAt(viewHolder.adapterPosition)
        }

        override fun onItemMoved(fromPosition: Int, toPosition: Int) {
            // Writes the finished move once, then reloads from Realm so the rows follow the stored
            // order.
            AutoTextModel.move(realm, fromPosition, toPosition)
            refreshList()
        }

    })

    private val settingPref by lazy {
        SettingPreference.getInstance(requireContext())
    }

    /**
     * Opened when the fragment is constructed; onDestroy closes it and onResume reopens it, and
     * every AutoTextModel call in this class goes through this field.
     */
    var realm: Realm = AutoTextRealmService().getRealm()

    val inputMethodManager by lazy {
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isClosed check keeps a second close from running on an instance that is already
        // closed.
        if (!realm.isClosed) {
            realm.close()
        }

        mainDialog?.dismiss()
        editDialog?.dismiss()
        confirmDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()

        // Replaces a closed instance so later reads and writes don't run against a closed Realm.
        if (realm.isClosed) {
            realm = AutoTextRealmService().getRealm()
        }
    }

    override fun setupViews() {

        view?.findViewById<RecyclerView>(R.id.recycler)!!.layoutManager = LinearLayoutManager(requireContext())
        itemTouchHelper.attachToRecyclerView(view?.findViewById(R.id.recycler))
        // Rows are mapped by view-model class: guide rows, phrase rows and the add row each get
        // their own layout.
        adapter
                .map(AutoTextGuideViewModel::class.java, R.layout.item_auto_text_guide, null)
                .map<DragAndDropViewModel, ItemDragAndDropBinding>(R.layout.item_drag_and_drop) {

                    onBind {
                        // Position is captured at bind time and handed to ItemClickListener, so
                        // the icon click uses the position from the most recent bind.
                        val position = it.adapterPosition
                        val viewModel = items[it.adapterPosition] as DragAndDropViewModel

                        val binding = it.binding

                        binding.subtitleText.maxLines = 3
                        binding.subtitleText.ellipsize = TextUtils.TruncateAt.END
                        binding.titleText.visibility = View.GONE

                        binding.iconImage.setOnClickListener(ItemClickListener(viewModel, this@SettingAutotextFragment, position))

                        // Touches on the drag handle go to DragHandleTouchListener together with
                        // this view holder.
                        binding.dragImage.setOnTouchListener(DragHandleTouchListener(this@SettingAutotextFragment, it))
                    }

                    onClick {
                        // Ignores clicks on a row that has no adapter position, such as one being
                        // removed.
                        if (it.adapterPosition != RecyclerView.NO_POSITION) {
                            val position = it.adapterPosition
                            val viewModel = it.binding.listContent!!

                            editDialog = SimpleDialog.Builder(requireContext()).apply {
                                setTitle(R.string.setting_autotext_edit_title)
                                // The input starts with the current title, and every change stores
                                // the trimmed text in editText.
                                setInput(getString(R.string.setting_autotext_edit_title), viewModel.title, listener = { input ->
                                    editText = input.toString().trim()
                                })
                                setLeftButton(R.string.btn_cancel, false) { dialog ->
                                    dialog.dismiss()
                                }
                                setRightButton(R.string.setting_autotext_edit_confirm, true) { dialog ->

                                    if (editText.isEmpty()) {
                                        Toaster.toast(requireContext(), requireContext().getString(R.string.setting_autotext_empty))
                                    } else {
                                        if (AutoTextModel.modify(realm, position, editText)) {
                                            analyst.logEvent("user_frequent_change", emptyMap())
                                            refreshList()
                                            dialog.dismiss()
                                        } else {
                                            if (editText == viewModel.title) {
                                                dialog.dismiss()
                                            } else {
                                                Toaster.toast(requireContext(), requireContext().getString(R.string.setting_autotext_dupllicated))
                                            }
                                        }
                                    }

                                }
                            }.build()
                            // Set after build so pressing confirm without typing compares against
                            // the original title.
                            editText = viewModel.title
                            editDialog?.show(true)
                            // The keyboard runnable runs on the next pass of the main loop after
                            // the dialog is shown, and the focus runnable 170 ms later.
                            Handler().post(AutotextShowKeyboardRunnable(this@SettingAutotextFragment))

                            try {
                                val handler = Handler()
                                handler.postDelayed(AutotextEditFocusRunnable(this@SettingAutotextFragment), 170)
                            } catch (ex: Exception) {

                            }
                        }
                    }
                }
                .map<AddDragAndDropViewModel, ViewDataBinding>(R.layout.item_add_drag_and_drop) {

                    onClick {
                        // The add row shares its click handling with the activity's action button.
                        AddButtonClickListener(this@SettingAutotextFragment).onClick(it.itemView)
                    }

                }
                .into(view?.findViewById<RecyclerView>(R.id.recycler)!!)

        refreshList()

        // The activity's action view gets the reset label, but its click goes to
        // AddButtonClickListener.
        requireActivity().findViewById<TextView>(R.id.action).apply {
            setText(R.string.setting_action_reset)
            setOnClickListener( AddButtonClickListener(this@SettingAutotextFragment) )
        }

        // Runs only while the preference flag is false; the flag is set as soon as the request or
        // collection starts, without waiting for the result, so later setups skip this block even
        // after a denial.
        if (!settingPref.isAutotextPermissionGranted) {
            // Below Android M permissions are granted at install, so collection runs directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                TedPermission.create()
                        .setDeniedMessage(R.string.permission_denied_contacts)
                        .setPermissionListener(object : PermissionListener {
                            override fun onPermissionGranted() {
                                collectContacts()
                            }

                            override fun onPermissionDenied(deniedPermissions: List<String>) {
                            }
                        })
                        .setPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS)
                        .check()

            } else {
                collectContacts()
            }

            settingPref.setAutotextPermissionGranted(true)
        }

    }

    /**
     * HardwareIds is suppressed for the line1Number read below.
     */
    @SuppressLint("HardwareIds")
    fun collectContacts() {

        // Each source sits in its own try, so a failure in one still lets the other source and the
        // refresh run.
        try {
            val telephonyManager = requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            var originPhoneNum = telephonyManager.line1Number
            // Worked case: "+821012345678" becomes "01012345678"; replace drops every occurrence,
            // and a null line1Number throws on contains and is caught below.
            if (originPhoneNum.contains("+82")) {
                originPhoneNum = "0" + originPhoneNum.replace("+82", "")
            }
            AutoTextModel.create(realm, originPhoneNum)
        } catch (e: Exception) {
            //NO OP
        }

        try {
            val saveAccounts: ArrayList<String> = arrayListOf()

            val emailPattern = Patterns.EMAIL_ADDRESS
            val accounts = AccountManager.get(requireContext()).accounts
            for (account in accounts) {
                // Only names matching Patterns.EMAIL_ADDRESS are kept, and the contains check
                // stores an address shared by two accounts once.
                if (emailPattern.matcher(account.name).matches()) {
                    if (!saveAccounts.contains(account.name)) {
                        saveAccounts.add(account.name)
                    }
                }
            }
            AutoTextModel.createAll(realm, saveAccounts)
        } catch (e: Exception) {
            //NO OP
        }

        // One refresh after both sources have been tried.
        refreshList()
    }

    // Moves the item to the last position first, then deletes that last entry.
    fun deleteAutoText(position: Int) {
        // Worked case with three phrases: deleting position 0 moves it to index 2, then removes
        // the entry at index 2, leaving the other two in their old order.
        analyst.logEvent("user_frequent_delete", emptyMap())
        val autoTexts = AutoTextModel.getAll(realm)
        AutoTextModel.move(realm, position, autoTexts.size - 1)
        refreshList()
        AutoTextModel.delete(realm, autoTexts[autoTexts.size - 1].id)
        refreshList()
    }

    fun refreshList() {
        // Phrases go first in stored order, followed by the add row and then the guide row, which
        // is why phrase positions match Realm indexes in onItemMoved and in the edit and delete
        // calls.
        items.clear()
        val autoTexts = AutoTextModel.getAll(realm)
        // The row hides its title and shows the phrase in its subtitle; the title keeps it for the edit and delete dialogs
        items.addAll(autoTexts.map { DragAndDropViewModel(it.text, it.text) })
        items.add(AddDragAndDropViewModel(getString(R.string.setting_autotext_add_title)))
        items.add(AutoTextGuideViewModel())

        // The adapter update is posted to the main handler rather than run inline.
        Handler().post(ListRefreshRunnable(this@SettingAutotextFragment))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_setting_autotext
    }

    override fun getToolbarId(): Int {
        return 0
    }

    override fun getScreenClass(): String {
        return "SettingAutotextFragment"
    }

}
