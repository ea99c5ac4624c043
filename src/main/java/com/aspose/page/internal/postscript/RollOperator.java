package com.aspose.page.internal.postscript;

import java.io.Serializable;

class  RollOperator extends OperatorTable2 implements Serializable {

    RollOperator() {
        this.operandTypes = new Class[] {PsInteger.class, PsInteger.class};
    }

    @Override
    public String getName() { return "roll"; }

    @Override
    public boolean execute(ExecutionContext context) {
        // j (shift) is above n (count) on the stack.
        PsInteger j = context.popInt();
        PsInteger n = context.popInt();


        // A zero count returns before the range check, so any j is accepted.
        if(n.getValue()==0){
            return true;
        }

        // n must be non-negative; j may be any integer and wraps modulo n.
        if(n.getValue()<0) {
            this.handleStopped(context, new RangeCheckError());
        } else {
            //make a fact we have all elements in corresponding stack
            if(n.getValue()>context.size()) {
                this.handleStopped(context, new StackUnderflowError());
            } else {
                context.roll(n.getValue(), j.getValue() % n.getValue());
                return true;
            }
        }


        return true;
    }
}
