/*
 * Declares an empty package-private class with no members.
 */
package com.aspose.page.internal.icc;

class ReservedMarker {
}
