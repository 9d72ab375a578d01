/*
 * Upgrades a Realm database's schema one version at a time, from the version stored on disk
 * through the step for version 28. migrate walks a ladder of if-blocks that test a mutable copy of
 * oldVersion. Each block changes the shared RealmSchema and advances the counter, so a file at
 * version 5 passes through every block from 5 onward in order. Most steps create classes or add
 * and remove fields. Step 20 feeds the old classes' objects through callback objects into a second
 * realm from AutoTextRealmService, clears this realm and builds a new set of classes, which later
 * steps extend with fields filled by transform callbacks.
 */
package kr.pelnolia.playkeyboard.application

import app.migration.callbacks.AutoTextMigration
import app.migration.callbacks.ClipDataMigration
import app.migration.callbacks.CustomSuggestionMigration
import app.migration.callbacks.DataSetConfigMigration
import app.migration.callbacks.EmojiSuggestionMigration
import app.migration.callbacks.EventMigration
import app.migration.callbacks.ExpiredAtMigration
import app.migration.callbacks.GemStoneMigration
import app.migration.callbacks.KeyboardLayoutMigration
import app.migration.callbacks.KeyboardThemeMigration
import app.migration.callbacks.LiveThemeMigration
import app.migration.callbacks.PositionMigration
import app.migration.callbacks.PriceMigration
import app.migration.callbacks.RecentEmojiMigration
import app.migration.callbacks.RecentTextEmojiMigration
import app.migration.callbacks.SharedThemeMigration
import app.migration.callbacks.StickerMigration
import app.migration.callbacks.StickerPackageMigration
import app.migration.callbacks.StickerRecentQueryMigration
import app.migration.callbacks.ToolbarIconMigration

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmObjectSchema

import kr.pelnolia.keyboardsdk.feature.autotext.AutoTextRealmService

