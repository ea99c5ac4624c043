package com.aspose.page.internal.postscript;

import java.awt.geom.AffineTransform;
import java.io.Serializable;

/**
 * PostScript array. A literal array is data; an executable array (a procedure) runs its elements
 * in order. Running uses a copy of the array object that shares the elements and carries its own
 * position, so one procedure can run several times at once (recursion).
 */
public class PsArray extends PsAccessObject implements Serializable {

    public PsObject[] elements;
    /** The number of elements. */
    public int count;
    /** The index of the next element to run. */
    public int position;
    protected boolean global;
    private PsObject owner;
    /** True for the running copy of a procedure. */
    private boolean running;

    public PsArray(PsObject[] elements, boolean global) {
        super("array", true);
        this.elements = elements;
        this.count = elements.length;
        this.global = global;
    }

    /** Creates an array of length null objects. */
    public PsArray(int length, boolean global) {
        this(nulls(length), global);
    }

    public PsArray(double[] values, boolean global) {
        this(new PsObject[values.length], global);
        for (int i = 0; i < values.length; i++) {
            elements[i] = new PsReal(values[i]);
        }
    }

    public PsArray(float[] values, boolean global) {
        this(new PsObject[values.length], global);
        for (int i = 0; i < values.length; i++) {
            elements[i] = new PsReal(values[i]);
        }
    }

    public PsArray(int[] values, boolean global) {
        this(new PsObject[values.length], global);
        for (int i = 0; i < values.length; i++) {
            elements[i] = new PsInteger(values[i]);
        }
    }

    private static PsObject[] nulls(int length) {
        PsObject[] items = new PsObject[length];
        for (int i = 0; i < length; i++) {
            items[i] = new PsNull();
        }
        return items;
    }

    @Override
    public boolean execute(ExecutionContext context) {
        if (isLiteral()) {
            context.pushObject(this);
            return true;
        }
        if (!running) {
            // Runs a copy with its own position in place of the shared array.
            PsArray cursor = (PsArray) clone();
            cursor.running = true;
            context.getExecutionStack().pop();
            context.getExecutionStack().push(cursor);
            return false;
        }
        if (position >= count) {
            return true;
        }
        PsObject item = elements[position++];
        if (item instanceof PsArray || !item.isExecutable()) {
            // A procedure met while running is data: it goes to the operand stack.
            context.pushObject(item);
            return position >= count;
        }
        if (position >= count) {
            // The last element runs in place of the finished procedure.
            context.getExecutionStack().pop();
        }
        context.getExecutionStack().push(item);
        return false;
    }

    /** True when a running copy has run all its elements. */
    public boolean isFinished() {
        return position >= count;
    }

    public int length() {
        return count;
    }

    public int size() {
        return count;
    }

    public PsObject get(int index) {
        return elements[index];
    }

    public PsObject element(int index) {
        return get(index);
    }

    public PsObject getElement(int index) {
        return get(index);
    }

    public void set(int index, PsObject value) {
        elements[index] = value;
    }

    public void set(int index, double value) {
        set(index, new PsReal(value));
    }

    public void setElement(int index, PsObject value) {
        set(index, value);
    }

    public void setNumber(int index, PsNumber value) {
        set(index, value);
    }

    public void setInteger(int index, int value) {
        set(index, new PsInteger(value));
    }

    public void setReal(int index, double value) {
        set(index, new PsReal(value));
    }

    /** The element at index as a number. */
    public double getDouble(int index) {
        return ((PsNumber) elements[index]).doubleValue();
    }

    public int getInt(int index) {
        return ((PsNumber) elements[index]).intValue();
    }

