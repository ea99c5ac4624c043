package com.aspose.page.internal.postscript;

/**
 * Thrown by break to abandon the object being executed; the interpreter goes on with what is left
 * on the execution stack.
 */
public class BreakException extends PsFault {
}