class RealmMigration : io.realm.RealmMigration {
    override fun migrate(
        realm: DynamicRealm,
        oldVersion: Long,
        newVersion: Long
    ) {
        // DynamicRealm exposes an editable schema
        var oldVersion = oldVersion
        // Short local aliases for the Realm field attributes used below: INDEXED adds a search
        // index, PRIMARY_KEY makes the field the class's primary key, and REQUIRED makes it
        // non-nullable.
        val FieldIndexed = FieldAttribute.INDEXED
        val FieldPrimary = FieldAttribute.PRIMARY_KEY
        val FieldRequired = FieldAttribute.REQUIRED

        // Every step works on this one schema object, so a class created in an earlier step can be
        // fetched by name in a later step of the same call.
        val schema = realm.schema // return RealmSchema

        // Migrate from version 1: add gender and birth
        if (oldVersion == 1L) {
            // get returns null when no class has that name. In that case the fields are not added,
            // but the version still advances.
            val personSchema =
                schema.get("InputChunkModel") // return RealmObjectSchema
            if (personSchema != null) {
                personSchema
                    .addField("gender", String::class.java)
                    .addField("birth", String::class.java)
            }
            // Advancing the counter lets the next if-block match, which is how one migrate call
            // chains steps. For example, a file at version 19 removes thumb, becomes 20, runs the
            // large step-20 block, and continues down the ladder.
            oldVersion++
        }

        // Migrate from version 2: add primary key + object references
        if (oldVersion == 2L) {
            // LiveMotionModel has to exist before LiveThemeModel is built, because
            // LiveThemeModel's keywords list needs the element class's schema.
            val schema2 = schema.create("LiveMotionModel")
            schema2.addField("motion", String::class.java)
            schema2.addField("keyword", String::class.java)
            // Fetches the class just created so it can be passed as the element type of the
            // keywords list.
            val schema3 = schema.get("LiveMotionModel")

            // id is a String primary key, and keywords becomes a list of links to LiveMotionModel
            // objects.
            schema.create("LiveThemeModel").addField("id", String::class.java, FieldPrimary)
                .addField("backgroundCurtainOpacity", Double::class.java)
                .addField("backgroundColor", Int::class.java)
                .addField("keyBackgroundOpacity", Double::class.java)
                .addRealmListField("keywords", schema3)
            oldVersion++
        }

        // Version 3 has no schema change. The block only moves the counter on so that version 4's
        // block can match.
        if (oldVersion == 3L) {
            oldVersion++
        }

        if (oldVersion == 4L) {
            val emojiSchema = schema.create("EmojiModel")
            emojiSchema
                .addField("outputText", String::class.java)
                .addField("label", String::class.java)
                .addField("code", Int::class.java)
            oldVersion++
        }

        if (oldVersion == 5L) {
            // ClipboardTextModel has a single text column. The next step empties it after creating
            // the class that replaces it.
            val clipBoardTextSchema = schema.create("ClipboardTextModel")
            clipBoardTextSchema.addField("text", String::class.java)
            oldVersion++
        }

        if (oldVersion == 6L) {

            //class creation
            val clipDataModelSchema = schema.create("ClipDataModel")
            // ClipDataModel gets an Int primary key next to its text column. The delete call that
            // follows removes every ClipboardTextModel object but leaves that class in the schema.
            clipDataModelSchema.addField("id", Int::class.java, FieldPrimary).addField("text", String::class.java)
            // clear the ClipboardTextModel table
            realm.delete("ClipboardTextModel")
            oldVersion++
        }

        if (oldVersion == 7L) {
            // Adds the two boolean flags only when LiveThemeModel exists in the schema.
            val liveThemeSchema = schema.get("LiveThemeModel")
            if (liveThemeSchema != null) {
                liveThemeSchema
                    .addField("isLowBatteryMode", Boolean::class.java)
                    .addField("isInfiniteRepeat", Boolean::class.java)
            }
            oldVersion++
        }
        if (oldVersion == 8L) {
            // Neither field is a primary key, so the schema allows several layout rows for the
            // same locale.
            val keyboardLayoutModel = schema.create("KeyboardLayoutModel")
            keyboardLayoutModel
                .addField("locale", String::class.java)
                .addField("layoutID", String::class.java)
            oldVersion++
        }

        if (oldVersion == 9L) {
            val toolbarIconModel = schema.create("ToolbarIconObj")
            toolbarIconModel
                .addField("type", String::class.java)
                .addField("isShown", Boolean::class.java)
                .addField("index", Int::class.java)
            oldVersion++
        }

        if (oldVersion == 10L) {
            // id is an Int primary key, so each id can appear in only one TextEmojiObj.
            val textEmojiObj = schema.create("TextEmojiObj")
            textEmojiObj
                .addField("id", Int::class.java, FieldPrimary)
                .addField("emoji", String::class.java)
            oldVersion++
        }
        if (oldVersion == 11L) {
            // Both suggestion classes index their lookup columns (id, hash and locale). Step 12
            // drops the locale columns and the id and hash indexes again.
            val suggestionModel = schema.create("SuggestionModel")
            suggestionModel
                .addField("id", Int::class.java, FieldIndexed)
                .addField("word", String::class.java)
                .addField("frequency", Int::class.java)
                .addField("locale", String::class.java, FieldIndexed)
                .addField("displayedText", String::class.java)

            val suggestionDeleteModel = schema.create("SuggestionDeleteModel")
            suggestionDeleteModel
                .addField("hash", Int::class.java, FieldIndexed)
                .addField("deletes", String::class.java)
                .addField("suggestion", String::class.java)
                .addField("frequency", Int::class.java)
                .addField("locale", String::class.java, FieldIndexed)

            oldVersion++
        }

        if (oldVersion == 12L) {
            // Reverses part of step 11. The hasField and hasIndex checks mean each removal runs
            // only when that column or index is present, so a schema without them passes through
            // this step unchanged.
            val suggestionModel = schema.get("SuggestionModel")

            if (suggestionModel != null) {
                if (suggestionModel.hasField("locale")) {
                    suggestionModel.removeField("locale")
                }
                // check the search index of the id column
                if (suggestionModel.hasIndex("id")) suggestionModel.removeIndex("id")
            }

            // SuggestionDeleteModel loses locale and deletes, which leaves hash, suggestion and
            // frequency.
            val suggestionDeleteModel = schema.get("SuggestionDeleteModel")

            if (suggestionDeleteModel != null) {
                if (suggestionDeleteModel.hasField("locale")) {
                    suggestionDeleteModel.removeField("locale")
                }
                if (suggestionDeleteModel.hasField("deletes")) {
                    suggestionDeleteModel.removeField("deletes")
                }
                // check the search index of the hash column
                if (suggestionDeleteModel.hasIndex("hash")) suggestionDeleteModel.removeIndex("hash")
            }

            // word is the primary key, so each word has one row. nexts is a list of plain strings,
            // not links to another class.
            val nextWordSuggestionModel = schema.create("NextWordSuggestionModel")
            nextWordSuggestionModel
                .addField("word", String::class.java, FieldPrimary)
                .addField("frequency", Int::class.java, FieldRequired)
                .addRealmListField("nexts", String::class.java)
            oldVersion++
        }

        if (oldVersion == 13L) {
            // Both columns are REQUIRED, so neither can hold null.
            val customSuggestionModel = schema.create("CustomSuggestionModel")
            customSuggestionModel
                .addField("input", String::class.java, FieldRequired)
                .addField("suggestion", String::class.java, FieldRequired)
            oldVersion++
        }

        if (oldVersion == 14L) {
            // display is the only optional column here. word and frequency are required.
            val newSuggestionModel = schema.create("LearnedSuggestionModel")

            newSuggestionModel
                .addField("word", String::class.java, FieldRequired)
                .addField("display", String::class.java)
                .addField("frequency", Int::class.java, FieldRequired)

            val emojiSuggestionModel = schema.create("EmojiSuggestionModel")
            emojiSuggestionModel
                .addField("input", String::class.java, FieldRequired)
                .addField("emoji", String::class.java, FieldRequired)
            oldVersion++
        }

        if (oldVersion == 15L) {
            // locale is the primary key, so there is one config row per locale. The second
            // addField call on the same schema adds version.
            val dataSetConfigModel = schema.create("DataSetConfigModel")
            dataSetConfigModel
                .addField("locale", String::class.java, FieldPrimary)
            dataSetConfigModel
                .addField("version", Int::class.java)

            oldVersion++
        }

        if (oldVersion == 16L) {
            // Adds an optional expiryDate string, but only when KeyboardThemeModel exists.
            val themeModel = schema.get("KeyboardThemeModel")
            if (themeModel != null) {
                themeModel
                    .addField("expiryDate", String::class.java)
            }
            oldVersion++
        }

        //for stickerkeyboard
        if (oldVersion == 17L) {
            // s_id is a String primary key. p_id is a plain String column, not a link field to
            // MyStickerPackages.
            val stickerModel = schema.create("MyStickers")
            stickerModel
                .addField("s_id", String::class.java, FieldPrimary)
                .addField("p_id", String::class.java)
                .addField("imgUrl", String::class.java)
                .addField("thumb", String::class.java)

            // The Int primary key id is separate from the String packageId column.
            val stickerPackageModel = schema.create("MyStickerPackages")
            stickerPackageModel
                .addField("id", Int::class.java, FieldPrimary)
                .addField("packageId", String::class.java)
                .addField("packageName", String::class.java)
                .addField("mainImgUrl", String::class.java)
                .addField("language", String::class.java)
                .addField("animatedYn", String::class.java)
                .addField("packageArtist", String::class.java)
            oldVersion++
        }

        //for add sticker keyboard search function
        if (oldVersion == 18L) {
            val stickerRecentQueryModel = schema.create("StickerRecentQueryModel")
            stickerRecentQueryModel
                .addField("id", Int::class.java, FieldPrimary)
                .addField("recentQuery", String::class.java)
            oldVersion++
        }

        //for deleted sticker columns(thumb)
        if (oldVersion == 19L) {
            // Drops the thumb column added in step 17, guarded by hasField.
            val stickerModel = schema.get("MyStickers")
            if (stickerModel != null) {
                //remove
                if (stickerModel.hasField("thumb")) stickerModel.removeField("thumb")
            }
            oldVersion++
        }

        if (oldVersion == 20L) {
            val schema = realm.schema

            // Opens a second realm and starts a write transaction on it. deleteAll empties that
            // realm first, so it holds nothing from before when the callbacks below receive it.
            val autoTextRealm = AutoTextRealmService().getRealm()
            autoTextRealm.beginTransaction()
            autoTextRealm.deleteAll()

            // Each block fetches one old class by name and, if it exists, runs transform.
            // transform calls the given callback once for every stored object of that class, and
            // every callback is handed the second realm. Classes that are missing are skipped.
            var migratedModel =
                schema.get("BoilerPlate")
            if (migratedModel != null) {
                migratedModel.transform(AutoTextMigration(autoTextRealm))
            }

            migratedModel =
                schema.get("CustomSuggestionModel")
            if (migratedModel != null) {
                migratedModel.transform(CustomSuggestionMigration(autoTextRealm))
            }

            migratedModel =
                schema.get("DataSetConfigModel")
            if (migratedModel != null) {
                migratedModel.transform(DataSetConfigMigration(autoTextRealm))
            }

            migratedModel =
                schema.get("EmojiModel")
            if (migratedModel != null) {
                migratedModel.transform(RecentEmojiMigration(autoTextRealm))
            }

            migratedModel =
                schema.get("EmojiSuggestionModel")
            if (migratedModel != null) {
                migratedModel.transform(EmojiSuggestionMigration(autoTextRealm))
            }

            migratedModel =
                schema.get("KeyboardLayoutModel")
            if (migratedModel != null) {
                migratedModel.transform(KeyboardLayoutMigration(autoTextRealm))
            }

            migratedModel =
                schema.get("KeyboardThemeModel")
            if (migratedModel != null) {
                migratedModel.transform(KeyboardThemeMigration(autoTextRealm))
            }

            migratedModel =
                schema.get("LiveThemeModel")
            if (migratedModel != null) {
                migratedModel.transform(LiveThemeMigration(autoTextRealm))
            }

            migratedModel =
                schema.get("MyStickerPackages")
            if (migratedModel != null) {
                migratedModel.transform(StickerPackageMigration(autoTextRealm))
            }

            migratedModel =
                schema.get("MyStickers")
            if (migratedModel != null) {
                migratedModel.transform(StickerMigration(autoTextRealm))
            }

            migratedModel =
                schema.get("StickerRecentQueryModel")
            if (migratedModel != null) {
                migratedModel.transform(StickerRecentQueryMigration(autoTextRealm))
            }

            migratedModel =
                schema.get("TextEmojiObj")
            if (migratedModel != null) {
                migratedModel.transform(RecentTextEmojiMigration(autoTextRealm))
            }

            migratedModel =
                schema.get("ToolbarIconObj")
            if (migratedModel != null) {
                migratedModel.transform(ToolbarIconMigration(autoTextRealm))
            }

            migratedModel =
                schema.get("ClipDataModel")
            if (migratedModel != null) {
                migratedModel.transform(ClipDataMigration(autoTextRealm))
            }

            // Commits and closes the second realm only after every transform has run, so all
            // callbacks work inside one transaction.
            autoTextRealm.commitTransaction()
            autoTextRealm.close()
            // Deletes every object in the realm being migrated. This has to come after the
            // transforms, which read those objects. The classes themselves stay, and the classes
            // created below start empty.
            realm.deleteAll()

            // BuyListModel has to be created before UserProfileModel, whose buyList field is a
            // list of links to it.
            val buyListModelSchema = schema.create("BuyListModel")
            buyListModelSchema
                .addField("date", String::class.java, FieldRequired)
                .addField("theme_id", String::class.java, FieldRequired)

            // Fetched again by name so it can be passed as the element schema for buyList.
            val buyListModel = schema.get("BuyListModel")

            val userProfileModelSchema =
                schema.create("UserProfileModel")
            // Every scalar field is REQUIRED, so none can hold null. _id is an ordinary required
            // String, not a primary key.
            userProfileModelSchema
                .addField("socialToken", String::class.java, FieldRequired)
                .addField("isAdmin", Boolean::class.java, FieldRequired)
                .addField("isRecommended", Boolean::class.java, FieldRequired)
                .addField("userName", String::class.java, FieldRequired)
                .addField("profileImage", String::class.java, FieldRequired)
                .addField("message", String::class.java, FieldRequired)
                .addField("birth", String::class.java, FieldRequired)
                .addField("gender", String::class.java, FieldRequired)
                .addField("candy", Int::class.java, FieldRequired)
                .addField("gem", Int::class.java, FieldRequired)
                .addField("jwtToken", String::class.java, FieldRequired)
                .addField("fcm", String::class.java, FieldRequired)
                .addField("_id", String::class.java, FieldRequired)
                .addField("type", String::class.java, FieldRequired)
                .addField("userId", String::class.java, FieldRequired)
                .addRealmListField("buyList", buyListModel)
                .addField("createdAt", String::class.java, FieldRequired)
                .addField("updatedAt", String::class.java, FieldRequired)

            val themeRecentQueryModel =
                schema.create("ThemeRecentQueryModel")
            themeRecentQueryModel
                .addField("id", Int::class.java, FieldPrimary)
                .addField("query", String::class.java, FieldRequired)


            val realmNotificationModel =
                schema.create("RealmNotificationModel")
            // id is both the primary key and required. time is a required Long with a search
            // index.
            realmNotificationModel
                .addField("id", String::class.java, FieldPrimary, FieldRequired)
                .addField("needToRead", Boolean::class.java, FieldRequired)
                .addField("needToBadge", Boolean::class.java, FieldRequired)
                .addField("customImageUrl", String::class.java, FieldRequired)
                .addField("type", String::class.java, FieldRequired)
                .addField("title", String::class.java, FieldRequired)
                .addField("content", String::class.java, FieldRequired)
                .addField("time", Long::class.java, FieldIndexed, FieldRequired)
                .addField("event", String::class.java, FieldRequired)


            val realmMyThemeModel =
                schema.create("RealmMyThemeModel")
            // Steps 21 through 26 each add one more field to this class.
            realmMyThemeModel
                .addField("id", String::class.java, FieldPrimary, FieldRequired)
                .addField("imageUrl", String::class.java, FieldRequired)
                .addField("name", String::class.java, FieldRequired)
                .addField("creator", String::class.java, FieldRequired)
                .addField("isDefault", Boolean::class.java, FieldRequired)
                .addField("isLiveTheme", Boolean::class.java, FieldRequired)
                .addField("isCustomTheme", Boolean::class.java, FieldRequired)
                .addField("isHide", Boolean::class.java, FieldRequired)
                .addField("themeStatus", String::class.java, FieldRequired)
                .addField("buyDate", Long::class.java, FieldRequired)

            oldVersion++
        }
        if (oldVersion == 21L) {
            val schema = realm.schema
            var migratedModel = schema.get("RealmMyThemeModel")
            if (migratedModel != null) {
                // addField returns the same RealmObjectSchema, so newPosition is the
                // RealmMyThemeModel schema. transform then runs PositionMigration.INSTANCE on each
                // of its objects once the new indexed column exists.
                val newPosition = migratedModel.addField("position", Int::class.java, FieldIndexed)
                if (newPosition != null) {
                    newPosition.transform(PositionMigration.INSTANCE)
                }
            }
            oldVersion++
        }
        if (oldVersion == 22L) {
            val schema = realm.schema
            var migratedModel = schema.get("RealmMyThemeModel")
            if (migratedModel != null) {
                // Follows the step-21 pattern: add a required field, then run a singleton callback
                // over every RealmMyThemeModel object through the returned schema.
                val newField = migratedModel.addField("isEvent", Boolean::class.java, FieldRequired)
                if (newField != null) {
                    newField.transform(EventMigration.INSTANCE)
                }
            }
            oldVersion++
        }
        if (oldVersion == 23L) {
            val schema = realm.schema
            var migratedModel = schema.get("RealmMyThemeModel")
            if (migratedModel != null) {
                val newField = migratedModel.addField("isSharedCustomTheme", Boolean::class.java, FieldRequired)
                if (newField != null) {
                    newField.transform(SharedThemeMigration.INSTANCE)
                }
            }
            oldVersion++
        }
        if (oldVersion == 24L) {
            val schema = realm.schema
            var migratedModel = schema.get("UserProfileModel")
            if (migratedModel != null) {
                // Applies the same add-then-transform pattern to UserProfileModel, the class
                // created in step 20.
                val newField = migratedModel.addField("gemStone", Int::class.java, FieldRequired)
                if (newField != null) {
                    newField.transform(GemStoneMigration.INSTANCE)
                }
            }
            oldVersion++
        }
        if (oldVersion == 25L) {
            val schema = realm.schema
            var migratedModel = schema.get("RealmMyThemeModel")
            if (migratedModel != null) {
                val newField = migratedModel.addField("price", Int::class.java, FieldRequired)
                if (newField != null) {
                    newField.transform(PriceMigration.INSTANCE)
                }
            }
            oldVersion++
        }
        if (oldVersion == 26L) {
            val schema = realm.schema
            var migratedModel = schema.get("RealmMyThemeModel")
            if (migratedModel != null) {
                // expiredAt is added as REQUIRED. setNullable then makes the column nullable
                // before the callback runs, so objects may hold null there.
                val newField = migratedModel.addField("expiredAt", String::class.java, FieldRequired)
                if (newField != null) {
                    val addedField = newField.setNullable("expiredAt", true)
                    if (addedField != null) {
                        addedField.transform(ExpiredAtMigration.INSTANCE)
                    }
                }
            }
            oldVersion++
        }
        if (oldVersion == 27L) {
            val schema = realm.schema
            var migratedModel = schema.get("UserProfileModel")
            if (migratedModel != null) {
                // Adds a required Int with no transform afterwards, so existing objects get no
                // computed totalGem in this step.
                val newField = migratedModel.addField("totalGem", Int::class.java, FieldRequired)
            }
            oldVersion++
        }
        if (oldVersion == 28L) {
            val schema = realm.schema
            var migratedModel = schema.get("RealmNotificationModel")
            if (migratedModel != null) {
                // The final step in the ladder: adds a required key string to
                // RealmNotificationModel.
                val newField = migratedModel.addField("key", String::class.java, FieldRequired)
            }
        }
    }

    /**
     * Any RealmMigration whose hashCode returns this same constant counts as equal, so every
     * instance of this class equals every other. hashCode returns the matching constant, which
     * keeps the two methods consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is io.realm.RealmMigration && other.hashCode() == 2027359335
    }

    override fun hashCode(): Int {
        return 2027359335
    }

    companion object
}
