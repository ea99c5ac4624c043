/*
 * Completion event hub whose constructor installs a ChangeRelay bound to itself as the worker's
 * completedHandler.
 */
package com.aspose.page.internal.background;

import com.aspose.page.internal.helpers.EventHub;

class ChangeHub extends EventHub<CompletedHandler> {

	final BackgroundWorker worker;

	ChangeHub(BackgroundWorker worker) {
		this.worker = worker;
		this.worker.completedHandler = new ChangeRelay(this);
	}

}
