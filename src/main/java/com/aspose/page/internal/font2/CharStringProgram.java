/*
 * Runs charstring bytes through a CharStringCursor: each token is either pushed as an integer
 * operand or, when it is an operator, dispatched by name to the operator handler along with the
 * cursor.
 */
package com.aspose.page.internal.font2;

class CharStringProgram extends FontProgram
{
    public CharStringProgram()
    {
    }

    @Override
    protected void executeOperator(TokenCursor cursor)
    {
        // The cast holds for cursors made by createCursor below.
        CharStringCursor c = (CharStringCursor) cursor;
        switch (c.readInt())
        {
            case 1:
                operandStack.push((int) c.readShort());
                break;
            case 2:
                operandStack.push(c.readReal());
                break;
            case 0:
                // Unknown opcodes arrive as the name "N/A" and go to the handler like any other
                // name.
                String s = c.readString();
                if (s == null)
                    reportUnsupportedOperator(s);
                else
                    getOperatorHandler().execute(s, cursor);
                break;
        }
    }

    @Override
    protected TokenCursor createCursor(ByteSegmentStack source)
    {
        return new CharStringCursor(source);
    }
}
