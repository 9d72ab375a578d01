package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import java.util.Objects;

import kr.pelnolia.keyboardsdk.ext.realm.model.AutoTextModel;
import kr.pelnolia.keyboardsdk.ext.realm.model.CustomSuggestionModel;
import kr.pelnolia.keyboardsdk.ext.realm.model.DataSetConfigModel;
import kr.pelnolia.keyboardsdk.ext.realm.model.EmojiSuggestionModel;
import kr.pelnolia.keyboardsdk.ext.realm.model.InputChunkModel;
import kr.pelnolia.keyboardsdk.ext.realm.model.KeyboardLayoutModel;
import kr.pelnolia.keyboardsdk.ext.realm.model.KeyboardThemeModel;
import kr.pelnolia.keyboardsdk.ext.realm.model.LearnedSuggestionModel;
import kr.pelnolia.keyboardsdk.ext.realm.model.LiveMotionModel;
import kr.pelnolia.keyboardsdk.ext.realm.model.LiveThemeModel;
import kr.pelnolia.keyboardsdk.ext.realm.model.NextWordSuggestionModel;
import kr.pelnolia.keyboardsdk.ext.realm.model.RecentEmojiModel;
import kr.pelnolia.keyboardsdk.ext.realm.model.RecentTextEmojiModel;
import kr.pelnolia.keyboardsdk.ext.realm.model.StickerModel;
import kr.pelnolia.keyboardsdk.ext.realm.model.StickerPackageModel;
import kr.pelnolia.keyboardsdk.ext.realm.model.StickerRecentQueryModel;
import kr.pelnolia.keyboardsdk.ext.realm.model.SuggestionDeleteModel;
import kr.pelnolia.keyboardsdk.ext.realm.model.SuggestionModel;
import kr.pelnolia.keyboardsdk.ext.realm.model.ToolbarIconModel;
import kr.pelnolia.keyboardsdk.feature.clipboard.realm.ClipDataModel;

/**
 * Maps each model class in this module to its generated proxy, which builds the column info that
 * model needs. Only the nineteen model classes tested below are supported, so a new model needs
 * its own branch here.
 */
@RealmModule
public class RealmLibraryModuleMediator extends RealmProxyMediator {

