/*
 * Getter and setter pair for one boolean text-preservation option.
 */
package com.aspose.xps.rendering;

public interface IXpsTextConversionOptions 
{
	boolean preserveText();
	
	void preserveText(boolean value);
}
