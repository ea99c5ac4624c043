package com.aspose.xps.features.EventBasedModifications;

/**
 * The type of handler, that allows to modify the elements
 */
public interface IBeforeSavingEventHandler<T extends IModificationAPI> {
	/**
	 * Any modifications to the document elements that were performed while
	 * processing this event will be implemented when saving the document.
	 * 
	 * @param args
	 *            event arguments, that containing information about current
	 *            document processing.
	 */
	void handle(BeforeSavingEventArgs<T> args);
}
