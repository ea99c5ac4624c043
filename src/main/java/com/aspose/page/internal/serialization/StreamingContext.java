package com.aspose.page.internal.serialization;

/**
 * The source or destination of a serialization: its state flags and additional context.
 */
public final class StreamingContext {
    private final int state;
    private final Object context;

    public StreamingContext(int state) {
        this(state, null);
    }

    public StreamingContext(int state, Object additional) {
        this.state = state;
        this.context = additional;
    }

    public int getState() {
        return state;
    }

    public Object getContext() {
        return context;
    }
}
