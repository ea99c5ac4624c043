package com.aspose.xps.features.EventBasedModifications;

/**
 * BeforeSavingEvent handler implementation, that have the PageAPI element
 * model access.
 */
public abstract class BeforePageSavingEventHandler
		implements IBeforeSavingEventHandler<PageAPI> {
	/**
	 * The event handler implementation for pages
	 * 
	 * @param args
	 *            event arguments, that containing information about current
	 *            document processing.
	 */
	@Override
	public abstract void handle(BeforeSavingEventArgs<PageAPI> args);
}
