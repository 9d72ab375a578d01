/*
 * Keeps user-defined input-to-suggestion pairs in Realm under realmLibraryConfig. Each operation
 * opens its own Realm instance, runs its query or transaction, and closes it before returning, so
 * no instance outlives a call. Add, modify and remove identify a row by input and suggestion
 * together, while findCustomWord looks up by input alone.
 */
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

    /**
     * Deletes every CustomSuggestionModel row in one transaction; rows of other model classes in
     * the same Realm are left alone.
     */
    override fun clear() {
        Realm.getInstance(realmLibraryConfig).run {
            executeTransaction { delete(CustomSuggestionModel::class.java) }
            close()
        }
    }

    override fun findCustomWord(word: String): CustomWordSuggestion? {
        return Realm.getInstance(realmLibraryConfig).run {
            // Matches on input alone, so if several suggestions share an input only the first one
            // found is returned; null when none match.
            val mayBeWord =
                this.where(CustomSuggestionModel::class.java).equalTo("input", word).findFirst()
            // Copy the managed values out before the realm is closed
            val suggestion = mayBeWord?.let { CustomWordSuggestion(it.input, it.suggestion) }
            close()
            suggestion
        }
    }

    override val customWords: List<CustomWordSuggestion> get() {
        return Realm.getInstance(realmLibraryConfig).run {
            // map finishes building the list before apply closes the realm, and apply then returns
            // that list.
            this.where(CustomSuggestionModel::class.java).findAll().map(CustomSuggestionModel::toCustomWordSuggetion)
                .apply { close() }
        }
    }

    override fun addCustomWord(word: CustomWordSuggestion): Boolean {
        return Realm.getInstance(realmLibraryConfig).run {
            // True only when no row has both this input and this suggestion, so an identical pair
            // is never inserted twice, while the same input with another suggestion is allowed.
            val result = this.where(CustomSuggestionModel::class.java).equalTo("input", word.input)
                .equalTo("suggestion", word.suggestion)
                .findFirst() == null
            if (result) {
                executeTransaction { this.insert(CustomSuggestionModel(word)) }
            }
            close()
            result
        }
    }

    override fun modifyCustomWord(word: CustomWordSuggestion, input: String, suggestion: String) {
        Realm.getInstance(realmLibraryConfig).run {
            val mayBeWord =
                this.where(CustomSuggestionModel::class.java).equalTo("input", word.input)
                    .equalTo("suggestion", word.suggestion)
                    .findFirst()
            // When no row matched, mayBeWord is null and the transaction changes nothing;
            // otherwise both fields of the managed object are overwritten in place.
            executeTransaction {
                mayBeWord?.input = input
                mayBeWord?.suggestion = suggestion
            }
            close()
        }
    }

    override fun removeCustomWord(word: CustomWordSuggestion): Boolean {
        var result = false
        Realm.getInstance(realmLibraryConfig).run {
            // Deletes every row matching the pair, duplicates included; result records whether any
            // existed before deletion, and is an outer var because this run block ends in close()
            // and so yields Unit.
            executeTransaction {
                this.where(CustomSuggestionModel::class.java).equalTo("input", word.input)
                    .equalTo("suggestion", word.suggestion)
                    .findAll().apply {
                        result = this.isNotEmpty()
                    }.deleteAllFromRealm()
            }
            close()
        }
        return result
    }

    /**
     * Seeds two sample pairs from string resources; since addCustomWord skips pairs already
     * stored, calling this again adds no duplicates.
     */
    override fun initialize(context: Context) {
        context.apply {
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
