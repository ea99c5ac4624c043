/*
 * Groups the painting and imaging operators (fill, stroke, pattern, form, shading and image forms)
 * into one family. variants hands out a static table through a ThreadLocal whose initial value is
 * that same shared array for every thread. execute always throws, and canExecute always returns
 * true, so the group rejects no context on its own.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

public class PsOperatorGroup extends PsOperator implements Serializable
{

    private static ThreadLocal<PsOperator []> operatorsHolder = new ThreadLocal<PsOperator []>()
    {
        protected PsOperator [] loadOperators()
        {
            return operators;
        }

        @Override
        protected PsOperator [] initialValue()
        {
            return loadOperators();
        }
    };

    private static PsOperator [] operators = new PsOperator[]
            {
                    new ErasePageOp(), new Stroke2(), new FillOp(), new EoFillOperator(), new SetPattern(),
                    new ExecFormOp(), new RectStrokeOperator(),
                    new RectFillOperator(), new UniformStrokeOperator(), new UFillOperator(), new UEoFillOperator(),
                    new ShadingFill(), new MakePattern(), new ImageOp(), new ColorImage(), new ImageMaskOperator()
            };

    @Override
    public PsOperator [] variants()
    {
        return operatorsHolder.get();
    }

    /**
     * This function should not be called
     */
    @Override
    public boolean execute(ExecutionContext context)
    {
        throw new RuntimeException("Cannot execute class: " + this.getClass());
    }

    protected boolean canExecute(ExecutionContext context)
    {
        return true;
    }

}
