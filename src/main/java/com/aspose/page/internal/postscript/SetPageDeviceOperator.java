/*
 * Groups the page-device operators and merges page-device dictionaries into the interpreter state.
 * variants returns a fixed array of five operators through a per-thread holder. applyPageDevice
 * copies every entry of a given dictionary into the page-device dictionary and applies PageSize
 * and MediaColor to the canvas. The class's own execute throws.
 */
package com.aspose.page.internal.postscript;

import java.awt.Color;
import java.awt.Dimension;
import java.io.Serializable;

public class SetPageDeviceOperator extends PsOperator implements Serializable {

    /**
     * initialValue runs lazily on the first get, after the static operators array has been
     * assigned. Every thread therefore gets that same shared array.
     */
    private static ThreadLocal<PsOperator[]> operatorsHolder = new ThreadLocal<PsOperator[]>(){

    	protected PsOperator[] createOperators(){
			return operators;
    	}

    	@Override
    	protected PsOperator[] initialValue(){
    		return createOperators();
    	}
    };

    private static PsOperator[] operators = {
    		new PageOperator(),
    		new CopyPageOperator(),
    		new SetPageDevice(),
    		new CurrentPageDeviceOperator(),
    		new NullDeviceOperator() };

    @Override
    public PsOperator[] variants()
    {
        return operatorsHolder.get();
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
    	// Any subclass that doesn't override execute throws here, naming its runtime class.
    	throw new RuntimeException("Cannot execute class: " + getClass());
    }

    /**
     * Returns true only if PageSize or MediaColor changed the canvas. Every key is still stored as
     * a clone into the page-device dictionary, including unchanged and unknown ones.
     */
    protected boolean applyPageDevice(ExecutionContext context, PsDictionary dic)
    {
        PsDictionary dictionary = context.getDictStack().getPageDevice();

        boolean settingsApplied = false;

        for (PsObject key : dic.keys())
        {
            // Each key must be a PsName, or the cast fails with ClassCastException.
            String name = ((PsName)key).getValue();

            if (name.equals("PageSize"))
            {
                // A null PageSize leaves the canvas alone. Otherwise the first two ints are width
                // and height, so [595 842] resizes a 612 by 792 canvas and sets the flag.
                if (!(dic.get(key) instanceof PsNull))
                {
                    Dimension currentPageSize = context.getGraphicsState().getCanvas().getSize();
                    int[] newPageSize = ((PsProcedure)dic.get(key)).toIntArray();

                    if (currentPageSize.getWidth() != newPageSize[0] || currentPageSize.getHeight() != newPageSize[1])
                    {
                        context.getGraphicsState().getCanvas().setSize(new Dimension(newPageSize[0], newPageSize[1]));
                        settingsApplied = true;
                    }
                }
            }
            else if (name.equals("MediaColor"))
            {
                PsObject operand = dic.get(key);

                Color pageColor = Color.WHITE;

                if (operand instanceof PsNull)
                {
                    // A null MediaColor resets the background to white, and flags a change only if
                    // it was not already white.
                    if (!context.getGraphicsState().getCanvas().getBackground().equals(Color.WHITE))
                    {
                        context.getGraphicsState().getCanvas().setBackground(pageColor);
                        settingsApplied = true;
                    }
                }
                else
                {
                    String colorName = null;
                    if(operand instanceof PsString)
                    {
                        colorName = ((PsString)operand).getValue();
                    }
                    else
                    {
                        colorName = ((PsName)operand).getValue();
                    }
                    // The true flag makes Color keep the alpha bits of the converted ARGB int.
                    pageColor = new Color(com.aspose.page.internal.color.ColorConverter.convert(com.aspose.page.internal.geometry2.ArgbColor.fromName(colorName)), true);
                    if (!context.getGraphicsState().getCanvas().getBackground().equals(pageColor))
                    {
                        context.getGraphicsState().getCanvas().setBackground(pageColor);
                        settingsApplied = true;
                    }
                }
            }

            PsObject value = (PsObject)dic.get(key).clone();
            dictionary.put(key, value);
        }

        return settingsApplied;
    }
}
