/*
 * A settings screen that lists word-suggestion data sets under installed and not-installed headers
 * and installs queued sets one after another. It adds itself as a data-set change listener in
 * onStart and removes itself in onDestroy. Each change rebuilds the list, and when the changed set
 * is installed it polls the next set from installQueue. Dialog actions push sets onto that queue.
 * setupViews maps row types to layouts and fills the list for the first time.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.listener.DataSetLayoutClickListener
import app.listener.DataSetRowClickListener
import app.listener.HolderClickListener
import kr.pelnolia.playkeyboard.common.func.coroutines.launchIO
import java.util.ArrayDeque
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionDataSet
import kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionDataSet.Status
import kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionDataSetRealmImpl
import kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionService
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionSettingAnalytics
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.databinding.ItemManageWordsSuggestionsDataBinding
import kr.pelnolia.playkeyboard.databinding.ItemWordsSuggestionsNotiWordSuggestionsDataBinding
import kr.pelnolia.playkeyboard.setting.detail.activity.SettingActivity
import kr.pelnolia.playkeyboard.setting.detail.fragment.base.BaseSettingDetailFragment

class SettingWordsSuggestionsManageDataFragment : BaseSettingDetailFragment(),
    WordSuggestionService.DataSetChangeListener {

    private val factory = PlayKeyboardService.factory
    private val keyboardRepository = factory.createKeyboardRepository()
    private val wordSuggestionService by lazy { factory.createWordSuggestionService(requireContext()) }

    /**
     * A mixed-type list handed to setItems. It holds String headers, data sets and one trailing
     * Boolean true. The adapter mappings in setupViews choose layouts by these element types.
     */
    private val items: ArrayList<Any> by lazy { arrayListOf() }

    /**
     * A public queue shared with AddDataSetAction. Because push adds at the head and pollLast
     * removes from the tail, sets install in the order they were added.
     */
    val installQueue = ArrayDeque<WordSuggestionDataSet>()

    private fun refreshItems() {
        val supportedLayouts = keyboardRepository.enabledLayouts
        val filteredWordSuggestions =
            wordSuggestionService.dataSets.filter {
                // Sets that are installed or installing are always shown. Other sets are shown
                // only when an enabled layout has the same language. For example, with only a
                // Korean layout enabled, an uninstalled English set is hidden.
                when (it.status) {
                    // 설치한 적이 있는 사전일 경우...
                    Status.INSTALLED, Status.INSTALLING -> true

                    // 설치한 적이 없는 사전일 경우...
                    else -> supportedLayouts.find { l -> l.language == it.language } != null
                }
            }

        // UNINSTALLING counts as installed, so a set being deleted stays in the installed group.
        // INSTALLING falls into the not-installed group.
        val installedItems =
            filteredWordSuggestions.filter { it.status == Status.INSTALLED || it.status == Status.UNINSTALLING }
        val uninstalledItems =
            filteredWordSuggestions.filter { it.status != Status.INSTALLED && it.status != Status.UNINSTALLING }

        // The list is rebuilt from scratch on every call. Each header appears only when its group
        // is non-empty, and the Boolean notice row is always added last.
        items.clear()
        if(installedItems.isNotEmpty()) {
            items.add(getString(R.string.set_spellcheck_language_install))
            items.addAll(installedItems)
        }

        if(uninstalledItems.isNotEmpty()) {
            items.add(getString(R.string.set_spellcheck_language_not_install))
            items.addAll(uninstalledItems)
        }

        items.add(true)

        setItems(items)
    }

    /**
     * The service calls this for each data-set change. The next queued set starts only when the
     * changed set reports isInstalled.
     */
    override fun onDataSetChanged(service: WordSuggestionService, dataset: WordSuggestionDataSet) {
        refreshItems()

        // 다음 큐를 설치합니다.
        if (dataset.isInstalled) {
            launchIO {
                installQueue.pollLast()?.downloadAndInstall()
            }
        }
    }

    var dialog: SimpleDialog? = null
    private val analytics = ActionSettingAnalytics

    override fun onDestroy() {
        super.onDestroy()
        // Once the fragment is removed here, it no longer refreshes the list or advances
        // installQueue.
        wordSuggestionService.dataSetChangeListeners.remove(this)

        // 아직 보여지고 있는 다이얼로그가 있다면 닫습니다.
        dialog?.dismiss()
    }

    override fun onStart() {
        super.onStart()
        wordSuggestionService.dataSetChangeListeners.add(this)
    }

    override fun setupViews() {
        super.setupViews()

        // Each data-set row has three layouts. The uninstalled and installed layouts get listeners
        // built from this fragment and the data set, while the installing layout's listener
        // receives only the holder.
        adapter.map<WordSuggestionDataSetRealmImpl, ItemManageWordsSuggestionsDataBinding>(R.layout.item_manage_words_suggestions_data) {
            onBind { holder ->
                holder.binding.apply {
                    val dataSet = getDataSet() as WordSuggestionDataSet
                    uninstalledLayout.setOnClickListener(DataSetRowClickListener(this@SettingWordsSuggestionsManageDataFragment, dataSet))
                    installedLayout.setOnClickListener(
                        DataSetLayoutClickListener(this@SettingWordsSuggestionsManageDataFragment, dataSet)
                    )
                    installingLayout.setOnClickListener(HolderClickListener(holder))
                }
            }
        }
        adapter.map<Boolean, ItemWordsSuggestionsNotiWordSuggestionsDataBinding>(R.layout.item_words_suggestions_noti_word_suggestions_data) {
            onClick {
                // Ignores clicks whose holder no longer has an adapter position.
                if (it.adapterPosition != RecyclerView.NO_POSITION) {
                    // 단어 추천 사전 이용 언어 설정 화면으로 이동합니다.
                    analyst.logEvent("user_word_suggestion_to_language_click")
                    val intent = Intent(requireContext(), SettingActivity::class.java).apply {
                        // The extras pass the layout-settings title resource and a keyboardTest
                        // flag to SettingActivity.
                        putExtra("title", R.string.setting_title_keyboard_layout)
                        putExtra("keyboardTest", true)
                    }
                    startActivity(intent)
                }
            }
        }
        // The !! throws if the view or the recycler is not present when this runs.
        val recycler: RecyclerView = view?.findViewById(R.id.recycler)!!
        adapter.into(recycler)
        adapter.notifyDataSetChanged()

        // The list is filled only after the adapter is attached to the recycler.
        refreshItems()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Returns a fixed string rather than a name derived from the class object.
     */
    override fun getScreenClass(): String {
        return "SettingWordsSuggestionsManageDataFragment"
    }
}
