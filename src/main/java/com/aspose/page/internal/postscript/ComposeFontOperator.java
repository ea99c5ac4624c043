/*
 * Implements composefont: pops an array of descendant fonts, a CMap given as a name, string or
 * dictionary, and a font name, then builds a type 0 font dictionary that refers to the descendants
 * and pushes it. A CMap name is looked up in the system dictionary's CMap resource dictionary,
 * with a fallback to the global dictionary. buildFont resolves each array element to a font
 * dictionary, prepares multibyte Differences encodings where the CMap's code map needs them, and
 * fills FDepVector and Encoding in parallel.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class ComposeFontOperator extends PsFontLoader implements Serializable
{
	ComposeFontOperator()
	{
		this.operandTypes = new Class[] { PsName.class, PsObject.class, PsArray.class };
	}

	@Override
	public boolean execute(ExecutionContext context)
	{
		// The array is on top of the stack, the CMap operand sits below it, and the font name is
		// at the bottom, so they are popped in that order.
		PsArray fonts = context.popArray();
		String cidFontName = null;
		PsDictionary cmap = null;
		if (context.matchesTop(PsString.class))
		{
			cidFontName = context.popString().getValue();
		}
		else
		{
			if (context.matchesTop(PsName.class))
			{
				cidFontName = context.popName().getValue();
			}
			else
			{
				if (context.matchesTop(PsDictionary.class))
				{
					cmap = context.popDict();
					// A dictionary CMap goes through buildCidMap with a fresh PsCidMap before use,
					// and buildFont later reads its CodeMap entry as a PsCidMap.
					this.buildCidMap(cmap, new PsCidMap());
				}
				else
				{
					handleStopped(context, new PsTypeCheckError());
					return true;
				}
			}
		}

		if (cmap == null && cidFontName != null)
		{
			PsDictionary cmapResDict = context.getDictStack().getSystemDict().getDict("CMap");
			// The global dictionary is consulted only when the system dictionary has no CMap entry
			// and the context is in local mode.
			if (cmapResDict == null && !context.isGlobal())
			{
				cmapResDict = context.getDictStack().getGlobalDict().getDict("CMap");
			}

			PsObject cmapResource = cmapResDict == null ? null : cmapResDict.get(new PsName(cidFontName));

			if (cmapResource != null)
			{
				cmap = (PsDictionary) cmapResource;
			}
			else
			{
				handleStopped(context, new UndefinedResourceError());
				return true;
			}
		}
		else if (cmap == null)
		{
			handleStopped(context, new UndefinedResourceError());
		}

		PsName fontName = context.popName();

		// buildFont returns null after it has already raised an undefined-resource error, so
		// nothing is pushed in that case.
		PsDictionary composeFont = this.buildFont(fonts, cmap, fontName, context);
		if (composeFont == null)
		{
			return true;
		}

		this.applyFontDescriptor(context.getDictStack().getFontDirectory(), fontName, composeFont);

		context.push(composeFont);

		return true;
	}

	@Override
	public String getName()
	{
		return "composefont";
	}

	private PsDictionary buildFont(PsArray fonts, PsDictionary cmap, PsName fontName, ExecutionContext context)
	{
		PsDictionary font = new PsDictionary(context.isGlobal());

		font.put("FontName", fontName);
		font.put("FontType", 0);
		font.put("FMapType", 9);
		font.put("CMap", cmap);
		font.put("FontMatrix", new PsProcedure(new float[] { 1f, 0f, 0f, 1f, 0f, 0f }, context.isGlobal()));
		font.put("WMode", 0);
		// This cast expects the CMap to hold a CodeMap entry of type PsCidMap, and that entry's
		// multibyte flag decides how each descendant's encoding is handled below.
		PsCidMap fonts1 = (PsCidMap)cmap.get("CodeMap");

		PsArray fdVector = new PsProcedure(fonts.count, context.isGlobal());
		PsArray encoding = new PsProcedure(fonts.count, context.isGlobal());

		for (int i = 0; i < fonts.count; i++)
		{
			PsDictionary fontDict = null;
			PsObject fontName2 = fonts.get(i);

			if (fontName2 instanceof PsDictionary)
			{
				fontDict = (PsDictionary)(fontName2);
			}
			else
			{
				String name = null;
				// An entry that is not a dictionary is looked up by key, first in the font
				// directory and then in the system CIDFont resource dictionary.
				PsObject tempFontDict = context.getDictStack().getFontDirectory().get(fontName2);

				if (tempFontDict == null)
					tempFontDict = context.getDictStack().getSystemDict().getDict("CIDFont").get(fontName2);

				fontDict = (PsDictionary)tempFontDict;
			}

			// An entry that resolves to nothing, or that has no FontType, is rejected, and the
			// build is abandoned.
			if (fontDict == null || fontDict.get("FontType") == null)
			{
				handleStopped(context, new UndefinedResourceError());

				return null;
			}

			if (fonts1.isMultibyte())
			{
				PsDictionary encoding2 = fontDict.getDict("Differences");
				EncodingDictionary differencesEncoding = new EncodingDictionary(fontDict.isGlobal());

				if (encoding2 != null)
				{
					differencesEncoding = (EncodingDictionary)(encoding2);
				}
				else
				{
					fontDict.put("Differences", differencesEncoding);
				}

				// For a multibyte CMap, each descendant gets a Differences encoding flagged as
				// multibyte, either its existing one or a new one stored under that key.
				differencesEncoding.setMultibyte(true);
			}

			fdVector.set(i, fontDict);
			// Encoding maps font number i to descendant i, so three fonts give an Encoding of [0 1
			// 2].
			encoding.set(i, new PsInteger(i));
		}

		font.put("FDepVector", fdVector);
		font.put("Encoding", encoding);

		return font;
	}
}
