package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Map;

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
 * Mediator for this module's model classes. createDetachedCopy picks a branch by model class, and
 * every inline branch follows the same cache and depth rules. A model class added to the module
 * needs its own branch here, or copying it reaches the exception at the end.
 */
@RealmModule
public class RealmLibraryModuleMediator extends RealmProxyMediator {

    // Copies a managed object into an unmanaged one, reusing copies already made at a lower depth.
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The argument is expected to be a managed proxy, whose runtime class extends the model
        // class, so the superclass is what names the model. A plain model instance has a different
        // superclass, matches none of its branches, and ends at the exception below.
        Class clazz = realmObject.getClass().getSuperclass();

        if (clazz.equals(KeyboardThemeModel.class)) {
            kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxyInterface source = (kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxyInterface) realmObject;
            KeyboardThemeModel copy = null;
            // A negative maxDepth skips the whole block. The cache is left untouched, copy stays
            // null, and null is returned.
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    // New copies come from the no-argument constructor, so each model handled
                    // inline here must keep one.
                    copy = new KeyboardThemeModel();
                    // The entry is registered before any field or list is copied, with minDepth 0
                    // because this object is the top of the copy. Any later lookup for the same
                    // source object in this cache then finds this copy rather than making a second
                    // one.
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else if (cachedObject.minDepth <= 0) {
                    // An entry at depth 0 was already filled as fully as this call could fill it.
                    // It is returned as is, and no field of the source is read again.
                    return (E) clazz.cast((KeyboardThemeModel) cachedObject.object);
                } else {
                    // An entry with a greater minDepth came from a copy made further down a link
                    // chain, where its lists may have been cut off. The same instance is reused so
                    // references already handed out still point at it. Its depth is lowered to 0
                    // and the field copies below overwrite it. Example: an entry with minDepth 2
                    // becomes 0, and its lists are copied again under the full maxDepth.
                    copy = (KeyboardThemeModel) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxyInterface target = (kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxyInterface) copy;
                Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
                // Fields are copied one at a time through the proxy interfaces. A field not listed
                // in a branch keeps whatever the no-argument constructor gave it on the copy.
                target.realmSet$id(source.realmGet$id());
                target.realmSet$name(source.realmGet$name());
                target.realmSet$type(source.realmGet$type());
                target.realmSet$expiryDate(source.realmGet$expiryDate());
            }
            return (E) clazz.cast(copy);
        } else if (clazz.equals(RecentEmojiModel.class)) {
            kr_pelnolia_keyboardsdk_ext_realm_model_RecentEmojiModelRealmProxyInterface source = (kr_pelnolia_keyboardsdk_ext_realm_model_RecentEmojiModelRealmProxyInterface) realmObject;
            RecentEmojiModel copy = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    copy = new RecentEmojiModel();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else if (cachedObject.minDepth <= 0) {
                    return (E) clazz.cast((RecentEmojiModel) cachedObject.object);
                } else {
                    copy = (RecentEmojiModel) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                kr_pelnolia_keyboardsdk_ext_realm_model_RecentEmojiModelRealmProxyInterface target = (kr_pelnolia_keyboardsdk_ext_realm_model_RecentEmojiModelRealmProxyInterface) copy;
                Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
                target.realmSet$outputText(source.realmGet$outputText());
                target.realmSet$label(source.realmGet$label());
                target.realmSet$code(source.realmGet$code());
            }
            return (E) clazz.cast(copy);
        } else if (clazz.equals(ClipDataModel.class)) {
            kr_pelnolia_keyboardsdk_feature_clipboard_realm_ClipDataModelRealmProxyInterface source = (kr_pelnolia_keyboardsdk_feature_clipboard_realm_ClipDataModelRealmProxyInterface) realmObject;
            ClipDataModel copy = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    copy = new ClipDataModel();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else if (cachedObject.minDepth <= 0) {
                    return (E) clazz.cast((ClipDataModel) cachedObject.object);
                } else {
                    copy = (ClipDataModel) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                kr_pelnolia_keyboardsdk_feature_clipboard_realm_ClipDataModelRealmProxyInterface target = (kr_pelnolia_keyboardsdk_feature_clipboard_realm_ClipDataModelRealmProxyInterface) copy;
                Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
                target.realmSet$id(source.realmGet$id());
                target.realmSet$text(source.realmGet$text());
            }
            return (E) clazz.cast(copy);
        } else if (clazz.equals(SuggestionDeleteModel.class)) {
            kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionDeleteModelRealmProxyInterface source = (kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionDeleteModelRealmProxyInterface) realmObject;
            SuggestionDeleteModel copy = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    copy = new SuggestionDeleteModel();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else if (cachedObject.minDepth <= 0) {
                    return (E) clazz.cast((SuggestionDeleteModel) cachedObject.object);
                } else {
                    copy = (SuggestionDeleteModel) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionDeleteModelRealmProxyInterface target = (kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionDeleteModelRealmProxyInterface) copy;
                Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
                target.realmSet$hash(source.realmGet$hash());
                target.realmSet$suggestion(source.realmGet$suggestion());
                target.realmSet$frequency(source.realmGet$frequency());
            }
            return (E) clazz.cast(copy);
        } else if (clazz.equals(SuggestionModel.class)) {
            kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionModelRealmProxyInterface source = (kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionModelRealmProxyInterface) realmObject;
            SuggestionModel copy = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    copy = new SuggestionModel();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else if (cachedObject.minDepth <= 0) {
                    return (E) clazz.cast((SuggestionModel) cachedObject.object);
                } else {
                    copy = (SuggestionModel) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionModelRealmProxyInterface target = (kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionModelRealmProxyInterface) copy;
                Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
                target.realmSet$id(source.realmGet$id());
                target.realmSet$word(source.realmGet$word());
                target.realmSet$frequency(source.realmGet$frequency());
                target.realmSet$displayedText(source.realmGet$displayedText());
            }
            return (E) clazz.cast(copy);
        } else if (clazz.equals(ToolbarIconModel.class)) {
            kr_pelnolia_keyboardsdk_ext_realm_model_ToolbarIconModelRealmProxyInterface source = (kr_pelnolia_keyboardsdk_ext_realm_model_ToolbarIconModelRealmProxyInterface) realmObject;
            ToolbarIconModel copy = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    copy = new ToolbarIconModel();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else if (cachedObject.minDepth <= 0) {
                    return (E) clazz.cast((ToolbarIconModel) cachedObject.object);
                } else {
                    copy = (ToolbarIconModel) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                kr_pelnolia_keyboardsdk_ext_realm_model_ToolbarIconModelRealmProxyInterface target = (kr_pelnolia_keyboardsdk_ext_realm_model_ToolbarIconModelRealmProxyInterface) copy;
                Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
                target.realmSet$type(source.realmGet$type());
                target.realmSet$isShown(source.realmGet$isShown());
                target.realmSet$index(source.realmGet$index());
            }
            return (E) clazz.cast(copy);
        } else if (clazz.equals(AutoTextModel.class)) {
            kr_pelnolia_keyboardsdk_ext_realm_model_AutoTextModelRealmProxyInterface source = (kr_pelnolia_keyboardsdk_ext_realm_model_AutoTextModelRealmProxyInterface) realmObject;
            AutoTextModel copy = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    copy = new AutoTextModel();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else if (cachedObject.minDepth <= 0) {
                    return (E) clazz.cast((AutoTextModel) cachedObject.object);
                } else {
                    copy = (AutoTextModel) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                kr_pelnolia_keyboardsdk_ext_realm_model_AutoTextModelRealmProxyInterface target = (kr_pelnolia_keyboardsdk_ext_realm_model_AutoTextModelRealmProxyInterface) copy;
                Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
                target.realmSet$id(source.realmGet$id());
                target.realmSet$text(source.realmGet$text());
                target.realmSet$createdDate(source.realmGet$createdDate());
            }
            return (E) clazz.cast(copy);
        } else if (clazz.equals(StickerRecentQueryModel.class)) {
            kr_pelnolia_keyboardsdk_ext_realm_model_StickerRecentQueryModelRealmProxyInterface source = (kr_pelnolia_keyboardsdk_ext_realm_model_StickerRecentQueryModelRealmProxyInterface) realmObject;
            StickerRecentQueryModel copy = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    copy = new StickerRecentQueryModel();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else if (cachedObject.minDepth <= 0) {
                    return (E) clazz.cast((StickerRecentQueryModel) cachedObject.object);
                } else {
                    copy = (StickerRecentQueryModel) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                kr_pelnolia_keyboardsdk_ext_realm_model_StickerRecentQueryModelRealmProxyInterface target = (kr_pelnolia_keyboardsdk_ext_realm_model_StickerRecentQueryModelRealmProxyInterface) copy;
                Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
                target.realmSet$id(source.realmGet$id());
                target.realmSet$recentQuery(source.realmGet$recentQuery());
            }
            return (E) clazz.cast(copy);
        } else if (clazz.equals(EmojiSuggestionModel.class)) {
            kr_pelnolia_keyboardsdk_ext_realm_model_EmojiSuggestionModelRealmProxyInterface source = (kr_pelnolia_keyboardsdk_ext_realm_model_EmojiSuggestionModelRealmProxyInterface) realmObject;
            EmojiSuggestionModel copy = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    copy = new EmojiSuggestionModel();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else if (cachedObject.minDepth <= 0) {
                    return (E) clazz.cast((EmojiSuggestionModel) cachedObject.object);
                } else {
                    copy = (EmojiSuggestionModel) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                kr_pelnolia_keyboardsdk_ext_realm_model_EmojiSuggestionModelRealmProxyInterface target = (kr_pelnolia_keyboardsdk_ext_realm_model_EmojiSuggestionModelRealmProxyInterface) copy;
                Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
                target.realmSet$input(source.realmGet$input());
                target.realmSet$emoji(source.realmGet$emoji());
            }
            return (E) clazz.cast(copy);
        } else if (clazz.equals(LiveThemeModel.class)) {
            kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxyInterface source = (kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxyInterface) realmObject;
            LiveThemeModel copy = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    copy = new LiveThemeModel();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else if (cachedObject.minDepth <= 0) {
                    return (E) clazz.cast((LiveThemeModel) cachedObject.object);
                } else {
                    copy = (LiveThemeModel) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxyInterface target = (kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxyInterface) copy;
                Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
                target.realmSet$id(source.realmGet$id());
                target.realmSet$backgroundCurtainOpacity(source.realmGet$backgroundCurtainOpacity());
                target.realmSet$backgroundColor(source.realmGet$backgroundColor());
                target.realmSet$backgroundBrightness(source.realmGet$backgroundBrightness());
                target.realmSet$fontColor(source.realmGet$fontColor());
                target.realmSet$fontBrightness(source.realmGet$fontBrightness());
                target.realmSet$keyBackgroundOpacity(source.realmGet$keyBackgroundOpacity());
                // Linked objects are only copied while the depth limit allows one more level.
                if (maxDepth == 0) {
                    // With maxDepth 0 only the top object's own fields are copied. The list is set
                    // to null, not to an empty list, so at this depth a null keywords list stands
                    // for "not copied", which is distinct from an empty source list.
                    target.realmSet$keywords(null);
                } else {
                    RealmList<LiveMotionModel> managedKeywords = source.realmGet$keywords();
                    RealmList<LiveMotionModel> unmanagedKeywords = new RealmList<LiveMotionModel>();
                    // The new list is attached to the copy before it is filled. Elements are
                    // appended in source order, so indexes on the copy match the managed list.
                    target.realmSet$keywords(unmanagedKeywords);
                    int size = managedKeywords.size();
                    for (int index = 0; index < size; index++) {
                        // Each element is copied at currentDepth 1 against the same maxDepth and
                        // the shared cache. Example: with maxDepth 1 the loop runs and every
                        // element is copied at depth 1, which equals the limit. With maxDepth 0
                        // this loop is never reached and keywords is null.
                        unmanagedKeywords.add(kr_pelnolia_keyboardsdk_ext_realm_model_LiveMotionModelRealmProxy.createDetachedCopy(managedKeywords.get(index), 1, maxDepth, cache));
                    }
                }
                // These fields come after the list but are copied at every depth. Only the link
                // list depends on maxDepth.
                target.realmSet$isLowBatteryMode(source.realmGet$isLowBatteryMode());
                target.realmSet$isInfiniteRepeat(source.realmGet$isInfiniteRepeat());
            }
            return (E) clazz.cast(copy);
        } else if (clazz.equals(RecentTextEmojiModel.class)) {
            kr_pelnolia_keyboardsdk_ext_realm_model_RecentTextEmojiModelRealmProxyInterface source = (kr_pelnolia_keyboardsdk_ext_realm_model_RecentTextEmojiModelRealmProxyInterface) realmObject;
            RecentTextEmojiModel copy = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    copy = new RecentTextEmojiModel();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else if (cachedObject.minDepth <= 0) {
                    return (E) clazz.cast((RecentTextEmojiModel) cachedObject.object);
                } else {
                    copy = (RecentTextEmojiModel) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                kr_pelnolia_keyboardsdk_ext_realm_model_RecentTextEmojiModelRealmProxyInterface target = (kr_pelnolia_keyboardsdk_ext_realm_model_RecentTextEmojiModelRealmProxyInterface) copy;
                Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
                target.realmSet$id(source.realmGet$id());
                target.realmSet$emoji(source.realmGet$emoji());
            }
            return (E) clazz.cast(copy);
        } else if (clazz.equals(StickerPackageModel.class)) {
            kr_pelnolia_keyboardsdk_ext_realm_model_StickerPackageModelRealmProxyInterface source = (kr_pelnolia_keyboardsdk_ext_realm_model_StickerPackageModelRealmProxyInterface) realmObject;
            StickerPackageModel copy = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    copy = new StickerPackageModel();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else if (cachedObject.minDepth <= 0) {
                    return (E) clazz.cast((StickerPackageModel) cachedObject.object);
                } else {
                    copy = (StickerPackageModel) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                kr_pelnolia_keyboardsdk_ext_realm_model_StickerPackageModelRealmProxyInterface target = (kr_pelnolia_keyboardsdk_ext_realm_model_StickerPackageModelRealmProxyInterface) copy;
                Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
                target.realmSet$id(source.realmGet$id());
                target.realmSet$packageId(source.realmGet$packageId());
                target.realmSet$packageName(source.realmGet$packageName());
                target.realmSet$mainImgUrl(source.realmGet$mainImgUrl());
                target.realmSet$language(source.realmGet$language());
                target.realmSet$animatedYn(source.realmGet$animatedYn());
                target.realmSet$packageArtist(source.realmGet$packageArtist());
                // Linked objects are only copied while the depth limit allows one more level.
                if (maxDepth == 0) {
                    // As with keywords above, maxDepth 0 leaves stickerList null rather than
                    // empty.
                    target.realmSet$stickerList(null);
                } else {
                    RealmList<StickerModel> managedStickers = source.realmGet$stickerList();
                    RealmList<StickerModel> unmanagedStickers = new RealmList<StickerModel>();
                    target.realmSet$stickerList(unmanagedStickers);
                    int size = managedStickers.size();
                    for (int index = 0; index < size; index++) {
                        // Stickers are copied at currentDepth 1 with the same maxDepth and cache,
                        // and they keep the order of the managed list.
                        unmanagedStickers.add(kr_pelnolia_keyboardsdk_ext_realm_model_StickerModelRealmProxy.createDetachedCopy(managedStickers.get(index), 1, maxDepth, cache));
                    }
                }
            }
            return (E) clazz.cast(copy);
        } else if (clazz.equals(StickerModel.class)) {
            // StickerModel is not copied inline here. The call goes to its proxy's static method
            // with currentDepth 0, the same method the sticker list loop above calls with depth 1.
            return (E) clazz.cast(kr_pelnolia_keyboardsdk_ext_realm_model_StickerModelRealmProxy.createDetachedCopy((StickerModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DataSetConfigModel.class)) {
            kr_pelnolia_keyboardsdk_ext_realm_model_DataSetConfigModelRealmProxyInterface source = (kr_pelnolia_keyboardsdk_ext_realm_model_DataSetConfigModelRealmProxyInterface) realmObject;
            DataSetConfigModel copy = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    copy = new DataSetConfigModel();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else if (cachedObject.minDepth <= 0) {
                    return (E) clazz.cast((DataSetConfigModel) cachedObject.object);
                } else {
                    copy = (DataSetConfigModel) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                kr_pelnolia_keyboardsdk_ext_realm_model_DataSetConfigModelRealmProxyInterface target = (kr_pelnolia_keyboardsdk_ext_realm_model_DataSetConfigModelRealmProxyInterface) copy;
                Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
                target.realmSet$locale(source.realmGet$locale());
                target.realmSet$version(source.realmGet$version());
            }
            return (E) clazz.cast(copy);
        } else if (clazz.equals(CustomSuggestionModel.class)) {
            kr_pelnolia_keyboardsdk_ext_realm_model_CustomSuggestionModelRealmProxyInterface source = (kr_pelnolia_keyboardsdk_ext_realm_model_CustomSuggestionModelRealmProxyInterface) realmObject;
            CustomSuggestionModel copy = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    copy = new CustomSuggestionModel();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else if (cachedObject.minDepth <= 0) {
                    return (E) clazz.cast((CustomSuggestionModel) cachedObject.object);
                } else {
                    copy = (CustomSuggestionModel) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                kr_pelnolia_keyboardsdk_ext_realm_model_CustomSuggestionModelRealmProxyInterface target = (kr_pelnolia_keyboardsdk_ext_realm_model_CustomSuggestionModelRealmProxyInterface) copy;
                Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
                target.realmSet$input(source.realmGet$input());
                target.realmSet$suggestion(source.realmGet$suggestion());
            }
            return (E) clazz.cast(copy);
        } else if (clazz.equals(NextWordSuggestionModel.class)) {
            kr_pelnolia_keyboardsdk_ext_realm_model_NextWordSuggestionModelRealmProxyInterface source = (kr_pelnolia_keyboardsdk_ext_realm_model_NextWordSuggestionModelRealmProxyInterface) realmObject;
            NextWordSuggestionModel copy = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    copy = new NextWordSuggestionModel();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else if (cachedObject.minDepth <= 0) {
                    return (E) clazz.cast((NextWordSuggestionModel) cachedObject.object);
                } else {
                    copy = (NextWordSuggestionModel) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                kr_pelnolia_keyboardsdk_ext_realm_model_NextWordSuggestionModelRealmProxyInterface target = (kr_pelnolia_keyboardsdk_ext_realm_model_NextWordSuggestionModelRealmProxyInterface) copy;
                Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
                target.realmSet$word(source.realmGet$word());
                target.realmSet$frequency(source.realmGet$frequency());
                // nexts gets a fresh list on every fill, so a reused cache entry does not keep
                // elements from an earlier copy.
                target.realmSet$nexts(new RealmList<>());
                // Unlike the object lists above, nexts is filled by addAll from the source list
                // with no maxDepth check and no cache. Even at maxDepth 0 its elements are carried
                // over as the source list returns them, and no per-element detached copy is made.
                target.realmGet$nexts().addAll(source.realmGet$nexts());
            }
            return (E) clazz.cast(copy);
        } else if (clazz.equals(KeyboardLayoutModel.class)) {
            kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardLayoutModelRealmProxyInterface source = (kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardLayoutModelRealmProxyInterface) realmObject;
            KeyboardLayoutModel copy = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    copy = new KeyboardLayoutModel();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else if (cachedObject.minDepth <= 0) {
                    return (E) clazz.cast((KeyboardLayoutModel) cachedObject.object);
                } else {
                    copy = (KeyboardLayoutModel) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardLayoutModelRealmProxyInterface target = (kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardLayoutModelRealmProxyInterface) copy;
                Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
                target.realmSet$locale(source.realmGet$locale());
                target.realmSet$layoutID(source.realmGet$layoutID());
            }
            return (E) clazz.cast(copy);
        } else if (clazz.equals(InputChunkModel.class)) {
            kr_pelnolia_keyboardsdk_ext_realm_model_InputChunkModelRealmProxyInterface source = (kr_pelnolia_keyboardsdk_ext_realm_model_InputChunkModelRealmProxyInterface) realmObject;
            InputChunkModel copy = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    copy = new InputChunkModel();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else if (cachedObject.minDepth <= 0) {
                    return (E) clazz.cast((InputChunkModel) cachedObject.object);
                } else {
                    copy = (InputChunkModel) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                kr_pelnolia_keyboardsdk_ext_realm_model_InputChunkModelRealmProxyInterface target = (kr_pelnolia_keyboardsdk_ext_realm_model_InputChunkModelRealmProxyInterface) copy;
                Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
                target.realmSet$app(source.realmGet$app());
                target.realmSet$uid(source.realmGet$uid());
                target.realmSet$text(source.realmGet$text());
                target.realmSet$length(source.realmGet$length());
                target.realmSet$birth(source.realmGet$birth());
                target.realmSet$gender(source.realmGet$gender());
                target.realmSet$startedTime(source.realmGet$startedTime());
                target.realmSet$finishedTime(source.realmGet$finishedTime());
                target.realmSet$isUploaded(source.realmGet$isUploaded());
            }
            return (E) clazz.cast(copy);
        } else if (clazz.equals(LearnedSuggestionModel.class)) {
            kr_pelnolia_keyboardsdk_ext_realm_model_LearnedSuggestionModelRealmProxyInterface source = (kr_pelnolia_keyboardsdk_ext_realm_model_LearnedSuggestionModelRealmProxyInterface) realmObject;
            LearnedSuggestionModel copy = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    copy = new LearnedSuggestionModel();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else if (cachedObject.minDepth <= 0) {
                    return (E) clazz.cast((LearnedSuggestionModel) cachedObject.object);
                } else {
                    copy = (LearnedSuggestionModel) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                kr_pelnolia_keyboardsdk_ext_realm_model_LearnedSuggestionModelRealmProxyInterface target = (kr_pelnolia_keyboardsdk_ext_realm_model_LearnedSuggestionModelRealmProxyInterface) copy;
                Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
                target.realmSet$word(source.realmGet$word());
                target.realmSet$display(source.realmGet$display());
                target.realmSet$frequency(source.realmGet$frequency());
            }
            return (E) clazz.cast(copy);
        } else if (clazz.equals(LiveMotionModel.class)) {
            // LiveMotionModel is also delegated to its proxy at currentDepth 0, the same method
            // the keywords loop calls with depth 1.
            return (E) clazz.cast(kr_pelnolia_keyboardsdk_ext_realm_model_LiveMotionModelRealmProxy.createDetachedCopy((LiveMotionModel) realmObject, 0, maxDepth, cache));
        } else {
            // Any class not matched above ends here as an exception, not as a null return. A
            // negative maxDepth does not prevent this, because the class check comes first.
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

}
