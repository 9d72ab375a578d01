package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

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
 * Maps the twenty model classes to their names, schema info and insert routines. e, f, k and n
 * must list the same twenty classes, with matching names. A new model needs a branch in each of
 * them and an entry in modelClasses, or lookups for it fail at run time.
 */
@RealmModule
public class RealmLibraryModuleMediator extends RealmProxyMediator {

    /**
     * Returned as is by h on every call, so all callers see the same set instance.
     */
    public static final Set<Class<? extends RealmModel>> modelClasses;

    /**
     * Looks a model class up by its simple name. The match is exact and case-sensitive, and a
     * package-qualified name falls through to the error branch.
     */
    @Override
    public Class<? extends RealmModel> e(String className) {
        // An empty name is rejected like null, with NullPointerException rather than
        // RealmException.
        if (className == null || className.isEmpty()) throw new NullPointerException("A class extending RealmObject must be provided");
        // Names are matched without their package, so ClipDataModel from its own package shares
        // one namespace with the rest. Two models with the same simple name could not both be
        // reached, because only the first matching branch returns.
        if (className.equals("KeyboardThemeModel")) {
            return KeyboardThemeModel.class;
        }
        else if (className.equals("RecentEmojiModel")) {
            return RecentEmojiModel.class;
        }
        else if (className.equals("ClipDataModel")) {
            return ClipDataModel.class;
        }
        else if (className.equals("SuggestionDeleteModel")) {
            return SuggestionDeleteModel.class;
        }
        else if (className.equals("SuggestionModel")) {
            return SuggestionModel.class;
        }
        else if (className.equals("ToolbarIconModel")) {
            return ToolbarIconModel.class;
        }
        else if (className.equals("AutoTextModel")) {
            return AutoTextModel.class;
        }
        else if (className.equals("StickerRecentQueryModel")) {
            return StickerRecentQueryModel.class;
        }
        else if (className.equals("EmojiSuggestionModel")) {
            return EmojiSuggestionModel.class;
        }
        else if (className.equals("LiveThemeModel")) {
            return LiveThemeModel.class;
        }
        else if (className.equals("RecentTextEmojiModel")) {
            return RecentTextEmojiModel.class;
        }
        else if (className.equals("StickerPackageModel")) {
            return StickerPackageModel.class;
        }
        else if (className.equals("StickerModel")) {
            return StickerModel.class;
        }
        else if (className.equals("DataSetConfigModel")) {
            return DataSetConfigModel.class;
        }
        else if (className.equals("CustomSuggestionModel")) {
            return CustomSuggestionModel.class;
        }
        else if (className.equals("NextWordSuggestionModel")) {
            return NextWordSuggestionModel.class;
        }
        else if (className.equals("KeyboardLayoutModel")) {
            return KeyboardLayoutModel.class;
        }
        else if (className.equals("InputChunkModel")) {
            return InputChunkModel.class;
        }
        else if (className.equals("LearnedSuggestionModel")) {
            return LearnedSuggestionModel.class;
        }
        else if (className.equals("LiveMotionModel")) {
            return LiveMotionModel.class;
        }
        else {
            // Any name not in the list ends here, so callers get an exception and never null.
            throw new RealmException(String.format("'%s' is not part of the schema for this Realm.", className));
        }
    }

