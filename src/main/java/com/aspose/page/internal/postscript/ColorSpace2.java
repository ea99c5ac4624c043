/*
 * Three device color models. fromName resolves an exact constant name, and copyValues returns a
 * fresh array.
 */
package com.aspose.page.internal.postscript;

enum ColorSpace2
{
    RGB, CMYK, GRAY
    ;
    
    public static  ColorSpace2[] copyValues(){
    	return  values().clone();
    }

    public static ColorSpace2 fromName(String name) {
        return valueOf(ColorSpace2.class, name);
    }   
}
