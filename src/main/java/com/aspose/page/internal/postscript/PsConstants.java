/*
 * Shared string constants for writing PostScript output: line endings, indentation, markers that
 * surround an injected XMP block, the pdfmark prologue and trailer that place that block in a
 * metadata stream, and an XMP packet template with numbered placeholders. The helper methods check
 * strings without failing on null: containsNeedle and containsChar return false when the text is
 * null or empty, and containsNeedle also returns false for a null or empty needle, before either
 * calls StringFormatter.
 */
package com.aspose.page.internal.postscript;

import com.aspose.page.internal.runtime.StringFormatter;

class PsConstants {
	/* New line char sequence */
	public static final String NEWLINE = "\r\n";
	/* Carriage return */
	public static final String CARRIAGE_RETURN = "\r";
	/* Line feed */
	public static final String LINE_FEED = "\n";

	/**
	 * Holds the same value as NEWLINE under a separate name.
	 */
	public static final String LINE_SEPARATOR = "\r\n";

	public static final String INDENT = "   ";

	/**
	 * The begin and end markers each have NEWLINE on both sides, so each marker sits on a line of
	 * its own.
	 */
	public static final String XMP_INJECT_BEGIN = NEWLINE
			+ "%AsposeBeginXmpInjection" + NEWLINE;

	public static final String XMP_INJECT_END = NEWLINE
			+ "%AsposeEndXmpInjection" + NEWLINE;

	public static final String XMP_CONTAINS_MARKER = "%ADO_ContainsXMP: MainFirst";
	/* The header of pdfmark prologue */
	public static final String PDFMARK_METADATA_PROLOGUE = "/currentdistillerparams where"
			+ CARRIAGE_RETURN
			+ "{pop currentdistillerparams /CoreDistVersion get 5000 lt} {true} ifelse"
			+ CARRIAGE_RETURN
			+ "{ userdict /pdfmark /cleartomark load put"
			+ CARRIAGE_RETURN
			+ "userdict /metafile_pdfmark {flushfile cleartomark} bind put}"
			+ CARRIAGE_RETURN
			+ "{ userdict /metafile_pdfmark {/PUT pdfmark} bind put} ifelse"
			+ CARRIAGE_RETURN
			+ "[/NamespacePush pdfmark"
			+ CARRIAGE_RETURN
			+ "[/_objdef {ai_metadata_stream_123} /type /stream /OBJ pdfmark"
			+ CARRIAGE_RETURN
			+ "[{ai_metadata_stream_123} 2 dict begin"
			+ CARRIAGE_RETURN
			+ "/Type /Metadata def /Subtype /XML def currentdict end /PUT pdfmark"
			+ CARRIAGE_RETURN
			+ "[{ai_metadata_stream_123}"
			+ CARRIAGE_RETURN
			+ "currentfile 0 ("
			+ "%  &&end XMP packet marker&&"
			+ ")"
			+ CARRIAGE_RETURN
			+ "/SubFileDecode filter metafile_pdfmark" + CARRIAGE_RETURN;

	/**
	 * Opening text of XMP_PACKET_TEMPLATE; matching on it finds a packet start whatever attributes
	 * follow.
	 */
	public static final String XPACKET_BEGIN = "<?xpacket begin";

	/**
	 * Must stay equal to the marker inside PDFMARK_METADATA_PROLOGUE, where it is the end string
	 * of the SubFileDecode filter, so the embedded stream stops where this text appears.
	 */
	public static final String XMP_PACKET_END_MARKER = "%  &&end XMP packet marker&&";

	/**
	 * Refers to the same named object that PDFMARK_METADATA_PROLOGUE defines, tying the document
	 * to that metadata stream.
	 */
	public static final String METADATA_BDC = "[/Document 1 dict begin"
			+ CARRIAGE_RETURN
			+ "/Metadata {ai_metadata_stream_123} def currentdict end /BDC pdfmark";

	/**
	 * Closes the marked content that METADATA_BDC opens and pops the namespace that the prologue
	 * pushes.
	 */
	public static final String EMC_PDFMARK_SUFFIX = "[/EMC pdfmark" + CARRIAGE_RETURN
			+ "[/NamespacePop pdfmark" + CARRIAGE_RETURN;

	/**
	 * Placeholders: {0} creator tool, {1} used for both the create and modify dates, {2} metadata
	 * date, {3} title. The begin attribute holds a byte-order mark character.
	 */
	public static final String XMP_PACKET_TEMPLATE = "<?xpacket begin='\ufeff' id='W5M0MpCehiHzreSzNTczkc9d'?>"
			+ NEWLINE
			+ "<x:xmpmeta xmlns:x=\"adobe:ns:meta/\" x:xmptk=\"Adobe XMP Core 4.0-c316 44.253921, Sun Oct 01 2006 17:14:39\">"
			+ NEWLINE
			+ "   <rdf:RDF xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#'>"
			+ NEWLINE
			+ "      <rdf:Description rdf:about='' xmlns:xmp='http://ns.adobe.com/xap/1.0/'"
			+ NEWLINE
			+ "            xmlns:dc='http://purl.org/dc/elements/1.1/'>"
			+ NEWLINE
			+ "         <xmp:CreatorTool>{0}</xmp:CreatorTool>"
			+ NEWLINE
			+ "         <xmp:CreateDate>{1}</xmp:CreateDate>"
			+ NEWLINE
			+ "         <xmp:ModifyDate>{1}</xmp:ModifyDate>"
			+ NEWLINE
			+ "         <xmp:MetadataDate>{2}</xmp:MetadataDate>"
			+ NEWLINE
			+ "         <dc:format>application/postscript</dc:format>"
			+ NEWLINE
			+ "         <dc:creator> <rdf:Seq> <rdf:li>Aspose.Page</rdf:li></rdf:Seq></dc:creator>"
			+ NEWLINE
			+ "         <dc:title> <rdf:Alt> <rdf:li>{3}</rdf:li></rdf:Alt></dc:title>"
			+ NEWLINE + "      </rdf:Description>" + NEWLINE
			+ "   </rdf:RDF>" + NEWLINE + "</x:xmpmeta>" + NEWLINE
			+ "<?xpacket end='w'?>";

	/**
	 * Calls StringFormatter.indexOf with a mode argument of 4; an empty needle never counts as a
	 * match.
	 */
	public static boolean containsNeedle(String text, String needle) {
		if (isEmpty(needle))
			return false;
		if (isEmpty(text))
			return false;
		return (StringFormatter.indexOf(text, needle, (short) 4) >= 0);
	}

	/**
	 * Treats null the same as a zero-length string.
	 */
	public static boolean isEmpty(String str) {
		if (str == null || str.length() == 0)
			return true;
		return false;
	}

	// Returns whether the string contains the given character.
	public static boolean containsChar(String text, char c) {
		// Null or empty text contains no character.
		if (isEmpty(text))
			return false;
		return (StringFormatter.indexOf(text, c) >= 0);
	}
}
