/*
 * Empty marker interface passed to the begin and end calls of TableVisitor.
 */
package com.aspose.page.internal.font2;

interface TableMarker
{
}
