/*
 * Writes placement records into the shared output, each framed by a TagWriter: writePage emits a
 * character id, a fixed short and a matrix under tag code 4, while writeLinkAnnotation emits flag
 * pairs and then only the fields those flags announce, under tag code 26.
 */
package com.aspose.page.internal.pdfwriter2;

import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.units.AffineMatrix;

public class PageObjectWriter extends WriterBase
{
	public PageObjectWriter(ExportContext output)
	{
		super(output);
	}

	/**
	 * Writes the page object.
	 * 
	 * @param obj The page object.
	 */
	public void writePage(PlacedObject obj)
	{
		TagWriter tagWriter = new TagWriter(this.getOutput());
		tagWriter.beginTag();
		this.getBitWriter().writeShort(obj.getCharacterId());
		this.getBitWriter().writeShort(3);

		AffineMatrix matrix = obj.getFillStyle();
		// A null fill style becomes an identity matrix, so the matrix field is always written.
		if (matrix == null)
		{
			matrix = new AffineMatrix();
		}

		this.getBitWriter().writeMatrix(matrix);
		tagWriter.endTag(4);
	}

	/**
	 * Writes the link annotation.
	 * 
	 * @param obj The target object.
	 */
	public void writeLinkAnnotation(PlacedObject obj)
	{
		boolean hasColorTransform = obj.getFillStyle() != null;
		boolean hasName = CommonUtils.isNotEmpty(obj.getName());
		TagWriter tagWriter = new TagWriter(this.getOutput());
		tagWriter.beginTag();

		// The flag pairs must match the optional fields written below: hasName, the visible flag
		// and hasColorTransform each decide one later field.
		this.getBitWriter().writeBitPair(false, false);
		this.getBitWriter().writeBitPair(obj.isVisible(), false);
		this.getBitWriter().writeBitPair(hasName, false);
		this.getBitWriter().writeBitPair(false, false);
		this.getBitWriter().writeBitPair(false, false);
		this.getBitWriter().writeBitPair(hasColorTransform, false);
		this.getBitWriter().writeBitPair(true, false);
		this.getBitWriter().writeBitPair(false, true);

		this.getBitWriter().writeShort(obj.getDepth());
		this.getBitWriter().writeShort(obj.getCharacterId());

		if (hasColorTransform)
		{
			this.getBitWriter().writeMatrix(obj.getFillStyle());
		}

		if (hasName)
		{
			this.getBitWriter().writeString(obj.getName());
		}

		if (obj.isVisible())
		{
			// Written only when visible: depth 3 gives 4; the short cast keeps the low 16 bits.
			this.getBitWriter().writeShort((short)(obj.getDepth() + 1));
		}

		tagWriter.endTag(26);
	}
}
