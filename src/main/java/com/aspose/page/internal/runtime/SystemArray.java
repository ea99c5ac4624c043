/*
 * Wraps plain Java arrays, whether single, rectangular many-level or nested (jagged), in a
 * SystemArray that adds list and collection access, bounds-checked reads and writes, searching,
 * copying, reversing and sorting. createWrapper picks SingleDimArray or MultiDimArray. Each
 * wrapper keeps the raw array, an ArrayInfo measured once (rank, element class, last index per
 * dimension, total count) and an accessor for the element class. Most element traffic goes through
 * getElement and setElement with a flat zero-based index; MultiDimArray turns that index into
 * per-dimension indices with the last dimension varying fastest. Enumerators walk a flat range,
 * advancing in hasNext, and can write the current slot back, which clearRange, fillNulls and
 * newArrayOf rely on. Search, reverse and sort accept only rank 1 and work directly on the Java
 * array when it is an Object[], otherwise element by element through the wrapper.
 */
package com.aspose.page.internal.runtime;

import com.aspose.page.internal.render3.StringHelper;
import com.aspose.page.internal.arrays.ArrayAccessor;
import com.aspose.page.internal.collections.IndexedList;
import com.aspose.page.internal.collections.Enumerator;
import com.aspose.page.internal.collections.EqualityComparer;
import com.aspose.page.internal.collections.GenericComparer;
import com.aspose.page.internal.objectcollections.ObjectCollection;
import com.aspose.page.internal.objectcollections.ObjectComparer;
import com.aspose.page.internal.objectcollections.ObjectEnumerable;
import com.aspose.page.internal.objectcollections.ObjectEnumerator;
import com.aspose.page.internal.objectcollections.ObjectList;
import com.aspose.page.internal.objectmodel.ReadOnlyCollection;
import com.aspose.page.internal.reflect.ClassCompatibility;
import com.aspose.page.internal.structs.Struct;
import com.aspose.page.internal.system.MathUtils;
import com.aspose.page.internal.typesystem.Types;

import java.lang.reflect.Array;
import java.util.Comparator;
import java.util.Iterator;

