/*
 * Wraps an input stream as a PostScript file object for the interpreter and, for EPS documents,
 * writes a rewritten copy of the source: it either injects or replaces an XMP metadata packet, or
 * rewrites the bounding-box comments and injects a scaling matrix for a resize. Parsing is lazy,
 * through an EpsParser made on first use. During interpretation a PathStatistics (boundsInfo)
 * collects byte offsets of DSC comments and the XMP container, and a GraphicsState (pageGeometry)
 * collects page size, boxes and metadata strings. setXmpMode must run before offsets are recorded
 * or a writer is called, because it creates both objects. Each writer first adds its size changes
 * to the shared shift in boundsInfo, then writes the font header, then copies source byte ranges
 * through seeks on a PositionStream with generated text placed between them.
 */
package com.aspose.page.internal.postscript;

import com.aspose.eps.xmp.XmpMetadata;
import com.aspose.eps.xmp.XmpSerializer;
import com.aspose.page.DimensionF;
import com.aspose.page.PageCanvas;
import com.aspose.page.SaveOptions;
import com.aspose.page.Units;
import com.aspose.page.internal.globalization.Locale2;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.runtime.DateFormatter;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.streams.Type1DecryptStream;
import com.aspose.page.internal.streams.LineReader;
import com.aspose.page.internal.streams.PositionStream;
import com.aspose.page.internal.streams.SeekableStream;
import com.aspose.page.internal.streams.SentinelStream;
import com.aspose.page.internal.streams.SkippableStream;

import java.awt.Dimension;
import java.awt.geom.AffineTransform;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipException;

/**
 * Serializable, but the stream, parser, reader, options, offsets object, geometry, metadata and
 * mode are transient, so only flags, the two marks, the end marker and the source path survive
 * serialization.
 */
public class EpsXmpStream extends ByteSource implements StreamSource, Markable, Serializable
{
	/**
	 * The two resize markers bracket the injected concat matrix, and their lengths are counted in
	 * the shift that writeResized adds.
	 */
	public static final String BEGIN_RESIZE_INJECTION = "%AsposeBeginResizeInjection" + "\r\n";
	public static final String END_RESIZE_INJECTION = "%AsposeEndResizeInjection" + "\r\n";
	/**
	 * BoundingBox takes integers through the D pattern, while the three patterns below use G0 with
	 * NumberFormats.DEFAULT. Every pattern ends in CRLF, and that CRLF is part of the string
	 * length used in shift sums.
	 */
	public static final String BOUNDING_BOX_FORMAT = "%%BoundingBox: {0:D} {1:D} {2:D} {3:D}" + "\r\n";
	public static final String HI_RES_BOUNDING_BOX_FORMAT = "%%HiResBoundingBox: {0:G0} {1:G0} {2:G0} {3:G0}" + "\r\n";
	public static final String CROP_BOX_FORMAT = "%%CropBox: {0:G0} {1:G0} {2:G0} {3:G0}" + "\r\n";
	/**
	 * Placeholders are scaleX, scaleY, translateX, translateY, giving a [sx 0 0 sy tx ty] matrix
	 * with no rotation or skew.
	 */
	public static final String CONCAT_MATRIX_FORMAT = "[{0:G0} 0 0 {1:G0} {2:G0} {3:G0}] concat" + "\r\n";
	
	/**
	 * Null after close; most read methods test for null and answer as if at end of stream.
	 */
	protected transient InputStream input = null;
	protected transient EpsParser epsParser = null;
	protected transient LineReader lineReader;
	protected transient SaveOptions saveOptions;
	
	/**
	 * Created by setXmpMode; it holds the recorded section offsets, the XMP range and the running
	 * shift that the writers add to before writing the font header.
	 */
	private transient PathStatistics boundsInfo;
	/**
	 * A boxed Boolean, so it can also be null when no value has been set.
	 */
	private Boolean boundingFlag;
	private boolean hiResEnabled;
	private boolean cropEnabled;
	
	/**
	 * -1 until accept records the position of a PositionStream input; computeLineBounds measures
	 * from it.
	 */
	private long lineStart = -1L;
	/**
	 * Set by each readEolLine call to the position where that call started;
	 * computeLineBoundsStrict measures from it.
	 */
	private long markOffset = -1L;
	private transient PageOperation xmpMode = PageOperation.None;
	private boolean flushed;
	/**
	 * Written after a replaced packet when serializeXmp is called with ps false.
	 */
	private String xmpEndMarker = "end XMP packet";
	private transient XmpMetadata xmpMetadata;
	private transient GraphicsState pageGeometry;
	private String sourcePath;
	
	
	/**
	 * Used by clone: the new wrapper shares the stream and parser as given, with no PositionStream
	 * wrapping and no mark.
	 */
	protected EpsXmpStream(String name, boolean filter, InputStream input, EpsParser eps)
	{
	    super(name, filter);
	    this.input = input;
	    this.epsParser = eps;
	}

	/**
	 * The second argument goes into the same superclass parameter that the protected constructor
	 * fills with filter. A true value therefore leaves the stream unwrapped in attachStream, and
	 * close will not close it.
	 */
	public EpsXmpStream(InputStream input, boolean delayed) throws IOException
	{
	    super("pipe", delayed);
	    attachStream(input);
	}

	/**
	 * Opens the name as a URL first. A plain path with no scheme raises MalformedURLException and
	 * is opened as a file instead, while a ZipException is reported as FileNotFoundException.
	 */
	public EpsXmpStream(String fileName) throws FileNotFoundException, IOException
	{
	    super(fileName, false);
	    InputStream input = null;
	    try
	    {
	        input = new URL(fileName).openStream();
	    }
	    catch(MalformedURLException ex)
	    {
	        input = new FileInputStream(fileName);
	    }
	    catch (ZipException ex)
	    {
	        throw new FileNotFoundException("Archive cannot be found: " + fileName);
	    }
	    // The suffix test ignores case. The GZIPInputStream constructor reads the gzip header, so
	    // a non-gzip file fails here; the raw stream is closed before the exception is rethrown.
	    if (fileName.toLowerCase().endsWith(".gz"))
	    {
	        try
	        {
	            input = new GZIPInputStream(input);
	        }
	        catch (IOException ex)
	        {
	            input.close();
	            throw ex;
	        }
	    }
	    attachStream(input);
	    // Set only after the stream is attached, so a failed open leaves no path behind.
	    this.sourcePath = fileName;
	}

	/**
	 * Non-filter sources are wrapped in a PositionStream and marked at offset 0. This gives the
	 * writers, readEolLine and the line-bound methods a seekable, position-reporting stream;
	 * filters keep whatever stream they were given.
	 */
	private void attachStream(InputStream input) throws IOException
	{
	    if (!filter)
	    {
	        input = new PositionStream(input);
	        input.mark(0);
	    }
	    this.input = input;
	    this.mode = 2;
	}

	/**
	 * Unchecked cast: the caller's T must match the class of the wrapped stream, or a
	 * ClassCastException surfaces at the call site.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T extends InputStream> T getStream()
	{
	    return (T)input;
	}

	/**
	 * Throws ClassCastException when the input is not a SeekableStream.
	 */
	public SeekableStream getSeekableStream()
	{
	    return (SeekableStream)input;
	}

	/**
	 * Creates the parser once and keeps it. parseFlags and saveOptions are read at that moment, so
	 * setSaveOptions must come before the first parse or accept to take effect. A closed stream
	 * gives an IOException with no message.
	 */
	private void ensureParser() throws IOException
	{
	    if (epsParser == null)
	    {
	        if (input == null)
	        {
	            throw new IOException();
	        }
	        EpsParser eps = new EpsParser(input, this.parseFlags, saveOptions);
	        this.epsParser = eps;
	    }
	}

	/**
	 * Gets the eps parser.
	 */
	public EpsParser getEpsParser()
	{
	    return epsParser;
	}

