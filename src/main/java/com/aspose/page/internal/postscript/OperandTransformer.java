/*
 * A single-method callback that maps one operand object to another.
 */
package com.aspose.page.internal.postscript;

public interface OperandTransformer {

	PsObject apply( PsObject operand );
}
