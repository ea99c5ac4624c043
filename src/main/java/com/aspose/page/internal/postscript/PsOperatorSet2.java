/*
 * Groups the graphics-state and color operators and supplies color helpers for subclasses.
 * variants returns a static operator list through a thread-local whose initial value is that same
 * list for every thread. setColorSpace maps a device color space name to a helper that pops the
 * matching number of components and stores them as the current color in deepest-first order.
 * setCieBasedColor converts popped values through the current color space and the installed ICC
 * transform before storing them.
 */
package com.aspose.page.internal.postscript;

import com.aspose.page.internal.icc.ColorTransform;
import java.io.Serializable;

public class PsOperatorSet2 extends PsOperator implements Serializable
{
    @Override
    public PsOperator[] variants()
    {
        return threadOperators.get();
    }

    /**
     * initialValue runs on a thread's first get, after class initialization has filled operators,
     * so the later declaration still resolves.
     */
    private static ThreadLocal<PsOperator[]> threadOperators = new ThreadLocal<PsOperator[]>()
    {
        protected PsOperator[] createOperators()
        {
            return PsOperatorSet2.operators;
        }

        @Override
        protected PsOperator[] initialValue()
        {
            return createOperators();
        }
    };
    /**
     * Shown members such as GsaveOperator extend this class, so each of them is also a group
     * object whose variants return this same array.
     */
    private static PsOperator[] operators = { new GsaveOperator(),
            new GrestoreOperator(), new ClipSave(), new ClipRestoreOperator(),
            new GrestoreAllOperator(), new InitGraphicsOperator(),
            new GstateOperator(), new SetGStateOperator(), new CurrentGStateOperator(), new SetLineWidth(),
            new CurrentLineWidthOperator(), new SetLineCap(), new CurrentLineCapOperator(),
            new SetLineJoin(), new CurrentLineJoinOperator(),
            new SetMiterLimit(), new CurrentMiterLimitOperator(), new SetStrokeAdjust(),
            new CurrentStrokeAdjustOperator(), new SetDashOperator(),
            new CurrentDashOperator(), new SetColorSpaceOperator(), new CurrentColorSpaceOperator(),
            new SetColorOperator(), new CurrentColorOperator(),
            new SetGrayOperator(), new CurrentGrayOperator(), new SetHsbColorOperator(),
            new CurrentHsbColorOperator(), new SetRgbColor(),
            new CurrentRgbColorOperator(), new SetCmykColorOperator(), new CurrentCmykColorOperator() };

    @Override
    public boolean execute(ExecutionContext context)
    {
        // The group object only holds the list; executing it directly throws.
        throw new RuntimeException("Cannot execute class: " + getClass());
    }

    /**
     * Accepts both the device names and the short names. For example, "RGB" pops three numbers.
     * Returning false leaves the stack untouched so the caller can try another space.
     */
    protected boolean setColorSpace(String colorSpaceName,
            ExecutionContext context)
    {

        if (colorSpaceName.equals("DeviceGray")
                || colorSpaceName.equals("GRAY"))
        {
            setGray(context);
            return true;
        }
        else if (colorSpaceName.equals("DeviceRGB")
                || colorSpaceName.equals("RGB"))
        {
            setRgb(context);
            return true;
        }
        else if (colorSpaceName.equals("DeviceCMYK")
                || colorSpaceName.equals("CMYK"))
        {
            setCmyk(context);
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Pops one gray level and stores it as a one-element color; the value is not clamped here.
     */
    protected void setGray(ExecutionContext context)
    {
        PsNumber g = context.popNumber();
        context.getGraphicsState().setColor(new float[] { g.floatValue() });
    }

    /**
     * Blue is on top, so the components pop in reverse and are reordered to R, G, B before they
     * are stored.
     */
    protected void setRgb(ExecutionContext context)
    {
        try {
            PsNumber operandB = context.popNumber();
            PsNumber operandG = context.popNumber();
            PsNumber operandR = context.popNumber();

            context.getGraphicsState().setColor(
                    new float[] {
                            operandR.floatValue(), operandG.floatValue(),
                            operandB.floatValue() });
        }
        catch (NullPointerException nEx) {
            // Any NullPointerException from the pops or the color update is reported as stack
            // underflow; numbers already popped are not pushed back.
            handleStopped(context, new StackUnderflowError());
        }
    }

    /**
     * Pops K, Y, M and C from the top down and stores them in C, M, Y, K order.
     */
    protected void setCmyk(ExecutionContext context)
    {
        PsNumber operand4 = context.popNumber();
        PsNumber operand3 = context.popNumber();
        PsNumber operand2 = context.popNumber();
        PsNumber operand1 = context.popNumber();
        context.getGraphicsState().setColor(
                new float[] { operand1.floatValue(), operand2.floatValue(),
                        operand3.floatValue(), operand4.floatValue() });
    }

    /**
     * Needs an installed ICC color transform, plus a current color space whose class matches the
     * name, since it is cast. Otherwise it throws rather than reporting a PostScript error.
     */
    protected boolean setCieBasedColor(String name, ExecutionContext context)
    {
        ColorTransform cieTransform = context.getGraphicsState().getColorTransform();
        if (cieTransform == null)
            throw new IllegalArgumentException(
                    "Set CIE-Based color without ICC profile installed.");

        // One component: the popped value is converted through the current space and the transform
        // into device components.
        if (name.equals("CIEBasedA"))
        {
            PsNumber number = context.popNumber();
            CieColorConverterA converter = (CieColorConverterA) context.getGraphicsState()
                    .getColorSpace();
            float[] outNumbers = converter.toComponents(
                    new double[] { number.doubleValue() }, cieTransform, context);
            context.getGraphicsState().setColor(outNumbers);
            return true;
        }
        else if (name.equals("CIEBasedABC"))
        {
            // The three components pop top first, so they are reversed to deepest-first before
            // conversion; for example, a stack of 0.1 0.2 0.3 passes {0.1, 0.2, 0.3}.
            PsNumber abc = context.popNumber();
            PsNumber bbc = context.popNumber();
            PsNumber cbc = context.popNumber();
            CieBasedAbcColorSpace colorSpace = (CieBasedAbcColorSpace) context
                    .getGraphicsState().getColorSpace();
            float[] outNumbers = colorSpace.toComponents(new double[] {
                    cbc.doubleValue(), bbc.doubleValue(), abc.doubleValue() }, cieTransform,
                    context);
            context.getGraphicsState().setColor(outNumbers);
            return true;
        }
        else
        {
            // Any other CIE-based name throws, so the method never returns false.
            throw new IllegalArgumentException(
                    "CIE-Based colorspaces other than CIEBasedABC and CIEBasedA are not supported yet.");
        }
    }
}
