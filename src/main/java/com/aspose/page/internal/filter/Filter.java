/*
 * Base for stream filters: wrap layers a coding stream over data, and writeDictionary writes the
 * matching PDF filter entries.
 */
package com.aspose.page.internal.filter;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.pdfwriter.PdfWriter;

public abstract class Filter {

	public abstract BaseStream wrap(BaseStream stream);

	public abstract void writeDictionary(PdfWriter writer);
}
