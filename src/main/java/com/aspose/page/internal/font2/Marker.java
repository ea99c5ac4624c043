/*
 * Declares no members; implementing it only marks a type.
 */
package com.aspose.page.internal.font2;

interface Marker {
}