    /**
     * Builds a new map on every call, so a caller that changes it does not affect other callers or
     * modelClasses.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> f() {
        // A capacity of 20 rounds up to 32 buckets, giving a resize threshold of 24 at the default
        // load factor of 0.75. All 20 puts therefore fit without a rehash.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(20);
        infoMap.put(KeyboardThemeModel.class, kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(RecentEmojiModel.class, kr_pelnolia_keyboardsdk_ext_realm_model_RecentEmojiModelRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(ClipDataModel.class, kr_pelnolia_keyboardsdk_feature_clipboard_realm_ClipDataModelRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(SuggestionDeleteModel.class, kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionDeleteModelRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(SuggestionModel.class, kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionModelRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(ToolbarIconModel.class, kr_pelnolia_keyboardsdk_ext_realm_model_ToolbarIconModelRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(AutoTextModel.class, kr_pelnolia_keyboardsdk_ext_realm_model_AutoTextModelRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(StickerRecentQueryModel.class, kr_pelnolia_keyboardsdk_ext_realm_model_StickerRecentQueryModelRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(EmojiSuggestionModel.class, kr_pelnolia_keyboardsdk_ext_realm_model_EmojiSuggestionModelRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(LiveThemeModel.class, kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(RecentTextEmojiModel.class, kr_pelnolia_keyboardsdk_ext_realm_model_RecentTextEmojiModelRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(StickerPackageModel.class, kr_pelnolia_keyboardsdk_ext_realm_model_StickerPackageModelRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(StickerModel.class, kr_pelnolia_keyboardsdk_ext_realm_model_StickerModelRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(DataSetConfigModel.class, kr_pelnolia_keyboardsdk_ext_realm_model_DataSetConfigModelRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(CustomSuggestionModel.class, kr_pelnolia_keyboardsdk_ext_realm_model_CustomSuggestionModelRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(NextWordSuggestionModel.class, kr_pelnolia_keyboardsdk_ext_realm_model_NextWordSuggestionModelRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(KeyboardLayoutModel.class, kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardLayoutModelRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(InputChunkModel.class, kr_pelnolia_keyboardsdk_ext_realm_model_InputChunkModelRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(LearnedSuggestionModel.class, kr_pelnolia_keyboardsdk_ext_realm_model_LearnedSuggestionModelRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(LiveMotionModel.class, kr_pelnolia_keyboardsdk_ext_realm_model_LiveMotionModelRealmProxy.expectedObjectSchemaInfo);
        return infoMap;
    }

    @Override
    public Set<Class<? extends RealmModel>> h() {
        return modelClasses;
    }

    /**
     * Reverse of e: gives the name that e accepts for the same class.
     */
    @Override
    public String k(Class<? extends RealmModel> clazz) {
        // The match is exact, so a proxy subclass or any other subclass is not recognised here and
        // reaches the throw. A null clazz fails at this first equals call with
        // NullPointerException.
        if (clazz.equals(KeyboardThemeModel.class)) {
            return "KeyboardThemeModel";
        }
        else if (clazz.equals(RecentEmojiModel.class)) {
            return "RecentEmojiModel";
        }
        else if (clazz.equals(ClipDataModel.class)) {
            return "ClipDataModel";
        }
        else if (clazz.equals(SuggestionDeleteModel.class)) {
            return "SuggestionDeleteModel";
        }
        else if (clazz.equals(SuggestionModel.class)) {
            return "SuggestionModel";
        }
        else if (clazz.equals(ToolbarIconModel.class)) {
            return "ToolbarIconModel";
        }
        else if (clazz.equals(AutoTextModel.class)) {
            return "AutoTextModel";
        }
        else if (clazz.equals(StickerRecentQueryModel.class)) {
            return "StickerRecentQueryModel";
        }
        else if (clazz.equals(EmojiSuggestionModel.class)) {
            return "EmojiSuggestionModel";
        }
        else if (clazz.equals(LiveThemeModel.class)) {
            return "LiveThemeModel";
        }
        else if (clazz.equals(RecentTextEmojiModel.class)) {
            return "RecentTextEmojiModel";
        }
        else if (clazz.equals(StickerPackageModel.class)) {
            return "StickerPackageModel";
        }
        else if (clazz.equals(StickerModel.class)) {
            return "StickerModel";
        }
        else if (clazz.equals(DataSetConfigModel.class)) {
            return "DataSetConfigModel";
        }
        else if (clazz.equals(CustomSuggestionModel.class)) {
            return "CustomSuggestionModel";
        }
        else if (clazz.equals(NextWordSuggestionModel.class)) {
            return "NextWordSuggestionModel";
        }
        else if (clazz.equals(KeyboardLayoutModel.class)) {
            return "KeyboardLayoutModel";
        }
        else if (clazz.equals(InputChunkModel.class)) {
            return "InputChunkModel";
        }
        else if (clazz.equals(LearnedSuggestionModel.class)) {
            return "LearnedSuggestionModel";
        }
        else if (clazz.equals(LiveMotionModel.class)) {
            return "LiveMotionModel";
        }
        else {
            // Unknown classes throw whatever g returns, never a null name.
            throw RealmProxyMediator.g(clazz);
        }
    }

    /**
     * Unlike k and n, this uses isAssignableFrom, so subclasses and proxies of the listed classes
     * also return true. Only ten of the twenty models are listed, and the other ten return false.
     * A null clazz makes isAssignableFrom throw NullPointerException.
     */
    @Override
    public boolean m(Class<? extends RealmModel> clazz) {
        return KeyboardThemeModel.class.isAssignableFrom(clazz) || ClipDataModel.class.isAssignableFrom(clazz)
                || AutoTextModel.class.isAssignableFrom(clazz) || StickerRecentQueryModel.class.isAssignableFrom(clazz)
                || LiveThemeModel.class.isAssignableFrom(clazz) || RecentTextEmojiModel.class.isAssignableFrom(clazz)
                || StickerPackageModel.class.isAssignableFrom(clazz) || StickerModel.class.isAssignableFrom(clazz)
                || DataSetConfigModel.class.isAssignableFrom(clazz) || NextWordSuggestionModel.class.isAssignableFrom(clazz);
    }

