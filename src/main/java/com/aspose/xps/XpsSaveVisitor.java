/*
 * Drives saving a document: subclasses supply prepare, finish and per-document hooks, and
 * saveDocument walks every document and page, passing this visitor to each page's cached element.
 */
package com.aspose.xps;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.DateFormatter;
import com.aspose.page.internal.runtime.Int32Utils;

public abstract class XpsSaveVisitor extends XpsVisitor
{
	XpsSaveVisitor(XpsDocument document)
	{
		super(document);
	}

	XpsResourceManager getContext()
	{
		return getDocument().getResourceManager();
	}

	void saveDocument()
	{
		// Progress lines are printed only when the resource manager's resourcesLoaded flag is set.
		if (getContext().resourcesLoaded)
			System.out.println(CastHelper.toString(DateFormatter.now()) + " Start saving...");
		prepareSave();
		// The page counter starts fresh so the page limit counts across all documents.
		getContext().resetPageNumber();
		for (int documentIndex = 0; documentIndex < getDocument().getDocumentCount(); documentIndex++)
		{
			// Documents and pages are selected with 1-based indices.
			getDocument().selectActiveDocument(documentIndex + 1);
			beginDocument();
			for (int pageIndex = 0; pageIndex < this.document.getPageCount(); pageIndex++)
			{
				getDocument().selectActivePage(pageIndex + 1);
				getContext().getThreadElementCache().getValue().accept(this);
				if (getContext().resourcesLoaded)
					System.out.println(CastHelper.toString(DateFormatter.now()) + " Document " + Int32Utils.toString(documentIndex)
							+ ", Page " + Int32Utils.toString(pageIndex));
				getContext().incrementPageNumber();
				// Once the limit is exceeded, the inner loop stops; the document is still ended,
				// and then the outer loop stops.
				if (getContext().isPageCountExceeded())
					break;
			}
			endDocument();
			if (getContext().isPageCountExceeded())
				break;
		}
		// finishSave runs even when saving stopped early.
		finishSave();
		if (getContext().resourcesLoaded)
			System.out.println(CastHelper.toString(DateFormatter.now()) + " End saving");
	}

	abstract void prepareSave();

	abstract void finishSave();

	abstract void beginDocument();

	abstract void endDocument();
}
