/*
 * Reads and writes primitive values and arrays through an IntPtr whose handle holds a Java
 * primitive array. Each public reader or writer first rejects a null pointer or handle, then
 * passes the handle offset (plus a byte offset ofs for the At variants) and an element size to
 * writeArrayToPointer or readPointerToArray. Those two helpers check counts and bounds, then copy
 * bytes with ArrayCopy between SystemArray wraps of the caller's array and the handle's array.
 * allocate creates byte-array buffers, and sizeOf gives per-type sizes that match the literal
 * sizes passed here.
 */
package com.aspose.page.internal.marshal;

import com.aspose.page.internal.runtime.AccessViolationException;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.ArrayCopy;
import com.aspose.page.internal.runtime.IntPtr;
import com.aspose.page.internal.runtime.NotImplementedException;
import com.aspose.page.internal.runtime.NotSupportedException;
import com.aspose.page.internal.runtime.SystemArray;
import com.aspose.page.internal.buffers.BufferHandle;
import com.aspose.page.internal.buffers.PrimitiveBuffer;
import com.aspose.page.internal.platform.PlatformInfo;

/**
 * Static helpers that treat an IntPtr as a pointer into an array-backed BufferHandle. Element
 * positions and counts are scaled by the element size to get byte positions, and the handle offset
 * is added to every address.
 */
public class Marshal {
    /**
     * Returns the length of the handle, not an address. Any type other than IntPtr or
     * BufferHandle throws NotImplementedException.
     */
    public static long toLong(Object pointer)
    {
        if (pointer instanceof IntPtr) {
            return ((IntPtr)pointer).getHandle().getLength();
        }
        if (pointer instanceof BufferHandle) {
            return ((BufferHandle)pointer).getLength();
        }
        throw new NotImplementedException("");
    }

    public static void copyToPointer(byte[] source, int startIndex, IntPtr destination, int length)
    {
        // Element size 1 makes startIndex and length byte counts; a null destination or handle
        // fails here, before the helper can touch the buffer.
        if (destination != null && destination.getHandle() != null) {
            Marshal.writeArrayToPointer(source, 1, startIndex, destination, destination.getHandle().getOffset(), length);
        } else {
            throw new ArgumentNullException();
        }
    }

    public static void copyToPointer(short[] source, int startIndex, IntPtr destination, int length) {
        if (destination != null && destination.getHandle() != null)
        {
            // startIndex and length count shorts; the helper turns them into byte positions by
            // multiplying by 2.
            Marshal.writeArrayToPointer(source, 2, startIndex, destination, destination.getHandle().getOffset(), length);
        } else {
            throw new ArgumentNullException();
        }
    }

    public static void copyToPointer(int[] source, int startIndex, IntPtr destination, int length) {
        if (destination != null && destination.getHandle() != null)
        {
            // With element size 4, startIndex and length count ints: copyToPointer(src, 2, dest,
            // 3) copies source bytes 8 to 19 (12 bytes) to the handle offset onward.
            Marshal.writeArrayToPointer(source, 4, startIndex, destination, destination.getHandle().getOffset(), length);
        } else {
            throw new ArgumentNullException();
        }
    }

    public static void copyToPointer(long[] source, int startIndex, IntPtr destination, int length) {
        if (destination != null && destination.getHandle() != null)
        {
            // Element size 8, as for double; copying 2 longs moves 16 bytes.
            Marshal.writeArrayToPointer(source, 8, startIndex, destination, destination.getHandle().getOffset(), length);
        } else {
            throw new ArgumentNullException();
        }
    }

    public static void copyToPointer(float[] source, int startIndex, IntPtr destination, int length) {
        if (destination != null && destination.getHandle() != null)
        {
            Marshal.writeArrayToPointer(source, 4, startIndex, destination, destination.getHandle().getOffset(), length);
        } else {
            throw new ArgumentNullException();
        }
    }

