package com.aspose.page.internal.imageinfo;

/**
 * The size, placement and resolution of an image, as read from the header of its data: pixels and dots
 * per inch for raster images, the bounds in their own units for vector images (WMF, EMF, PICT).
 */
public class ImageInfo
{
    /**
     * The info of an image whose size could not be read.
     */
    public static final ImageInfo UNKNOWN = new ImageInfo(0, 0, 0, 0, 0, 0, false);

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final double horizontalResolution;
    private final double verticalResolution;
    private final boolean vector;

    private ImageInfo(int left, int top, int right, int bottom, double horizontalResolution, double verticalResolution, boolean vector)
    {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.horizontalResolution = horizontalResolution;
        this.verticalResolution = verticalResolution;
        this.vector = vector;
    }

    /**
     * Creates the info of a raster image.
     */
    public static ImageInfo create(int width, int height, double horizontalResolution, double verticalResolution)
    {
        return new ImageInfo(0, 0, width, height, horizontalResolution, verticalResolution, false);
    }

    /**
     * Creates the info of a vector image from its bounds.
     */
    public static ImageInfo create(int left, int top, int right, int bottom, double horizontalResolution, double verticalResolution)
    {
        return new ImageInfo(left, top, right, bottom, horizontalResolution, verticalResolution, true);
    }

    /**
     * Gets a copy of this info.
     */
    public ImageInfo reset()
    {
        return new ImageInfo(left, top, right, bottom, horizontalResolution, verticalResolution, vector);
    }

    public static boolean isNullOrEmpty(ImageInfo info)
    {
        return info == null || info.getWidth() == 0 || info.getHeight() == 0;
    }

    public static boolean isEqual(ImageInfo a, ImageInfo b)
    {
        if (a == null || b == null)
        {
            return a == b;
        }
        return a.left == b.left && a.top == b.top && a.right == b.right && a.bottom == b.bottom
                && a.horizontalResolution == b.horizontalResolution && a.verticalResolution == b.verticalResolution
                && a.vector == b.vector;
    }

    public int getWidth()
    {
        return Math.abs(right - left);
    }

    public int getHeight()
    {
        return Math.abs(bottom - top);
    }

    public int getLeft()
    {
        return left;
    }

    public int getTop()
    {
        return top;
    }

    public int getRight()
    {
        return right;
    }

    public int getBottom()
    {
        return bottom;
    }

    /**
     * The width in 1/96 inch at the image's resolution; an image without one counts as 96 dpi.
     */
    public float getPhysicalWidth()
    {
        return (float) (getWidth() * 96.0 / (horizontalResolution > 0 ? horizontalResolution : 96.0));
    }

    public float getPhysicalHeight()
    {
        return (float) (getHeight() * 96.0 / (verticalResolution > 0 ? verticalResolution : 96.0));
    }

    public double getHorizontalResolution()
    {
        return horizontalResolution;
    }

    public double getVerticalResolution()
    {
        return verticalResolution;
    }

    /**
     * Tells whether the image is a vector image (WMF, EMF or PICT).
     */
    public boolean isVector()
    {
        return vector;
    }
}
