package com.aspose.page.internal.function;

import com.aspose.page.internal.pdfwriter.PdfDocument;
import com.aspose.page.internal.pdfwriter.PdfWriter;

/**
 * A PostScript calculator function (FunctionType 4) of m inputs and n outputs whose body is given
 * as calculator code.
 */
public class SampledFunction extends ShadingFunction {

    private final int inputCount;
    private final int outputCount;
    private final float[] domain;
    private final float[] range;

    public SampledFunction(PdfDocument document, int inputCount, int outputCount, float[] domain, float[] range) {
        super(document);
        this.inputCount = inputCount;
        this.outputCount = outputCount;
        this.domain = domain;
        this.range = range;
    }

    /**
     * Sets the calculator code, which must leave exactly the outputs on the stack.
     */
    public void setSamples(String code) {
        getBuffer().setLength(0);
        write("{" + code + "}");
    }

    @Override
    public void writeExtras(PdfWriter writer) {
        writer.writeKeyValue("/FunctionType", 4);
        writer.writeKeyValue("/Domain", domain);
        writer.writeKeyValue("/Range", range);
    }
}
