/*
 * Groups the path-building and path-query operators into one family whose variants method returns
 * a shared operator table. The table is a static array, and the ThreadLocal's initialValue returns
 * that same array for each thread, so every thread sees one array rather than its own copy.
 * operatorsHolder is declared before operators, but initialValue runs only on the first get. By
 * then static initialization has assigned operators, so variants never returns null. execute
 * always throws, so this group object is never run as an operator itself.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

public class PsOperator2 extends PsOperator implements Serializable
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
                    new NewPathOperator(), new CurrentPointOperator(), new MoveToOperator(),
                    new RmovetoOperator(), new RlinetoOperator(), new LineToOperator(), new RcurvetoOperator(),
                    new ArcOperator(), new ArcOperator(), new ArcnOperator(), new ArcTangent(), new ArcToOperator(), new CurveToOperator(),
                    new RcurvetoOperator(), new ClosePath(), new ClipPathOperator(), new FlattenPath(),
                    new ReversePathOperator(), new StrokePath(), new UStrokePathOperator(), new Stroke2(),
                    new PathStackOperator(), new SetPathOperator(), new SetBboxOperator(), new PathBBoxOp(),
                    new PathForAllOp(), new UFillPathOperator(), new InitClipOperator(), new ClipOperator(),
                    new EoClipOperator(), new RectClipOperator(), new UCacheOperator(), new HlinetoOperator(),
                    new VLineToOperator(), new HmovetoOperator(), new VmovetoOperator(), new VcurvetoOperator(),
                    new VhCurveToOperator(), new HvcurvetoOperator()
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

}
