package com.aspose.eps.xmp;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.NotImplementedException;
import com.aspose.page.internal.runtime.SystemArray;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * XMP metadata collection.
 */
public final class XmpMetadata implements Map<String, XmpValue> {
    /**
     * Returned by getSyncRoot for callers to lock on; no method in this class synchronizes on it
     * itself.
     */
    private Object lock = new Object();

    /**
     * Every map operation delegates to this collection; each constructor sets it.
     */
    private XmpDataCollection dataCollection = null;

    private static final String XMP_PREFIX = "xmp";
    private static final String XMP_NAMESPACE_URI = "http://ns.adobe.com/xap/1.0/";

    // /
    // / Initializes a new instance of the class.
    // /
    XmpMetadata() {
        this.dataCollection = new XmpDataCollection();
    }

    // /
    // / Initializes a new instance of the class.
    // /
    // / The XMP source stream.
    XmpMetadata(BaseStream xmpStream) {
        this.dataCollection = new XmpDataCollection(xmpStream);
    }

    // /
    // / Initializes a new instance of the class.
    // /
    // / The XMP data collection.
    XmpMetadata(XmpDataCollection data) {
        // Stored by reference, so changes made through this instance are seen by any other holder
        // of data.
        this.dataCollection = data;
    }

    // /
    // / Gets raw XMP data collection.
    // /
    XmpDataCollection getDataCollection() {
        return dataCollection;
    }

    // /
    // / Registers namespace and assigns prefix.
    // /
    // / The prefix.
    // / The namespace URI.
    public void registerNamespaceURI(String prefix, String namespaceURI) {
        // Registers only when the prefix has no namespace yet; an already bound prefix keeps its
        // URI and the call does nothing.
        if (dataCollection.getNamespaceURIByPrefix(prefix) == null) {
            dataCollection.registerNamespaceURI(prefix, namespaceURI);
        }
    }

    // /
    // / Registers the namespace if no namespace is registered for the desired prefix.
    // /
    private void registerNamespaceIfAbsent(String desiredPrefix, String namespaceUri, String explicitPrefix) {
        if (dataCollection.getNamespaceURIByPrefix(desiredPrefix) == null) {
            dataCollection.registerNamespaceURI(desiredPrefix, namespaceUri, explicitPrefix);
        }
    }

    // /
    // / Gets namespace URI by prefix.
    // /
    // / The prefix.
    public String getNamespaceURIByPrefix(String prefix) {
        return dataCollection.getNamespaceURIByPrefix(prefix);
    }

    // /
    // / Gets prefix by namespace URI.
    // /
    // / The namespace URI.
    public String getPrefixByNamespaceURI(String namespaceURI) {
        return dataCollection.getPrefixByNamespaceURI(namespaceURI);
    }

    // /
    // / Clears metadata collection.
    // /
    @Override
    public void clear() {
        dataCollection.clear();
    }

    // /
    // / Returns the value indicating if the collection is empty or not.
    // /
    @Override
    public boolean isEmpty() {
        return dataCollection.isEmpty();
    }

    // /
    // / Adds or changes an item in XMP metadata collection.
    // /
    @Override
    public XmpValue put(String key, XmpValue value) {
        return dataCollection.put(key, value);
    }

    // /
    // / Not implemented; always throws.
    // /
    @Override
    public void putAll(Map<? extends String, ? extends XmpValue> m) {
        // Entries have to be added one at a time with put.
        throw new NotImplementedException();
    }

    // /
    // / Determines if XMP metadata contains a value for particular key.
    // /
    @Override
    public boolean containsKey(Object key) {
        return dataCollection.containsKey(key);
    }

    // /
    // / Determines if XMP metadata contains particular value.
    // /
    @Override
    public boolean containsValue(Object value) {
        return dataCollection.containsValue(value);
    }

    // /
    // / Gets collection of key/value pair entries.
    // /
    @Override
    public Set<Map.Entry<String, XmpValue>> entrySet() {
        return dataCollection.entrySet();
    }

    // /
    // / Gets collection of keys.
    // /
    @Override
    public Set<String> keySet() {
        return dataCollection.keySet();
    }

    // /
    // / Removes XMP metadata key/value pair by key.
    // /
    @Override
    public XmpValue remove(Object key) {
        return dataCollection.remove(key);
    }

    // /
    // / Gets collection of values.
    // /
    @Override
    public Collection<XmpValue> values() {
        return dataCollection.values();
    }