	/**
	 * Creates the parser if needed and delegates to it.
	 */
	@Override
	public PsObject parse(boolean delayed, OperandTransformer transformer) throws IOException, PostScriptException2, PostScriptException
	{
	    ensureParser();
	    return epsParser.parse(delayed, transformer);
	}

	/**
	 * Returns true without running anything once the stream is closed.
	 */
	@Override
	public boolean accept(ExecutionContext context)
	{
	    if (input == null)
	    {
	        return true;
	    }
	    // A filter over a stream that is not a Type1DecryptStream replaces its entry by itself made
	    // executable, then reads its next token like any file.
	    if (filter)
	    {
	        if (!(input instanceof Type1DecryptStream))
	        {
	            // Pops the entry for this object and pushes it back executable, so the interpreter
	            // treats the filter like a file whose tokens are executed.
	            context.getExecutionStack().pop();
	            setExecutable();
	            context.getExecutionStack().push(this);
	        }
	    }


	    try
	    {
	        ensureParser();
	    }
	    catch (IOException e)
	    {
	        // A failed parser creation is handled as a stopped error with an empty ErrorInfo, and
	        // returns true instead of throwing.
	        handleStopped(context, new ErrorInfo());
	        return true;
	    }
	    if (input instanceof PositionStream)
	    {
	        // The offset where the next token begins; computeLineBounds later measures the line
	        // just read from here.
	        lineStart = ((PositionStream)input).getPosition();
	    }
	    return OperatorExecutor.runOperator(context, this);
	}

	/**
	 * A filter leaves its underlying stream open. Dropping the parser makes later parse or accept
	 * calls fail in ensureParser, and a second close does nothing.
	 */
	@Override
	public void close() throws IOException
	{
	    if (input != null)
	    {
	        if (!filter)
	        {
	            input.close();
	        }
	        input = null;
	        epsParser = null;
	    }
	}

	/**
	 * After close this returns -1, the same as end of stream.
	 */
	@Override
	public int read() throws IOException
	{
	    return (input != null) ? input.read() : -1;
	}

	/**
	 * The LineReader is made on first call and reused, so later calls go on from where it stopped.
	 * It needs a PositionStream input, and the ClassCastException is turned into an IOException;
	 * after close the result is null.
	 */
	public String readLine() throws IOException
	{
	    try
	    {
	        if (input == null)
	        {
	            return null;
	        }
	        if (lineReader == null)
	        {
	            lineReader = new LineReader((PositionStream)input);
	        }
	        return lineReader.readLine();
	    }
	    catch (ClassCastException e)
	    {
	        throw new IOException("Cannot read a line");
	    }
	}
	
	/**
	 * Reads one line ending at LF, CR or CRLF, without the terminator, and stores its start in
	 * markOffset. A terminator met as the first byte or bytes of the call is skipped rather than
	 * ending an empty line. Example: "\r\nabc\r\nx" skips the CRLF (n reaches 2), appends a, b, c,
	 * stops at the second CRLF with n at 6 and returns "abc". The input must be a PositionStream.
	 */
	@Override
	public String readEolLine() throws IOException
	{
	    PositionStream positionStream = (PositionStream)input;
	    markOffset = positionStream.getPosition();
	    StringBuilder sb = new StringBuilder();
	    int l;
	    int c;
	    int n = 0;
	    while ((l = read()) != -1)
	    {
	        n++;
	        c = (char) l;
	          
	        if (c == '\r')
	        {
	            l = read();
	            n++;
	            if (l ==  '\n')
	            {
	                // CRLF as the first two bytes of the call counts as the tail of the previous
	                // line and is skipped.
	                if (n <= 2) continue;
	            } 
	            else if (l != -1)
	            {
	                // A lone CR followed by another byte: stepping back one byte makes that byte
	                // the start of the next read.
	                positionStream.seek(positionStream.getPosition() - 1);
	                n--;
	            }
	            break;
	        } else if (c == '\n')
	        {
	            // An LF as the very first byte is the end of the previous line; a later LF ends
	            // this one.
	            if (n <= 1) continue;
	            break;
	        }
	        // Each byte becomes the char with the same value 0 to 255; no charset decoding
	        // happens.
	        sb.append((char)c);
	    }
	    return sb.toString();
	}

	public String getSourcePath()
	{
	    return sourcePath;
	}
	public void setSourcePath(String value)
	{
	    sourcePath = value;
	}

	public Boolean getBoundingFlag()
	{
	    return boundingFlag;
	}
	
	public void setBoundingFlag(Boolean boundingFlag)
	{
	    this.boundingFlag = boundingFlag;
	}
	
	public boolean isHiResEnabled()
	{
	    return hiResEnabled;
	}
	
	public void setHiResEnabled(boolean hiResEnabled)
	{
	    this.hiResEnabled = hiResEnabled;
	}
	
	public boolean isCropEnabled()
	{
	    return cropEnabled;
	}
	
	public void setCropEnabled(boolean cropEnabled)
	{
	    this.cropEnabled = cropEnabled;
	}

	/**
	 * Returns the [start, end) offsets of a line read since accept set lineStart. When exactly one
	 * delimiter byte lies between them, the start is lineStart; otherwise both ends move up one.
	 * Example: lineStart 100, line "%%EOF" (5 chars), position 106 gives 106-100-5 = 1 and {100,
	 * 106}; position 107 gives {101, 108}.
	 */
	public long[] computeLineBounds(String line)
	{
	    long pos = ((SeekableStream)input).getPosition();
	    return ((int)(pos - lineStart) - line.length() == 1) ? new long[]{lineStart, pos} : new long[]{lineStart + 1, pos + 1};
	}
	
	/**
	 * Like computeLineBounds but measured from the markOffset of the last readEolLine. A gap of 1
	 * keeps the start, a gap of 2 or 3 moves it up one, and any other gap throws. Example:
	 * markOffset 50, a 10-char line and position 62 give a gap of 2 and {51, 62}.
	 */
	public long[] computeLineBoundsStrict(String line)
	{
	    long pos = ((SeekableStream)input).getPosition();
	    int len = (int)(pos - markOffset) - line.length();
	    if (len == 1)
	    {
	        return new long[]{markOffset, pos};
	    }
	    else if (len == 2 || len == 3)
	    {
	        return new long[]{markOffset + 1, pos};
	    }
	    else
	    {
	        throw new RuntimeException("Cannot correctly distinguish bounds of line: " + line);
	    }
	}
	
	/**
	 * In None mode boundsInfo may still be null, so nothing is recorded. The recorded offset is the last
	 * fallback end used by the XMP writers.
	 */
	public void recordXmpOffset()
	{
	    if (!xmpMode.equals(PageOperation.None))
	    {
	        // The stored value is the read position at the moment of the call, so callers must
	        // call this at the offset they want kept.
	        boundsInfo.setRecordedXmpOffset(((SeekableStream)input).getPosition());
	    }
	}

	/**
	 * Once closed this reports -1 instead of delegating.
	 */
	@Override
	public int available() throws IOException
	{
	    return (input != null) ? input.available() : -1;
	}

	/**
	 * Drains the input to its end. Only a filter is closed afterwards; a file stays open,
	 * positioned at its end.
	 */
	@Override
	public void skipAll() throws IOException
	{
	    if (input != null)
	    {
	        while (input.read() != -1);
	        if (filter)
	        {
	            close();
	        }
	    }
	}

	/**
	 * False after close.
	 */
	@Override
	public boolean markSupported()
	{
	    return (input != null) ? input.markSupported() : false;
	}

	/**
	 * Does nothing after close.
	 */
	@Override
	public void mark(int readlimit)
	{
	    if (input != null)
	    {
	        input.mark(readlimit);
	    }
	}

	@Override
	public void reset() throws IOException
	{
	    // A document goes back to its start; an operator peeking at it (image) moves its mark.
	    if (input instanceof PositionStream)
	    {
	        ((PositionStream)input).seek(0);
	    }
	    else if (input != null)
	    {
	        // Streams other than PositionStream go back to their last mark instead.
	        input.reset();
	    }
	}

