/*
 * Static trace writer used by the pipeline classes. With no logger set, each call returns at once.
 * Otherwise lines such as "TrayNode (12): started." are written and flushed under one lock.
 */
package com.aspose.page.internal.pipeline;

import com.aspose.page.internal.io.LogWriter;
import com.aspose.page.internal.runtime.StringFormatter;

public class TraceLog {
	private TraceLog() {
	}

	private static LogWriter logger;
	private static Object lock = new Object();

	public static LogWriter getLogger() {
		return logger;
	}

	public static void setLogger(LogWriter value) {
		synchronized (lock) {
			logger = value;
		}
	}

	public static void log(String message, Object source) {
		log(message, source, Thread.currentThread().getId());
	}

	public static void log(String message, Object source, long threadId) {
		if (logger == null) {
			return;
		}
		synchronized (lock) {
			// Checked again under the lock because setLogger may clear the logger after the first
			// check.
			if (logger == null) {
				return;
			}
			logger.writeLine(StringFormatter.format("{0} ({1}): {2}.", new Object[] { source
					.getClass().getSimpleName(), threadId, message }));
			logger.flush();
		}
	}
}
