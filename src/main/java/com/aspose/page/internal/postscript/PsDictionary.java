package com.aspose.page.internal.postscript;

import com.aspose.page.internal.collections.OrderedMap;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PostScript dictionary: a table of key-value pairs. String keys are stored as names, so a
 * dictionary looked up with a string, a PsString or a PsName finds the same entry.
 */
public class PsDictionary extends PsAccessObject implements DeepCopyable, Serializable {

    /** Access levels: none, execute-only, read-only; above read-only is unlimited. */
    public static final int ACCESS_NONE = LEVEL_NONE, ACCESS_EXECUTE = LEVEL_LOW, ACCESS_READ = LEVEL_MEDIUM;

    protected OrderedMap<PsObject, PsObject> entries;
    protected boolean ordered;
    protected boolean global;
    private PsObject owner;
    private int capacity;

    public PsDictionary() {
        this(false);
    }

    /**
     * Creates an empty dictionary in global or local VM.
     */
    public PsDictionary(boolean global) {
        this(0, global);
    }

    public PsDictionary(int capacity, boolean global) {
        super("dictionary", true);
        this.entries = new OrderedMap<PsObject, PsObject>();
        this.capacity = capacity;
        this.global = global;
    }

    public PsDictionary(String name, boolean ordered) {
        this(name, new OrderedMap<PsObject, PsObject>(), ordered);
    }

    public PsDictionary(String name, OrderedMap<PsObject, PsObject> items, boolean ordered) {
        super(name, true);
        this.entries = items;
        this.ordered = ordered;
    }

    /**
     * Creates a dictionary holding the entries of a map.
     */
    public PsDictionary(Map<PsObject, PsObject> items, boolean global) {
        this(items.size(), global);
        for (Map.Entry<PsObject, PsObject> e : items.entrySet()) {
            put(e.getKey(), e.getValue());
        }
    }

    /** Converts a key to the form it is stored under. */
    protected static PsObject toKey(Object key) {
        if (key instanceof String) {
            return new PsName((String) key, true);
        }
        if (key instanceof PsString) {
            return new PsName(((PsString) key).getText(), true);
        }
        return (PsObject) key;
    }

    public PsObject get(Object key) {
        return entries.get(toKey(key));
    }

    /** Same as get: the value under key, or null when there is none. */
    public PsObject lookup(Object key) {
        return get(key);
    }

    public boolean containsKey(Object key) {
        return entries.containsKey(toKey(key));
    }

    /** Same as containsKey. */
    public boolean known(Object key) {
        return containsKey(key);
    }

    public PsObject put(Object key, PsObject value) {
        return entries.put(toKey(key), value);
    }

    public PsObject put(Object key, int value) {
        return put(key, new PsInteger(value));
    }

    public PsObject put(Object key, double value) {
        return put(key, new PsReal(value));
    }

    public PsObject put(Object key, boolean value) {
        return put(key, new PsBoolean(value));
    }

    /** Stores a text value as a literal name. */
    public PsObject put(Object key, String value) {
        return put(key, new PsName(value, true));
    }

    public PsObject remove(Object key) {
        return entries.remove(toKey(key));
    }

    public void clear() {
        entries.clear();
    }

    public void putEntry(Object key, PsObject value) {
        put(key, value);
    }

    /** Same as put. */
    public void set(PsObject key, PsObject value) {
        put(key, value);
    }

    public PsObject getValue(PsObject key) {
        return get(key);
    }

    /** The value stored under the integer code. */
    public PsObject getByCode(int code) {
        return get(new PsInteger(code));
    }

    public PsDictionary getSubDictionary(String key) {
        return getDictionary(key);
    }

    /** The FontType entry, 0 when missing. */
    public int getFontType() {
        return getInt("FontType");
    }

    /** The keys, for enumerating the dictionary. */
    public PsObject[] getElements() {
        return keys();
    }

    /** The entries keyed by the text of their keys. */
    public java.util.HashMap<String, Object> getEntries() {
        java.util.HashMap<String, Object> map = new java.util.HashMap<String, Object>();
        for (PsObject key : entries.keySet()) {
            map.put(key.stringValue(), entries.get(key));
        }
        return map;
    }

    /** Records the object the dictionary belongs to (a font). */
    public void bind(PsObject owner) {
        this.owner = owner;
    }