	/**
	 * The count is narrowed to int for a SkippableStream; other streams use the superclass skip
	 * with the full long.
	 */
	@Override
	public void skip(long readlimit) throws IOException
	{
	    if (input instanceof SkippableStream)
	    {
	        ((SkippableStream)input).skipBytes((int)readlimit);
	    }
	    else
	    {
	        super.skip(readlimit);
	    }
	}

	/**
	 * True until close drops the stream.
	 */
	@Override
	public boolean isOpen()
	{
	    return input != null;
	}
	
	public SaveOptions getSaveOptions()
	{
	    return saveOptions;
	}
	
	public void setSaveOptions(SaveOptions value)
	{
	    saveOptions = value;
	}
	
	public PageOperation getXmpMode()
	{
	    return xmpMode;
	}
	
	/**
	 * Each call replaces boundsInfo and pageGeometry with empty objects, discarding recorded
	 * offsets, the shift and collected geometry. Call it once before interpretation, not between
	 * collecting offsets and writing.
	 */
	public void  setXmpMode(PageOperation value)
	{
	    xmpMode = value;
	    boundsInfo = new PathStatistics();
	    pageGeometry = new GraphicsState();
	}
	
	/**
	 * In XmpMetadata mode, a packet is generated from pageGeometry when none was parsed from the
	 * source. In other modes the result may be null.
	 */
	public XmpMetadata getXmpMetadata() 
	{
	    if (xmpMode.equals(PageOperation.XmpMetadata) && xmpMetadata == null)
	    {
	        generateXmp();
	    }
	    return xmpMetadata;
	}
	
	public boolean isFlushed()
	{
	    return flushed;
	}
	public void setFlushed(boolean value)
	{
	    this.flushed = value;
	}
	
	public GraphicsState getPageGeometry()
	{
	    return pageGeometry;
	}

	public PathStatistics getBoundsInfo()
	{
	    return boundsInfo;
	}
	public void setBoundsInfo(PathStatistics value)
	{
	    this.boundsInfo = value;
	}
	
	public String getXmpEndMarker()
	{
	    return xmpEndMarker;
	}
	public void setXmpEndMarker(String value)
	{
	    xmpEndMarker = value;
	}
	
	/**
	 * Replaces any current metadata with the packet parsed from these bytes, whether they come
	 * from the source or from generateXmp.
	 */
	void parseXmp(byte[] bytes)
	{
	    xmpMetadata = XmpSerializer.parse(new ByteArrayInputStream(bytes));
	}
	
	/**
	 * Builds a packet from pageGeometry, encodes it as UTF-8 and parses it; any failure is
	 * rethrown unchecked.
	 */
	void generateXmp()
	{
	    try 
	    {
	        parseXmp(buildXmpPacket().getBytes("UTF-8"));
	    }
	    catch (Exception e)
	    {
	        throw new RuntimeException("Exception is caught: ", e);
	    }
	}
	
	/**
	 * CreatorTool comes from pageGeometry's font-name field, with a fixed tool name as fallback.
	 * CreateDate and ModifyDate both take the font-family field, falling back to the current time.
	 * MetadataDate is always the current time, and the title comes from the encoding field or is
	 * empty. Only the tool and title pass through escapeXml; the date text is inserted as given.
	 */
	private String buildXmpPacket()
	{
	    String creatorTool = pageGeometry.getFontName();
	    if (creatorTool == null)
	    {
	        creatorTool = "Aspose.Page";
	    }
	    // The current local time, converted through the system zone, formatted with the "G"
	    // pattern of the current locale.
	    DateFormatter temp = DateFormatter.fromDate(Date.from(LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant()));
	    String defaultDateFormat = temp.format("G", Locale2.getCurrent());
	    String createDate = pageGeometry.getFontFamily();
	    if (createDate == null)
	    {
	        createDate = defaultDateFormat;
	    }
	    String title = pageGeometry.getEncoding();
	    if (title == null)
	    {
	        title = "";
	    }

	    return StringFormatter.format("<?xpacket begin='\ufeff' id='W5M0MpCehiHzreSzNTczkc9d'?>\r\n"
	            + "<x:xmpmeta xmlns:x=\"adobe:ns:meta/\" x:xmptk=\"Adobe XMP Core 4.0-c316 44.253921, Sun Oct 01 2006 17:14:39\">\r\n"
	            + "   <rdf:RDF xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#'>\r\n"
	            + "      <rdf:Description rdf:about='' xmlns:xmp='http://ns.adobe.com/xap/1.0/'\r\n"
	            + "            xmlns:dc='http://purl.org/dc/elements/1.1/'>\r\n"
	            + "         <xmp:CreatorTool>{0}</xmp:CreatorTool>\r\n"
	            + "         <xmp:CreateDate>{1}</xmp:CreateDate>\r\n"
	            + "         <xmp:ModifyDate>{1}</xmp:ModifyDate>\r\n"
	            + "         <xmp:MetadataDate>{2}</xmp:MetadataDate>\r\n"
	            + "         <dc:format>application/postscript</dc:format>\r\n"
	            + "         <dc:creator> <rdf:Seq> <rdf:li>Aspose.Page</rdf:li></rdf:Seq></dc:creator>\r\n"
	            + "         <dc:title> <rdf:Alt> <rdf:li>{3}</rdf:li></rdf:Alt></dc:title>\r\n"
	            + "      </rdf:Description>\r\n"
	            + "   </rdf:RDF>\r\n"
	            + "</x:xmpmeta>\r\n"
	            + "<?xpacket end='w'?>", new Object[]{escapeXml(creatorTool), createDate, defaultDateFormat, escapeXml(title)});
	}

