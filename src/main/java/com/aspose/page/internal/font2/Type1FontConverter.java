package com.aspose.page.internal.font2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.aspose.page.ProductHelper;
import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.encoding.BaseEncoding;
import com.aspose.page.internal.fonts.FontHelper;
import com.aspose.page.internal.io.Path;
import com.aspose.page.internal.postscript.PsBoolean;
import com.aspose.page.internal.postscript.EncodingDictionary;
import com.aspose.page.internal.postscript.PsArray;
import com.aspose.page.internal.postscript.PsDictionary;
import com.aspose.page.internal.postscript.PsInteger;
import com.aspose.page.internal.postscript.PsName;
import com.aspose.page.internal.postscript.PsNumber;
import com.aspose.page.internal.postscript.PsObject;
import com.aspose.page.internal.postscript.PsProcedure;
import com.aspose.page.internal.postscript.PsString;
import com.aspose.page.internal.streams.Type1DecryptStream;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.StringFormatter;

public class Type1FontConverter {
    static enum Type1FileFormat {
        PFA, PFB, AFM, PFM;

        public static Type1FileFormat[] getValues() {
            return (Type1FileFormat[]) values().clone();
        }

        public static Type1FileFormat fromName(String name) {
            return Enum.valueOf(Type1FileFormat.class, name);
        }
    }

    public static void convertFile(String file, String outFile) {
        byte[] data = CommonUtils.readFileBytes(file);
        String extension = Path.getExtension(file);
        Type1FileFormat format = Type1FileFormat.PFB;

        if (extension.equals(".pfa"))
            format =  Type1FileFormat.PFA;
        else if (extension.equals(".afm"))
            format = Type1FileFormat.AFM;
        else if (extension.equals(".pfm"))
            format = Type1FileFormat.PFM;

        saveTrueType(data, Path.getFileNameWithoutExtension(file), format, outFile);
    }

    public static void convertStream(InputStream inFont, String outFont, Type1FileFormat inFormat, String outDirectory) throws Exception {
            saveTrueType(readAllBytes(inFont), outFont, inFormat, outDirectory);
    }

    public static void convertStreamTo(InputStream inFont, Type1FileFormat inFormat, OutputStream outFont) throws Exception { 
        loadFont(readAllBytes(inFont), inFormat).saveToStream(outFont);
    }
	
    public static void saveTrueType(byte[] fontData, String name, Type1FileFormat format, String outFont) {
        loadFont(fontData, format).saveToFile(StringFormatter.format("{0}{1}{2}.{3}", new Object[]{outFont, Path.SEPARATOR, name, "ttf"}));
        ProductHelper.applyLong(fontData.length);
    }

