package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * A set of VM, job and user object operators.
 */
public class ShapeOperatorTable extends PsOperator implements Serializable
{
    
    /**
     * initialValue runs lazily on the first get(), after class initialization has filled
     * operators, so the field order is harmless.
     */
    private static ThreadLocal<PsOperator[]> threadOperators = new ThreadLocal<PsOperator[]>()
            {
        
        protected PsOperator[] getOperators()
        {
            return operators;
        }
        
        /*
         * (non-Javadoc)
         * 
         * @see java.lang.ThreadLocal#initialValue()
         */
        @Override
        protected PsOperator[] initialValue()
        {
            // Every thread receives the same shared static array, so all threads see the same
            // operator instances.
            return getOperators();
        }
            };
            
            /**
             * Returns a list of equivalent operators that provide access to all the
             * member operators.
             */
            
            private static PsOperator[] operators = { new SaveOperator(), new RestoreOperator(), new SetGlobalOperator(),
        new CurrentGlobalOperator(), new PrivateOperator(), new StartJob(), new DefineUserObjectOperator(),
        new ExecUserObjectOp(), new UndefineUserObjectOperator(), new UserObjectsOperator() };
        
        /** {@inheritDoc} */
        @Override
        public PsOperator[] variants()
        {
            return threadOperators.get();
        }
        
        /** {@inheritDoc} */
        @Override
        public boolean execute(ExecutionContext context)
        {
            // The table only groups its member operators. Executing it directly always throws.
            throw new RuntimeException("Cannot execute class: " + getClass());
        }
}
