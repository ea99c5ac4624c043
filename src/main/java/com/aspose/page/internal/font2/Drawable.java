/*
 * Empty public marker interface with no members to implement; PathSink extends it.
 */
package com.aspose.page.internal.font2;

public abstract interface Drawable {}
