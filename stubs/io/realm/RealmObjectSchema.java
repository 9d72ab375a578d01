// Small in-memory replacement for Realm written for this project (the native core does not run on the JVM).
package io.realm;

import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

/**
 * One class of the schema. Fields of a Java model come from its class; fields added here are kept
 * per table and, on DynamicRealmObject rows, hold their values in the object itself.
 */
public class RealmObjectSchema {
    private final BaseRealm realm;
    private final RealmStore.Table table;

    /** Called once per object by transform(). */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    RealmObjectSchema(BaseRealm realm, RealmStore.Table table) {
        this.realm = realm;
        this.table = table;
    }

    public String getClassName() {
        return table.name;
    }

    private Field javaField(String fieldName) {
        return table.cls == null || table.removedFields.contains(fieldName) ? null : RealmStore.field(table.cls, fieldName);
    }

    public boolean hasField(String fieldName) {
        return table.dynamicFields.containsKey(fieldName) || javaField(fieldName) != null;
    }

    private void checkFieldExists(String fieldName) {
        if (!hasField(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + table.name + "': " + fieldName);
        }
    }

    private Class<?> typeOf(String fieldName) {
        checkFieldExists(fieldName);
        Field f = javaField(fieldName);
        return f != null ? f.getType() : table.dynamicFields.get(fieldName);
    }

