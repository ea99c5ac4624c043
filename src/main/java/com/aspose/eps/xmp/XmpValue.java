package com.aspose.eps.xmp;

import com.aspose.page.internal.globalization.Locale2;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.DateFormatter;
import com.aspose.page.internal.runtime.DecimalFormatter;
import com.aspose.page.internal.runtime.Int32Utils;
import com.aspose.page.internal.runtime.NumberStyles;
import com.aspose.page.internal.runtime.ObjectFormatter;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.SystemArray;
import com.aspose.page.internal.xml.XmlNode;

import java.util.AbstractMap;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

// /
// / Represents a value in XMP metadata.
// /
public class XmpValue {
    /**
     * A value can carry several kinds at once, e.g. the text "42" is a string, an integer and a
     * double; the is* checks are not mutually exclusive.
     */
    private String stringValue;
    private int integerValue;
    private double doubleValue;
    /**
     * Never null, so date accessors can be called on any value.
     */
    private DateFormatter dateTimeHolder = new DateFormatter();
    private XmpField fieldValue;
    private Map.Entry<String, XmpValue> namedEntry;
    private XmpField[] structureValue;
    private XmpValue[] arrayValue;
    /**
     * Null means this is not a named-values collection; isNamedValues tests exactly that.
     */
    private Map<String, XmpValue> namedValues = null;
    private XmlNode rawValue;
    private boolean hasInteger = false;
    private boolean hasDouble = false;
    private boolean hasDateTime = false;
    private boolean hasNamedEntry = false;

    // /
    // / Initializes a new instance of the class that contains string value.
    // /
    // / The value.
    public XmpValue(String value) {
        this.stringValue = value;
        parseValue(value);
    }

    /**
     * Tries integer, double and date parsing independently; each success sets only its own flag,
     * e.g. "42" sets integer 42 and double 42.0.
     */
    private void parseValue(String stringValue) {
        // One-element arrays serve as out-parameters; the parsed result is read back from element
        // 0.
        int[] int1 = { integerValue };
        boolean isint = Int32Utils.tryParse(stringValue, int1);
        integerValue = int1[0];
        if (isint) {
            hasInteger = true;
        }

        double[] dbl1 = { doubleValue };
        boolean isDblVal = DecimalFormatter.tryParse(stringValue, 511, Locale2.getInvariant(), dbl1);
        doubleValue = dbl1[0];

        if (isDblVal) {
            hasDouble = true;
        }

        DateFormatter[] DF1 = { dateTimeHolder };
        boolean isDate = DateFormatter.tryParse(stringValue, Locale2.getInvariant(), 0, DF1);
        DF1[0].copyTo(dateTimeHolder);

        if (isDate) {
            hasDateTime = true;
        }
    }

    // /
    // / Initializes a new instance of the class.
    // /
    // / The value.
    public XmpValue(int value) {
        // Only the integer flag is set; isString stays false because stringValue is null.
        this.integerValue = value;
        this.hasInteger = true;
    }

    // /
    // / Initializes a new instance of the class.
    // /
    // / The value.
    public XmpValue(double value) {
        this.doubleValue = value;
        this.hasDouble = true;
    }

    // /
    // / Initializes a new instance of the class.
    // /
    // / The value.
    XmpValue(XmlNode value) {
        // A raw value sets no flag; only isRaw reports it.
        rawValue = value;
    }

    // /
    // / Initializes a new instance of the class.
    // /
    // / The value.
    public XmpValue(Date value) {
        this(DateFormatter.fromDate(value));
    }

    // /
    // / Initializes a new instance of the class.
    // /
    // / The value.
    XmpValue(DateFormatter dateTimeHolder) {
        dateTimeHolder.copyTo(this.dateTimeHolder);
        this.hasDateTime = true;
    }

    // /
    // / Initializes a new instance of the class.
    // /
    // / The array value.
    public XmpValue(XmpValue[] array) {
        // Stored by reference, and toArray returns this same array, so edits through either side
        // are shared.
        this.arrayValue = array;
    }

    // /
    // / Initializes a new instance of the class.
    // /
    // / The field value.
    XmpValue(XmpField fld) {
        fieldValue = fld;
    }

    // /
    // / Initializes a new instance of the class.
    // /
    // / The structure value.
    XmpValue(XmpField[] structure) {
        structureValue = structure;
    }

    // /
    // / Initializes a new instance of the class.
    // /
    // / The named value.
    XmpValue(Map.Entry<String, XmpValue> value) {
        namedEntry = value;
        this.hasNamedEntry = true;
    }

