/*
 * Declares no fields or methods; it is an empty package-private class.
 */
package com.aspose.page.internal.font2;

class EmptySection {
}
