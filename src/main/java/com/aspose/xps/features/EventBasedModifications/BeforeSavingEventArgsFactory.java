package com.aspose.xps.features.EventBasedModifications;

import com.aspose.xps.XpsDocument;

/**
 * Creates event arguments that expose a {@link PageAPI} for the given document.
 */
public class BeforeSavingEventArgsFactory {

	public static BeforeSavingEventArgs<PageAPI> create(XpsDocument document,
			int documentNumber, int relativePageNumber,
			int absolutePageNumber, int outputPageNumber) {
		// This public method is the way in from outside the package, since both constructors are
		// package-private. Each call wraps the document in a new PageAPI.
		PageAPI api = new PageAPI(document);
		return new BeforeSavingEventArgs<PageAPI>(api, documentNumber,
				relativePageNumber, absolutePageNumber, outputPageNumber);
	}
}