    public static void copyToPointer(char[] source, int startIndex, IntPtr destination, int length) {

        if (destination != null && destination.getHandle() != null)
        {
            // char counts as 2 bytes here, independent of getCharSize.
            Marshal.writeArrayToPointer(source, 2, startIndex, destination, destination.getHandle().getOffset(), length);
        } else {
            throw new ArgumentNullException();
        }
    }

    public static void copyFromPointer(IntPtr source, char[] destination, int startIndex, int length)
    {
        if (source != null && source.getHandle() != null)
        {
            // Reading mirrors writing: the handle offset is the source byte position, and
            // startIndex counts chars in the destination.
            Marshal.readPointerToArray(source, source.getHandle().getOffset(), destination, 2, startIndex, length);
        }
        else
        {
            throw new ArgumentNullException();
        }
    }

    public static void copyToPointer(double[] source, int startIndex, IntPtr destination, int length) {
        if (destination != null && destination.getHandle() != null)
        {
            Marshal.writeArrayToPointer(source, 8, startIndex, destination, destination.getHandle().getOffset(), length);
        } else {
            throw new ArgumentNullException();
        }
    }

    public static void copyFromPointer(IntPtr source, double[] destination, int startIndex, int length) {
        if (source != null && source.getHandle() != null)
        {
            // Element size 8: reading length doubles takes 8 × length bytes from the handle
            // offset.
            Marshal.readPointerToArray(source, source.getHandle().getOffset(), destination, 8, startIndex, length);
        }
        else
        {
            throw new ArgumentNullException();
        }
    }

    public static void copyFromPointer(IntPtr source, float[] destination, int startIndex, int length) {
        if (source != null && source.getHandle() != null)
        {
            Marshal.readPointerToArray(source, source.getHandle().getOffset(), destination, 4, startIndex, length);
        }
        else
        {
            throw new ArgumentNullException();
        }
    }

    public static void copyFromPointer(IntPtr source, byte[] destination, int startIndex, int length)
    {
        if (source != null && source.getHandle() != null)
        {
            Marshal.readPointerToArray(source, source.getHandle().getOffset(), destination, 1, startIndex, length);
        }
        else
        {
            throw new ArgumentNullException();
        }
    }

    public static void copyFromPointer(IntPtr source, short[] destination, int startIndex, int length) {
        if (source != null && source.getHandle() != null)
        {
            Marshal.readPointerToArray(source, source.getHandle().getOffset(), destination, 2, startIndex, length);
        }
        else
        {
            throw new ArgumentNullException();
        }
    }

    public static void copyFromPointer(IntPtr source, int[] destination, int startIndex, int length) {
        if (source != null && source.getHandle() != null)
        {
            Marshal.readPointerToArray(source, source.getHandle().getOffset(), destination, 4, startIndex, length);
        }
        else
        {
            throw new ArgumentNullException();
        }
    }

    public static void copyFromPointer(IntPtr source, long[] destination, int startIndex, int length) {
        if (source != null && source.getHandle() != null)
        {
            Marshal.readPointerToArray(source, source.getHandle().getOffset(), destination, 8, startIndex, length);
        }
        else
        {
            throw new ArgumentNullException();
        }
    }

    public static IntPtr allocate(int cb)
    {
        // Zero as well as negative sizes are rejected, so every buffer made here has at least one
        // byte.
        if (cb <= 0) {
            throw new ArgumentOutOfRangeException("cb", "Non-negative number required.");
        }
        // The new byte array starts zero-filled, as Java arrays do.
        return new IntPtr(BufferHandle.wrap(new byte[cb]));
    }