    // /
    // / Gets XMP metadata value by key.
    // /
    @Override
    public XmpValue get(Object key) {
        return dataCollection.get(key);
    }

    // /
    // / Copy all dictionary entries to array.
    // /
    // / The destination array.
    // / The start index.
    public void copyToArray(Map.Entry<String, XmpValue>[] array, int index) {
        dataCollection.copyToArray(array, index);
    }

    // /
    // / Gets a value indicating the number of elements contained in the XMP
    // metadata collection.
    // /
    @Override
    public int size() {
        return dataCollection.size();
    }

    // /
    // / The object that can be used to syncronize access to data collection.
    // /
    public Object getSyncRoot() {
        return lock;
    }

    // /
    // / Checks whether the XMP metadata collection contains the field.
    // /
    // / The field key.
    public boolean containsKey(String key) {
        
        // A String argument selects this overload at compile time instead of containsKey(Object).
        return dataCollection.containsKey(key);
    }

    // /
    // / Tries to get a field value in XMP metadata collection.
    // /
    // / The field key.
    // / The XMP field found.
    // / True if field has been found, false otherwise.
    public boolean tryGetValue(String key, Object[] value) {
        // The found value is reported through the value array, not the return value.
        return dataCollection.tryGetValue(key, value);
    }

    // /
    // / Adds the key/value pair.
    // /
    // / The item.
    public void addItem(Map.Entry<String, XmpValue> item) {
        // A fresh entry is stored, so a later setValue on item does not reach the collection; the
        // XmpValue itself is shared.
        dataCollection.add(new AbstractMap.SimpleEntry(item.getKey(), item.getValue()));
    }

    // /
    // / Inserts new value at the end of the array in XMP metadata. If such value is not an array, it will be replaced by the one given.
    // /
    // / The key.
    // / The value.
    // / No field with such key found.
    public void addArrayItem(String arrayKey, XmpValue value) {
        XmpValue array = dataCollection.get(arrayKey);
        // A missing key is an error, not an implicit create.
        if (array == null) {
            // No field with key {array} is found in XMP metata.
            throw new RuntimeException("No field with key "+ arrayKey + "is found in XMP metata.");
        }
        // A non-array field is replaced wholesale by value; it is not wrapped into an array.
        if (!array.isArray()) {
            dataCollection.put(arrayKey, value);
            return;
        }
        // update array
        XmpValue[] values = array.toArray();
        // Passing the current length as the index appends at the end.
        insertArrayItem(values, arrayKey, values.length, value);
    }

    // /
    // / Inserts new value in the array in XMP metadata at the specified location. If such value is not an array, it will be replaced by the one given.
    // /
    // / The key.
    // / The index.
    // / The value.
    // / No field with such key found.
    public void addArrayItem(String arrayKey, int index, XmpValue value) {
        XmpValue array = dataCollection.get(arrayKey);
        if (array == null) {
            // No field with key {array} is found in XMP metata.
            throw new RuntimeException("No field with key "+ arrayKey + "is found in XMP metata.");
        }
        // As in the appending overload, a non-array field is overwritten, not converted.
        if (!array.isArray()) {
            dataCollection.put(arrayKey, value);
            return;
        }
        // insertArrayItem clamps index, so negative values insert first and values past the end
        // append.
        insertArrayItem(array.toArray(), arrayKey, index, value);
    }

    // /
    // / Sets the value of the field with desirable key. If such value is not an array, it will be replaced by the one given.
    // /
    // / The key.
    // / The index.
    // / The value.
    // / No field with such key found.
    public void setArrayItem(String arrayKey, int index, XmpValue value) {
        XmpValue array = dataCollection.get(arrayKey);
        if (array == null) {
            // No field with key {array} is found in XMP metata.
            throw new RuntimeException("No field with key "  + arrayKey + "is found in XMP metata.");
        }
        if (!array.isArray()) {
            dataCollection.put(arrayKey, value);
            return;
        }
        XmpValue[] values = array.toArray();
        // A negative index writes the first element.
        if (index < 0) {
            index = 0;
        }
        if (index >= values.length) {
            insertArrayItem(values, arrayKey, values.length, value);
            return;
        }
        values[index] = value;
        // values is the same array toArray returned, so the old XmpValue also sees the new
        // element; the key then gets a new array value.
        XmpValue newArray = new XmpValue(values);
        dataCollection.put(arrayKey, newArray);
    }

