package com.aspose.page.internal.functions;

/**
 * A PDF function (ISO 32000-1, 7.10): m inputs within a domain give n outputs within a range. The
 * domain and range hold a min/max pair per input and per output.
 */
public abstract class Function {

    protected final float[] domain;

    protected final float[] range;

    protected Function(float[] domain, float[] range) {
        this.domain = domain;
        this.range = range;
    }

    public float[] getDomain() {
        return domain;
    }

    public float[] getRange() {
        return range;
    }

    public abstract float evaluate(float[] x);

    /**
     * Computes the table of inputs and outputs over the domain of one input.
     */
    public abstract void computeSamples(int sizeIndex, float[] domain);

    public abstract void prepare(int dimension);

    public abstract float[] getInputs();

    public abstract float[] getOutputs();
}