@Internal
public abstract class SystemArray implements CloneableObject, ObjectList, ObjectCollection,
        ObjectEnumerable {

    /**
     * Being private, this constructor allows only classes nested in this file to extend
     * SystemArray; AbstractArray is the one that does, and it supplies the data, info and accessor
     * below.
     */
    private SystemArray() {
    }

    /**
     * The Java array given at wrap time; getRawArray and the System.arraycopy fast path hand this
     * exact object out.
     */
    protected abstract Object getData();

    /**
     * Metadata measured once when the wrapper is built; rank, bounds, lengths and the element
     * class all come from here, so it must describe the data returned by getData.
     */
    protected abstract ArrayInfo getInfo();

    /**
     * Accessor matched to the element class; it reads and writes the innermost arrays, while outer
     * levels of a many-level array are walked with ArrayAccessor.forObjects.
     */
    protected abstract ArrayAccessor getAccessor();

    /**
     * Returns an enumerator over count flat positions starting at startingIndex. It starts before
     * the first slot: hasNext both advances and reports, and next or set before the first hasNext
     * throws.
     */
    protected abstract ArrayEnumerator newEnumerator(int startingIndex, int count);

    /**
     * Create single-dimensional array wrapper
     *
     * @param array array
     */
    public static SystemArray wrap(Object array) {
        // A null array gives null rather than an exception; rank is 1 and not limited, so
        // ArrayInfo descends through every nested array level to find the element class.
        return createWrapper(array, 1, false);
    }

    /**
     * Create array wrapper
     *
     * @param array array
     * @param rank  array rank
     */
    public static SystemArray wrapRank(Object array, int rank) {
        return createWrapper(array, rank, false);
    }

    /**
     * Create array wrapper
     *
     * @param array       array
     * @param rank        array rank
     * @param rankLimited true if the rank specifies maximum array rank
     */
    public static SystemArray wrapRankChecked(Object array, int rank, boolean rankLimited) {
        return createWrapper(array, rank, rankLimited);
    }


    /**
     * Rank 1 builds a SingleDimArray and any higher rank a MultiDimArray. With rankLimited true,
     * ArrayInfo stops after rank array levels, so deeper arrays become the elements; with it
     * false, all levels must nest fully. A null array returns null before the rank is checked, so
     * wrap(null) with rank 0 gives null, not an exception.
     */
    private static AbstractArray createWrapper(Object array, int rank, boolean rankLimited) {
        if (array == null) return null;
        if (rank < 1) throw new ArgumentException("Incorrect dimension of array", "rank");
        switch (rank) {
            case 1:
                return new SingleDimArray(array, rankLimited);

            default:
                return new MultiDimArray(array, rank, rankLimited);

        }
    }

    /**
     * Returns array object wrapped by this instance.
     */
    public static Object getRawArray(SystemArray array) {
        // Returns the wrapper's stored reference itself, so writes to the result are seen through
        // the wrapper and the other way round.
        if (array == null) throw new ArgumentNullException("array is null");
        return array.getData();
    }

    /**
     * Wraps a typed array as a fixed-size list.
     */
    public static <T> IndexedList<T> asList(T[] array) {
        // A null array yields a null list here, whereas asReadOnly throws for the same input.
        SystemArray wrapper = wrap((Object) array);
        if (wrapper == null) {
            return null;
        }
        return wrapAsList(wrapper);
    }

    public static <T> IndexedList<T> wrapAsList(SystemArray array) {
        // The list writes through to the wrapped array: setItem goes to SystemArray.set, while
        // adding, inserting and removing throw because the size cannot change.
        return new ListWrapper<>(array);
    }

    public static <T> ReadOnlyCollection<T> asReadOnly(T[] array) {
        // Checked here because asList would otherwise return null and hand a null list to
        // ReadOnlyCollection.
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        return new ReadOnlyCollection<>(asList(array));
    }

    /**
     * Expects the range sorted ascending by ObjectComparer.DEFAULT. Returns the found index, or
     * the bitwise complement of the insertion point, which is always negative. A null value
     * returns -1 without searching, and a value that is not Comparable throws before any
     * comparison.
     */
    public static int binarySearch(SystemArray array, Object value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (value == null) {
            return -1;
        }
        // The rank is checked before the length, so an empty two-dimensional array still throws
        // RankException.
        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (array.getLength() == 0) {
            return -1;
        }
        if (!(value instanceof Comparable)) {
            throw new ExceptionBase("Failed to compare two elements in the array.");
        }
        // getLowerBound returns 0 for every valid dimension, so the whole array from index 0 is
        // searched.
        return binarySearchCore(array, array.getLowerBound(0), array.getDimensionLength(0), value, null);
    }

    /**
     * Unlike binarySearch, a null value is passed on to the comparer; a null comparer falls back
     * to ObjectComparer.DEFAULT inside binarySearchCore, which then needs value to be Comparable
     * or null.
     */
    public static int binarySearchWith(SystemArray array, Object value, Comparator comparer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (array.getLength() == 0) {
            return -1;
        }
        if (comparer == null && value != null && !(value instanceof Comparable)) {
            throw new ArgumentException("comparer is null and value does not support IComparable.");
        }
        return binarySearchCore(array, array.getLowerBound(0), array.getDimensionLength(0), value, comparer);
    }

    /**
     * index is absolute and length counts elements; the pair must fit in the array, and a
     * non-Comparable value is rejected only after the range checks pass.
     */
    public static int binarySearchRange(SystemArray array, int index, int length, Object value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (index < array.getLowerBound(0)) {
            throw new ArgumentOutOfRangeException("index", "index is less than the lower bound of array.");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }
        // Rejects ranges that run past the end: for a 5-element array, index 3 with length 3 gives
        // 3 > 0 + 5 - 3 = 2, so it throws, while index 2 with length 3 is accepted.
        if (index > array.getLowerBound(0) + array.getDimensionLength(0) - length) {
            throw new ArgumentException("index and length do not specify a valid range in array.");
        }
        // Reached only after the range checks, so an empty array passes them with index 0 and
        // length 0 and then returns -1.
        if (array.getLength() == 0) {
            return -1;
        }
        if (value != null && !(value instanceof Comparable)) {
            throw new ArgumentException("value does not support IComparable");
        }
        return binarySearchCore(array, index, length, value, null);
    }

    public static int binarySearchRangeWith(SystemArray array, int index, int length, Object value, Comparator comparer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (index < array.getLowerBound(0)) {
            throw new ArgumentOutOfRangeException("index", "index is less than the lower bound of array.");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }
        if (index > array.getLowerBound(0) + array.getDimensionLength(0) - length) {
            throw new ArgumentException("index and length do not specify a valid range in array.");
        }
        if (array.getLength() == 0) {
            return -1;
        }
        if (comparer == null && value != null && !(value instanceof Comparable)) {
            throw new ArgumentException("comparer is null and value does not support IComparable.");
        }
        return binarySearchCore(array, index, length, value, comparer);
    }

    /**
     * Classic binary search over index..index+length-1 that compares the element against the
     * value, so a positive result means the element is larger and the search moves left. Searching
     * [10,20,30] for 25: mid 1 (20 < 25) sets low 2, mid 2 (30 > 25) sets high 1, the loop ends
     * and ~2 = -3 is returned; ~(-3) gives the insertion point 2 back.
     */
    static int binarySearchCore(SystemArray array, int index, int length, Object value, Comparator comparer) {
        if (comparer == null) {
            comparer = ObjectComparer.DEFAULT;
        }
        int low = index;
        int high = index + length - 1;
        while (low <= high) {
            // Written as low + (high - low) / 2 so the midpoint cannot overflow int the way low +
            // high could for large indices.
            int mid = low + (high - low) / 2;
            Object element = array.getElement(mid);
            int result;
            try {
                // Any exception from the comparer, including a ClassCastException between unlike
                // types, is rethrown as ArgumentException with the original as cause.
                result = comparer.compare(element, value);
            } catch (Exception e) {
                throw new ArgumentException("value is not of the same type", e);
            }
            if (result == 0) {
                return mid;
            }
            if (result > 0) {
                high = mid - 1;
                continue;
            }
            low = mid + 1;
        }
        // The complement keeps a miss distinguishable from a hit at index 0: ~0 is -1.
        return ~low;
    }

    /**
     * Searches the whole array with GenericComparer's default, which binarySearchArrayRangeWith
     * picks when the comparer is null.
     */
    public static <T> int binarySearchArray(T[] array, T value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        return binarySearchArrayRangeWith(array, 0, wrap((Object) array).getLength(), value, null);
    }

    /**
     * A null comparer is allowed and means GenericComparer's default; the array must be sorted by
     * the same ordering that comparer gives.
     */
    public static <T> int binarySearchArrayWith(T[] array, T value, Comparator<T> comparer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        return binarySearchArrayRangeWith(array, 0, wrap((Object) array).getLength(), value, comparer);
    }

    /**
     * Has no null check of its own; binarySearchArrayRangeWith throws ArgumentNullException for a
     * null array.
     */
    public static <T> int binarySearchArrayRange(T[] array, int index, int length, T value) {
        return binarySearchArrayRangeWith(array, index, length, value, null);
    }

    /**
     * Compares value against the element, the reverse of binarySearchCore, so a negative result
     * means the value sorts before the middle element and the search moves left; results mean the
     * same as there. Only RootException from the comparer is wrapped in ExceptionBase; other
     * exceptions propagate unchanged.
     */
    public static <T> int binarySearchArrayRangeWith(T[] array, int index, int length, T value, Comparator<T> comparer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index", "Non-negative number required.");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }
        // For a 4-element array, index 2 with length 3 fails because 2 > 4 - 3 = 1; index 1 with
        // length 3 passes and searches indices 1 to 3.
        if (index > wrap((Object) array).getLength() - length) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
        if (comparer == null) {
            comparer = GenericComparer.getDefault();
        }
        int low = index;
        int high = index + length - 1;
        try {
            while (low <= high) {
                int mid = low + (high - low) / 2;
                int result = comparer.compare(value, array[mid]);
                if (result == 0) {
                    return mid;
                }
                if (result < 0) {
                    high = mid - 1;
                    continue;
                }
                low = mid + 1;
            }
        } catch (RootException e) {
            throw new ExceptionBase("Comparer threw an exception.", e);
        }
        return ~low;
    }

    /**
     * Sets a range of elements to the default value of the element type.
     */
    public static void clearRange(SystemArray array, int index, int length) {
        // Throws IndexOutOfRangeException, not ArgumentException, for every bad range, including a
        // negative length.
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (length < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        }
        int lowerBound = array.getLowerBound(0);
        if (index < lowerBound) {
            throw new IndexOutOfRangeException("index < lower bound");
        }
        // offset turns the absolute index into the flat zero-based position the enumerator uses;
        // with a lower bound of 0 it equals index.
        int offset = index - lowerBound;
        // Clearing index 3 with length 3 in a 5-element array gives offset 3 > 5 - 3 = 2 and
        // throws; index 2 with length 3 clears positions 2, 3 and 4.
        if (offset > array.getLength() - length) {
            throw new IndexOutOfRangeException("index + length > size");
        }
        // The enumerator covers flat positions, so on a many-level array the range runs across
        // rows in the order the last dimension varies fastest.
        ArrayEnumerator enumerator = array.newEnumerator(offset, length);
        Class elementClass = array.getInfo().elementClass;
        // hasNext moves to the next slot before set writes it; calling set first would throw
        // because enumeration has not started.
        while (enumerator.hasNext()) {
            // Types.defaultValue is called once per slot, so each cleared slot receives the result
            // of its own call.
            enumerator.set(Types.defaultValue(elementClass));
        }
    }

    @Override
    public Object cloneObject() {
        // Only rank 1 can be cloned; any higher rank throws before anything is allocated.
        if (getRank() > 1) {
            throw new NotImplementedException();
        }
        ArrayInfo info = getInfo();
        // The new array has the same element type and length; newArray also fills its null slots
        // with the element type's default before the copy overwrites them.
        SystemArray copy = newArray(Types.typeOf(info.elementClass), (int) info.totalLength);
        // copyTo goes through copyRange, so references are shared for ordinary elements, while
        // Struct elements are each copied with Clone.
        copyTo(copy, 0);
        return copy;
    }

    /**
     * Same as copyRange; sourceIndex and destinationIndex are flat zero-based positions.
     */
    public static void copy(SystemArray sourceArray, int sourceIndex, SystemArray destinationArray, int destinationIndex, int length) {
        copyRange(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /**
     * Identical to copy with five arguments; both forward to copyRange with no further work.
     */
    public static void copyCore(SystemArray sourceArray, int sourceIndex, SystemArray destinationArray, int destinationIndex, int length) {
        copyRange(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /**
     * Copies the first length elements of each array; see copyAll.
     */
    public static void copy(SystemArray sourceArray, SystemArray destinationArray, int length) {
        copyAll(sourceArray, destinationArray, length);
    }

    /**
     * Wraps a Java array; the same as wrap.
     */
    public static SystemArray fromArray(Object array) {
        return wrap(array);
    }

    /**
     * Same as wrapRankChecked: rankLimited true treats arrays nested below rank levels as
     * elements.
     */
    public static SystemArray wrapArray(Object array, int rank, boolean rankLimited) {
        return wrapRankChecked(array, rank, rankLimited);
    }

    /**
     * The Java array behind the wrapper; the same as getRawArray.
     */
    public static Object unwrap(SystemArray array) {
        return getRawArray(array);
    }

    /**
     * Same as getRawArray: returns the stored Java array, not a copy.
     */
    public static Object unbox(SystemArray array) {
        return getRawArray(array);
    }

    /**
     * Builds a rank-1 array through newArray, so its null slots are already filled with the
     * element type's default.
     */
    public static SystemArray createInstance(TypeInfo elementType, int length) {
        return newArray(elementType, length);
    }

    /**
     * Gives each null slot the element type's default value (a new value for a struct type) and
     * returns the Java array behind the wrapper.
     */
    public static Object fillDefaults(SystemArray array) {
        array.fillNulls();
        return unwrap(array);
    }

    /**
     * Throws NotImplementedException for a rank above 1, as cloneObject does.
     */
    public SystemArray cloneArray() {
        return (SystemArray) cloneObject();
    }

    /**
     * Same as clearRange, including its IndexOutOfRangeException on bad ranges.
     */
    public static void zeroElements(SystemArray array, int index, int length) {
        clearRange(array, index, length);
    }

    /**
     * Uses the default equality comparer over the whole array and returns -1 when the value is
     * absent.
     */
    public static int arrayIndexOf(Object[] array, Object value) {
        return indexOfElement(array, value);
    }

    /**
     * Same as indexOfRange: the search is limited to count elements from startIndex.
     */
    public static int arrayIndexOfRange(SystemArray array, Object value, int startIndex, int count) {
        return indexOfRange(array, value, startIndex, count);
    }

    public static int arrayIndexOfRange(Object[] array, Object value, int startIndex, int count) {
        return indexOfElementRange(array, value, startIndex, count);
    }

    /**
     * Same as lastIndexOfRange: the search runs backward from startIndex over count elements.
     */
    public static int arrayLastIndexOfRange(SystemArray array, Object value, int startIndex, int count) {
        return lastIndexOfRange(array, value, startIndex, count);
    }

    /**
     * Both copies start at the lower bound, which is 0; every other check, including the one on
     * length, happens in copyRange.
     */
    public static void copyAll(SystemArray sourceArray, SystemArray destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }
        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }
        copyRange(sourceArray, sourceArray.getLowerBound(0), destinationArray, destinationArray.getLowerBound(0), length);
    }

    /**
     * Validates, then picks one of three ways: System.arraycopy for rank-1 arrays whose element
     * classes ClassCompatibility accepts and that do not hold Structs; a temporary buffer when
     * both wrappers share one Java array and the ranges overlap; otherwise a forward
     * element-by-element copy that clones each Struct. Indices are flat zero-based positions, so
     * on many-level arrays they count across rows.
     */
    public static void copyRange(SystemArray sourceArray, int sourceIndex, SystemArray destinationArray, int destinationIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }
        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }
        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        }
        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        }
        // Uses the flat total length: for a source of 10 elements, sourceIndex 8 with length 3
        // gives 8 > 7 and throws, while sourceIndex 7 with length 3 copies positions 7 to 9.
        if (sourceIndex > sourceArray.getLength() - length) {
            throw new ArgumentException("length");
        }
        if (destinationIndex > destinationArray.getLength() - length) {
            String message = StringHelper.concat(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"});
            throw new ArgumentException(message, StringHelper.EMPTY);
        }
        // The ranks are compared only after the bounds checks, so a bounds problem is reported
        // first even when the ranks differ.
        if (sourceArray.getRank() != destinationArray.getRank()) {
            throw new RankException("Arrays must be of same size.");
        }
        Class sourceClass = sourceArray.getInfo().elementClass;
        Class destinationClass = destinationArray.getInfo().elementClass;
        // Struct elements must be copied one by one so that each gets its own Clone; this flag
        // also keeps them off the System.arraycopy path.
        boolean isStruct = Struct.class.isAssignableFrom(sourceClass);
        // System.arraycopy copies as if through a temporary array when source and destination are
        // the same array, so overlap needs no extra handling on this path.
        if (!isStruct && sourceArray.getRank() == 1 && tryFastCopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length)) {
            return;
        }
        // Reached only when the fast path was skipped or refused. A forward element-by-element
        // copy from indices 0..2 to 1..3 would overwrite index 1 before reading it, so overlapping
        // ranges are staged through a buffer first.
        if (ObjectUtils.referenceEquals(getRawArray(sourceArray), getRawArray(destinationArray))
                && rangesOverlap(sourceIndex, destinationIndex, length)) {
            // source and destination share storage: copy through a temporary buffer
            SystemArray buffer = newArray(Types.typeOf(sourceClass), length);
            // Structs are cloned once into the buffer; the second pass passes false so the clones
            // are moved without being cloned again.
            copyElements(sourceArray, sourceIndex, buffer, 0, length, isStruct);
            copyElements(buffer, 0, destinationArray, destinationIndex, length, false);
        } else {
            copyElements(sourceArray, sourceIndex, destinationArray, destinationIndex, length, isStruct);
        }
    }

    /**
     * Works like copyRange, except that the overlap buffer is built by newArrayOf, which fills
     * each null slot of the buffer with factory.create() before the copy overwrites it.
     */
    public static <T> void copyWithFactory(SystemArray sourceArray, int sourceIndex, SystemArray destinationArray,
                                           int destinationIndex, int length, ValueFactory<T> factory) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }
        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }
        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        }
        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        }
        if (sourceIndex > sourceArray.getLength() - length) {
            throw new ArgumentException("length");
        }
        if (destinationIndex > destinationArray.getLength() - length) {
            String message = StringHelper.concat(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"});
            throw new ArgumentException(message, StringHelper.EMPTY);
        }
        if (sourceArray.getRank() != destinationArray.getRank()) {
            throw new RankException("Arrays must be of same size.");
        }
        Class sourceClass = sourceArray.getInfo().elementClass;
        Class destinationClass = destinationArray.getInfo().elementClass;
        boolean isStruct = Struct.class.isAssignableFrom(sourceClass);
        if (!isStruct && sourceArray.getRank() == 1 && tryFastCopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length)) {
            return;
        }
        if (ObjectUtils.referenceEquals(getRawArray(sourceArray), getRawArray(destinationArray))
                && rangesOverlap(sourceIndex, destinationIndex, length)) {
            // source and destination share storage: copy through a temporary buffer
            SystemArray buffer = newArrayOf(Types.typeOf(sourceClass).getUnderlyingClass(), length, factory);
            copyElements(sourceArray, sourceIndex, buffer, 0, length, isStruct);
            copyElements(buffer, 0, destinationArray, destinationIndex, length, false);
        } else {
            copyElements(sourceArray, sourceIndex, destinationArray, destinationIndex, length, isStruct);
        }
    }

    /**
     * True when one range starts strictly inside the other; for source 2, destination 4 and length
     * 3, 2 < 4 and 2 + 3 > 4. Equal start indices give false, so copying a range onto itself goes
     * element by element directly, each element being written over itself.
     */
    private static boolean rangesOverlap(int sourceIndex, int destinationIndex, int length) {
        return sourceIndex < destinationIndex && sourceIndex + length > destinationIndex
                || destinationIndex < sourceIndex && destinationIndex + length > sourceIndex;
    }

    /**
     * Copies length elements through the wrappers' getElement and setElement with flat positions,
     * so element-type checks and primitive handling come from setElement. Elements written before
     * a failure stay written.
     */
    private static void copyElements(SystemArray sourceArray, int sourceIndex, SystemArray destinationArray,
                                     int destinationIndex, int length, boolean cloneStructs) {
        try {
            if (!cloneStructs) {
                for (int k = 0; k < length; k++) {
                    destinationArray.setElement(sourceArray.getElement(sourceIndex + k), destinationIndex + k);
                }
            } else {
                for (int k = 0; k < length; k++) {
                    // Each source element is cast to Struct and its Clone result stored; a null
                    // element here fails with an exception that the catch below turns into a type
                    // error.
                    destinationArray.setElement(((Struct) sourceArray.getElement(sourceIndex + k)).Clone(), destinationIndex + k);
                }
            }
            return;
        } catch (Exception e) {
            Class sourceClass = sourceArray.getInfo().elementClass;
            Class destinationClass = destinationArray.getInfo().elementClass;
            if (sourceClass.equals(Object.class)) {
                throw new ArrayTypeMismatchException();
            }
            TypeInfo sourceType = Types.typeOf(sourceClass);
            TypeInfo destinationType = Types.typeOf(destinationClass);
            throw new InvalidCastException(StringHelper.format("sourceArray and destinationArray are of incompatible types (Types: source={0};  target={1})",
                    new Object[]{sourceType.getFullName(), destinationType.getFullName()}));
        }
    }

    /**
     * Each long must fit in int before copyRange is called. Negative values within int range pass
     * here and are rejected by copyRange. sourceIndex is checked first because it is the outermost
     * test.
     */
    public static void copyLong(SystemArray sourceArray, long sourceIndex, SystemArray destinationArray, long destinationIndex, long length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }
        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }
        if (sourceIndex >= Integer.MIN_VALUE && sourceIndex <= Integer.MAX_VALUE) {
            if (destinationIndex >= Integer.MIN_VALUE && destinationIndex <= Integer.MAX_VALUE) {
                if (length >= 0L && length <= Integer.MAX_VALUE) {
                    copyRange(sourceArray, (int) sourceIndex, destinationArray, (int) destinationIndex, (int) length);
                    return;
                }
                throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
            }
            throw new ArgumentOutOfRangeException("destinationIndex", "Must be in the Int32 range.");
        }
        throw new ArgumentOutOfRangeException("sourceIndex", "Must be in the Int32 range.");
    }

    /**
     * Rejects a negative length or one above Integer.MAX_VALUE before narrowing, so the int cast
     * cannot wrap.
     */
    public static void copyAllLong(SystemArray sourceArray, SystemArray destinationArray, long length) {
        if (length >= 0L && length <= Integer.MAX_VALUE) {
            copyAll(sourceArray, destinationArray, (int) length);
            return;
        }
        throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
    }

    /**
     * Returns false without copying when ClassCompatibility rejects the pair of element classes,
     * so callers fall back to the element-by-element copy.
     */
    private static boolean tryFastCopy(SystemArray sourceArray, int sourceIndex, SystemArray destinationArray,
                                       int destinationIndex, int length) {
        if (ClassCompatibility.isArrayCopyCompatible(sourceArray.getInfo().elementClass, destinationArray.getInfo().elementClass)) {
            System.arraycopy(getRawArray(sourceArray), sourceIndex, getRawArray(destinationArray), destinationIndex, length);
            return true;
        }
        return false;
    }

    @Override
    public void copyTo(SystemArray array, int index) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (index + getDimensionLength(0) > array.getLowerBound(0) + array.getDimensionLength(0)) {
            throw new ArgumentException(StringHelper.concat(new String[]{"Destination array was not long ",
                    "enough. Check destIndex and length, and the array's ", "lower bounds."}));
        }
        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index", "Non-negative number required.");
        }
        copyRange(this, getLowerBound(0), array, index, getDimensionLength(0));
    }

    /**
     * Only non-negative int values reach copyTo; anything else throws before the narrowing cast.
     */
    public void copyToLong(SystemArray array, long index) {
        if (index >= 0L && index <= Integer.MAX_VALUE) {
            copyTo(array, (int) index);
            return;
        }
        throw new ArgumentOutOfRangeException("index", "Value must be >= 0 and <= Int32.MaxValue.");
    }

    public static int indexOfValue(SystemArray array, Object value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        // Searches every element; a miss returns getLowerBound(0) - 1, which is -1.
        return indexOfRange(array, value, 0, array.getLength());
    }

    public static int indexOfFrom(SystemArray array, Object value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        // The count runs from startIndex to the end: in a 6-element array, startIndex 4 searches
        // positions 4 and 5.
        return indexOfRange(array, value, startIndex, array.getLength() - startIndex);
    }

    /**
     * Forward linear search with ObjectUtils.equals over count elements from startIndex, returning
     * the first match or -1.
     */
    public static int indexOfRange(SystemArray array, Object value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        // startIndex - 1 <= upperBound - count means startIndex + count <= length. For 5 elements
        // (upper bound 4), start 2 with count 3 passes (1 <= 1), and count 4 fails (1 <= 0 is
        // false); the exception then names startIndex because count is not negative.
        if (count >= 0 && startIndex >= array.getLowerBound(0) && startIndex - 1 <= array.getUpperBound(0) - count) {
            int end = startIndex + count;
            for (int i = startIndex; i < end; i++) {
                if (ObjectUtils.equals(array.getElement(i), value)) {
                    return i;
                }
            }
            return array.getLowerBound(0) - 1;
        }
        throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex",
                count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection."
                : "Index was out of range. Must be non-negative and less than the size of the collection.");
    }

    public static <T> int indexOfElement(T[] array, T value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        // The wrapper supplies the length; the search uses the default equality comparer and
        // returns -1 on a miss.
        return indexOfElementRange(array, value, 0, wrap((Object) array).getLength());
    }

    public static <T> int indexOfElementFrom(T[] array, T value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        // Searches from startIndex to the end of the array, checked by indexOfElementRange.
        return indexOfElementRange(array, value, startIndex, wrap((Object) array).getLength() - startIndex);
    }

    public static <T> int indexOfElementRange(T[] array, T value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        // Same range rule as indexOfRange: startIndex + count must not exceed the length.
        if (count >= 0 && startIndex >= wrap((Object) array).getLowerBound(0)
                && startIndex - 1 <= wrap((Object) array).getUpperBound(0) - count) {
            int end = startIndex + count;
            // A fresh default comparer per call; its equality rule may differ from
            // ObjectUtils.equals used by the SystemArray overloads.
            EqualityComparer comparer = new EqualityComparer.DefaultEqualityComparer<>();
            for (int i = startIndex; i < end; i++) {
                if (comparer.areEqual(array[i], value)) {
                    return i;
                }
            }
            return -1;
        }
        throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex",
                count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection."
                : "Index was out of range. Must be non-negative and less than the size of the collection.");
    }

    public static int lastIndexOfValue(SystemArray array, Object value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        // An empty array returns -1 straight away, without computing a start index of -1.
        if (array.getLength() == 0) {
            return array.getLowerBound(0) - 1;
        }
        return lastIndexOfFrom(array, value, array.getLength() - 1);
    }

    public static int lastIndexOfFrom(SystemArray array, Object value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        // The count reaches back to the lower bound: startIndex 3 gives count 4, so positions 3,
        // 2, 1 and 0 are searched.
        return lastIndexOfRange(array, value, startIndex, startIndex - array.getLowerBound(0) + 1);
    }

    /**
     * Backward linear search from startIndex over count elements with ObjectUtils.equals,
     * returning the highest matching index or -1.
     */
    public static int lastIndexOfRange(SystemArray array, Object value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        int lowerBound = array.getLowerBound(0);
        // An empty array returns -1 before startIndex is validated, so any startIndex is accepted
        // when there are no elements.
        if (array.getLength() == 0) {
            return lowerBound - 1;
        }
        if (startIndex >= lowerBound && startIndex <= array.getUpperBound(0)) {
            // The range may not run below index 0: startIndex 3 with count 5 gives 3 - 5 + 1 = -1
            // and throws for count; count 4 reaches exactly 0 and is allowed.
            if (count >= 0 && startIndex - count + 1 >= lowerBound) {
                for (int i = startIndex; i >= startIndex - count + 1; i--) {
                    if (ObjectUtils.equals(array.getElement(i), value)) {
                        return i;
                    }
                }
                return lowerBound - 1;
            }
            throw new ArgumentOutOfRangeException("count",
                    "Count must be positive and count must refer to a location within the string/array/collection.");
        }
        throw new ArgumentOutOfRangeException("startIndex",
                "Index was out of range. Must be non-negative and less than the size of the collection.");
    }

    /**
     * Returns -1 for an empty array up front. lastIndexOfElementRange has no such shortcut, and
     * since an empty array's upper bound is -1, it would reject every start index.
     */
    public static <T> int lastIndexOfElement(T[] array, T value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (wrap((Object) array).getLength() == 0) {
            return -1;
        }
        return lastIndexOfElementFrom(array, value, wrap((Object) array).getLength() - 1);
    }

    public static <T> int lastIndexOfElementFrom(T[] array, T value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        // count is startIndex + 1, so the search covers startIndex down to 0.
        return lastIndexOfElementRange(array, value, startIndex, startIndex + 1);
    }

    /**
     * Unlike lastIndexOfRange, nothing here returns early for an empty array, so any call on an
     * empty array throws for startIndex.
     */
    public static <T> int lastIndexOfElementRange(T[] array, T value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (startIndex >= wrap((Object) array).getLowerBound(0) && startIndex <= wrap((Object) array).getUpperBound(0)) {
            if (count >= 0 && startIndex - count + 1 >= wrap((Object) array).getLowerBound(0)) {
                EqualityComparer comparer = new EqualityComparer.DefaultEqualityComparer<>();
                for (int i = startIndex; i >= startIndex - count + 1; i--) {
                    if (comparer.areEqual(array[i], value)) {
                        return i;
                    }
                }
                return -1;
            }
            throw new ArgumentOutOfRangeException("count",
                    "Count must be positive and count must refer to a location within the string/array/collection.");
        }
        throw new ArgumentOutOfRangeException("startIndex",
                "Index was out of range. Must be non-negative and less than the size of the collection.");
    }

    /**
     * Returns a function swapping two elements of the array
     */
    static Swapper createSwapper(final SystemArray array) {
        // For an Object[] the swap exchanges the Java array slots directly; for any other raw
        // array, such as a primitive one, it goes through the wrapper's element methods.
        if (getRawArray(array) instanceof Object[]) {
            return new Swapper() {
                @Override
                public void swap(int i1, int i2) {
                    array.swapElements(i1, i2);
                }
            };
        } else {
            return new Swapper() {
                @Override
                public void swap(int i1, int i2) {
                    array.copyElement(i1, i2);
                }
            };
        }
    }

    /**
     * Reached only through the Object[] swapper, so the cast always succeeds there; i1 and i2 are
     * raw zero-based indices.
     */
    private void swapElements(int i1, int i2) {
        Object rawData = getRawArray(this);
        Object[] data = rawData instanceof Object[] ? (Object[]) rawData : null;
        Object v1 = data[i1];
        data[i1] = data[i2];
        data[i2] = v1;
    }

    /**
     * v1 is read before slot i1 is overwritten; without it the second write would store the new
     * value back. The read of i2 uses getByIndex, which also checks rank 1 and the bounds.
     */
    private void copyElement(int i1, int i2) {
        Object v1 = getElement(i1);
        setElement(getByIndex(i2), i1);
        setElement(v1, i2);
    }

    /**
     * Exchanges the elements at two indices; createSwapper supplies the implementation that suits
     * the raw array type.
     */
    interface Swapper {
        void swap(int idx1, int idx2);
    }


    /**
     * Reverses the order of the elements in the entire one-dimensional array.
     */
    public static void reverseAll(SystemArray array) {
        if (array == null) throw new ArgumentNullException("array");
        // Covers the whole array from its lower bound, using reverse's checks.
        reverse(array, array.getLowerBound(0), array.getDimensionLength(0));
    }

    /**
     * Reverses the order of the elements in a range of elements in the one-dimensional array.
     */
    public static void reverse(SystemArray array, int index, int length) {
        if (array == null) throw new ArgumentNullException("array");
        // The rank is checked first, so the range checks below only ever see one dimension.
        if (array.getRank() > 1) throw new RankException("Only single dimension arrays are supported.");
        // The exception names index only when index is negative; otherwise it names length, even
        // if index was the value below the bound.
        if ((index < array.getLowerBound(0)) || (length < 0))
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "length", "Non-negative number required.");
        // For 5 elements (upper bound 4), index 3 with length 3 gives 3 > 2 and throws; index 2
        // with length 3 reverses positions 2 to 4.
        if (index > array.getUpperBound(0) + 1 - length)
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        // Two-pointer swap from both ends: reversing [a,b,c,d,e] at index 1 with length 3 swaps
        // positions 1 and 3 to give [a,d,c,b,e], then stops at i = j = 2, leaving the middle in
        // place.
        int i = index;
        int j = index + length - 1;
        Object rawData = getRawArray(array);
        Object[] objData = rawData instanceof Object[] ? (Object[]) rawData : null;
        // An Object[] is swapped in place here without going through the wrapper; other raw arrays
        // use the swapper, which moves values through getElement and setElement.
        if (objData != null) {
            while (i < j) {
                Object temp = objData[i];
                objData[i] = objData[j];
                objData[j] = temp;
                i++;
                j--;
            }
        } else {
            Swapper swapper = createSwapper(array);
            while (i < j) {
                swapper.swap(i++, j--);
            }
        }
    }

    /**
     * Replaces only null slots; filled slots are left alone. When the element type's default is
     * null, the method does nothing at all. The first null slot gets the default already computed,
     * and each later one gets its own Types.defaultValue call. For primitive arrays next() never
     * returns null, so nothing changes.
     */
    public void fillNulls() {
        final ArrayEnumerator enumerator = this.newEnumerator(0, this.getLength());
        Class<?> elementClass = getInfo().elementClass;
        Object defaultValue = Types.defaultValue(elementClass);
        if (defaultValue != null) {
            if (enumerator.hasNext()) {
                if (enumerator.next() == null) enumerator.set(defaultValue);
            }
            while (enumerator.hasNext()) {
                Object v = Types.defaultValue(elementClass);
                if (enumerator.next() == null) enumerator.set(v);
            }
        }
    }

    //performs this operation to support arrays as lists
    @Override
    public boolean isFixedSize() {
        // Reports a fixed size because the Java array's length cannot change; add, insert and both
        // remove methods throw NotSupportedException.
        return true;
    }

    @Override
    public boolean isReadOnly() {
        // Not read-only: set and setItem can replace elements even though the length is fixed.
        return false;
    }

    @Override
    public Object get(int index) {
        // The index is checked against the total flat length before the rank, so on a many-level
        // array an in-range index throws ArgumentException and an out-of-range one throws
        // ArgumentOutOfRangeException.
        if (index < getLength() && index >= 0) {
            if (this.getRank() > 1) {
                throw new ArgumentException("Only single dimension arrays are supported.");
            } else {
                return getElement(index);
            }
        } else {
            throw new ArgumentOutOfRangeException("index");
        }
    }

    @Override
    public void set(int index, Object value) {
        // Same order of checks as get; the write goes through setElement, whose element-type
        // checks apply.
        if (index < getLength() && index >= 0) {
            if (this.getRank() > 1) {
                throw new ArgumentException("Only single dimension arrays are supported.");
            } else {
                setElement(value, index);
            }
        } else {
            throw new ArgumentOutOfRangeException("index");
        }
    }

    /**
     * The four structural changes (add, remove2, insert, removeAt) all throw, since a wrapped Java
     * array cannot grow or shrink.
     */
    @Override
    public int add(Object value) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    @Override
    public void remove2(Object value) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    @Override
    public void insert(int index, Object value) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    @Override
    public void removeAt(int index) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    @Override
    public void clear() {
        // Resets every element to its type default through clearRange, which walks flat positions,
        // so this works for any rank.
        SystemArray.clearRange(this, getLowerBound(0), getLength());
    }

    @Override
    public boolean contains(Object value) {
        // Only rank 1 is searched; matching uses ObjectUtils.equals from index 0 to the end.
        if (this.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        } else {
            int size = this.getLength();

            for (int i = 0; i < size; ++i) {
                if (ObjectUtils.equals(getElement(i), value)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int indexOf(Object value) {
        if (this.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        } else {
            int size = this.getLength();
            for (int i = 0; i < size; ++i) {
                if (ObjectUtils.equals(getElement(i), value)) {
                    // The match is returned offset by the lower bound, which is 0, so the result
                    // is the zero-based index.
                    return i + this.getLowerBound(0);
                }
            }

            // A miss returns lower bound minus one, which is -1.
            return this.getLowerBound(0) - 1;
        }
    }

    @Override
    public int size() {
        return getLength();
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    @Override
    public Object getSyncRoot() {
        // The wrapper itself serves as the lock object; isSynchronized reports false, so no
        // locking is done here.
        return this;
    }

    @Override
    public ObjectEnumerator enumerator() {
        // The enumerator starts before the first element, so hasNext must be called before next.
        return this.newEnumerator(0, getLength());
    }


    /*
     * RAW BUFFER ACCESS
     */


    private static void setValue(ArrayAccessor accessor, final Object array, int index, final Object value) {
        // Translates Java array failures: an out-of-range index becomes
        // ArgumentOutOfRangeException, and storing a value of the wrong reference type becomes
        // ArrayTypeMismatchException.
        try {
            accessor.set(array, index, value);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new ArgumentOutOfRangeException("index is outside the range of valid indexes for the current Array", e);
        } catch (ArrayStoreException e) {
            throw new ArrayTypeMismatchException(e.getMessage());
        }
    }

    /**
     * A bad index on read becomes IndexOutOfRangeException, a different type from the one setValue
     * throws for the same mistake.
     */
    private static Object getValue(ArrayAccessor accessor, final Object array, int index) {
        try {
            return accessor.get(array, index);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array", e);
        }
    }


    /**
     * Reads the top-level raw array with the element accessor; both subclasses here override this
     * with versions that handle their rank.
     */
    protected Object getElement(int index) {
        return getValue(getAccessor(), getData(), index);
    }

    /**
     * Every wrapper built in this file overrides this, so the exception only fires in a subclass
     * that does not.
     */
    protected void setElement(Object value, int index) {
        throw new ExceptionBase("Array was not a one-dimensional array.");
    }

    /**
     * Walks the outer levels with the object accessor, then reads the last index with the element
     * accessor. For int[2][3] and indices {1,2}, d becomes data[1], an int[], and the accessor
     * reads d[2]. The count of indices is not checked against the rank here.
     */
    protected Object getElementAt(int... indices) {
        Object d = this.getData();

        int i, l = indices.length - 1;
        for (i = 0; i < l; i++) {
            d = getValue(ArrayAccessor.forObjects(), d, indices[i]);

        }
        return getValue(this.getAccessor(), d, indices[l]);

    }

    /**
     * A null written into a primitive array becomes that type's default, such as 0 or false.
     * ArgumentException is thrown only when the value's class is not assignable and the element
     * type is primitive or has a primitive counterpart per ClassCompatibility.primitiveOf; other
     * reference mismatches are left to the Java store.
     */
    protected void setElementAt(Object value, int... indices) {
        Class<?> type = getInfo().elementClass;
        if (value == null && type.isPrimitive()) value = Types.defaultValue(type);
        if (value != null && !(ClassCompatibility.isAssignable(value.getClass(), type)
                || !(type.isPrimitive() || ClassCompatibility.primitiveOf(type) != null)))
            throw new ArgumentException("Cannot widen from source type to target type either because the source type is a not a primitive type or the conversion cannot be accomplished");

        Object d = this.getData();

        int i, l = indices.length - 1;
        for (i = 0; i < l; i++) {
            d = getValue(ArrayAccessor.forObjects(), d, indices[i]);

        }

        // An index error is rethrown unchanged so callers can tell it apart; any other store
        // failure is reported as ArrayTypeMismatchException.
        try {
            setValue(this.getAccessor(), d, indices[l], value);
        } catch (ArgumentOutOfRangeException e1) {
            throw e1;
        } catch (Exception e) {
            throw new ArrayTypeMismatchException("Cannot save value in this array");
        }

    }


    /**
     * Only the number of indices is checked against the rank; an index past a dimension's end
     * surfaces from getValue as IndexOutOfRangeException.
     */
    public Object getAtIndices(int... indices) {
        if (indices == null) {
            throw new ArgumentNullException("indices");
        }
        if (this.getRank() != indices.length) {
            throw new ArgumentException("The number of dimensions in the current Array is not equal to the number of elements in indices");
        }
        return getElementAt(indices);
    }

    /**
     * An outer index out of range surfaces as IndexOutOfRangeException from the walk, while a bad
     * last index surfaces as ArgumentOutOfRangeException from setValue.
     */
    public void setAtIndices(Object value, int... indices) {
        if (indices == null) {
            throw new ArgumentNullException("indices");
        }
        if (this.getRank() != indices.length) {
            throw new ArgumentException("The number of dimensions in the current Array is not equal to the number of elements in indices");
        }

        setElementAt(value, indices);
    }

    public int getRank() {
        return getInfo().rank;
    }

    /**
     * The dimension is validated first, then 0 is returned for every valid dimension; wrappers
     * here are always zero-based.
     */
    public int getLowerBound(int dimension) {
        if (dimension < 0) {
            throw new IndexOutOfRangeException("dimension is less than zero");
        } else if (dimension >= getRank()) {
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        } else {
            return 0;
        }
    }

    /**
     * Array.newInstance leaves reference slots null and primitive slots zero. The loop calls
     * factory.create() once per null slot, so no slot shares a value from another call, and for
     * primitive element classes the factory is never called.
     */
    public static <T> SystemArray newArrayOf(final Class<T> elementClass, int length, ValueFactory<T> factory) {
        SystemArray array = wrap(Array.newInstance(elementClass, length));
        final ArrayEnumerator enumerator = array.newEnumerator(0, length);
        while (enumerator.hasNext()) if (enumerator.next() == null) enumerator.set(factory.create());
        return array;
    }

    /**
     * Creates single dimension array
     */
    public static SystemArray newArray(TypeInfo elementType, int length) {
        // A one-dimensional case of newArrayOfLengths: checks the element type and length, then
        // fills null slots with defaults.
        return newArrayOfLengths(elementType, new int[]{length});
    }

    /**
     * Creates multidimentional array
     *
     * @param elementType - item class
     */
    public static SystemArray newArray2D(TypeInfo elementType, int length1, int length2) {
        return newArrayOfLengths(elementType, new int[]{length1, length2});
    }

    /**
     * @param elementType - item class
     */
    public static SystemArray newArray3D(TypeInfo elementType, int length1, int length2, int length3) {
        return newArrayOfLengths(elementType, new int[]{length1, length2, length3});
    }

    /**
     * Creates multidimentional array
     *
     * @param elementType - item class
     * @param lengths     - array dimentions
     */
    public static SystemArray newArrayOfLengths(TypeInfo elementType, int... lengths) {
        // Rejects null arguments, more than 32 dimensions and void; lowerBounds stays null, which
        // is what createArray requires to build the array.
        if (elementType == null) throw new ArgumentNullException("elementType");
        if (lengths == null) throw new ArgumentNullException("lengths");
        if (lengths.length > 32) throw new DimensionLimitException("Array has too many dimensions.");
        int[] lowerBounds = null;
        if (elementType.isSameType(Types.typeOf(Void.TYPE))) {
            throw new NotSupportedException("Array type can not be void");
        }
        return createArray(elementType, lengths, lowerBounds);
    }

    /**
     * Creates multidimentional array
     *
     * @param elementType  - item class
     * @param lengths      - array dimentions length
     * @param lowerBounds - lower bounds for each dimension
     */
    public static SystemArray newArrayWithBounds(TypeInfo elementType, int[] lengths, int[] lowerBounds) {
        // Validates each dimension and bound pair before building; the 32-dimension limit is
        // checked only after the per-dimension loop.
        if (elementType == null) throw new ArgumentNullException("elementType");
        if (lengths == null) throw new ArgumentNullException("lengths");
        if (lowerBounds == null) throw new ArgumentNullException("lowerBounds");
        if (elementType.isSameType(Types.typeOf(Void.TYPE))) {
            throw new NotSupportedException("Array type can not be void");
        } else if (lengths.length < 1) {
            throw new ArgumentException("Must provide at least one rank.");
        } else if (lengths.length != lowerBounds.length) {
            throw new ArgumentException("Number of lengths and lowerBounds must match.");
        }
        for (int i = 0; i < lowerBounds.length; ++i) {
            if (lengths[i] < 0) {
                throw new ArgumentOutOfRangeException("lengths[" + i + "]", "Non-negative number required.");
            }

            // Widened to long so the sum cannot wrap to a negative int and slip past: a bound of
            // Integer.MAX_VALUE - 10 with length 20 gives a long above Integer.MAX_VALUE and
            // throws.
            if ((long) lowerBounds[i] + (long) lengths[i] > Integer.MAX_VALUE) {
                throw new ArgumentOutOfRangeException("lengths", "Length + bound must not exceed Int32.MaxValue.");
            }
        }

        if (lengths.length > 32) {
            throw new DimensionLimitException("Array has too many dimensions.");
        }

        return createArray(elementType, lengths, lowerBounds);
    }


    /**
     * Builds a Java array of the requested shape, wraps it at exactly lengths.length dimensions
     * and fills null slots with the element type's default. For String with lengths {2,3}, it
     * creates String[2][3] wrapped at rank 2.
     */
    private static SystemArray createArray(TypeInfo elementType, int[] lengths, int[] lowerBounds) {
        if (lowerBounds != null) throw new NotImplementedException("Not implemented yet");
        if (lengths == null) throw new ArgumentNullException("lengths");
        if (lengths.length < 1) throw new ArgumentException("Arrays must contain >= 1 elements.");
        if (lengths.length > 32) throw new DimensionLimitException("Array has too many dimensions.");
        for (int i = 0; i < lengths.length; i++)
            if (lengths[i] < 0)
                throw new ArgumentOutOfRangeException("lengths[" + i + ']', "Non-negative number required.");
        Object array;
        int jaggedRank = 0;
        // Counts array levels inside the element type itself: int[] as the element type gives
        // jaggedRank 1, and a non-array type gives 0.
        Class<?> c = elementType.getUnderlyingClass().getComponentType();
        while (c != null) {
            jaggedRank++;
            c = c.getComponentType();
        }
        if (lengths.length > 1) {
            // Array.newInstance with several lengths builds fully nested arrays, so every
            // sub-array exists and ArrayInfo can measure each level.
            array = Array.newInstance(elementType.getUnderlyingClass(), lengths);
        } else {
            array = Array.newInstance(elementType.getUnderlyingClass(), lengths[0]);
        }
        // When the element type is itself an array, rankLimited stops ArrayInfo at lengths.length
        // levels, so the inner arrays, still null, count as elements instead of further
        // dimensions.
        SystemArray result = wrapRankChecked(array, lengths.length, jaggedRank > 0);
        result.fillNulls();
        return result;
    }

    // counts the leading '[' characters of a class descriptor
    private static int countArrayRank(String desc) {
        // "[[I" returns 2 and "I" returns 0; the inner loop stops at the first character that is
        // not '['.
        if (desc.charAt(0) == '[') {
            int k = 1;
            while (desc.charAt(k) == '[') k++;
            return k;
        } else {
            return 0;
        }
    }

    /**
     * Changes the number of elements of a one-dimensional array to the specified new size.
     */
    public static <T> void resize(T[][] array, int newSize) {
        // array is a one-slot holder whose slot 0 is replaced with the resized array, so the
        // caller sees the new array through the holder. Shrinking 5 to 3 keeps the first 3
        // elements; growing 3 to 5 keeps all 3, and the 2 new slots hold the defaults newArray
        // filled in.
        if (newSize < 0) throw new ArgumentOutOfRangeException("Non-negative number required.");
        // With nothing to copy, a fresh array is made; its element type comes from the holder's
        // own type, two component levels down, because slot 0 is null.
        if (array[0] == null) {
            array[0] = (T[]) getRawArray(newArray(Types.typeOf(array.getClass().getComponentType().getComponentType()), newSize));
            return;
        }
        int oldSize = array[0].length;
        // An unchanged size returns early and keeps the existing array, so no new array is
        // allocated.
        if (oldSize == newSize) return;
        int jaggedRank = 0;
        // Counting starts at array[0]'s component type, so jaggedRank is at least 1 here and the
        // source wrapper is always limited to rank 1, treating any nested arrays as plain
        // elements.
        Class<?> c = array[0].getClass().getComponentType();
        while (c != null) {
            jaggedRank++;
            c = c.getComponentType();
        }
        SystemArray tempArray = SystemArray.newArray(Types.typeOf(array[0].getClass().getComponentType()), newSize);
        if (oldSize != 0)
            tryFastCopy(wrapRankChecked(array[0], 1, jaggedRank > 0), 0, tempArray, 0, MathUtils.min(newSize, oldSize));
        array[0] = (T[]) getRawArray(tempArray);
    }


    public int getLength() {
        // The long total is narrowed to int.
        return (int) getInfo().totalLength;
    }

    /**
     * Returns the total number of elements as a long value.
     */
    public long getLongLength() {
        return getInfo().totalLength;
    }

    /**
     * Returns the value of the array element at a specified location.
     *
     * @return value of element
     */
    public Object getByIndex(int index) {
        // Only rank 1, and the index must lie between 0 and the upper bound; getElement is then
        // given the index unchanged, which matches the flat position because the lower bound is 0.
        if (getRank() != 1)
            throw new ArgumentException("Array was not a one-dimensional array.");
        if (index < getLowerBound(0) || index > getUpperBound(0))
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array");
        return getElement(index);
    }

    /**
     * Returns the value of the array element in a two-dimensional array at a specified location.
     *
     * @return value of element
     */
    public Object get2D(int index1, int index2) {
        // Each index is checked against its own dimension's bounds, which ArrayInfo measured along
        // the first sub-array at each level.
        if (getRank() != 2)
            throw new ArgumentException("The current Array does not have exactly two dimensions.");
        if (index1 < getLowerBound(0) || index1 > getUpperBound(0))
            throw new IndexOutOfRangeException("Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        if (index2 < getLowerBound(1) || index2 > getUpperBound(1))
            throw new IndexOutOfRangeException("Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
        return getElementAt(new int[]{index1, index2});
    }

    /**
     * Returns the value of the array element in a three-dimensional array at a specified location.
     *
     * @return value of element
     */
    public Object get3D(int index1, int index2, int index3) {
        if (getRank() != 3)
            throw new ArgumentException("The current Array does not have exactly three dimensions.");
        if (index1 < getLowerBound(0) || index1 > getUpperBound(0))
            throw new IndexOutOfRangeException("Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        if (index2 < getLowerBound(1) || index2 > getUpperBound(1))
            throw new IndexOutOfRangeException("Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
        if (index3 < getLowerBound(2) || index3 > getUpperBound(2))
            throw new IndexOutOfRangeException("Index3 is outside the range of valid indexes for the corresponding dimension of the current Array");
        return getElementAt(new int[]{index1, index2, index3});
    }


    /**
     * Returns the value of the array element at a specified location.
     *
     * @return value of element
     */
    public Object getAtLong(long index) {
        // Rejects negative values and values above Integer.MAX_VALUE before narrowing, so the int
        // cast cannot wrap.
        if (index < 0L || index > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index", "Value must be >= 0 and <= Int32.MaxValue.");
        } else {
            return this.getByIndex((int) index);
        }
    }

    /**
     * Returns the value of the array element in a two-dimensional array at a specified location.
     *
     * @return value of element
     */
    public Object get2DLong(long index1, long index2) {
        // index1 is checked before index2, so when both are bad the exception names index1.
        if (index1 >= 0L && index1 <= Integer.MAX_VALUE) {
            if (index2 >= 0L && index2 <= Integer.MAX_VALUE) {
                return this.get2D((int) index1, (int) index2);
            } else {
                throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
            }
        } else {
            throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
        }
    }

    /**
     * Returns the value of the array element in a three-dimensional array at a specified location.
     *
     * @return value of element
     */
    public Object get3DLong(long index1, long index2, long index3) {
        if (index1 >= 0L && index1 <= Integer.MAX_VALUE) {
            if (index2 >= 0L && index2 <= Integer.MAX_VALUE) {
                if (index3 >= 0L && index3 <= Integer.MAX_VALUE) {
                    return this.get3D((int) index1, (int) index2, (int) index3);
                } else {
                    throw new ArgumentOutOfRangeException("index3", "Value must be >= 0 and <= Int32.MaxValue.");
                }
            } else {
                throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
            }
        } else {
            throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
        }
    }


    /**
     * Sets the element at a specified index of a one-dimensional array to a specified value.
     */
    public void setByIndex(Object value, int index) {
        // The lower bound is subtracted before setElement, which works with zero-based flat
        // positions; with a lower bound of 0 the index is unchanged.
        if (getRank() != 1)
            throw new ArgumentException("Array was not a one-dimensional array.");
        if (index < getLowerBound(0) || index > getUpperBound(0))
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array");
        setElement(value, index - getLowerBound(0));
    }

    /**
     * Sets the element at a specified index of a two-dimensional array to a specified value.
     */
    public void set2D(Object value, int index1, int index2) {
        // Checks the rank, then each index against its dimension, before the nested write through
        // setElementAt.
        if (getRank() != 2)
            throw new ArgumentException("The current Array does not have exactly two dimensions.");
        if (index1 < getLowerBound(0) || index1 > getUpperBound(0))
            throw new IndexOutOfRangeException("Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        if (index2 < getLowerBound(1) || index2 > getUpperBound(1))
            throw new IndexOutOfRangeException("Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
        setElementAt(value, new int[]{index1, index2});
    }

    /**
     * Sets the element at a specified index of a three-dimensional array to a specified value.
     */
    public void set3D(Object value, int index1, int index2, int index3) {
        if (getRank() != 3)
            throw new ArgumentException("The current Array does not have exactly three dimensions.");
        if (index1 < getLowerBound(0) || index1 > getUpperBound(0))
            throw new IndexOutOfRangeException("Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        if (index2 < getLowerBound(1) || index2 > getUpperBound(1))
            throw new IndexOutOfRangeException("Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
        if (index3 < getLowerBound(2) || index3 > getUpperBound(2))
            throw new IndexOutOfRangeException("Index3 is outside the range of valid indexes for the corresponding dimension of the current Array");
        setElementAt(value, new int[]{index1, index2, index3});
    }

    /**
     * Sets the element at a specified index of an array to a specified long value.
     */
    public void setAtLong(Object value, long index) {
        if (index < 0L || index > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index", "Value must be >= 0 and <= Int32.MaxValue.");
        } else {
            this.setByIndex(value, (int) index);
        }
    }

    /**
     * Sets the element at a specified index of a two-dimensional array to a specified long value.
     */
    public void set2DLong(Object value, long index1, long index2) {
        if (index1 >= 0L && index1 <= Integer.MAX_VALUE) {
            if (index2 >= 0L && index2 <= Integer.MAX_VALUE) {
                // Goes through setAtIndices, which checks only that two indices were given; an
                // index past its dimension's end surfaces from the array access rather than from
                // set2D's bounds checks.
                this.setAtIndices(value, (int) index1, (int) index2);
            } else {
                throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
            }
        } else {
            throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
        }
    }

    /**
     * Sets the element at a specified index of a three-dimensional array to a specified long value.
     */
    public void set3DLong(Object value, long index1, long index2, long index3) {
        if (index1 >= 0L && index1 <= Integer.MAX_VALUE) {
            if (index2 >= 0L && index2 <= Integer.MAX_VALUE) {
                if (index3 >= 0L && index3 <= Integer.MAX_VALUE) {
                    // Like set2DLong, only the number of indices is checked before the write, not
                    // each index against its dimension.
                    this.setAtIndices(value, (int) index1, (int) index2, (int) index3);
                } else {
                    throw new ArgumentOutOfRangeException("index3", "Value must be >= 0 and <= Int32.MaxValue.");
                }
            } else {
                throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
            }
        } else {
            throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
        }
    }


    /**
     * Returns the upper bound for the specified dimension of the array.
     *
     * @return upper bound
     */
    public int getUpperBound(int dimension) {
        // ArrayInfo stores the last valid index, so this returns length minus one: int[3][4] gives
        // 2 and 3. A zero-length dimension, and every dimension after it, reports -1.
        if (dimension < 0)
            throw new IndexOutOfRangeException("dimension is less than zero");
        if (dimension >= getRank())
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        return getInfo().lengths[dimension];
    }

    /**
     * Returns the length of the specified dimension of the array.
     *
     * @return dimension length
     */
    public int getDimensionLength(int dimension) {
        // Adds one back to the stored last index; for int[0][5] both dimensions report 0, because
        // ArrayInfo stops measuring at the first empty level.
        if (dimension < 0)
            throw new IndexOutOfRangeException("dimension is less than zero");
        if (dimension >= getRank())
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        return getInfo().lengths[dimension] + 1;
    }


    public static void sortAll(SystemArray array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else {
            // Sorts only keys; passing null items makes sortKeysRangeWith skip any companion
            // array.
            sortKeysRangeWith(array, (SystemArray) null, array.getLowerBound(0), array.getLength(), (Comparator) null);
        }
    }

    public static <T> void sortArray(T[] array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else {
            // Sorts the whole array with GenericComparer's default, through the quicksort in
            // quickSortPairs.
            sortRangeWith(array, SystemArray.wrap((Object) array).getLowerBound(0), array.length, (Comparator) null);
        }
    }

    public static <T> void sortWith(T[] array, Comparator<T> comparer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else {
            sortRangeWith(array, 0, array.length, comparer);
        }
    }

    /**
     * The Comparison is adapted to a Comparator and sorted like sortWith; null is rejected here
     * because ComparisonComparer does not check.
     */
    public static <T> void sortWithComparison(T[] array, Comparison<T> comparison) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else if (comparison == null) {
            throw new ArgumentNullException("comparison");
        } else {
            sortWith(array, new ComparisonComparer(comparison));
        }
    }

    /**
     * Each swap of keys is mirrored in items, so entries stay paired with their keys; items may be
     * null.
     */
    public static void sortKeys(SystemArray keys, SystemArray items) {
        if (keys == null) {
            throw new ArgumentNullException("keys");
        } else {
            sortKeysRangeWith(keys, items, keys.getLowerBound(0), keys.getLength(), (Comparator) null);
        }
    }

    public static void sortWithComparer(SystemArray array, Comparator comparer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else {
            sortKeysRangeWith(array, (SystemArray) null, array.getLowerBound(0), array.getLength(), comparer);
        }
    }

    /**
     * Sorts keys over the whole array, moving items in step; a null items array sorts only the
     * keys.
     */
    public static <TKey, TValue> void sortPairs(TKey[] keys, TValue[] items) {
        if (keys == null) {
            throw new ArgumentNullException("keys");
        } else {
            sortPairsRangeWith(keys, items, 0, keys.length, (Comparator) null);
        }
    }

    public static <T> void sortRange(T[] array, int index, int length) {
        sortRangeWith(array, index, length, (Comparator) null);
    }

    public static <TKey, TValue> void sortPairsWith(TKey[] keys, TValue[] items, Comparator<TKey> comparer) {
        if (keys == null) {
            throw new ArgumentNullException("keys");
        } else {
            sortPairsRangeWith(keys, items, 0, keys.length, comparer);
        }
    }

    public static void sortKeysWith(SystemArray keys, SystemArray items, Comparator comparer) {
        if (keys == null) {
            throw new ArgumentNullException("keys");
        } else {
            sortKeysRangeWith(keys, items, keys.getLowerBound(0), keys.getLength(), comparer);
        }
    }

    public static void sortArrayRange(SystemArray array, int index, int length) {
        sortKeysRangeWith(array, (SystemArray) null, index, length, (Comparator) null);
    }

    public static void sortArrayRangeWith(SystemArray array, int index, int length, Comparator comparer) {
        sortKeysRangeWith(array, (SystemArray) null, index, length, comparer);
    }

    /**
     * Ranges of length 0 or 1 return without any comparison. For 5 elements, index 3 with length 3
     * fails because 5 - 3 = 2 < 3. Both branches below end in quickSortPairs, with a null comparer
     * replaced by GenericComparer's default.
     */
    public static <T> void sortRangeWith(T[] array, int index, int length, Comparator<T> comparer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else if (index >= 0 && length >= 0) {
            if (array.length - index < length) {
                throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
            } else {
                if (length > 1) {
                    if (comparer != null && comparer != GenericComparer.getDefault()) {
                        sortPairsRangeWith(array, (Object[]) null, index, length, comparer);
                    } else {
                        sortPairsRangeWith(array, (Object[]) null, index, length, GenericComparer.getDefault());
                    }

                }

            }
        } else {
            throw new ArgumentOutOfRangeException(length < 0 ? "length" : "index", "Non-negative number required");
        }
    }

    public static void sortKeysRange(SystemArray keys, SystemArray items, int index, int length) {
        sortKeysRangeWith(keys, items, index, length, (Comparator) null);
    }

    public static <TKey, TValue> void sortPairsRange(TKey[] keys, TValue[] items, int index, int length) {
        sortPairsRangeWith(keys, items, index, length, (Comparator) null);
    }

    /**
     * items, when given, must also cover index..index+length-1. The sort is quickSortPairs, which
     * swaps items in step with keys, so the relative order of equal keys is not kept.
     */
    public static <TKey, TValue> void sortPairsRangeWith(TKey[] keys, TValue[] items, int index, int length, Comparator<TKey> comparer) {
        if (keys == null) {
            throw new ArgumentNullException("keys");
        } else if (index >= 0 && length >= 0) {
            if (keys.length - index >= length && (items == null || index <= items.length - length)) {
                if (comparer == null) {
                    comparer = GenericComparer.getDefault();
                }

                if (length > 1) {
                    if (comparer != null && comparer != GenericComparer.getDefault()) {
                        quickSortPairs(keys, items, index, index + length - 1, comparer);
                    } else {
                        quickSortPairs(keys, items, index, index + length - 1, GenericComparer.getDefault());
                    }

                }

            } else {
                throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
            }
        } else {
            throw new ArgumentOutOfRangeException(length < 0 ? "length" : "index", "Non-negative number required");
        }
    }

    /**
     * Quicksort with the middle element's value as pivot, copied before any swap so it stays fixed
     * while its slot moves. Sorting [3,1,2]: pivot 1, the right scan stops at index 1, slots 0 and
     * 1 swap to [1,3,2], then the call on 1..2 swaps to [1,2,3].
     */
    private static <TKey, TValue> void quickSortPairs(TKey[] keys, TValue[] items, int left, int right, Comparator<TKey> comparer) {
        int leftIndex = left;
        int rightIndex = right;
        Object pivot = keys[(left + right) / 2];

        while (true) {
            // The scans stop on their own because the pivot value lies in the range; a comparer
            // that is not consistent with itself could drive them past the range's ends.
            while (comparer.compare(keys[leftIndex], (TKey) pivot) < 0) {
                ++leftIndex;
            }

            while (comparer.compare(keys[rightIndex], (TKey) pivot) > 0) {
                --rightIndex;
            }

            if (leftIndex <= rightIndex) {
                Object key = keys[leftIndex];
                keys[leftIndex] = keys[rightIndex];
                keys[rightIndex] = (TKey) key;
                if (items != null) {
                    Object item = items[leftIndex];
                    items[leftIndex] = items[rightIndex];
                    items[rightIndex] = (TValue) item;
                }

                ++leftIndex;
                --rightIndex;
            }

            // Once the indices cross, the two halves left..rightIndex and leftIndex..right are
            // sorted by recursion; the elements between them already equal the pivot.
            if (leftIndex >= rightIndex) {
                if (left < rightIndex) {
                    quickSortPairs(keys, items, left, rightIndex, comparer);
                }

                if (leftIndex < right) {
                    quickSortPairs(keys, items, leftIndex, right, comparer);
                }

                return;
            }
        }
    }

    /**
     * index is absolute, and both arrays must be rank 1 with matching lower bounds. Object[] keys,
     * together with Object[] items or no items, are sorted directly in the Java arrays; anything
     * else, such as primitive keys or Object[] keys paired with a primitive items array, is sorted
     * through the wrapper.
     */
    public static void sortKeysRangeWith(SystemArray keys, SystemArray items, int index, int length, Comparator comparer) {
        if (keys == null) {
            throw new ArgumentNullException("keys");
        } else if (keys.getRank() == 1 && (items == null || items.getRank() == 1)) {
            if (items != null && keys.getLowerBound(0) != items.getLowerBound(0)) {
                throw new ArgumentException("Lower bounds must match");
            } else if (index >= keys.getLowerBound(0) && length >= 0) {
                // For 6 keys, index 4 with length 3 gives 6 - 4 = 2 < 3 and throws; items must
                // leave room for the same range.
                if (keys.getLength() - (index - keys.getLowerBound(0)) >= length && (items == null || index - items.getLowerBound(0) <= items.getLength() - length)) {
                    if (length > 1) {
                        Object[] objKeys = null;
                        Object[] objItems = null;
                        Object keyData = getRawArray(keys);
                        Object itemData = items != null ? getRawArray(items) : null;
                        objKeys = keyData instanceof Object[] ? (Object[]) keyData : null;
                        if (objKeys != null) {
                            // objItems stays null when items is not an Object[], which sends the
                            // pair to introSortArray below even though the keys are an Object[].
                            objItems = itemData instanceof Object[] ? (Object[]) itemData : null;
                        }

                        if (comparer == null) {
                            comparer = GenericComparer.getDefault();
                        }

                        if (objKeys != null && (items == null || objItems != null)) {
                            introSort(objKeys, objItems, comparer, index, index + length - 1);
                        } else {
                            introSortArray(keys, items, comparer, index, index + length - 1);
                        }

                    }

                } else {
                    throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
                }
            } else {
                throw new ArgumentOutOfRangeException(length < 0 ? "length" : "index", "Non-negative number required");
            }
        } else {
            throw new RankException("Only single dimension arrays are supported");
        }
    }

    /**
     * The shift keeps the sum from overflowing and binds after the subtraction: start 3 and end 8
     * give 3 + (5 >> 1) = 5.
     */
    private static int middle(int start, int end) {
        return start + (end - start >> 1);
    }

    /**
     * Puts the smaller key of the two positions at lower, swapping items in step; equal indices
     * are skipped without calling the comparer. The library's IndexOutOfRangeException becomes
     * ArgumentOutOfRangeException and RootException becomes ExceptionBase.
     */
    private static void swapIfGreater(Object[] keys, Object[] items, final Comparator comparer, int lower, int upper) {
        try {
            if (lower != upper && comparer.compare(keys[lower], keys[upper]) > 0) {
                Object key = keys[lower];
                keys[lower] = keys[upper];
                keys[upper] = key;
                if (items != null) {
                    Object item = items[lower];
                    items[lower] = items[upper];
                    items[upper] = item;
                }
            }

        } catch (IndexOutOfRangeException e) {
            throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", e);
        } catch (RootException e) {
            throw new ExceptionBase("Unexpected exception during the sorting operation", e);
        }
    }

    private static void swapIfGreaterArray(SystemArray keys, SystemArray items, final Comparator comparer, int lower, int upper) {
        try {
            if (lower != upper && comparer.compare(keys.getByIndex(lower), keys.getByIndex(upper)) > 0) {
                Object key = keys.getByIndex(lower);
                keys.setByIndex(keys.getByIndex(upper), lower);
                keys.setByIndex(key, upper);
                if (items != null) {
                    Object item = items.getByIndex(lower);
                    items.setByIndex(items.getByIndex(upper), lower);
                    items.setByIndex(item, upper);
                }
            }

        } catch (IndexOutOfRangeException e) {
            throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", e);
        } catch (RootException e) {
            throw new ExceptionBase("Unexpected exception during the sorting operation", e);
        }
    }

    /**
     * Quicksort with a median-of-three pivot. Each pass recurses into the smaller partition and
     * loops on the larger one, so recursion depth grows only with the logarithm of the length.
     * There is no depth counter or switch to another algorithm.
     */
    private static void introSort(Object[] keys, Object[] items, Comparator comparer, int left, int right) {
        while (true) {
            int i = left;
            int j = right;
            int middle = middle(i, j);
            // The three swaps order the first, middle and last keys: 9, 1 and 5 become 1, 5 and 9,
            // so the pivot is 5. The outer two keys then act as stops for the scans below.
            swapIfGreater(keys, items, comparer, i, middle);
            swapIfGreater(keys, items, comparer, i, j);
            swapIfGreater(keys, items, comparer, middle, j);
            // The pivot is held by value, so later swaps that move its slot do not change what the
            // scans compare against.
            Object pivot = keys[middle];

            do {
                try {
                    while (comparer.compare(keys[i], pivot) < 0) {
                        ++i;
                    }

                    while (comparer.compare(pivot, keys[j]) < 0) {
                        --j;
                    }
                } catch (IndexOutOfRangeException e) {
                    throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", e);
                } catch (RootException e) {
                    throw new ExceptionBase("Unexpected exception during the sorting operation", e);
                }

                // Crossed indices end the partition without a swap, leaving left..j and i..right
                // to sort.
                if (i > j) {
                    break;
                }

                if (i < j) {
                    Object key = keys[i];
                    keys[i] = keys[j];
                    keys[j] = key;
                    if (items != null) {
                        Object item = items[i];
                        items[i] = items[j];
                        items[j] = item;
                    }
                }

                ++i;
            } while (--j >= i);

            // Sorting the smaller side by recursion and the larger by the loop is what keeps the
            // stack shallow.
            if (j - left <= right - i) {
                if (left < j) {
                    introSort(keys, items, comparer, left, j);
                }

                left = i;
            } else {
                if (i < right) {
                    introSort(keys, items, comparer, i, right);
                }

                right = j;
            }

            if (left >= right) {
                return;
            }
        }
    }

    /**
     * Same algorithm as introSort, but every read and write goes through getByIndex and
     * setByIndex, which check rank and bounds on each access; this is how primitive arrays get
     * sorted.
     */
    private static <T> void introSortArray(SystemArray keys, SystemArray items, Comparator comparer, int left, int right) {
        while(true) {
            int i = left;
            int j = right;
            int middle = middle(left, right);
            swapIfGreaterArray(keys, items, comparer, left, middle);
            swapIfGreaterArray(keys, items, comparer, left, right);
            swapIfGreaterArray(keys, items, comparer, middle, right);
            Object pivot = keys.getByIndex(middle);

            do {
                try {
                    while(comparer.compare(keys.getByIndex(i), pivot) < 0) {
                        ++i;
                    }

                    while(comparer.compare(pivot, keys.getByIndex(j)) < 0) {
                        --j;
                    }
                } catch (IndexOutOfRangeException e) {
                    throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", e);
                } catch (RootException e) {
                    throw new ExceptionBase("Unexpected exception during the sorting operation", e);
                }

                if (i > j) {
                    break;
                }

                if (i < j) {
                    Object key = keys.getByIndex(i);
                    keys.setByIndex(keys.getByIndex(j), i);
                    keys.setByIndex(key, j);
                    if (items != null) {
                        Object item = items.getByIndex(i);
                        items.setByIndex(items.getByIndex(j), i);
                        items.setByIndex(item, j);
                    }
                }

                // The guards stop i from stepping past Integer.MAX_VALUE and j from stepping below
                // Integer.MIN_VALUE, which would wrap around.
                if (i != Integer.MAX_VALUE) {
                    ++i;
                }
                if (j != Integer.MIN_VALUE) {
                    --j;
                }
            } while(i <= j);

            if (j - left <= right - i) {
                if (left < j) {
                    introSortArray(keys, items, comparer, left, j);
                }

                left = i;
            } else {
                if (i < right) {
                    introSortArray(keys, items, comparer, i, right);
                }

                right = j;
            }

            if (left >= right) {
                return;
            }
        }
    }


    @Override
    public Iterator iterator() {
        // Returns the same enumerator as enumerator(), so hasNext advances and next reads the
        // current element without moving.
        return enumerator();
    }


    /**
     * Adapts a Comparison to Comparator by forwarding each compare; the wrapped comparison is not
     * checked for null here.
     */
    public static class ComparisonComparer<T> implements Comparator<T> {
        private final Comparison<T> comparison;

        public ComparisonComparer(Comparison<T> comparison) {
            this.comparison = comparison;
        }

        @Override
        public int compare(T x, T y) {
            return comparison.compare(x, y);
        }
    }

    /**
     * Supplies values for newArrayOf and copyWithFactory, which call create once for each null
     * slot they fill.
     */
    public abstract static class ValueFactory<T> {
        public abstract T create();
    }

    /**
     * Walks flat positions lowerBound..upperBound while keeping indices as per-dimension counters,
     * with the last dimension moving fastest. position counts flat steps; ended is set once
     * position passes upperBound or the carry runs past dimension 0.
     */
    private static class MultiDimEnumerator implements CloneableObject, ArrayEnumerator, ObjectEnumerator, Cloneable {
        private final SystemArray array;
        private int upperBound;
        private int position;
        private int lowerBound;
        private boolean ended;
        private int[] indices;

        private MultiDimEnumerator(MultiDimEnumerator enumeratorImpl) {
            this.array = enumeratorImpl.array;
            this.upperBound = enumeratorImpl.upperBound;
            this.position = enumeratorImpl.position;
            this.lowerBound = enumeratorImpl.lowerBound;
            this.ended = enumeratorImpl.ended;
            // indices is copied so the clone and the original can advance separately.
            this.indices = enumeratorImpl.indices.clone();
        }

        /**
         * offset and length are flat positions; reset converts the offset into starting indices.
         */
        MultiDimEnumerator(SystemArray array, int offset, int length) {
            this.array = array;
            this.lowerBound = offset;
            this.upperBound = offset + length - 1;
            this.indices = new int[array.getRank()];
            reset();
        }


        /**
         * Before the first hasNext, position is lowerBound - 1 and this throws; after the end it
         * throws too.
         */
        private void checkState() {
            if (position < lowerBound)
                throw new ExceptionBase("Enumeration has not started");
            if (ended)
                throw new ExceptionBase("Enumeration has already ended");
        }


        @Override
        public Object next() {
            checkState();
            // Reads at the current indices without advancing; advancing happens only in hasNext,
            // so calling next twice returns the same element.
            return array.getElementAt(indices);
        }

        @Override
        public void set(Object value) {
            checkState();
            this.array.setElementAt(value, indices);
        }

        /**
         * Steps like an odometer. For a [2][3] array, {0,2} becomes {0,3}; since 3 exceeds the
         * upper bound 2, dimension 1 resets to 0 and dimension 0 increments, giving {1,0}.
         */
        private void advance() {
            position++;
            if (position > upperBound) {
                ended = true;
                return;
            }
            final int rank = array.getRank();
            int i, lb;
            indices[rank - 1]++;
            for (i = rank - 1; i >= 0; i--) {
                if (indices[i] > array.getUpperBound(i)) {
                    if (i == 0) {
                        ended = true;
                        indices[0] = array.getLowerBound(0);
                        break;
                    } else {
                        for (lb = i; lb < rank; lb++)
                            indices[lb] = array.getLowerBound(lb);

                        indices[i - 1]++;
                    }

                }
            }
        }

        @Override
        public boolean hasNext() {
            // Once ended, later calls return false without moving, so indices stay where they
            // stopped.
            if (ended) return false;
            advance();
            return !ended;
        }

        /**
         * Splits the starting flat offset into per-dimension indices, last dimension first, then
         * backs the last index up by one so the first advance lands on the offset. For [2][3] and
         * offset 4, indices become {1,1} (1*3 + 1 = 4) and then {1,0}.
         */
        @Override
        public void reset() {
            int[] cur = new int[1];
            position = lowerBound - 1;
            cur[0] = lowerBound;
            int i, size = 1, length;
            for (i = array.getRank() - 1; i >= 0; i--) {
                length = array.getDimensionLength(i);
                indices[i] = length == 0 ? 0 : cur[0] % length;
                cur[0] = length == 0 ? 0 : cur[0] / length;
                size *= length;
            }
            // Only whether size is zero matters: it is zero exactly when some dimension is empty,
            // and then enumeration ends at once.
            size *= array.getDimensionLength(indices.length - 1);
            indices[indices.length - 1] = indices[indices.length - 1] - 1;
            // An empty request, where count is 0 so lowerBound > upperBound, also ends
            // immediately.
            ended = size == 0 || lowerBound > upperBound;
        }

        @Override
        public Object cloneObject() {
            return cloneUnchecked();
        }

        protected Object cloneUnchecked() {
            try {
                return clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            // Goes through the copying constructor, so the clone resumes from the same position
            // with its own indices.
            return new MultiDimEnumerator(this);
        }

        @Override
        public void remove() {
            throw new NotSupportedException("Collection was of a fixed size.");
        }
    }

    /**
     * Walks flat positions on a rank-1 array, with position serving as the element index; like
     * MultiDimEnumerator, hasNext advances and next reads.
     */
    private static class SingleDimEnumerator implements CloneableObject, ArrayEnumerator {

        private final SystemArray array;
        private int lowerBound;
        private int position;
        private int upperBound;
        private boolean ended;

        private SingleDimEnumerator(SingleDimEnumerator enumeratorImpl) {
            this.array = enumeratorImpl.array;
            this.lowerBound = enumeratorImpl.lowerBound;
            this.position = enumeratorImpl.position;
            this.upperBound = enumeratorImpl.upperBound;
            this.ended = enumeratorImpl.ended;
        }

        public SingleDimEnumerator(SystemArray array, int offset, int length) {
            this.array = array;
            this.lowerBound = offset;
            // upperBound is the last position inside the range; a count of 0 gives lowerBound - 1,
            // so the range is empty.
            upperBound = offset + length - 1;
            reset();
        }

        private void checkState() {
            if (position < lowerBound)
                throw new ExceptionBase("Enumeration has not started.");
            if (ended)
                throw new ExceptionBase("Enumeration has already ended");
        }

        @Override
        public Object next() {
            checkState();
            return array.getElement(position);
        }

        @Override
        public void set(Object value) {
            checkState();
            array.setElement(value, position);
        }

        private void advance() {
            position++;
            ended = position > upperBound;
        }

        @Override
        public boolean hasNext() {
            if (ended) return false;
            advance();
            return !ended;
        }


        @Override
        public void reset() {
            position = lowerBound - 1;
            // With an empty range the enumerator starts out ended, so the first hasNext returns
            // false.
            ended = lowerBound > upperBound;
        }

        @Override
        public Object cloneObject() {
            return cloneUnchecked();
        }

        protected Object cloneUnchecked() {
            try {
                return clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return new SingleDimEnumerator(this);
        }

        @Override
        public void remove() {
            throw new NotSupportedException("Collection was of a fixed size.");
        }

    }

    /**
     * Adds set, which replaces the element at the current position; this write-back is what
     * clearRange, fillNulls and newArrayOf rely on.
     */
    private interface ArrayEnumerator extends CloneableObject, ObjectEnumerator, Cloneable {
        void set(Object object);
    }

    /**
     * A fixed-size list view over a SystemArray; indexes are zero-based and forwarded to get and
     * set, which check the range.
     */
    private static class ListWrapper<T> implements IndexedList<T> {
        private SystemArray array;

        private ListWrapper(SystemArray array) {
            this.array = array;
        }

        /**
         * Represents implementation of IndexOf method.
         * This implementation scans array using element equality comparer approach.
         *
         * @return index
         */
        @Override
        public int indexOfItem(T value) {
            // Returns the zero-based index found by SystemArray.indexOf, or -1 when absent.
            return array.indexOf(value);
        }

        @Override
        public void insertItem(int index, T item) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public void removeAt(int index) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public T getItem(int index) {
            // Unchecked cast; an element of another type fails only where the caller uses it as T.
            return (T) array.get(index);
        }

        @Override
        public void setItem(int index, T item) {
            // Writes through to the wrapped array, so the change is visible in the raw Java array.
            array.set(index, item);
        }

        @Override
        public int size() {
            return array.getLength();
        }

        public boolean isFixedSize() {
            return true;
        }

        @Override
        public boolean isReadOnly() {
            return true;
        }

        @Override
        public boolean add(T item) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public void clear() {
            // Throws instead of resetting elements, unlike SystemArray.clear on the wrapper
            // itself.
            throw new NotSupportedException("Collection is read-only");
        }

        @Override
        public boolean contains(T item) {
            return array.contains(item);
        }

        @Override
        public void copyTo(T[] array, int arrayIndex) {
            // Wraps the target as rank 1 and copies through SystemArray.copyTo, which checks the
            // fit and may use System.arraycopy.
            this.array.copyTo(SystemArray.wrap(array), arrayIndex);
        }

        @Override
        public boolean remove(T item) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public Enumerator<T> getEnumerator() {
            return new Cursor<T>();
        }

        @Override
        public Iterator iterator() {
            return getEnumerator();
        }

        /**
         * Each cursor takes its own enumerator when it is created; hasNext advances it, and
         * dispose does nothing.
         */
        private class Cursor<T> implements Enumerator<T> {
            ObjectEnumerator enumerator = array.enumerator();

            @Override
            public T next() {
                return (T) enumerator.next();
            }

            @Override
            public void remove() {
                enumerator.remove();
            }

            @Override
            public boolean hasNext() {
                return enumerator.hasNext();
            }

            @Override
            public void reset() {
                enumerator.reset();
            }

            @Override
            public void dispose() {

            }
        }
    }

    /**
     * Handles rank 2 and above; flat indices from the base class and from enumerators are split
     * into per-dimension indices by toIndices.
     */
    private final static class MultiDimArray extends AbstractArray {

        private MultiDimArray(Object array, int rank, boolean rankLimited) {
            super(array, rank, rankLimited);
        }

        @Override
        protected ArrayEnumerator newEnumerator(int startingIndex, int count) {
            return new MultiDimEnumerator(this, startingIndex, count);

        }

        @Override
        protected Object getElement(int index) {
            return getElementAt(toIndices(index));
        }

        /**
         * Row-major split with the last dimension fastest: for [2][3] and index 4, dimension 1
         * gets 4 % 3 = 1, leaving 1, and dimension 0 gets 1 % 2 = 1, so {1,1}.
         */
        private int[] toIndices(int index) {
            final ArrayInfo info = getInfo();
            int i = 0;
            int[] indices = new int[info.rank];
            for (i = info.rank - 1; i >= 0; i--) {
                int dl = getDimensionLength(i);
                indices[i] = index % dl;
                index /= dl;
            }
            return indices;
        }

        @Override
        protected Object getElementAt(int... indices) {
            // Unlike the base walk, this checks that the number of indices matches the rank before
            // descending.
            if (getInfo().rank != indices.length)
                throw new ArgumentException("Indices length does not match the array rank.");

            Object d = getData();
            for (int i = 0; i < indices.length; i++)
                d = getValue(i == indices.length - 1 ? getAccessor() : ArrayAccessor.forObjects(), d, indices[i]);
            return d;
        }

        @Override
        protected void setElement(Object value, int index) {
            // Uses the inherited setElementAt, so the null-to-default rule and the type check
            // apply to flat writes too.
            setElementAt(value, toIndices(index));
        }
    }

    /**
     * Rank-1 wrapper: the flat position is the Java array index, so no conversion is needed.
     */
    private final static class SingleDimArray extends AbstractArray {

        private SingleDimArray(Object array, boolean rankLimited) {
            super(array, 1, rankLimited);
        }


        @Override
        protected ArrayEnumerator newEnumerator(int startingIndex, int count) {
            return new SingleDimEnumerator(this, startingIndex, count);
        }

        @Override
        protected Object getElement(int index) {
            // Routes through getElementAt so both read paths share one access point.
            return getElementAt(new int[]{index});
        }


        @Override
        protected Object getElementAt(int... indices) {
            final int index = indices[0];
            return getValue(getAccessor(), getData(), index);
        }

        @Override
        protected void setElement(Object value, int index) {
            setElementAt(value, new int[]{index});
        }

        /**
         * Same null-to-default rule and type check as the base setElementAt, but writes straight
         * to the single array level.
         */
        @Override
        protected void setElementAt(Object value, int... indices) {
            final int index = indices[0];
            Class<?> type = getInfo().elementClass;
            if (value == null && type.isPrimitive()) value = Types.defaultValue(type);
            if (value != null && !(ClassCompatibility.isAssignable(value.getClass(), type)
                    || !(type.isPrimitive() || ClassCompatibility.primitiveOf(type) != null)))
                throw new ArgumentException("Cannot widen from source type to target type either because the source type is a not a primitive type or the conversion cannot be accomplished");

            try {
                setValue(this.getAccessor(), getData(), index, value);
            } catch (ArgumentOutOfRangeException e1) {
                throw e1;
            } catch (Exception e) {
                throw new ArrayTypeMismatchException("Cannot save value in this array");
            }

        }
    }

    /**
     * Holds the raw array, its ArrayInfo and the accessor, all fixed when the wrapper is built;
     * the base class reads them through the abstract getters.
     */
    private static abstract class AbstractArray extends SystemArray {

        private final Object array;
        private final ArrayInfo info;
        private final ArrayAccessor accessor;

        AbstractArray(Object array, ArrayInfo info) {
            super();
            this.array = array;
            this.info = info;
            // The accessor is chosen once from the measured element class and reused for every
            // read and write.
            this.accessor = ArrayAccessor.forElementClass(info.elementClass);
        }

        AbstractArray(Object array, int rank, boolean rankLimited) {
            this(array, new ArrayInfo(array, rank, rankLimited));
        }

        @Override
        protected Object getData() {
            return array;
        }

        @Override
        protected ArrayInfo getInfo() {
            return info;
        }

        @Override
        protected ArrayAccessor getAccessor() {
            return accessor;
        }

        @Override
        public Iterator iterator() {
            return super.enumerator();
        }
    }

    /**
     * Shape of a wrapped array, measured once in the constructor and never changed afterwards.
     */
    private static final class ArrayInfo {
        private final int rank;
        private final Class<?> elementClass;
        /**
         * Each entry holds a dimension's last valid index, or -1 when that dimension is empty or
         * was not measured.
         */
        private final int[] lengths;
        private final boolean rankLimited;
        /**
         * Product of the measured dimension lengths; 0 as soon as any measured dimension is empty.
         */
        private final long totalLength;

        /**
         * The first loop walks component types to find the element class: without rankLimited it
         * goes down to the innermost non-array class; with it, it stops after rank levels. For
         * int[][] at rank 1 with rankLimited, the element class is int[].
         */
        private ArrayInfo(final Object object, int rank, boolean rankLimited) {
            int i = 0;
            Class<?> elementClass = null;
            Class<?> c = object.getClass().getComponentType();
            while (c != null) {
                elementClass = c;
                i++;
                c = elementClass.getComponentType();
                if (rankLimited && i == rank) break;
            }
            // No component type at all means the object is not an array.
            if (i == 0)
                throw new ArgumentException("Array required");
            // Asking for more dimensions than the array nests throws; int[] at rank 2 is rejected
            // here.
            if (rank > i)
                throw new ArgumentException("Required arrays dimension doesn't match to actual", "rank");
            this.rank = rank;
            this.elementClass = elementClass;
            this.lengths = new int[this.rank];
            // -1 marks dimensions left unmeasured when an empty level ends the loop early.
            for (i = 0; i < rank; i++)
                lengths[i] = -1;
            this.rankLimited = rankLimited;
            Object array = object;
            i = 0;
            int totalLength = 1;
            // Outer levels are sized with the object accessor and the last level with the element
            // accessor, because only the last level may be a primitive array.
            final ArrayAccessor accessor = ArrayAccessor.forObjects();
            final ArrayAccessor elementAccessor = ArrayAccessor.forElementClass(this.elementClass);
            // Measures each dimension along the index-0 sub-array of the level above. For
            // int[3][4]: level 0 gives length 3, total 3 and last index 2; level 1 gives length 4,
            // total 12 and last index 3.
            while (true) {
                // A null sub-array is rejected only when rankLimited is false; with rankLimited
                // true it is not refused by this check.
                if (array == null && !rankLimited)
                    throw new ArgumentException("Jagged array not expected", "array");
                boolean hasNextDimension = i < rank - 1;
                int length = hasNextDimension ? accessor.getLength(array) : elementAccessor.getLength(array);
                totalLength *= length;
                // Stops at the first empty dimension, leaving that one and all later entries at -1
                // and the total at 0.
                if (totalLength == 0) break;
                lengths[i] = length - 1;
                if (hasNextDimension) {
                    // Descends into element 0 to measure the next level; other sub-arrays are not
                    // measured.
                    array = getValue(accessor, array, 0);
                    i++;
                } else break;
            }

            this.totalLength = totalLength;
        }

        final boolean isZeroBased() {
            return false;
        }

        final boolean hasFixedSize() {
            return false;
        }
    }
}