    /**
     * Builds a copy one element longer with item at the clamped index, e.g. [a, b, c] at 1 gives
     * [a, x, b, c], and [] at any index gives [x].
     */
    private void insertArrayItem(XmpValue[] values, String arrayKey, int index, XmpValue item) {
        XmpValue[] newValues = new XmpValue[values.length + 1];
        if (index < 0) {
            index = 0;
        }
        if (index > values.length) {
            index = values.length;
        }

        int counter = 0;
        for (int j = 0; j < index; j++) {
            newValues[j] = values[j];
        }
        newValues[index] = item;
        // When inserting just before the last element only that element moves, e.g. [a, b, c] at 2
        // gives [a, b, x, c].
        if (index + 1 == values.length) {
            newValues[index + 1] = values[values.length - 1];
        } else {
            // items after the insertion point move one position up
            for (int j = index + 1; j < newValues.length; j++) {
                newValues[j] = values[j - 1];
            }
        }
        XmpValue newArray = new XmpValue(newValues);
        dataCollection.put(arrayKey, newArray);
    }

    // /
    // / Add a new value of the field with desirable key (in case of named values).
    // /
    // / The structure key.
    // / The value key.
    // / The value.
    // / No field with such key found.
    public void addNamedValue(String structureKey, String valueKey, XmpValue value) {
        // The key must exist and hold a named-values collection, otherwise a RuntimeException is
        // thrown.
        XmpValue array = dataCollection.get(structureKey);
        if (array == null) {
            // No field with key {array} is found in XMP metata.
            throw new RuntimeException("No field with key " + structureKey + " is found in XMP metata.");
        }
        if (!array.isNamedValues()) {
            // Element with key {array} is not NamedValues.
            throw new RuntimeException("Element with key " + structureKey + " is not NamedValues.");
        }
        // These are copies in HashMap iteration order, so the order is not the order in which
        // values were added.
        Map.Entry<String, XmpValue>[] namedValues = array.getNamedEntries();

        Map.Entry<String, XmpValue>[] newarray = (Map.Entry[]) SystemArray.unwrap(
                SystemArray.createInstance(CastHelper.typeOf(Map.Entry.class), namedValues.length + 1));
        System.arraycopy(namedValues, 0, newarray, 0, namedValues.length);
        // The new entry is last, so when valueKey already exists its value wins once the array is
        // loaded back into a map.
        newarray[newarray.length - 1] = new AbstractMap.SimpleEntry(valueKey, value);

        dataCollection.put(structureKey, new XmpValue(newarray));
    }

    // /
    // / Sets the value of the field with desirable key (in case of named values). If no value with such key exists, it is added.
    // /
    // / The structure key.
    // / The value key.
    // / The value.
    // / No field with such key found.
    public void setNamedValue(String structureKey, String valueKey, XmpValue value) {
        XmpValue array = dataCollection.get(structureKey);
        if (array == null) {
            // No field with key {array} is found in XMP metata.
            throw new RuntimeException("No field with key " + structureKey + " is found in XMP metata.");
        }
        if (!array.isNamedValues()) {
            // Element with key {array} is not NamedValues.
            throw new RuntimeException("Element with key " + structureKey + " is not NamedValues.");
        }

        // Linear search; index ends equal to the length when valueKey is absent.
        Map.Entry<String, XmpValue>[] namedValues = array.getNamedEntries();
        int index = 0;
        for (Map.Entry<String, XmpValue> entry : namedValues) {
            if (entry.getKey().equals(valueKey)) {
                break;
            }
            index++;
        }
        if (index == namedValues.length) {
            addNamedValue(structureKey, valueKey, value);
            return;
        }
        if (namedValues[index].getKey().equals(valueKey)) {

            // namedValues is a copy, so the stored structure changes only when the rebuilt value
            // is put back.
            namedValues[index] = new AbstractMap.SimpleEntry(valueKey, value);
            XmpValue newarray = new XmpValue(namedValues);
            dataCollection.put(structureKey, newarray);
        } else {
            addNamedValue(structureKey, valueKey, value);
        }
    }

    // /
    // / Removes the value.
    // /
    // / The item.
    public XmpValue remove(Map.Entry<String, XmpValue> item) {
        // A Map.Entry argument selects this overload at compile time instead of remove(Object).
        return dataCollection.remove(item);
    }
}
