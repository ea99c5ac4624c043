package com.aspose.page.internal.postscript;

/**
 * Root class for all numbers.
 *
 */
public abstract class PsNumber extends PsAccessObject {

    /**
     * Creates object with specified name.
     *
     * @param name
     */
    public PsNumber(String name) {
        super(name, true);
    }

    /**
     * Creates object with specified name and tag.
     *
     * @param name
     * @param tag
     */
    public PsNumber(String name, int tag) {
        super(name, tag, true);
    }

    /**
     * Returns value of the number as float.
     *
     * @return
     */
    public float floatValue() {
        // Narrowing can lose precision: an int above 2^24 rounds, e.g. 16777217 becomes 16777216.
        return (float) doubleValue();
    }

    /**
     * Returns value of the number as double.
     *
     * @return
     */
    abstract public double doubleValue();

    /**
     * Returns value of the number as int.
     *
     * @return
     */
    abstract public int intValue();

    /**
     * Returns value of the number as long.
     *
     * @return
     */
    abstract public long longValue();

    @Override
    public boolean execute(ExecutionContext context) {
        // A number evaluates to itself and is pushed onto the operand stack.
        context.pushObject(this);
        return true;
    }
}