    public PsArray getArray(Object key) {
        return (PsArray) get(key);
    }

    public PsDictionary getDictionary(Object key) {
        return (PsDictionary) get(key);
    }

    public PsDictionary getDict(Object key) {
        return getDictionary(key);
    }

    /** The value under key as an int; 0 when it is missing. */
    public int getInt(Object key) {
        PsObject value = get(key);
        return value == null ? 0 : ((PsNumber) value).intValue();
    }

    public double getDouble(Object key) {
        PsObject value = get(key);
        return value == null ? 0 : ((PsNumber) value).doubleValue();
    }

    /** The text of the name or string under key, or null. */
    public String getString(Object key) {
        PsObject value = get(key);
        return value == null ? null : value.stringValue();
    }

    public String getNameValue(Object key) {
        return getString(key);
    }

    /** The keys in their order of insertion (or hash order). */
    public PsObject[] keys() {
        return entries.keySet().toArray(new PsObject[entries.size()]);
    }

    public PsObject[] getKeys() {
        return keys();
    }

    public Map<PsObject, PsObject> getMap() {
        return entries;
    }

    public int size() {
        return entries.size();
    }

    public int length() {
        return size();
    }

    /** The capacity: at least the number of entries. */
    public int maxLength() {
        return Math.max(capacity, size());
    }

    public boolean isGlobal() {
        return global;
    }

    /** The VM the dictionary lives in, to create related objects in the same one. */
    public boolean getContext() {
        return global;
    }

    public int getAccess() {
        return level;
    }

    /** Lowers the access: 0 none, 1 execute-only, 2 read-only. */
    public void setAccess(int access) {
        setLevel(access);
    }

    /** Copies every entry of another dictionary into this one. */
    public void copyFrom(PsDictionary source) {
        for (PsObject key : source.keys()) {
            put(key, source.get(key));
        }
    }

    /** A new map with the same keys and values. */
    protected OrderedMap<PsObject, PsObject> copyEntries() {
        OrderedMap<PsObject, PsObject> items = new OrderedMap<PsObject, PsObject>();
        for (PsObject key : entries.keySet()) {
            items.put(key, entries.get(key));
        }
        return items;
    }

    /** A dictionary with the same entries: the values are shared, not copied. */
    public PsObject copy() {
        PsDictionary copy = new PsDictionary(name, copyEntries(), ordered);
        copy.level = level;
        copy.global = global;
        copy.capacity = capacity;
        copy.literal = literal;
        return copy;
    }

    public DeepCopyable copyRecursive(boolean ordered) {
        return copyDeep(ordered, true);
    }

    public DeepCopyable copyDeep(boolean ordered, boolean saveEmpty) {
        return copyInto(new OrderedMap<Integer, Map<Integer, List<PsObject>>>(), new HashMap<Integer, PsObject>(),
                saveEmpty, true);
    }

    /** Copies the dictionary and, recursively, the dictionaries it holds; other values are cloned. */
    public DeepCopyable copyInto(OrderedMap<Integer, Map<Integer, List<PsObject>>> parents, Map<Integer, PsObject> copies,
            boolean saveEmpty, boolean setReferences) {
        PsObject existing = copies.get(hashCode());
        if (existing instanceof PsDictionary) {
            return (PsDictionary) existing;
        }
        OrderedMap<PsObject, PsObject> items = new OrderedMap<PsObject, PsObject>();
        PsDictionary copy = new PsDictionary(name, items, ordered);
        copy.level = level;
        copy.global = global;
        copies.put(hashCode(), copy);
        for (PsObject key : entries.keySet()) {
            PsObject value = entries.get(key);
            if (value instanceof DeepCopyable && value != this) {
                value = (PsObject) ((DeepCopyable) value).copyInto(parents, copies, saveEmpty, false);
            } else if (value != null) {
                value = (PsObject) value.clone();
            }
            items.put(key, value);
        }
        return copy;
    }

    @Override
    public String getTypeName() {
        return "dicttype";
    }

    @Override
    public PsDictionary asDict() {
        return this;
    }

    @Override
    public boolean isDict() {
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    /** Dictionaries are shared: the clone is the same object. */
    @Override
    public Object clone() {
        return this;
    }

    @Override
    public String toString() {
        return "-dict-";
    }
}
