package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;
import io.realm.kr_pelnolia_keyboardsdk_ext_realm_model_AutoTextModelRealmProxy.AutoTextModelColumnInfo;
import io.realm.kr_pelnolia_keyboardsdk_ext_realm_model_CustomSuggestionModelRealmProxy.CustomSuggestionModelColumnInfo;
import io.realm.kr_pelnolia_keyboardsdk_ext_realm_model_DataSetConfigModelRealmProxy.DataSetConfigModelColumnInfo;
import io.realm.kr_pelnolia_keyboardsdk_ext_realm_model_EmojiSuggestionModelRealmProxy.EmojiSuggestionModelColumnInfo;
import io.realm.kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxy.KeyboardThemeModelColumnInfo;
import io.realm.kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxy.LiveThemeModelColumnInfo;
import io.realm.kr_pelnolia_keyboardsdk_ext_realm_model_NextWordSuggestionModelRealmProxy.NextWordSuggestionModelColumnInfo;
import io.realm.kr_pelnolia_keyboardsdk_ext_realm_model_RecentEmojiModelRealmProxy.RecentEmojiModelColumnInfo;
import io.realm.kr_pelnolia_keyboardsdk_ext_realm_model_RecentTextEmojiModelRealmProxy.RecentTextEmojiModelColumnInfo;
import io.realm.kr_pelnolia_keyboardsdk_ext_realm_model_StickerModelRealmProxy.StickerModelColumnInfo;
import io.realm.kr_pelnolia_keyboardsdk_ext_realm_model_StickerPackageModelRealmProxy.StickerPackageModelColumnInfo;
import io.realm.kr_pelnolia_keyboardsdk_ext_realm_model_StickerRecentQueryModelRealmProxy.StickerRecentQueryModelColumnInfo;
import io.realm.kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionDeleteModelRealmProxy.SuggestionDeleteModelColumnInfo;
import io.realm.kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionModelRealmProxy.SuggestionModelColumnInfo;
import io.realm.kr_pelnolia_keyboardsdk_ext_realm_model_ToolbarIconModelRealmProxy.ToolbarIconModelColumnInfo;
import io.realm.kr_pelnolia_keyboardsdk_feature_clipboard_realm_ClipDataModelRealmProxy.ClipDataModelColumnInfo;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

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
 * Routes bulk inserts to the generated proxy class of each model. A model class has to appear in
 * both if-chains of insert, or its objects are rejected as missing a proxy.
 */
@RealmModule
public class RealmLibraryModuleMediator extends RealmProxyMediator {

