/*
 * Lists the user's custom word suggestions under a header row and lets the user edit or add them
 * through MyWordsDialog. loadItems rebuilds the shared items list from the repository and passes
 * it to setItems. Every successful edit or add calls it again. setupViews maps each row type to a
 * layout, attaches the adapter, wires the add button and then does the first load. The most
 * recently opened dialogs are kept in fields so onDestroy can dismiss them.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import app.listener.WordItemClickListener
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import kr.pelnolia.keyboardsdk.app.entity.CustomWordSuggestion
import kr.pelnolia.keyboardsdk.ext.realm.RealmCustomWordSuggestionRepository
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.databinding.ItemSettingMyWordsSuggestionBinding
import kr.pelnolia.playkeyboard.databinding.ItemSettingMyWordsSuggestionHeaderBinding
import kr.pelnolia.playkeyboard.setting.detail.fragment.base.BaseSettingDetailFragment
import kr.pelnolia.playkeyboard.setting.main.ui.MyWordsDialog
import kr.pelnolia.keyboardsdk.util.Toaster

class SettingWordsSuggestionsMyWordsFragment : BaseSettingDetailFragment() {

    override fun getScreenClass(): String = "SettingWordsSuggestionsMyWordsFragment"

    /**
     * Public so DeleteWordAction can remove words through the same repository this fragment reads
     * from.
     */
    val repository = RealmCustomWordSuggestionRepository()

    private var myWordsDialog: MyWordsDialog? = null

    var simpleDialog: SimpleDialog? = null

    /**
     * Clears before refilling so repeated reloads never duplicate rows. With two saved words the
     * list becomes [true, word1, word2], which is three rows.
     */
    fun loadItems() {
        items.clear()

        // Header row first, followed by the user's words
        items.add(true)

        items.addAll(repository.customWords)

        setItems(items)
    }

    /**
     * Typed as Any because it mixes the Boolean header marker with CustomWordSuggestion rows. It
     * is created on first access.
     */
    private val items: ArrayList<Any> by lazy { arrayListOf() }

    override fun onDestroy() {
        super.onDestroy()

        // Only the last opened MyWordsDialog is referenced, because each open overwrites the
        // field.
        myWordsDialog?.dismiss()

        simpleDialog?.dismiss()
    }

    override fun setupViews() {
        super.setupViews()

        // The Boolean mapping routes the true marker that loadItems adds first to the header
        // layout.
        adapter.map<Boolean, ItemSettingMyWordsSuggestionHeaderBinding>(R.layout.item_setting_my_words_suggestion_header)

        adapter.map<CustomWordSuggestion, ItemSettingMyWordsSuggestionBinding>(R.layout.item_setting_my_words_suggestion) {
            onBind { holder ->
                holder.binding.itemLayout.setOnClickListener(WordItemClickListener(holder, this@SettingWordsSuggestionsMyWordsFragment))
            }

            onClick { holder ->
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    val suggestion = holder.binding.item as CustomWordSuggestion

                    val dialog = MyWordsDialog.Builder(requireContext()).setListener { dialog ->
                        val newInput = dialog.layout.findViewById<EditText>(R.id.et_short_text).text.toString()

                            .trim()

                        val newSuggestion = dialog.layout.findViewById<EditText>(R.id.et_full_text).text.toString()

                            .trim()

                        // Both trimmed fields must be non-empty. Input of only spaces trims to "",
                        // so nothing is saved and the dialog stays open.
                        if (newInput.isNotEmpty() && newSuggestion.isNotEmpty()) {
                            repository.modifyCustomWord(
                                suggestion,
                                newInput,
                                newSuggestion
                            )

                            loadItems()

                            dialog.dismiss()
                        }
                    }.create()

                    myWordsDialog = dialog

                    dialog.apply {
                        setTitle(getString(R.string.setting_words_suggestions_my_words_modify))

                        // Prefills the fields with the word's current input and suggestion so the
                        // user edits existing values.
                        setText(suggestion.input, suggestion.suggestion)

                    }.show()
                }
            }
        }

        // Requires the fragment's view to exist. A null view makes the !! throw here.
        adapter.into(view?.findViewById<RecyclerView>(R.id.recycler)!!)

        adapter.notifyDataSetChanged()

        setActionButton(R.string.btn_add, true) {
            val dialog = MyWordsDialog.Builder(requireContext()).setListener { dialog ->
                val newInput = dialog.layout.findViewById<EditText>(R.id.et_short_text).text.toString()

                    .trim()

                val newSuggestion = dialog.layout.findViewById<EditText>(R.id.et_full_text).text.toString()

                    .trim()

                if (newInput.isNotEmpty() && newSuggestion.isNotEmpty()) {
                    val result = repository.addCustomWord(
                        CustomWordSuggestion(newInput, newSuggestion)
                    )

                    // A false result from addCustomWord keeps the dialog open and shows a toast.
                    // Only a successful add logs the event and reloads the list.
                    if (result) {
                        analyst.logEvent("user_custom_word_suggestion_add", emptyMap())
                        loadItems()
                        dialog.dismiss()
                    } else {
                        Toaster.toast(requireContext(), getString(R.string.setting_words_suggestions_my_words_add_error))
                    }
                }
            }.create()

            myWordsDialog = dialog

            dialog.apply {
                setTitle(getString(R.string.btn_add))
            }.show()
        }

        // The first load runs after the adapter is attached to the RecyclerView and the type
        // mappings are registered.
        loadItems()
    }
}