    // /
    // / Initializes a new instance of the class.
    // /
    // / The named value.
    XmpValue(Map.Entry<String, XmpValue>[] values) {
        // An empty array still gives a non-null map, so isNamedValues is true with no entries.
        fillNamedValues(values);
    }

    private void fillNamedValues(Map.Entry<String, XmpValue>[] values) {
        // Duplicate keys keep the last value, and insertion order is not preserved.
        namedValues = new java.util.HashMap<String, XmpValue>();
        for (Map.Entry<String, XmpValue> item : values) {
            namedValues.put(item.getKey(), item.getValue());
        }
    }

    // /
    // / To the XMP value.
    // /
    // / The value to convert.
    public XmpValue(Object value) {
        // Only Object-typed arguments reach this constructor; a String static type picks
        // XmpValue(String) instead.
        if (value instanceof String) {
            // Unlike XmpValue(String), the text is not parsed, so isInteger, isDouble and
            // isDateTime stay false.
            stringValue = (String) value;
        } else if (value instanceof Integer) {
            integerValue = (Integer) value;
            hasInteger = true;
        } else if (value instanceof Double) {
            doubleValue = (Double) value;
            hasDouble = true;
        } else if (value instanceof DateFormatter) {
            ((DateFormatter) value).copyTo(dateTimeHolder);
            hasDateTime = true;
        } else if (value instanceof XmpField) {
            fieldValue = (XmpField) value;
        } else if (value instanceof XmpField[]) {
            // XmpField[] and Map.Entry[] are tested before Object[] because both are Object[]
            // subtypes and would otherwise become plain arrays.
            structureValue = (XmpField[]) value;
        } else if (value instanceof Map.Entry) {
            namedEntry = (Map.Entry) value;
            hasNamedEntry = true;
        } else if (value instanceof Map.Entry[]) {
            fillNamedValues((Map.Entry[]) value);
        } else if (value instanceof int[]) {
            // int[] is not an Object[], so primitive arrays need their own branch.
            setIntegerArray((int[]) value);
        } else if (value instanceof Integer[]) {
            setObjectArray((Integer[]) value);
        } else if (value instanceof String[]) {
            setObjectArray((String[]) value);
        } else if (value instanceof Object[]) {
            setObjectArray((Object[]) value);
        } else if (value instanceof SystemArray) {
            // Each element goes through this constructor again, so nested arrays become nested
            // array values.
            SystemArray array = (SystemArray) value;
            arrayValue = new XmpValue[array.getLength()];

            for (int i = 0; i < array.getLength(); i++) {
                arrayValue[i] = new XmpValue(array.getByIndex(i));
            }
        } else {
            // Any type not listed above is rejected.
            throw new ArgumentException("Invalid XMP value type");
        }
    }

    private void setIntegerArray(int[] array) {
        arrayValue = new XmpValue[array.length];
        for (int i = 0; i < array.length; i++) {
            // Boxing selects the Object constructor, since subtyping beats unboxing in overload
            // resolution, which lands in its Integer branch.
            arrayValue[i] = new XmpValue(Integer.valueOf(array[i]));
        }
    }

    private <T> void setObjectArray(T[] array) {
        arrayValue = new XmpValue[array.length];
        for (int i = 0; i < array.length; i++) {
            // String elements take the Object constructor's String branch and are not parsed.
            arrayValue[i] = new XmpValue(CastHelper.box(array[i]));
        }
    }

    // /
    // / Gets value indicating this XMP value is string.
    // /
    public boolean isString() {
        return stringValue != null;
    }

    // /
    // / Gets value indicating this XMP value is integer.
    // /
    public boolean isInteger() {
        return hasInteger;
    }

    // /
    // / Gets value indicating this XMP value is double.
    // /
    public boolean isDouble() {
        return hasDouble;
    }

    // /
    // / Gets value indicating this XMP value is datetime.
    // /
    public boolean isDateTime() {
        return hasDateTime;
    }

    // /
    // / Gets value indicating this XMP value is field.
    // /
    public boolean isField() {
        return fieldValue != null;
    }

    // /
    // / Gets value indicating this XMP value is named value.
    // /
    public boolean isNamedValue() {
        return hasNamedEntry;
    }

    // /
    // / Gets value indicating this XMP value is raw.
    // /
    public final boolean isRaw() {
        return rawValue != null;
    }

    // /
    // / Gets value indicating this XMP value is named value entry collection.
    // /
    public boolean isNamedValues() {
        return namedValues != null;
    }

    // /
    // / Gets value indicating this XMP value is structure.
    // /
    public boolean isStructure() {
        return structureValue != null;
    }

