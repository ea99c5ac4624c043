/*
 * Pairs a double value with a BoundingBox in two public fields.
 */
package com.aspose.page.internal.font2;

class ValuePair
{
	public double value;
	public BoundingBox ref;
}
