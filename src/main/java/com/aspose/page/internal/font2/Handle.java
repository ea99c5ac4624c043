/*
 * Empty public marker interface, taken as an argument by IndexedTable.lookup.
 */
package com.aspose.page.internal.font2;

public abstract interface Handle {}