    private static byte[] readAllBytes(InputStream inFont) throws IOException {
            if (inFont.markSupported()) {
                    try {
                            inFont.reset();
                    } catch (IOException e) {
                            // no mark set; read from the current position
                    }
            }
            ByteArrayOutputStream fontData = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = inFont.read(buffer, 0, buffer.length)) != -1)
                    fontData.write(buffer, 0, count);

            return fontData.toByteArray();
    }

    private static Font2 loadFont(byte[] fontData, Type1FileFormat inFormat) {
        return Font2.open(new FontDefinition(FontFormat2.Type1,
        		new FontSource(inFormat.toString().toLowerCase(), new ByteStream(fontData)))).convert(FontFormat2.TTF);
    }

    ///
    /// Read a Type 1 font dictionary and convert it to a TrueType font
    ///
    public static Object[] readType1Font(PsDictionary fontDict) throws IOException
    {

            if (fontDict.getInt("FontType") != 1)
                    throw new ArgumentException("Font must be of Type 1");

            String fontName = fontDict.getString("FontName");
            PsDictionary charStrings = fontDict.getDictionary("CharStrings");
            PsArray encoding = fontDict.getArray("Encoding");
            PsDictionary fontInfo = fontDict.getDictionary("FontInfo");
            EncodingDictionary encodingDic = (EncodingDictionary) fontDict.get("Differences");
            PsDictionary glyphNames2Unicode = null;
            if (fontInfo != null)
                    glyphNames2Unicode = fontInfo.getDictionary("GlyphNames2Unicode");

            BaseEncoding initialEncoding = (BaseEncoding) FontHelper.resolveEncoding(encoding)[0];

            Type1Font type1Font = buildFont(fontDict, charStrings);

            return convertToTrueType(type1Font, fontName, charStrings, glyphNames2Unicode, initialEncoding,encodingDic);
    }

    public static Type1Font buildFont(PsDictionary fontDict, PsDictionary charStrings) throws IOException
    {
            FontDefinition fontSource = new FontDefinition(FontFormat2.Type1,(FontSourceBase)null);
            Type1Font font = new Type1Font(fontSource);
            Type1FontDictionary dic = new Type1FontDictionary();

            PsDictionary fontInfo = fontDict.getDictionary("FontInfo");
            if (fontInfo != null)
            {
                    FontDescriptor fontDescriptor = readFontInfo(fontInfo);
                    				  dic.setFontInfo(fontDescriptor);
            }

            PsArray enc = fontDict.getArray("Encoding");
            if (enc != null)
            {
                    	EncodingTable encoding = readEncoding(enc);
                    dic.setEncoding(encoding);
            }

            PsArray fontMatrix = fontDict.getArray("FontMatrix");
            if (fontMatrix != null)
            {
                    	DoubleArrayHolder matrix = readFontMatrix(fontMatrix);
                    dic.setFontMatrix(matrix);
            }

            PsArray box = fontDict.getArray("FontBBox");
            if (box != null)
            {
                    FontBBox bbox = readFontBBox(box);
                    dic.setFontBBox(bbox);
            }

            PsDictionary privateDictionary = fontDict.getDictionary("Private");
            if (privateDictionary != null)
            {
                    	DocumentOptions documentOptions = readPrivateDictionary(privateDictionary);
                    dic.setPrivateDictionary(documentOptions);
            }

            if (charStrings != null)
            {
            	MetricsIndex glyphs = null;
                    PsDictionary backupCharStrings = fontDict.getDictionary("BackupCharstrings");
                    int lenIV = dic.getPrivateDictionary().getLenIV() == 0 ? 4 : dic.getPrivateDictionary().getLenIV();

                    if (backupCharStrings != null)
                            glyphs = readGlyphsWithBackup(charStrings, backupCharStrings, enc, lenIV);
                    else
                            glyphs = readGlyphs(charStrings, enc, lenIV);

                    dic.setGlyphs(glyphs);
            }
            font.setFontDictionary(dic); 
            return font;
    }

    ///
    /// Create a FontDescriptor object from the font info dictionary
    ///
    /// <param name="fontInfo">A dictionary containing entries describing the font</param>
    /// <returns>A FontDescriptor object containing information about the font</returns>
    private static FontDescriptor readFontInfo(PsDictionary fontInfo)
    {
            FontDescriptor fd = new FontDescriptor();

            String version = fontInfo.getString("Version");
            if (version != null) 
            	fd.setVersion(version);

            String notice = fontInfo.getString("Notice");
            if (notice != null) 
            	fd.setNotice(notice);

            String fullName = fontInfo.getString("FullName");
            if (fullName != null)
            	fd.setFullName(fullName);

            String familyName = fontInfo.getString("FamilyName");
            if (familyName != null)
            	fd.setFamilyName(familyName);

            String weight = fontInfo.getString("Weight");
            if (weight != null) 
            	fd.setStyleName(weight);

            PsObject obj = fontInfo.get("ItalicAngle");
            if (obj != null) 
            	fd.setItalicAngle(((PsNumber)obj).doubleValue());

            obj = fontInfo.get("isFixedPitch");
            if (obj != null)
            	fd.setFixedPitch(((PsBoolean)obj).booleanValue());

            obj = fontInfo.get("UnderlinePosition");
            if (obj != null) 
            	fd.setUnderlinePosition(((PsNumber)obj).doubleValue());

            obj = fontInfo.get("UnderlineThickness");
            if (obj != null)
            	fd.setUnderlineThickness(((PsNumber)obj).doubleValue());

            return fd;
    }

    ///
    /// Create an EncodingTable object from the PostScript encoding table for further processing
    ///
    /// <param name="encodingArray">An array described the character encoding for the font</param>
    /// <returns>A EncodingTable object, which can be used to correct character encoding info</returns>
    private static EncodingTable readEncoding(PsArray encodingArray)
    {
            EncodingTable enc = new EncodingTable();

            for (int i = 0; i < 256; i++)
                    enc.set(i, ((PsName)encodingArray.get(i)).getValue());

            return enc;
    }

    private static DoubleArrayHolder readFontMatrix(PsArray matrixArray)
    {
            	DoubleArrayHolder fm = new DoubleArrayHolder();
            fm.setValues(matrixArray.getNumbers()); 
            return fm;
    }

    private static FontBBox readFontBBox(PsArray box)
    {
            FontBBox bbox = new FontBBox();

            bbox.setBounds(box.getNumbers());
            return bbox;
    }

    ///
    /// Process the non-charstring data in the Private dictionary
    ///
    /// This includes the Subrs and OtherSubrs data
    ///
    /// <param name="privateDict">The private dictionary from the font</param>
    /// <returns>A DocumentOptions object representing the non-instruction data in the Private dictionary</returns>
    private static DocumentOptions readPrivateDictionary(PsDictionary privateDict) throws IOException
    {
            DocumentOptions options = new DocumentOptions();
            int lenIV = privateDict.getInt("lenIV");

            if (lenIV != 0)
                    options.setLenIV(lenIV);


            int encryptedCharStringsLenIV = lenIV == 0 ? 4 : lenIV;
            // read subrs
            PsArray subroutines = privateDict.getArray("Subrs");
            if (subroutines != null)
            {

                    ItemHolder subrs = readSubroutines(subroutines, encryptedCharStringsLenIV);
                    options.setSubrs(subrs);
            }

            // read other subrs
            subroutines = privateDict.getArray("OtherSubrs");
            if (subroutines != null)
            {
                    ItemHolder oSubrs = readSubroutines(subroutines, encryptedCharStringsLenIV);
                    options.setOtherSubrs(oSubrs);
            }

            PsArray rd = privateDict.getArray("RD");
            if (rd != null)
                    options.setRD(toSpaceSeparated(rd));

            PsArray nd = privateDict.getArray("ND");
            if (nd != null)
                    options.setND(toSpaceSeparated(nd));

            PsArray np = privateDict.getArray("NP");
            if (np != null)
                    options.setNP(toSpaceSeparated(np));

            int uid = privateDict.getInt("UniqueID");
            if (uid != 0)
                    options.setUniqueId(uid);

            PsArray bv = privateDict.getArray("BlueValues");
            if (bv != null)
                    options.setBlueValues(bv.getNumbers());

            bv = privateDict.getArray("OtherBlues");
            if (bv != null)
                    options.setOtherBlues(bv.getNumbers());

            bv = privateDict.getArray("FamilyBlues");
            if (bv != null)
                    options.setFamilyBlues(bv.getNumbers());

            bv = privateDict.getArray("FamilyOtherBlues");
            if (bv != null)
                    options.setFamilyOtherBlues(bv.getNumbers());


            double blueS = privateDict.getDouble("BlueScale");
            if (blueS != 0)
                    options.setBlueScale(blueS); 

            int blueS2 = privateDict.getInt("BlueShift");
            if (blueS2 != 0)
                    options.setBlueShift(blueS2); 

            blueS2 = privateDict.getInt("BlueFuzz");
            if (blueS2 != 0)
                    options.setBlueFuzz(blueS2); 

            PsArray sb = privateDict.getArray("StdHW");
            if (sb != null)
                    options.setStdHW(toSpaceSeparated(sb));

            sb = privateDict.getArray("StdVW");
            if (sb != null)
                    options.setStdVW(toSpaceSeparated(sb));

            sb = privateDict.getArray("StemSnapH");
            if (sb != null)
                    options.setStemSnapH(toSpaceSeparated(sb));

            sb = privateDict.getArray("StemSnapV");
            if (sb != null)
                    options.setStemSnapV(toSpaceSeparated(sb));

            PsObject bold = privateDict.get("ForceBold");
            if (bold != null)
                    options.setForceBold(((PsBoolean)bold).booleanValue());

            blueS2 = privateDict.getInt("LanguageGroup");
            if (blueS2 != 0)
                    options.setLanguageGroup(blueS2); 

            blueS2 = privateDict.getInt("_password");
            if (blueS2 != 0)
                    options.setPassword(blueS2);

            PsArray mf = privateDict.getArray("MinFeature");
            if (mf != null)
                    options.setMinFeature(toSpaceSeparated(mf));

            bold = privateDict.get("RndStemUp");
            if (bold != null)
                    options.setRndStemUp(((PsBoolean)bold).booleanValue());

            return options;
    }

    ///
    /// Read all of the Subroutines in a subr dictionary
    ///
    /// <param name="subrData">An array containing Subr data</param>
    /// <param name="lenIV">The character count to ignore in decrypting a charstring</param>
    /// <returns>An item holder containing an array of all decrypted Subrs</returns>
    private static ItemHolder readSubroutines(PsArray subrData, int lenIV) throws IOException
    { 
            ItemHolder subroutines = new ItemHolder();
            ByteHolder[] subrs = new ByteHolder[subrData.size()];
            for (int i = 0; i < subrData.size(); i++)
            {
                    PsObject obj = subrData.get(i);
                    ByteHolder holder = new ByteHolder();

                    if (obj instanceof PsString)
                    {
                            holder.setData(decryptCharString((PsString) obj, lenIV));
                    }
                    else if (obj instanceof PsProcedure)
                    {
                            holder.setData(((PsProcedure) obj).getBytes());
                    }
                    else
                            holder.setData(new byte[] { });
                    subrs[i] = holder;


            }

            subroutines.items = subrs;

            return subroutines;
    }

    private static byte[] decryptCharString(PsString obj, int lenIV) throws IOException
    {
            byte[] result = null;
            byte[] buffer = new byte[1024];

            obj.rewind(); 
            Type1DecryptStream binReader = new Type1DecryptStream(obj.getContent(),4330, lenIV ); 

            int cur = -1;
            int i = 0;
            while ((cur = binReader.read()) != -1)
            {
            	if (i == buffer.length)
            		buffer = Arrays.copyOf(buffer, buffer.length * 2);
            	buffer[i++] = (byte)cur;
            }

            result= new byte[i];
            System.arraycopy( buffer, 0, result, 0, i );

            return result;
    }

    ///
    /// Helper function used to convert spaced-separed array to string
    ///
    /// <param name="array">the array to convert</param>
    /// <returns>The array coerced to string</returns>
    private static String toSpaceSeparated(PsArray array)
    {
            StringBuilder builder = new StringBuilder(); 
            for (int i = 0; i < array.size(); i++)
            {
                    if (i > 0)
                            builder.append(' '); 
                    PsObject obj = array.get(i);
                    builder.append(obj.toString());
            }

            return builder.toString();
    }

    ///
    /// Read all of the glyphs in a font
    ///
    /// This method takes the glyph data from the BackupCharstrings dictionary;
    /// only .notdef is decrypted from the charstrings when it has no backup entry
    /// 
    ///<param name="charStrings">Dictionary of character strings</param>
    ///<param name="backupCharStrings">Dictionary of backup glyphs for the font</param>
    ///<param name="enc">Base encoding for the font</param>
    ///<param name="lenIV">The character count to ignore in decrypting a charstring</param>
    /// <returns>Metrics array containing data and names for all glyphs in the font</returns>
    private static MetricsIndex readGlyphsWithBackup(PsDictionary charStrings, PsDictionary backupCharStrings, PsArray enc, int lenIV) throws IOException
    { 
            MetricsIndex idx = new MetricsIndex();
            NamedBytes[] metrics = new NamedBytes[charStrings.size()];
            MapDictionary indexByName = new MapDictionary<>();

            int code = -1;
            int last = 0;

            List<PsName> removeNames = new ArrayList<PsName>();
            for (PsObject obj : charStrings.getKeys())
            {
                    PsName name = (PsName) obj;
                    code = enc.indexOf(name, code);
                    if (code == 0xFFFF)
                            code = -1;

                    NamedBytes holder = new NamedBytes();
                    holder.setName(name.getValue()); 
                    PsObject charString;
                    if ((backupCharStrings!=null)&&(null!=(charString=backupCharStrings.lookup(obj))))
                    {
                            holder.setData(((PsProcedure) backupCharStrings.lookup(obj)).getBytes());
                    }
                    else if (!name.getValue().equals(".notdef"))
                    {
                            // glyphs without a backup entry are removed from the charstrings
                            removeNames.add(name);
                            continue;
                    }
                    else
                    {
                            holder.setData(decryptCharString((PsString) charStrings.lookup(name), lenIV));

                            if (backupCharStrings != null)
                            {
                                    backupCharStrings.set(obj,new PsProcedure(holder.getData(),backupCharStrings.getAccess()));
                            }
                    }

                    metrics[last] = holder;
                    indexByName.put(name.getValue(), last);
                    last++;
            }

            if (removeNames.size() > 0)
            {
                    int length = last;
                    NamedBytes[] temp = metrics;

                    metrics = new NamedBytes[length];
                    System.arraycopy(temp, 0, metrics, 0, length);

                    for (PsName psname : removeNames)
                            charStrings.remove((PsObject) psname);
            }

            idx.metrics = metrics;
            idx.indexByName = indexByName;

            return idx;
    }

    ///
    /// Read all of the glyphs in the Type 1 font
    ///
    /// <param name="charStrings">A dictionary containing all of the charstrings in the font</param>
    /// <param name="enc">The font's encoding vector</param>
    /// <param name="lenIV">The number of bytes to ignore in decrypting a charstring</param>
    /// <returns>A metrics table containing name and data for all glyphs in the font</returns>
    private static MetricsIndex readGlyphs(PsDictionary charStrings, PsArray enc, int lenIV) throws IOException
    { 
            MetricsIndex index = new MetricsIndex();
            NamedBytes[] metrics = new NamedBytes[charStrings.size()];
            MapDictionary indexByName = new MapDictionary<>();

            int last = 0;
            int code = -1;
            for (PsObject obj : charStrings.getKeys())
            {
                    PsName name = (PsName)obj;
                    NamedBytes holder = new NamedBytes();
                    holder.setName(name.getValue());

                    holder.setData(decryptCharString((PsString)charStrings.lookup(name), lenIV));
                    metrics[last] = holder;

                    code = enc.indexOf(name, code);
                    if (code == 0xFFFF) code = -1;

                    indexByName.put(name.getValue(), last);
                    last++;
            }

            index.metrics = metrics;
            index.indexByName = indexByName;

            return index;
    }



    ///
    /// Convert a Type 1 font to TrueType format
    ///
    ///<param name="type1Font">A Type 1 font object containing information for the font</param>
    ///<param name="name">The name of the Font</param>
    ///<param name="charStrings">Charstring dictionary, used to update with new names</param>
    ///<param name="glyphNames2Unicode">A dictionary containing glyph name to unicode data that may be added to the character set</param>
    ///<param name="initialEncoding">The initial encoding vector for the font</param>
    ///<param name="encoding">The Differences encoding dictionary</param>
    private static Object[] convertToTrueType(Type1Font type1Font, String name, PsDictionary charStrings, PsDictionary glyphNames2Unicode,
            BaseEncoding initialEncoding, EncodingDictionary encoding)
    {

            TrueTypeFont2 font = buildTrueTypeFont(type1Font, name, charStrings, glyphNames2Unicode, initialEncoding,encoding);

            Object[] split = FontHelper.parseFontName(name); 
            String fontName = (String) split[0];
            int weight = (Integer) split[1];
            String fontStyle = (String) split[2];

            return FontHelper.createFont(font, 1.0f, weight, null, false, false);
    }

    private static TrueTypeFont2 buildTrueTypeFont(Type1Font type1Font, String name, PsDictionary charStrings, PsDictionary glyphNames2Unicode,
    BaseEncoding initialEncoding,EncodingDictionary encoding)
    {
            Glyph2[] glyphs = type1Font.getGlyphNames(); 
            TrueTypeFont2 font = (TrueTypeFont2) Font2.load(FontFormat2.TTF,type1Font, new FontContext(true));
            font.setFullName(Path.getFileNameWithoutExtension(name));
            font.getProperties().setFlags(type1Font.getProperties().getFlags()); 

            ((TrueTypeFontMetrics) font.getProperties()).setAscent(type1Font.getProperties().getAscent() / 2.048);
            ((TrueTypeFontMetrics) font.getProperties()).setDescent(type1Font.getProperties().getDescent() / 2.048);

            GlyphName glyphName;
            HashMap<String, Character> encodStor = new HashMap<String, Character>();

            char code = 0;
            for (int i = 0; i < glyphs.length; i++)
            {
                    glyphName = (GlyphName) glyphs[i];
                    if (!glyphName.toString().equals(".notdef"))
                    {
                            Glyph glyph = type1Font.getGlyph(glyphName);
                            if (glyph.getWidth()==0)
                                    glyph.setWidth(1.0);

                            code = (char) font.addGlyph(glyph);
                            encodStor.put(glyphName.toString(), code);
                            code++;

                    }
            }

            // map code 0 to the .notdef glyph
            font.getCharMap().addMapping(0L, 0L);
            charStrings.put(".notdef", new PsInteger(0)); 
            
        if (name.equals("CMMI10")){
        	System.out.println();
        }
            		
            char intCode;
            // start out with the basic encoding
            for (int i = 0; i <= 255; i++)
            {
                    Glyph2 encodedName = getGlyphName(type1Font.getFontInfo().getEncoding(), 
                    		(char) i);    

                    if (encodStor.containsKey(encodedName.toString()))
                    {
                            intCode = encodStor.get(encodedName.toString()); 
                            
                            // if we have a GlyphNames2Unicode dictionary, take the character code from it
                            char chCode=(char)i;
                            if (glyphNames2Unicode != null && glyphNames2Unicode.size() > 0)
                            {
                            	chCode=FontHelper.mapGlyphToChar(new PsName(encodedName.toString()), glyphNames2Unicode,initialEncoding);
                            }
                            else if (i<32)
                            	{
                            encoding.setMultibyte(true);
                            	}

                            font.getCharMap().addMapping(intCode, chCode);
                            
                            charStrings.put(encodedName.toString(), new PsInteger(intCode));
                    }
            }

            return font;
    }

    public static char mapControlChar(char input)
    {
            // check for a control character
            if (!controlCharMap.containsKey(input))
                    return input;

            return controlCharMap.get(input);
    }

    public static Map<Character, Character> controlCharMap = new HashMap<Character, Character>();

    static {         
            controlCharMap.put('\u0000', '\u0090');
            controlCharMap.put('\u0001', '\u0091');
            controlCharMap.put('\u0002', '\u0092');
            controlCharMap.put('\u0003', '\u0093');
            controlCharMap.put('\u0004', '\u0094');
            controlCharMap.put('\u0005', '\u0095');
            controlCharMap.put('\u0006', '\u0096');
            controlCharMap.put('\u0007', '\u0097');
            controlCharMap.put('\u0008', '\u0098');
            controlCharMap.put('\u0009', '\u0099');
            controlCharMap.put('\n', '\u009a');
            controlCharMap.put('\u000B', '\u009b');
            controlCharMap.put('\u000C', '\u009c');
            controlCharMap.put('\r', '\u009d');
            controlCharMap.put('\u000E', '\u009e');
            controlCharMap.put('\u000F', '\u009f');
            controlCharMap.put('\u0010', '\u00a0');
            controlCharMap.put('\u0011', '\u00a1');
            controlCharMap.put('\u0012', '\u00a2');
            controlCharMap.put('\u0013', '\u00a3');
            controlCharMap.put('\u0014', '\u00a4');
            controlCharMap.put('\u0015', '\u00a5');
            controlCharMap.put('\u0016', '\u00a6');
            controlCharMap.put('\u0017', '\u00a7');
            controlCharMap.put('\u0018', '\u00a8');
            controlCharMap.put('\u0019', '\u00a9');
            controlCharMap.put('\u001A', '\u00aa');
            controlCharMap.put('\u001B', '\u00ab');
            controlCharMap.put('\u001C', '\u00ac');
            controlCharMap.put('\u001D', '\u00ad');
            controlCharMap.put('\u001E', '\u00ae');
            controlCharMap.put('\u001F', '\u00af');
            controlCharMap.put('\u0020', '\u00b0');
    }
    
    public static Glyph2 getGlyphName(EncodingTable encoding, char inputChar)
    {
            String key = encoding.containsKey(Integer.valueOf(inputChar)) ? encoding.get(inputChar) : null;
                    
            return new GlyphName(key); 
    }

    //Create a dictionary containing glyph names as keys and their codes as values
    public static HashMap<String, Integer> invertGlyphNames(HashMap<Integer, String> inverse)
    {
            HashMap<String, Integer> names = new HashMap<String, Integer>();

            names.put(".notdef", 0);
            
            for (Map.Entry<Integer, String> value : inverse.entrySet())
            {
                    // keep the first code found for each name
                    if (!(value.getValue().equals(".notdef")) && (!names.containsKey(value.getValue())))
                            names.put(value.getValue(), value.getKey());
            }

            return names;        
    }

    // returns the key at the given position of the map's iteration order
    public static String keyAt(HashMap<String, Character> mapper, int skip)
    { 
            Iterator<String> iterator = mapper.keySet().iterator();
            for (int i = 0; i < skip; i++)
                    iterator.next();

            return iterator.next();
    }
}
