/*
 * Signals an access violation as a CoreException; it uses a fixed default message when none is
 * given, and it can also carry a message and a cause.
 */
package com.aspose.page.internal.runtime;

public class AccessViolationException extends CoreException {

  private static final long serialVersionUID = 940686292534665546L;
  private static final String DEFAULT_MESSAGE = "Attempted to read or write protected memory. This is often an indication that other memory is corrupt.";

  public AccessViolationException() {
    super(DEFAULT_MESSAGE);
  }

  public AccessViolationException(String message) {
    super(message);
  }

  public AccessViolationException(String message, Throwable cause) {
    super(message, cause);
  }
}
