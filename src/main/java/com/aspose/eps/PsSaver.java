/*
 * Saves drawing elements to a stream: an ApsDocument wraps them and supplies the size used to open
 * a PsDocument, which then draws them with APS load options.
 */
package com.aspose.eps;

import com.aspose.eps.device.PsSaveOptions;
import com.aspose.page.internal.aps.ApsDocument;
import com.aspose.page.internal.aps.ApsElement;

import java.io.OutputStream;

public class PsSaver 
{
	public static void save(ApsElement[] drawingObjects, OutputStream drawingArea, PsSaveOptions options, int dpi) throws Exception
	{
		ApsDocument drawer = new ApsDocument(drawingObjects);
		PsDocument document = new PsDocument(drawingArea, options, drawer.getSize());

		ApsLoadOptions loadOptions = new ApsLoadOptions();
		// 0x00FF equals the default already set in ApsLoadOptions, so the mask stays unchanged.
		loadOptions.setFlags(0x00FF);

		document.drawApsDocument(drawer, loadOptions);
	}
}
