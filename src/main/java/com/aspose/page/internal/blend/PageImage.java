/*
 * Holds one placed image element: a position and size plus content kept in up to three forms, a
 * byte array, a stream the bytes are read from lazily, and a decoded ImageBase that can be encoded
 * back to bytes. getData and getEncodedPage fill a missing form on demand and cache it, while
 * setData, setStream and replaceStream keep the array and stream in step and close a stream once
 * it is replaced. Static helpers build derived images: applyFilterInPlace turns content into a
 * mask image, writePixels copies packed 32-bit pixels into a raster, and transform keeps the
 * image, swaps in placeholder bytes, or flattens it for a visitor.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.bezier.FlattenState;
import com.aspose.page.internal.bezier.Flattener;
import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.font3.RasterImage;
import com.aspose.page.internal.geometry2.Color;
import com.aspose.page.internal.geometry2.ImageBase;
import com.aspose.page.internal.geometry2.IntRect;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.geometry2.TextShaper;
import com.aspose.page.internal.imaging.CropBox;
import com.aspose.page.internal.imageinfo.ImageUtils;
import com.aspose.page.internal.imaging.ColorRange;
import com.aspose.page.internal.imaging.ColorPalette;
import com.aspose.page.internal.imaging.ColorType;
import com.aspose.page.internal.imaging.BitmapData;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.io.PathFileStream;
import com.aspose.page.internal.marshal.Marshal;
import com.aspose.page.internal.render2.PageRenderer;
import com.aspose.page.internal.runtime.RootException;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.TypeInfo;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.AbstractBrush;

public class PageImage extends Element2 implements Cloneable {
    /**

     Coordinate limit used when shrinking element groups

     */

    static final float SHORT_MAX = 32767f;

    /**

     Top-left position of element

     */

    private PointF colorSpace = PointF.EMPTY.copy();

    /**

     Size of element

     */

    private SizeF size = SizeF.EMPTY.copy();

    /**

     Data of Image

     */

    private byte[] data;

    /**

     Stream for lazy data of Image

     */

    private BaseStream stream;

    /**

     Crop box of the image

     */

    private CropBox filter;

    /**

     Element link, Url, etc

     */

    private PageLink link;

    /**

     Colour key: pixels whose colour lies in this range are masked out

     */

    private ColorRange resources = null;

    /**

     Type of stored data

     */

    private int kind = 0;

    /**

     Decoded image

     */

    private ImageBase encodedPage;

    /**

     Color Type of all non-raw images returned by "getData".

     */

    private ColorType colorType;

    /**

     source page markup flags

     */

    private int flags;

    /**

     Label for Element

     */

    private String label;

  /**
   * Creates an image with no content: data, stream and encodedPage stay null, so getData returns
   * null until setData, setStream or setPixels supplies bytes.
   */
  public PageImage(PointF colorSpace, SizeF size) {
        colorSpace.copyTo(this.colorSpace);
        size.copyTo(this.size);
        this.filter = null;
    }

  public PageImage(PointF colorSpace, SizeF size, byte[] data) {
    // Delegates with a null filter; the four-argument constructor copies the position and size
    // again into its own fields.
    this(colorSpace.copy(), size.copy(), data, null);
  }

  public PageImage(PointF colorSpace, SizeF size, ImageBase encodedPage) {
    this(colorSpace.copy(), size.copy(), encodedPage, null);
  }

  public PageImage(PointF colorSpace, SizeF size, BaseStream stream) {
    this(colorSpace.copy(), size.copy(), stream, null);

    // For a null stream the rewind and flag setting are skipped, so flags stays zero.
    if (stream == null) {
      return;
    }
    // this.stream may be the stream extracted by the four-argument constructor rather than the
    // argument, and it is rewound to the start; this is the only place in the class that calls
    // setFlags, with a fixed value.
    this.stream.setPosition(0);
    setFlags(13369376);
  }

  public PageImage(PointF colorSpace, SizeF size, byte[] data, CropBox filter, ColorRange resources) {
    this(colorSpace.copy(), size.copy(), data, filter);
    // The colour key is set after delegation because the delegated constructors leave resources
    // null.
    this.resources = resources;
  }

  public PageImage(PointF colorSpace, SizeF size, ImageBase encodedPage, CropBox filter, ColorRange resources) {
    this(colorSpace.copy(), size.copy(), encodedPage, filter);
    this.resources = resources;
  }

  public PageImage(PointF colorSpace, SizeF size, BaseStream stream, CropBox filter, ColorRange resources) {
    this(colorSpace.copy(), size.copy(), stream, filter);
    this.resources = resources;
  }

  public PageImage(PointF colorSpace, SizeF size, byte[] data, CropBox filter) {
        colorSpace.copyTo(this.colorSpace);
        size.copyTo(this.size);
        this.filter = filter;
        // extractBmpPayload decides which bytes are kept; when it returns null the image has
        // neither data nor stream.
        this.data = com.aspose.page.internal.font3.RasterImage.extractBmpPayload(data);
        if (this.data != null) {
            // The kept bytes are also exposed as a ByteStream, so getStream and getData describe
            // the same content.
            replaceStream(new ByteStream(this.data));
        }
    }

  public PageImage(PointF colorSpace, SizeF size, ImageBase encodedPage, CropBox filter) {
        colorSpace.copyTo(this.colorSpace);
        size.copyTo(this.size);
        this.filter = filter;
        // Only the decoded image is stored; getData encodes it to bytes on its first call.
        this.encodedPage = encodedPage;
    }

  public PageImage(PointF colorSpace, SizeF size, BaseStream stream, CropBox filter) {
        colorSpace.copyTo(this.colorSpace);
        size.copyTo(this.size);
        this.filter = filter;
        // When extraction yields a different stream the caller's stream is closed here and must
        // not be reused; when the same stream comes back the image owns it and closes it on
        // replace or dispose.
        this.stream = com.aspose.page.internal.font3.RasterImage.extractBmpStream(stream);
        if (this.stream != stream) stream.close();
    }

    public PointF getColorSpace() {
        // Returns the live position object, so changing it moves the image; setColorSpace copies
        // into this object rather than replacing it.
        return this.colorSpace;
    }

  public void setColorSpace(PointF value) {
        this.colorSpace.copyFrom(value);
    }

    public SizeF getSize() {
        return this.size;
    }

  public void setSize(SizeF value) {
        this.size.copyFrom(value);
    }

    /**

     Bounds of the image built from its position and size

     */

    public PdfRectangle getDescriptor() {
        // Copies are passed, so later changes to the image's position or size do not reach the
        // returned rectangle.
        return new PdfRectangle(this.colorSpace.copy(), this.size.copy());
    }

    /**

     Get binary data of Image in source format

     */

    public byte[] getData() {
        // Bytes are built once and cached in data; later calls return the same array until
        // setData, setStream or dispose replace or clear it.
        if (this.data == null){
            if (this.stream != null) {
                // The stream position is saved and restored, so reading the whole content does not
                // disturb other readers of the same stream.
                long position = this.stream.getPosition();
                long length = this.stream.getLength();
                this.data = new byte[(int) length];
                int read;
                int totalRead = 0;
                this.stream.setPosition(0L);
                // Reads repeat until length bytes arrive or read returns zero or less; a short
                // stream leaves the tail as zeros, e.g. a length of 100 with 60 readable bytes
                // yields 60 bytes followed by 40 zeros.
                while (totalRead < length && (read = this.stream.read(this.data, totalRead, (int) MathUtil.min(length - totalRead, Integer.MAX_VALUE))) > 0)
                {
                    totalRead += read;
                }
                this.stream.setPosition(position);
            }
            else if (this.encodedPage != null){

                // An explicit colorType wins; otherwise gray pixel formats encode with the default
                // type and all other formats with the RGB type.
                final ColorType colorType = getColorType() != null ? getColorType() : (ImageBase.isGrayFormat(this.encodedPage.getPixelFormat()) ? ColorType.defaultType() : ColorType.rgbType());

                ByteStream outStream = new ByteStream();
                this.encodedPage.encode(outStream, colorType);
                this.data = outStream.toBytes();
            }
        }
        // Returns null when there is no data, stream or decoded image.
        return this.data;
    }

    /**

     Set Image as byte array

     */

    public void setData(byte[] value) {
        // The new array is wrapped in a fresh ByteStream and replaceStream closes the previous
        // stream, so a stream obtained earlier from getStream is closed.
        this.data = value;
        replaceStream(new ByteStream(this.data));
    }

    public BaseStream getStream() {
        return this.stream;
    }

    public void setStream(BaseStream value) {
        replaceStream(value);
        // Clearing data makes the next getData read the new stream instead of returning the old
        // bytes.
        this.data = null;
    }

    public ImageBase getEncodedPage() {
        if (this.encodedPage == null){
            // Decodes from the bytes of getData on first use and caches the result for later
            // calls.
            this.encodedPage = ImageBase.load(new ByteStream(getData()));
        }
        return this.encodedPage;
    }

    public boolean hasEncodedPage(){
        return this.encodedPage != null;
    }

    public boolean hasData(){
        // True only when bytes are cached; an image holding just a stream or a decoded image
        // reports false until getData fills data.
        return this.data != null;
    }

    /**

     Detects the type of the image data

     */

    public int getDataKind() {
        // Detection runs on every call and may read the stream or encode the decoded image through
        // getData; it is independent of the kind field.
        return ImageUtils.detectImageType(getData());
    }

    /**

     Get Image Filter properties

     */

    public CropBox getFilter() {
        return this.filter;
    }

  public void setFilter(CropBox value) {
        this.filter = value;
    }

    /**

     Link attached to the element

     */

    public PageLink getLink() {
        return this.link;
    }

  public void setLink(PageLink value) {
        this.link = value;
    }

    /**

     Image resources

     */

    public ColorRange getResources() {
        return this.resources;
    }

  public void setResources(ColorRange value) {
        this.resources = value;
    }

    public int getKind() {
        // kind holds only what callers or setPixels store; it is not derived from the bytes.
        return this.kind;
    }

  public void setKind(int value) {
        this.kind = value;
    }

    /**

     Gets the Color Type for this image.

     */

    public ColorType getColorType() {
        return this.colorType;
    }

  public void setColorType(ColorType value) {
        this.colorType = value;
    }

    /**

     Markup flags of the source page

     */

    public int getFlags() {
        return this.flags;
    }

  public void setFlags(int value) {
        this.flags = value;
    }

    /**

     Label attached to image

     */

    public String getLabel() {
        return this.label;
    }

  public void setLabel(String value) {
        this.label = value;
    }

    /**

     Returns a copy with placeholder image data and no filter

     @param input Input image

     */

  public static PageImage copyPage(PageImage input) {
    PageImage image = input.cloneShallow();
    // The copied stream reference is dropped first, so setData's replaceStream cannot close a
    // stream the input still uses.
    image.stream = null;
    // Content becomes the placeholder bytes from readNoImageBytes, and no filter is carried over.
    image.setData(CommonUtils.readNoImageBytes());
    image.setFilter(null);
    return image;
  }

  public static PageImage applyFilter(PageImage input, AbstractBrush unit, boolean compression) {
    // isMask is passed as false, so the palette branch is never taken from here.
    return applyFilterInPlace(input, unit, compression, false);
  }

  public static PageImage applyFilterInPlace(PageImage input, AbstractBrush unit, boolean compression, boolean isMask) {
    // The native image is disposed in the finally block on the mask-building path, but on the
    // palette path it becomes the result and is kept.
    RasterImage originalRasterImage = new RasterImage(input.getData());
    com.aspose.page.internal.geometry2.RasterImage nativeRasterImage = originalRasterImage.getNativeImage();

    // For a mask in this pixel format, the first palette entry gets alpha zero with its red, green
    // and blue kept, and the edited native image itself is returned.
    if (isMask && nativeRasterImage.getPixelFormat() == 196865)
    {
      ColorPalette palette = nativeRasterImage.getPalette();

      Color color = palette.getEntries()[0].copy();
      Color.fromArgb(0,
              CastHelper.castToInt32(color.getRed(), 6),
              CastHelper.castToInt32(color.getGreen(), 6),
              CastHelper.castToInt32(color.getBlue(), 6))
              .applyTo(palette.getEntries()[0]);

      nativeRasterImage.setPalette(palette);
      PageImage result = new PageImage(input.getColorSpace().copy(), input.getSize().copy(), nativeRasterImage, input.getFilter(), input.getResources());
      result.setColorType(ColorType.defaultType());
      return result;
    }

    if (nativeRasterImage.getPixelFormat() != 196865)
    {
      // Images already in that format skip this step; all others are converted to grayscale before
      // their bytes are tested.
      originalRasterImage.toGrayscale();
    }

    // The mask raster has the source's width and height, so both byte arrays cover the same
    // pixels.
    com.aspose.page.internal.geometry2.RasterImage maskRasterImage =
            new com.aspose.page.internal.geometry2.RasterImage(originalRasterImage.getWidth(), originalRasterImage.getHeight(), 2498570);

    TextShaper gr = TextShaper.fromImage(maskRasterImage);
    try {
      PdfRectangle r = new PdfRectangle(PointF.EMPTY.copy(), new SizeF(originalRasterImage.getWidth(), originalRasterImage.getHeight()));
      PathElement2 pathPage = PathElement2.ofRect(r);
      // A rectangle covering the whole mask is filled with the given unit before the mask bits are
      // edited.
      pathPage.setBrush(unit);

      // The loops below only ever write zero, so any pixel they skip keeps what the brush painted.
      new PageRenderer().render(pathPage, gr, maskRasterImage);

      // Both bitmaps are copied into byte arrays; edits go to maskArray and reach the bitmap only
      // through copyToPointer.
      BitmapData maskBits = maskRasterImage.lockPixels(new IntRect(0, 0, maskRasterImage.getWidth(), maskRasterImage.getHeight()), 3, 2498570);
      final byte[] maskArray = new byte[maskBits.getStride() * maskBits.getHeight()];
      Marshal.copyFromPointer(maskBits.getScan0(), maskArray, 0, maskArray.length);

      BitmapData imageBits = originalRasterImage.getNativeImage().lockPixels(new IntRect(0, 0, originalRasterImage.getWidth(), originalRasterImage.getHeight()), 1, 2498570);
      byte[] imageArray = new byte[imageBits.getStride() * originalRasterImage.getHeight()];
      Marshal.copyFromPointer(imageBits.getScan0(), imageArray, 0, imageArray.length);
      // Byte 2 of each 4-byte image pixel is tested and byte 3 of the matching mask pixel is
      // cleared; both indices step by 4, keeping them on the same pixel while the strides match.
      int dataIndex = 3;
      // compression true clears mask pixels whose tested byte is non-zero, false clears those
      // whose byte is zero; e.g. a tested value of 0 keeps the mask byte under true and clears it
      // under false.
      if (compression) {
        for (int i = 2; i < imageArray.length; i += 4) {
          if (CastHelper.castToInt32(imageArray[i], 6) != 0) {
            maskArray[dataIndex] = 0;
          }
          dataIndex += 4;
        }
      } else {
        for (int i = 2; i < imageArray.length; i += 4) {
          if (CastHelper.castToInt32(imageArray[i], 6) == 0) {
            maskArray[dataIndex] = 0;
          }
          dataIndex += 4;
        }
      }
      // Writes the edited bytes back before unlocking; without it the mask would hold only the
      // brush fill.
      Marshal.copyToPointer(maskArray, 0, maskBits.getScan0(), maskArray.length);

      maskRasterImage.unlock(maskBits);
      originalRasterImage.getNativeImage().unlock(imageBits);
      // The mask raster becomes the result's decoded image; its bytes are produced later by
      // getData with the default colour type set here.
      PageImage result = new PageImage(input.getColorSpace().copy(), input.getSize().copy(), maskRasterImage, input.getFilter(), input.getResources());
      result.setColorType(ColorType.defaultType());
      return result;
    } finally {
      // The graphics and the decoded source are disposed even when rendering throws; the mask
      // raster lives on in the result.
      if (gr != null) gr.dispose();
      originalRasterImage.getNativeImage().dispose();
    }
  }

  public static PageImage fromString(PointF colorSpace, SizeF size, String value) {
    // The stream constructor used next rewinds this file stream and sets the flags.
    BaseStream stream = new PathFileStream(value, 3, 1);
    return new PageImage(colorSpace.copy(), size.copy(), stream);
  }

  /**

     Set image in RGB format only

     @param pixels Pixels

     @param rect Image Bounds

     */

    public void setPixels(int[] pixels, IntRect rect) {
        // Marks the kind as 6 and encodes with the RGB colour type.
        setKind(6);
        setPixelsWithColor(pixels, rect.copy(), ColorType.rgbType());
    }

  /**

     Set new image by pixels

     @param pixels Pixels

     @param rect Bounds of image in pixels

     @param color Color Type

     */

    public void setPixelsWithColor(int[] pixels, IntRect rect, ColorType color) {
        // The raster is sized from rect alone and filled from its origin, so rect's position is
        // ignored; e.g. rect (10, 20, 4, 3) yields a 4 by 3 image from pixels[0] to pixels[11].
        int width = rect.getWidth();
        int height = rect.getHeight();
        com.aspose.page.internal.geometry2.RasterImage img = new com.aspose.page.internal.geometry2.RasterImage(width, height);
        // The stream and the raster are released even when encoding fails.
        try {
            PageImage.writePixels(img, pixels, new IntRect(0, 0, width, height));
            ByteStream stream = new ByteStream();
            try {
                img.encode(stream, color);
                // getData returns these bytes from now on because data is non-null; the stream
                // field is not replaced.
                this.data = stream.toArray();
                if (color.equals(ColorType.grayType())) {
                    // Gray output is further reduced by extractBmpPayload.
                    this.data = RasterImage.extractBmpPayload(this.data);
                }
            } finally {
                if (stream != null) stream.close();
            }
        } finally {
            if (img != null) img.dispose();
        }
    }

    @Override
    public void accept(EmptyVisitor visitor) {
        // Hidden images are not passed to this visitor or to the renderer.
        if (isVisible())
            visitor.visit(this);
    }

    @Override
    public void accept(PageRenderer renderer) {
        if (isVisible())
            renderer.visit(this);
    }

  @Override
  public Element2 resolve(TypeInfo desiredType) {
        // Returns itself whatever type is requested.
        return this;
    }

  static void writePixels(com.aspose.page.internal.geometry2.RasterImage img, int[] pixels, IntRect rect) {
        // The whole image is locked, not only rect, because rows are addressed by absolute y times
        // the stride.
        IntRect destRect = new IntRect(0, 0, img.getWidth(), img.getHeight());
        // Mode 3 is chosen for format 137224, or for formats 196865 and 197634 when rect's left
        // edge, or its right edge inside the image, is off a 32- or 8-pixel boundary; e.g. format
        // 196865 with x 0, right 40 and width 100 gives 3, while right 100 equal to the width
        // gives 2.
        int mode = 2;

        // some pixel formats need the existing pixels read before a partial write
        if (img.getPixelFormat() == 137224 ||
                (img.getPixelFormat() == 196865 &&
                        (rect.getX() % 32 != 0 ||
                                (rect.getRight() % 32 != 0 &&
                                        rect.getRight() < img.getWidth()))) ||
                (img.getPixelFormat() == 197634 &&
                        (rect.getX() % 8 != 0 ||
                                (rect.getRight() % 8 != 0 &&
                                        rect.getRight() < img.getWidth()))))
            mode = 3;

        BitmapData data = img.lockPixels(destRect.copy(), mode, img.getPixelFormat());
        try {
            // pixels is packed row by row with rect's width, and each value is written as 32 bits
            // at byte x*4 + y*stride; e.g. for rect (2, 1, 3, 2), pixel (3, 2) takes pixels[4],
            // one row of 3 plus one column.
            for (int y = rect.getY(); y < rect.getBottom(); y++) {
                int offset = (y - rect.getY()) * rect.getWidth();
                int stride = y * data.getStride();

                for (int x = rect.getX(); x < rect.getRight(); x++) {
                    final int d1 = pixels[offset++];
                    Marshal.writeInt32At(data.getScan0(), x * 4 + stride, d1);
                }
            }
        } finally {
            // Unlock runs even if a write fails, so the raster is not left locked.
            img.unlock(data);
        }
    }

  /**
   * The given stream is disposed when this throws or when the image does not keep it.
   */
  public static PageImage fromStream(PointF colorSpace, SizeF size, ByteStream stream) {
        PageImage image = null;
        try {
            // When construction succeeds and the image keeps this stream, ownership passes to the
            // image and the stream is not disposed here.
            image = new PageImage(colorSpace.copy(), size.copy(), stream);
            return image;
        } finally {
            if (image == null || image.stream != stream) stream.dispose();
        }
    }

     public PageImage transform(EmptyVisitor visitor, Flattener flattener, boolean scaleUpFlag, boolean skipTransform) {
        // The detected kind picks the path: 1 and 2 are flattened and sent to the visitor, 0 and 4
        // through 8 keep this image, and any other value, such as 3, gets a placeholder copy.
        switch (getDataKind())
        {
            case 1:
            case 2:
                // transformImage always returns null, so callers get null for these kinds.
                return transformImage(skipTransform, flattener, scaleUpFlag, visitor);

            case 0:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return this;

            default:
                return PageImage.copyPage(this);
        }
    }

    /**
     * The flattened group goes to the visitor. Both paths return null, and a RootException
     * skips the visit.
     */
    private PageImage transformImage(boolean skipTransform, Flattener flattener, boolean scaleUpFlag, EmptyVisitor visitor) {
        // A fresh FlattenState is used on each call.
        FlattenState state = new FlattenState();
        ElementGroup2 group = null;
        try
        {
            group = flattener.flatten(this, state);
            if (scaleUpFlag)
            {
                // Coordinates are shrunk only when scaleUpFlag is set, before the visitor sees the
                // group.
                limitScale(group);
            }

        } catch (RootException ex) {
            return null;
        }

        // The visit sits outside the try, so a RootException thrown by the visitor propagates.
        group.accept(visitor);
        return null;
    }

    private PageImage cloneWithDefaults() {
        PageImage image = null;
        try
        {
            image = cloneShallow();
            image.stream = null;
            image.setData(ImageUtils.normalizeResolution(getData()));
            return image;
        }
        catch (RootException ex)
        {
            return null;
        }
    }

    private static void limitScale(ElementGroup2 group) {
        // Shrinks the group's contents by scale, then scales its matrix by 1/scale to offset it;
        // e.g. a scale of 0.5 halves the coordinates and doubles the matrix scale.
        float scale = computeScale(group);
        if (scale >= 1.0f)
          return;
        ScaleApplier shrinker = new ScaleApplier();
        shrinker.setEnabled(true);
        shrinker.apply(group, scale);

        // A group without a matrix gets a new one before the scale is applied.
        if (group.getPoint() == null)
          group.setPoint(new AffineMatrix());
        group.getPoint().scale(1.0f / scale, 1.0f / scale, 0);
    }

  private static float computeScale(ElementGroup2 group) {
    BoundsCalculator bounds = new BoundsCalculator();
    // Bounds cover the whole group; a group with no bounds needs no scaling.
    bounds.calculate((Element2) group);
    if (!bounds.hasBounds())
      return 1.0f;

    // Only maxX and maxY count, by absolute value; e.g. maxX -40000 and maxY 100 give 40000 and a
    // scale of 32766 / 40000, about 0.819.
    float maxValue = MathUtil.max(MathUtil.abs(bounds.getMaxX()), MathUtil.abs(bounds.getMaxY()));
    if (maxValue < SHORT_MAX)
      return 1.0f;

    // Using one below SHORT_MAX keeps the shrunk maximum strictly under the limit.
    return (SHORT_MAX - 1.0f) / maxValue;
  }

    private void replaceStream(BaseStream value) {
        // Reassigning the current stream is a no-op, so a stream is never closed while it stays in
        // use.
        if (value == this.stream) {
            return;
        }
        if (this.stream != null) {
            // The old stream is closed before being dropped; setData and setStream release streams
            // only through this.
            this.stream.close();
        }
        this.stream = value;
    }

    private PageImage cloneShallow() {
        return (PageImage)cloneObject();
    }

    /**

     Stop using PageImage

     */

    public void release() {
        // Public entry to dispose, which is package-private.
        dispose();
    }

    /**

     Release buffered image data

     */

    @Override
    void dispose() {
        // The stream is closed and dropped, the decoded image disposed, and data, link and
        // resources cleared before the base class disposes its own state.
        if (this.stream != null) {
            this.stream.close();
            this.stream = null;
        }
        if (this.encodedPage != null) this.encodedPage.dispose();
        this.data = null;
        this.link = null;
        this.resources = null;
        super.dispose();
    }

  protected Object cloneObject() {
    try {
      // The class implements Cloneable, so the wrapped CloneNotSupportedException is not expected
      // here.
      return super.clone();
    } catch (CloneNotSupportedException e){
      throw new IllegalStateException(e);
    }
  }
}