	/**
	 * & is replaced first, so the entities produced by the later replacements are not escaped
	 * again. Example: "a<b&c" becomes "a&lt;b&amp;c". The values go into element text only, so
	 * quotes are left unchanged.
	 */
	private static String escapeXml(String text)
	{
	    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
	/**
	 * The source range xmpStart..xmpEnd is replaced by the re-serialized packet. When xmpStart is
	 * negative, a container is injected instead: the pdfmark form when xmlCodeStart and xmlCodeEnd are both
	 * positive, otherwise the marker form.
	 */
	public void writeWithXmp(OutputStream out, FontHeader fontHeader) throws IOException
	{

	    // Needs a PositionStream input and a boundsInfo created by setXmpMode.
	    PositionStream positionStream = (PositionStream)input;
	    if (boundsInfo.getXmpStart() < 0)
	    {
	        // XMP container is not found inside original EPS file. So create own:
	        // * In case of distilled document, we use PDFMark
	        // * In other case, we use default ADO marker.

	        if (boundsInfo.getXmlCodeStart() > 0 && boundsInfo.getXmlCodeEnd() > 0)
	        {
	            writeXmpPdfmark(out, fontHeader);
	            return;
	        }
	        else
	        {
	            writeXmpAdobeMarker(out, fontHeader);
	            return;
	        }
	    }
	    
	    // serialize edited XMP
	    byte[] xmpAdoFile = null;
	    // The old packet is replaced only when metadata exists and the end of the source packet is
	    // known. Otherwise xmpAdoFile stays null and the range is copied unchanged by the code
	    // below.
	    if (xmpMetadata != null && boundsInfo.getXmpEnd() != -1)
	    {
	        // UTF-8 unescaping on, and the end-marker trailer taken from xmpEndMarker rather than
	        // the pdfmark marker.
	        xmpAdoFile = serializeXmp(true, false);

	        // The shift grows by the size difference between the new packet and the replaced xmpStart..xmpEnd
	        // range, minus one. Example: a 400-byte range replaced by 430 bytes gives
	        // addShift(29).
	        int diff = xmpAdoFile.length - (int)(boundsInfo.getXmpEnd() - boundsInfo.getXmpStart());
	        boundsInfo.addShift(diff - 1);
	    }

	    //**** FLUSHING EPS HEADER ****

	    int currentIndex;
	    // The shift must be complete before this point, because writeShiftedHeader writes its
	    // value into the header.
	    positionStream.seek(0);
	    byte currentByte = -1;
	    // A positive fontHeader.length means the source starts with a binary header. The rewritten
	    // header stands in for source bytes 0 to 29, so copying resumes at offset 30.
	    if (fontHeader.length > 0)
	    {
	        writeShiftedHeader(out, fontHeader);
	        positionStream.seek(30);
	        currentIndex = 31;
	    }
	    else
	    {
	        currentIndex = 1;
	    }
	    
	    // xmpStart is non-negative here, so only xmpEnd == -1 takes this path. The rest is copied from
	    // wherever the header step left the stream.
	    if (boundsInfo.getXmpStart() == -1 || boundsInfo.getXmpEnd() == -1)
	    {
	        // XMP container is not found in original EPS. Copy rest of document without changes. 
	        positionStream.copyTo(out);
	        out.flush();
	        return;
	    }
	    // In both branches above, step i reads the byte at offset i-1 (seek 30 with index 31, seek
	    // 0 with index 1). Copying therefore stops before offset xmpStart-1.
	    for (int i = currentIndex; i < boundsInfo.getXmpStart(); i++)
	    {
	        currentByte = (byte)positionStream.read();
	        out.write(currentByte);
	    }

	    if (xmpAdoFile != null)
	    {
	        // Write new XMP container
	        out.write(xmpAdoFile, 0, xmpAdoFile.length);
	    }

	    // Skips the old packet so that everything after xmpEnd is copied unchanged.
	    positionStream.seek((int)boundsInfo.getXmpEnd());

	    // **** FLUSHING TAIL ****

	    int characterValue = -1;
	    while ((characterValue = positionStream.read()) != -1)
	    {
	        out.write((byte)characterValue);
	    }

	    out.flush();
	}
	
	/**
	 * Writes the binary header with its sections moved by the shift of this write. The header and
	 * the shift are set back after, so the next write of this document starts from the input's.
	 */
	private void writeShiftedHeader(OutputStream out, FontHeader fontHeader)
	{
	    // Example: a shift of 37 moves the header offsets up by 37 for the write, then down by 37,
	    // and addShift(-37) brings the running shift back to 0.
	    int shift = boundsInfo.getShift();
	    fontHeader.shiftOffsets(shift);
	    fontHeader.write(out);
	    fontHeader.shiftOffsets(-shift);
	    boundsInfo.addShift(-shift);
	}

	/**
	 * Serialize and transform XmpMetadata object using XMP serializer 
	 * Return raw byte array
	 * 
	 */
	private byte[] serializeXmp(boolean uft8, boolean ps)
	{
	    ByteStream tempStream = new ByteStream();
	    try
	    {
	        tempStream.writeByte((byte)'\r');// Carriage return before the packet
	        XmpSerializer.serialize(xmpMetadata, tempStream, 0);

	        tempStream.writeByte((byte)'\r');

	        String xmpEndMarkerStr = xmpEndMarker;
	        if (ps)
	        {
	        	// This text equals the string that the injected SubFileDecode filter waits for, so
	        	// reading the metadata stream stops right after the packet.
	        	xmpEndMarkerStr = "%  &&end XMP packet marker&&";
	        }
	        // getBytes with no charset uses the platform default encoding.
	        byte[] trailerBytes = xmpEndMarkerStr.getBytes();
	        tempStream.write(trailerBytes, 0, trailerBytes.length);

	        tempStream.writeByte((byte)'\r');

	        byte[] xmpAdoFile = tempStream.toArray();
	        if (uft8)
	        {
	            // Unescape ampersands
	            String res = new String(xmpAdoFile, Charset.forName("UTF-8"));
	            // Each "&amp;" in the serialized text becomes a bare "&".
	            res = res.replace("&amp;", "&");
	            xmpAdoFile = res.getBytes(Charset.forName("UTF-8"));
	        }

	        return xmpAdoFile;
	    }
	    catch (Exception e)
	    {
	        throw new RuntimeException(e);
	    }
	}
	
	/**
	 * Used when the source has no XMP container but has an XML code range. The injected pdfmark
	 * opening replaces source bytes xmlCodeStart to xmlCodeEnd, and the closing block is placed
	 * before the trailer section.
	 */
	private void writeXmpPdfmark(OutputStream out, FontHeader fontHeader) throws IOException
	{
	    //**** UPDATING OF BOUNDS INFORMATION OF DOCUMENT CHAPTERS ****

	    PositionStream positionStream = (PositionStream)input;
	    byte currentByte = -1;

	    // Every injected block is wrapped in these begin and end comment lines, which carry their
	    // own CRLFs.
	    String start = "\r\n%AsposeBeginXmpInjection\r\n";
	    String end = "\r\n%AsposeEndXmpInjection\r\n";

	    // Use PDF-mark as a container
	    String pdfmarkStart = "/currentdistillerparams where\r"
	            + "{pop currentdistillerparams /CoreDistVersion get 5000 lt} {true} ifelse\r"
	            + "{ userdict /pdfmark /cleartomark load put\r"
	            + "userdict /metafile_pdfmark {flushfile cleartomark} bind put}\r"
	            + "{ userdict /metafile_pdfmark {/PUT pdfmark} bind put} ifelse\r"
	            + "[/NamespacePush pdfmark\r"
	            + "[/_objdef {ai_metadata_stream_123} /type /stream /OBJ pdfmark\r"
	            + "[{ai_metadata_stream_123} 2 dict begin\r"
	            + "/Type /Metadata def /Subtype /XML def currentdict end /PUT pdfmark\r"
	            + "[{ai_metadata_stream_123}\r"
	            + "currentfile 0 (%  &&end XMP packet marker&&)\r"
	            + "/SubFileDecode filter metafile_pdfmark\r";
	    String documentMark = "[/Document 1 dict begin\r"
	            + "/Metadata {ai_metadata_stream_123} def currentdict end /BDC pdfmark";
	    String pdfmarkStop = "[/EMC pdfmark\r"
	            + "[/NamespacePop pdfmark\r";

	    // Every addShift call must happen before writeShiftedHeader below, because the header
	    // is written first and carries the final value. The lengths are char counts but the bytes
	    // are written with getBytes(), so these marker strings must stay ASCII for the two to
	    // agree.
	    boundsInfo.addShift(start.length() + pdfmarkStart.length());
	    byte[] xmpAdoFile = serializeXmp(true, true);
	    boundsInfo.addShift(xmpAdoFile.length - 1);
	    boundsInfo.addShift(documentMark.length() + end.length());
	    boundsInfo.addShift(start.length() + pdfmarkStop.length() + end.length());

	    //**** FLUSHING EPS HEADER ****
	    positionStream.seek(0);
	    long currentIndex = 0;
	    if (fontHeader.length > 0)
	    {
	        writeShiftedHeader(out, fontHeader);
	        positionStream.seek(30);
	        currentIndex = 31;
	    }
	    else
	    {
	        currentIndex = 0;
	    }

	    // With no binary header, copying starts at offset 0 and stops just before xmlCodeStart.
	    for (long i = currentIndex; i < boundsInfo.getXmlCodeStart(); i++)
	    {
	        currentByte = (byte)positionStream.read();
	        out.write(currentByte);
	    }

	    byte[] startBytes = (start + pdfmarkStart).getBytes();
	    out.write(startBytes, 0, startBytes.length);
	    out.write(xmpAdoFile, 0, xmpAdoFile.length);
	    byte[] stopBytes = (documentMark + end).getBytes();
	    out.write(stopBytes, 0, stopBytes.length);

	    // Source bytes from xmlCodeStart up to xmlCodeEnd are replaced by the injected opening. Copying
	    // resumes at xmlCodeEnd and runs to the first non-negative of pageTrailerEnd, trailerStart,
	    // eofStart, recordedXmpOffset.
	    positionStream.seek((int)boundsInfo.getXmlCodeEnd());
	    long end1 = boundsInfo.getPageTrailerEnd();
	    if (end1 < 0)
	    {
	        end1 = boundsInfo.getTrailerStart();
	    }
	    if (end1 < 0)
	    {
	        end1 = boundsInfo.getEofStart();
	    }
	    if (end1 < 0)
	    {
	        end1 = boundsInfo.getRecordedXmpOffset();
	    }
	    currentByte = -1;
	    // Copies end1 minus xmlCodeEnd bytes, which is the source between xmlCodeEnd and the
	    // chosen end offset.
	    for (int i = 0; i < end1 - boundsInfo.getXmlCodeEnd(); i++)
	    {
	        currentByte = (byte)positionStream.read();
	        out.write(currentByte);
	    }

	    // Close PDF-mark section of XMP container
	    startBytes = (start + pdfmarkStop + end).getBytes();
	    out.write(startBytes, 0, startBytes.length);

	    // When the copied section already ran to recordedXmpOffset, the closing block is the last
	    // output. Otherwise the tail from pageTrailerEnd, trailerStart or eofStart is appended after it.
	    if (end1 == boundsInfo.getRecordedXmpOffset())
	    {
	        out.flush();
	        return;
	    }

	    // Same fallback as above without recordedXmpOffset. Reaching this line means one of the
	    // three is non-negative, because otherwise end1 equalled recordedXmpOffset and the method
	    // returned.
	    end1 = boundsInfo.getPageTrailerEnd();
	    if (end1 < 0)
	    {
	        end1 = boundsInfo.getTrailerStart();
	    }
	    if (end1 < 0)
	    {
	        end1 = boundsInfo.getEofStart();
	    }
	    //**** FLUSHING TAIL ****
	    positionStream.seek((int)end1);
	    int characterValue = -1;
	    while ((characterValue = positionStream.read()) != -1)
	    {
	        out.write((byte)characterValue);
	    }
	    out.flush();
	}
	
	/**
	 * Used when the source has neither an XMP container nor an XML code range. A hint comment goes
	 * at endCommentsStart, and the pdfmark packet goes at endPageSetupStart, or endSetupStart when
	 * that is missing. The closing block comes before the trailer section, as in writeXmpPdfmark.
	 */
	private void writeXmpAdobeMarker(OutputStream out, FontHeader fontHeader) throws IOException
	{
	    String start = "\r\n%AsposeBeginXmpInjection\r\n";
	    String end = "\r\n%AsposeEndXmpInjection\r\n";

	    // One-line hint wrapped in the begin and end markers and placed at the end of the header
	    // comments.
	    String prologHint = "%ADO_ContainsXMP: MainFirst";

	    // Use PDF-mark as a container temporary
	    String pdfmarkStart = "/currentdistillerparams where\r"
	            + "{pop currentdistillerparams /CoreDistVersion get 5000 lt} {true} ifelse\r"
	            + "{ userdict /pdfmark /cleartomark load put\r"
	            + "userdict /metafile_pdfmark {flushfile cleartomark} bind put}\r"
	            + "{ userdict /metafile_pdfmark {/PUT pdfmark} bind put} ifelse\r"
	            + "[/NamespacePush pdfmark\r"
	            + "[/_objdef {ai_metadata_stream_123} /type /stream /OBJ pdfmark\r"
	            + "[{ai_metadata_stream_123} 2 dict begin\r"
	            + "/Type /Metadata def /Subtype /XML def currentdict end /PUT pdfmark\r"
	            + "[{ai_metadata_stream_123}\r"
	            + "currentfile 0 (%  &&end XMP packet marker&&)\r"
	            + "/SubFileDecode filter metafile_pdfmark\r";
	    String documentMark = "[/Document 1 dict begin\r"
	            + "/Metadata {ai_metadata_stream_123} def currentdict end /BDC pdfmark";
	    String pdfmarkStop = "[/EMC pdfmark\r"
	            + "[/NamespacePop pdfmark\r";
	    // Inject default XMP marker at some place:
	    boundsInfo.addShift(start.length() + prologHint.length() + end.length());
	    boundsInfo.addShift(start.length() + pdfmarkStart.length());

	    byte[] xmpAdoFile = serializeXmp(true, true);
	    boundsInfo.addShift(xmpAdoFile.length - 1);
	    boundsInfo.addShift(documentMark.length() + end.length());
	    boundsInfo.addShift(start.length() + pdfmarkStop.length() + end.length());


	    //**** FLUSHING EPS HEADER ****
	    long currentIndex = 0;
	    PositionStream positionStream = (PositionStream)input;
	    byte currentByte = -1;

	    positionStream.seek(0);
	    if (fontHeader.length > 0)
	    {
	        writeShiftedHeader(out, fontHeader);
	        positionStream.seek(30);
	        currentIndex = 31;
	    }
	    else
	    {
	        currentIndex = 0;
	    }

	    // Copies the header comments up to endCommentsStart, where the hint block goes.
	    for (long i = currentIndex; i < boundsInfo.getEndCommentsStart(); i++)
	    {
	        currentByte = (byte)positionStream.read();
	        out.write(currentByte);
	    }

	    // Write default marker
	    byte[] startBytes = (start + prologHint + end).getBytes();
	    out.write(startBytes, 0, startBytes.length);

	    // Re-seeking makes the next copy start exactly at endCommentsStart, whatever position the
	    // header step left.
	    positionStream.seek((int)boundsInfo.getEndCommentsStart());

	    // The packet goes at the start of %%EndPageSetup, or of %%EndSetup when the first is
	    // missing. A missing value for both stops the write with an exception, after the bytes
	    // above have been written.
	    long endDocuments = boundsInfo.getEndPageSetupStart();
	    if (endDocuments < 0)
	    {
	        endDocuments = boundsInfo.getEndSetupStart();
	    }
	    if (endDocuments < 0)
	    {
	        throw new RuntimeException("Cannot find a place for injecting XMP metadata. No %%EndPageSetup or %%EndSetup comments in given EPS file.");
	    }

	    currentByte = -1;
	    // Copies the section from endCommentsStart up to the injection point unchanged.
	    for (int i = 0; i < endDocuments - boundsInfo.getEndCommentsStart(); i++)
	    {
	        currentByte = (byte)positionStream.read();
	        out.write(currentByte);
	    }

	    // Open PDF-mark section of XMP container
	    startBytes = (start + pdfmarkStart).getBytes();
	    out.write(startBytes, 0, startBytes.length);
	    out.write(xmpAdoFile, 0, xmpAdoFile.length);
	    startBytes = (documentMark + end).getBytes();
	    out.write(startBytes, 0, startBytes.length);

	    // Close PDF-mark section and write tail of file
	    long sectionStart = boundsInfo.getEndPageSetupStart();
	    if (sectionStart < 0)
	    {
	        sectionStart = boundsInfo.getEndSetupStart();
	    }
	    long end1 = boundsInfo.getPageTrailerEnd();
	    if (end1 < 0)
	    {
	        end1 = boundsInfo.getTrailerStart();
	    }
	    if (end1 < 0)
	    {
	        end1 = boundsInfo.getEofStart();
	    }
	    if (end1 < 0)
	    {
	        // Content for the end is not specified. It means that we write till the end:
	        end1 = boundsInfo.getRecordedXmpOffset();
	    }
	    // sectionStart is the same fallback (endPageSetupStart, then endSetupStart) as endDocuments,
	    // so this seek lands where the previous copy stopped.
	    positionStream.seek((int)sectionStart);

	    // Write rest of file:
	    currentByte = -1;
	    for (int i = 0; i < end1 - sectionStart; i++)
	    {
	        currentByte = (byte)positionStream.read();
	        out.write(currentByte);
	    }

	    // Close PDF-mark section of XMP container
	    startBytes = (start + pdfmarkStop + end).getBytes();
	    out.write(startBytes, 0, startBytes.length);

	    // When the copy ran to recordedXmpOffset, nothing is appended after the closing block.
	    if (end1 == boundsInfo.getRecordedXmpOffset())
	    {
	        out.flush();
	        return;
	    }

	    end1 = boundsInfo.getPageTrailerEnd();
	    if (end1 < 0)
	    {
	        end1 = boundsInfo.getTrailerStart();
	    }
	    if (end1 < 0)
	    {
	        end1 = boundsInfo.getEofStart();
	    }
	    //**** FLUSHING TAIL ****
	    positionStream.seek((int)end1);
	    int characterValue = -1;
	    while ((characterValue = positionStream.read()) != -1)
	    {
	        out.write((byte)characterValue);
	    }
	    out.flush();
	}

	/**
	 * Rewrites the bounding comments for the new size and injects a scaling matrix between the
	 * resize markers. The shift is added for each change before the font header is written.
	 */
	public void writeResized(OutputStream out, FontHeader fontHeader, DimensionF newSizeInDocPt, Units units) throws IOException
	{
	    // update[0] holds the integer BoundingBox; update[1] and update[2] hold the scaled
	    // HiResBoundingBox and CropBox, or null.
	    Object[] update = computeResizedBounds(newSizeInDocPt, units);

	    int[] newBoundingBox = (int[])update[0];

	    // The Bounding Boxes are expected to have integral values
	    String boundingBox = StringFormatter.format(
	            BOUNDING_BOX_FORMAT, new Object[]{Integer.valueOf(newBoundingBox[0]), Integer.valueOf(newBoundingBox[1]), Integer.valueOf(newBoundingBox[2]), Integer.valueOf(newBoundingBox[3])});
	    String hiResBox = null;
	    String cropBox = null;
	    String newLine = "\n";
	    String newLine2 = "\r\n";
	    // Shift is the new BoundingBox line plus one newline, less the old line's span when one
	    // exists. Example: a 30-char new line starting at 100 and ending at 125 gives 31 - 26 = 5.
	    int shift = newLine.length() + boundingBox.length();
	    // A start of 0 or less means the source had no BoundingBox line, so the full new line
	    // length is added.
	    if (boundsInfo.getBoundingBoxStart() > 0)
	    {
	        shift -= (int)(boundsInfo.getBoundingBoxEnd() - (boundsInfo.getBoundingBoxStart() - newLine.length()));
	    }
	    boundsInfo.addShift(shift);
	    // HiResBoundingBox and CropBox are rewritten only when the source had them; nothing is
	    // inserted for either when absent.
	    if (boundsInfo.getHiResBoundingBoxStart() > 0) // HiResBoundingBox
	    {
	        float[] boundingFloat = (float[])update[1];
	        hiResBox = StringFormatter.format(NumberFormats.DEFAULT, HI_RES_BOUNDING_BOX_FORMAT,
	                new Object[]{boundingFloat[0], boundingFloat[1], boundingFloat[2], boundingFloat[3]});
	        // Same rule as for BoundingBox, with a two-byte CRLF: the new line plus 2, less the
	        // old span end - (start - 2).
	        int hiResShift = newLine2.length() + hiResBox.length() - (int)(boundsInfo.getHiResBoundingBoxEnd() - (boundsInfo.getHiResBoundingBoxStart() - newLine2.length()));
	        boundsInfo.addShift(hiResShift);
	    }
	    if (boundsInfo.getCropBoxStart() > 0) // CropBox
	    {
	    	float[] boundingFloat = (float[])update[2];
	        cropBox = StringFormatter.format(NumberFormats.DEFAULT, CROP_BOX_FORMAT,
	                new Object[]{boundingFloat[0], boundingFloat[1], boundingFloat[2], boundingFloat[3]});
	        int cropBoxShift = newLine2.length() + cropBox.length() - (int)(boundsInfo.getCropBoxEnd() - (boundsInfo.getCropBoxStart() - newLine2.length()));
	        boundsInfo.addShift(cropBoxShift);
	    }

	    // Generate new matrix for ps transformation
	    AffineTransform transform = computeTransform(newBoundingBox);
	    String matrix = StringFormatter.format(NumberFormats.DEFAULT, CONCAT_MATRIX_FORMAT,
	            new Object[]{transform.getScaleX(),
	            transform.getScaleY(), transform.getTranslateX(), transform.getTranslateY()});

	    // Compute the length of the injected matrix transform
	    int concatTransformLength = BEGIN_RESIZE_INJECTION.length() + matrix.length() + END_RESIZE_INJECTION.length();
	    if (boundsInfo.getResizeInjectionStart() >= 0 && boundsInfo.getResizeInjectionEnd() > -1)
	    {
	        // A previous injection range is found. Correct the length by the original range.
	        concatTransformLength -= (int)(boundsInfo.getResizeInjectionEnd() - boundsInfo.getResizeInjectionStart());
	    }
	    boundsInfo.addShift(concatTransformLength);

	    // Match the new bounding comments with the original sections:
	    String[] temp = new String[] { boundingBox, hiResBox, cropBox };
	    // Pairs each recorded section, in boundsInfo's order, with the new line that contains its
	    // name.
	    NameRange[] sortedResources = matchSections(temp);

	    // Flushing of target file begins
	    PositionStream positionStream = (PositionStream)input;
	    byte currentByte = -1;
	    int indexOnInput = -1;

	    // *** Copy and modifying of HEADER section: Intro
	    positionStream.seek(0);
	    long currentIndex = 0;
	    if (fontHeader.length > 0)
	    {
	        writeShiftedHeader(out, fontHeader);
	        positionStream.seek(30);
	        currentIndex = 31;
	    }
	    else
	    {
	        currentIndex = 1;
	    }

	    // *** Modifying of HEADER section: BoundingBox
	    long currentItemPos = (sortedResources[0] == null) ? boundsInfo.getHeaderEnd() : sortedResources[0].getStart();
	    for (long i = currentIndex; i < currentItemPos; i++)
	    {
	        currentByte = (byte)positionStream.read();
	        out.write(currentByte);
	    }
	    byte[] replaceBytes = null;
	    if (sortedResources[0] == null)
	    {
	        out.write((byte)'\r');
	        out.write((byte)'\n');
	        replaceBytes = boundingBox.getBytes();
	    }
	    else
	    {   // We add newly created, indent from existing
	        out.write((byte)'\n');
	        replaceBytes = sortedResources[0].getValue().getBytes();
	    }
	    out.write(replaceBytes, 0, replaceBytes.length);


	    // Copying resumes at the end of the replaced line, skipping its old text.
	    long nextItemReadStart = (sortedResources[0] != null) ? sortedResources[0].getEnd() : currentItemPos;
	    positionStream.seek((int)nextItemReadStart);
	    // *** Copy and modifying of HEADER section: HiResBoundingBox
	    if (sortedResources[1] != null && sortedResources[1].getValue() != null) // HiResBoundingBox / CropBox
	    {
	        long nextItemEndPos = sortedResources[1].getStart();
	        for (long i = nextItemReadStart; i < nextItemEndPos; i++)
	        {
	            currentByte = (byte)positionStream.read();
	            out.write(currentByte);
	        }
	        replaceBytes = sortedResources[1].getValue().getBytes();
	        out.write(replaceBytes, 0, replaceBytes.length);

	        nextItemReadStart = sortedResources[1].getEnd();
	        positionStream.seek((int)nextItemReadStart);
	    }

	    // *** Copy and modifying of HEADER section: CropBox
	    if (sortedResources[2] != null && sortedResources[2].getValue() != null)  // CropBox
	    {
	        long nextItemEndPos = sortedResources[2].getStart();
	        for (long i = nextItemReadStart; i < nextItemEndPos; i++)
	        {
	            currentByte = (byte)positionStream.read();
	            out.write(currentByte);
	        }
	        replaceBytes = sortedResources[2].getValue().getBytes();
	        out.write(replaceBytes, 0, replaceBytes.length);

	        nextItemReadStart = sortedResources[2].getEnd();
	        positionStream.seek((int)nextItemReadStart);
	    }

	    // *** Copy and modifying of HEADER section: ConcatMatrix
	    long endPos = boundsInfo.getResizeInjectionStart();
	    if (endPos < 0)
	    {
	        endPos = boundsInfo.getBeginSetupEnd();
	    }
	    if (endPos < 0)
	    {
	        endPos = boundsInfo.getEndCommentsEnd();
	    }
	    for (long i = nextItemReadStart; i < endPos; i++)
	    {
	        currentByte = (byte)positionStream.read();
	        out.write(currentByte);
	    }

	    // *** Look like we found a good place to inject a new matrix information
	    byte[] newMatrixBytes = (BEGIN_RESIZE_INJECTION + matrix + END_RESIZE_INJECTION).getBytes();
	    out.write(newMatrixBytes, 0, newMatrixBytes.length);

	    // *** Adjust index before writing the following:
	    if (boundsInfo.getResizeInjectionEnd() > -1)
	    {
	        positionStream.seek((int)boundsInfo.getResizeInjectionEnd());
	    }
	    else
	    {
	        positionStream.seek((int)endPos);
	    }

	    //**** FLUSHING TAIL ****

	    while ((indexOnInput = positionStream.read()) != -1)
	    {
	        out.write((byte)indexOnInput);
	    }
	    out.flush();
	}

	/**
	 * Same header rewrite as writeResized but with bounds given directly and no matrix. resize
	 * holds x1, y1, x2, y2: they are truncated toward zero for BoundingBox (10.7 gives 10) and
	 * kept as floats for the other two boxes. The shift rules are the same, and the rest of the
	 * file is copied unchanged.
	 */
	public void writeWithBounds(OutputStream out, FontHeader fontHeader, float[] resize) throws IOException
	{
	    float[] absolutePoints = resize;

	    String boundingBox = StringFormatter.format(
	            BOUNDING_BOX_FORMAT, new Object[]{(int)absolutePoints[0], (int)absolutePoints[1], (int)absolutePoints[2], (int)absolutePoints[3]});
	    String hiResBox = null;
	    String cropBox = null;
	    String newLine = "\n";
	    String newLine2 = "\r\n";
	    // If there are bounds found in original content, position information for them
	    // must be saved (we will modify them).
	    int shift = newLine.length() + boundingBox.length();
	    if (boundsInfo.getBoundingBoxStart() > 0)
	    {
	        shift -= (int)(boundsInfo.getBoundingBoxEnd() - (boundsInfo.getBoundingBoxStart() - newLine.length()));
	    }
	    boundsInfo.addShift(shift);
	    if (boundsInfo.getHiResBoundingBoxStart() > 0) // HiResBoundingBox
	    {
	        hiResBox = StringFormatter.format(NumberFormats.DEFAULT, HI_RES_BOUNDING_BOX_FORMAT,
	                new Object[]{absolutePoints[0], absolutePoints[1], absolutePoints[2], absolutePoints[3]});
	        int hiResShift = newLine2.length() + hiResBox.length() - (int)(boundsInfo.getHiResBoundingBoxEnd() - (boundsInfo.getHiResBoundingBoxStart() - newLine2.length()));
	        boundsInfo.addShift(hiResShift);
	    }
	    if (boundsInfo.getCropBoxStart() > 0) // CropBox
	    {
	        cropBox = StringFormatter.format(NumberFormats.DEFAULT, CROP_BOX_FORMAT,
	                new Object[]{absolutePoints[0], absolutePoints[1], absolutePoints[2], absolutePoints[3]});
	        int cropBoxShift = newLine2.length() + cropBox.length() - (int)(boundsInfo.getCropBoxEnd() - (boundsInfo.getCropBoxStart() - newLine2.length()));
	        boundsInfo.addShift(cropBoxShift);
	    }

	    // Match the new bounding comments with the original sections:
	    String[] temp = new String[] { boundingBox, hiResBox, cropBox };
	    NameRange[] sortedResources = matchSections(temp);

	    // Flushing of target file begins
	    PositionStream positionStream = (PositionStream)input;
	    byte currentByte = -1;
	    int indexOnInput = -1;

	    // *** Copy and modifying of HEADER section: Intro
	    positionStream.seek(0);
	    long currentIndex = 0;
	    if (fontHeader.length > 0)
	    {
	        writeShiftedHeader(out, fontHeader);
	        positionStream.seek(30);
	        currentIndex = 31;
	    }
	    else
	    {
	        currentIndex = 1;
	    }

	    // *** Modifying of HEADER section: BoundingBox
	    long currentItemPos = (sortedResources[0] == null) ? boundsInfo.getHeaderEnd() : sortedResources[0].getStart();
	    for (long i = currentIndex; i < currentItemPos; i++)
	    {
	        currentByte = (byte)positionStream.read();
	        out.write(currentByte);
	    }
	    byte[] replaceBytes = null;
	    if (sortedResources[0] == null)
	    {
	        out.write((byte)'\r');
	        out.write((byte)'\n');
	        replaceBytes = boundingBox.getBytes();
	    }
	    else
	    {   // We add newly created, indent from existing
	        out.write((byte)'\n');
	        replaceBytes = sortedResources[0].getValue().getBytes();
	    }
	    out.write(replaceBytes, 0, replaceBytes.length);



	    long nextItemReadStart = (sortedResources[0] != null) ? sortedResources[0].getEnd() : currentItemPos;
	    positionStream.seek((int)nextItemReadStart);
	    // *** Copy and modifying of HEADER section: HiResBoundingBox
	    if (sortedResources[1] != null && sortedResources[1].getValue() != null) // HiResBoundingBox / CropBox
	    {
	        long nextItemEndPos = sortedResources[1].getStart();
	        for (long i = nextItemReadStart; i < nextItemEndPos; i++)
	        {
	            currentByte = (byte)positionStream.read();
	            out.write(currentByte);
	        }
	        replaceBytes = sortedResources[1].getValue().getBytes();
	        out.write(replaceBytes, 0, replaceBytes.length);

	        nextItemReadStart = sortedResources[1].getEnd();
	        positionStream.seek((int)nextItemReadStart);
	    }

	    // *** Copy and modifying of HEADER section: CropBox
	    if (sortedResources[2] != null && sortedResources[2].getValue() != null)  // CropBox
	    {
	        long nextItemEndPos = sortedResources[2].getStart();
	        for (long i = nextItemReadStart; i < nextItemEndPos; i++)
	        {
	            currentByte = (byte)positionStream.read();
	            out.write(currentByte);
	        }
	        replaceBytes = sortedResources[2].getValue().getBytes();
	        out.write(replaceBytes, 0, replaceBytes.length);

	        nextItemReadStart = sortedResources[2].getEnd();
	        positionStream.seek((int)nextItemReadStart);
	    }

	    //**** FLUSHING TAIL ****
	    indexOnInput = -1;
	    // After the last replaced box, everything from the current position to the end of the
	    // source is copied unchanged.
	    while ((indexOnInput = positionStream.read()) != -1)
	    {
	        out.write((byte)indexOnInput);
	    }
	    out.flush();
	}

	/**
	 * Scales the old page box to the requested size. Example: old box 0 0 612 792 at 50 Percents
	 * gives widths 306 and 396 and scales 0.5 and 0.5. The origin becomes round(0 * 0.5) = 0 and
	 * the box becomes 0 0 306 396. The optional boxes are each scaled by the same factors.
	 */
	private Object[] computeResizedBounds(DimensionF newSizeInDocPt, Units units)
	{

	    Object[] update = new Object[3];

	    // The Bounding Boxes are expected to have integral values
	    int[] changedMacroBB = new int[4];
	    int[] oldBoundingBox;
	    // With no page size collected, the default canvas size anchored at the origin is used.
	    if (pageGeometry.getPageSize() == null)
	    {
	        Dimension pageDim = PageCanvas.DEFAULT_SIZE;
	        oldBoundingBox = new int[] { 0, 0, pageDim.width, pageDim.height };
	    }
	    else
	    {
	        oldBoundingBox = new int[] { pageGeometry.getPageSize()[0], pageGeometry.getPageSize()[1], pageGeometry.getPageSize()[2], pageGeometry.getPageSize()[3] };
	    }

	    int width = oldBoundingBox[2] - oldBoundingBox[0];
	    int height = oldBoundingBox[3] - oldBoundingBox[1];

	    int changedWidth = toPoints(width, newSizeInDocPt.width, units);
	    int changedHeight = toPoints(height, newSizeInDocPt.height, units);
	    float xScale = (float)changedWidth / (float)width;
	    float yScale = (float)changedHeight / (float)height;
	    changedMacroBB[0] = Math.round(oldBoundingBox[0] * xScale);
	    changedMacroBB[1] = Math.round(oldBoundingBox[1] * yScale);
	    // The far corner is the rounded origin plus the new size, so the box keeps exactly the
	    // requested integer width and height.
	    changedMacroBB[2] = changedMacroBB[0] + changedWidth;
	    changedMacroBB[3] = changedMacroBB[1] + changedHeight;
	    update[0] = changedMacroBB;
	    // The two optional boxes are the four values from getHiResBoundingBox and getCropBox,
	    // scaled the same way. Each slot stays null when its source is null.
	    if (pageGeometry.getHiResBoundingBox() != null)
	    {
	        float[] initialBoundingBox = new float[4];
	        initialBoundingBox[0] = pageGeometry.getHiResBoundingBox()[0] * xScale;
	        initialBoundingBox[1] = pageGeometry.getHiResBoundingBox()[1] * yScale;
	        initialBoundingBox[2] = pageGeometry.getHiResBoundingBox()[2] * xScale;
	        initialBoundingBox[3] = pageGeometry.getHiResBoundingBox()[3] * yScale;
	        update[1] = initialBoundingBox;
	    }
	    if (pageGeometry.getCropBox() != null)
	    {
	        float[] scaledCropBox = new float[4];
	        scaledCropBox[0] = pageGeometry.getCropBox()[0] * xScale;
	        scaledCropBox[1] = pageGeometry.getCropBox()[1] * yScale;
	        scaledCropBox[2] = pageGeometry.getCropBox()[2] * xScale;
	        scaledCropBox[3] = pageGeometry.getCropBox()[3] * yScale;
	        update[2] = scaledCropBox;
	    }
	    return update;
	}
	
	/**
	 * Converts one requested dimension to whole points. Points pass through truncated, inches
	 * multiply by 72, millimetres by 72/25.4 and centimetres by 72/2.54. Percents take that share
	 * of the current size. Example: 2 inches gives 144, 25.4 mm gives 72, and 50 percent of 595
	 * gives (int)29750.0 / 100 = 297.
	 */
	private int toPoints(int defaultUnitsAmount, float newSizeInDocPt, Units units)
	{
	    int changedWidth = (int)newSizeInDocPt;

	    switch (units)
	    {
	        case Inches:
	            changedWidth = (int)(newSizeInDocPt * 72);
	            break;
	        case Millimeters:
	            changedWidth = (int)((newSizeInDocPt * 72) / 25.4f);
	            break;
	        case Centimeters:
	            changedWidth = (int)((newSizeInDocPt * 72) / 2.54f);
	            break;
	        case Percents:
	            changedWidth = (int)(defaultUnitsAmount * newSizeInDocPt) / 100;
	            break;
	        default:
	        	break;
	    }
	    return changedWidth;
	}
	
	/**
	 * The scale is the new box width or height over the base page size, multiplied by the
	 * collected CTM scale when one exists. Translation is always 0, so content scales about the
	 * origin. Example: box 0 0 306 396 over 612 by 792 with no CTM gives 0.5 and 0.5.
	 */
	private AffineTransform computeTransform(int[] values)
	{
	    int[] basePageSize = pageGeometry.getPageSize();
	    if (basePageSize == null)
	    {
	        Dimension pageDim = PageCanvas.DEFAULT_SIZE;
	        basePageSize = new int[]{ 0, 0, pageDim.width, pageDim.height };
	    }
	    float sx1 = 1f;
	    float sy1 = 1f;
	    float tx0 = 0f;
	    float ty0 = 0f;
	    AffineTransform baseCtm = pageGeometry.getCtm();
	    if (baseCtm == null)
	    {
	        sx1 = (values[2] - values[0]) / (float)(basePageSize[2] - basePageSize[0]);
	        sy1 = (values[3] - values[1]) / (float)(basePageSize[3] - basePageSize[1]);
	    }
	    else
	    {
	        sx1 = (values[2] - values[0]) / (float)(basePageSize[2] - basePageSize[0]) * (float)baseCtm.getScaleX();
	        sy1 = (values[3] - values[1]) / (float)(basePageSize[3] - basePageSize[1]) * (float)baseCtm.getScaleY();
	    }
	    return new AffineTransform(sx1, 0, 0, sy1, tx0, ty0);
	}
	
	/**
	 * Walks boundsInfo's recorded sections in order into a three-slot result. Each section takes
	 * as its value the first candidate line containing its name; slots past the recorded count
	 * stay null, which the writers read as absent. A name found in both the BoundingBox and
	 * HiResBoundingBox lines matches the BoundingBox line, because that candidate is checked
	 * first.
	 */
	private NameRange[] matchSections(String[] items)
	{
	    NameRange[] resourceRange = new NameRange[3];
	    for (int i = 0; i < boundsInfo.getItems().size(); i++)
	    {
	        resourceRange[i] = boundsInfo.getItems().get(i);
	        for (int j = 0; j < items.length; j++)
	        {
	            if (items[j].contains(resourceRange[i].getName()))
	            {
	                resourceRange[i].setValue(items[j]);
	                break;
	            }
	        }
	    }
	    return resourceRange;
	}

	/**
	 * Only a filter over a SentinelStream is read forward, until the sentinel reports its end;
	 * other streams are left untouched.
	 */
	@Override
	public void skipBinary() throws IOException
	{
	    if (filter)
	    {
	        if (input instanceof SentinelStream)
	        {
	            SentinelStream sentinelStream = (SentinelStream)input;
	            while (!sentinelStream.isEndReached()){
	                input.read();
	            }
	        }
	    }
	}

	/**
	 * Uses the wrapped stream's hash, matching equals, which compares the wrapped streams by
	 * identity.
	 */
	@Override
	public int hashCode()
	{
	    return input.hashCode();
	}

	@Override
	public boolean equals(Object that)
	{
	    // Two wrappers over the same stream object, such as a clone and its source, are equal.
	    if (that instanceof EpsXmpStream)
	    {
	        return input == ((EpsXmpStream)that).input;
	    }
	    else
	    {
	        return false;
	    }
	}

	/**
	 * The clone shares the stream and parser, but its offsets, geometry, metadata and source path
	 * start unset, with xmpMode None.
	 */
	@Override
	public Object clone()
	{
	    return new EpsXmpStream(name, filter, input, epsParser);
	}

	/**
	 * A non-filter copy reopens the source by its name through the file constructor. This gives an
	 * independent stream at offset 0, and open failures are rethrown unchecked with the name.
	 */
	@Override
	public PsObject copy()
	{
	    if (filter)
	    {
	        throw new RuntimeException("Filters cannot be copied");
	    }
	    try
	    {
	        return new EpsXmpStream(name);
	    }
	    catch (FileNotFoundException e)
	    {
	        throw new RuntimeException("Cannot find file while copying: " + name);
	    }
	    catch (IOException e)
	    {
	        throw new RuntimeException("IOException for file while copying: " + name);
	    }
	}
}
