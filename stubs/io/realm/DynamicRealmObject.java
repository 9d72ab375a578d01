// Small in-memory replacement for Realm written for this project (the native core does not run on the JVM).
package io.realm;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An object addressed by field name. It wraps a stored model object (fields read and written by
 * reflection) or, for classes made through the dynamic schema, holds the values itself.
 */
public class DynamicRealmObject extends RealmObject {
    private final transient RealmStore store;
    private final transient Object target;
    final transient Map<String, Object> values = new HashMap<>();

    DynamicRealmObject(RealmStore store, Object target) {
        this.store = store;
        this.target = target;
    }

    private Field field(String fieldName) {
        return target == null || target instanceof DynamicRealmObject ? null : RealmStore.field(target.getClass(), fieldName);
    }

    public boolean hasField(String fieldName) {
        return field(fieldName) != null || values.containsKey(fieldName);
    }

    /**
     * The cast is unchecked, so a typed getter on a field of another type throws
     * ClassCastException at the caller, where Realm throws IllegalArgumentException.
     */
    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        Field f = field(fieldName);
        if (f != null) return (E) RealmStore.get(target, f);
        if (!values.containsKey(fieldName)) throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName);
        return (E) values.get(fieldName);
    }

    private Number number(String fieldName) {
        Object v = get(fieldName);
        if (v == null) throw new IllegalStateException("Field '" + fieldName + "' is null");
        return (Number) v;
    }

    public boolean isNull(String fieldName) { return get(fieldName) == null; }
    public String getString(String fieldName) { return get(fieldName); }
    public int getInt(String fieldName) { return number(fieldName).intValue(); }
    public long getLong(String fieldName) { return number(fieldName).longValue(); }
    public short getShort(String fieldName) { return number(fieldName).shortValue(); }
    public float getFloat(String fieldName) { return number(fieldName).floatValue(); }
    public double getDouble(String fieldName) { return number(fieldName).doubleValue(); }
    public Date getDate(String fieldName) { return get(fieldName); }

    public boolean getBoolean(String fieldName) {
        Boolean v = get(fieldName);
        if (v == null) throw new IllegalStateException("Field '" + fieldName + "' is null");
        return v;
    }

    public DynamicRealmObject getObject(String fieldName) {
        return wrap(get(fieldName));
    }

    /** The elements of a list of objects, each as a DynamicRealmObject. */
    public RealmList<DynamicRealmObject> getList(String fieldName) {
        // Returns a new list of wrappers. Unlike Realm's live list, adding or removing elements
        // here does not change the stored list.
        RealmList<DynamicRealmObject> out = new RealmList<>();
        List<?> list = get(fieldName);
        if (list != null) for (Object e : list) out.add(wrap(e));
        return out;
    }

    private DynamicRealmObject wrap(Object o) {
        if (o == null || o instanceof DynamicRealmObject) return (DynamicRealmObject) o;
        return new DynamicRealmObject(store, o);
    }

    public void set(String fieldName, Object value) {
        if (store != null) store.checkWrite();
        if (value instanceof DynamicRealmObject && ((DynamicRealmObject) value).target != null) {
            value = ((DynamicRealmObject) value).target;
        }
        Field f = field(fieldName);
        if (f != null) RealmStore.set(target, f, value); else values.put(fieldName, value);
    }

    public void setString(String fieldName, String value) { set(fieldName, value); }
    public void setInt(String fieldName, int value) { set(fieldName, value); }
    public void setLong(String fieldName, long value) { set(fieldName, value); }
    public void setShort(String fieldName, short value) { set(fieldName, value); }
    public void setFloat(String fieldName, float value) { set(fieldName, value); }
    public void setDouble(String fieldName, double value) { set(fieldName, value); }
    public void setBoolean(String fieldName, boolean value) { set(fieldName, value); }
    public void setDate(String fieldName, Date value) { set(fieldName, value); }
    public void setNull(String fieldName) { set(fieldName, null); }

    @Override
    public String toString() {
        return "DynamicRealmObject(" + (target != null ? target : values) + ")";
    }
}