    public static IntPtr allocateLike(IntPtr ptr)
    {
        // The new buffer has the same byte size as the existing array but is always a byte array;
        // for an int[10] that is allocate(40). Float, double and char arrays match no branch and
        // throw NotSupportedException.
        if (ptr != null && ptr.getHandle() != null && ptr.getHandle().getValue() != null)
        {
            if (ptr.getHandle().getValue() instanceof byte[])
            {
                // A byte array maps one to one, so its length is already the byte size.
                return allocate(((byte[])ptr.getHandle().getValue()).length);
            }

            if (ptr.getHandle().getValue() instanceof short[])
            {
                return allocate(((short[])ptr.getHandle().getValue()).length * 2);
            }

            if (ptr.getHandle().getValue() instanceof int[])
            {
                return allocate(((int[])ptr.getHandle().getValue()).length * 4);
            }

            if (ptr.getHandle().getValue() instanceof long[])
            {
                return allocate(((long[])ptr.getHandle().getValue()).length * 8);
            }

            throw new NotSupportedException();
        }

        // A null pointer, handle or handle value all land here.
        throw new ArgumentNullException("cb cannot be null");
    }

    public static void free(IntPtr ptr)
    {
        // There is no null check: a null ptr or handle raises NullPointerException rather than
        // ArgumentNullException.
        ptr.getHandle().release();
    }

    public static byte readByte(IntPtr ptr)
    {
        if (ptr != null && ptr.getHandle() != null)
        {
            // A one-element array receives the byte, because the helper only copies into arrays.
            byte[] res = new byte[1];
            Marshal.readPointerToArray(ptr, ptr.getHandle().getOffset(), res, 1, 0, 1);
            return res[0];
        }

        throw new ArgumentNullException();
    }

    public static byte readByteAt(IntPtr ptr, int ofs)
    {
        if (ptr != null && ptr.getHandle() != null)
        {
            byte[] res = new byte[1];
            // ofs is added to the byte offset, so it counts bytes, not elements: with handle
            // offset 4 and ofs 3, the byte at position 7 is read.
            Marshal.readPointerToArray(ptr, ptr.getHandle().getOffset() + ofs, res, 1, 0, 1);
            return res[0];
        }

        throw new ArgumentNullException();
    }

    public static void writeByte(IntPtr ptr, byte val)
    {
        if (ptr != null && ptr.getHandle() != null)
        {
            // sizeOf(byte.class) is 1, the same size copyToPointer(byte[]) passes.
            writeArrayToPointer(new byte[]{ val }, sizeOf(byte.class), 0, ptr, ptr.getHandle().getOffset(), 1);
        }
        else
        {
            throw new ArgumentNullException();
        }
    }

    public static void writeByteAt(IntPtr ptr, int ofs, byte val)
    {
        if (ptr != null && ptr.getHandle() != null)
        {
            writeArrayToPointer(new byte[]{ val }, sizeOf(byte.class), 0, ptr, ptr.getHandle().getOffset() + ofs, 1);
        }
        else
        {
            throw new ArgumentNullException();
        }
    }

    /**
     * The ...Object variants always throw; only IntPtr pointers are supported.
     */
    public static byte readByteFromObject(Object ptr, int ofs) {
        throw new NotSupportedException("Only IntPtr supported");
    }

    public static void writeByteToObject(Object ptr, int ofs, byte val) {
        throw new NotSupportedException("Only IntPtr supported");
    }

    public static short readInt16(IntPtr ptr)
    {
        if (ptr != null && ptr.getHandle() != null)
        {
            short[] res = new short[1];
            readPointerToArray(ptr, ptr.getHandle().getOffset(), res, 2, 0, 1);
            return res[0];
        }

        throw new ArgumentNullException();
    }

    public static short readInt16At(IntPtr ptr, int ofs)
    {
        if (ptr != null && ptr.getHandle() != null)
        {
            short[] res = new short[1];
            // ofs stays in bytes even for 2-byte values, so readInt16At(p, 6) reads the 2 bytes at
            // handle offset + 6.
            readPointerToArray(ptr, ptr.getHandle().getOffset() + ofs, res, 2, 0, 1);
            return res[0];
        }

        throw new ArgumentNullException();
    }

    public static short readInt16FromObject(Object ptr, int ofs)
    {
        throw new NotSupportedException("Only IntPtr supported");
    }

