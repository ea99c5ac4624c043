/*
 * Progress event hub whose constructor installs an EntryChangeRelay bound to itself as the
 * worker's progressHandler.
 */
package com.aspose.page.internal.background;

import com.aspose.page.internal.helpers.EventHub;

class EntryChangeHub extends EventHub<ProgressHandler> {

    final BackgroundWorker worker;

    EntryChangeHub(BackgroundWorker worker) {
        this.worker = worker;
        this.worker.progressHandler = new EntryChangeRelay(this);
    }

}
