/*
 * Registers predictor names with EnumBase and mirrors them as int constants. The values 1, 2 and
 * 10 to 15 are what LzwFilter writes as /Predictor and passes to LzwStream, so they must keep
 * these numbers.
 */
package com.aspose.page.internal.filter;

import com.aspose.page.internal.runtime.EnumBase;

public final class PredictorType extends EnumBase {

	private PredictorType() {
	}

	static {
		EnumBase.register(new EnumBase.EnumRegistration(PredictorType.class, Integer.class){
			{
				addConstant("NoPrediction", 1L);
				addConstant("TiffPredictor2", 2L);
				addConstant("PngNone", 10L);
				addConstant("PngSub", 11L);
				addConstant("PngUp", 12L);
				addConstant("PngAverage", 13L);
				addConstant("PngPaeth", 14L);
				addConstant("PngOptimum", 15L);
			}
		});
	}
	public static final int NO_PREDICTION = 1;
	public static final int TIFF_PREDICTOR_2 = 2;
	public static final int PNG_NONE = 10;
	public static final int PNG_SUB = 11;
	public static final int PNG_UP = 12;
	public static final int PNG_AVERAGE = 13;
	public static final int PNG_PAETH = 14;
	public static final int PNG_OPTIMUM = 15;
}