    public static void writeInt16(IntPtr ptr, short val)
    {
        if (ptr != null && ptr.getHandle() != null)
        {
            // A one-element short array carries the value so the shared copy helper can write its
            // 2 bytes.
            writeArrayToPointer(new short[] {val}, 2, 0, ptr, ptr.getHandle().getOffset(), 1);
        }
        else
        {
            throw new ArgumentNullException();
        }
    }

    public static void writeInt16At(IntPtr ptr, int ofs, short val)
    {
        if (ptr != null && ptr.getHandle() != null)
        {
            writeArrayToPointer(new short[] {val}, 2, 0, ptr, ptr.getHandle().getOffset() + ofs, 1);
        }
        else
        {
            throw new ArgumentNullException();
        }
    }

    public static void writeByteToObjectAt(Object ptr, int ofs, byte val) {
        throw new NotSupportedException("Only IntPtr supported");
    }

    public static int readInt32(IntPtr ptr)
    {
        if (ptr != null && ptr.getHandle() != null)
        {
            int[] res = new int[1];
            readPointerToArray(ptr, ptr.getHandle().getOffset(), res, 4, 0, 1);
            return res[0];
        }

        throw new ArgumentNullException();
    }

    public static int readInt32At(IntPtr ptr, int ofs)
    {
        if (ptr != null && ptr.getHandle() != null)
        {
            int[] res = new int[1];
            // readInt32At(p, 8) reads the 4 bytes at handle offset + 8.
            readPointerToArray(ptr, ptr.getHandle().getOffset() + ofs, res, 4, 0, 1);
            return res[0];
        }

        throw new ArgumentNullException();
    }

    public static int readInt32FromObject(Object ptr, int ofs)
    {
        throw new NotSupportedException("Only IntPtr supported");
    }

    public static void writeInt32(IntPtr ptr, int val)
    {
        if (ptr != null && ptr.getHandle() != null)
        {
            // A one-element int array carries the value so the shared helper writes its 4 bytes at
            // the handle offset.
            writeArrayToPointer(new int[] {val}, 4, 0, ptr, ptr.getHandle().getOffset(), 1);
        }
        else
        {
            throw new ArgumentNullException();
        }
    }

    public static void writeInt32At(IntPtr ptr, int ofs, int val)
    {
        if (ptr != null && ptr.getHandle() != null)
        {
            writeArrayToPointer(new int[] {val}, 4, 0, ptr, ptr.getHandle().getOffset() + ofs, 1);
        }
        else
        {
            throw new ArgumentNullException();
        }
    }

    public static void writeInt32ToObject(Object ptr, int ofs, int val)
    {
        throw new NotSupportedException("Only IntPtr supported");
    }

    public static long readInt64(IntPtr ptr)
    {
        if (ptr != null && ptr.getHandle() != null)
        {
            long[] res = new long[1];
            readPointerToArray(ptr, ptr.getHandle().getOffset(), res, 8, 0, 1);
            return res[0];
        }

        throw new ArgumentNullException();
    }

    public static long readInt64At(IntPtr ptr, int ofs)
    {
        if (ptr != null && ptr.getHandle() != null)
        {
            long[] res = new long[1];
            readPointerToArray(ptr, ptr.getHandle().getOffset() + ofs, res, 8, 0, 1);
            return res[0];
        }

        throw new ArgumentNullException();
    }

    public static int readInt32FromObjectAt(Object ptr, int ofs)
    {
        throw new NotSupportedException("Only IntPtr supported");
    }

    public static void writeInt64(IntPtr ptr, long val)
    {
        if (ptr != null && ptr.getHandle() != null)
        {
            writeArrayToPointer(new long[] {val}, 8, 0, ptr, ptr.getHandle().getOffset(), 1);
        }
        else
        {
            throw new ArgumentNullException();
        }
    }

