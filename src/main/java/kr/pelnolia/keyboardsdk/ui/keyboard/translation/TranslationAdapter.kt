/*
 * Shows a selectable list of translation languages in a RecyclerView, as either the source list or
 * the target list. The constructor builds both lists from string resources. The source list starts
 * with an extra automatic-detection entry, so the same language sits one index later there than in
 * the target list. Binding a row fills it through data binding and then styles it from the shared
 * select index. The selected row also copies its label into translationLanguage and into the hint
 * of the passed-in text view, and a row tap moves select and rebinds every row.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.translation

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.databinding.ItemLanguageBinding

/**
 * Holds both lists but shows only one, chosen by startLanguage, which getItemCount and
 * onBindViewHolder read on every call.
 */
class TranslationAdapter(
    var startLanguage: Boolean,
    hintEditText: TextView,
    context: Context
) : RecyclerView.Adapter<TranslationAdapter.TranslationAdapterViewHolder>() {

    /**
     * Index of the highlighted row in whichever list is shown. The constructor sets it to 0 for
     * the source list and 1 for the target list. A row tap replaces it with that row's position.
     */
    var select = 0

    class TranslationAdapterViewHolder(var binding: ItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.root) {
            /**
             * Sets the entity on the binding and runs the binding at once, so the row's views hold
             * this entity's values before setTextColor reads the label back.
             */
            fun bind(item: TranslationLanguageEntity) {
                binding.translationEntity = item
                binding.executePendingBindings()
            }
        }
    /**
     * Source list in order: automatic detection, the 14 default languages, then the 106 other
     * languages, 121 entries in all.
     */
    var startLanguageList = ArrayList<TranslationLanguageEntity>()
    /**
     * Target list: the same 120 languages with no detection entry, so target index i matches
     * source index i + 1.
     */
    var endLanguageList = ArrayList<TranslationLanguageEntity>()
    /**
     * Label of the selected row as last bound. It stays empty until the selected row has been
     * bound at least once.
     */
    var translationLanguage : String = ""
    /**
     * The text view whose hint is replaced with the selected language label.
     */
    var editText: TextView = hintEditText

    init {
        // Added only to the source list, which is why every later source index is one ahead of its
        // target index.
        val automaticDetection = context.resources.getString(R.string.automatic_detection)
        startLanguageList.add(TranslationLanguageEntity(automaticDetection, false))

        for (language in this.defaultLanguageList(context)) {
            startLanguageList.add(TranslationLanguageEntity(language, false))
            endLanguageList.add(TranslationLanguageEntity(language, false))
        }
        for (language in this.getLanguageList(context)) {
            startLanguageList.add(TranslationLanguageEntity(language, false))
            endLanguageList.add(TranslationLanguageEntity(language, false))
        }
        // In the target list, index 1 is the second default language, since there is no detection
        // entry to skip.
        if (!startLanguage) select = 1
    }

    /**
     * Languages placed right after the detection entry, ahead of the longer list, so they appear
     * near the top of both lists.
     */
    fun defaultLanguageList(context: Context):List<String>{
        return listOf(context.resources.getString(R.string.korean),
            context.resources.getString(R.string.english),
            context.resources.getString(R.string.japanese),
            context.resources.getString(R.string.chinese_simplified),
            context.resources.getString(R.string.chinese_variant),
            context.resources.getString(R.string.spanish),
            context.resources.getString(R.string.french),
            context.resources.getString(R.string.german),
            context.resources.getString(R.string.russian),
            context.resources.getString(R.string.italian_language),
            context.resources.getString(R.string.vietnamese_language),
            context.resources.getString(R.string.thai_language),
            context.resources.getString(R.string.arabic),
            context.resources.getString(R.string.hindi_language)
        )
    }

    override fun getItemCount(): Int {
        // Gives 121 when showing source languages and 120 when showing target languages.
        return if (startLanguage) startLanguageList.size else endLanguageList.size
    }
    /**
     * The remaining 106 languages, appended after the defaults in this fixed order in both lists.
     */
    fun getLanguageList(context: Context): List<String>{
        return listOf(
            context.resources.getString(R.string.galicianLanguage),
            context.resources.getString(R.string.guaranier),
            context.resources.getString(R.string.gujarat_language),
            context.resources.getString(R.string.greek_language),
            context.resources.getString(R.string.dutch),
            context.resources.getString(R.string.nepali),
            context.resources.getString(R.string.norwegian),
            context.resources.getString(R.string.nianza),
            context.resources.getString(R.string.danish),
            context.resources.getString(R.string.dogrier),
            context.resources.getString(R.string.dhivehi),
            context.resources.getString(R.string.lao),
            context.resources.getString(R.string.latvian_language),
            context.resources.getString(R.string.latin),
            context.resources.getString(R.string.luganda_language),
            context.resources.getString(R.string.luxembourgish),
            context.resources.getString(R.string.lithuanian),
            context.resources.getString(R.string.lingala),
            context.resources.getString(R.string.malagasy),
            context.resources.getString(R.string.marathi),
            context.resources.getString(R.string.maori),
            context.resources.getString(R.string.mytilia),
            context.resources.getString(R.string.macedonian),
            context.resources.getString(R.string.malayalam),
            context.resources.getString(R.string.malay),
            context.resources.getString(R.string.meiteilon),
            context.resources.getString(R.string.maltese),
            context.resources.getString(R.string.mongolian),
            context.resources.getString(R.string.myanmar),
            context.resources.getString(R.string.hmong),
            context.resources.getString(R.string.mizo),
            context.resources.getString(R.string.basque),
            context.resources.getString(R.string.bambara),
            context.resources.getString(R.string.belarusian),
            context.resources.getString(R.string.bengali),
            context.resources.getString(R.string.bosnian),
            context.resources.getString(R.string.sepedi),
            context.resources.getString(R.string.bulgarian),
            context.resources.getString(R.string.samoan),
            context.resources.getString(R.string.sanskrit),
            context.resources.getString(R.string.serbian),
            context.resources.getString(R.string.cebuano),
            context.resources.getString(R.string.sesotho),
            context.resources.getString(R.string.somali),
            context.resources.getString(R.string.shona),
            context.resources.getString(R.string.sundanese),
            context.resources.getString(R.string.sinhala),
            context.resources.getString(R.string.scots_gaelic),
            context.resources.getString(R.string.swahili),
            context.resources.getString(R.string.swedish),
            context.resources.getString(R.string.slovak),
            context.resources.getString(R.string.slovenian),
            context.resources.getString(R.string.sindhi),
            context.resources.getString(R.string.armenian),
            context.resources.getString(R.string.assamese),
            context.resources.getString(R.string.aymara),
            context.resources.getString(R.string.haitian_creole),
            context.resources.getString(R.string.irish),
            context.resources.getString(R.string.azerbaijani),
            context.resources.getString(R.string.afrikaans),
            context.resources.getString(R.string.albanian),
            context.resources.getString(R.string.amharic),
            context.resources.getString(R.string.estonian),
            context.resources.getString(R.string.esperanto),
            context.resources.getString(R.string.oromo),
            context.resources.getString(R.string.odia),
            context.resources.getString(R.string.yoruba),
            context.resources.getString(R.string.urdu),
            context.resources.getString(R.string.uzbek),
            context.resources.getString(R.string.ukrainian),
            context.resources.getString(R.string.welsh),
            context.resources.getString(R.string.uyghur),
            context.resources.getString(R.string.igbo),
            context.resources.getString(R.string.yiddish),
            context.resources.getString(R.string.ilocano),
            context.resources.getString(R.string.georgian),
            context.resources.getString(R.string.zulu),
            context.resources.getString(R.string.czech),
            context.resources.getString(R.string.tsonga),
            context.resources.getString(R.string.kazakh),
            context.resources.getString(R.string.catalan),
            context.resources.getString(R.string.kannada),
            context.resources.getString(R.string.quechua),
            context.resources.getString(R.string.corsican),
            context.resources.getString(R.string.xhosa),
            context.resources.getString(R.string.kurdish),
            context.resources.getString(R.string.croatian),
            context.resources.getString(R.string.krio),
            context.resources.getString(R.string.kinyarwanda),
            context.resources.getString(R.string.kyrgyz),
            context.resources.getString(R.string.tamil),
            context.resources.getString(R.string.tajik),
            context.resources.getString(R.string.tatar),
            context.resources.getString(R.string.turkish),
            context.resources.getString(R.string.telugu),
            context.resources.getString(R.string.turkmen),
            context.resources.getString(R.string.twi),
            context.resources.getString(R.string.tigrinya),
            context.resources.getString(R.string.pashto),
            context.resources.getString(R.string.persian),
            context.resources.getString(R.string.polish),
            context.resources.getString(R.string.frisian),
            context.resources.getString(R.string.finnish),
            context.resources.getString(R.string.hawaiian),
            context.resources.getString(R.string.hausa),
            context.resources.getString(R.string.hungarian),
        )
    }
    override fun getItemId(position: Int): Long {
        // Uses the position itself as the row id, so the id stays tied to an index and moves with
        // it.
        return position.toLong()
    }

    /**
     * Styles one bound row from select. Rows are recycled, so the else branch has to undo the
     * selected styling a reused view may still carry.
     */
    fun setTextColor(position: Int,binding: ItemLanguageBinding){
        if (position == select){
            binding.languageTextView.setTextColor(binding.root.context.resources.getColor(R.color.color_all_main_color))
            val languageEntity =binding.translationEntity
            languageEntity!!.select
            binding.checkImageView.visibility = View.VISIBLE
            binding.languageTextView.setTypeface(null, Typeface.BOLD)
            // Reads the label from the text view, not from the entity, which is why bind must run
            // first. It is updated only when the selected position is bound.
            translationLanguage = binding.languageTextView.text.toString()
            // An empty label leaves the previous hint unchanged.
            if (translationLanguage.isNotEmpty())editText.hint = translationLanguage
        }else{
            // Resets colour, check mark and weight to the unselected look.
            binding.languageTextView.setTextColor(binding.root.context.resources.getColor(R.color.translation_text))
            binding.checkImageView.visibility = View.GONE
            binding.languageTextView.setTypeface(null, Typeface.NORMAL)
        }
    }
    override fun onBindViewHolder(holder: TranslationAdapterViewHolder, position: Int) {
        // The listener captures this bind's position. If the list changes before the next rebind,
        // a tap selects the old index.
        holder.itemView.setOnClickListener {
            select = position
            // A full rebind is needed because both the previously selected row and the newly
            // tapped one must restyle, and the adapter does not track which row held the old
            // selection.
            notifyDataSetChanged()
        }
        // startLanguage is read at bind time, so changing it later switches lists on the next
        // rebind. select keeps its value, and because the lists are offset by one, the same index
        // then names a different language.
        if (startLanguage) {
            val entity = startLanguageList[position]
            holder.bind(entity)
        }else{
            val entity = endLanguageList[position]
            holder.bind(entity)
        }
        // Runs after bind so the label text is already in place when the selected row copies it
        // into the hint.
        setTextColor(position,holder.binding)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TranslationAdapterViewHolder {
        // Inflated without attaching to parent; the RecyclerView attaches the row when it lays it
        // out.
        val binding = ItemLanguageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TranslationAdapterViewHolder(binding)
    }
}
