/*
 * A checked exception that carries an integer error code, readable through getCode, along with its
 * message.
 */
package com.aspose.page.internal.postscript;

public class PostScriptException2
    extends Exception
{
    private int code;

    public PostScriptException2(int aCode, String aMessage)
    {
        super(aMessage);
        code = aCode;
    }

    public int getCode()
    {
        return code;
    }
}