    /**
     * Hands the object to the insert routine of its model's proxy, passing realm and cache through
     * unchanged, and returns that routine's result. A null object throws NullPointerException from
     * getClass.
     */
    @Override
    public long n(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // A managed object is a proxy subclass of its model class.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // Compared by exact class after the proxy is unwrapped. A plain subclass of a model that
        // is not a proxy matches no branch and throws. Each cast below follows its own equality
        // check, so it cannot throw ClassCastException.
        if (clazz.equals(KeyboardThemeModel.class)) {
            return kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxy.insert(realm, (KeyboardThemeModel) object, cache);
        }
        else if (clazz.equals(RecentEmojiModel.class)) {
            return kr_pelnolia_keyboardsdk_ext_realm_model_RecentEmojiModelRealmProxy.insert(realm, (RecentEmojiModel) object, cache);
        }
        else if (clazz.equals(ClipDataModel.class)) {
            return kr_pelnolia_keyboardsdk_feature_clipboard_realm_ClipDataModelRealmProxy.insert(realm, (ClipDataModel) object, cache);
        }
        else if (clazz.equals(SuggestionDeleteModel.class)) {
            return kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionDeleteModelRealmProxy.insert(realm, (SuggestionDeleteModel) object, cache);
        }
        else if (clazz.equals(SuggestionModel.class)) {
            return kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionModelRealmProxy.insert(realm, (SuggestionModel) object, cache);
        }
        else if (clazz.equals(ToolbarIconModel.class)) {
            return kr_pelnolia_keyboardsdk_ext_realm_model_ToolbarIconModelRealmProxy.insert(realm, (ToolbarIconModel) object, cache);
        }
        else if (clazz.equals(AutoTextModel.class)) {
            return kr_pelnolia_keyboardsdk_ext_realm_model_AutoTextModelRealmProxy.insert(realm, (AutoTextModel) object, cache);
        }
        else if (clazz.equals(StickerRecentQueryModel.class)) {
            return kr_pelnolia_keyboardsdk_ext_realm_model_StickerRecentQueryModelRealmProxy.insert(realm, (StickerRecentQueryModel) object, cache);
        }
        else if (clazz.equals(EmojiSuggestionModel.class)) {
            return kr_pelnolia_keyboardsdk_ext_realm_model_EmojiSuggestionModelRealmProxy.insert(realm, (EmojiSuggestionModel) object, cache);
        }
        else if (clazz.equals(LiveThemeModel.class)) {
            return kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxy.insert(realm, (LiveThemeModel) object, cache);
        }
        else if (clazz.equals(RecentTextEmojiModel.class)) {
            return kr_pelnolia_keyboardsdk_ext_realm_model_RecentTextEmojiModelRealmProxy.insert(realm, (RecentTextEmojiModel) object, cache);
        }
        else if (clazz.equals(StickerPackageModel.class)) {
            return kr_pelnolia_keyboardsdk_ext_realm_model_StickerPackageModelRealmProxy.insert(realm, (StickerPackageModel) object, cache);
        }
        else if (clazz.equals(StickerModel.class)) {
            return kr_pelnolia_keyboardsdk_ext_realm_model_StickerModelRealmProxy.insert(realm, (StickerModel) object, cache);
        }
        else if (clazz.equals(DataSetConfigModel.class)) {
            return kr_pelnolia_keyboardsdk_ext_realm_model_DataSetConfigModelRealmProxy.insert(realm, (DataSetConfigModel) object, cache);
        }
        else if (clazz.equals(CustomSuggestionModel.class)) {
            return kr_pelnolia_keyboardsdk_ext_realm_model_CustomSuggestionModelRealmProxy.insert(realm, (CustomSuggestionModel) object, cache);
        }
        else if (clazz.equals(NextWordSuggestionModel.class)) {
            return kr_pelnolia_keyboardsdk_ext_realm_model_NextWordSuggestionModelRealmProxy.insert(realm, (NextWordSuggestionModel) object, cache);
        }
        else if (clazz.equals(KeyboardLayoutModel.class)) {
            return kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardLayoutModelRealmProxy.insert(realm, (KeyboardLayoutModel) object, cache);
        }
        else if (clazz.equals(InputChunkModel.class)) {
            return kr_pelnolia_keyboardsdk_ext_realm_model_InputChunkModelRealmProxy.insert(realm, (InputChunkModel) object, cache);
        }
        else if (clazz.equals(LearnedSuggestionModel.class)) {
            return kr_pelnolia_keyboardsdk_ext_realm_model_LearnedSuggestionModelRealmProxy.insert(realm, (LearnedSuggestionModel) object, cache);
        }
        else if (clazz.equals(LiveMotionModel.class)) {
            return kr_pelnolia_keyboardsdk_ext_realm_model_LiveMotionModelRealmProxy.insert(realm, (LiveMotionModel) object, cache);
        }
        else {
            // Same failure path as k for classes outside the list.
            throw RealmProxyMediator.g(clazz);
        }
    }

}
