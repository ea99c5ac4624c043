package com.aspose.page.internal.function;

/**
 * A function given as PostScript calculator code (a type 4 function body without its braces):
 * it takes its inputs from the operand stack and leaves its outputs there.
 */
public interface Function {

    String toPostScript();
}