    /** The index of the first element equal to value, or -1. */
    public int indexOf(PsObject value) {
        for (int i = 0; i < count; i++) {
            if (elements[i] != null && elements[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }

    /** The index of the first element equal to value after the index start, or -1. */
    public int indexOf(PsObject value, int start) {
        for (int i = Math.max(start + 1, 0); i < count; i++) {
            if (elements[i] != null && elements[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }

    /** The numbers of the array. */
    public double[] toDoubleArray() {
        double[] values = new double[count];
        for (int i = 0; i < count; i++) {
            values[i] = getDouble(i);
        }
        return values;
    }

    public double[] toDoubles() {
        return toDoubleArray();
    }

    public double[] getValues() {
        return toDoubleArray();
    }

    public double[] getNumbers() {
        return toDoubleArray();
    }

    /** The first six numbers, as a matrix [a b c d tx ty]. */
    public double[] toMatrix() {
        double[] values = new double[6];
        for (int i = 0; i < 6; i++) {
            values[i] = getDouble(i);
        }
        return values;
    }

    public float[] toFloatArray() {
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = (float) getDouble(i);
        }
        return values;
    }

    public float[] toFloats() {
        return toFloatArray();
    }

    public float[] getFloats() {
        return toFloatArray();
    }

    public int[] toIntArray() {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = getInt(i);
        }
        return values;
    }

    public PsObject[] toArray() {
        PsObject[] items = new PsObject[count];
        System.arraycopy(elements, 0, items, 0, count);
        return items;
    }

    /** The texts of the elements (names or strings). */
    public String[] toStringArray() {
        String[] texts = new String[count];
        for (int i = 0; i < count; i++) {
            texts[i] = elements[i] == null ? null : elements[i].stringValue();
        }
        return texts;
    }

    /** Records the object the array belongs to (a font). */
    public void bind(PsObject owner) {
        this.owner = owner;
    }

    /** Writes the numbers into the first elements. */
    public void setValues(double[] values) {
        for (int i = 0; i < values.length; i++) {
            set(i, values[i]);
        }
    }

    /** Writes the six numbers of the transform into the first six elements. */
    public void setMatrix(AffineTransform transform) {
        double[] values = new double[6];
        transform.getMatrix(values);
        setValues(values);
    }

    public void setMatrix(double[] values) {
        setValues(values);
    }

    /** A new array holding length elements from start; null when they do not lie within. */
    public PsArray getInterval(int start, int length) {
        if (start < 0 || length < 0 || start + length > count) {
            return null;
        }
        PsObject[] items = new PsObject[length];
        System.arraycopy(elements, start, items, 0, length);
        PsArray interval = create(items);
        interval.literal = literal;
        interval.level = level;
        return interval;
    }

    public PsArray subArray(int start, int length) {
        return getInterval(start, length);
    }

    /** Creates an array of the same kind. */
    protected PsArray create(PsObject[] items) {
        return new PsArray(items, global);
    }

    /**
     * Copies the elements of source to the start of this array.
     *
     * @return the part of this array that was written.
     */
    public PsArray copyFrom(PsArray source) {
        System.arraycopy(source.elements, 0, elements, 0, source.count);
        return getInterval(0, source.count);
    }

    public boolean isGlobal() {
        return global;
    }

    public int getAccess() {
        return level;
    }

    /** Lowers the access: 0 none, 1 execute-only, 2 read-only. */
    public void setAccess(int access) {
        setLevel(access);
    }

    public boolean isWritable() {
        return isHigh();
    }

    public void makeExecutable() {
        setExecutable();
    }

    @Override
    public String getTypeName() {
        return "arraytype";
    }

    @Override
    public PsArray asArray() {
        return this;
    }

    @Override
    public boolean isArray() {
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PsArray && ((PsArray) obj).elements == elements;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(elements);
    }

    /** A new array object sharing the elements, at position 0. */
    @Override
    public Object clone() {
        PsArray copy = create(elements);
        copy.count = count;
        copy.literal = literal;
        copy.level = level;
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(isLiteral() ? "[" : "{");
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                text.append(' ');
            }
            text.append(elements[i] == null ? "null" : elements[i].toString());
        }
        return text.append(isLiteral() ? "]" : "}").toString();
    }
}
