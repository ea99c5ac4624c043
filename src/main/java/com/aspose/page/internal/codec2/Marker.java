/*
 * Declares an empty package-private class that has no members.
 */
package com.aspose.page.internal.codec2;

class Marker{

}