    // /
    // / Gets value indicating this XMP is an array value.
    // /
    public boolean isArray() {
        return arrayValue != null;
    }

    // /
    // / Returns value as string.
    // /
    public String toStringValue() {
        // Null for every value not built from text.
        return stringValue;
    }

    // /
    // / Returns value as integer.
    // /
    public int toInteger() {
        return integerValue;
    }

    // /
    // / Returns value as double.
    // /
    public double toDouble() {
        return doubleValue;
    }

    // /
    // / Returns value as datetime.
    // /
    public Date toDateTime() {
        return DateFormatter.toDate(getDateTimeHolder());
    }

    DateFormatter getDateTimeHolder() {
        return dateTimeHolder;
    }

    // /
    // / Returns values as an array of XMP values.
    // /
    public XmpValue[] toArray() {
        return arrayValue;
    }

    final XmlNode getRaw() {
        return rawValue;
    }

    // /
    // / Returns XMP value as structure (array of XMP fields).
    // /
    // / The structure.
    public XmpField[] toStructure() {
        return structureValue;
    }

    // /
    // / Returns value as XMP field.
    // /
    public XmpField toField() {
        return fieldValue;
    }

    // /
    // / Converts to the dictionary entry.
    // /
    // / The value.
    public HashMap<String, XmpValue> toNamedValue() {
        // Requires isNamedValue; otherwise namedEntry is null and this throws
        // NullPointerException.
        HashMap<String, XmpValue> hm = new HashMap<String, XmpValue>();
        hm.put(namedEntry.getKey(), namedEntry.getValue());
        return hm;
    }

    Map.Entry<String, XmpValue> getNamedEntry() {
        return namedEntry;
    }

    // /
    // / Converts to the dictionary entries.
    // /
    // / The values.
    public HashMap<String, XmpValue> toNamedValues() {
        // Returns a new map each call, so changes to it do not affect this value.
        if (namedValues == null) {
            return null;
        }

        int i = 0;
        HashMap<String, XmpValue> values = new java.util.HashMap<String, XmpValue>();
        for (Map.Entry<String, XmpValue> entry : namedValues.entrySet()) {
            values.put(entry.getKey(), entry.getValue());
        }

        return values;
    }

    Map.Entry<String, XmpValue>[] getNamedEntries() {
        if (namedValues == null) {
            return null;
        }

        int i = 0;
        // Fresh entries in HashMap iteration order; setValue on them does not change this value.
        Map.Entry<String, XmpValue>[] values = new Map.Entry[namedValues.size()];
        for (Map.Entry<String, XmpValue> entry : namedValues.entrySet()) {
            values[i++] = new java.util.AbstractMap.SimpleEntry<String, XmpValue>(entry.getKey(), entry.getValue());
        }

        return values;
    }

    // /
    // / Returns XMP value as dictionary.
    // /
    public final Map<String, XmpValue> toDictionary() {
        // Unlike toNamedValues, this is the live internal map.
        return namedValues;
    }

    // /
    // / Return value as string formatting it with name string for display purposes.
    // /
    final String toDisplayString() {
        // The check order decides which kind is shown when several flags are set, e.g. parsed "42"
        // shows the original text.
        if (isString()) {
            return stringValue;
        }
        if (isInteger()) {
            return Int32Utils.toString(integerValue);
        }
        if (isDouble()) {
            return DecimalFormatter.format(doubleValue);
        }
        if (isDateTime()) {
            return dateTimeHolder.toString();
        }
        if (isStructure()) {
            return SystemArray.wrap((Object) toStructure()).toString();
        }
        if (isNamedValue()) {
            return formatNamedEntry(getNamedEntry());
        }
        if (isNamedValues()) {
            return formatNamedEntries(getNamedEntries());
        }
        if (isArray()) {
            return formatArray(toArray());
        }

        // Field and raw values are not handled above and fall back to Object.toString.
        return super.toString();
    }

    // /
    // / Returns string representation.
    // /
    // / The string representation.
    @Override
    public String toString() {
        if (isString()) {
            return stringValue;
        }
        if (isInteger()) {
            return Int32Utils.toString(integerValue);
        }
        if (isDouble()) {
            return DecimalFormatter.format(doubleValue);
        }
        if (isDateTime()) {
            return dateTimeHolder.toString();
        }
        if (isStructure()) {
            return SystemArray.wrap((Object) toStructure()).toString();
        }
        // Collections render only their first element here, and "" when empty; toDisplayString
        // renders all of them.
        if (isNamedValue()) {
            return getNamedEntry().getValue().toString();
        }
        if (isNamedValues()) {
            if (toNamedValues().size() > 0) {
                // The first entry follows HashMap iteration order, so which value appears is not
                // tied to insertion order.
                return getNamedEntries()[0].getValue().toString();
            }

            return StringFormatter.EMPTY;

        }
        if (isArray()) {
            if (toArray().length > 0) {
                return toArray()[0].toString();
            }

            return StringFormatter.EMPTY;

        }

        return super.toString();
    }