    /**
     * Writes each object of the collection as a new row, or reuses a row key where the object is
     * already known, treating every element as the class of the first one. Row keys live only in
     * the local cache. Rows written before an exception is thrown are not removed here.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Maps each object to the row key it got, so an object met a second time, directly or
        // through a list, is written once and linked by key. Sized to the element count, which is
        // the most entries the top-level elements alone can add.
        HashMap<RealmModel, Long> cache = new HashMap<>(objects.size());
        // Stays null for an empty collection, in which case nothing below runs and the realm is
        // not touched.
        RealmModel object = null;
        if (iterator.hasNext()) {
            // The first object decides the model class; the remaining objects are inserted as that class.
            object = iterator.next();
            // A proxy's runtime class is a subclass of the model class, so the superclass is
            // compared. Comparing the proxy class itself would match no branch and end in the
            // missing-proxy exception.
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();
            // Classes are compared with equals rather than instanceof. A non-proxy subclass of a
            // model therefore matches no branch and falls to the exception.
            if (clazz.equals(KeyboardThemeModel.class)) {
                kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxy.E0(realm, (KeyboardThemeModel) object, cache);
            } else if (clazz.equals(RecentEmojiModel.class)) {
                kr_pelnolia_keyboardsdk_ext_realm_model_RecentEmojiModelRealmProxy.E0(realm, (RecentEmojiModel) object, cache);
            } else if (clazz.equals(ClipDataModel.class)) {
                kr_pelnolia_keyboardsdk_feature_clipboard_realm_ClipDataModelRealmProxy.E0(realm, (ClipDataModel) object, cache);
            } else if (clazz.equals(SuggestionDeleteModel.class)) {
                kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionDeleteModelRealmProxy.E0(realm, (SuggestionDeleteModel) object, cache);
            } else if (clazz.equals(SuggestionModel.class)) {
                kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionModelRealmProxy.E0(realm, (SuggestionModel) object, cache);
            } else if (clazz.equals(ToolbarIconModel.class)) {
                kr_pelnolia_keyboardsdk_ext_realm_model_ToolbarIconModelRealmProxy.E0(realm, (ToolbarIconModel) object, cache);
            } else if (clazz.equals(AutoTextModel.class)) {
                kr_pelnolia_keyboardsdk_ext_realm_model_AutoTextModelRealmProxy.E0(realm, (AutoTextModel) object, cache);
            } else if (clazz.equals(StickerRecentQueryModel.class)) {
                kr_pelnolia_keyboardsdk_ext_realm_model_StickerRecentQueryModelRealmProxy.E0(realm, (StickerRecentQueryModel) object, cache);
            } else if (clazz.equals(EmojiSuggestionModel.class)) {
                kr_pelnolia_keyboardsdk_ext_realm_model_EmojiSuggestionModelRealmProxy.E0(realm, (EmojiSuggestionModel) object, cache);
            } else if (clazz.equals(LiveThemeModel.class)) {
                kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxy.a(realm, (LiveThemeModel) object, cache);
            } else if (clazz.equals(RecentTextEmojiModel.class)) {
                kr_pelnolia_keyboardsdk_ext_realm_model_RecentTextEmojiModelRealmProxy.F0(realm, (RecentTextEmojiModel) object, cache);
            } else if (clazz.equals(StickerPackageModel.class)) {
                kr_pelnolia_keyboardsdk_ext_realm_model_StickerPackageModelRealmProxy.F0(realm, (StickerPackageModel) object, cache);
            } else if (clazz.equals(StickerModel.class)) {
                kr_pelnolia_keyboardsdk_ext_realm_model_StickerModelRealmProxy.G0(realm, (StickerModel) object, cache);
            } else if (clazz.equals(DataSetConfigModel.class)) {
                kr_pelnolia_keyboardsdk_ext_realm_model_DataSetConfigModelRealmProxy.F0(realm, (DataSetConfigModel) object, cache);
            } else if (clazz.equals(CustomSuggestionModel.class)) {
                kr_pelnolia_keyboardsdk_ext_realm_model_CustomSuggestionModelRealmProxy.F0(realm, (CustomSuggestionModel) object, cache);
            } else if (clazz.equals(NextWordSuggestionModel.class)) {
                kr_pelnolia_keyboardsdk_ext_realm_model_NextWordSuggestionModelRealmProxy.F0(realm, (NextWordSuggestionModel) object, cache);
            } else if (clazz.equals(KeyboardLayoutModel.class)) {
                kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardLayoutModelRealmProxy.F0(realm, (KeyboardLayoutModel) object, cache);
            } else if (clazz.equals(InputChunkModel.class)) {
                kr_pelnolia_keyboardsdk_ext_realm_model_InputChunkModelRealmProxy.b(realm, (InputChunkModel) object, cache);
            } else if (clazz.equals(LearnedSuggestionModel.class)) {
                kr_pelnolia_keyboardsdk_ext_realm_model_LearnedSuggestionModelRealmProxy.F0(realm, (LearnedSuggestionModel) object, cache);
            } else if (clazz.equals(LiveMotionModel.class)) {
                kr_pelnolia_keyboardsdk_ext_realm_model_LiveMotionModelRealmProxy.c(realm, (LiveMotionModel) object, cache);
            } else {
                // Thrown before anything is written, since no branch matched the first object.
                throw RealmProxyMediator.getMissingProxyClassException(clazz);
            }
            // A single-element collection is finished here. The table and column lookups below are
            // only done when more elements follow.
            if (iterator.hasNext()) {
                if (clazz.equals(KeyboardThemeModel.class)) {
                    // The table, native pointer and column info are looked up once for the whole
                    // loop. Every later element must therefore be of this same class.
                    OsObjectSchemaInfo schemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxy.l;
                    Table table = realm.s.j(KeyboardThemeModel.class);
                    long tableNativePtr = table.d;
                    RealmSchema realmSchema = realm.s;
                    realmSchema.a();
                    KeyboardThemeModelColumnInfo columnInfo = (KeyboardThemeModelColumnInfo) realmSchema.g.a(KeyboardThemeModel.class);
                    // The key column is read once; every lookup and row creation in the loop uses
                    // it.
                    long primaryKeyColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        // Later elements are cast to the first object's class. An element of
                        // another model class throws ClassCastException, and by then the rows for
                        // earlier elements have already been written.
                        KeyboardThemeModel proxyObject = (KeyboardThemeModel) iterator.next();
                        // Skips objects already written in this call, whether the first object, an
                        // earlier element, or an entry of a list field. The HashMap lookup goes by
                        // the objects' equals and hashCode.
                        if (cache.containsKey(proxyObject)) {
                            continue;
                        }
                        // An unfrozen proxy is not copied when its p0().e is set and p0().e.l.c
                        // equals realm.l.c. Its key from p0().c.Q() is cached instead, so list
                        // fields of later elements link to that existing row. Frozen proxies, and
                        // proxies failing this match, are copied like unmanaged objects. For a
                        // keyed class that means the key lookup below can send them to Table.x.
                        if ((proxyObject instanceof RealmObjectProxy)
                                && !io.realm.RealmObject.isFrozen(proxyObject)
                                && ((RealmObjectProxy) proxyObject).p0().e != null
                                && ((RealmObjectProxy) proxyObject).p0().e.l.c.equals(realm.l.c)) {
                            // Once cached, the same proxy appearing later in the collection is
                            // caught by the cache check above.
                            cache.put(proxyObject, ((RealmObjectProxy) proxyObject).p0().c.Q());
                            continue;
                        }
                        java.lang.Object value = ((kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxyInterface) proxyObject).realmGet$id();
                        // A null id is looked up like any other value. So a null id is handled
                        // like any other duplicate: one already in the table, or inserted earlier
                        // in this call, reaches Table.x.
                        long objKey = ((value == null) ? Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnKey) : Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnKey, (java.lang.String) value));
                        // -1 is the not-found result of the lookups above and also the value used
                        // when the lookup is skipped.
                        if (objKey != -1L) {
                            // throws for the already present primary key
                            Table.x(value);
                        }
                        // Row creation comes only after the lookup, so a key already in the table
                        // is routed to Table.x first.
                        objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxyInterface) proxyObject).realmGet$id());
                        // The key is cached before any field is written, so an object reached
                        // later through a list field finds this row instead of creating another.
                        cache.put(proxyObject, objKey);
                        java.lang.String realmGet$name = ((kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxyInterface) proxyObject).realmGet$name();
                        // A null string is left unwritten, so the column keeps whatever value the
                        // new row starts with. The same holds for every nullable field below.
                        if (realmGet$name != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$name, false);
                        }
                        java.lang.String realmGet$type = ((kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxyInterface) proxyObject).realmGet$type();
                        if (realmGet$type != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, realmGet$type, false);
                        }
                        java.lang.String realmGet$expiryDate = ((kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxyInterface) proxyObject).realmGet$expiryDate();
                        if (realmGet$expiryDate != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGet$expiryDate, false);
                        }
                    }
                } else if (clazz.equals(RecentEmojiModel.class)) {
                    OsObjectSchemaInfo schemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_RecentEmojiModelRealmProxy.l;
                    // Same per-class setup as the KeyboardThemeModel branch, but with no key
                    // column, so no lookup happens before row creation.
                    Table table = realm.s.j(RecentEmojiModel.class);
                    long tableNativePtr = table.d;
                    RealmSchema realmSchema = realm.s;
                    realmSchema.a();
                    RecentEmojiModelColumnInfo columnInfo = (RecentEmojiModelColumnInfo) realmSchema.g.a(RecentEmojiModel.class);
                    while (iterator.hasNext()) {
                        RecentEmojiModel proxyObject = (RecentEmojiModel) iterator.next();
                        if (cache.containsKey(proxyObject)) {
                            continue;
                        }
                        if ((proxyObject instanceof RealmObjectProxy)
                                && !io.realm.RealmObject.isFrozen(proxyObject)
                                && ((RealmObjectProxy) proxyObject).p0().e != null
                                && ((RealmObjectProxy) proxyObject).p0().e.l.c.equals(realm.l.c)) {
                            cache.put(proxyObject, ((RealmObjectProxy) proxyObject).p0().c.Q());
                            continue;
                        }
                        // RecentEmojiModel has no key column here, so every element not already
                        // cached becomes a new row, even when its fields equal an existing row's.
                        long objKey = OsObject.createRow(table);
                        cache.put(proxyObject, objKey);
                        java.lang.String realmGet$outputText = ((kr_pelnolia_keyboardsdk_ext_realm_model_RecentEmojiModelRealmProxyInterface) proxyObject).realmGet$outputText();
                        if (realmGet$outputText != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.e, objKey, realmGet$outputText, false);
                        }
                        java.lang.String realmGet$label = ((kr_pelnolia_keyboardsdk_ext_realm_model_RecentEmojiModelRealmProxyInterface) proxyObject).realmGet$label();
                        if (realmGet$label != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$label, false);
                        }
                        // Primitive fields are always written, zero included.
                        Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_RecentEmojiModelRealmProxyInterface) proxyObject).realmGet$code(), false);
                    }
                } else if (clazz.equals(ClipDataModel.class)) {
                    OsObjectSchemaInfo schemaInfo = kr_pelnolia_keyboardsdk_feature_clipboard_realm_ClipDataModelRealmProxy.l;
                    Table table = realm.s.j(ClipDataModel.class);
                    long tableNativePtr = table.d;
                    RealmSchema realmSchema = realm.s;
                    realmSchema.a();
                    ClipDataModelColumnInfo columnInfo = (ClipDataModelColumnInfo) realmSchema.g.a(ClipDataModel.class);
                    long primaryKeyColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        ClipDataModel proxyObject = (ClipDataModel) iterator.next();
                        if (cache.containsKey(proxyObject)) {
                            continue;
                        }
                        if ((proxyObject instanceof RealmObjectProxy)
                                && !io.realm.RealmObject.isFrozen(proxyObject)
                                && ((RealmObjectProxy) proxyObject).p0().e != null
                                && ((RealmObjectProxy) proxyObject).p0().e.l.c.equals(realm.l.c)) {
                            cache.put(proxyObject, ((RealmObjectProxy) proxyObject).p0().c.Q());
                            continue;
                        }
                        java.lang.Object value = ((kr_pelnolia_keyboardsdk_feature_clipboard_realm_ClipDataModelRealmProxyInterface) proxyObject).realmGet$id();
                        // Integer key: a non-null id is searched, while a null id skips the search
                        // and goes on to row creation. Example: for two distinct elements with id
                        // 7, the first creates the row and the second finds it and reaches
                        // Table.x.
                        long objKey = ((value != null) ? Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, ((kr_pelnolia_keyboardsdk_feature_clipboard_realm_ClipDataModelRealmProxyInterface) proxyObject).realmGet$id()) : -1L);
                        if (objKey != -1L) {
                            // throws for the already present primary key
                            Table.x(value);
                        }
                        objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, ((kr_pelnolia_keyboardsdk_feature_clipboard_realm_ClipDataModelRealmProxyInterface) proxyObject).realmGet$id());
                        cache.put(proxyObject, objKey);
                        java.lang.String realmGet$text = ((kr_pelnolia_keyboardsdk_feature_clipboard_realm_ClipDataModelRealmProxyInterface) proxyObject).realmGet$text();
                        if (realmGet$text != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$text, false);
                        }
                    }
                } else if (clazz.equals(SuggestionDeleteModel.class)) {
                    OsObjectSchemaInfo schemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionDeleteModelRealmProxy.l;
                    Table table = realm.s.j(SuggestionDeleteModel.class);
                    long tableNativePtr = table.d;
                    RealmSchema realmSchema = realm.s;
                    realmSchema.a();
                    SuggestionDeleteModelColumnInfo columnInfo = (SuggestionDeleteModelColumnInfo) realmSchema.g.a(SuggestionDeleteModel.class);
                    while (iterator.hasNext()) {
                        SuggestionDeleteModel proxyObject = (SuggestionDeleteModel) iterator.next();
                        if (cache.containsKey(proxyObject)) {
                            continue;
                        }
                        if ((proxyObject instanceof RealmObjectProxy)
                                && !io.realm.RealmObject.isFrozen(proxyObject)
                                && ((RealmObjectProxy) proxyObject).p0().e != null
                                && ((RealmObjectProxy) proxyObject).p0().e.l.c.equals(realm.l.c)) {
                            cache.put(proxyObject, ((RealmObjectProxy) proxyObject).p0().c.Q());
                            continue;
                        }
                        long objKey = OsObject.createRow(table);
                        cache.put(proxyObject, objKey);
                        // hash is written as an ordinary long column, not a key. Two objects with
                        // the same hash produce two rows.
                        Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionDeleteModelRealmProxyInterface) proxyObject).realmGet$hash(), false);
                        java.lang.String realmGet$suggestion = ((kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionDeleteModelRealmProxyInterface) proxyObject).realmGet$suggestion();
                        if (realmGet$suggestion != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$suggestion, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionDeleteModelRealmProxyInterface) proxyObject).realmGet$frequency(), false);
                    }
                } else if (clazz.equals(SuggestionModel.class)) {
                    OsObjectSchemaInfo schemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionModelRealmProxy.l;
                    Table table = realm.s.j(SuggestionModel.class);
                    long tableNativePtr = table.d;
                    RealmSchema realmSchema = realm.s;
                    realmSchema.a();
                    SuggestionModelColumnInfo columnInfo = (SuggestionModelColumnInfo) realmSchema.g.a(SuggestionModel.class);
                    while (iterator.hasNext()) {
                        SuggestionModel proxyObject = (SuggestionModel) iterator.next();
                        if (cache.containsKey(proxyObject)) {
                            continue;
                        }
                        if ((proxyObject instanceof RealmObjectProxy)
                                && !io.realm.RealmObject.isFrozen(proxyObject)
                                && ((RealmObjectProxy) proxyObject).p0().e != null
                                && ((RealmObjectProxy) proxyObject).p0().e.l.c.equals(realm.l.c)) {
                            cache.put(proxyObject, ((RealmObjectProxy) proxyObject).p0().c.Q());
                            continue;
                        }
                        long objKey = OsObject.createRow(table);
                        cache.put(proxyObject, objKey);
                        // id is written as an ordinary long, so repeated ids are not rejected;
                        // only the cache check prevents a second copy of the same object.
                        Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionModelRealmProxyInterface) proxyObject).realmGet$id(), false);
                        java.lang.String realmGet$word = ((kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionModelRealmProxyInterface) proxyObject).realmGet$word();
                        if (realmGet$word != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$word, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionModelRealmProxyInterface) proxyObject).realmGet$frequency(), false);
                        java.lang.String realmGet$displayedText = ((kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionModelRealmProxyInterface) proxyObject).realmGet$displayedText();
                        if (realmGet$displayedText != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGet$displayedText, false);
                        }
                    }
                } else if (clazz.equals(ToolbarIconModel.class)) {
                    OsObjectSchemaInfo schemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_ToolbarIconModelRealmProxy.l;
                    Table table = realm.s.j(ToolbarIconModel.class);
                    long tableNativePtr = table.d;
                    RealmSchema realmSchema = realm.s;
                    realmSchema.a();
                    ToolbarIconModelColumnInfo columnInfo = (ToolbarIconModelColumnInfo) realmSchema.g.a(ToolbarIconModel.class);
                    while (iterator.hasNext()) {
                        ToolbarIconModel proxyObject = (ToolbarIconModel) iterator.next();
                        if (cache.containsKey(proxyObject)) {
                            continue;
                        }
                        if ((proxyObject instanceof RealmObjectProxy)
                                && !io.realm.RealmObject.isFrozen(proxyObject)
                                && ((RealmObjectProxy) proxyObject).p0().e != null
                                && ((RealmObjectProxy) proxyObject).p0().e.l.c.equals(realm.l.c)) {
                            cache.put(proxyObject, ((RealmObjectProxy) proxyObject).p0().c.Q());
                            continue;
                        }
                        long objKey = OsObject.createRow(table);
                        cache.put(proxyObject, objKey);
                        java.lang.String realmGet$type = ((kr_pelnolia_keyboardsdk_ext_realm_model_ToolbarIconModelRealmProxyInterface) proxyObject).realmGet$type();
                        if (realmGet$type != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.e, objKey, realmGet$type, false);
                        }
                        // isShown and index are primitives and are always written, false and zero
                        // included.
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.f, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_ToolbarIconModelRealmProxyInterface) proxyObject).realmGet$isShown(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_ToolbarIconModelRealmProxyInterface) proxyObject).realmGet$index(), false);
                    }
                } else if (clazz.equals(AutoTextModel.class)) {
                    OsObjectSchemaInfo schemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_AutoTextModelRealmProxy.l;
                    Table table = realm.s.j(AutoTextModel.class);
                    long tableNativePtr = table.d;
                    RealmSchema realmSchema = realm.s;
                    realmSchema.a();
                    AutoTextModelColumnInfo columnInfo = (AutoTextModelColumnInfo) realmSchema.g.a(AutoTextModel.class);
                    long primaryKeyColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        AutoTextModel proxyObject = (AutoTextModel) iterator.next();
                        if (cache.containsKey(proxyObject)) {
                            continue;
                        }
                        if ((proxyObject instanceof RealmObjectProxy)
                                && !io.realm.RealmObject.isFrozen(proxyObject)
                                && ((RealmObjectProxy) proxyObject).p0().e != null
                                && ((RealmObjectProxy) proxyObject).p0().e.l.c.equals(realm.l.c)) {
                            cache.put(proxyObject, ((RealmObjectProxy) proxyObject).p0().c.Q());
                            continue;
                        }
                        java.lang.Object value = ((kr_pelnolia_keyboardsdk_ext_realm_model_AutoTextModelRealmProxyInterface) proxyObject).realmGet$id();
                        long objKey = ((value != null) ? Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_AutoTextModelRealmProxyInterface) proxyObject).realmGet$id()) : -1L);
                        if (objKey != -1L) {
                            // throws for the already present primary key
                            Table.x(value);
                        }
                        objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_AutoTextModelRealmProxyInterface) proxyObject).realmGet$id());
                        cache.put(proxyObject, objKey);
                        java.lang.String realmGet$text = ((kr_pelnolia_keyboardsdk_ext_realm_model_AutoTextModelRealmProxyInterface) proxyObject).realmGet$text();
                        if (realmGet$text != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$text, false);
                        }
                        java.util.Date realmGet$createdDate = ((kr_pelnolia_keyboardsdk_ext_realm_model_AutoTextModelRealmProxyInterface) proxyObject).realmGet$createdDate();
                        if (realmGet$createdDate != null) {
                            // Dates are stored as milliseconds since the epoch through getTime();
                            // new Date(1500) is written as 1500.
                            Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, objKey, realmGet$createdDate.getTime(), false);
                        }
                    }
                } else if (clazz.equals(StickerRecentQueryModel.class)) {
                    OsObjectSchemaInfo schemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_StickerRecentQueryModelRealmProxy.l;
                    Table table = realm.s.j(StickerRecentQueryModel.class);
                    long tableNativePtr = table.d;
                    RealmSchema realmSchema = realm.s;
                    realmSchema.a();
                    StickerRecentQueryModelColumnInfo columnInfo = (StickerRecentQueryModelColumnInfo) realmSchema.g.a(StickerRecentQueryModel.class);
                    long primaryKeyColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        StickerRecentQueryModel proxyObject = (StickerRecentQueryModel) iterator.next();
                        if (cache.containsKey(proxyObject)) {
                            continue;
                        }
                        if ((proxyObject instanceof RealmObjectProxy)
                                && !io.realm.RealmObject.isFrozen(proxyObject)
                                && ((RealmObjectProxy) proxyObject).p0().e != null
                                && ((RealmObjectProxy) proxyObject).p0().e.l.c.equals(realm.l.c)) {
                            cache.put(proxyObject, ((RealmObjectProxy) proxyObject).p0().c.Q());
                            continue;
                        }
                        java.lang.Object value = ((kr_pelnolia_keyboardsdk_ext_realm_model_StickerRecentQueryModelRealmProxyInterface) proxyObject).realmGet$id();
                        long objKey = ((value != null) ? Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_StickerRecentQueryModelRealmProxyInterface) proxyObject).realmGet$id()) : -1L);
                        if (objKey != -1L) {
                            // throws for the already present primary key
                            Table.x(value);
                        }
                        objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_StickerRecentQueryModelRealmProxyInterface) proxyObject).realmGet$id());
                        cache.put(proxyObject, objKey);
                        java.lang.String realmGet$recentQuery = ((kr_pelnolia_keyboardsdk_ext_realm_model_StickerRecentQueryModelRealmProxyInterface) proxyObject).realmGet$recentQuery();
                        if (realmGet$recentQuery != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$recentQuery, false);
                        }
                    }
                } else if (clazz.equals(EmojiSuggestionModel.class)) {
                    OsObjectSchemaInfo schemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_EmojiSuggestionModelRealmProxy.l;
                    Table table = realm.s.j(EmojiSuggestionModel.class);
                    long tableNativePtr = table.d;
                    RealmSchema realmSchema = realm.s;
                    realmSchema.a();
                    EmojiSuggestionModelColumnInfo columnInfo = (EmojiSuggestionModelColumnInfo) realmSchema.g.a(EmojiSuggestionModel.class);
                    while (iterator.hasNext()) {
                        EmojiSuggestionModel proxyObject = (EmojiSuggestionModel) iterator.next();
                        if (cache.containsKey(proxyObject)) {
                            continue;
                        }
                        if ((proxyObject instanceof RealmObjectProxy)
                                && !io.realm.RealmObject.isFrozen(proxyObject)
                                && ((RealmObjectProxy) proxyObject).p0().e != null
                                && ((RealmObjectProxy) proxyObject).p0().e.l.c.equals(realm.l.c)) {
                            cache.put(proxyObject, ((RealmObjectProxy) proxyObject).p0().c.Q());
                            continue;
                        }
                        long objKey = OsObject.createRow(table);
                        cache.put(proxyObject, objKey);
                        java.lang.String realmGet$input = ((kr_pelnolia_keyboardsdk_ext_realm_model_EmojiSuggestionModelRealmProxyInterface) proxyObject).realmGet$input();
                        if (realmGet$input != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.e, objKey, realmGet$input, false);
                        }
                        java.lang.String realmGet$emoji = ((kr_pelnolia_keyboardsdk_ext_realm_model_EmojiSuggestionModelRealmProxyInterface) proxyObject).realmGet$emoji();
                        if (realmGet$emoji != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$emoji, false);
                        }
                    }
                } else if (clazz.equals(LiveThemeModel.class)) {
                    OsObjectSchemaInfo schemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxy.m;
                    Table table = realm.s.j(LiveThemeModel.class);
                    long tableNativePtr = table.d;
                    RealmSchema realmSchema = realm.s;
                    realmSchema.a();
                    LiveThemeModelColumnInfo columnInfo = (LiveThemeModelColumnInfo) realmSchema.g.a(LiveThemeModel.class);
                    long primaryKeyColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        LiveThemeModel proxyObject = (LiveThemeModel) iterator.next();
                        if (cache.containsKey(proxyObject)) {
                            continue;
                        }
                        if ((proxyObject instanceof RealmObjectProxy)
                                && !io.realm.RealmObject.isFrozen(proxyObject)
                                && ((RealmObjectProxy) proxyObject).p0().e != null
                                && ((RealmObjectProxy) proxyObject).p0().e.l.c.equals(realm.l.c)) {
                            cache.put(proxyObject, ((RealmObjectProxy) proxyObject).p0().c.Q());
                            continue;
                        }
                        java.lang.Object value = ((kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxyInterface) proxyObject).realmGet$id();
                        // Unlike KeyboardThemeModel, a null id is not searched here; the lookup is
                        // skipped and -1 is used.
                        long objKey = ((value != null) ? Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnKey, (java.lang.String) value) : -1L);
                        if (objKey != -1L) {
                            // throws for the already present primary key
                            Table.x(value);
                        }
                        objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxyInterface) proxyObject).realmGet$id());
                        cache.put(proxyObject, objKey);
                        // Each numeric field goes through the setter of its column type (double,
                        // long, float). If a field's Java type changes, the setter used here has
                        // to change with it.
                        Table.nativeSetDouble(tableNativePtr, columnInfo.f, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxyInterface) proxyObject).realmGet$backgroundCurtainOpacity(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxyInterface) proxyObject).realmGet$backgroundColor(), false);
                        Table.nativeSetFloat(tableNativePtr, columnInfo.h, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxyInterface) proxyObject).realmGet$backgroundBrightness(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxyInterface) proxyObject).realmGet$fontColor(), false);
                        Table.nativeSetFloat(tableNativePtr, columnInfo.j, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxyInterface) proxyObject).realmGet$fontBrightness(), false);
                        Table.nativeSetDouble(tableNativePtr, columnInfo.k, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxyInterface) proxyObject).realmGet$keyBackgroundOpacity(), false);
                        // A null list leaves the list column as the new row has it. An empty list
                        // builds an OsList and adds nothing.
                        RealmList<LiveMotionModel> keywordsList = ((kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxyInterface) proxyObject).realmGet$keywords();
                        if (keywordsList != null) {
                            // The list is built on the row just created, after the key was cached,
                            // so entries that point back at this element resolve to this row.
                            OsList keywordsOsList = new OsList(table.n(objKey), columnInfo.l);
                            for (LiveMotionModel keywordsItem : keywordsList) {
                                // An entry already in the cache reuses its row key, so a
                                // LiveMotionModel shared between entries is linked, not copied
                                // again. Example: with m1 already cached, keywords [m1, m1] adds
                                // two links to that one row.
                                java.lang.Long cacheItemIndexkeywords = cache.get(keywordsItem);
                                if (cacheItemIndexkeywords == null) {
                                    // An entry not yet cached goes through the same helper used
                                    // when a LiveMotionModel is the first object, and shares this
                                    // cache.
                                    cacheItemIndexkeywords = kr_pelnolia_keyboardsdk_ext_realm_model_LiveMotionModelRealmProxy.c(realm, keywordsItem, cache);
                                }
                                long cacheIndexkeywords = cacheItemIndexkeywords.longValue();
                                // Entries are appended in iteration order, so the stored list
                                // keeps the RealmList's order.
                                OsList.nativeAddRow(keywordsOsList.d, cacheIndexkeywords);
                            }
                        }
                        // Written after the list; primitive booleans are always stored, false
                        // included.
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.m, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxyInterface) proxyObject).realmGet$isLowBatteryMode(), false);
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.n, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxyInterface) proxyObject).realmGet$isInfiniteRepeat(), false);
                    }
                } else if (clazz.equals(RecentTextEmojiModel.class)) {
                    OsObjectSchemaInfo schemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_RecentTextEmojiModelRealmProxy.l;
                    Table table = realm.s.j(RecentTextEmojiModel.class);
                    long tableNativePtr = table.d;
                    RealmSchema realmSchema = realm.s;
                    realmSchema.a();
                    RecentTextEmojiModelColumnInfo columnInfo = (RecentTextEmojiModelColumnInfo) realmSchema.g.a(RecentTextEmojiModel.class);
                    long primaryKeyColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        RecentTextEmojiModel proxyObject = (RecentTextEmojiModel) iterator.next();
                        if (cache.containsKey(proxyObject)) {
                            continue;
                        }
                        if ((proxyObject instanceof RealmObjectProxy)
                                && !io.realm.RealmObject.isFrozen(proxyObject)
                                && ((RealmObjectProxy) proxyObject).p0().e != null
                                && ((RealmObjectProxy) proxyObject).p0().e.l.c.equals(realm.l.c)) {
                            cache.put(proxyObject, ((RealmObjectProxy) proxyObject).p0().c.Q());
                            continue;
                        }
                        java.lang.Object value = ((kr_pelnolia_keyboardsdk_ext_realm_model_RecentTextEmojiModelRealmProxyInterface) proxyObject).realmGet$id();
                        long objKey = ((value != null) ? Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_RecentTextEmojiModelRealmProxyInterface) proxyObject).realmGet$id()) : -1L);
                        if (objKey != -1L) {
                            // throws for the already present primary key
                            Table.x(value);
                        }
                        objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_RecentTextEmojiModelRealmProxyInterface) proxyObject).realmGet$id());
                        cache.put(proxyObject, objKey);
                        java.lang.String realmGet$emoji = ((kr_pelnolia_keyboardsdk_ext_realm_model_RecentTextEmojiModelRealmProxyInterface) proxyObject).realmGet$emoji();
                        if (realmGet$emoji != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$emoji, false);
                        }
                    }
                } else if (clazz.equals(StickerPackageModel.class)) {
                    OsObjectSchemaInfo schemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_StickerPackageModelRealmProxy.m;
                    Table table = realm.s.j(StickerPackageModel.class);
                    long tableNativePtr = table.d;
                    RealmSchema realmSchema = realm.s;
                    realmSchema.a();
                    StickerPackageModelColumnInfo columnInfo = (StickerPackageModelColumnInfo) realmSchema.g.a(StickerPackageModel.class);
                    long primaryKeyColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        StickerPackageModel proxyObject = (StickerPackageModel) iterator.next();
                        if (cache.containsKey(proxyObject)) {
                            continue;
                        }
                        if ((proxyObject instanceof RealmObjectProxy)
                                && !io.realm.RealmObject.isFrozen(proxyObject)
                                && ((RealmObjectProxy) proxyObject).p0().e != null
                                && ((RealmObjectProxy) proxyObject).p0().e.l.c.equals(realm.l.c)) {
                            cache.put(proxyObject, ((RealmObjectProxy) proxyObject).p0().c.Q());
                            continue;
                        }
                        java.lang.Object value = ((kr_pelnolia_keyboardsdk_ext_realm_model_StickerPackageModelRealmProxyInterface) proxyObject).realmGet$id();
                        long objKey = ((value != null) ? Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_StickerPackageModelRealmProxyInterface) proxyObject).realmGet$id()) : -1L);
                        if (objKey != -1L) {
                            // throws for the already present primary key
                            Table.x(value);
                        }
                        objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_StickerPackageModelRealmProxyInterface) proxyObject).realmGet$id());
                        cache.put(proxyObject, objKey);
                        java.lang.String realmGet$packageId = ((kr_pelnolia_keyboardsdk_ext_realm_model_StickerPackageModelRealmProxyInterface) proxyObject).realmGet$packageId();
                        if (realmGet$packageId != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$packageId, false);
                        }
                        java.lang.String realmGet$packageName = ((kr_pelnolia_keyboardsdk_ext_realm_model_StickerPackageModelRealmProxyInterface) proxyObject).realmGet$packageName();
                        if (realmGet$packageName != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, realmGet$packageName, false);
                        }
                        java.lang.String realmGet$mainImgUrl = ((kr_pelnolia_keyboardsdk_ext_realm_model_StickerPackageModelRealmProxyInterface) proxyObject).realmGet$mainImgUrl();
                        if (realmGet$mainImgUrl != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGet$mainImgUrl, false);
                        }
                        java.lang.String realmGet$language = ((kr_pelnolia_keyboardsdk_ext_realm_model_StickerPackageModelRealmProxyInterface) proxyObject).realmGet$language();
                        if (realmGet$language != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, realmGet$language, false);
                        }
                        java.lang.String realmGet$animatedYn = ((kr_pelnolia_keyboardsdk_ext_realm_model_StickerPackageModelRealmProxyInterface) proxyObject).realmGet$animatedYn();
                        if (realmGet$animatedYn != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, realmGet$animatedYn, false);
                        }
                        java.lang.String realmGet$packageArtist = ((kr_pelnolia_keyboardsdk_ext_realm_model_StickerPackageModelRealmProxyInterface) proxyObject).realmGet$packageArtist();
                        if (realmGet$packageArtist != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, realmGet$packageArtist, false);
                        }
                        // Same scheme as keywords. A cached StickerModel entry links by its
                        // existing key; any other entry goes through the helper used for a lone
                        // StickerModel.
                        RealmList<StickerModel> stickerListList = ((kr_pelnolia_keyboardsdk_ext_realm_model_StickerPackageModelRealmProxyInterface) proxyObject).realmGet$stickerList();
                        if (stickerListList != null) {
                            OsList stickerListOsList = new OsList(table.n(objKey), columnInfo.l);
                            for (StickerModel stickerListItem : stickerListList) {
                                java.lang.Long cacheItemIndexstickerList = cache.get(stickerListItem);
                                if (cacheItemIndexstickerList == null) {
                                    cacheItemIndexstickerList = kr_pelnolia_keyboardsdk_ext_realm_model_StickerModelRealmProxy.G0(realm, stickerListItem, cache);
                                }
                                long cacheIndexstickerList = cacheItemIndexstickerList.longValue();
                                // Appended in list order, one link per entry, so a sticker listed
                                // twice is linked twice.
                                OsList.nativeAddRow(stickerListOsList.d, cacheIndexstickerList);
                            }
                        }
                    }
                } else if (clazz.equals(StickerModel.class)) {
                    OsObjectSchemaInfo schemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_StickerModelRealmProxy.l;
                    Table table = realm.s.j(StickerModel.class);
                    long tableNativePtr = table.d;
                    RealmSchema realmSchema = realm.s;
                    realmSchema.a();
                    StickerModelColumnInfo columnInfo = (StickerModelColumnInfo) realmSchema.g.a(StickerModel.class);
                    long primaryKeyColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        StickerModel proxyObject = (StickerModel) iterator.next();
                        if (cache.containsKey(proxyObject)) {
                            continue;
                        }
                        if ((proxyObject instanceof RealmObjectProxy)
                                && !io.realm.RealmObject.isFrozen(proxyObject)
                                && ((RealmObjectProxy) proxyObject).p0().e != null
                                && ((RealmObjectProxy) proxyObject).p0().e.l.c.equals(realm.l.c)) {
                            cache.put(proxyObject, ((RealmObjectProxy) proxyObject).p0().c.Q());
                            continue;
                        }
                        // stickerId is the key column for StickerModel, so it is read before any
                        // other field.
                        java.lang.Object value = ((kr_pelnolia_keyboardsdk_ext_realm_model_StickerModelRealmProxyInterface) proxyObject).realmGet$stickerId();
                        long objKey = ((value != null) ? Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnKey, (java.lang.String) value) : -1L);
                        if (objKey != -1L) {
                            // throws for the already present primary key
                            Table.x(value);
                        }
                        objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_StickerModelRealmProxyInterface) proxyObject).realmGet$stickerId());
                        cache.put(proxyObject, objKey);
                        java.lang.String realmGet$packageId = ((kr_pelnolia_keyboardsdk_ext_realm_model_StickerModelRealmProxyInterface) proxyObject).realmGet$packageId();
                        if (realmGet$packageId != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$packageId, false);
                        }
                        java.lang.String realmGet$imageUrl = ((kr_pelnolia_keyboardsdk_ext_realm_model_StickerModelRealmProxyInterface) proxyObject).realmGet$imageUrl();
                        if (realmGet$imageUrl != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, realmGet$imageUrl, false);
                        }
                    }
                } else if (clazz.equals(DataSetConfigModel.class)) {
                    OsObjectSchemaInfo schemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_DataSetConfigModelRealmProxy.l;
                    Table table = realm.s.j(DataSetConfigModel.class);
                    long tableNativePtr = table.d;
                    RealmSchema realmSchema = realm.s;
                    realmSchema.a();
                    DataSetConfigModelColumnInfo columnInfo = (DataSetConfigModelColumnInfo) realmSchema.g.a(DataSetConfigModel.class);
                    long primaryKeyColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        DataSetConfigModel proxyObject = (DataSetConfigModel) iterator.next();
                        if (cache.containsKey(proxyObject)) {
                            continue;
                        }
                        if ((proxyObject instanceof RealmObjectProxy)
                                && !io.realm.RealmObject.isFrozen(proxyObject)
                                && ((RealmObjectProxy) proxyObject).p0().e != null
                                && ((RealmObjectProxy) proxyObject).p0().e.l.c.equals(realm.l.c)) {
                            cache.put(proxyObject, ((RealmObjectProxy) proxyObject).p0().c.Q());
                            continue;
                        }
                        // locale is the key, so there is one row per locale. A locale already in
                        // the table is sent to Table.x instead of being updated.
                        java.lang.Object value = ((kr_pelnolia_keyboardsdk_ext_realm_model_DataSetConfigModelRealmProxyInterface) proxyObject).realmGet$locale();
                        long objKey = ((value != null) ? Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnKey, (java.lang.String) value) : -1L);
                        if (objKey != -1L) {
                            // throws for the already present primary key
                            Table.x(value);
                        }
                        objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_DataSetConfigModelRealmProxyInterface) proxyObject).realmGet$locale());
                        cache.put(proxyObject, objKey);
                        // version is a primitive and is always written, zero included.
                        Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_DataSetConfigModelRealmProxyInterface) proxyObject).realmGet$version(), false);
                    }
                } else if (clazz.equals(CustomSuggestionModel.class)) {
                    OsObjectSchemaInfo schemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_CustomSuggestionModelRealmProxy.l;
                    Table table = realm.s.j(CustomSuggestionModel.class);
                    long tableNativePtr = table.d;
                    RealmSchema realmSchema = realm.s;
                    realmSchema.a();
                    CustomSuggestionModelColumnInfo columnInfo = (CustomSuggestionModelColumnInfo) realmSchema.g.a(CustomSuggestionModel.class);
                    while (iterator.hasNext()) {
                        CustomSuggestionModel proxyObject = (CustomSuggestionModel) iterator.next();
                        if (cache.containsKey(proxyObject)) {
                            continue;
                        }
                        if ((proxyObject instanceof RealmObjectProxy)
                                && !io.realm.RealmObject.isFrozen(proxyObject)
                                && ((RealmObjectProxy) proxyObject).p0().e != null
                                && ((RealmObjectProxy) proxyObject).p0().e.l.c.equals(realm.l.c)) {
                            cache.put(proxyObject, ((RealmObjectProxy) proxyObject).p0().c.Q());
                            continue;
                        }
                        long objKey = OsObject.createRow(table);
                        cache.put(proxyObject, objKey);
                        java.lang.String realmGet$input = ((kr_pelnolia_keyboardsdk_ext_realm_model_CustomSuggestionModelRealmProxyInterface) proxyObject).realmGet$input();
                        if (realmGet$input != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.e, objKey, realmGet$input, false);
                        }
                        java.lang.String realmGet$suggestion = ((kr_pelnolia_keyboardsdk_ext_realm_model_CustomSuggestionModelRealmProxyInterface) proxyObject).realmGet$suggestion();
                        if (realmGet$suggestion != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$suggestion, false);
                        }
                    }
                } else if (clazz.equals(NextWordSuggestionModel.class)) {
                    OsObjectSchemaInfo schemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_NextWordSuggestionModelRealmProxy.m;
                    Table table = realm.s.j(NextWordSuggestionModel.class);
                    long tableNativePtr = table.d;
                    RealmSchema realmSchema = realm.s;
                    realmSchema.a();
                    NextWordSuggestionModelColumnInfo columnInfo = (NextWordSuggestionModelColumnInfo) realmSchema.g.a(NextWordSuggestionModel.class);
                    long primaryKeyColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        NextWordSuggestionModel proxyObject = (NextWordSuggestionModel) iterator.next();
                        if (cache.containsKey(proxyObject)) {
                            continue;
                        }
                        if ((proxyObject instanceof RealmObjectProxy)
                                && !io.realm.RealmObject.isFrozen(proxyObject)
                                && ((RealmObjectProxy) proxyObject).p0().e != null
                                && ((RealmObjectProxy) proxyObject).p0().e.l.c.equals(realm.l.c)) {
                            cache.put(proxyObject, ((RealmObjectProxy) proxyObject).p0().c.Q());
                            continue;
                        }
                        // word is the key. The frequency and nexts of a word already in the table
                        // are not merged; that word is sent to Table.x.
                        java.lang.Object value = ((kr_pelnolia_keyboardsdk_ext_realm_model_NextWordSuggestionModelRealmProxyInterface) proxyObject).realmGet$word();
                        long objKey = ((value != null) ? Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnKey, (java.lang.String) value) : -1L);
                        if (objKey != -1L) {
                            // throws for the already present primary key
                            Table.x(value);
                        }
                        objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_NextWordSuggestionModelRealmProxyInterface) proxyObject).realmGet$word());
                        cache.put(proxyObject, objKey);
                        // frequency is written before the list, and always, zero included.
                        Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_NextWordSuggestionModelRealmProxyInterface) proxyObject).realmGet$frequency(), false);
                        RealmList<java.lang.String> nextsList = ((kr_pelnolia_keyboardsdk_ext_realm_model_NextWordSuggestionModelRealmProxyInterface) proxyObject).realmGet$nexts();
                        if (nextsList != null) {
                            OsList nextsOsList = new OsList(table.n(objKey), columnInfo.g);
                            for (java.lang.String nextsItem : nextsList) {
                                // Null entries are stored as nulls to keep positions. Example:
                                // ["a", null, "b"] stores three entries, with null at index 1.
                                if (nextsItem == null) {
                                    OsList.nativeAddNull(nextsOsList.d);
                                } else {
                                    OsList.nativeAddString(nextsOsList.d, nextsItem);
                                }
                            }
                        }
                    }
                } else if (clazz.equals(KeyboardLayoutModel.class)) {
                    // These classes take the remaining elements through the shared iterator and
                    // cache. The iterator is already past the first object, which was written
                    // above, so the helper sees only the rest.
                    kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardLayoutModelRealmProxy.G0(realm, iterator, cache);
                } else if (clazz.equals(InputChunkModel.class)) {
                    kr_pelnolia_keyboardsdk_ext_realm_model_InputChunkModelRealmProxy.c(realm, iterator, cache);
                } else if (clazz.equals(LearnedSuggestionModel.class)) {
                    kr_pelnolia_keyboardsdk_ext_realm_model_LearnedSuggestionModelRealmProxy.G0(realm, iterator, cache);
                } else if (clazz.equals(LiveMotionModel.class)) {
                    kr_pelnolia_keyboardsdk_ext_realm_model_LiveMotionModelRealmProxy.d(realm, iterator, cache);
                } else {
                    // Only reachable if this chain and the one above stop listing the same
                    // classes, because clazz already matched a branch there. Keep both chains in
                    // step when a model is added.
                    throw RealmProxyMediator.getMissingProxyClassException(clazz);
                }
            }
        }
    }

}
