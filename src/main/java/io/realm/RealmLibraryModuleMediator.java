/*
 * Routes this module's generic Realm model operations to the per-class proxy code for twenty model
 * classes. The operations are copying objects into a Realm with or without update, building column
 * info, making detached copies, mapping classes to and from simple names, inserting single objects
 * and whole collections, and constructing proxy instances. Nearly every method is a chain of class
 * comparisons in one fixed order that ends by throwing for any class it does not list.
 * Caller-supplied identity caches let an object that appears twice, or is reached again through a
 * link list, map to one managed copy or row. Classes with a primary key look up an existing row
 * before writing. Classes without one get a fresh row whenever the object is neither already
 * managed nor cached.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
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
import io.realm.internal.OsSchemaInfo;
import java.util.Objects;
import io.realm.exceptions.RealmException;
import java.util.HashMap;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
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
import java.util.Iterator;
import io.realm.internal.Row;

@SuppressWarnings("all")
@RealmModule
public class RealmLibraryModuleMediator extends RealmProxyMediator {

    /**
     * Fixed set of model classes this module manages. h() hands it out through the modelClasses
     * alias, and every dispatch chain below lists these same twenty classes, so adding a model
     * means extending this block and each chain together.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 20 equals the number of add calls that follow, so the set is
        // sized for exactly this list without rehashing.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(20);
        modelClasses.add(KeyboardThemeModel.class);
        modelClasses.add(RecentEmojiModel.class);
        modelClasses.add(ClipDataModel.class);
        modelClasses.add(SuggestionDeleteModel.class);
        modelClasses.add(SuggestionModel.class);
        modelClasses.add(ToolbarIconModel.class);
        modelClasses.add(AutoTextModel.class);
        modelClasses.add(StickerRecentQueryModel.class);
        modelClasses.add(EmojiSuggestionModel.class);
        modelClasses.add(LiveThemeModel.class);
        modelClasses.add(RecentTextEmojiModel.class);
        modelClasses.add(StickerPackageModel.class);
        modelClasses.add(StickerModel.class);
        modelClasses.add(DataSetConfigModel.class);
        modelClasses.add(CustomSuggestionModel.class);
        modelClasses.add(NextWordSuggestionModel.class);
        modelClasses.add(KeyboardLayoutModel.class);
        modelClasses.add(InputChunkModel.class);
        modelClasses.add(LearnedSuggestionModel.class);
        modelClasses.add(LiveMotionModel.class);
        // The wrapper makes the published set read-only. Any add or remove through MODEL_CLASSES,
        // modelClasses or h() throws UnsupportedOperationException, so the module's class list can
        // only change in this static block.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Returns a managed counterpart of obj in realm. For each class the result is obj itself when
     * it already belongs to this Realm, or an earlier copy taken from cache. Otherwise it is an
     * existing row rewritten with obj's values when update is set and the primary key matches, or
     * else a proxy over a new row. Every OsObjectBuilder receives flags. The last ten classes in
     * the chain hand the whole job to static methods on their own proxies.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // KeyboardThemeModel has a String primary key, id, held in column e of its column info. It
        // is the only inline branch that searches a null key with a separate null search.
        if (clazz.equals(KeyboardThemeModel.class)) {
            RealmSchema realmSchema = realm.s;
            // a() is called on the schema before its g field is asked for column info. Every
            // branch here and in the bulk insert keeps this order.
            realmSchema.a();
            final kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxy.KeyboardThemeModelColumnInfo columnInfo = (kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxy.KeyboardThemeModelColumnInfo) realmSchema.g.a(KeyboardThemeModel.class);
            final KeyboardThemeModel objProxy = (KeyboardThemeModel) obj;
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxy.l;
            // The check only applies to a proxy that is not frozen and whose p0().e is set. If
            // that Realm's f field differs from this realm's f, the copy is refused with the
            // message below. Plain model instances and frozen proxies skip the check.
            if (objProxy instanceof RealmObjectProxy && !RealmObject.isFrozen(objProxy) && ((RealmObjectProxy) objProxy).p0().e != null && ((RealmObjectProxy) objProxy).p0().e.f != realm.f) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
            }
            // A non-frozen proxy whose Realm has the same l.c as this realm is returned unchanged
            // and nothing is added to cache. Copying an object into the Realm that already holds
            // it therefore writes nothing.
            if (objProxy instanceof RealmObjectProxy && !RealmObject.isFrozen(objProxy) && ((RealmObjectProxy) objProxy).p0().e != null && ((RealmObjectProxy) objProxy).p0().e.l.c.equals(realm.l.c)) {
                return clazz.cast(objProxy);
            }
            // The context from BaseRealm.r is filled only on the update path, to build a proxy
            // around the row found by primary key. The create path fetches the context again
            // itself.
            final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.r.get();
            // A source that was already copied earlier in the same call graph, for example one
            // reached twice through link lists, gets the same managed copy back instead of a
            // second row.
            RealmObjectProxy cachedRealmObject = cache.get(obj);
            if (cachedRealmObject != null) {
                return clazz.cast(cachedRealmObject);
            }

            kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxy realmObjectCopy = null;
            // canUpdate starts as the caller's flag and is cleared when no row holds the key,
            // which sends the object down the create path. An update with a key not yet stored
            // therefore behaves like an insert.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.s.j(KeyboardThemeModel.class);
                long pkColumnIndex = columnInfo.e;
                String value = objProxy.realmGet$id();
                long rowIndex;
                // A null id is searched with nativeFindFirstNull on the table's d handle. A
                // non-null id goes through table.e, the call LiveThemeModel also uses for its
                // String key.
                if (value == null) {
                    rowIndex = Table.nativeFindFirstNull(table.d, pkColumnIndex);
                } else {
                    rowIndex = table.e(pkColumnIndex, value);
                }
                // Both searches are compared against -1. That value switches to creating a row,
                // and any other value is taken as the row to rewrite.
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    // The try block fills context fields a to e, constructs the proxy and caches
                    // it. The finally block calls a() on the context whether or not construction
                    // throws, the same fill, construct, reset order that newInstance follows with
                    // set() and clear().
                    try {
                        UncheckedRow row = table.n(rowIndex);
                        objectContext.a = realm;
                        objectContext.b = row;
                        objectContext.c = columnInfo;
                        objectContext.d = false;
                        objectContext.e = Collections.emptyList();
                        realmObjectCopy = new kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxy();
                        // The proxy is cached before any value is written, so a later lookup of
                        // the same source in this call returns it.
                        cache.put(obj, realmObjectCopy);
                    } finally {
                        objectContext.a();
                    }
                }
            }

            if (canUpdate) {
                Table table = realm.s.j(KeyboardThemeModel.class);
                // The builder for the update path is made on the same table with the caller's
                // flags. It is fed id, name, type and expiryDate in column order e to h, and the
                // proxy built above over the found row is what the branch returns.
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);

                // Add all non-"object reference" fields
                builder.j(columnInfo.e, objProxy.realmGet$id());
                builder.j(columnInfo.f, objProxy.realmGet$name());
                builder.j(columnInfo.g, objProxy.realmGet$type());
                builder.j(columnInfo.h, objProxy.realmGet$expiryDate());

                // Write the values into the existing row
                builder.q();
            } else {
                final RealmObjectProxy cachedObject = cache.get(obj);
                if (cachedObject != null) {
                    return clazz.cast(cachedObject);
                } else {
                    // On the create path the same four fields go to a fresh builder. m() then
                    // yields the UncheckedRow that the new proxy is bound to through the context.
                    Table table = realm.s.j(KeyboardThemeModel.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

                    // Add all non-"object reference" fields
                    builder.j(columnInfo.e, objProxy.realmGet$id());
                    builder.j(columnInfo.f, objProxy.realmGet$name());
                    builder.j(columnInfo.g, objProxy.realmGet$type());
                    builder.j(columnInfo.h, objProxy.realmGet$expiryDate());
                    UncheckedRow row = builder.m();
                    // The create path reads the context and the column info again from the schema
                    // instead of reusing the earlier locals. d is false and the excluded-field
                    // list is empty, the same values the update path sets.
                    BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.r.get();
                    RealmSchema schema = realm.s;
                    schema.a();
                    ColumnInfo columnInfo2 = schema.g.a(KeyboardThemeModel.class);
                    List<String> excludeFields = Collections.emptyList();
                    newObjectContext.a = realm;
                    newObjectContext.b = row;
                    newObjectContext.c = columnInfo2;
                    newObjectContext.d = false;
                    newObjectContext.e = excludeFields;
                    realmObjectCopy = new kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxy();
                    // a() is called straight after construction, outside any try, and the object
                    // is cached only after that call returns.
                    newObjectContext.a();
                    cache.put(obj, realmObjectCopy);
                }
            }
            // At this point realmObjectCopy is either the proxy over the found row or the proxy
            // over the new row. The managed and cached cases have already returned earlier.
            return clazz.cast(realmObjectCopy);
        } else if (clazz.equals(RecentEmojiModel.class)) {
            RealmSchema realmSchema = realm.s;
            realmSchema.a();
            final kr_pelnolia_keyboardsdk_ext_realm_model_RecentEmojiModelRealmProxy.RecentEmojiModelColumnInfo columnInfo = (kr_pelnolia_keyboardsdk_ext_realm_model_RecentEmojiModelRealmProxy.RecentEmojiModelColumnInfo) realmSchema.g.a(RecentEmojiModel.class);
            final RecentEmojiModel objProxy = (RecentEmojiModel) obj;
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_RecentEmojiModelRealmProxy.l;
            if (objProxy instanceof RealmObjectProxy && !RealmObject.isFrozen(objProxy) && ((RealmObjectProxy) objProxy).p0().e != null && ((RealmObjectProxy) objProxy).p0().e.f != realm.f) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
            }
            if (objProxy instanceof RealmObjectProxy && !RealmObject.isFrozen(objProxy) && ((RealmObjectProxy) objProxy).p0().e != null && ((RealmObjectProxy) objProxy).p0().e.l.c.equals(realm.l.c)) {
                return clazz.cast(objProxy);
            }
            final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.r.get();
            RealmObjectProxy cachedRealmObject = cache.get(obj);
            if (cachedRealmObject != null) {
                return clazz.cast(cachedRealmObject);
            }

            // The local is typed as the model class, so it is cast to RealmObjectProxy when it is
            // stored in cache.
            RecentEmojiModel realmObjectCopy = null;
            RealmObjectProxy cachedObject = cache.get(obj);
            if (cachedObject != null) {
                return clazz.cast(cachedObject);
            } else {
                // Columns e and f take the two String fields through builder.j, and column g takes
                // code through builder.f. The bulk insert writes the same three fields with
                // nativeSetString and nativeSetLong.
                Table table = realm.s.j(RecentEmojiModel.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);

                // Add all non-"object reference" fields
                builder.j(columnInfo.e, objProxy.realmGet$outputText());
                builder.j(columnInfo.f, objProxy.realmGet$label());
                builder.f(columnInfo.g, objProxy.realmGet$code());
                // m() gives the row for the new object. The proxy is then constructed while the
                // context holds this row and the column info just read from the schema.
                UncheckedRow row = builder.m();
                BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.r.get();
                RealmSchema schema = realm.s;
                schema.a();
                ColumnInfo columnInfo2 = schema.g.a(RecentEmojiModel.class);
                List<String> excludeFields = Collections.emptyList();
                newObjectContext.a = realm;
                newObjectContext.b = row;
                newObjectContext.c = columnInfo2;
                newObjectContext.d = false;
                newObjectContext.e = excludeFields;
                realmObjectCopy = new kr_pelnolia_keyboardsdk_ext_realm_model_RecentEmojiModelRealmProxy();
                newObjectContext.a();
                cache.put(obj, (RealmObjectProxy) realmObjectCopy);
            }
            return clazz.cast(realmObjectCopy);
        } else if (clazz.equals(ClipDataModel.class)) {
            RealmSchema realmSchema = realm.s;
            realmSchema.a();
            final kr_pelnolia_keyboardsdk_feature_clipboard_realm_ClipDataModelRealmProxy.ClipDataModelColumnInfo columnInfo = (kr_pelnolia_keyboardsdk_feature_clipboard_realm_ClipDataModelRealmProxy.ClipDataModelColumnInfo) realmSchema.g.a(ClipDataModel.class);
            final ClipDataModel objProxy = (ClipDataModel) obj;
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_feature_clipboard_realm_ClipDataModelRealmProxy.l;
            if (objProxy instanceof RealmObjectProxy && !RealmObject.isFrozen(objProxy) && ((RealmObjectProxy) objProxy).p0().e != null && ((RealmObjectProxy) objProxy).p0().e.f != realm.f) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
            }
            if (objProxy instanceof RealmObjectProxy && !RealmObject.isFrozen(objProxy) && ((RealmObjectProxy) objProxy).p0().e != null && ((RealmObjectProxy) objProxy).p0().e.l.c.equals(realm.l.c)) {
                return clazz.cast(objProxy);
            }
            final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.r.get();
            RealmObjectProxy cachedRealmObject = cache.get(obj);
            if (cachedRealmObject != null) {
                return clazz.cast(cachedRealmObject);
            }

            kr_pelnolia_keyboardsdk_feature_clipboard_realm_ClipDataModelRealmProxy realmObjectCopy = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.s.j(ClipDataModel.class);
                long pkColumnIndex = columnInfo.e;
                long rowIndex = table.d(pkColumnIndex, objProxy.realmGet$id());
                // A result of -1 from table.d clears canUpdate, so an id that is not stored yet
                // produces a new row even when update was requested.
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        UncheckedRow row = table.n(rowIndex);
                        objectContext.a = realm;
                        objectContext.b = row;
                        objectContext.c = columnInfo;
                        objectContext.d = false;
                        objectContext.e = Collections.emptyList();
                        realmObjectCopy = new kr_pelnolia_keyboardsdk_feature_clipboard_realm_ClipDataModelRealmProxy();
                        cache.put(obj, realmObjectCopy);
                    } finally {
                        objectContext.a();
                    }
                }
            }

            // The update path feeds id through builder.f and text through builder.j to a builder
            // on the same table, over the row found above.
            if (canUpdate) {
                Table table = realm.s.j(ClipDataModel.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);

                // Add all non-"object reference" fields
                builder.f(columnInfo.e, objProxy.realmGet$id());
                builder.j(columnInfo.f, objProxy.realmGet$text());

                // Write the values into the existing row
                builder.q();
            } else {
                final RealmObjectProxy cachedObject = cache.get(obj);
                if (cachedObject != null) {
                    return clazz.cast(cachedObject);
                } else {
                    // On the create path, id and text go to a new builder, and the proxy is built
                    // over the row returned by m() and then cached under obj.
                    Table table = realm.s.j(ClipDataModel.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

                    // Add all non-"object reference" fields
                    builder.f(columnInfo.e, objProxy.realmGet$id());
                    builder.j(columnInfo.f, objProxy.realmGet$text());
                    UncheckedRow row = builder.m();
                    BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.r.get();
                    RealmSchema schema = realm.s;
                    schema.a();
                    ColumnInfo columnInfo2 = schema.g.a(ClipDataModel.class);
                    List<String> excludeFields = Collections.emptyList();
                    newObjectContext.a = realm;
                    newObjectContext.b = row;
                    newObjectContext.c = columnInfo2;
                    newObjectContext.d = false;
                    newObjectContext.e = excludeFields;
                    realmObjectCopy = new kr_pelnolia_keyboardsdk_feature_clipboard_realm_ClipDataModelRealmProxy();
                    newObjectContext.a();
                    cache.put(obj, realmObjectCopy);
                }
            }
            return clazz.cast(realmObjectCopy);
        } else if (clazz.equals(SuggestionDeleteModel.class)) {
            RealmSchema realmSchema = realm.s;
            realmSchema.a();
            final kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionDeleteModelRealmProxy.SuggestionDeleteModelColumnInfo columnInfo = (kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionDeleteModelRealmProxy.SuggestionDeleteModelColumnInfo) realmSchema.g.a(SuggestionDeleteModel.class);
            final SuggestionDeleteModel objProxy = (SuggestionDeleteModel) obj;
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionDeleteModelRealmProxy.l;
            if (objProxy instanceof RealmObjectProxy && !RealmObject.isFrozen(objProxy) && ((RealmObjectProxy) objProxy).p0().e != null && ((RealmObjectProxy) objProxy).p0().e.f != realm.f) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
            }
            if (objProxy instanceof RealmObjectProxy && !RealmObject.isFrozen(objProxy) && ((RealmObjectProxy) objProxy).p0().e != null && ((RealmObjectProxy) objProxy).p0().e.l.c.equals(realm.l.c)) {
                return clazz.cast(objProxy);
            }
            final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.r.get();
            RealmObjectProxy cachedRealmObject = cache.get(obj);
            if (cachedRealmObject != null) {
                return clazz.cast(cachedRealmObject);
            }

            SuggestionDeleteModel realmObjectCopy = null;
            RealmObjectProxy cachedObject = cache.get(obj);
            if (cachedObject != null) {
                return clazz.cast(cachedObject);
            } else {
                Table table = realm.s.j(SuggestionDeleteModel.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);

                // Add all non-"object reference" fields
                builder.f(columnInfo.e, objProxy.realmGet$hash());
                builder.j(columnInfo.f, objProxy.realmGet$suggestion());
                builder.f(columnInfo.g, objProxy.realmGet$frequency());
                // hash and frequency go through builder.f and suggestion through builder.j. The
                // bulk insert writes the same pair of numbers with nativeSetLong.
                UncheckedRow row = builder.m();
                BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.r.get();
                RealmSchema schema = realm.s;
                schema.a();
                ColumnInfo columnInfo2 = schema.g.a(SuggestionDeleteModel.class);
                List<String> excludeFields = Collections.emptyList();
                newObjectContext.a = realm;
                newObjectContext.b = row;
                newObjectContext.c = columnInfo2;
                newObjectContext.d = false;
                newObjectContext.e = excludeFields;
                realmObjectCopy = new kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionDeleteModelRealmProxy();
                newObjectContext.a();
                cache.put(obj, (RealmObjectProxy) realmObjectCopy);
            }
            return clazz.cast(realmObjectCopy);
        } else if (clazz.equals(SuggestionModel.class)) {
            RealmSchema realmSchema = realm.s;
            realmSchema.a();
            final kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionModelRealmProxy.SuggestionModelColumnInfo columnInfo = (kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionModelRealmProxy.SuggestionModelColumnInfo) realmSchema.g.a(SuggestionModel.class);
            final SuggestionModel objProxy = (SuggestionModel) obj;
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionModelRealmProxy.l;
            if (objProxy instanceof RealmObjectProxy && !RealmObject.isFrozen(objProxy) && ((RealmObjectProxy) objProxy).p0().e != null && ((RealmObjectProxy) objProxy).p0().e.f != realm.f) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
            }
            if (objProxy instanceof RealmObjectProxy && !RealmObject.isFrozen(objProxy) && ((RealmObjectProxy) objProxy).p0().e != null && ((RealmObjectProxy) objProxy).p0().e.l.c.equals(realm.l.c)) {
                return clazz.cast(objProxy);
            }
            final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.r.get();
            RealmObjectProxy cachedRealmObject = cache.get(obj);
            if (cachedRealmObject != null) {
                return clazz.cast(cachedRealmObject);
            }

            SuggestionModel realmObjectCopy = null;
            RealmObjectProxy cachedObject = cache.get(obj);
            if (cachedObject != null) {
                return clazz.cast(cachedObject);
            } else {
                Table table = realm.s.j(SuggestionModel.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);

                // Add all non-"object reference" fields
                builder.f(columnInfo.e, objProxy.realmGet$id());
                builder.j(columnInfo.f, objProxy.realmGet$word());
                builder.f(columnInfo.g, objProxy.realmGet$frequency());
                builder.j(columnInfo.h, objProxy.realmGet$displayedText());
                // The four fields id, word, frequency and displayedText have filled columns e to h
                // of the builder before m() creates the row.
                UncheckedRow row = builder.m();
                BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.r.get();
                RealmSchema schema = realm.s;
                schema.a();
                ColumnInfo columnInfo2 = schema.g.a(SuggestionModel.class);
                List<String> excludeFields = Collections.emptyList();
                newObjectContext.a = realm;
                newObjectContext.b = row;
                newObjectContext.c = columnInfo2;
                newObjectContext.d = false;
                newObjectContext.e = excludeFields;
                realmObjectCopy = new kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionModelRealmProxy();
                newObjectContext.a();
                cache.put(obj, (RealmObjectProxy) realmObjectCopy);
            }
            return clazz.cast(realmObjectCopy);
        } else if (clazz.equals(ToolbarIconModel.class)) {
            RealmSchema realmSchema = realm.s;
            realmSchema.a();
            final kr_pelnolia_keyboardsdk_ext_realm_model_ToolbarIconModelRealmProxy.ToolbarIconModelColumnInfo columnInfo = (kr_pelnolia_keyboardsdk_ext_realm_model_ToolbarIconModelRealmProxy.ToolbarIconModelColumnInfo) realmSchema.g.a(ToolbarIconModel.class);
            final ToolbarIconModel objProxy = (ToolbarIconModel) obj;
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_ToolbarIconModelRealmProxy.l;
            if (objProxy instanceof RealmObjectProxy && !RealmObject.isFrozen(objProxy) && ((RealmObjectProxy) objProxy).p0().e != null && ((RealmObjectProxy) objProxy).p0().e.f != realm.f) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
            }
            if (objProxy instanceof RealmObjectProxy && !RealmObject.isFrozen(objProxy) && ((RealmObjectProxy) objProxy).p0().e != null && ((RealmObjectProxy) objProxy).p0().e.l.c.equals(realm.l.c)) {
                return clazz.cast(objProxy);
            }
            final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.r.get();
            RealmObjectProxy cachedRealmObject = cache.get(obj);
            if (cachedRealmObject != null) {
                return clazz.cast(cachedRealmObject);
            }

            ToolbarIconModel realmObjectCopy = null;
            RealmObjectProxy cachedObject = cache.get(obj);
            if (cachedObject != null) {
                return clazz.cast(cachedObject);
            } else {
                Table table = realm.s.j(ToolbarIconModel.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);

                // Add all non-"object reference" fields
                builder.j(columnInfo.e, objProxy.realmGet$type());
                builder.a(columnInfo.f, objProxy.realmGet$isShown());
                builder.f(columnInfo.g, objProxy.realmGet$index());
                // The new row gets a proxy through the same context sequence as the other keyless
                // classes, and the proxy is cached under obj before being returned.
                UncheckedRow row = builder.m();
                BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.r.get();
                RealmSchema schema = realm.s;
                schema.a();
                ColumnInfo columnInfo2 = schema.g.a(ToolbarIconModel.class);
                List<String> excludeFields = Collections.emptyList();
                newObjectContext.a = realm;
                newObjectContext.b = row;
                newObjectContext.c = columnInfo2;
                newObjectContext.d = false;
                newObjectContext.e = excludeFields;
                realmObjectCopy = new kr_pelnolia_keyboardsdk_ext_realm_model_ToolbarIconModelRealmProxy();
                newObjectContext.a();
                cache.put(obj, (RealmObjectProxy) realmObjectCopy);
            }
            return clazz.cast(realmObjectCopy);
        } else if (clazz.equals(AutoTextModel.class)) {
            RealmSchema realmSchema = realm.s;
            realmSchema.a();
            final kr_pelnolia_keyboardsdk_ext_realm_model_AutoTextModelRealmProxy.AutoTextModelColumnInfo columnInfo = (kr_pelnolia_keyboardsdk_ext_realm_model_AutoTextModelRealmProxy.AutoTextModelColumnInfo) realmSchema.g.a(AutoTextModel.class);
            final AutoTextModel objProxy = (AutoTextModel) obj;
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_AutoTextModelRealmProxy.l;
            if (objProxy instanceof RealmObjectProxy && !RealmObject.isFrozen(objProxy) && ((RealmObjectProxy) objProxy).p0().e != null && ((RealmObjectProxy) objProxy).p0().e.f != realm.f) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
            }
            if (objProxy instanceof RealmObjectProxy && !RealmObject.isFrozen(objProxy) && ((RealmObjectProxy) objProxy).p0().e != null && ((RealmObjectProxy) objProxy).p0().e.l.c.equals(realm.l.c)) {
                return clazz.cast(objProxy);
            }
            final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.r.get();
            RealmObjectProxy cachedRealmObject = cache.get(obj);
            if (cachedRealmObject != null) {
                return clazz.cast(cachedRealmObject);
            }

            kr_pelnolia_keyboardsdk_ext_realm_model_AutoTextModelRealmProxy realmObjectCopy = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.s.j(AutoTextModel.class);
                long pkColumnIndex = columnInfo.e;
                long rowIndex = table.d(pkColumnIndex, objProxy.realmGet$id());
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        UncheckedRow row = table.n(rowIndex);
                        objectContext.a = realm;
                        objectContext.b = row;
                        objectContext.c = columnInfo;
                        objectContext.d = false;
                        objectContext.e = Collections.emptyList();
                        realmObjectCopy = new kr_pelnolia_keyboardsdk_ext_realm_model_AutoTextModelRealmProxy();
                        cache.put(obj, realmObjectCopy);
                    } finally {
                        objectContext.a();
                    }
                }
            }

            // The update path sends id and text to the builder, then the date, then writes over
            // the found row.
            if (canUpdate) {
                Table table = realm.s.j(AutoTextModel.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);

                // Add all non-"object reference" fields
                builder.f(columnInfo.e, objProxy.realmGet$id());
                builder.j(columnInfo.f, objProxy.realmGet$text());
                // For createdDate in column g, a null date goes to nativeAddNull. Any other date
                // passes its getTime() millisecond count, so a Date built from 1500 is stored from
                // 1500.
                long createdDateColumn = columnInfo.g;
                Date createdDate = objProxy.realmGet$createdDate();
                if (createdDate == null) {
                    OsObjectBuilder.nativeAddNull(builder.l, createdDateColumn);
                } else {
                    OsObjectBuilder.nativeAddDate(builder.l, createdDateColumn, createdDate.getTime());
                }

                // Write the values into the existing row
                builder.q();
            } else {
                final RealmObjectProxy cachedObject = cache.get(obj);
                if (cachedObject != null) {
                    return clazz.cast(cachedObject);
                } else {
                    // The create path repeats the same three fields in the same order, including
                    // the explicit null for a missing date, before m() creates the row.
                    Table table = realm.s.j(AutoTextModel.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

                    // Add all non-"object reference" fields
                    builder.f(columnInfo.e, objProxy.realmGet$id());
                    builder.j(columnInfo.f, objProxy.realmGet$text());
                    long createdDateColumn = columnInfo.g;
                    Date createdDate = objProxy.realmGet$createdDate();
                    if (createdDate == null) {
                        OsObjectBuilder.nativeAddNull(builder.l, createdDateColumn);
                    } else {
                        OsObjectBuilder.nativeAddDate(builder.l, createdDateColumn, createdDate.getTime());
                    }
                    UncheckedRow row = builder.m();
                    BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.r.get();
                    RealmSchema schema = realm.s;
                    schema.a();
                    ColumnInfo columnInfo2 = schema.g.a(AutoTextModel.class);
                    List<String> excludeFields = Collections.emptyList();
                    newObjectContext.a = realm;
                    newObjectContext.b = row;
                    newObjectContext.c = columnInfo2;
                    newObjectContext.d = false;
                    newObjectContext.e = excludeFields;
                    realmObjectCopy = new kr_pelnolia_keyboardsdk_ext_realm_model_AutoTextModelRealmProxy();
                    newObjectContext.a();
                    cache.put(obj, realmObjectCopy);
                }
            }
            return clazz.cast(realmObjectCopy);
        } else if (clazz.equals(StickerRecentQueryModel.class)) {
            RealmSchema realmSchema = realm.s;
            realmSchema.a();
            final kr_pelnolia_keyboardsdk_ext_realm_model_StickerRecentQueryModelRealmProxy.StickerRecentQueryModelColumnInfo columnInfo = (kr_pelnolia_keyboardsdk_ext_realm_model_StickerRecentQueryModelRealmProxy.StickerRecentQueryModelColumnInfo) realmSchema.g.a(StickerRecentQueryModel.class);
            final StickerRecentQueryModel objProxy = (StickerRecentQueryModel) obj;
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_StickerRecentQueryModelRealmProxy.l;
            if (objProxy instanceof RealmObjectProxy && !RealmObject.isFrozen(objProxy) && ((RealmObjectProxy) objProxy).p0().e != null && ((RealmObjectProxy) objProxy).p0().e.f != realm.f) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
            }
            if (objProxy instanceof RealmObjectProxy && !RealmObject.isFrozen(objProxy) && ((RealmObjectProxy) objProxy).p0().e != null && ((RealmObjectProxy) objProxy).p0().e.l.c.equals(realm.l.c)) {
                return clazz.cast(objProxy);
            }
            final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.r.get();
            RealmObjectProxy cachedRealmObject = cache.get(obj);
            if (cachedRealmObject != null) {
                return clazz.cast(cachedRealmObject);
            }

            kr_pelnolia_keyboardsdk_ext_realm_model_StickerRecentQueryModelRealmProxy realmObjectCopy = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.s.j(StickerRecentQueryModel.class);
                long pkColumnIndex = columnInfo.e;
                long rowIndex = table.d(pkColumnIndex, objProxy.realmGet$id());
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        UncheckedRow row = table.n(rowIndex);
                        objectContext.a = realm;
                        objectContext.b = row;
                        objectContext.c = columnInfo;
                        objectContext.d = false;
                        objectContext.e = Collections.emptyList();
                        realmObjectCopy = new kr_pelnolia_keyboardsdk_ext_realm_model_StickerRecentQueryModelRealmProxy();
                        cache.put(obj, realmObjectCopy);
                    } finally {
                        objectContext.a();
                    }
                }
            }

            // The update path writes id and recentQuery into columns e and f of the found row
            // through a builder made with the caller's flags.
            if (canUpdate) {
                Table table = realm.s.j(StickerRecentQueryModel.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);

                // Add all non-"object reference" fields
                builder.f(columnInfo.e, objProxy.realmGet$id());
                builder.j(columnInfo.f, objProxy.realmGet$recentQuery());

                // Write the values into the existing row
                builder.q();
            } else {
                final RealmObjectProxy cachedObject = cache.get(obj);
                if (cachedObject != null) {
                    return clazz.cast(cachedObject);
                } else {
                    // The create path writes the same two fields, takes a new row from m(), and
                    // caches a proxy over it under obj.
                    Table table = realm.s.j(StickerRecentQueryModel.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

                    // Add all non-"object reference" fields
                    builder.f(columnInfo.e, objProxy.realmGet$id());
                    builder.j(columnInfo.f, objProxy.realmGet$recentQuery());
                    UncheckedRow row = builder.m();
                    BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.r.get();
                    RealmSchema schema = realm.s;
                    schema.a();
                    ColumnInfo columnInfo2 = schema.g.a(StickerRecentQueryModel.class);
                    List<String> excludeFields = Collections.emptyList();
                    newObjectContext.a = realm;
                    newObjectContext.b = row;
                    newObjectContext.c = columnInfo2;
                    newObjectContext.d = false;
                    newObjectContext.e = excludeFields;
                    realmObjectCopy = new kr_pelnolia_keyboardsdk_ext_realm_model_StickerRecentQueryModelRealmProxy();
                    newObjectContext.a();
                    cache.put(obj, realmObjectCopy);
                }
            }
            return clazz.cast(realmObjectCopy);
        } else if (clazz.equals(EmojiSuggestionModel.class)) {
            RealmSchema realmSchema = realm.s;
            realmSchema.a();
            final kr_pelnolia_keyboardsdk_ext_realm_model_EmojiSuggestionModelRealmProxy.EmojiSuggestionModelColumnInfo columnInfo = (kr_pelnolia_keyboardsdk_ext_realm_model_EmojiSuggestionModelRealmProxy.EmojiSuggestionModelColumnInfo) realmSchema.g.a(EmojiSuggestionModel.class);
            final EmojiSuggestionModel objProxy = (EmojiSuggestionModel) obj;
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_EmojiSuggestionModelRealmProxy.l;
            if (objProxy instanceof RealmObjectProxy && !RealmObject.isFrozen(objProxy) && ((RealmObjectProxy) objProxy).p0().e != null && ((RealmObjectProxy) objProxy).p0().e.f != realm.f) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
            }
            if (objProxy instanceof RealmObjectProxy && !RealmObject.isFrozen(objProxy) && ((RealmObjectProxy) objProxy).p0().e != null && ((RealmObjectProxy) objProxy).p0().e.l.c.equals(realm.l.c)) {
                return clazz.cast(objProxy);
            }
            final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.r.get();
            RealmObjectProxy cachedRealmObject = cache.get(obj);
            if (cachedRealmObject != null) {
                return clazz.cast(cachedRealmObject);
            }

            EmojiSuggestionModel realmObjectCopy = null;
            RealmObjectProxy cachedObject = cache.get(obj);
            if (cachedObject != null) {
                return clazz.cast(cachedObject);
            } else {
                Table table = realm.s.j(EmojiSuggestionModel.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);

                // Add all non-"object reference" fields
                builder.j(columnInfo.e, objProxy.realmGet$input());
                builder.j(columnInfo.f, objProxy.realmGet$emoji());
                UncheckedRow row = builder.m();
                BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.r.get();
                RealmSchema schema = realm.s;
                schema.a();
                ColumnInfo columnInfo2 = schema.g.a(EmojiSuggestionModel.class);
                List<String> excludeFields = Collections.emptyList();
                newObjectContext.a = realm;
                newObjectContext.b = row;
                newObjectContext.c = columnInfo2;
                newObjectContext.d = false;
                newObjectContext.e = excludeFields;
                realmObjectCopy = new kr_pelnolia_keyboardsdk_ext_realm_model_EmojiSuggestionModelRealmProxy();
                newObjectContext.a();
                cache.put(obj, (RealmObjectProxy) realmObjectCopy);
            }
            return clazz.cast(realmObjectCopy);
        } else if (clazz.equals(LiveThemeModel.class)) {
            RealmSchema realmSchema = realm.s;
            realmSchema.a();
            final kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxy.LiveThemeModelColumnInfo columnInfo = (kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxy.LiveThemeModelColumnInfo) realmSchema.g.a(LiveThemeModel.class);
            final LiveThemeModel objProxy = (LiveThemeModel) obj;
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxy.m;
            if (objProxy instanceof RealmObjectProxy && !RealmObject.isFrozen(objProxy) && ((RealmObjectProxy) objProxy).p0().e != null && ((RealmObjectProxy) objProxy).p0().e.f != realm.f) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
            }
            if (objProxy instanceof RealmObjectProxy && !RealmObject.isFrozen(objProxy) && ((RealmObjectProxy) objProxy).p0().e != null && ((RealmObjectProxy) objProxy).p0().e.l.c.equals(realm.l.c)) {
                return clazz.cast(objProxy);
            }
            final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.r.get();
            RealmObjectProxy cachedRealmObject = cache.get(obj);
            if (cachedRealmObject != null) {
                return clazz.cast(cachedRealmObject);
            }

            kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxy realmObjectCopy = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.s.j(LiveThemeModel.class);
                long pkColumnIndex = columnInfo.e;
                long rowIndex = table.e(pkColumnIndex, objProxy.realmGet$id());
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        UncheckedRow row = table.n(rowIndex);
                        objectContext.a = realm;
                        objectContext.b = row;
                        objectContext.c = columnInfo;
                        objectContext.d = false;
                        objectContext.e = Collections.emptyList();
                        realmObjectCopy = new kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxy();
                        cache.put(obj, realmObjectCopy);
                    } finally {
                        objectContext.a();
                    }
                }
            }

            if (canUpdate) {
                Table table = realm.s.j(LiveThemeModel.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);

                // Add all non-"object reference" fields
                builder.j(columnInfo.e, objProxy.realmGet$id());
                // The scalar settings go to columns e to k and the two flags to m and n. The list
                // column l is written between them on the update path.
                builder.b(columnInfo.f, objProxy.realmGet$backgroundCurtainOpacity());
                builder.f(columnInfo.g, objProxy.realmGet$backgroundColor());
                builder.c(columnInfo.h, objProxy.realmGet$backgroundBrightness());
                builder.f(columnInfo.i, objProxy.realmGet$fontColor());
                builder.c(columnInfo.j, objProxy.realmGet$fontBrightness());
                builder.b(columnInfo.k, objProxy.realmGet$keyBackgroundOpacity());

                // On update the whole keywords list is rebuilt. Each element is replaced by its
                // managed counterpart, taken from cache or produced by
                // LiveMotionModelRealmProxy.a, and the rebuilt list goes to builder.h for column
                // l.
                RealmList<LiveMotionModel> keywordsList = objProxy.realmGet$keywords();
                if (keywordsList != null) {
                    RealmList<LiveMotionModel> keywordsRealmList = new RealmList<LiveMotionModel>();
                    for (int __i = 0; __i < keywordsList.size(); __i++) {
                        LiveMotionModel keywordsItem = keywordsList.get(__i);
                        // Looking each element up in cache lets one that was already copied in
                        // this call, such as an element shared with another theme, resolve to the
                        // same managed object.
                        LiveMotionModel cacheitem = (LiveMotionModel) cache.get(keywordsItem);
                        if (cacheitem != null) {
                            keywordsRealmList.add(cacheitem);
                        } else {
                            RealmSchema schema = realm.s;
                            schema.a();
                            kr_pelnolia_keyboardsdk_ext_realm_model_LiveMotionModelRealmProxy.LiveMotionModelColumnInfo columnInfo2 = (kr_pelnolia_keyboardsdk_ext_realm_model_LiveMotionModelRealmProxy.LiveMotionModelColumnInfo) schema.g.a(LiveMotionModel.class);
                            // Elements not found in cache are copied with update true, using
                            // LiveMotionModel column info read from the schema for each element.
                            keywordsRealmList.add(kr_pelnolia_keyboardsdk_ext_realm_model_LiveMotionModelRealmProxy.a(realm, columnInfo2, keywordsItem, true, cache, flags));
                        }
                    }
                    builder.h(columnInfo.l, keywordsRealmList);
                } else {
                    // A null source list becomes an empty RealmList handed to builder.h for the
                    // same column, so column l is always given a list on update.
                    builder.h(columnInfo.l, new RealmList<LiveMotionModel>());
                }

                // The two boolean flags are added after the list and before the builder writes to
                // the found row.
                builder.a(columnInfo.m, objProxy.realmGet$isLowBatteryMode());
                builder.a(columnInfo.n, objProxy.realmGet$isInfiniteRepeat());

                // Write the values into the existing row
                builder.q();
            } else {
                final RealmObjectProxy cachedObject = cache.get(obj);
                if (cachedObject != null) {
                    return clazz.cast(cachedObject);
                } else {
                    // The create path builds the new row from the scalars and flags only. The
                    // keywords list is not given to this builder.
                    Table table = realm.s.j(LiveThemeModel.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

                    // Add all non-"object reference" fields
                    builder.j(columnInfo.e, objProxy.realmGet$id());
                    builder.b(columnInfo.f, objProxy.realmGet$backgroundCurtainOpacity());
                    builder.f(columnInfo.g, objProxy.realmGet$backgroundColor());
                    builder.c(columnInfo.h, objProxy.realmGet$backgroundBrightness());
                    builder.f(columnInfo.i, objProxy.realmGet$fontColor());
                    builder.c(columnInfo.j, objProxy.realmGet$fontBrightness());
                    builder.b(columnInfo.k, objProxy.realmGet$keyBackgroundOpacity());
                    builder.a(columnInfo.m, objProxy.realmGet$isLowBatteryMode());
                    builder.a(columnInfo.n, objProxy.realmGet$isInfiniteRepeat());
                    UncheckedRow row = builder.m();
                    BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.r.get();
                    RealmSchema schema = realm.s;
                    schema.a();
                    ColumnInfo columnInfo2 = schema.g.a(LiveThemeModel.class);
                    List<String> excludeFields = Collections.emptyList();
                    newObjectContext.a = realm;
                    newObjectContext.b = row;
                    newObjectContext.c = columnInfo2;
                    newObjectContext.d = false;
                    newObjectContext.e = excludeFields;
                    realmObjectCopy = new kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxy();
                    newObjectContext.a();
                    cache.put(obj, realmObjectCopy);

                    // The list is filled after the new object is cached, so circular references resolve from the cache
                    RealmList<LiveMotionModel> keywordsList = objProxy.realmGet$keywords();
                    if (keywordsList != null) {
                        // The new proxy's own managed list is cleared and then filled in source
                        // order. Elements found in cache are added directly, and the others are
                        // copied first.
                        RealmList<LiveMotionModel> keywordsMangedList = realmObjectCopy.realmGet$keywords();
                        keywordsMangedList.clear();
                        for (int __i = 0; __i < keywordsList.size(); __i++) {
                            LiveMotionModel keywordsItem = keywordsList.get(__i);
                            LiveMotionModel cacheitem = (LiveMotionModel) cache.get(keywordsItem);
                            if (cacheitem != null) {
                                keywordsMangedList.add(cacheitem);
                            } else {
                                RealmSchema schema2 = realm.s;
                                schema2.a();
                                kr_pelnolia_keyboardsdk_ext_realm_model_LiveMotionModelRealmProxy.LiveMotionModelColumnInfo columnInfo3 = (kr_pelnolia_keyboardsdk_ext_realm_model_LiveMotionModelRealmProxy.LiveMotionModelColumnInfo) schema2.g.a(LiveMotionModel.class);
                                // Uncached elements on the create path are copied with the
                                // caller's update flag and the same cache and flags.
                                keywordsMangedList.add(kr_pelnolia_keyboardsdk_ext_realm_model_LiveMotionModelRealmProxy.a(realm, columnInfo3, keywordsItem, update, cache, flags));
                            }
                        }
                    }
                }
            }
            // Returns the proxy created on whichever path ran. Only the create path fills keywords
            // after caching.
            return clazz.cast(realmObjectCopy);
        } else if (clazz.equals(RecentTextEmojiModel.class)) {
            RealmSchema schema = realm.s;
            schema.a();
            final kr_pelnolia_keyboardsdk_ext_realm_model_RecentTextEmojiModelRealmProxy.RecentTextEmojiModelColumnInfo columnInfo = (kr_pelnolia_keyboardsdk_ext_realm_model_RecentTextEmojiModelRealmProxy.RecentTextEmojiModelColumnInfo) schema.g.a(RecentTextEmojiModel.class);
            return (E) clazz.cast(kr_pelnolia_keyboardsdk_ext_realm_model_RecentTextEmojiModelRealmProxy.E0(realm, columnInfo, (RecentTextEmojiModel) obj, update, cache, flags));
        } else if (clazz.equals(StickerPackageModel.class)) {
            RealmSchema schema = realm.s;
            schema.a();
            final kr_pelnolia_keyboardsdk_ext_realm_model_StickerPackageModelRealmProxy.StickerPackageModelColumnInfo columnInfo = (kr_pelnolia_keyboardsdk_ext_realm_model_StickerPackageModelRealmProxy.StickerPackageModelColumnInfo) schema.g.a(StickerPackageModel.class);
            return (E) clazz.cast(kr_pelnolia_keyboardsdk_ext_realm_model_StickerPackageModelRealmProxy.E0(realm, columnInfo, (StickerPackageModel) obj, update, cache, flags));
        } else if (clazz.equals(StickerModel.class)) {
            RealmSchema schema = realm.s;
            schema.a();
            final kr_pelnolia_keyboardsdk_ext_realm_model_StickerModelRealmProxy.StickerModelColumnInfo columnInfo = (kr_pelnolia_keyboardsdk_ext_realm_model_StickerModelRealmProxy.StickerModelColumnInfo) schema.g.a(StickerModel.class);
            return (E) clazz.cast(kr_pelnolia_keyboardsdk_ext_realm_model_StickerModelRealmProxy.E0(realm, columnInfo, (StickerModel) obj, update, cache, flags));
        } else if (clazz.equals(DataSetConfigModel.class)) {
            RealmSchema schema = realm.s;
            schema.a();
            final kr_pelnolia_keyboardsdk_ext_realm_model_DataSetConfigModelRealmProxy.DataSetConfigModelColumnInfo columnInfo = (kr_pelnolia_keyboardsdk_ext_realm_model_DataSetConfigModelRealmProxy.DataSetConfigModelColumnInfo) schema.g.a(DataSetConfigModel.class);
            return (E) clazz.cast(kr_pelnolia_keyboardsdk_ext_realm_model_DataSetConfigModelRealmProxy.E0(realm, columnInfo, (DataSetConfigModel) obj, update, cache, flags));
        } else if (clazz.equals(CustomSuggestionModel.class)) {
            RealmSchema schema = realm.s;
            schema.a();
            final kr_pelnolia_keyboardsdk_ext_realm_model_CustomSuggestionModelRealmProxy.CustomSuggestionModelColumnInfo columnInfo = (kr_pelnolia_keyboardsdk_ext_realm_model_CustomSuggestionModelRealmProxy.CustomSuggestionModelColumnInfo) schema.g.a(CustomSuggestionModel.class);
            return (E) clazz.cast(kr_pelnolia_keyboardsdk_ext_realm_model_CustomSuggestionModelRealmProxy.E0(realm, columnInfo, (CustomSuggestionModel) obj, update, cache, flags));
        } else if (clazz.equals(NextWordSuggestionModel.class)) {
            RealmSchema schema = realm.s;
            schema.a();
            final kr_pelnolia_keyboardsdk_ext_realm_model_NextWordSuggestionModelRealmProxy.NextWordSuggestionModelColumnInfo columnInfo = (kr_pelnolia_keyboardsdk_ext_realm_model_NextWordSuggestionModelRealmProxy.NextWordSuggestionModelColumnInfo) schema.g.a(NextWordSuggestionModel.class);
            return (E) clazz.cast(kr_pelnolia_keyboardsdk_ext_realm_model_NextWordSuggestionModelRealmProxy.E0(realm, columnInfo, (NextWordSuggestionModel) obj, update, cache, flags));
        } else if (clazz.equals(KeyboardLayoutModel.class)) {
            RealmSchema schema = realm.s;
            schema.a();
            final kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardLayoutModelRealmProxy.KeyboardLayoutModelColumnInfo columnInfo = (kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardLayoutModelRealmProxy.KeyboardLayoutModelColumnInfo) schema.g.a(KeyboardLayoutModel.class);
            return (E) clazz.cast(kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardLayoutModelRealmProxy.E0(realm, columnInfo, (KeyboardLayoutModel) obj, update, cache, flags));
        } else if (clazz.equals(InputChunkModel.class)) {
            RealmSchema schema = realm.s;
            schema.a();
            final kr_pelnolia_keyboardsdk_ext_realm_model_InputChunkModelRealmProxy.InputChunkModelColumnInfo columnInfo = (kr_pelnolia_keyboardsdk_ext_realm_model_InputChunkModelRealmProxy.InputChunkModelColumnInfo) schema.g.a(InputChunkModel.class);
            // InputChunkModel and LiveMotionModel call a method named a on their proxies, where
            // the other delegating branches call E0. The arguments are the same in both cases.
            return (E) clazz.cast(kr_pelnolia_keyboardsdk_ext_realm_model_InputChunkModelRealmProxy.a(realm, columnInfo, (InputChunkModel) obj, update, cache, flags));
        } else if (clazz.equals(LearnedSuggestionModel.class)) {
            RealmSchema schema = realm.s;
            schema.a();
            final kr_pelnolia_keyboardsdk_ext_realm_model_LearnedSuggestionModelRealmProxy.LearnedSuggestionModelColumnInfo columnInfo = (kr_pelnolia_keyboardsdk_ext_realm_model_LearnedSuggestionModelRealmProxy.LearnedSuggestionModelColumnInfo) schema.g.a(LearnedSuggestionModel.class);
            return (E) clazz.cast(kr_pelnolia_keyboardsdk_ext_realm_model_LearnedSuggestionModelRealmProxy.E0(realm, columnInfo, (LearnedSuggestionModel) obj, update, cache, flags));
        } else if (clazz.equals(LiveMotionModel.class)) {
            RealmSchema schema = realm.s;
            schema.a();
            final kr_pelnolia_keyboardsdk_ext_realm_model_LiveMotionModelRealmProxy.LiveMotionModelColumnInfo columnInfo = (kr_pelnolia_keyboardsdk_ext_realm_model_LiveMotionModelRealmProxy.LiveMotionModelColumnInfo) schema.g.a(LiveMotionModel.class);
            return (E) clazz.cast(kr_pelnolia_keyboardsdk_ext_realm_model_LiveMotionModelRealmProxy.a(realm, columnInfo, (LiveMotionModel) obj, update, cache, flags));
        } else {
            // A class outside the list ends here and throws the exception that
            // RealmProxyMediator.g builds for clazz.
            throw RealmProxyMediator.g(clazz);
        }
    }


  // ---- moved from RealmLibraryModuleMediator.2.java ----

    // Each branch reads the proxy's static schema field, which initialises the proxy class,
    // before building its column info.
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz,
            OsSchemaInfo osSchemaInfo) {
        // A null clazz fails at once with a NullPointerException carrying this message, before any
        // comparison.
        Objects.requireNonNull(clazz, "A class extending RealmObject must be provided");

        // Each branch builds a new ColumnInfo from osSchemaInfo on every call. Nothing is cached
        // here, so callers that need one shared instance must keep it themselves.
        if (clazz.equals(KeyboardThemeModel.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxy.expectedObjectSchemaInfo;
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
            // Comparisons use equals, so only the model classes themselves match. A proxy subclass
            // or any other class throws the missing-proxy exception.
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }


  // ---- moved from RealmLibraryModuleMediator.3.java ----

    // Copies a managed object into an unmanaged one, reusing copies already made at a lower depth.
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The class is always taken from the superclass, so realmObject must be a proxy. Each
        // branch also casts it to RealmObjectProxy, and any other object ends in an exception.
        Class clazz = realmObject.getClass().getSuperclass();

        // Every inline branch follows one pattern. Nothing is copied when maxDepth is negative.
        // The copy is registered in cache at depth 0 before its fields are filled, and a cached
        // copy is refilled only if it was recorded at a deeper level.
        if (clazz.equals(KeyboardThemeModel.class)) {
            kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxyInterface source = (kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxyInterface) realmObject;
            KeyboardThemeModel copy = null;
            // With maxDepth below 0 the copy stays null and the method returns null; clazz.cast
            // accepts null.
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    copy = new KeyboardThemeModel();
                    // Registering before the fields are copied means a link path leading back to
                    // this object finds this same copy instead of starting another.
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else if (cachedObject.minDepth <= 0) {
                    return (E) clazz.cast((KeyboardThemeModel) cachedObject.object);
                } else {
                    // A cached copy recorded deeper in the graph, with minDepth above 0, is reused
                    // here. Its fields are copied again and its depth lowered to 0, so the next
                    // lookup returns it at once.
                    copy = (KeyboardThemeModel) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxyInterface target = (kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxyInterface) copy;
                Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
                // KeyboardThemeModel's four fields are read through the source proxy's getters and
                // set on the plain object through the same generated interface.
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
                    target.realmSet$keywords(null);
                } else {
                    // From maxDepth 1 upward the keywords are copied element by element, and the
                    // target already holds the new list while its elements are added.
                    RealmList<LiveMotionModel> managedKeywords = source.realmGet$keywords();
                    RealmList<LiveMotionModel> unmanagedKeywords = new RealmList<LiveMotionModel>();
                    target.realmSet$keywords(unmanagedKeywords);
                    int size = managedKeywords.size();
                    for (int index = 0; index < size; index++) {
                        // Each element is detached at depth 1 with the same maxDepth and cache.
                        // With maxDepth 1 every keyword is copied at depth 1, and an element
                        // shared with another detached object resolves through the cache.
                        unmanagedKeywords.add(kr_pelnolia_keyboardsdk_ext_realm_model_LiveMotionModelRealmProxy.createDetachedCopy(managedKeywords.get(index), 1, maxDepth, cache));
                    }
                }
                // The two flags come after the list, so they are copied whatever maxDepth says.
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
                    target.realmSet$stickerList(null);
                } else {
                    // Each sticker is detached through StickerModelRealmProxy at depth 1. The same
                    // method serves the StickerModel branch below at depth 0.
                    RealmList<StickerModel> managedStickers = source.realmGet$stickerList();
                    RealmList<StickerModel> unmanagedStickers = new RealmList<StickerModel>();
                    target.realmSet$stickerList(unmanagedStickers);
                    int size = managedStickers.size();
                    for (int index = 0; index < size; index++) {
                        unmanagedStickers.add(kr_pelnolia_keyboardsdk_ext_realm_model_StickerModelRealmProxy.createDetachedCopy(managedStickers.get(index), 1, maxDepth, cache));
                    }
                }
            }
            return (E) clazz.cast(copy);
        } else if (clazz.equals(StickerModel.class)) {
            // StickerModel is detached entirely by its proxy, starting at depth 0 with the
            // caller's maxDepth and cache.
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
                // nexts holds Strings, which the bulk insert stores with nativeAddString, so it is
                // copied with addAll into a fresh RealmList at every depth, with no maxDepth 0
                // case.
                target.realmSet$nexts(new RealmList<>());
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
            // LiveMotionModel is detached entirely by its proxy, starting at depth 0.
            return (E) clazz.cast(kr_pelnolia_keyboardsdk_ext_realm_model_LiveMotionModelRealmProxy.createDetachedCopy((LiveMotionModel) realmObject, 0, maxDepth, cache));
        } else {
            // A class whose superclass is not listed, for example a proxy of a model from another
            // module, throws the missing-proxy exception.
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }


  // ---- moved from RealmLibraryModuleMediator.4.java ----

    public static final Set<Class<? extends RealmModel>> modelClasses = MODEL_CLASSES;

    /**
     * Resolves a simple class name such as "StickerModel" to its model class. Matching uses
     * String.equals, so it is exact and case-sensitive and takes no package prefix.
     */
    @Override
    public Class<? extends RealmModel> e(String className) {
        // Both null and the empty string raise a NullPointerException carrying the message below,
        // not an IllegalArgumentException.
        if (className == null || className.isEmpty()) throw new NullPointerException("A class extending RealmObject must be provided");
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
            // Any other name, including a fully qualified one, is reported as not part of this
            // Realm's schema through a RealmException whose message quotes it.
            throw new RealmException(String.format("'%s' is not part of the schema for this Realm.", className));
        }
    }

    /**
     * Builds a map from each model class to the static expectedObjectSchemaInfo of its proxy. A
     * new map with capacity 20 is made on every call, so callers may change it without touching
     * the module.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> f() {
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
        // The map holds one entry per class in MODEL_CLASSES. Reading each proxy's static field
        // also initialises that proxy class.
        return infoMap;
    }

    /**
     * Returns the read-only class set. modelClasses is initialised from MODEL_CLASSES, and because
     * its declaration comes after the static block in textual order, it receives the filled set;
     * moved above that block, it would be null.
     */
    @Override
    public Set<Class<? extends RealmModel>> h() {
        return modelClasses;
    }

    /**
     * Inverse of e(): each listed class maps to the exact name e() accepts, so e(k(c)) returns c
     * for every model class here.
     */
    @Override
    public String k(Class<? extends RealmModel> clazz) {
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
            // An unlisted class, including a proxy subclass since equals is exact, throws the
            // exception built by RealmProxyMediator.g.
            throw RealmProxyMediator.g(clazz);
        }
    }

    /**
     * Returns true for the ten classes whose bulk-insert branches search a primary-key column
     * before creating a row, and false for the others. isAssignableFrom also makes it true for
     * subclasses of those ten, such as their proxies.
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
     * Inserts one object and returns the long that its proxy's insert reports. cache maps objects
     * to those longs and is passed through so linked objects reached from this one are not
     * inserted twice.
     */
    @Override
    public long n(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // A managed object is a proxy subclass of its model class.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // Each branch casts object to the resolved class and calls that proxy's static insert with
        // the same realm and cache.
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
            // An object whose class is not listed throws before anything is written.
            throw RealmProxyMediator.g(clazz);
        }
    }


  // ---- moved from RealmLibraryModuleMediator.5.java ----

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // Inserts a whole collection and returns nothing. An empty collection does nothing beyond
        // creating the iterator and the cache.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // The cache maps each object to its row key for this call and is sized to the collection,
        // so duplicates and link targets resolve to one row.
        HashMap<RealmModel, Long> cache = new HashMap<>(objects.size());
        RealmModel object = null;
        if (iterator.hasNext()) {
            // The first object decides the model class; the remaining objects are inserted as that class.
            object = iterator.next();
            // A proxy resolves to its superclass and a plain model instance to its own class. Only
            // this first object's class is examined.
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();
            // The first object goes through a per-class static method on its proxy with the shared
            // cache. The method names differ between proxies, but the arguments do not.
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
                // An unlisted first class throws here, before the loop over the remaining objects
                // is reached.
                throw RealmProxyMediator.getMissingProxyClassException(clazz);
            }
            // The remaining objects are handled inline for most classes. Each one is cast to the
            // first object's class, so a different class later in the collection fails with
            // ClassCastException.
            if (iterator.hasNext()) {
                if (clazz.equals(KeyboardThemeModel.class)) {
                    OsObjectSchemaInfo schemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxy.l;
                    Table table = realm.s.j(KeyboardThemeModel.class);
                    // The table's d handle and the column keys are read once before the loop and
                    // reused for every row of this batch.
                    long tableNativePtr = table.d;
                    RealmSchema realmSchema = realm.s;
                    realmSchema.a();
                    KeyboardThemeModelColumnInfo columnInfo = (KeyboardThemeModelColumnInfo) realmSchema.g.a(KeyboardThemeModel.class);
                    // Column e holds KeyboardThemeModel's String primary key; every later row is
                    // searched and created through this key.
                    long primaryKeyColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        KeyboardThemeModel proxyObject = (KeyboardThemeModel) iterator.next();
                        // An object already in cache, because it appeared earlier in the
                        // collection or was reached as a link, is skipped, so it yields one row
                        // however often it repeats.
                        if (cache.containsKey(proxyObject)) {
                            continue;
                        }
                        // A non-frozen proxy that already belongs to this Realm gets no new row.
                        // The key from p0().c.Q() is cached for it, and the loop moves on.
                        if ((proxyObject instanceof RealmObjectProxy)
                                && !io.realm.RealmObject.isFrozen(proxyObject)
                                && ((RealmObjectProxy) proxyObject).p0().e != null
                                && ((RealmObjectProxy) proxyObject).p0().e.l.c.equals(realm.l.c)) {
                            cache.put(proxyObject, ((RealmObjectProxy) proxyObject).p0().c.Q());
                            continue;
                        }
                        java.lang.Object value = ((kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxyInterface) proxyObject).realmGet$id();
                        // A null id is searched with nativeFindFirstNull and any other id with
                        // nativeFindFirstString. Either search returns -1 when the key is free.
                        long objKey = ((value == null) ? Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnKey) : Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnKey, (java.lang.String) value));
                        if (objKey != -1L) {
                            // throws for the already present primary key
                            Table.x(value);
                        }
                        // The row is created with its key already set, and it is cached before the
                        // other columns are written.
                        objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxyInterface) proxyObject).realmGet$id());
                        cache.put(proxyObject, objKey);
                        java.lang.String realmGet$name = ((kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardThemeModelRealmProxyInterface) proxyObject).realmGet$name();
                        // A null String field is skipped rather than written, so that column keeps
                        // the value the row was created with.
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
                    // RecentEmojiModel has no key column, so no search happens. Every object that
                    // is neither cached nor already managed gets a new row from createRow.
                    OsObjectSchemaInfo schemaInfo = kr_pelnolia_keyboardsdk_ext_realm_model_RecentEmojiModelRealmProxy.l;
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
                        // code is written with nativeSetLong with no null check, unlike the two
                        // String fields before it.
                        Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_RecentEmojiModelRealmProxyInterface) proxyObject).realmGet$code(), false);
                    }
                } else if (clazz.equals(ClipDataModel.class)) {
                    // ClipDataModel searches its id key with nativeFindFirstInt.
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
                        // A null id skips the search and counts as not found (-1), so the row is
                        // created with that null id.
                        long objKey = ((value != null) ? Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, ((kr_pelnolia_keyboardsdk_feature_clipboard_realm_ClipDataModelRealmProxyInterface) proxyObject).realmGet$id()) : -1L);
                        if (objKey != -1L) {
                            // throws for the already present primary key
                            Table.x(value);
                        }
                        // After the key check the row is created with id set and cached, then text
                        // is written if it is not null.
                        objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, ((kr_pelnolia_keyboardsdk_feature_clipboard_realm_ClipDataModelRealmProxyInterface) proxyObject).realmGet$id());
                        cache.put(proxyObject, objKey);
                        java.lang.String realmGet$text = ((kr_pelnolia_keyboardsdk_feature_clipboard_realm_ClipDataModelRealmProxyInterface) proxyObject).realmGet$text();
                        if (realmGet$text != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$text, false);
                        }
                    }
                } else if (clazz.equals(SuggestionDeleteModel.class)) {
                    // SuggestionDeleteModel rows come from createRow with no key search. hash and
                    // frequency are always written, and suggestion only when it is not null.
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
                        Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionDeleteModelRealmProxyInterface) proxyObject).realmGet$hash(), false);
                        java.lang.String realmGet$suggestion = ((kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionDeleteModelRealmProxyInterface) proxyObject).realmGet$suggestion();
                        if (realmGet$suggestion != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$suggestion, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_SuggestionDeleteModelRealmProxyInterface) proxyObject).realmGet$frequency(), false);
                    }
                } else if (clazz.equals(SuggestionModel.class)) {
                    // SuggestionModel rows are also created without a key search. id and frequency
                    // are written as longs, and word and displayedText only when they are not
                    // null.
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
                    // ToolbarIconModel rows come from createRow. type is skipped when null, while
                    // isShown and index are always written.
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
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.f, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_ToolbarIconModelRealmProxyInterface) proxyObject).realmGet$isShown(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_ToolbarIconModelRealmProxyInterface) proxyObject).realmGet$index(), false);
                    }
                } else if (clazz.equals(AutoTextModel.class)) {
                    // AutoTextModel searches its integer id key like ClipDataModel, treating a
                    // null id as not found.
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
                        // A non-null createdDate is stored from its getTime() milliseconds with
                        // nativeSetTimestamp. A null date is not written, so the column is left as
                        // created.
                        java.util.Date realmGet$createdDate = ((kr_pelnolia_keyboardsdk_ext_realm_model_AutoTextModelRealmProxyInterface) proxyObject).realmGet$createdDate();
                        if (realmGet$createdDate != null) {
                            Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, objKey, realmGet$createdDate.getTime(), false);
                        }
                    }
                } else if (clazz.equals(StickerRecentQueryModel.class)) {
                    // StickerRecentQueryModel follows the integer-key pattern, and recentQuery is
                    // its only other column.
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
                    // EmojiSuggestionModel rows come from createRow. input and emoji are each
                    // written only when they are not null.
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
                    // LiveThemeModel searches its String id with nativeFindFirstString and writes
                    // the keywords links after the row is cached.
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
                        // A null id skips the search and yields -1, so such an object always
                        // reaches createRowWithPrimaryKey.
                        long objKey = ((value != null) ? Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnKey, (java.lang.String) value) : -1L);
                        if (objKey != -1L) {
                            // throws for the already present primary key
                            Table.x(value);
                        }
                        objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxyInterface) proxyObject).realmGet$id());
                        cache.put(proxyObject, objKey);
                        // The opacities are written as doubles, the colours as longs and the
                        // brightness values as floats, in column order f to k.
                        Table.nativeSetDouble(tableNativePtr, columnInfo.f, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxyInterface) proxyObject).realmGet$backgroundCurtainOpacity(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxyInterface) proxyObject).realmGet$backgroundColor(), false);
                        Table.nativeSetFloat(tableNativePtr, columnInfo.h, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxyInterface) proxyObject).realmGet$backgroundBrightness(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxyInterface) proxyObject).realmGet$fontColor(), false);
                        Table.nativeSetFloat(tableNativePtr, columnInfo.j, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxyInterface) proxyObject).realmGet$fontBrightness(), false);
                        Table.nativeSetDouble(tableNativePtr, columnInfo.k, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxyInterface) proxyObject).realmGet$keyBackgroundOpacity(), false);
                        // When keywords is not null, an OsList is opened on column l of the row
                        // just created and filled in source order.
                        RealmList<LiveMotionModel> keywordsList = ((kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxyInterface) proxyObject).realmGet$keywords();
                        if (keywordsList != null) {
                            OsList keywordsOsList = new OsList(table.n(objKey), columnInfo.l);
                            for (LiveMotionModel keywordsItem : keywordsList) {
                                // Elements already in cache reuse their row key. With keywords [a,
                                // b, a], the second a links to the same row as the first rather
                                // than to a third row.
                                java.lang.Long cacheItemIndexkeywords = cache.get(keywordsItem);
                                if (cacheItemIndexkeywords == null) {
                                    // An element that is not cached is inserted through
                                    // LiveMotionModelRealmProxy.c, and the key it returns is
                                    // linked in its place.
                                    cacheItemIndexkeywords = kr_pelnolia_keyboardsdk_ext_realm_model_LiveMotionModelRealmProxy.c(realm, keywordsItem, cache);
                                }
                                long cacheIndexkeywords = cacheItemIndexkeywords.longValue();
                                // nativeAddRow appends the link on the list's d handle, so the
                                // stored order and any duplicates follow the source list.
                                OsList.nativeAddRow(keywordsOsList.d, cacheIndexkeywords);
                            }
                        }
                        // The flags are written after the list. A null keywords list only skips
                        // the OsList block.
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.m, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxyInterface) proxyObject).realmGet$isLowBatteryMode(), false);
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.n, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_LiveThemeModelRealmProxyInterface) proxyObject).realmGet$isInfiniteRepeat(), false);
                    }
                } else if (clazz.equals(RecentTextEmojiModel.class)) {
                    // RecentTextEmojiModel searches its integer id key, and emoji is its only
                    // other column.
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
                    // StickerPackageModel searches its integer id key. It writes six String
                    // columns f to k, each skipped when null, and then links its stickers in
                    // column l.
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
                        // The sticker list uses the same cache-or-insert step as keywords, calling
                        // StickerModelRealmProxy.G0. That is the method the first-object dispatch
                        // uses for a StickerModel collection.
                        RealmList<StickerModel> stickerListList = ((kr_pelnolia_keyboardsdk_ext_realm_model_StickerPackageModelRealmProxyInterface) proxyObject).realmGet$stickerList();
                        if (stickerListList != null) {
                            OsList stickerListOsList = new OsList(table.n(objKey), columnInfo.l);
                            for (StickerModel stickerListItem : stickerListList) {
                                java.lang.Long cacheItemIndexstickerList = cache.get(stickerListItem);
                                if (cacheItemIndexstickerList == null) {
                                    cacheItemIndexstickerList = kr_pelnolia_keyboardsdk_ext_realm_model_StickerModelRealmProxy.G0(realm, stickerListItem, cache);
                                }
                                long cacheIndexstickerList = cacheItemIndexstickerList.longValue();
                                OsList.nativeAddRow(stickerListOsList.d, cacheIndexstickerList);
                            }
                        }
                    }
                } else if (clazz.equals(StickerModel.class)) {
                    // StickerModel is keyed by the String stickerId. packageId and imageUrl are
                    // written only when they are not null.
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
                    // DataSetConfigModel is keyed by the String locale, and version is written
                    // with nativeSetLong.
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
                        // A null locale skips the search, and the row is created with a null key.
                        java.lang.Object value = ((kr_pelnolia_keyboardsdk_ext_realm_model_DataSetConfigModelRealmProxyInterface) proxyObject).realmGet$locale();
                        long objKey = ((value != null) ? Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnKey, (java.lang.String) value) : -1L);
                        if (objKey != -1L) {
                            // throws for the already present primary key
                            Table.x(value);
                        }
                        objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_DataSetConfigModelRealmProxyInterface) proxyObject).realmGet$locale());
                        cache.put(proxyObject, objKey);
                        Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_DataSetConfigModelRealmProxyInterface) proxyObject).realmGet$version(), false);
                    }
                } else if (clazz.equals(CustomSuggestionModel.class)) {
                    // CustomSuggestionModel rows come from createRow. input and suggestion are
                    // each skipped when null.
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
                    // NextWordSuggestionModel is keyed by the String word. frequency is written as
                    // a long, and nexts is stored as a String list in column g.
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
                        java.lang.Object value = ((kr_pelnolia_keyboardsdk_ext_realm_model_NextWordSuggestionModelRealmProxyInterface) proxyObject).realmGet$word();
                        long objKey = ((value != null) ? Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnKey, (java.lang.String) value) : -1L);
                        if (objKey != -1L) {
                            // throws for the already present primary key
                            Table.x(value);
                        }
                        objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_NextWordSuggestionModelRealmProxyInterface) proxyObject).realmGet$word());
                        cache.put(proxyObject, objKey);
                        Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, ((kr_pelnolia_keyboardsdk_ext_realm_model_NextWordSuggestionModelRealmProxyInterface) proxyObject).realmGet$frequency(), false);
                        RealmList<java.lang.String> nextsList = ((kr_pelnolia_keyboardsdk_ext_realm_model_NextWordSuggestionModelRealmProxyInterface) proxyObject).realmGet$nexts();
                        if (nextsList != null) {
                            OsList nextsOsList = new OsList(table.n(objKey), columnInfo.g);
                            for (java.lang.String nextsItem : nextsList) {
                                // Null entries in nexts are kept in place with nativeAddNull
                                // rather than dropped, so the stored list has the same length as
                                // the source.
                                if (nextsItem == null) {
                                    OsList.nativeAddNull(nextsOsList.d);
                                } else {
                                    OsList.nativeAddString(nextsOsList.d, nextsItem);
                                }
                            }
                        }
                    }
                } else if (clazz.equals(KeyboardLayoutModel.class)) {
                    // Four classes pass the iterator itself to their proxy. The first object is
                    // already consumed, so the proxy sees only the rest, with the same cache.
                    kr_pelnolia_keyboardsdk_ext_realm_model_KeyboardLayoutModelRealmProxy.G0(realm, iterator, cache);
                } else if (clazz.equals(InputChunkModel.class)) {
                    kr_pelnolia_keyboardsdk_ext_realm_model_InputChunkModelRealmProxy.c(realm, iterator, cache);
                } else if (clazz.equals(LearnedSuggestionModel.class)) {
                    kr_pelnolia_keyboardsdk_ext_realm_model_LearnedSuggestionModelRealmProxy.G0(realm, iterator, cache);
                } else if (clazz.equals(LiveMotionModel.class)) {
                    kr_pelnolia_keyboardsdk_ext_realm_model_LiveMotionModelRealmProxy.d(realm, iterator, cache);
                } else {
                    // Any class that reaches this else has already failed the first dispatch
                    // above, which throws the same exception.
                    throw RealmProxyMediator.getMissingProxyClassException(clazz);
                }
            }
        }
    }


  // ---- moved from RealmLibraryModuleMediator.6.java ----



    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // None of the twenty classes is embedded, so each listed class returns false.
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
        // An unlisted class throws rather than returning false.
        throw getMissingProxyClassException(clazz);
    }


    /**
     * Constructs the proxy for clazz while the shared context holds baseRealm, row, columnInfo,
     * acceptDefaultValue and excludeFields, so the new proxy is created against that row.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context comes from BaseRealm.objectContext and is reused across calls, which is why
        // it is cleared in the finally block.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is set before the class check, so a null clazz or an unlisted class
            // still passes through finally and clears it.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // A null clazz throws a NullPointerException with this message after the context has
            // been set.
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
            // An unlisted class throws the missing-proxy exception, and the finally block still
            // runs.
            throw getMissingProxyClassException(clazz);
        } finally {
            // clear() runs on every exit, whether the method returns a proxy or throws.
            objectContext.clear();
        }
    }

    /**
     * Every listed class is not embedded, so this method never updates anything: each branch
     * throws getNotEmbeddedClassException with the class's fully qualified name.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedCopy, E managedCopy, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The class is read from managedCopy's superclass, so managedCopy is expected to be a
        // proxy. A plain model instance matches no branch and ends in the missing-proxy exception.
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
        // A superclass outside the list falls through to the missing-proxy exception, the same
        // outcome as in isEmbedded.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Always reports true, whatever the class list holds.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
