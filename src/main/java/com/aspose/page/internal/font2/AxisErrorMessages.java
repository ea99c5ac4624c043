/*
 * Holds shared FontError constants for malformed axis data and for a bad table passed to a copy.
 * Each pairs a number with a message, and {0} and {1} in a message are positional placeholders for
 * values supplied where the error is raised.
 */
package com.aspose.page.internal.font2;

class AxisErrorMessages
{
    public static FontError axisCountError = new FontError(100, 
    		"Incorrect value for field designAxisCount = {0}. Field must be greater than zero when field axisValueCount also greater than zero.  axisValueCount = {1}");

    public static FontError axisArrayBoundsError = new FontError(101,
    		"Array of Axis Records is out of font file stream bounds");

    public static FontError axisValueBoundsError = new FontError(102,
    		"Array of AxisValue records is out of font file stream bounds");

    public static FontError axisValueOffsetError = new FontError(103,
    		"Offset to Array of AxisValue records is incorrect. It must not be zero when 'axisValueCount' field is not zero");

    public static FontError copyTableError = new FontError(501, "Incorrect table  passed to copy in '{0}' table");
}
