/*
 * Empty class with no fields, methods or behavior.
 */
package com.aspose.page.internal.threading;

public class ReservedMarker {

}