    public static void writeInt64At(IntPtr ptr, int ofs, long val)
    {
        if (ptr != null && ptr.getHandle() != null)
        {
            writeArrayToPointer(new long[] {val}, 8, 0, ptr, ptr.getHandle().getOffset() + ofs, 1);
        }
        else
        {
            throw new ArgumentNullException();
        }
    }

    public static void writeInt64ToObject(Object ptr, int ofs, long val)
    {
        throw new NotSupportedException("Only IntPtr supported");
    }

    /**
     * Reads 8 bytes at the pointer and wraps the resulting long in a new IntPtr.
     */
    public static IntPtr readIntPtr(IntPtr ptr)
    {
        if (ptr != null && ptr.getHandle() != null)
        {
            return new IntPtr(readInt64(ptr));
        }

        throw new ArgumentNullException();
    }

    public static IntPtr readIntPtrAt(IntPtr ptr, int ofs)
    {
        if (ptr != null && ptr.getHandle() != null)
        {
            // This is the same 8-byte read as readIntPtr but at handle offset + ofs, so pointer
            // fields inside a structure are read by byte position.
            return new IntPtr(readInt64At(ptr, ofs));
        }

        throw new ArgumentNullException();
    }

    public static int readInt32OfObject(Object ptr, int ofs)
    {
        throw new NotSupportedException("Only IntPtr supported");
    }

    public static void writeIntPtr(IntPtr ptr, IntPtr val)
    {
        if (ptr != null && ptr.getHandle() != null)
        {
            // The value is stored as its long form in 8 bytes, matching sizeOf(IntPtr.class); a
            // null val raises NullPointerException.
            Marshal.writeInt64(ptr, val.toLongValue());
        }
        else
        {
            throw new ArgumentNullException();
        }
    }

    public static void writeIntPtrAt(IntPtr ptr, int ofs, IntPtr val)
    {
        if (ptr != null && ptr.getHandle() != null)
        {
            writeInt64At(ptr, ofs, val.toLongValue());
        }
        else
        {
            throw new ArgumentNullException();
        }
    }

    /**
     * IntPtr counts as 8 bytes, like long, so pointer-sized fields take 8 bytes on every
     * platform. Any class not listed throws.
     */
    public static int sizeOf(Class t) {
        // boolean counts as 1 byte and char as 2 bytes, independent of getCharSize.
        if (t == IntPtr.class || t == long.class || t == Long.class) return 8;
        if (t == int.class || t == Integer.class) return 4;
        if (t == short.class || t == Short.class) return 2;
        if (t == byte.class || t == Byte.class) return 1;
        if (t == char.class || t == Character.class) return 2;
        if (t == boolean.class || t == Boolean.class) return 1;
        if (t == float.class || t == Float.class) return 4;
        if (t == double.class || t == Double.class) return 8;

        // Wrapper classes are included above; any other class, such as String, throws here.
        throw new NotSupportedException(t + " type is not supported");
    }

