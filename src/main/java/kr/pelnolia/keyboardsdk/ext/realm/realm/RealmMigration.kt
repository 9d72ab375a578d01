/*
 * Upgrades older on-disk keyboard schemas to REALM_SCHEME_VERSION through Realm's dynamic schema
 * API, and serves both the shared library configuration and every suggestion configuration.
 * migrate runs two ordered steps. A file at version 22 or below gets class renames, required-field
 * tightening, field renames and new columns, then moves to 23 and falls through into the
 * version-23 step. That step adds expiryDate, drops a sticker column and creates any sticker
 * classes still missing. Each change is guarded by a contains, hasField or isRequired check, so
 * classes and fields already in their target shape are left alone.
 */
package kr.pelnolia.keyboardsdk.ext.realm.realm

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmFieldType

class RealmMigration: io.realm.RealmMigration {
    /**
     * Realm compares the migration as part of RealmConfiguration equality, so every instance
     * returns the same hash and equals any other RealmMigration. This keeps configurations for the
     * same file equal even when they are built with separate instances.
     */
    override fun hashCode(): Int { return 2027359330 }
    override fun equals(other: Any?): Boolean {
        return other is RealmMigration && other.hashCode() == hashCode()
    }

    /**
     * Realm calls this when the file's stored schema version is older than the configured one.
     * newVersion is never read, so which steps run depends only on oldVersion.
     */
    override fun migrate(dynamicRealm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val primaryKey = FieldAttribute.PRIMARY_KEY
        val required = FieldAttribute.REQUIRED
        val schema = dynamicRealm.schema
        // Working version that each step advances. For example, oldVersion 20 runs the first step,
        // becomes 23 and then also runs the second step, while oldVersion 23 runs only the second
        // step.
        var tempOldVersion = oldVersion

        // Renames come first so that the schema.get calls below find classes under their new
        // names, such as AutoTextModel and StickerModel.
        if (tempOldVersion <= 22L) {
            if (schema.contains("BoilerPlate")) {
                schema.rename("BoilerPlate", "AutoTextModel")
            }
            if (schema.contains("EmojiModel")) {
                schema.rename("EmojiModel", "RecentEmojiModel")
            }
            if (schema.contains("TextEmojiObj")) {
                schema.rename("TextEmojiObj", "RecentTextEmojiModel")
            }
            if (schema.contains("MyStickers")) {
                schema.rename("MyStickers", "StickerModel")
            }
            if (schema.contains("MyStickerPackages")) {
                schema.rename("MyStickerPackages", "StickerPackageModel")
            }
            if (schema.contains("ToolbarIconObj")) {
                schema.rename("ToolbarIconObj", "ToolbarIconModel")
            }

            // schema.get returns null for an absent class, and the let block is then skipped; a
            // field is marked required only when it is not already required.
            schema.get("DataSetConfigModel")?.let {
                if (!it.isRequired("locale")) {
                    it.setRequired("locale", true)
                }
            }

            schema.get("InputChunkModel")?.let {
                if (!it.isRequired("app")) {
                    it.setRequired("app", true)
                }
                if (!it.isRequired("uid")) {
                    it.setRequired("uid", true)
                }
                if (!it.isRequired("text")) {
                    it.setRequired("text", true)
                }
                if (!it.isRequired("birth")) {
                    it.setRequired("birth", true)
                }
                if (!it.isRequired("gender")) {
                    it.setRequired("gender", true)
                }
            }

            schema.get("KeyboardLayoutModel")?.let {
                if (!it.isRequired("locale")) {
                    it.setRequired("locale", true)
                }
                if (!it.isRequired("layoutID")) {
                    it.setRequired("layoutID", true)
                }
            }

            schema.get("LiveMotionModel")?.let {
                if (!it.isRequired("motion")) {
                    it.setRequired("motion", true)
                }
                if (!it.isRequired("keyword")) {
                    it.setRequired("keyword", true)
                }
            }

            // Held in a local because the same class gets three new required primitive fields near
            // the end of this step.
            val liveThemeModel = schema.get("LiveThemeModel")
            liveThemeModel?.let {
                if (!it.isRequired("id")) {
                    it.setRequired("id", true)
                }
            }

            schema.get("NextWordSuggestionModel")?.let {
                if (!it.isRequired("word")) {
                    it.setRequired("word", true)
                }
            }

            schema.get("StickerRecentQueryModel")?.let {
                if (!it.isRequired("recentQuery")) {
                    it.setRequired("recentQuery", true)
                }
            }

            schema.get("AutoTextModel")?.let {
                if (!it.isRequired("text")) {
                    it.setRequired("text", true)
                }
                if (!it.isRequired("createdDate")) {
                    it.setRequired("createdDate", true)
                }
            }

            schema.get("SuggestionDeleteModel")?.let {
                if (!it.isRequired("suggestion")) {
                    it.setRequired("suggestion", true)
                }
            }

            schema.get("SuggestionModel")?.let {
                if (!it.isRequired("word")) {
                    it.setRequired("word", true)
                }
            }

            schema.get("RecentTextEmojiModel")?.let {
                if (!it.isRequired("emoji")) {
                    it.setRequired("emoji", true)
                }
            }

            // The short field names are renamed before the required checks, because those checks
            // look fields up only by the new names stickerId, packageId and imageUrl.
            schema.get("StickerModel")?.let {
                if (it.hasField("s_id")) {
                    it.renameField("s_id", "stickerId")
                }
                if (it.hasField("p_id")) {
                    it.renameField("p_id", "packageId")
                }
                if (it.hasField("ImgUrl")) {
                    it.renameField("ImgUrl", "imageUrl")
                }
                if (!it.isRequired("stickerId")) {
                    it.setRequired("stickerId", true)
                }
                if (!it.isRequired("packageId")) {
                    it.setRequired("packageId", true)
                }
                if (!it.isRequired("imageUrl")) {
                    it.setRequired("imageUrl", true)
                }
            }

            // The list field refers to whatever StickerModel class the schema holds at this point,
            // after the earlier rename from MyStickers.
            schema.get("StickerPackageModel")?.let {
                if (!it.hasField("stickerList")) {
                    it.addRealmListField("stickerList", schema.get("StickerModel"))
                }
                if (!it.isRequired("packageId")) {
                    it.setRequired("packageId", true)
                }
                if (!it.isRequired("packageName")) {
                    it.setRequired("packageName", true)
                }
                if (!it.isRequired("mainImgUrl")) {
                    it.setRequired("mainImgUrl", true)
                }
                if (!it.isRequired("language")) {
                    it.setRequired("language", true)
                }
                if (!it.isRequired("animatedYn")) {
                    it.setRequired("animatedYn", true)
                }
                if (!it.isRequired("packageArtist")) {
                    it.setRequired("packageArtist", true)
                }
            }

            schema.get("ToolbarIconModel")?.let {
                if (!it.isRequired("type")) {
                    it.setRequired("type", true)
                }
            }

            // Turns a non-string id into a string primary key. Values are copied through toString
            // into id_tmp before the old column is removed, so a stored 7 becomes "7". The rename
            // can happen only once the old id is gone, and the primary key is added last because
            // id_tmp was created without it. With no id field at all, a new string primary-key id
            // is added instead.
            schema.get("KeyboardThemeModel")?.let {
                val columnType = it.getFieldType("id")
                if (columnType !== RealmFieldType.STRING) {
                    if (it.hasField("id")) {
                        it.addField("id_tmp", String::class.java)
                                .transform { obj -> obj.set("id_tmp", obj.get<Any?>("id")?.toString()) }
                        it.removeField("id")
                        it.renameField("id_tmp", "id")
                        it.addPrimaryKey("id")
                    } else {
                        it.addField("id", String::class.java, primaryKey)
                    }
                }
            }

            // The int and float fields are added with REQUIRED, so they hold non-null values in
            // existing rows.
            if (liveThemeModel != null) {
                if (!liveThemeModel.hasField("fontColor")) {
                    liveThemeModel.addField("fontColor", java.lang.Integer.TYPE, required)
                }
                if (!liveThemeModel.hasField("fontBrightness")) {
                    liveThemeModel.addField("fontBrightness", java.lang.Float.TYPE, required)
                }
                if (!liveThemeModel.hasField("backgroundBrightness")) {
                    liveThemeModel.addField("backgroundBrightness", java.lang.Float.TYPE, required)
                }
            }

            // Marks the first step as done so that the version-23 step below runs in the same
            // migration.
            tempOldVersion = 23L
        }

        // Exact equality: this step runs when the file started at 23 or came through the step
        // above, and nothing here advances the working version further.
        if (tempOldVersion == 23L) {
            val themeModel = schema.get("KeyboardThemeModel")
            if (themeModel != null) {
                if (!themeModel.hasField("expiryDate")) {
                    themeModel.addField("expiryDate", String::class.java)
                }
            }

            // An existing StickerModel only loses its thumb column. A missing one is created with
            // the three required fields that the first step enforces, so the package class below
            // can reference it.
            if (schema.contains("StickerModel")) {
                val model = schema.get("StickerModel")
                if (model != null) {
                    if (model.hasField("thumb")) {
                        model.removeField("thumb")
                    }
                }
            } else {
                schema.create("StickerModel")
                        .addField("stickerId", String::class.java, primaryKey, required)
                        .addField("packageId", String::class.java, required)
                        .addField("imageUrl", String::class.java, required)
            }

            // Created only when missing, with an int primary key and a list of StickerModel, which
            // the block above guarantees exists.
            if (!schema.contains("StickerPackageModel")) {
                schema.create("StickerPackageModel")
                        .addField("id", java.lang.Integer.TYPE, primaryKey)
                        .addField("packageId", String::class.java, required)
                        .addField("packageName", String::class.java, required)
                        .addField("mainImgUrl", String::class.java, required)
                        .addField("language", String::class.java, required)
                        .addField("animatedYn", String::class.java, required)
                        .addField("packageArtist", String::class.java, required)
                        .addRealmListField("stickerList", schema.get("StickerModel"))
            }

            if (!schema.contains("StickerRecentQueryModel")) {
                schema.create("StickerRecentQueryModel")
                        .addField("id", java.lang.Integer.TYPE, primaryKey)
                        .addField("recentQuery", String::class.java, required)
            }
        }
    }

    companion object {
        const val TAG = "RealmMigration"
        /**
         * Target version passed to schemaVersion by both the shared configuration and each
         * suggestion configuration.
         */
        const val REALM_SCHEME_VERSION = 24L
    }
}
