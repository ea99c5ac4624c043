package com.aspose.page.internal.font2;

import com.aspose.page.internal.runtime.RootException;

/**
 * The font exception.
 */
class FontException5 extends FontStateException {
	/**
	 * Initializes a new instance of the FontException5 class.
	 *
	 * @param message The error message.
	 */
	public FontException5(String message) {
		super(message);
	}

	/**
	 * Initializes a new instance of the FontException5 class.
	 *
	 * @param logMessge The log message.
	 *
	 * @param e         The exception.
	 */
	public FontException5(String logMessge, RootException e) {
		// Keeps the given exception as the cause, so the underlying failure stays attached to
		// the log message.
		super(logMessge, e);
	}
}
