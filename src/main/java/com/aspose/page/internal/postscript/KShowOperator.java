/*
 * Implements kshow. The shared instance checks for a procedure and a string, then replaces itself
 * on the execution stack with a stateful copy and maps the font matrix at the current point. The
 * copy is then run again and again: it shows one character, moves the origin, pushes that
 * character and the next one, and runs the procedure between them. A false result means it is not
 * finished yet; true ends it. Graphics state is saved once at the start and restored at the end,
 * except in the run-layout branch.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.Serializable;

/**
 * The Class KShowOperator.
 */
class KShowOperator extends PsGlyph implements Serializable
{
    
    /** The procedure. */
    private PsArray procedure;
    
    /** The pushed. */
    private boolean pushed;
    
    /**
     * Instantiates a new k show operator.
     *
     * @param procedure
     *            a {@link com.aspose.page.internal.postscript.PsArray} object.
     * @param string
     *            a {@link java.lang.String} object.
     * @param fontType
     *            a int.
     * @param layout
     *            a {@link com.aspose.page.internal.postscript.TextLayout}
     *            object.
     */
    private KShowOperator(PsArray procedure, String string, int fontType, TextLayout layout)
    {
        // Builds the per-call state; the text comes from the string operand and the layout is null
        // unless the font type is 0.
        super(string, 1.0, 1.0, fontType, layout);
        this.procedure = procedure;
        // Starting at -1 with pushed true makes the first resumed call skip the procedure step and
        // show character 0.
        this.charIndex = -1;
        this.pushed = true;
    }
    
    /**
     * Instantiates a new k show operator.
     */
    public KShowOperator()
    {
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean execute(ExecutionContext context)
    {
        GraphicsState2 gs = context.getGraphicsState();
        
        // A null procedure marks the registered, stateless instance that first receives the
        // operands.
        if (procedure == null)
        {
            // The string must be on top and the procedure just below it; the current point is
            // checked before anything is popped.
            if (context.matchesTop(PsArray.class, PsString.class))
            {
                Point2D p = gs.getCurrentPoint();
                if (p == null)
                {
                    handleStopped(context, new NoCurrentPointOperator());
                    return true;
                }
                
                float x = (float) p.getX();
                float y = (float) p.getY();
                String s = context.popString().getValue();
                PsArray proc = context.popArray();
                int fontType = gs.getFontDictionary().getFontType();
                TextLayout newLayout = null;
                // Only type 0 fonts get a TextLayout anchored at the current point; other types
                // pass null.
                if (fontType == 0)
                {
                    newLayout = new TextLayout(x, y, new AffineTransform());
                }
                
                // Swaps this entry on the execution stack for the stateful copy, so the shared
                // instance keeps no per-call data.
                context.getExecutionStack().pop();
                context.getExecutionStack().push(new KShowOperator(proc, s, fontType, newLayout));
                // The save here is balanced by the restore in the completion branch below.
                context.save();
                double[] matrix = gs.getFontDictionary().getArray("FontMatrix").getValues();
                // Combines the font matrix with a translation to the current point, so glyphs are
                // placed relative to where the text starts.
                gs.concatenate(new AffineTransform(matrix[0], matrix[1], matrix[2], matrix[3], x, y));
                return false;
            }
            else
            {
                handleStopped(context, new PsTypeCheckError());
                return true;
            }
        }
        
        // Not pushed means a character was just shown and the procedure has not yet run after it.
        if (!pushed)
        {
            // translate origin
            double x = origin.width;
            // origin holds the offset left by the last shown character, and the translation moves
            // the next glyph past it.
            double y = origin.height;
            context.getGraphicsState().translate(x, y);
            
            // The procedure runs only between two characters; after the last one, control falls
            // through to the end check.
            if (charIndex < text.length() - 1)
            {
                char char1 = text.charAt(charIndex);
                char char2 = text.charAt(charIndex + 1);
                
                // Pushes the pair in text order, so the procedure sees the next character on top;
                // for "AB" it gets A, then B.
                context.push(char1);
                context.push(char2);
                
                // push procedure onto execution stack
                context.getExecutionStack().push(procedure);
                pushed = true;
                return false;
            }
        }
        
        // Tracing "AB": the call moves to 0 and shows A, the next call runs the procedure, the
        // next moves to 1 and shows B, and the call after that moves to 2 and finishes.
        charIndex++;
        
        if (charIndex >= text.length())
        {
            // In mode 0 with collected runs, the last run is flushed and handed to finishRun, and
            // runLayout is cleared.
            if (mode == 0 && runLayout.getRuns() != null)
            {
                runLayout.flushLastRun();
                finishRun(context, mode);
                runLayout = null;
            }
            else
            {
                context.restore();
            }
            
            return true;
        }
        // Resets pushed so the next call runs the procedure before the next character.
        showChar(context, text.charAt(charIndex));
        pushed = false;
        return false;
    }
    
    /** {@inheritDoc} */
    @Override
    public String getName()
    {
        return "kshow";
    }
}
