/*
 * Implements search: pops the substring and the string beneath it, then splits the string at the
 * first occurrence.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SearchOperator extends StringOperatorGroup implements Serializable {

    SearchOperator(){
        this.operandTypes = new Class[] {PsString.class, PsString.class};
    }

    @Override
    public String getName() { return "search"; }

    @Override
    public boolean execute(ExecutionContext context) {
        PsString seek = context.popString();
        PsString search = context.popString();
        // E.g. (abcde) (cd) gives pos 2 and pushes (e), (cd), (ab), true; with no match, the
        // original string and false are pushed.
        int pos = search.indexOf(seek);
        if(pos<0){
            context.push(search);
            context.pushBoolean(false);
        } else {
            // push post, match and pre parts
            context.push(search.tail(pos+seek.length()));
            context.push(search.slice(pos, seek.length()));
            context.push(search.slice(0, pos));

            context.pushBoolean(true);
        }

        return true;
    }
}
