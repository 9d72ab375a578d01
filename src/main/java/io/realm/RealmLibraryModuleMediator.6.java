package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import java.util.List;
import java.util.Map;
import java.util.Objects;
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
 * The same set of twenty model classes is listed, in the same order, in isEmbedded, newInstance
 * and updateEmbeddedObject. A model added to or removed from one method needs the same change in
 * the other two, or that method falls through to the missing-proxy exception.
 */
@RealmModule
public class RealmLibraryModuleMediator extends RealmProxyMediator {



    /**
     * Returns false for every listed model, so none of them is embedded. A class not in the list
     * throws instead of returning false, and a null clazz fails on the first equals call.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        if (clazz.equals(KeyboardThemeModel.class)) {
            return false;
        }
        if (clazz.equals(RecentEmojiModel.class)) {
            return false;
        }
        if (clazz.equals(ClipDataModel.class)) {
            return false;
        }
        if (clazz.equals(SuggestionDeleteModel.class)) {
            return false;
        }
        if (clazz.equals(SuggestionModel.class)) {
            return false;
        }
        if (clazz.equals(ToolbarIconModel.class)) {
            return false;
        }
        if (clazz.equals(AutoTextModel.class)) {
            return false;
        }
        if (clazz.equals(StickerRecentQueryModel.class)) {
            return false;
        }
        if (clazz.equals(EmojiSuggestionModel.class)) {
            return false;
        }
        if (clazz.equals(LiveThemeModel.class)) {
            return false;
        }
        if (clazz.equals(RecentTextEmojiModel.class)) {
            return false;
        }
        if (clazz.equals(StickerPackageModel.class)) {
            return false;
        }
        if (clazz.equals(StickerModel.class)) {
            return false;
        }
        if (clazz.equals(DataSetConfigModel.class)) {
            return false;
        }
        if (clazz.equals(CustomSuggestionModel.class)) {
            return false;
        }
        if (clazz.equals(NextWordSuggestionModel.class)) {
            return false;
        }
        if (clazz.equals(KeyboardLayoutModel.class)) {
            return false;
        }
        if (clazz.equals(InputChunkModel.class)) {
            return false;
        }
        if (clazz.equals(LearnedSuggestionModel.class)) {
            return false;
        }
        if (clazz.equals(LiveMotionModel.class)) {
            return false;
        }
        throw getMissingProxyClassException(clazz);
    }


    /**
     * Builds the proxy for clazz while the object context holds the given row. The cast succeeds
     * because each proxy is a subtype of the model class it is paired with.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context holds the realm, row and column info that this call hands over, and is
        // filled in before any proxy is built.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // This comes before the null check so that the finally block clears the context on
            // every path, including a null clazz.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // A null clazz throws here with this message rather than failing later on equals.
            Objects.requireNonNull(clazz, "A class extending RealmObject must be provided");

            if (clazz.equals(KeyboardThemeModel.class)) {
                return clazz.cast(new kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxy());
            }
            if (clazz.equals(RecentEmojiModel.class)) {
                return clazz.cast(new kr_pelnolia_keyboardsdk_ext_realm_model_RecentEmojiModelRealmProxy());
            }
            if (clazz.equals(ClipDataModel.class)) {
                return clazz.cast(new kr_pelnolia_keyboardsdk_feature_clipboard_realm_ClipDataModelRealmProxy());
            }
            if (clazz.equals(SuggestionDeleteModel.class)) {
                return clazz.cast(new kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionDeleteModelRealmProxy());
            }
            if (clazz.equals(SuggestionModel.class)) {
                return clazz.cast(new kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionModelRealmProxy());
            }
            if (clazz.equals(ToolbarIconModel.class)) {
                return clazz.cast(new kr_pelnolia_keyboardsdk_ext_realm_model_ToolbarIconModelRealmProxy());
            }
            if (clazz.equals(AutoTextModel.class)) {
                return clazz.cast(new kr_pelnolia_keyboardsdk_ext_realm_model_AutoTextModelRealmProxy());
            }
            if (clazz.equals(StickerRecentQueryModel.class)) {
                return clazz.cast(new kr_pelnolia_keyboardsdk_ext_realm_model_StickerRecentQueryModelRealmProxy());
            }
            if (clazz.equals(EmojiSuggestionModel.class)) {
                return clazz.cast(new kr_pelnolia_keyboardsdk_ext_realm_model_EmojiSuggestionModelRealmProxy());
            }
            if (clazz.equals(LiveThemeModel.class)) {
                return clazz.cast(new kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxy());
            }
            if (clazz.equals(RecentTextEmojiModel.class)) {
                return clazz.cast(new kr_pelnolia_keyboardsdk_ext_realm_model_RecentTextEmojiModelRealmProxy());
            }
            if (clazz.equals(StickerPackageModel.class)) {
                return clazz.cast(new kr_pelnolia_keyboardsdk_ext_realm_model_StickerPackageModelRealmProxy());
            }
            if (clazz.equals(StickerModel.class)) {
                return clazz.cast(new kr_pelnolia_keyboardsdk_ext_realm_model_StickerModelRealmProxy());
            }
            if (clazz.equals(DataSetConfigModel.class)) {
                return clazz.cast(new kr_pelnolia_keyboardsdk_ext_realm_model_DataSetConfigModelRealmProxy());
            }
            if (clazz.equals(CustomSuggestionModel.class)) {
                return clazz.cast(new kr_pelnolia_keyboardsdk_ext_realm_model_CustomSuggestionModelRealmProxy());
            }
            if (clazz.equals(NextWordSuggestionModel.class)) {
                return clazz.cast(new kr_pelnolia_keyboardsdk_ext_realm_model_NextWordSuggestionModelRealmProxy());
            }
            if (clazz.equals(KeyboardLayoutModel.class)) {
                return clazz.cast(new kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardLayoutModelRealmProxy());
            }
            if (clazz.equals(InputChunkModel.class)) {
                return clazz.cast(new kr_pelnolia_keyboardsdk_ext_realm_model_InputChunkModelRealmProxy());
            }
            if (clazz.equals(LearnedSuggestionModel.class)) {
                return clazz.cast(new kr_pelnolia_keyboardsdk_ext_realm_model_LearnedSuggestionModelRealmProxy());
            }
            if (clazz.equals(LiveMotionModel.class)) {
                return clazz.cast(new kr_pelnolia_keyboardsdk_ext_realm_model_LiveMotionModelRealmProxy());
            }
            // Reached only for a class outside the listed models. The context is still cleared by
            // the finally block.
            throw getMissingProxyClassException(clazz);
        } finally {
            // This runs after both a return and a throw, so the next newInstance call never finds
            // a previous row or column info left behind.
            objectContext.clear();
        }
    }

    /**
     * This never returns normally. Every class this mediator knows is reported as not embedded,
     * which matches isEmbedded returning false for all of them, and any other class is reported as
     * missing a proxy.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedCopy, E managedCopy, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Assumes managedCopy is a generated proxy whose direct superclass is the model class. If
        // it is not, none of the checks below match and the missing-proxy exception is thrown.
        Class<?> clazz = managedCopy.getClass().getSuperclass();

        if (clazz.equals(KeyboardThemeModel.class)) {
            throw getNotEmbeddedClassException("kr.pelnolia.keyboardsdk.ext.realm.model.KeyboardThemeModel");
        }
        if (clazz.equals(RecentEmojiModel.class)) {
            throw getNotEmbeddedClassException("kr.pelnolia.keyboardsdk.ext.realm.model.RecentEmojiModel");
        }
        if (clazz.equals(ClipDataModel.class)) {
            throw getNotEmbeddedClassException("kr.pelnolia.keyboardsdk.feature.clipboard.realm.ClipDataModel");
        }
        if (clazz.equals(SuggestionDeleteModel.class)) {
            throw getNotEmbeddedClassException("kr.pelnolia.keyboardsdk.ext.realm.model.SuggestionDeleteModel");
        }
        if (clazz.equals(SuggestionModel.class)) {
            throw getNotEmbeddedClassException("kr.pelnolia.keyboardsdk.ext.realm.model.SuggestionModel");
        }
        if (clazz.equals(ToolbarIconModel.class)) {
            throw getNotEmbeddedClassException("kr.pelnolia.keyboardsdk.ext.realm.model.ToolbarIconModel");
        }
        if (clazz.equals(AutoTextModel.class)) {
            throw getNotEmbeddedClassException("kr.pelnolia.keyboardsdk.ext.realm.model.AutoTextModel");
        }
        if (clazz.equals(StickerRecentQueryModel.class)) {
            throw getNotEmbeddedClassException("kr.pelnolia.keyboardsdk.ext.realm.model.StickerRecentQueryModel");
        }
        if (clazz.equals(EmojiSuggestionModel.class)) {
            throw getNotEmbeddedClassException("kr.pelnolia.keyboardsdk.ext.realm.model.EmojiSuggestionModel");
        }
        if (clazz.equals(LiveThemeModel.class)) {
            throw getNotEmbeddedClassException("kr.pelnolia.keyboardsdk.ext.realm.model.LiveThemeModel");
        }
        if (clazz.equals(RecentTextEmojiModel.class)) {
            throw getNotEmbeddedClassException("kr.pelnolia.keyboardsdk.ext.realm.model.RecentTextEmojiModel");
        }
        if (clazz.equals(StickerPackageModel.class)) {
            throw getNotEmbeddedClassException("kr.pelnolia.keyboardsdk.ext.realm.model.StickerPackageModel");
        }
        if (clazz.equals(StickerModel.class)) {
            throw getNotEmbeddedClassException("kr.pelnolia.keyboardsdk.ext.realm.model.StickerModel");
        }
        if (clazz.equals(DataSetConfigModel.class)) {
            throw getNotEmbeddedClassException("kr.pelnolia.keyboardsdk.ext.realm.model.DataSetConfigModel");
        }
        if (clazz.equals(CustomSuggestionModel.class)) {
            throw getNotEmbeddedClassException("kr.pelnolia.keyboardsdk.ext.realm.model.CustomSuggestionModel");
        }
        if (clazz.equals(NextWordSuggestionModel.class)) {
            throw getNotEmbeddedClassException("kr.pelnolia.keyboardsdk.ext.realm.model.NextWordSuggestionModel");
        }
        if (clazz.equals(KeyboardLayoutModel.class)) {
            throw getNotEmbeddedClassException("kr.pelnolia.keyboardsdk.ext.realm.model.KeyboardLayoutModel");
        }
        if (clazz.equals(InputChunkModel.class)) {
            throw getNotEmbeddedClassException("kr.pelnolia.keyboardsdk.ext.realm.model.InputChunkModel");
        }
        if (clazz.equals(LearnedSuggestionModel.class)) {
            throw getNotEmbeddedClassException("kr.pelnolia.keyboardsdk.ext.realm.model.LearnedSuggestionModel");
        }
        if (clazz.equals(LiveMotionModel.class)) {
            throw getNotEmbeddedClassException("kr.pelnolia.keyboardsdk.ext.realm.model.LiveMotionModel");
        }
        // Reached when the superclass is none of the listed models, for example when managedCopy
        // is not a generated proxy.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * This always reports true for this mediator.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }

}