    /** A field the Java model already declares is accepted as it is; only the attributes are applied. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        realm.checkIfValidAndInTransaction();
        if (table.dynamicFields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + table.name + "': " + fieldName);
        }
        // Realm throws IllegalArgumentException for a name that any existing field already has,
        // Java-declared or not.
        if (javaField(fieldName) == null) {
            table.removedFields.remove(fieldName);
            if (javaField(fieldName) == null) {
                table.dynamicFields.put(fieldName, fieldType);
                Object initial = defaultValue(fieldType);
                for (Object row : table.rows) {
                    if (row instanceof DynamicRealmObject) ((DynamicRealmObject) row).values.put(fieldName, initial);
                }
            }
        }
        for (FieldAttribute a : attributes) {
            if (a == FieldAttribute.REQUIRED) table.requiredFields.add(fieldName);
            if (a == FieldAttribute.INDEXED) table.indexedFields.add(fieldName);
            if (a == FieldAttribute.PRIMARY_KEY) table.dynamicPrimaryKey = fieldName;
        }
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        // The element schema is ignored and the field is only typed as RealmList, whereas Realm
        // records the linked class.
        return addField(fieldName, RealmList.class);
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        return addField(fieldName, RealmList.class);
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return addField(fieldName, DynamicRealmObject.class);
    }

    public RealmObjectSchema removeField(String fieldName) {
        realm.checkIfValidAndInTransaction();
        checkFieldExists(fieldName);
        table.dynamicFields.remove(fieldName);
        if (table.cls != null && RealmStore.field(table.cls, fieldName) != null) table.removedFields.add(fieldName);
        for (Object row : table.rows) {
            if (row instanceof DynamicRealmObject) ((DynamicRealmObject) row).values.remove(fieldName);
        }
        table.requiredFields.remove(fieldName);
        table.indexedFields.remove(fieldName);
        if (fieldName.equals(table.dynamicPrimaryKey)) table.dynamicPrimaryKey = null;
        return this;
    }

    /** Values move with the name on dynamic rows; a Java model keeps its own field names. */
    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        realm.checkIfValidAndInTransaction();
        Class<?> type = typeOf(currentFieldName);
        if (hasField(newFieldName)) throw new IllegalArgumentException("Field already exists in '" + table.name + "': " + newFieldName);
        removeField(currentFieldName);
        table.dynamicFields.put(newFieldName, type);
        for (Object row : table.rows) {
            if (row instanceof DynamicRealmObject) {
                DynamicRealmObject o = (DynamicRealmObject) row;
                o.values.put(newFieldName, o.values.remove(currentFieldName));
            }
        }
        return this;
    }

    public boolean isRequired(String fieldName) {
        Class<?> type = typeOf(fieldName);
        Field f = javaField(fieldName);
        return table.requiredFields.contains(fieldName) || type.isPrimitive() || (f != null && f.isAnnotationPresent(Required.class));
    }

    public boolean isNullable(String fieldName) {
        return !isRequired(fieldName);
    }

    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        realm.checkIfValidAndInTransaction();
        checkFieldExists(fieldName);
        if (required) table.requiredFields.add(fieldName); else table.requiredFields.remove(fieldName);
        return this;
    }

    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        return setRequired(fieldName, !nullable);
    }

    public boolean hasIndex(String fieldName) {
        checkFieldExists(fieldName);
        Field f = javaField(fieldName);
        return table.indexedFields.contains(fieldName) || (f != null && f.isAnnotationPresent(Index.class));
    }

    public RealmObjectSchema addIndex(String fieldName) {
        checkFieldExists(fieldName);
        // No transaction is needed and an existing index is accepted, whereas Realm throws
        // IllegalStateException when the field is already indexed.
        table.indexedFields.add(fieldName);
        return this;
    }

    public RealmObjectSchema removeIndex(String fieldName) {
        if (!hasIndex(fieldName)) throw new IllegalStateException("Field is not indexed: " + fieldName);
        table.indexedFields.remove(fieldName);
        return this;
    }

    public boolean hasPrimaryKey() {
        return getPrimaryKey() != null;
    }

    public String getPrimaryKey() {
        if (table.dynamicPrimaryKey != null) return table.dynamicPrimaryKey;
        Field pk = table.pkField();
        return pk != null && !table.removedFields.contains(pk.getName()) && pk.isAnnotationPresent(PrimaryKey.class) ? pk.getName() : null;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        checkFieldExists(fieldName);
        // An existing primary key is silently replaced and no transaction is needed, whereas Realm
        // throws IllegalStateException when the class already has one.
        table.dynamicPrimaryKey = fieldName;
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        // Nothing is checked here, whereas Realm throws IllegalStateException when the class has
        // no primary key.
        table.dynamicPrimaryKey = null;
        return this;
    }

    public RealmFieldType getFieldType(String fieldName) {
        Class<?> t = typeOf(fieldName);
        if (t == String.class) return RealmFieldType.STRING;
        if (t == boolean.class || t == Boolean.class) return RealmFieldType.BOOLEAN;
        if (t == float.class || t == Float.class) return RealmFieldType.FLOAT;
        if (t == double.class || t == Double.class) return RealmFieldType.DOUBLE;
        if (t == Date.class) return RealmFieldType.DATE;
        if (t == byte[].class) return RealmFieldType.BINARY;
        if (List.class.isAssignableFrom(t)) return RealmFieldType.LIST;
        if (t.isPrimitive() || Number.class.isAssignableFrom(t)) return RealmFieldType.INTEGER;
        return RealmFieldType.OBJECT;
    }

    /** Calls the function for every object of the class, inside the running transaction. */
    public RealmObjectSchema transform(Function function) {
        realm.checkIfValidAndInTransaction();
        for (Object row : table.rows.toArray()) {
            function.apply(row instanceof DynamicRealmObject ? (DynamicRealmObject) row : new DynamicRealmObject(realm.store, row));
        }
        return this;
    }

    static Object defaultValue(Class<?> type) {
        if (type == int.class || type == Integer.class) return 0;
        if (type == long.class || type == Long.class) return 0L;
        if (type == short.class || type == Short.class) return (short) 0;
        if (type == byte.class || type == Byte.class) return (byte) 0;
        if (type == float.class || type == Float.class) return 0f;
        if (type == double.class || type == Double.class) return 0d;
        if (type == boolean.class || type == Boolean.class) return false;
        if (List.class.isAssignableFrom(type)) return new RealmList<>();
        return null;
    }
}
