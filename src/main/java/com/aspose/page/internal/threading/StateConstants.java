/*
 * Holds one mutable shared static int, initialised to -1.
 */
package com.aspose.page.internal.threading;

public class StateConstants {

    public static int unsetValue = -1;
}
