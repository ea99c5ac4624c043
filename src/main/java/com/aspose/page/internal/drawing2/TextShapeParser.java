/*
 * Parses a txSp element into a TextShape: the text body's paragraphs, list-style levels and body
 * properties, plus a transform and a use-shape-rectangle flag. readTextShape stores the reader and
 * the shape in fields, and every private helper reads from that one reader. The helpers descend
 * from paragraphs into runs, fields and breaks, and from there into paragraph and run properties.
 * Element names, attribute names and enumerated attribute values are all matched by position in
 * one NameTable, and many values are turned into small integer codes. Fill, line, color and
 * transform parsing go to collaborators created on first use.
 */
package com.aspose.page.internal.drawing2;

import com.aspose.page.internal.codec2.TagReader;
import com.aspose.page.internal.geometry.ShapeParser;
import com.aspose.page.internal.geometry.XfrmParser;
import com.aspose.page.internal.textmodel.BodyProperties;
import com.aspose.page.internal.textmodel.BreakRun;
import com.aspose.page.internal.text.CharacterStyle;
import com.aspose.page.internal.text.LineSpacingCalculator;
import com.aspose.page.internal.textmodel.ListStyle;
import com.aspose.page.internal.textmodel.MathRun;
import com.aspose.page.internal.text.NamedParagraphNode;
import com.aspose.page.internal.text.Paragraph;
import com.aspose.page.internal.text.ParagraphProperties;
import com.aspose.page.internal.text.ParagraphStyle;
import com.aspose.page.internal.text.RunProperties;
import com.aspose.page.internal.text.SpaceAfterCalculator;
import com.aspose.page.internal.text.SpacingCalculator;
import com.aspose.page.internal.text.StyleBase;
import com.aspose.page.internal.text.ComplexScriptStyle;
import com.aspose.page.internal.text.LatinStyle;
import com.aspose.page.internal.textmodel.TextField;
import com.aspose.page.internal.textmodel.TextShape;
import com.aspose.page.internal.util.NameTable;
import com.aspose.page.internal.runtime.NonceGenerator;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.util.Angle;
import com.aspose.page.internal.util.Hundredths;
import com.aspose.page.internal.util.Length;

