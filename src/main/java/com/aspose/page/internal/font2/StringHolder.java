/*
 * A mutable box for one String, which starts as null.
 */
package com.aspose.page.internal.font2;

class StringHolder
{
    private String value;
    

    public String getValue() 
    {
        return value; 
    }

    public void setValue(String value) 
    {
        this.value = value; 
    }

    
}
