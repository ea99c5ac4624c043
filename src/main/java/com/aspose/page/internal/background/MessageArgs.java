/*
 * Event args carrying one message string, fixed at construction and returned unchanged by
 * getMessage.
 */
package com.aspose.page.internal.background;

import com.aspose.page.internal.runtime.EventArgsBase;

public class MessageArgs extends EventArgsBase {
	private final String message;
	public MessageArgs(final String message) {
		this.message = message;
	}
	public String getMessage() {
	  return message;
	}

}
