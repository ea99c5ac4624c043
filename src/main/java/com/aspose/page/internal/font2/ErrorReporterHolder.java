/*
 * Contract that exposes an ErrorReporter through a single getter.
 */
package com.aspose.page.internal.font2;

abstract interface ErrorReporterHolder
{
  ErrorReporter getErrorReporter();
}
