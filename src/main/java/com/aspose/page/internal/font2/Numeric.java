/*
 * Empty marker interface with no members; DoubleFilter extends it.
 */
package com.aspose.page.internal.font2;

abstract interface Numeric {}
