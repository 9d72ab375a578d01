package kr.pelnolia.keyboardsdk.ext.realm

import android.content.Context
import io.realm.Realm
import io.realm.RealmQuery
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.app.entity.CustomWordSuggestion
import kr.pelnolia.keyboardsdk.app.repository.CustomWordSuggestionRepository
import kr.pelnolia.keyboardsdk.ext.realm.model.CustomSuggestionModel
import kr.pelnolia.keyboardsdk.ext.realm.module.realmLibraryConfig

class RealmCustomWordSuggestionRepository : CustomWordSuggestionRepository {

    override fun clear() {
        Realm.q0(realmLibraryConfig).run {
            f()
            s.j(CustomSuggestionModel::class.java).c()
            close()
        }
    }

    override fun findCustomWord(word: String): CustomWordSuggestion? {
        return Realm.q0(realmLibraryConfig).run {
            f()
            val mayBeWord =
                RealmQuery(this, CustomSuggestionModel::class.java).h("input", word).k() as CustomSuggestionModel?
            // Copy the managed values out before the realm is closed
            val suggestion = mayBeWord?.let { CustomWordSuggestion(it.input, it.suggestion) }
            close()
            suggestion
        }
    }

    override val customWords: List<CustomWordSuggestion> get() {
        return Realm.q0(realmLibraryConfig).run {
            f()
            // map is eager, so every row is converted before close() runs in apply, and only the
            // converted list leaves this block.
            RealmQuery(this, CustomSuggestionModel::class.java).i().map(CustomSuggestionModel::toCustomWordSuggetion)
                .apply { close() }
        }
    }

    override fun addCustomWord(word: CustomWordSuggestion): Boolean {
        return Realm.q0(realmLibraryConfig).run {
            f()
            val result = RealmQuery(this, CustomSuggestionModel::class.java).h("input", word.input)
                .h("suggestion", word.suggestion)
                .k() == null
            // Only a pair with no existing row matching both input and suggestion is stored; an
            // exact duplicate returns false, while the same input with another suggestion is still
            // added.
            if (result) {
                g0 { this.v0(CustomSuggestionModel(word)) }
            }
            close()
            result
        }
    }

    override fun modifyCustomWord(word: CustomWordSuggestion, input: String, suggestion: String) {
        Realm.q0(realmLibraryConfig).run {
            f()
            val mayBeWord =
                RealmQuery(this, CustomSuggestionModel::class.java).h("input", word.input)
                    .h("suggestion", word.suggestion)
                    .k() as CustomSuggestionModel?
            g0 {
                // With no matching row, mayBeWord is null and both assignments are skipped; the
                // caller gets no signal.
                mayBeWord?.input = input
                mayBeWord?.suggestion = suggestion
            }
            close()
        }
    }

    override fun removeCustomWord(word: CustomWordSuggestion): Boolean {
        var result = false
        Realm.q0(realmLibraryConfig).run {
            g0 {
                f()
                RealmQuery(this, CustomSuggestionModel::class.java).h("input", word.input)
                    .h("suggestion", word.suggestion)
                    .i().apply {
                        // Set inside the lambda and read after close(); true when at least one row
                        // matched both input and suggestion.
                        result = this.isNotEmpty()
                    }.b()
            }
            close()
        }
        return result
    }

    override fun initialize(context: Context) {
        context.apply {
            // Repeat calls add nothing new, since addCustomWord skips pairs already present.
            addCustomWord(
                CustomWordSuggestion(
                    input = getString(R.string.words_suggestions_my_words_first_dummy_data_input1),
                    suggestion = getString(R.string.words_suggestions_my_words_first_dummy_data_suggestion1)
                )
            )
            addCustomWord(
                CustomWordSuggestion(
                    input = getString(R.string.words_suggestions_my_words_first_dummy_data_input2),
                    suggestion = getString(R.string.words_suggestions_my_words_first_dummy_data_suggestion2)
                )
            )
        }
    }

}
