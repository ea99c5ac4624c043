/*
 * Implements addglyph for CID fonts. It pops a glyph id, the glyph bitmap data and a metrics
 * array. It wraps the bitmap in a one-bit image operator inside an executable procedure and stores
 * it as a cached glyph in the current font dictionary under _CachedGlyphs, keyed by the glyph id.
 * Empty glyph data still consumes the three operands but caches nothing.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class AddGlyph extends PsFontLoader implements Serializable {
	private boolean initialized = false;

	public AddGlyph() {
		if (!initialized) {
			initArgTypes();
			initialized = true;
		}
	}

	private void initArgTypes() {
		operandTypes = new Class[] {PsProcedure.class, PsString.class, PsInteger.class, PsDictionary.class};    	    
	}

	@Override
	public String getName() {
		return "addglyph";
	}

	@Override
	public boolean execute(ExecutionContext context) {
		PsDictionary dict = context.getGraphicsState().getFontDictionary();		
		PsInteger glyphId = context.popInt();		
		PsString glyphData = context.popString();		
		PsArray metrics = context.popArray();

		if (glyphData.length() > 0) {
			if (metrics.length() != 6 && metrics.length() != 10) {
				handleStopped(context, new RangeCheckError());
			}
			// Only the first six metric entries are read, as the advance wx, wy and the box llx,
			// lly, urx, ury; anything after the sixth entry is ignored here.
			int wx = metrics.getInt(0);
			int wy = metrics.getInt(1);
			int llx = metrics.getInt(2);
			int lly = metrics.getInt(3);
			int urx = metrics.getInt(4);
			int ury = metrics.getInt(5);
			if (urx < llx || ury < lly) {
				handleStopped(context, new RangeCheckError());
			}
			// The image size is the box size; for example, a box 2 0 12 20 gives a 10 by 20
			// one-bit image.
			int width = urx - llx;
			int height = ury - lly;
			int bpc = 1;
			PsArray matrix = new PsArray(new double[]{1,0,0,1,0,0},context.isGlobal());			
			PsObject[] sources = new PsObject[] { glyphData }; 
			// The decode pair 1 0 inverts each sample, so a set bit decodes to 0.
			PsArray decode = new PsArray(new int[] {1,0},context.isGlobal());			
			ImageOperator op = new ImageOperator(true,width,height,bpc,matrix, sources, decode,true,true);

			// create the new procedure
			PsArray procedure = new PsArray(new PsOperator[] {op}, context.isGlobal());
			procedure.setExecutable();

			// create the entry in the character cache dictionary
			PsDictionary cache = dict.getDict("_CachedGlyphs");
			// The cache dictionary is created on first use and reused for every later glyph of the
			// same font dictionary.
			if (cache == null) {
				cache = new PsDictionary(context.isGlobal());
				dict.put("_CachedGlyphs", cache);
			}
			String fontName = dict.getString("CIDFontName");			
			PsCidGlyph glyph = new PsCidGlyph(glyphId.intValue(),fontName,wx,wy,llx,lly,urx,ury,procedure);
			// A repeated glyph id replaces the earlier cache entry.
			cache.put(glyphId, glyph);
			op.setObserver(glyph);
		}
		return true;
	}
}
