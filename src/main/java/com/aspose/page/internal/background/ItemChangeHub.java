/*
 * Do-work event hub whose constructor installs an ItemChangeRelay bound to itself as the worker's
 * doWorkHandler.
 */
package com.aspose.page.internal.background;

import com.aspose.page.internal.helpers.EventHub;

class ItemChangeHub extends EventHub<ItemChangeHandler> {

	final BackgroundWorker worker;

	ItemChangeHub(BackgroundWorker worker) {
		this.worker = worker;
    this.worker.doWorkHandler = new ItemChangeRelay(this);
	}

}
