package com.aspose.page.internal.postscript;

import java.awt.geom.AffineTransform;

/**
 * Plain holder of graphics-state values with no validation, so a field stays null, or zero for
 * colorDepth, until its setter is called.
 */
public class GraphicsState
{
    private String fontName;
    private String fontFamily;
    private String encoding;
    private int colorDepth;
    private String mediaType;
    private String deviceName;
    /**
     * Arrays and the transform are stored and returned by reference, never copied, so edits a
     * caller makes through them change this state.
     */
    private int[] pageSize;
    private float[] hiResBoundingBox;
    private float[] cropBox;
    /**
     * AffineTransform is mutable, so changing the object returned by getCtm changes this state's
     * transform in place.
     */
    private AffineTransform ctm;

    /**
     * Gets the name of the current font.
     *
     * @return The name of the current font.
     */

    public String getFontName()
    {
        return fontName;
    }

    /**
     * Sets the name of the current font.
     *
     * @param fontName The name of the current font.
     */

    public void setFontName( String fontName )
    {
        this.fontName = fontName;
    }

    /**
     * Gets the current font family.
     *
     * @return The current font family.
     */

    public String getFontFamily()
    {
        return fontFamily;
    }

    /**
     * Sets the current font family.
     *
     * @param fontFamily The current font family.
     */

    public void setFontFamily( String fontFamily )
    {
        this.fontFamily = fontFamily;
    }

    /**
     * Gets the current encoding.
     *
     * @return The current encoding.
     */

    public String getEncoding()
    {
        return encoding;
    }

    /**
     * Sets the current encoding.
     *
     * @param encoding The current encoding.
     */

    public void setEncoding( String encoding )
    {
        this.encoding = encoding;
    }

    /**
     * Gets the current color depth.
     *
     * @return The current color depth.
     */

    public int getColorDepth()
    {
        return colorDepth;
    }

    /**
     * Sets the current color depth.
     *
     * @param colorDepth The current color depth.
     */

    public void setColorDepth( int colorDepth )
    {
        this.colorDepth = colorDepth;
    }

    /**
     * Gets the current media type.
     *
     * @return The current media type.
     */

    public String getMediaType()
    {
        return mediaType;
    }

    /**
     * Sets the current media type.
     *
     * @param mediaType The current media type.
     */

    public void setMediaType( String mediaType )
    {
        this.mediaType = mediaType;
    }

    /**
     * Gets the current device name.
     *
     * @return The current device name.
     */

    public String getDeviceName()
    {
        return deviceName;
    }

    /**
     * Sets the current device name.
     *
     * @param deviceName The current device name.
     */

    public void setDeviceName( String deviceName )
    {
        this.deviceName = deviceName;
    }

    /**
     * Gets the current page size.
     *
     * @return The current page size.
     */

    public int[] getPageSize()
    {
        return pageSize;
    }

    /**
     * Sets the current page size.
     *
     * @param pageSize The current page size.
     */

    public void setPageSize( int[] pageSize )
    {
        // The caller's array is kept as given, with no length check, so readers cannot assume it
        // holds a width and a height.
        this.pageSize = pageSize;
    }

    /**
     * Gets the values of the %%HiResBoundingBox comment.
     *
     * @return The values of the %%HiResBoundingBox comment.
     */

    public float[] getHiResBoundingBox()
    {
        return hiResBoundingBox;
    }

    /**
     * Sets the values of the %%HiResBoundingBox comment.
     *
     * @param hiResBoundingBox The values of the %%HiResBoundingBox comment.
     */

    public void setHiResBoundingBox( float[] hiResBoundingBox )
    {
        this.hiResBoundingBox = hiResBoundingBox;
    }

    /**
     * Gets the values of the %%CropBox comment.
     *
     * @return The values of the %%CropBox comment.
     */

    public float[] getCropBox()
    {
        return cropBox;
    }

    /**
     * Sets the values of the %%CropBox comment.
     *
     * @param cropBox The values of the %%CropBox comment.
     */

    public void setCropBox( float[] cropBox )
    {
        this.cropBox = cropBox;
    }

    /**
     * Gets the CTM.
     *
     * @return The CTM.
     */

    public AffineTransform getCtm()
    {
        return ctm;
    }

    /**
     * Sets the CTM.
     *
     * @param ctm The CTM.
     */

    public void setCtm( AffineTransform ctm )
    {
        // Passing null clears the CTM; nothing here substitutes an identity transform.
        this.ctm = ctm;
    }
}
