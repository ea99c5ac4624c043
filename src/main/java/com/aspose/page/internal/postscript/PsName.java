/*
 * Name object that is either literal or executable. A literal name pushes itself when executed. An
 * executable name is looked up on the dictionary stack and replaces the top of the execution stack
 * with the value it finds, or raises an undefined error. Names compare by their string value
 * alone.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * PostScript name object.
 *
 */
public class PsName extends PsAtom implements Serializable {
    
    private String value;

    /**
     * Creates executable name.
     *
     * @param value
     */
    public PsName(String value) {
        // Passing false for literal makes names built this way executable.
        this(value, false);
    }

    /**
     * Creates name with specified value and literal attribute.
     *
     * @param value
     * @param literal
     */
    public PsName(String value, boolean literal) {
        super("name", literal);

        this.value = value;
    }

    @Override
    public boolean execute(ExecutionContext context) {
        if (isLiteral()) {
            context.pushObject(this);
            return true;
        }

        PsObject element = context.getDictStack().lookup(this);
        if (element == null) {

            // Inside a stopped context this pushes a stop marker and execution returns false here;
            // otherwise handleStopped throws PsFault and the return is not reached.
            handleStopped(context, new UndefinedError());
            return false;
        }

        // Popping before pushing makes the found value take the top entry's place, so the
        // execution stack does not grow with each name lookup.
        context.getExecutionStack().pop();
        context.getExecutionStack().push(element);
        return false;
    }

    /**
     * Returns length of the name.
     *
     * @return
     */
    public int length() {
        return value.length();
    }

    @Override
    public String getTypeName() {
        return "nametype";
    }

    /**
     * Returns name value.
     *
     * @return
     */
    public String getValue() {
        return value;
    }

    @Override
    public Object clone() {
        return new PsName(value, literal);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PsName) {
            // The literal flag is ignored, so /foo equals foo. A PsString with the same text also
            // counts as equal.
            return getValue().equals(((PsName) obj).getValue());
        } else if (obj instanceof PsString) {
            return getValue().equals(((PsString) obj).getText());
        }

        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String stringValue() {
        return value;
    }

    @Override
    public String toString() {
        // A literal name "foo" prints as /foo and an executable one as foo.
        return (isLiteral() ? "/" : "") + value;
    }
}
