/*
 * Boxes an arbitrary Java object as a PsObject with the type name "wrapper", so it can be carried
 * where PostScript objects are expected. The value can be read and replaced at any time, and
 * toString and describe both render the wrapped object's own toString. run passes straight to
 * execute.
 */
package com.aspose.page.internal.postscript;

public class WrapperObject extends PsObject {

    /**
     * Any object, including null; setValue replaces it without any check.
     */
    private Object value;

    public WrapperObject(Object value)
    {
        super("wrapper", true);
        this.value = value;
    }

    public Object getValue()
    {
        return value;
    }

    public void setValue(Object value)
    {
        this.value = value;
    }

    @Override
    public int hashCode()
    {
        throw new RuntimeException("Method is not implemented");
    }

    @Override
    public boolean equals(Object obj)
    {
        throw new RuntimeException("Method is not implemented");
    }

    @Override
    public Object clone()
    {
        throw new RuntimeException("Method is not implemented");

    }

    @Override
    public PsObject resolve()
    {
        throw new RuntimeException("Method is not implemented");

    }

    @Override
    public String getTypeName()
    {
        return "wrapper";
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        throw new RuntimeException("Method is not implemented");
    }

    @Override
    public boolean run(ExecutionContext context)
    {
        return execute(context);
    }

    @Override
    public String stringValue()
    {
        throw new RuntimeException("Method is not implemented");
    }

    @Override
    public String toString()
    {
        // A null wrapped value makes this throw NullPointerException, and describe reaches this
        // method too.
        return value.toString();
    }

    @Override
    public String describe()
    {
        return toString();
    }

}
