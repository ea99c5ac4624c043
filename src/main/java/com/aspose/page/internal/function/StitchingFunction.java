package com.aspose.page.internal.function;

import com.aspose.page.internal.pdf.ContentWriter;

/**
 * Joins colour functions of one input along its axis: each function applies up to where it ends
 * (a segment's end, otherwise equal shares of 0 to 1), the last one to the rest.
 */
public class StitchingFunction implements PdfFunction {

    private final PdfFunction[] functions;

    public StitchingFunction(PdfFunction[] functions) {
        this.functions = functions;
    }

    @Override
    public String describe() {
        if (functions.length == 0) {
            return " pop 0 0 0 ";
        }
        return describe(0);
    }

    private String describe(int index) {
        if (index == functions.length - 1) {
            return functions[index].describe();
        }
        float bound = functions[index] instanceof SegmentFunction
                ? ((SegmentFunction) functions[index]).getEnd() : (index + 1f) / functions.length;
        return " dup " + ContentWriter.formatNumber(bound) + " lt {" + functions[index].describe() + "} {"
                + describe(index + 1) + "} ifelse ";
    }
}
