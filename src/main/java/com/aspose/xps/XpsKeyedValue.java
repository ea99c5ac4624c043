/*
 * Pairs a property name with a non-null XPS object and passes attach, visit, reset and dispose
 * calls on to that object.
 */
package com.aspose.xps;

class XpsKeyedValue<T extends XpsObject>
{
    private String name;
    private T value;

    /**
     * The name may be null, but a null value is rejected here, so the later null checks on value
     * only guard against a subclass or reflection clearing it.
     */
    XpsKeyedValue(String name, T value)
    {
        if (value == null)
            throw new IllegalArgumentException("Property value cannot be NULL.");

        this.name = name;
        this.value = value;
    }

    String getName()
    {
        return name;
    }

    T getValue()
    {
        return value;
    }

    void attach()
    {
        setAttached(true);
    }

    void setAttached(boolean value)
    {
        if (this.value != null)
            this.value.setAttached(value);
    }

    /**
     * A visitor that returns false from visitCollection skips the value, and endCollection is then
     * not called either.
     */
    void accept(XpsVisitor visitor)
    {
        if (!visitor.visitCollection(this))
            return;

        if (value != null)
            value.accept(visitor);

        visitor.endCollection(this);
    }

    void release()
    {
        if (value != null)
            value.reset();
    }

	public void dispose() {
		value.dispose();		
	}
}
