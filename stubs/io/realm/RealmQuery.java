// Small in-memory replacement for Realm written for this project (the native core does not run on the JVM).
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/**
 * Conditions over the fields of one model class, read by reflection (dotted paths follow links).
 * Conditions are joined with AND unless or() stands between them; AND binds tighter than OR, and
 * beginGroup/endGroup make parentheses. not() negates the next condition or group.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> base;
    private final Deque<Group> groups = new ArrayDeque<>();
    private boolean negateNext;
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();
    private final List<String> distinctFields = new ArrayList<>();
    private long limit = -1;

    /** OR of clauses, each clause an AND of conditions. */
    private static final class Group {
        final List<List<Predicate<Object>>> clauses = new ArrayList<>();
        final boolean negated;

        Group(boolean negated) {
            this.negated = negated;
            clauses.add(new ArrayList<>());
        }

        Predicate<Object> toPredicate() {
            List<List<Predicate<Object>>> cs = new ArrayList<>(clauses);
            Predicate<Object> p = o -> {
                for (List<Predicate<Object>> clause : cs) {
                    boolean all = true;
                    for (Predicate<Object> c : clause) {
                        if (!c.test(o)) {
                            all = false;
                            break;
                        }
                    }
                    if (all) return true;
                }
                return false;
            };
            return negated ? p.negate() : p;
        }
    }

    RealmQuery(Realm realm, Class<E> clazz) {
        this(realm, clazz, null);
    }

    RealmQuery(Realm realm, Class<E> clazz, List<E> base) {
        this.realm = realm;
        this.clazz = clazz;
        this.base = base;
        groups.push(new Group(false));
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    Class<E> getClazz() {
        return clazz;
    }

    // ---------------------------------------------------------------- building

    private RealmQuery<E> add(String field, Predicate<Object> valueTest) {
        if (base == null && !field.contains(".")) RealmStore.requireField(clazz, field);
        Predicate<Object> p = o -> valueTest.test(RealmStore.getPath(o, field));
        if (negateNext) {
            p = p.negate();
            negateNext = false;
        }
        List<List<Predicate<Object>>> clauses = groups.peek().clauses;
        clauses.get(clauses.size() - 1).add(p);
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group(negateNext));
        negateNext = false;
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) throw new IllegalStateException("endGroup() without a matching beginGroup()");
        Predicate<Object> p = groups.pop().toPredicate();
        List<List<Predicate<Object>>> clauses = groups.peek().clauses;
        clauses.get(clauses.size() - 1).add(p);
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().clauses.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = !negateNext;
        return this;
    }

    // equalTo / notEqualTo

    public RealmQuery<E> equalTo(String fieldName, String value) { return equalTo(fieldName, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) { return add(fieldName, v -> same(v, value, casing)); }
    public RealmQuery<E> equalTo(String fieldName, Byte value) { return add(fieldName, v -> same(v, value, Case.SENSITIVE)); }
    public RealmQuery<E> equalTo(String fieldName, Short value) { return add(fieldName, v -> same(v, value, Case.SENSITIVE)); }
    public RealmQuery<E> equalTo(String fieldName, Integer value) { return add(fieldName, v -> same(v, value, Case.SENSITIVE)); }
    public RealmQuery<E> equalTo(String fieldName, Long value) { return add(fieldName, v -> same(v, value, Case.SENSITIVE)); }
    public RealmQuery<E> equalTo(String fieldName, Double value) { return add(fieldName, v -> same(v, value, Case.SENSITIVE)); }
    public RealmQuery<E> equalTo(String fieldName, Float value) { return add(fieldName, v -> same(v, value, Case.SENSITIVE)); }
    public RealmQuery<E> equalTo(String fieldName, Boolean value) { return add(fieldName, v -> same(v, value, Case.SENSITIVE)); }
    public RealmQuery<E> equalTo(String fieldName, Date value) { return add(fieldName, v -> same(v, value, Case.SENSITIVE)); }

    public RealmQuery<E> notEqualTo(String fieldName, String value) { return notEqualTo(fieldName, value, Case.SENSITIVE); }
    public RealmQuery<E> notEqualTo(String fieldName, String value, Case casing) { return add(fieldName, v -> !same(v, value, casing)); }
    public RealmQuery<E> notEqualTo(String fieldName, Integer value) { return add(fieldName, v -> !same(v, value, Case.SENSITIVE)); }
    public RealmQuery<E> notEqualTo(String fieldName, Long value) { return add(fieldName, v -> !same(v, value, Case.SENSITIVE)); }
    public RealmQuery<E> notEqualTo(String fieldName, Double value) { return add(fieldName, v -> !same(v, value, Case.SENSITIVE)); }
    public RealmQuery<E> notEqualTo(String fieldName, Float value) { return add(fieldName, v -> !same(v, value, Case.SENSITIVE)); }
    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) { return add(fieldName, v -> !same(v, value, Case.SENSITIVE)); }
    public RealmQuery<E> notEqualTo(String fieldName, Date value) { return add(fieldName, v -> !same(v, value, Case.SENSITIVE)); }

    // in

    public RealmQuery<E> in(String fieldName, String[] values) { return in(fieldName, values, Case.SENSITIVE); }
    public RealmQuery<E> in(String fieldName, String[] values, Case casing) { return inValues(fieldName, values, casing); }
    public RealmQuery<E> in(String fieldName, Integer[] values) { return inValues(fieldName, values, Case.SENSITIVE); }
    public RealmQuery<E> in(String fieldName, Long[] values) { return inValues(fieldName, values, Case.SENSITIVE); }
    public RealmQuery<E> in(String fieldName, Boolean[] values) { return inValues(fieldName, values, Case.SENSITIVE); }

    private RealmQuery<E> inValues(String fieldName, Object[] values, Case casing) {
        // As Realm since 5.1: no values match nothing.
        List<Object> list = values == null ? Arrays.asList() : Arrays.asList(values.clone());
        return add(fieldName, v -> {
            for (Object x : list) if (same(v, x, casing)) return true;
            return false;
        });
    }

    // ordering comparisons

    public RealmQuery<E> greaterThan(String fieldName, int value) { return cmp(fieldName, value, c -> c > 0); }
    public RealmQuery<E> greaterThan(String fieldName, long value) { return cmp(fieldName, value, c -> c > 0); }
    public RealmQuery<E> greaterThan(String fieldName, double value) { return cmp(fieldName, value, c -> c > 0); }
    public RealmQuery<E> greaterThan(String fieldName, float value) { return cmp(fieldName, value, c -> c > 0); }
    public RealmQuery<E> greaterThan(String fieldName, Date value) { return cmp(fieldName, value, c -> c > 0); }
    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) { return cmp(fieldName, value, c -> c >= 0); }
    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) { return cmp(fieldName, value, c -> c >= 0); }
    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, double value) { return cmp(fieldName, value, c -> c >= 0); }
    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, float value) { return cmp(fieldName, value, c -> c >= 0); }
    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) { return cmp(fieldName, value, c -> c >= 0); }
    public RealmQuery<E> lessThan(String fieldName, int value) { return cmp(fieldName, value, c -> c < 0); }
    public RealmQuery<E> lessThan(String fieldName, long value) { return cmp(fieldName, value, c -> c < 0); }
    public RealmQuery<E> lessThan(String fieldName, double value) { return cmp(fieldName, value, c -> c < 0); }
    public RealmQuery<E> lessThan(String fieldName, float value) { return cmp(fieldName, value, c -> c < 0); }
    public RealmQuery<E> lessThan(String fieldName, Date value) { return cmp(fieldName, value, c -> c < 0); }
    public RealmQuery<E> lessThanOrEqualTo(String fieldName, int value) { return cmp(fieldName, value, c -> c <= 0); }
    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) { return cmp(fieldName, value, c -> c <= 0); }
    public RealmQuery<E> lessThanOrEqualTo(String fieldName, double value) { return cmp(fieldName, value, c -> c <= 0); }
    public RealmQuery<E> lessThanOrEqualTo(String fieldName, float value) { return cmp(fieldName, value, c -> c <= 0); }
    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) { return cmp(fieldName, value, c -> c <= 0); }

    /** Inclusive at both ends. */
    public RealmQuery<E> between(String fieldName, int from, int to) { return range(fieldName, from, to); }
    public RealmQuery<E> between(String fieldName, long from, long to) { return range(fieldName, from, to); }
    public RealmQuery<E> between(String fieldName, double from, double to) { return range(fieldName, from, to); }
    public RealmQuery<E> between(String fieldName, float from, float to) { return range(fieldName, from, to); }
    public RealmQuery<E> between(String fieldName, Date from, Date to) { return range(fieldName, from, to); }

    private interface IntTest {
        boolean test(int comparison);
    }

    private RealmQuery<E> cmp(String fieldName, Object value, IntTest test) {
        return add(fieldName, v -> v != null && test.test(compare(v, value)));
    }

    private RealmQuery<E> range(String fieldName, Object from, Object to) {
        return add(fieldName, v -> v != null && compare(v, from) >= 0 && compare(v, to) <= 0);
    }

    // strings

    public RealmQuery<E> contains(String fieldName, String value) { return contains(fieldName, value, Case.SENSITIVE); }
    public RealmQuery<E> contains(String fieldName, String value, Case casing) { return text(fieldName, value, casing, String::contains); }
    public RealmQuery<E> beginsWith(String fieldName, String value) { return beginsWith(fieldName, value, Case.SENSITIVE); }
    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) { return text(fieldName, value, casing, String::startsWith); }
    public RealmQuery<E> endsWith(String fieldName, String value) { return endsWith(fieldName, value, Case.SENSITIVE); }
    public RealmQuery<E> endsWith(String fieldName, String value, Case casing) { return text(fieldName, value, casing, String::endsWith); }
    public RealmQuery<E> like(String fieldName, String value) { return like(fieldName, value, Case.SENSITIVE); }

    /** '*' matches any run of characters and '?' one character. */
    public RealmQuery<E> like(String fieldName, String value, Case casing) {
        StringBuilder regex = new StringBuilder();
        for (char ch : value.toCharArray()) {
            if (ch == '*') regex.append(".*");
            else if (ch == '?') regex.append('.');
            else regex.append(Pattern.quote(String.valueOf(ch)));
        }
        Pattern pattern = Pattern.compile(regex.toString(),
                casing == Case.INSENSITIVE ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL : Pattern.DOTALL);
        return add(fieldName, v -> v instanceof String && pattern.matcher((String) v).matches());
    }

    private interface TextTest {
        boolean test(String value, String argument);
    }

    private RealmQuery<E> text(String fieldName, String value, Case casing, TextTest test) {
        if (value == null) throw new IllegalArgumentException("Non-null value required for string conditions");
        boolean insensitive = casing == Case.INSENSITIVE;
        // Case folding here uses toLowerCase with the default locale, so it also folds letters
        // outside Latin-1, unlike Realm, whose case-insensitive conditions only fold Latin-1
        // characters.
        String arg = insensitive ? value.toLowerCase() : value;
        return add(fieldName, v -> v instanceof String && test.test(insensitive ? ((String) v).toLowerCase() : (String) v, arg));
    }

    // null and empty

    public RealmQuery<E> isNull(String fieldName) { return add(fieldName, v -> v == null); }
    public RealmQuery<E> isNotNull(String fieldName) { return add(fieldName, v -> v != null); }
    public RealmQuery<E> isEmpty(String fieldName) { return add(fieldName, RealmQuery::empty); }
    public RealmQuery<E> isNotEmpty(String fieldName) { return add(fieldName, v -> v != null && !empty(v)); }

    private static boolean empty(Object v) {
        return (v instanceof String && ((String) v).isEmpty()) || (v instanceof Collection && ((Collection<?>) v).isEmpty());
    }

    // ---------------------------------------------------------------- sort, distinct, limit

    public RealmQuery<E> sort(String fieldName) { return sort(fieldName, Sort.ASCENDING); }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) { return sort(new String[]{fieldName}, new Sort[]{sortOrder}); }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    /** A later sort() call comes after the earlier ones in priority, as in Realm. */
    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        for (String f : fieldNames) if (!f.contains(".")) RealmStore.requireField(clazz, f);
        sortFields.addAll(Arrays.asList(fieldNames));
        this.sortOrders.addAll(Arrays.asList(sortOrders));
        return this;
    }

    public RealmQuery<E> distinct(String fieldName, String... remainingFieldNames) {
        // The field names are stored without checking that they exist on the class, unlike Realm,
        // which throws IllegalArgumentException when distinct names an unknown field.
        distinctFields.add(fieldName);
        distinctFields.addAll(Arrays.asList(remainingFieldNames));
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        this.limit = limit;
        return this;
    }

    // ---------------------------------------------------------------- running

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        realm.checkIfValid();
        if (groups.size() != 1) throw new IllegalStateException("A group was begun but not ended.");
        Predicate<Object> filter = groups.peek().toPredicate();
        List<E> rows = base != null ? new ArrayList<>(base) : (List<E>) realm.store.rows(clazz);
        List<E> out = new ArrayList<>();
        for (E row : rows) {
            if ((base == null || realm.store.isMember(row)) && filter.test(row)) out.add(row);
        }
        if (!distinctFields.isEmpty()) {
            Set<List<Object>> seen = new HashSet<>();
            List<E> unique = new ArrayList<>();
            for (E row : out) {
                List<Object> key = new ArrayList<>();
                for (String f : distinctFields) key.add(normalized(RealmStore.getPath(row, f)));
                if (seen.add(key)) unique.add(row);
            }
            out = unique;
        }
        if (!sortFields.isEmpty()) out.sort(comparator(sortFields, sortOrders));
        if (limit > 0 && out.size() > limit) out = new ArrayList<>(out.subList(0, (int) limit));
        return out;
    }

    static <T> Comparator<T> comparator(List<String> fields, List<Sort> orders) {
        return (a, b) -> {
            for (int i = 0; i < fields.size(); i++) {
                int c = compare(RealmStore.getPath(a, fields.get(i)), RealmStore.getPath(b, fields.get(i)));
                if (c != 0) return orders.get(i) == Sort.DESCENDING ? -c : c;
            }
            return 0;
        };
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, this, evaluate(), false);
    }

    /** Runs at once; the results are already loaded. A listener added to them gets one initial call. */
    public RealmResults<E> findAllAsync() {
        return new RealmResults<>(realm, clazz, this, evaluate(), true);
    }

    public E findFirst() {
        List<E> all = evaluate();
        return all.isEmpty() ? null : all.get(0);
    }

    public E findFirstAsync() {
        // This runs the query at once and gives null when nothing matches, unlike Realm, whose
        // findFirstAsync returns an unloaded placeholder object right away and never returns null.
        return findFirst();
    }

    public long count() {
        return evaluate().size();
    }

    public Number max(String fieldName) {
        Object best = null;
        for (E row : evaluate()) {
            Object v = RealmStore.getPath(row, fieldName);
            if (v != null && (best == null || compare(v, best) > 0)) best = v;
        }
        return numberResult(best);
    }

    public Number min(String fieldName) {
        Object best = null;
        for (E row : evaluate()) {
            Object v = RealmStore.getPath(row, fieldName);
            if (v != null && (best == null || compare(v, best) < 0)) best = v;
        }
        return numberResult(best);
    }

    /** Long for integer fields, Double otherwise. */
    public Number sum(String fieldName) {
        long longSum = 0;
        double doubleSum = 0;
        boolean integral = isIntegral(RealmStore.requireField(clazz, fieldName).getType());
        for (E row : evaluate()) {
            Object v = RealmStore.getPath(row, fieldName);
            if (v instanceof Number) {
                longSum += ((Number) v).longValue();
                doubleSum += ((Number) v).doubleValue();
            }
        }
        return integral ? (Number) longSum : (Number) doubleSum;
    }

    public double average(String fieldName) {
        double total = 0;
        int n = 0;
        for (E row : evaluate()) {
            Object v = RealmStore.getPath(row, fieldName);
            if (v instanceof Number) {
                total += ((Number) v).doubleValue();
                n++;
            }
        }
        return n == 0 ? 0 : total / n;
    }

    // ---------------------------------------------------------------- value helpers

    private static Number numberResult(Object v) {
        if (v == null) return null;
        if (v instanceof Float || v instanceof Double) return ((Number) v).doubleValue();
        if (v instanceof Number) return ((Number) v).longValue();
        throw new IllegalArgumentException("Field is not a number: " + v);
    }

    private static boolean isIntegral(Object v) {
        return v instanceof Byte || v instanceof Short || v instanceof Integer || v instanceof Long;
    }

    private static boolean isIntegral(Class<?> t) {
        return t == int.class || t == long.class || t == short.class || t == byte.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class;
    }

    private static Object normalized(Object v) {
        if (isIntegral(v)) return ((Number) v).longValue();
        if (v instanceof Number) return ((Number) v).doubleValue();
        return v;
    }

    static boolean same(Object stored, Object value, Case casing) {
        if (stored == null || value == null) return stored == value;
        if (stored instanceof Number && value instanceof Number) return compare(stored, value) == 0;
        if (stored instanceof String && value instanceof String && casing == Case.INSENSITIVE) {
            return ((String) stored).equalsIgnoreCase((String) value);
        }
        return stored.equals(value);
    }

    /** Nulls first; numbers by value whatever their boxed type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        if (isIntegral(a) && isIntegral(b)) return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Comparable && a.getClass() == b.getClass()) return ((Comparable) a).compareTo(b);
        throw new IllegalArgumentException("Cannot compare " + a + " with " + b);
    }
}
