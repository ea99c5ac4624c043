package com.aspose.page.internal.font2;

/**
 * The font runtime exception.
 */
class FontRuntimeException extends FontException6 {
	/**
	 * Initializes a new instance of the FontRuntimeException class.
	 */
	public FontRuntimeException() {
		super();
	}

	/**
	 * Initializes a new instance of the FontRuntimeException class.
	 *
	 * @param errorMessage The error message.
	 */
	public FontRuntimeException(String errorMessage) {
		super(errorMessage);
	}

	/**
	 * Initializes a new instance of the FontRuntimeException class.
	 *
	 * @param logMessage The log message.
	 *
	 * @param e          The exception.
	 */
	public FontRuntimeException(String logMessage, RuntimeException e) {
		// Keeps the runtime exception as the cause together with the log message. The no-argument
		// form carries neither.
		super(logMessage, e);
	}
}
