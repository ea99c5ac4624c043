package com.aspose.page.internal.units;

import com.aspose.page.internal.geometry2.ImageBase;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.imaging.ImageFormat;
import com.aspose.page.internal.io.ByteStream;

/**
 * Holds either encoded bytes or an image and derives the other on demand. Each derived result is
 * cached in its field after the first call.
 */
public class TextureBrush extends BrushBase {
	public TextureBrush(byte[] data) {
		this(data, WrapMode.PAD);
	}

	public TextureBrush(ImageBase image) {
		this(image, WrapMode.PAD);
	}

	public TextureBrush(byte[] data, int wrapMode) {
		super(BrushType.TEXTURE);

		setData(data);
		setTransform(new AffineMatrix());
		setWrapMode(wrapMode);
	}

	public TextureBrush(ImageBase image, int wrapMode) {
		super(BrushType.TEXTURE);

		this.image = image;
		setTransform(new AffineMatrix());
		setWrapMode(wrapMode);
	}

	/** The brush kind: the brush type, 2 (BrushType.TEXTURE) for an image brush. */
	public int getKind() {
		return getBrushType();
	}

	public byte[] getData() {
		// encode the image lazily, choosing the format by its pixel format unless one is set
		if (data == null && image != null) {
			ImageFormat imageFormat = getFormat() != null ? getFormat() : ImageBase
					.isAlphaPixelFormat(image.getPixelFormat()) ? ImageFormat.withAlpha()
					: ImageFormat.withoutAlpha();
			// Encoding happens once. A later setFormat or change to the image does not alter the
			// cached bytes unless setData(null) clears them first.
			ByteStream stream = new ByteStream();

			image.save(stream, imageFormat);

			data = stream.toArray();
		}

		return data;
	}

	public void setData(byte[] value) {
		data = value;
	}

	public ImageBase getImage() {
		if (image == null) {
			image = ImageBase.load(new ByteStream(getData()));
		}

		return image;
	}

	/**
	 * Returns the live rectangle. setBounds copies into it rather than replacing it.
	 */
	public PdfRectangle getBounds() {
		return bounds;
	}

	public void setBounds(PdfRectangle value) {
		value.copyTo(bounds);
	}

	public ImageFormat getFormat() {
		return format;
	}

	public void setFormat(ImageFormat value) {
		format = value;
	}

	public Color2[] getColors() {
		return colors;
	}

	public void setColors(Color2[] value) {
		colors = value;
	}

	public void setImageFormat(ImageFormat value) {
		setFormat(value);
	}

	/** The area of the image the brush draws; the same live rectangle as getBounds. */
	public PdfRectangle getImageArea() {
		return getBounds();
	}

	public void setImageArea(PdfRectangle value) {
		setBounds(value);
	}

	/** The colours of the image (palette, colour map or gradient stops); the same as getColors. */
	public Color2[] getColorMap() {
		return getColors();
	}

	public void setColorMap(Color2[] value) {
		setColors(value);
	}

	public Color2[] getPalette() {
		return getColors();
	}

	public void setGradientStops(Color2[] value) {
		setColors(value);
	}

	/** The image the brush was made from, or its encoded bytes when there is no image yet. */
	public Object getSource() {
		return image != null ? image : data;
	}

	/** The brush transform; the same as getTransform. */
	public AffineMatrix getMatrix() {
		return getTransform();
	}

	public void setMatrix(AffineMatrix value) {
		setTransform(value);
	}

	/** The live brush transform, for changing it in place. */
	public AffineMatrix getTransformer() {
		return getTransform();
	}

	public AffineMatrix getTransformOps() {
		return getTransform();
	}

	public AffineMatrix getBrushTransform() {
		return getTransform();
	}

	public AffineMatrix getOperations() {
		return getTransform();
	}

	/** The opacity the image is drawn with, 1 opaque. */
	public float getOpacity() {
		return opacity;
	}

	public void setOpacity(float value) {
		opacity = value;
	}

	public void setAlpha(float value) {
		setOpacity(value);
	}

	public int getBlendMode() {
		return blendMode;
	}

	public void setBlendMode(int value) {
		blendMode = value;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int value) {
		mode = value;
	}

	/** 0 draws the image once, 1 tiles it. */
	public int getTiling() {
		return tiling;
	}

	public void setTiling(int value) {
		tiling = value;
	}

	private float opacity = 1f;
	private int blendMode;
	private int mode;
	private int tiling;
	private ImageBase image;
	private byte[] data;
	private PdfRectangle bounds = PdfRectangle.EMPTY.copy();
	private ImageFormat format;
	private Color2[] colors;
}
