package com.aspose.page.internal.imaging;

/**
 * A fixed-size list of encoder settings; the array is shared with callers, who fill it.
 */
public class EncoderParameters {
    private EncoderParameter[] parameters;

    public EncoderParameters() {
        this(1);
    }

    public EncoderParameters(int count) {
        parameters = new EncoderParameter[count];
    }

    public EncoderParameter[] getParameters() {
        return parameters;
    }

    public void setParameters(EncoderParameter[] value) {
        parameters = value;
    }

    /** The first value set for encoder, or fallback when there is none. */
    public long find(Encoder encoder, long fallback) {
        if (parameters != null) {
            for (EncoderParameter p : parameters) {
                if (p != null && p.getEncoder().equals(encoder)) {
                    return p.getValue();
                }
            }
        }
        return fallback;
    }
}
