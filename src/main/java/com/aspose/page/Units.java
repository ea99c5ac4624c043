package com.aspose.page;

/** 
 Defines units of measure.
*/
public enum Units {
	/** 
	 Measures in points, 1/72 of an inch
	*/
	Points,
	/** 
	 Measures in inches
	*/
	Inches,
	/** 
	 Measures in millimeters
	*/
	Millimeters,
	/** 
	 Measures in centimeters
	*/
	Centimeters,
	/** 
	 Measures in percents (%)
	*/
	Percents
}
