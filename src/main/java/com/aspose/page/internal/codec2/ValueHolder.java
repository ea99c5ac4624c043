package com.aspose.page.internal.codec2;

/**
 * Contains reference to value.  The item can be null.
 */
public class ValueHolder<T> {
    private T value;
    private boolean hasValue;

    public ValueHolder() {
        // A holder set to null still reports isValueSet true, so isValueSet and getValue() != null
        // can differ.
        hasValue = false;
    }

    public ValueHolder(T value) {
        setValue(value);
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
        hasValue = true;
    }

    public boolean isValueSet() {
        return hasValue;
    }

    public T getValueFrom(ValueHolder<T> holder){
        return holder.getValue();
    }

    public ValueHolder<T> wrap(T value) {
        return new ValueHolder<T>(value);
    }

    @Override
    public String toString() {
        // Calls toString on the value, or gives "null" when the value is null.
        return String.valueOf(value);
    }
}
