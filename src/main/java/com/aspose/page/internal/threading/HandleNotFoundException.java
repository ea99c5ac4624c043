/*
 * Exception for a missing named handle; the no-argument form supplies a default message, the
 * others pass through to SystemException.
 */
package com.aspose.page.internal.threading;

import com.aspose.page.internal.runtime.SystemException;

public class HandleNotFoundException extends SystemException {
	public HandleNotFoundException() {
		super("No handle of the given name exists.");
	}

	public HandleNotFoundException(String message) {
		super(message);
	}

	public HandleNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}
}
