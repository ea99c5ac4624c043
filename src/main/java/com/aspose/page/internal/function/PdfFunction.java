package com.aspose.page.internal.function;

/**
 * A colour function given as PostScript calculator code: it takes its inputs from the operand
 * stack and leaves the red, green and blue components (0 to 1) there.
 */
public interface PdfFunction {

    String describe();
}