    // Each branch reads the proxy's static schema field, which initialises the proxy class,
    // before building its column info.
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz,
            OsSchemaInfo osSchemaInfo) {
        // Fails fast with a clear message when clazz is null. Without this check, the first
        // clazz.equals call would throw a NullPointerException with no message.
        Objects.requireNonNull(clazz, "A class extending RealmObject must be provided");

        // Matching uses equals on the exact Class object, so a subclass of a listed model matches
        // no branch and ends in the exception at the bottom. The branches test distinct classes,
        // so their order does not change the result.
        if (clazz.equals(KeyboardThemeModel.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxy.expectedObjectSchemaInfo;
            // The column info is built from the osSchemaInfo the caller passed in, not from the
            // expected schema read on the line above. The column info therefore reflects the
            // schema the caller supplies.
            return new kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxy.KeyboardThemeModelColumnInfo(osSchemaInfo);
        } else if (clazz.equals(RecentEmojiModel.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_RecentEmojiModelRealmProxy.expectedObjectSchemaInfo;
            return new kr_pelnolia_keyboardsdk_ext_realm_model_RecentEmojiModelRealmProxy.RecentEmojiModelColumnInfo(osSchemaInfo);
        } else if (clazz.equals(ClipDataModel.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_feature_clipboard_realm_ClipDataModelRealmProxy.expectedObjectSchemaInfo;
            return new kr_pelnolia_keyboardsdk_feature_clipboard_realm_ClipDataModelRealmProxy.ClipDataModelColumnInfo(osSchemaInfo);
        } else if (clazz.equals(SuggestionDeleteModel.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionDeleteModelRealmProxy.expectedObjectSchemaInfo;
            return new kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionDeleteModelRealmProxy.SuggestionDeleteModelColumnInfo(osSchemaInfo);
        } else if (clazz.equals(SuggestionModel.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionModelRealmProxy.expectedObjectSchemaInfo;
            return new kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionModelRealmProxy.SuggestionModelColumnInfo(osSchemaInfo);
        } else if (clazz.equals(ToolbarIconModel.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_ToolbarIconModelRealmProxy.expectedObjectSchemaInfo;
            return new kr_pelnolia_keyboardsdk_ext_realm_model_ToolbarIconModelRealmProxy.ToolbarIconModelColumnInfo(osSchemaInfo);
        } else if (clazz.equals(AutoTextModel.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_AutoTextModelRealmProxy.expectedObjectSchemaInfo;
            return new kr_pelnolia_keyboardsdk_ext_realm_model_AutoTextModelRealmProxy.AutoTextModelColumnInfo(osSchemaInfo);
        } else if (clazz.equals(StickerRecentQueryModel.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_StickerRecentQueryModelRealmProxy.expectedObjectSchemaInfo;
            return new kr_pelnolia_keyboardsdk_ext_realm_model_StickerRecentQueryModelRealmProxy.StickerRecentQueryModelColumnInfo(osSchemaInfo);
        } else if (clazz.equals(EmojiSuggestionModel.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_EmojiSuggestionModelRealmProxy.expectedObjectSchemaInfo;
            return new kr_pelnolia_keyboardsdk_ext_realm_model_EmojiSuggestionModelRealmProxy.EmojiSuggestionModelColumnInfo(osSchemaInfo);
        } else if (clazz.equals(LiveThemeModel.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxy.expectedObjectSchemaInfo;
            return new kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxy.LiveThemeModelColumnInfo(osSchemaInfo);
        } else if (clazz.equals(RecentTextEmojiModel.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_RecentTextEmojiModelRealmProxy.expectedObjectSchemaInfo;
            return new kr_pelnolia_keyboardsdk_ext_realm_model_RecentTextEmojiModelRealmProxy.RecentTextEmojiModelColumnInfo(osSchemaInfo);
        } else if (clazz.equals(StickerPackageModel.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_StickerPackageModelRealmProxy.expectedObjectSchemaInfo;
            return new kr_pelnolia_keyboardsdk_ext_realm_model_StickerPackageModelRealmProxy.StickerPackageModelColumnInfo(osSchemaInfo);
        } else if (clazz.equals(StickerModel.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_StickerModelRealmProxy.expectedObjectSchemaInfo;
            return new kr_pelnolia_keyboardsdk_ext_realm_model_StickerModelRealmProxy.StickerModelColumnInfo(osSchemaInfo);
        } else if (clazz.equals(DataSetConfigModel.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_DataSetConfigModelRealmProxy.expectedObjectSchemaInfo;
            return new kr_pelnolia_keyboardsdk_ext_realm_model_DataSetConfigModelRealmProxy.DataSetConfigModelColumnInfo(osSchemaInfo);
        } else if (clazz.equals(CustomSuggestionModel.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_CustomSuggestionModelRealmProxy.expectedObjectSchemaInfo;
            return new kr_pelnolia_keyboardsdk_ext_realm_model_CustomSuggestionModelRealmProxy.CustomSuggestionModelColumnInfo(osSchemaInfo);
        } else if (clazz.equals(NextWordSuggestionModel.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_NextWordSuggestionModelRealmProxy.expectedObjectSchemaInfo;
            return new kr_pelnolia_keyboardsdk_ext_realm_model_NextWordSuggestionModelRealmProxy.NextWordSuggestionModelColumnInfo(osSchemaInfo);
        } else if (clazz.equals(KeyboardLayoutModel.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardLayoutModelRealmProxy.expectedObjectSchemaInfo;
            return new kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardLayoutModelRealmProxy.KeyboardLayoutModelColumnInfo(osSchemaInfo);
        } else if (clazz.equals(InputChunkModel.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_InputChunkModelRealmProxy.expectedObjectSchemaInfo;
            return new kr_pelnolia_keyboardsdk_ext_realm_model_InputChunkModelRealmProxy.InputChunkModelColumnInfo(osSchemaInfo);
        } else if (clazz.equals(LearnedSuggestionModel.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_LearnedSuggestionModelRealmProxy.expectedObjectSchemaInfo;
            return new kr_pelnolia_keyboardsdk_ext_realm_model_LearnedSuggestionModelRealmProxy.LearnedSuggestionModelColumnInfo(osSchemaInfo);
        } else if (clazz.equals(LiveMotionModel.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_LiveMotionModelRealmProxy.expectedObjectSchemaInfo;
            return new kr_pelnolia_keyboardsdk_ext_realm_model_LiveMotionModelRealmProxy.LiveMotionModelColumnInfo(osSchemaInfo);
        } else {
            // This branch is reached by any class not listed above, such as a model from another
            // module or a subclass of a listed model. getMissingProxyClassException returns the
            // exception rather than throwing it, so the throw keyword here is what actually raises
            // it.
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

}