    private String formatArray(XmpValue[] array) {
        String result = "[";
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                result = StringFormatter.concat(result, ", ");
            }
            result = StringFormatter.concat(result, array[i].toDisplayString());
        }
        return StringFormatter.concat(result, "]");
    }

    private String formatNamedEntries(Map.Entry<String, XmpValue>[] array) {
        String result = "[";
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                result = StringFormatter.concat(result, ", ");
            }
            result = StringFormatter.concat(result, formatNamedEntry(array[i]));
        }
        return StringFormatter.concat(result, "]");
    }

    private String formatNamedEntry(Map.Entry<String, XmpValue> entry) {
        String result = "";
        // Produces "key => value", with the value rendered by toDisplayString.
        result = StringFormatter.concat(new String[] { entry.getKey(), " => " });
        result += entry.getValue().toDisplayString();
        return result;
    }

    // /
    // / Returns formated value as string using the given format provider.
    // /
    // / The format provider.
    // / The formatted string.
    public String toString(NumberStyles formatProvider) {

        if (isString()) {
            return ObjectFormatter.formatString(stringValue, formatProvider);
        }
        if (isInteger()) {
            return ObjectFormatter.format(Integer.valueOf(integerValue), formatProvider);
        }
        if (isDouble()) {
            return ObjectFormatter.format(Double.valueOf(doubleValue), formatProvider);
        }
        if (isDateTime()) {
            return ObjectFormatter.format(dateTimeHolder.getDate(), formatProvider);
        }
        // Structures ignore formatProvider.
        if (isStructure()) {
            return SystemArray.wrap((Object) toStructure()).toString();
        }
        if (isNamedValue()) {
            return getNamedEntry().getValue().toString(formatProvider);
        }
        if (isNamedValues()) {
            if (toNamedValues().size() > 0) {
                return getNamedEntries()[0].getValue().toString(formatProvider);
            }

            return StringFormatter.EMPTY;
        }
        if (isArray()) {
            if (toArray().length > 0) {
                return toArray()[0].toString(formatProvider);
            }

            return StringFormatter.EMPTY;
        }

        return super.toString();
    }

    // /
    // / To the XMP value.
    // /
    // / The value to convert.
    public static XmpValue to_XmpValue(String value) {
        return new XmpValue(value);
    }

    // /
    // / To the XMP value.
    // /
    // / The value to convert.
    public static XmpValue to_XmpValue(int value) {
        return new XmpValue(value);
    }

    static XmpValue fromDouble(double doubleValue) {
        return new XmpValue(doubleValue);
    }

    static XmpValue fromDateTime(DateFormatter dateTimeHolder) {
        // Goes through Date and the Date constructor rather than using the holder directly.
        return new XmpValue(dateTimeHolder.getDate());
    }

    static XmpValue fromDate(Date dateDate) {
        return new XmpValue(dateDate);
    }

    static XmpValue fromArray(Object[] arrayValue) {
        return new XmpValue(SystemArray.wrap((Object) arrayValue));
    }

    static XmpValue[] toArrayOrNull(XmpValue value) {
        return ((value == null) ? null : value.toArray());
    }

    // /
    // / Converts XMP value to it's array representation if its not null.
    // /
    // / Source XMP value.
    // / XMP value array of null if source was null.
    public static XmpValue[] toArray(XmpValue value) {
        return ((value == null) ? null : value.toArray());
    }

    // /
    // / Converts XMP value to it's string representation if its not null.
    // /
    // / Source XMP value.
    // / String representation of XMP value or null if source was null.
    public static String toString(XmpValue value) {
        // Returns only the text form, so a value built from an int or double gives null, not its
        // digits.
        return ((value == null) ? (String) null : value.toStringValue());
    }

    public static Map.Entry<String, XmpValue> toMapEntry(XmpValue value) {
        // Unlike the other static helpers, a null value throws instead of returning null.
        if (value == null) {
            throw new ArgumentException("value");
        }

        // Null when the value was not built from a single entry.
        return value.getNamedEntry();
    }

    public static Map.Entry<String, XmpValue>[] toGeneric(XmpValue value) {
        return ((value == null) ? (Map.Entry<String, XmpValue>[]) null : value.getNamedEntries());
    }
}
