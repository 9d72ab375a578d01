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

/**
 * Upgrades the stored schema one version at a time. Each block tests the running version, makes
 * its changes, then bumps it, so a file at version N passes through every later block in order.
 */
class RealmMigration : io.realm.RealmMigration {
    /**
     * newVersion is never read; the chain stops after the last block whose number matches. A new
     * step goes after the last block and tests the next number. Earlier blocks must stay as they
     * are, since a user can start from any older version.
     */
    override fun migrate(
        realm: DynamicRealm,
        oldVersion: Long,
        newVersion: Long
    ) {
        // DynamicRealm exposes an editable schema
        var oldVersion = oldVersion
        val FieldIndexed = FieldAttribute.INDEXED
        val FieldPrimary = FieldAttribute.PRIMARY_KEY
        val FieldRequired = FieldAttribute.REQUIRED

        val schema = realm.schema // return RealmSchema

        // Migrate from version 1: add gender and birth
        if (oldVersion == 1L) {
            // The class may be absent, so the change is applied only when the lookup returns
            // non-null. The version is bumped either way.
            val personSchema =
                schema.d("InputChunkModel") // return RealmObjectSchema
            if (personSchema != null) {
                personSchema
                    .a("gender", String::class.java)
                    .a("birth", String::class.java)
            }
            oldVersion++
        }

        // Migrate from version 2: add primary key + object references
        if (oldVersion == 2L) {
            val schema2 = schema.c("LiveMotionModel")
            schema2.a("motion", String::class.java)
            schema2.a("keyword", String::class.java)
            // LiveMotionModel is created and looked up before LiveThemeModel because it is passed
            // as the target of the keywords field there.
            val schema3 = schema.d("LiveMotionModel")

            val schema4 = schema.c("LiveThemeModel")
            schema4.a("id", String::class.java, FieldPrimary)
                .a("backgroundCurtainOpacity", Double::class.java)
                .a("backgroundColor", Int::class.java)
                .a("keyBackgroundOpacity", Double::class.java)
                .b("keywords", schema3)
            oldVersion++
        }

        // Version 3 needs no schema change, but the bump is still required so that the version 4
        // block runs.
        if (oldVersion == 3L) {
            oldVersion++
        }

        if (oldVersion == 4L) {
            val emojiSchema = schema.c("EmojiModel")
            emojiSchema
                .a("outputText", String::class.java)
                .a("label", String::class.java)
                .a("code", Int::class.java)
            oldVersion++
        }

        if (oldVersion == 5L) {
            val clipBoardTextSchema = schema.c("ClipboardTextModel")
            clipBoardTextSchema.a("text", String::class.java)
            oldVersion++
        }

        if (oldVersion == 6L) {

            //class creation
            val clipDataModelSchema = schema.c("ClipDataModel")
            clipDataModelSchema.a("id", Int::class.java, FieldPrimary).a("text", String::class.java)
            // clear the ClipboardTextModel table
            realm.f()
            // The ClipboardTextModel change below needs an open transaction. Without one this
            // throws and the whole migration stops here.
            if (!realm.n.isInTransaction) {
                throw IllegalStateException("Changing Realm data can only be done from inside a transaction.")
            }
            realm.schema
                .k("ClipboardTextModel")
                .c()
            oldVersion++
        }

        if (oldVersion == 7L) {
            val liveThemeSchema = schema.d("LiveThemeModel")
            if (liveThemeSchema != null) {
                liveThemeSchema
                    .a("isLowBatteryMode", Boolean::class.java)
                    .a("isInfiniteRepeat", Boolean::class.java)
            }
            oldVersion++
        }
        if (oldVersion == 8L) {
            val keyboardLayoutModel = schema.c("KeyboardLayoutModel")
            keyboardLayoutModel
                .a("locale", String::class.java)
                .a("layoutID", String::class.java)
            oldVersion++
        }

        if (oldVersion == 9L) {
            val toolbarIconModel = schema.c("ToolbarIconObj")
            toolbarIconModel
                .a("type", String::class.java)
                .a("isShown", Boolean::class.java)
                .a("index", Int::class.java)
            oldVersion++
        }

        if (oldVersion == 10L) {
            val textEmojiObj = schema.c("TextEmojiObj")
            textEmojiObj
                .a("id", Int::class.java, FieldPrimary)
                .a("emoji", String::class.java)
            oldVersion++
        }
        if (oldVersion == 11L) {
            val suggestionModel = schema.c("SuggestionModel")
            suggestionModel
                .a("id", Int::class.java, FieldIndexed)
                .a("word", String::class.java)
                .a("frequency", Int::class.java)
                .a("locale", String::class.java, FieldIndexed)
                .a("displayedText", String::class.java)

            val suggestionDeleteModel = schema.c("SuggestionDeleteModel")
            suggestionDeleteModel
                .a("hash", Int::class.java, FieldIndexed)
                .a("deletes", String::class.java)
                .a("suggestion", String::class.java)
                .a("frequency", Int::class.java)
                .a("locale", String::class.java, FieldIndexed)

            oldVersion++
        }

        if (oldVersion == 12L) {
            // Either suggestion class may be missing, and each is changed only if its lookup
            // returns non-null. NextWordSuggestionModel is created regardless.
            val suggestionModel = schema.d("SuggestionModel")

            if (suggestionModel != null) {
                if (suggestionModel.h("locale")) {
                    suggestionModel.k("locale")
                }
                // check the search index of the id column
                RealmObjectSchema.e("id")
                suggestionModel.d("id")
                val table = suggestionModel.b
                if (table.p(table.i("id"))) {
                    suggestionModel.l("id")
                }
            }

            val suggestionDeleteModel = schema.d("SuggestionDeleteModel")

            if (suggestionDeleteModel != null) {
                if (suggestionDeleteModel.h("locale")) {
                    suggestionDeleteModel.k("locale")
                }
                if (suggestionDeleteModel.h("deletes")) {
                    suggestionDeleteModel.k("deletes")
                }
                // check the search index of the hash column
                RealmObjectSchema.e("hash")
                suggestionDeleteModel.d("hash")
                val table = suggestionDeleteModel.b
                if (table.p(table.i("hash"))) {
                    suggestionDeleteModel.l("hash")
                }
            }

            val nextWordSuggestionModel = schema.c("NextWordSuggestionModel")
            nextWordSuggestionModel
                .a("word", String::class.java, FieldPrimary)
                .a("frequency", Int::class.java, FieldRequired)
                .c("nexts", String::class.java)
            oldVersion++
        }

        if (oldVersion == 13L) {
            val customSuggestionModel = schema.c("CustomSuggestionModel")
            customSuggestionModel
                .a("input", String::class.java, FieldRequired)
                .a("suggestion", String::class.java, FieldRequired)
            oldVersion++
        }

        if (oldVersion == 14L) {
            val newSuggestionModel = schema.c("LearnedSuggestionModel")

            newSuggestionModel
                .a("word", String::class.java, FieldRequired)
                .a("display", String::class.java)
                .a("frequency", Int::class.java, FieldRequired)

            val emojiSuggestionModel = schema.c("EmojiSuggestionModel")
            emojiSuggestionModel
                .a("input", String::class.java, FieldRequired)
                .a("emoji", String::class.java, FieldRequired)
            oldVersion++
        }

        // DataSetConfigModel is keyed by locale, so it holds at most one row per locale.
        if (oldVersion == 15L) {
            val dataSetConfigModel = schema.c("DataSetConfigModel")
            dataSetConfigModel
                .a("locale", String::class.java, FieldPrimary)
            dataSetConfigModel
                .a("version", Int::class.java)

            oldVersion++
        }

        if (oldVersion == 16L) {
            val themeModel = schema.d("KeyboardThemeModel")
            if (themeModel != null) {
                themeModel
                    .a("expiryDate", String::class.java)
            }
            oldVersion++
        }

        //for stickerkeyboard
        if (oldVersion == 17L) {
            val stickerModel = schema.c("MyStickers")
            stickerModel
                .a("s_id", String::class.java, FieldPrimary)
                .a("p_id", String::class.java)
                .a("imgUrl", String::class.java)
                .a("thumb", String::class.java)

            val stickerPackageModel = schema.c("MyStickerPackages")
            stickerPackageModel
                .a("id", Int::class.java, FieldPrimary)
                .a("packageId", String::class.java)
                .a("packageName", String::class.java)
                .a("mainImgUrl", String::class.java)
                .a("language", String::class.java)
                .a("animatedYn", String::class.java)
                .a("packageArtist", String::class.java)
            oldVersion++
        }

        //for add sticker keyboard search function
        if (oldVersion == 18L) {
            val stickerRecentQueryModel = schema.c("StickerRecentQueryModel")
            stickerRecentQueryModel
                .a("id", Int::class.java, FieldPrimary)
                .a("recentQuery", String::class.java)
            oldVersion++
        }

        //for deleted sticker columns(thumb)
        if (oldVersion == 19L) {
            val stickerModel = schema.d("MyStickers")
            if (stickerModel != null) {
                //remove
                if (stickerModel.h("thumb")) stickerModel.k("thumb")
            }
            oldVersion++
        }

        if (oldVersion == 20L) {
            val schema = realm.schema

            // A second Realm is opened and its transaction begun before any callback is built,
            // since every callback below receives this same instance.
            val autoTextRealm = AutoTextRealmService().getRealm()
            autoTextRealm.beginTransaction()
            autoTextRealm.j()

            // Each old class is handed to its callback only if it exists in this file. Absent
            // classes are skipped without error.
            var migratedModel =
                schema.d("BoilerPlate")
            if (migratedModel != null) {
                migratedModel.p(AutoTextMigration(autoTextRealm))
            }

            migratedModel =
                schema.d("CustomSuggestionModel")
            if (migratedModel != null) {
                migratedModel.p(CustomSuggestionMigration(autoTextRealm))
            }

            migratedModel =
                schema.d("DataSetConfigModel")
            if (migratedModel != null) {
                migratedModel.p(DataSetConfigMigration(autoTextRealm))
            }

            migratedModel =
                schema.d("EmojiModel")
            if (migratedModel != null) {
                migratedModel.p(RecentEmojiMigration(autoTextRealm))
            }

            migratedModel =
                schema.d("EmojiSuggestionModel")
            if (migratedModel != null) {
                migratedModel.p(EmojiSuggestionMigration(autoTextRealm))
            }

            migratedModel =
                schema.d("KeyboardLayoutModel")
            if (migratedModel != null) {
                migratedModel.p(KeyboardLayoutMigration(autoTextRealm))
            }

            migratedModel =
                schema.d("KeyboardThemeModel")
            if (migratedModel != null) {
                migratedModel.p(KeyboardThemeMigration(autoTextRealm))
            }

            migratedModel =
                schema.d("LiveThemeModel")
            if (migratedModel != null) {
                migratedModel.p(LiveThemeMigration(autoTextRealm))
            }

            migratedModel =
                schema.d("MyStickerPackages")
            if (migratedModel != null) {
                migratedModel.p(StickerPackageMigration(autoTextRealm))
            }

            migratedModel =
                schema.d("MyStickers")
            if (migratedModel != null) {
                migratedModel.p(StickerMigration(autoTextRealm))
            }

            migratedModel =
                schema.d("StickerRecentQueryModel")
            if (migratedModel != null) {
                migratedModel.p(StickerRecentQueryMigration(autoTextRealm))
            }

            migratedModel =
                schema.d("TextEmojiObj")
            if (migratedModel != null) {
                migratedModel.p(RecentTextEmojiMigration(autoTextRealm))
            }

            migratedModel =
                schema.d("ToolbarIconObj")
            if (migratedModel != null) {
                migratedModel.p(ToolbarIconMigration(autoTextRealm))
            }

            migratedModel =
                schema.d("ClipDataModel")
            if (migratedModel != null) {
                migratedModel.p(ClipDataMigration(autoTextRealm))
            }

            autoTextRealm.h()
            autoTextRealm.close()
            realm.j()

            val buyListModelSchema = schema.c("BuyListModel")
            buyListModelSchema
                .a("date", String::class.java, FieldRequired)
                .a("theme_id", String::class.java, FieldRequired)

            // BuyListModel is created and looked up first because it is the target of buyList in
            // UserProfileModel below.
            val buyListModel = schema.d("BuyListModel")

            val userProfileModelSchema =
                schema.c("UserProfileModel")
            userProfileModelSchema
                .a("socialToken", String::class.java, FieldRequired)
                .a("isAdmin", Boolean::class.java, FieldRequired)
                .a("isRecommended", Boolean::class.java, FieldRequired)
                .a("userName", String::class.java, FieldRequired)
                .a("profileImage", String::class.java, FieldRequired)
                .a("message", String::class.java, FieldRequired)
                .a("birth", String::class.java, FieldRequired)
                .a("gender", String::class.java, FieldRequired)
                .a("candy", Int::class.java, FieldRequired)
                .a("gem", Int::class.java, FieldRequired)
                .a("jwtToken", String::class.java, FieldRequired)
                .a("fcm", String::class.java, FieldRequired)
                .a("_id", String::class.java, FieldRequired)
                .a("type", String::class.java, FieldRequired)
                .a("userId", String::class.java, FieldRequired)
                .b("buyList", buyListModel)
                .a("createdAt", String::class.java, FieldRequired)
                .a("updatedAt", String::class.java, FieldRequired)

            val themeRecentQueryModel =
                schema.c("ThemeRecentQueryModel")
            themeRecentQueryModel
                .a("id", Int::class.java, FieldPrimary)
                .a("query", String::class.java, FieldRequired)


            val realmNotificationModel =
                schema.c("RealmNotificationModel")
            // A required primary key gives each notification a unique, non-null string id.
            realmNotificationModel
                .a("id", String::class.java, FieldPrimary, FieldRequired)
                .a("needToRead", Boolean::class.java, FieldRequired)
                .a("needToBadge", Boolean::class.java, FieldRequired)
                .a("customImageUrl", String::class.java, FieldRequired)
                .a("type", String::class.java, FieldRequired)
                .a("title", String::class.java, FieldRequired)
                .a("content", String::class.java, FieldRequired)
                .a("time", Long::class.java, FieldIndexed, FieldRequired)
                .a("event", String::class.java, FieldRequired)


            val realmMyThemeModel =
                schema.c("RealmMyThemeModel")
            realmMyThemeModel
                .a("id", String::class.java, FieldPrimary, FieldRequired)
                .a("imageUrl", String::class.java, FieldRequired)
                .a("name", String::class.java, FieldRequired)
                .a("creator", String::class.java, FieldRequired)
                .a("isDefault", Boolean::class.java, FieldRequired)
                .a("isLiveTheme", Boolean::class.java, FieldRequired)
                .a("isCustomTheme", Boolean::class.java, FieldRequired)
                .a("isHide", Boolean::class.java, FieldRequired)
                .a("themeStatus", String::class.java, FieldRequired)
                .a("buyDate", Long::class.java, FieldRequired)

            oldVersion++
        }
        // Blocks 21 to 26 each add one field to an existing class and pass the result to a
        // migration callback. If the class is absent, nothing is added, but the version still
        // advances.
        if (oldVersion == 21L) {
            val schema = realm.schema
            var migratedModel = schema.d("RealmMyThemeModel")
            if (migratedModel != null) {
                val newPosition = migratedModel.a("position", Int::class.java, FieldIndexed)
                if (newPosition != null) {
                    newPosition.p(PositionMigration)
                }
            }
            oldVersion++
        }
        if (oldVersion == 22L) {
            val schema = realm.schema
            var migratedModel = schema.d("RealmMyThemeModel")
            if (migratedModel != null) {
                val newField = migratedModel.a("isEvent", Boolean::class.java, FieldRequired)
                if (newField != null) {
                    newField.p(EventMigration)
                }
            }
            oldVersion++
        }
        if (oldVersion == 23L) {
            val schema = realm.schema
            var migratedModel = schema.d("RealmMyThemeModel")
            if (migratedModel != null) {
                val newField = migratedModel.a("isSharedCustomTheme", Boolean::class.java, FieldRequired)
                if (newField != null) {
                    newField.p(SharedThemeMigration)
                }
            }
            oldVersion++
        }
        if (oldVersion == 24L) {
            val schema = realm.schema
            var migratedModel = schema.d("UserProfileModel")
            if (migratedModel != null) {
                val newField = migratedModel.a("gemStone", Int::class.java, FieldRequired)
                if (newField != null) {
                    newField.p(GemStoneMigration)
                }
            }
            oldVersion++
        }
        if (oldVersion == 25L) {
            val schema = realm.schema
            var migratedModel = schema.d("RealmMyThemeModel")
            if (migratedModel != null) {
                val newField = migratedModel.a("price", Int::class.java, FieldRequired)
                if (newField != null) {
                    newField.p(PriceMigration)
                }
            }
            oldVersion++
        }
        if (oldVersion == 26L) {
            val schema = realm.schema
            var migratedModel = schema.d("RealmMyThemeModel")
            if (migratedModel != null) {
                val newField = migratedModel.a("expiredAt", String::class.java, FieldRequired)
                if (newField != null) {
                    val addedField = newField.n("expiredAt", true)
                    if (addedField != null) {
                        addedField.p(ExpiredAtMigration)
                    }
                }
            }
            oldVersion++
        }
        // Blocks 27 and 28 add a required field with no callback.
        if (oldVersion == 27L) {
            val schema = realm.schema
            var migratedModel = schema.d("UserProfileModel")
            if (migratedModel != null) {
                val newField = migratedModel.a("totalGem", Int::class.java, FieldRequired)
            }
            oldVersion++
        }
        if (oldVersion == 28L) {
            val schema = realm.schema
            var migratedModel = schema.d("RealmNotificationModel")
            if (migratedModel != null) {
                val newField = migratedModel.a("key", String::class.java, FieldRequired)
            }
        }
    }

    /**
     * All instances compare equal and share one fixed hash. Where migrations are compared, two
     * configurations built with separate instances of this class therefore match.
     */
    override fun equals(other: Any?): Boolean {
        return other is io.realm.RealmMigration && other.hashCode() == 2027359335
    }

    override fun hashCode(): Int {
        return 2027359335
    }

    companion object
}