public class TextShapeParser implements TextShapeReader
{
	private ColorReader colorReader;
	private FillReader fillReader;
	private LineReader lineReader;
	/**
	 * Set by readTextShape and read by every helper, so one instance must finish one shape before
	 * it starts another.
	 */
	private TagReader reader;
	/**
	 * The shape being filled by the current readTextShape call; the txBody helpers write into its
	 * text body.
	 */
	private TextShape textShape;
	/**
	 * Parses xfrm children; it is an XfrmParser unless it was replaced through
	 * readColorTransforms.
	 */
	private ShapeParser fontScheme;
	/**
	 * Every case label in this class is an index into this table, used for element names,
	 * attribute names and values alike, so inserting a name shifts all labels after it. Some
	 * entries serve several roles, such as t at index 44, which is the text element in runs and
	 * fields and also a value of anchor and fontAlgn.
	 */
	private static final NameTable tagTable = new NameTable(new String[] { "txBody", "useSpRect", "xfrm", "p", "lstStyle", "bodyPr", "anchor", "anchorCtr", "bIns", "lIns", "tIns", "rIns", "forceAA", "fromWordArt", "rot", "numCol", "rtlCol", "spcCol", "compatLnSpc", "spcFirstLastPara", "horzOverflow", "upright", "vert", "vertOverflow", "wrap", "extLst", "flatTx", "noAutofit", "normAutofit", "prstTxWarp", "scene3d", "sp3d", "spAutoFit", "none", "square", "overflow", "clip", "ellipsis", "horz", "vert270", "wordArtVert", "eaVert", "mongolianVert", "wordArtVertRtl", "t", "ctr", "b", "just", "dist", "defPPr", "lvl1pPr", "lvl2pPr", "lvl3pPr", "lvl4pPr", "lvl5pPr", "lvl6pPr", "lvl7pPr", "lvl8pPr", "lvl9pPr", "br", "fld", "r", "m", "pPr", "endParaRPr", "rPr", "altLang", "baseline", "bmk", "cap", "dirty", "err", "i", "kern", "kumimoji", "lang", "noProof", "normalizeH", "smtClean", "smtId", "spc", "strike", "sz", "u", "blipFill", "gradFill", "grpFill", "noFill", "pattFill", "solidFill", "ln", "highlight", "cs", "ea", "sym", "latin", "rtl", "uFill", "uFillTx", "uLn", "uLnTx", "effectDag", "effectLst", "hlinkClick", "hlinkMouseOver", "words", "sng", "dbl", "heavy", "dotted", "dottedHeavy", "dash", "dashHeavy", "dashLong", "dashLongHeavy", "dotDash", "dotDashHeavy", "dotDotDash", "dotDotDashHeavy", "wavy", "wavyHeavy", "wavyDbl", "charset", "panose", "pitchFamily", "typeface", "noStrike", "sngStrike", "dblStrike", "small", "all", "algn", "defTabSz", "eaLnBrk", "hangingPunct", "fontAlgn", "indent", "latinLnBrk", "lvl", "marL", "marR", "defRPr", "lnSpc", "spcAft", "spcBef", "buAutoNum", "buBlip", "buChar", "buClr", "buClrTx", "buFont", "buFontTx", "buNone", "buSzPct", "buSzPts", "buSzTx", "tabLst", "spcPct", "spcPts", "auto", "base", "l", "justLow", "thaiDist" });
	@Override
	public TextShape readTextShape(TagReader reader) {
		this.reader = reader;
		if (!"txSp".equals(reader.getLocalName()))
		{
			// Null tells the caller the reader was not on a txSp element.
			return null;
		}
		this.textShape = new TextShape();
		while (reader.moveToNextChild("txSp"))
		{
			switch (tagTable.indexOf(reader.getLocalName()))
			{
			case 0:
				this.readTxBody();
				break;
			case 1:
				// Only the element's presence counts; none of its content is read here.
				this.textShape.setUseShapeRect(true);
				break;
			case 2:
				// The transform comes from the font-scheme collaborator, which getFontScheme
				// creates lazily.
				this.textShape.setTransform(this.getFontScheme().parseTransform(this.reader));
				break;
			default:
				// Unknown children are skipped whole, so the loop resumes at the next sibling.
				reader.skip();
				break;
			}
		}
		return this.textShape;
	}
	/**
	 * Paragraphs are appended in document order, while lstStyle and bodyPr fill objects the text
	 * body already owns instead of replacing them.
	 */
	private void readTxBody() {
		while (this.reader.moveToNextChild("txBody"))
		{
			switch (tagTable.indexOf(this.reader.getLocalName()))
			{
			case 3:
				this.textShape.getTextBody().addParagraph(this.readTextParagraph());
				break;
			case 4:
				this.readListStyleLevels(this.textShape.getTextBody().getListStyle());
				break;
			case 5:
				this.readBodyPr(this.textShape.getTextBody().getBodyProperties());
				break;
			default:
				this.reader.skip();
				break;
			}
		}
	}
	/**
	 * Writes attribute values into the body properties passed in. Enumerated attributes go through
	 * the small read helpers, each of which turns the current attribute's text into an integer
	 * code.
	 */
	private void readBodyPr(BodyProperties bodyProps) {
		// attributes first, then the child elements are skipped
		while (this.reader.moveToNextAttribute())
		{
			switch (tagTable.indexOf(this.reader.getLocalName()))
			{
			case 6:
				bodyProps.setAnchor(this.readVertMode());
				break;
			case 7:
				bodyProps.setAnchorCentered(this.reader.readBooleanValue());
				break;
			case 8:
				// Insets are stored as the integers read, with no unit conversion here.
				bodyProps.getInsets().setBottom(this.reader.readIntValue());
				break;
			case 9:
				bodyProps.getInsets().setLeft(this.reader.readIntValue());
				break;
			case 10:
				bodyProps.getInsets().setTop(this.reader.readIntValue());
				break;
			case 11:
				bodyProps.getInsets().setRight(this.reader.readIntValue());
				break;
			case 12:
				bodyProps.setForceAntiAlias(this.reader.readBooleanValue());
				break;
			case 13:
				bodyProps.setFromWordArt(this.reader.readBooleanValue());
				break;
			case 14:
				// rot is passed to Angle as the number read, without scaling here.
				bodyProps.setRotation(new Angle(this.reader.readDoubleValue()));
				break;
			case 15:
				bodyProps.setColumnCount(this.reader.readIntValue());
				break;
			case 16:
				// The boolean is stored as 1 or 0.
				bodyProps.setRightToLeftColumns(this.reader.readBooleanValue() ? 1 : 0);
				break;
			case 17:
				bodyProps.setColumnSpacing(this.reader.readIntValue());
				break;
			case 18:
				bodyProps.setCompatibleLineSpacing(this.reader.readBooleanValue());
				break;
			case 19:
				bodyProps.setSpaceFirstLastParagraph(this.reader.readBooleanValue());
				break;
			case 20:
				bodyProps.setHorizontalOverflow(this.readWrapMode());
				break;
			case 21:
				bodyProps.setUpright(this.reader.readBooleanValue());
				break;
			case 22:
				bodyProps.setVertical(this.readTextAlignment());
				break;
			case 23:
				bodyProps.setVerticalOverflow(this.readAutoFitMode());
				break;
			case 24:
				bodyProps.setWrap(this.readAnchorMode());
				break;
			}
		}
		while (this.reader.moveToNextChild("bodyPr"))
		{
			switch (tagTable.indexOf(this.reader.getLocalName()))
			{
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			// The listed names share the default branch, so every child of bodyPr, known or not,
			// is skipped.
			default:
				this.reader.skip();
				break;
			}
		}
	}
	/**
	 * Used for wrap: none gives 0 and square gives 1, and any other text also gives 1.
	 */
	private int readAnchorMode() {
		switch (tagTable.indexOf(this.reader.getText()))
		{
		case 33:
			return 0;
		case 34:
			return 1;
		default:
			return 1;
		}
	}
	/**
	 * Used for vertOverflow: overflow gives 0, ellipsis 1 and clip 2, and anything else falls back
	 * to 0.
	 */
	private int readAutoFitMode() {
		switch (tagTable.indexOf(this.reader.getText()))
		{
		case 35:
			return 0;
		case 36:
			return 2;
		case 37:
			return 1;
		default:
			return 0;
		}
	}
	/**
	 * Used for vert: horz gives 0, vert 1, vert270 2, wordArtVert 3, eaVert 4, mongolianVert 5 and
	 * wordArtVertRtl 6, with 0 for unknown text. For example, eaVert matches index 41 and yields
	 * 4.
	 */
	private int readTextAlignment() {
		switch (tagTable.indexOf(this.reader.getText()))
		{
		case 22:
			return 1;
		case 38:
			return 0;
		case 39:
			return 2;
		case 40:
			return 3;
		case 41:
			return 4;
		case 42:
			return 5;
		case 43:
			return 6;
		default:
			return 0;
		}
	}
	/**
	 * Used for horzOverflow: clip gives 1, and overflow or any other text gives 0.
	 */
	private int readWrapMode() {
		switch (tagTable.indexOf(this.reader.getText()))
		{
		case 35:
			return 0;
		case 36:
			return 1;
		default:
			return 0;
		}
	}
	/**
	 * Used for anchor: t gives 0, ctr 1, b 2, just 3 and dist 4, with 0 for unknown text.
	 */
	private int readVertMode() {
		switch (tagTable.indexOf(this.reader.getText()))
		{
		case 44:
			return 0;
		case 45:
			return 1;
		case 46:
			return 2;
		case 47:
			return 3;
		case 48:
			return 4;
		default:
			return 0;
		}
	}
	/**
	 * defPPr and lvl1pPr to lvl9pPr each fill the matching paragraph properties the list style
	 * already holds, all through readCharProperties.
	 */
	private void readListStyleLevels(ListStyle listStyle) {
		while (this.reader.moveToNextChild("lstStyle"))
		{
			switch (tagTable.indexOf(this.reader.getLocalName()))
			{
			case 49:
				this.readCharProperties(listStyle.getDefaultParagraphProperties());
				break;
			case 50:
				this.readCharProperties(listStyle.getLevel1ParagraphProperties());
				break;
			case 51:
				this.readCharProperties(listStyle.getLevel2ParagraphProperties());
				break;
			case 52:
				this.readCharProperties(listStyle.getLevel3ParagraphProperties());
				break;
			case 53:
				this.readCharProperties(listStyle.getLevel4ParagraphProperties());
				break;
			case 54:
				this.readCharProperties(listStyle.getLevel5ParagraphProperties());
				break;
			case 55:
				this.readCharProperties(listStyle.getLevel6ParagraphProperties());
				break;
			case 56:
				this.readCharProperties(listStyle.getLevel7ParagraphProperties());
				break;
			case 57:
				this.readCharProperties(listStyle.getLevel8ParagraphProperties());
				break;
			case 58:
				this.readCharProperties(listStyle.getLevel9ParagraphProperties());
				break;
			default:
				this.reader.skip();
				break;
			}
		}
	}
	/**
	 * The paragraph's children keep document order: br, fld, r and m each add one child, pPr fills
	 * the paragraph's own properties, and endParaRPr is skipped like any unknown child.
	 */
	private Paragraph readTextParagraph() {
		Paragraph paragraph = new Paragraph();
		while (this.reader.moveToNextChild("p"))
		{
			switch (tagTable.indexOf(this.reader.getLocalName()))
			{
			case 59:
				paragraph.addChild(this.readBreakRun());
				break;
			case 60:
				paragraph.addChild(this.readHyperlink());
				break;
			case 61:
				paragraph.addChild(this.readRun());
				break;
			case 62:
				paragraph.addChild(this.readLineBreak());
				break;
			case 63:
				this.readCharProperties(paragraph.getParaProps());
				break;
			case 64:
				this.reader.skip();
				break;
			default:
				this.reader.skip();
				break;
			}
		}
		return paragraph;
	}
	/**
	 * The m element's content is skipped, and only an empty MathRun marks its place.
	 */
	private MathRun readLineBreak() {
		MathRun lineBreak = new MathRun();
		this.reader.skip();
		return lineBreak;
	}
	/**
	 * The run's text is stored as the node's name, and its properties come from rPr.
	 */
	private NamedParagraphNode readRun() {
		NamedParagraphNode node = new NamedParagraphNode();
		while (this.reader.moveToNextChild("r"))
		{
			switch (tagTable.indexOf(this.reader.getLocalName()))
			{
			case 44:
				// Each t element is appended to the name built so far, so t children "ab" then "c"
				// add "abc" after whatever the name held before.
				node.setName(node.getName() + this.reader.readElementText());
				break;
			case 65:
				this.readRunProperties(node.getRunProps());
				break;
			default:
				this.reader.skip();
				break;
			}
		}
		return node;
	}
	/**
	 * Shared by r, fld, br and defRPr. The element's own name is saved before the attribute pass
	 * because it ends the child loop afterwards.
	 */
	private void readRunProperties(RunProperties props) {
		String closeTag = this.reader.getLocalName();
		// attributes first, then the child elements up to the closing tag
		while (this.reader.moveToNextAttribute())
		{
			switch (tagTable.indexOf(this.reader.getLocalName()))
			{
			case 46:
				props.setBold(this.reader.readBooleanValue());
				break;
			case 66:
				props.setFontName(this.reader.getText());
				break;
			case 67:
				props.setFontSize(new Length(this.reader.readDoubleValue()));
				break;
			case 68:
				props.setFontFamily(this.reader.getText());
				break;
			case 69:
				props.setKerning(this.readCapMode());
				break;
			case 70:
				props.setItalic(this.reader.readBooleanValue());
				break;
			case 71:
				props.setUnderline(this.reader.readBooleanValue());
				break;
			case 72:
				props.setStrikethrough(this.reader.readBooleanValue());
				break;
			case 73:
				// Hundredths receives the integer as read; no scaling happens here.
				props.setBaselineShift(new Hundredths(this.reader.readIntValue()));
				break;
			case 74:
				props.setCapsAll(this.reader.readBooleanValue());
				break;
			case 75:
				props.setLanguage(this.reader.getText());
				break;
			case 76:
				props.setSmallCaps(this.reader.readBooleanValue());
				break;
			case 77:
				props.setOutline(this.reader.readBooleanValue());
				break;
			case 78:
				props.setShadow(this.reader.readBooleanValue());
				break;
			case 79:
				props.setScriptOffset(this.reader.readIntValue());
				break;
			case 80:
				props.setStretch(new Hundredths(this.reader.readIntValue()));
				break;
			case 81:
				props.setWordSpacing(this.readStrikeMode());
				break;
			case 82:
				props.setLetterSpacing(new Hundredths(this.reader.readIntValue()));
				break;
			case 83:
				props.setFontWeight(this.readUnderlineStyle());
				break;
			// Attributes that are missing from the table, or not listed above, are ignored.
			default:
				break;
			}
		}
		while (this.reader.moveToNextChild(closeTag))
		{
			switch (tagTable.indexOf(this.reader.getLocalName()))
			{
			case 25:
			case 96:
			case 97:
			case 98:
			case 99:
			case 100:
			case 101:
			case 102:
			case 103:
			case 104:
				// extLst, rtl, uFill, uFillTx, uLn, uLnTx, effectDag, effectLst, hlinkClick and
				// hlinkMouseOver are skipped without being read.
				this.reader.skip();
				break;
			case 84:
			case 85:
			case 86:
			case 87:
			case 88:
			case 89:
				// Each of the six fill elements goes to the fill reader, and when several appear,
				// the last one read replaces the earlier results.
				props.setTextEffects(this.getFillReader().readFill(this.reader));
				break;
			case 90:
				// The ln element goes to the line reader, which is created on first use.
				props.setTextFill(this.getLineReader().readLine(this.reader));
				break;
			case 91:
				// Each child of highlight goes to the color reader, and its result replaces the
				// highlight even when null, so the last child decides it.
				while (this.reader.moveToNextChild("highlight"))
				{
					props.setHighlight(this.getColorReader().readColor(this.reader));
				}
				break;
			case 92:
				// readStyleBase returns the same instance it was given, so each cast back to that
				// type holds.
				props.setComplexScriptFont((ComplexScriptStyle)this.readStyleBase(new ComplexScriptStyle()));
				break;
			case 93:
				props.setEastAsianFont((CharacterStyle)this.readStyleBase(new CharacterStyle()));
				break;
			case 94:
				props.setSymbolFont((ParagraphStyle)this.readStyleBase(new ParagraphStyle()));
				break;
			case 95:
				props.setLatinFont((LatinStyle)this.readStyleBase(new LatinStyle()));
				break;
			default:
				this.reader.skip();
				break;
			}
		}
	}
	/**
	 * Used for the u attribute: none gives 0 and words 1, then sng through wavyDbl give 2 to 17 in
	 * table order, with 0 for unknown text. For example, dash at index 111 gives 7.
	 */
	private int readUnderlineStyle() {
		switch (tagTable.indexOf(this.reader.getText()))
		{
		case 33:
			return 0;
		case 105:
			return 1;
		case 106:
			return 2;
		case 107:
			return 3;
		case 108:
			return 4;
		case 109:
			return 5;
		case 110:
			return 6;
		case 111:
			return 7;
		case 112:
			return 8;
		case 113:
			return 9;
		case 114:
			return 10;
		case 115:
			return 11;
		case 116:
			return 12;
		case 117:
			return 13;
		case 118:
			return 14;
		case 119:
			return 15;
		case 120:
			return 16;
		case 121:
			return 17;
		default:
			return 0;
		}
	}
	/**
	 * Only attributes are read, and unknown ones are ignored. The style keeps the typeface as its
	 * name, the panose as its label, the charset as its offset and the pitch family as its indent.
	 */
	private StyleBase readStyleBase(StyleBase style) {
		while (this.reader.moveToNextAttribute())
		{
			switch (tagTable.indexOf(this.reader.getLocalName()))
			{
			case 122:
				style.setOffset(this.reader.readIntValue());
				break;
			case 123:
				style.setLabel(this.reader.getText());
				break;
			case 124:
				style.setIndent(this.reader.readIntValue());
				break;
			case 125:
				style.setName(this.reader.getText());
				break;
			}
		}
		return style;
	}
	/**
	 * Used for the strike attribute: noStrike gives 0, sngStrike 1 and dblStrike 2, with 0 for
	 * anything else.
	 */
	private int readStrikeMode() {
		switch (tagTable.indexOf(this.reader.getText()))
		{
		case 126:
			return 0;
		case 127:
			return 1;
		case 128:
			return 2;
		default:
			return 0;
		}
	}
	/**
	 * Used for the cap attribute: none gives 0, small 1 and all 2, with 0 for anything else.
	 */
	private int readCapMode() {
		switch (tagTable.indexOf(this.reader.getText()))
		{
		case 33:
			return 0;
		case 129:
			return 1;
		case 130:
			return 2;
		default:
			return 0;
		}
	}
	/**
	 * Reads an fld element into a TextField with its own paragraph properties, run properties and
	 * accumulated t text.
	 */
	private TextField readHyperlink() {
		TextField link = new TextField();
		// A missing id falls back to the string form of NonceGenerator.DEFAULT, and a missing type
		// falls back to StringFormatter.EMPTY.
		link.setId(this.reader.getAttribute("id", NonceGenerator.DEFAULT.toString()));
		link.setType(this.reader.getAttribute("type", StringFormatter.EMPTY));
		while (this.reader.moveToNextChild("fld"))
		{
			switch (tagTable.indexOf(this.reader.getLocalName()))
			{
			case 63:
				this.readCharProperties(link.getParagraphProperties());
				break;
			case 65:
				this.readRunProperties(link.getRunProps());
				break;
			case 44:
				// Several t children are concatenated onto the text already held.
				link.setText(link.getText() + this.reader.readElementText());
				break;
			default:
				this.reader.skip();
				break;
			}
		}
		return link;
	}
	/**
	 * Fills ParagraphProperties for pPr, for the list-style levels and for the pPr inside fld.
	 * Attributes are read first, then children up to the element's own end tag.
	 */
	private void readCharProperties(ParagraphProperties props) {
		String closeTag = this.reader.getLocalName();
		while (this.reader.moveToNextAttribute())
		{
			switch (tagTable.indexOf(this.reader.getLocalName()))
			{
			case 96:
				props.setRightToLeftFlowDirection(this.reader.readBooleanValue());
				break;
			case 131:
				// algn goes through readBulletType, which yields the alignment code.
				props.setAlignment(this.readBulletType());
				break;
			case 132:
				props.setDefaultTabSize(this.reader.readIntValue());
				break;
			case 133:
				props.setEastAsianLineBreakAllowed(this.reader.readBooleanValue());
				break;
			case 134:
				props.setHangingPunctuationAllowed(this.reader.readBooleanValue());
				break;
			case 135:
				// fontAlgn goes through readSpacingUnit.
				props.setFontAlignment(this.readSpacingUnit());
				break;
			case 136:
				props.setTextIndentation(this.reader.readIntValue());
				break;
			case 137:
				props.setLatinLineBreakAllowed(this.reader.readBooleanValue());
				break;
			case 138:
				props.setLevel(this.reader.readIntValue());
				break;
			case 139:
				props.setLeftMargin(this.reader.readIntValue());
				break;
			case 140:
				props.setRightMargin(this.reader.readIntValue());
				break;
			default:
				break;
			}
		}
		while (this.reader.moveToNextChild(closeTag))
		{
			switch (tagTable.indexOf(this.reader.getLocalName()))
			{
			case 25:
			case 145:
			case 146:
			case 147:
			case 148:
			case 149:
			case 150:
			case 151:
			case 152:
			case 153:
			case 154:
			case 155:
			case 156:
				// extLst, tabLst and the bullet children from buAutoNum to buSzTx are skipped.
				this.reader.skip();
				break;
			case 141:
				// defRPr fills the default run properties this object already holds.
				this.readRunProperties(props.getDefaultRunProperties());
				break;
			case 142:
				// A spacing element with no recognised child yields null, and that null still goes
				// to the setter.
				props.setLineSpacing(this.readSpacingValue());
				break;
			case 143:
				props.setSpaceAfter(this.readSpacingValue());
				break;
			case 144:
				props.setSpaceBefore(this.readSpacingValue());
				break;
			default:
				this.reader.skip();
				break;
			}
		}
	}
	/**
	 * Reads the children of lnSpc, spcAft or spcBef, and the last child that sets a result wins.
	 * Null comes back only when no child set one.
	 */
	private SpacingCalculator readSpacingValue() {
		SpacingCalculator result = null;
		String closeTag = this.reader.getLocalName();
		while (this.reader.moveToNextChild(closeTag))
		{
			switch (tagTable.indexOf(this.reader.getLocalName()))
			{
			case 157:
			{
				// A missing val gives 100000.0, and the value becomes the factor as read. For
				// example, val="150000" gives a factor Length of 150000.0.
				double val = this.reader.getAttribute("val", 100000.0);
				LineSpacingCalculator calculator = new LineSpacingCalculator();
				calculator.setFactor(new Length(val));
				result = calculator;
				break;
			}
			case 158:
			{
				// only positive point values are taken
				int points = this.reader.readIntAttribute("val", -1);
				// A missing val reads as -1 and zero also fails this check, so the result keeps
				// any earlier calculator or stays null. For example, val="1200" gives
				// Hundredths(1200).
				if (points > 0)
				{
					SpaceAfterCalculator calculator2 = new SpaceAfterCalculator();
					calculator2.setSpacing(new Hundredths(points));
					result = calculator2;
				}
				break;
			}
			default:
				this.reader.skip();
				break;
			}
		}
		return result;
	}
	/**
	 * Used for fontAlgn: auto gives 0, t 1, ctr 2, base 3 and b 4, and unknown text gives 3, the
	 * same as base.
	 */
	private int readSpacingUnit() {
		switch (tagTable.indexOf(this.reader.getText()))
		{
		case 44:
			return 1;
		case 45:
			return 2;
		case 46:
			return 4;
		case 159:
			return 0;
		case 160:
			return 3;
		default:
			return 3;
		}
	}
	/**
	 * Used for algn: l gives 0, ctr 1, r 2, just 3, justLow 4, dist 5 and thaiDist 6, and unknown
	 * text gives 0, the same as l.
	 */
	private int readBulletType() {
		switch (tagTable.indexOf(this.reader.getText()))
		{
		case 45:
			return 1;
		case 47:
			return 3;
		case 48:
			return 5;
		case 61:
			return 2;
		case 161:
			return 0;
		case 162:
			return 4;
		case 163:
			return 6;
		default:
			return 0;
		}
	}
	/**
	 * A br element contributes only its rPr, and any other child is skipped.
	 */
	private BreakRun readBreakRun() {
		BreakRun breakRun = new BreakRun();
		while (this.reader.moveToNextChild("br"))
		{
			switch (tagTable.indexOf(this.reader.getLocalName()))
			{
			case 65:
				this.readRunProperties(breakRun.getRunProps());
				break;
			default:
				this.reader.skip();
				break;
			}
		}
		return breakRun;
	}
	/**
	 * Created on first use unless readColorTransforms set one beforehand.
	 */
	public ShapeParser getFontScheme() {
		if (this.fontScheme == null)
		{
			this.fontScheme = new XfrmParser();
		}
		return this.fontScheme;
	}
	/**
	 * Replaces the transform parser; passing null brings back a fresh XfrmParser on the next use.
	 */
	public void readColorTransforms(ShapeParser fontScheme) {
		this.fontScheme = fontScheme;
	}
	/**
	 * Each of these lazy defaults is created once and then reused for the life of this instance.
	 */
	public FillReader getFillReader() {
		if (this.fillReader == null)
		{
			this.fillReader = new FillParser();
		}
		return this.fillReader;
	}
	public LineReader getLineReader() {
		if (this.lineReader == null)
		{
			this.lineReader = new LineParser();
		}
		return this.lineReader;
	}
	public ColorReader getColorReader() {
		if (this.colorReader == null)
		{
			this.colorReader = new ColorParser();
		}
		return this.colorReader;
	}
}
