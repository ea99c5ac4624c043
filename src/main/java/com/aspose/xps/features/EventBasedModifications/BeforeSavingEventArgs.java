package com.aspose.xps.features.EventBasedModifications;

/**
 * Arguments to the modification API {@link IBeforeSavingEventHandler
 * BeforeSavingEvent}
 */
public class BeforeSavingEventArgs<T extends IModificationAPI> {
	/**
	 * The fields are final and the constructor is package-private, so a handler can read these
	 * values but never replace them once the args exist.
	 */
	private final T elementAPI;
	private final int documentNumber;
	private final int relativePageNumber;
	private final int absolutePageNumber;
	private final int outputPageNumber;

	/* package */ BeforeSavingEventArgs(T api, int documentNumber,
			int relativePageNumber, int absolutePageNumber,
			int outputPageNumber) {
		// Values are stored exactly as passed, with no null or range check, so each page index
		// keeps whatever numbering base the caller used.
		this.elementAPI = api;
		this.documentNumber = documentNumber;
		this.relativePageNumber = relativePageNumber;
		this.absolutePageNumber = absolutePageNumber;
		this.outputPageNumber = outputPageNumber;
	}

	/**
	 * Modification API for element
	 * 
	 * @return Element modification API
	 */
	public T getElementAPI() {
		return elementAPI;
	}

	/**
	 * Document index
	 * 
	 * @return The number of current document.
	 */
	public int getDocumentNumber() {
		return documentNumber;
	}

	/**
	 * Page index in current document
	 * 
	 * @return The relative page number in current document
	 */
	public int getRelativePageNumber() {
		return relativePageNumber;
	}

	/**
	 * Page index in all documents
	 * 
	 * @return The absolute page number in all documents
	 */
	public int getAbsolutePageNumber() {
		return absolutePageNumber;
	}

	/**
	 * Page index in output document
	 * <p>
	 * When several documents are processed, then the output page number will be
	 * counted for the resulting document.
	 * </p>
	 * 
	 * @return The page number in output document.
	 */
	public int getOutputPageNumber() {
		return outputPageNumber;
	}
}
