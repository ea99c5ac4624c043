/*
 * Configures LZW coding for a PDF stream, both when wrapping data in an LzwStream and when writing
 * its /LZWDecode entry. Each setter records only a non-default value and raises a matching flag.
 * updatePredictor derives the predictor from those flags, the colors and early change. Both wrap
 * and writeDictionary call it first, so the stream and the dictionary agree.
 */
package com.aspose.page.internal.filter;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.pdfwriter.PdfWriter;
import com.aspose.page.internal.streams.LzwStream;

public class LzwFilter extends Filter {

	/**
	 * Starts at PNG_NONE (10) and keeps that value unless some flag is set, so an untouched filter
	 * still writes /Predictor 10 and wraps with the predictor constructor.
	 */
	private int predictor = PredictorType.PNG_NONE;
	private int colors = DEFAULT_COLORS;
	private boolean colorsSet;
	private int columns = DEFAULT_COLUMNS;
	private boolean columnsSet;
	private int bitsPerComponent = DEFAULT_BITS_PER_COMPONENT;
	private boolean bitsPerComponentSet;
	private boolean earlyChange;
	private boolean earlyChangeSet;
	
	private static final int DEFAULT_COLORS = 1;
	private static final int DEFAULT_COLUMNS = 1;
	private static final int DEFAULT_BITS_PER_COMPONENT = 8;
	private static final String DECODE_PARMS_KEY = "/DecodeParms";
	private static final String PREDICTOR_KEY = "/Predictor";
	private static final String COLORS_KEY = "/Colors";
	private static final String BITS_PER_COMPONENT_KEY = "/BitsPerComponent";
	private static final String COLUMNS_KEY = "/Columns";

	@Override
	public BaseStream wrap(BaseStream stream) {
		this.updatePredictor();
		return (this.predictor == PredictorType.NO_PREDICTION
				? new LzwStream(stream) : new LzwStream(stream, predictor, colors, columns, bitsPerComponent));
	}

	@Override
	public void writeDictionary(PdfWriter writer) {
		this.updatePredictor();
		writer.writeKeyValue("/Filter", "/LZWDecode");
		// Keys whose flag is unset are omitted; the values held for them here equal the defaults
		// 1, 1 and 8.
		if (this.predictor != PredictorType.NO_PREDICTION) {
			writer.writeKey("/DecodeParms");
			writer.beginDictionary();
			writer.writeKeyValue("/Predictor", this.predictor);
			if (colorsSet) {
				writer.writeKeyValue("/Colors", this.colors);
			}
			if (columnsSet) {
				writer.writeKeyValue("/Columns", this.columns);
			}
			if (bitsPerComponentSet) {
				writer.writeKeyValue("/BitsPerComponent", this.bitsPerComponent);
			}
			   writer.endDictionary();
		}
	}

	private void updatePredictor() {
		// Example: setColors(3) alone gives PNG_OPTIMUM (15), and adding setEarlyChange(true)
		// gives PNG_PAETH (14). setEarlyChange(false) alone, with colors 1, gives NO_PREDICTION,
		// so no /DecodeParms is written. Once changed, the predictor never returns to PNG_NONE.
		if ((earlyChangeSet | colorsSet | bitsPerComponentSet | columnsSet)){
			if (earlyChange) {
				if (colors >= 3) {
					this.predictor = PredictorType.PNG_PAETH;
				} else {
					this.predictor = PredictorType.NO_PREDICTION;
				}
			} else if (this.colors >= 3) {
				this.predictor = PredictorType.PNG_OPTIMUM;
			} else {
				this.predictor = PredictorType.NO_PREDICTION;
			}
		}
	}

	public int getColors() {
		return colors;
	}

	public void setColors(int colors) {
		// Passing the default changes nothing, so setColors(1) after setColors(3) keeps both 3 and
		// the flag.
		if (colors != DEFAULT_COLORS) {
			this.colors = colors;
			colorsSet = true;
		}
	}

	public int getColumns() {
		return columns;
	}

	public void setColumns(int columns) {
		if (columns != DEFAULT_COLUMNS) {
			this.columns = columns;
			columnsSet = true;
		}
	}

	public int getBitsPerComponent() {
		return bitsPerComponent;
	}

	public void setBitsPerComponent(int bitsPerComponent) {
		if (bitsPerComponent != DEFAULT_BITS_PER_COMPONENT) {
			this.bitsPerComponent = bitsPerComponent;
			bitsPerComponentSet = true;
		}
	}

	public void setEarlyChange(boolean earlyChange) {
		this.earlyChange = earlyChange;
		this.earlyChangeSet = true;
	}
}
