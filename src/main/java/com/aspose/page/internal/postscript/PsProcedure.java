package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * PostScript array that operators build (array, aload results, matrices); cvx makes it a
 * procedure.
 */
public class PsProcedure extends PsArray implements Serializable {

    /** Nesting depth of the procedure in the one that holds it. */
    public int depth;

    public PsProcedure(PsObject[] elements, boolean global) {
        super(elements, global);
    }

    public PsProcedure(int length, boolean global) {
        super(length, global);
    }

    public PsProcedure(double[] values, boolean global) {
        super(values, global);
    }

    public PsProcedure(float[] values, boolean global) {
        super(values, global);
    }

    public PsProcedure(int[] values, boolean global) {
        super(values, global);
    }

    /** Creates a procedure holding the bytes as integers. */
    public PsProcedure(byte[] values, boolean global) {
        super(values.length, global);
        for (int i = 0; i < values.length; i++) {
            set(i, new PsInteger(values[i] & 0xff));
        }
    }

    /** Creates a procedure holding the bytes as integers, with the given access. */
    public PsProcedure(byte[] values, int access) {
        this(values, false);
        setAccess(access);
    }

    @Override
    protected PsArray create(PsObject[] items) {
        PsProcedure procedure = new PsProcedure(items, global);
        procedure.depth = depth;
        return procedure;
    }

    public PsProcedure getProcedureInterval(int start, int length) {
        return (PsProcedure) getInterval(start, length);
    }

    public PsProcedure getSubProcedure(int start, int length) {
        return getProcedureInterval(start, length);
    }

    public int getLength() {
        return length();
    }

    /**
     * The number elements as bytes, each one an integer 0 to 255; a procedure of PostScript code
     * (such as an OtherSubrs entry) holds operators and names too, which give no bytes.
     */
    public byte[] getBytes() {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream(count);
        for (int i = 0; i < count; i++) {
            if (get(i) instanceof PsNumber) {
                bytes.write(getInt(i));
            }
        }
        return bytes.toByteArray();
    }
}
