package kr.pelnolia.keyboardsdk.ext.realm.realm

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmFieldType
import io.realm.internal.Table

class RealmMigration: io.realm.RealmMigration {
    /**
     * Every config builds a new instance. With a fixed hash and class-only equality, any two
     * instances are equal, so configurations for the same file still match.
     */
    override fun hashCode(): Int { return 2027359330 }
    override fun equals(other: Any?): Boolean {
        return other is RealmMigration && other.hashCode() == hashCode()
    }

    /**
     * Steps go up one version at a time. A file at 24 or higher runs neither block.
     */
    override fun migrate(dynamicRealm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val primaryKey = FieldAttribute.PRIMARY_KEY
        val required = FieldAttribute.REQUIRED
        val schema = dynamicRealm.schema
        var tempOldVersion = oldVersion

        // Class names are handled first because the field steps below look classes up by their new
        // names, e.g. AutoTextModel and StickerModel. Each step sits behind a hasTable check, so a
        // class already under its new name is skipped.
        if (tempOldVersion <= 22L) {
            if (schema.f.n.hasTable(Table.m("BoilerPlate"))) {
                schema.l("BoilerPlate", "AutoTextModel")
            }
            if (schema.f.n.hasTable(Table.m("EmojiModel"))) {
                schema.l("EmojiModel", "RecentEmojiModel")
            }
            if (schema.f.n.hasTable(Table.m("TextEmojiObj"))) {
                schema.l("TextEmojiObj", "RecentTextEmojiModel")
            }
            if (schema.f.n.hasTable(Table.m("MyStickers"))) {
                schema.l("MyStickers", "StickerModel")
            }
            if (schema.f.n.hasTable(Table.m("MyStickerPackages"))) {
                schema.l("MyStickerPackages", "StickerPackageModel")
            }
            if (schema.f.n.hasTable(Table.m("ToolbarIconObj"))) {
                schema.l("ToolbarIconObj", "ToolbarIconModel")
            }

            schema.d("DataSetConfigModel")?.let {
                if (!it.j("locale")) {
                    it.o("locale", true)
                }
            }

            schema.d("InputChunkModel")?.let {
                if (!it.j("app")) {
                    it.o("app", true)
                }
                if (!it.j("uid")) {
                    it.o("uid", true)
                }
                if (!it.j("text")) {
                    it.o("text", true)
                }
                if (!it.j("birth")) {
                    it.o("birth", true)
                }
                if (!it.j("gender")) {
                    it.o("gender", true)
                }
            }

            schema.d("KeyboardLayoutModel")?.let {
                if (!it.j("locale")) {
                    it.o("locale", true)
                }
                if (!it.j("layoutID")) {
                    it.o("layoutID", true)
                }
            }

            schema.d("LiveMotionModel")?.let {
                if (!it.j("motion")) {
                    it.o("motion", true)
                }
                if (!it.j("keyword")) {
                    it.o("keyword", true)
                }
            }

            // Kept in a variable so the field steps near the end reuse this lookup.
            val liveThemeModel = schema.d("LiveThemeModel")
            liveThemeModel?.let {
                if (!it.j("id")) {
                    it.o("id", true)
                }
            }

            schema.d("NextWordSuggestionModel")?.let {
                if (!it.j("word")) {
                    it.o("word", true)
                }
            }

            schema.d("StickerRecentQueryModel")?.let {
                if (!it.j("recentQuery")) {
                    it.o("recentQuery", true)
                }
            }

            schema.d("AutoTextModel")?.let {
                if (!it.j("text")) {
                    it.o("text", true)
                }
                if (!it.j("createdDate")) {
                    it.o("createdDate", true)
                }
            }

            schema.d("SuggestionDeleteModel")?.let {
                if (!it.j("suggestion")) {
                    it.o("suggestion", true)
                }
            }

            schema.d("SuggestionModel")?.let {
                if (!it.j("word")) {
                    it.o("word", true)
                }
            }

            schema.d("RecentTextEmojiModel")?.let {
                if (!it.j("emoji")) {
                    it.o("emoji", true)
                }
            }

            // The old-name branches run before the stickerId, packageId and imageUrl checks, which
            // use only the new names.
            schema.d("StickerModel")?.let {
                if (it.h("s_id")) {
                    it.m("s_id", "stickerId")
                }
                if (it.h("p_id")) {
                    it.m("p_id", "packageId")
                }
                if (it.h("ImgUrl")) {
                    it.m("ImgUrl", "imageUrl")
                }
                if (!it.j("stickerId")) {
                    it.o("stickerId", true)
                }
                if (!it.j("packageId")) {
                    it.o("packageId", true)
                }
                if (!it.j("imageUrl")) {
                    it.o("imageUrl", true)
                }
            }

            // StickerModel has already been handled above, and stickerList is built from it here.
            schema.d("StickerPackageModel")?.let {
                if (!it.h("stickerList")) {
                    it.b("stickerList", schema.d("StickerModel"))
                }
                if (!it.j("packageId")) {
                    it.o("packageId", true)
                }
                if (!it.j("packageName")) {
                    it.o("packageName", true)
                }
                if (!it.j("mainImgUrl")) {
                    it.o("mainImgUrl", true)
                }
                if (!it.j("language")) {
                    it.o("language", true)
                }
                if (!it.j("animatedYn")) {
                    it.o("animatedYn", true)
                }
                if (!it.j("packageArtist")) {
                    it.o("packageArtist", true)
                }
            }

            schema.d("ToolbarIconModel")?.let {
                if (!it.j("type")) {
                    it.o("type", true)
                }
            }

            // Only runs when the id column is not STRING, so a file that already has string ids is
            // left alone.
            schema.d("KeyboardThemeModel")?.let {
                val colIndex = it.g("id")
                val columnType = it.b.j(colIndex)
                if (columnType !== RealmFieldType.STRING) {
                    if (it.h("id")) {
                        it.k("id")
                    }
                    it.a("id", String::class.java, primaryKey)
                }
            }

            // Runs only if LiveThemeModel was found at the lookup above. Each field is added only
            // when absent.
            if (liveThemeModel != null) {
                if (!liveThemeModel.h("fontColor")) {
                    liveThemeModel.a("fontColor", java.lang.Integer.TYPE, required)
                }
                if (!liveThemeModel.h("fontBrightness")) {
                    liveThemeModel.a("fontBrightness", java.lang.Float.TYPE, required)
                }
                if (!liveThemeModel.h("backgroundBrightness")) {
                    liveThemeModel.a("backgroundBrightness", java.lang.Float.TYPE, required)
                }
            }

            // Moves the file on to 23 so the next block runs in the same pass. A file opened at 23
            // starts there.
            tempOldVersion = 23L
        }

        // The last step. It never sets a version because the target, 24, comes from the
        // configuration.
        if (tempOldVersion == 23L) {
            val themeModel = schema.d("KeyboardThemeModel")
            if (themeModel != null) {
                if (!themeModel.h("expiryDate")) {
                    themeModel.a("expiryDate", String::class.java)
                }
            }

            // StickerModel must exist before the StickerPackageModel step, which uses it for
            // stickerList.
            if (schema.f.n.hasTable(Table.m("StickerModel"))) {
                val model = schema.d("StickerModel")
                if (model != null) {
                    if (model.h("thumb")) {
                        model.k("thumb")
                    }
                }
            } else {
                schema.c("StickerModel")
                        .a("stickerId", String::class.java, primaryKey, required)
                        .a("packageId", String::class.java, required)
                        .a("imageUrl", String::class.java, required)
            }

            if (!schema.f.n.hasTable(Table.m("StickerPackageModel"))) {
                schema.c("StickerPackageModel")
                        .a("id", java.lang.Integer.TYPE, primaryKey)
                        .a("packageId", String::class.java, required)
                        .a("packageName", String::class.java, required)
                        .a("mainImgUrl", String::class.java, required)
                        .a("language", String::class.java, required)
                        .a("animatedYn", String::class.java, required)
                        .a("packageArtist", String::class.java, required)
                        .b("stickerList", schema.d("StickerModel"))
            }

            if (!schema.f.n.hasTable(Table.m("StickerRecentQueryModel"))) {
                schema.c("StickerRecentQueryModel")
                        .a("id", java.lang.Integer.TYPE, primaryKey)
                        .a("recentQuery", String::class.java, required)
            }
        }
    }

    companion object {
        const val TAG = "RealmMigration"
        /**
         * Shared by both configurations. Raising it needs a matching step in migrate.
         */
        const val REALM_SCHEME_VERSION = 24L
    }
}
