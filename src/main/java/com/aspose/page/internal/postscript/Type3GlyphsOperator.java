/*
 * Queues drawing of a Type 3 font's encoded glyphs when glyph rendering is on. The font comes from
 * the last font-directory entry, or else from a dictionary on the operand stack. Fonts whose
 * CharStrings already cover the encoding are skipped. Otherwise the top of the execution stack is
 * replaced by a sequence that may define the font, finds it, moves, and draws the glyph names as a
 * string.
 */
package com.aspose.page.internal.postscript;

import com.aspose.page.internal.font4.FontUtils;
import java.util.List;

class Type3GlyphsOperator extends PsOperator
{
	
	/**
	 * Empty, so variants() offers no alternatives.
	 */
	PsOperator[] operators = new PsOperator[] {};

	public Type3GlyphsOperator()
	{
	}

	@Override
	public PsOperator[] variants()
	{
		return operators;
	}

	@Override
	public String getName()
	{
		return "drawtype3glyphs";
	}

	@Override
	public boolean execute(ExecutionContext context)
	{
        if (!context.isGlyphRenderingEnabled())
            return true;
        
		PsObject font = null;
        PsDictionary type3Dict = null;
        boolean fontDefined = false;
        PsName methodFont = new PsName("TempFont", true);
        PsDictionary fontDirectory = context.getDictStack().getFontDirectory();
        if (fontDirectory.size() > 0)
        {
            // The last key returned by keys() is taken as the candidate, and a dictionary that is
            // not Type 3 is dropped.
            PsObject lastKey = fontDirectory.keys()[fontDirectory.size() - 1];
            Object[] fDict = new Object[] { lastKey, fontDirectory.get(lastKey) };
            if (fDict != null)
            {
                font = (PsObject)fDict[0];
                type3Dict = (PsDictionary)fDict[1];
                if (type3Dict.getFontType() != 3)
                {
                    type3Dict = null;
				} else
                {
                    fontDefined = true;
				}
			}
		}
        if (type3Dict == null && context.size() > 0 && context.matchesTop(PsDictionary.class))
		{
			// A dictionary on top is popped even when its font type is not 3; it is then discarded
			// and nothing is drawn.
			PsDictionary possibleType3Dict = context.popDict();
            if (possibleType3Dict.getFontType() == 3)
            {
                type3Dict = possibleType3Dict;
			}
		}
        
		if (type3Dict == null)
            return true;
        
        List glyphs = FontUtils.getGlyphNames(type3Dict.lookup("Encoding"));
        // A directory font whose CharStrings count is at least the number of glyph names is
        // skipped; 40 char strings for 30 names returns at once.
        if (fontDefined && type3Dict.getDictionary("CharStrings").size() >= glyphs.size())
 		{
            return true;
		}

		String chars = FontUtils.toCharString(glyphs);
		// Queue the glyph drawing sequence on the execution stack
		context.getExecutionStack().pop();
		context.getExecutionStack().push(new PsGlyph());

		context.getExecutionStack().push(new PsString(chars, false));

		// The top of the execution stack is taken first, so these pushes run in reverse. When the
		// font is not yet defined, TempFont, ExchOp, DefineFontOperator and PopOp run first, with
		// the popped dictionary on the operand stack. Then come the font name, FindFont, the
		// placeholder, 100 and 100, MoveToOperator, the string and the glyph.
		context.getExecutionStack().push(new MoveToOperator());
        context.getExecutionStack().push(new PsInteger(100));
        context.getExecutionStack().push(new PsInteger(100));
        context.getExecutionStack().push(new PsOperatorPlaceholder());

        context.getExecutionStack().push(new FindFont());

        if (fontDefined)
            context.getExecutionStack().push(font);
		else
            context.getExecutionStack().push(methodFont);

        if (!fontDefined)
		{
            context.getExecutionStack().push(new PopOp());
            context.getExecutionStack().push(new DefineFontOperator());
            context.getExecutionStack().push(new ExchOp());
            context.getExecutionStack().push(methodFont);

            context.push(type3Dict);
		}

		return false;
	}
}
