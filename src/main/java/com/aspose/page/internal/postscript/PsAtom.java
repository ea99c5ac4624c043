package com.aspose.page.internal.postscript;

/**
 * Simple object that evaluates to itself: executing it pushes it onto the operand stack.
 */
public abstract class PsAtom extends PsObject {

    public PsAtom() {
    }

    public PsAtom(String name, boolean literal) {
        super(name, literal);
    }

    /**
     * Lets the object take part in the execution before it is pushed.
     *
     * @return true when the object is to be pushed onto the operand stack.
     */
    public boolean accept(ExecutionContext visitor) {
        return true;
    }

    @Override
    public boolean execute(ExecutionContext context) {
        if (accept(context)) {
            context.pushObject(this);
        }
        return true;
    }

    @Override
    public PsObject resolve() {
        return this;
    }

    @Override
    public String stringValue() {
        return toString();
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }

    @Override
    public Object clone() {
        return this;
    }

    /**
     * Compares the value of this object with another one.
     */
    public int compareValue(PsObject o) {
        return compareWith(o);
    }
}
