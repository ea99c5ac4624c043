/*
 * Message sink with plain reports, reports with a runtime exception as cause, bare exceptions, and
 * warnings.
 */
package com.aspose.page.internal.font2;

interface ErrorReporter
{
  void report(String paramString);
  
  void reportWithCause(String paramString, RuntimeException paramRuntimeException);
  
  void reportException(RuntimeException paramRuntimeException);
  
  void warn(String paramString);
}