    /**
     * Copies length elements of elementSize bytes from source, starting at element startIndex,
     * into the destination handle's array at byte position offset. The checks run in order:
     * non-zero destination, non-null source, a PrimitiveBuffer handle, non-negative length and
     * startIndex, then the source, offset and handle-offset bounds.
     */
    private static void writeArrayToPointer(Object source, int elementSize, int startIndex, IntPtr destination, int offset, int length) {
        if (destination == null || destination.isZero())
        {
            throw new ArgumentNullException("Destination cannot be null");
        }

        if (source == null)
        {
            throw new ArgumentNullException("Source cannot be null");
        }

        BufferHandle handle = destination.getHandle();
        // The element size of the handle's array comes from PrimitiveBuffer, so other handle kinds
        // cannot be sized and are refused.
        if (!(handle instanceof PrimitiveBuffer))
        {
            throw new ArgumentException("invalid type of destination", "destination");
        }

        PrimitiveBuffer primitiveDest = (PrimitiveBuffer)handle;
        SystemArray sourceArray = SystemArray.wrap(source);
        SystemArray destinationArray = SystemArray.wrap(handle.getValue());

        // The counts are checked only after the wraps are made; a negative length or startIndex
        // throws before any copying.
        if (length < 0) {
                throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
            }

        if (startIndex < 0) {
                throw new ArgumentOutOfRangeException("sourceStartIndex", "Non-negative number required.");
            }

        // This bound is counted in source elements: with a 10-element source and length 4,
        // startIndex may be at most 6. Subtracting rather than adding keeps startIndex + length
        // from overflowing int.
        if (startIndex > sourceArray.getLength() - length)
        {
            throw new ArgumentOutOfRangeException("Source array was not long enough");
        }

        // Bounds the byte offset by the destination bytes (element count times the buffer's
        // element size) minus the bytes to write, in long so large products cannot wrap. For an
        // int[4] buffer and 2 ints to write, 16 - 8 allows an offset up to 8.
        if (offset > (long)destinationArray.getLength() * primitiveDest.getElementSize() - (long)length * elementSize)
        {
            throw new AccessViolationException("Source array was not long enough");
        }

        // A second check uses the handle's own offset rather than the passed one, against the
        // destination element count minus length, scaled by the buffer's element size in int
        // arithmetic.
        if (handle.getOffset() > ((destinationArray.getLength() - length) * primitiveDest.getElementSize()))
        {
            throw new ArgumentOutOfRangeException("Destination array was not long enough");
        }

        // startIndex and length are scaled to bytes, so the copy is byte-addressed on both sides.
        try {
            ArrayCopy.copy(sourceArray, startIndex * elementSize, destinationArray, offset, length * elementSize);
        }
        catch (ArgumentException ex) {
            throw new AccessViolationException("Cannot write. Address inaccessible");
        }
    }

    /**
     * Mirror of writeArrayToPointer: copies length elements of elementSize bytes from the handle's
     * array at byte position offset into destination, starting at element startIndex.
     */
    private static void readPointerToArray(IntPtr source, int offset, Object destination, int elementSize, int startIndex, int length)
    {
        if (source == null || source.isZero())
        {
            throw new ArgumentNullException("Destination cannot be null");
        }

        if (destination == null)
        {
            throw new ArgumentNullException("Source cannot be null");
        }

        BufferHandle handle = source.getHandle();
        if (!(handle instanceof PrimitiveBuffer))
        {
            throw new ArgumentException("invalid type of source", "source");
        }

        PrimitiveBuffer destinationBuffer = (PrimitiveBuffer)handle;

        // Here the handle's array is the source and the caller's array the destination, the
        // reverse of the write helper.
        SystemArray sourceArray = SystemArray.wrap(handle.getValue());
        SystemArray destinationArray = SystemArray.wrap(destination);

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationStartIndex", "Non-negative number required.");
        }

        // The destination bound is counted in elements: a one-element result array with length 1
        // allows only startIndex 0.
        if (startIndex > destinationArray.getLength() - length)
        {
            throw new ArgumentOutOfRangeException("Destination array was not long enough");
        }

        // Only the handle's base offset is bounded here, not the passed offset; beyond this, a
        // range that the copy rejects with ArgumentException surfaces as AccessViolationException.
        if (handle.getOffset() > (sourceArray.getLength() - length) * destinationBuffer.getElementSize())
        {
            throw new ArgumentOutOfRangeException("Source array was not long enough");
        }

        try {
            // offset is already a byte position, so only the destination side is scaled by
            // elementSize.
            ArrayCopy.copy(sourceArray, offset, destinationArray, startIndex * elementSize, length * elementSize);
        }
        catch (ArgumentException ex) {
            throw new AccessViolationException("Cannot read. Address inaccessible");
        }
    }

    public static int getCharSize() {
        // The size comes from PlatformInfo, separately from the fixed 2 that sizeOf(char.class)
        // returns.
        return PlatformInfo.getCharSize();
    }

}
