/*
 * Holds an image's descriptive properties: size, bit depth, color model and color space, preview
 * and alpha mask layers, EXIF metadata, a comment and extra data. Each sits in a private field
 * behind a getter and setter pair, with no validation or derived state. Numbers read as zero and
 * references as null until set.
 */
package com.aspose.page.internal.tiff2;

import com.aspose.page.internal.raster.ColorModel;
import com.aspose.page.internal.function.ColorSpace;

public class ImageMetadata {
  private int width;
  
  private int height;
  
  private int bitDepth;
  
  private ColorModel colorModel;
  
  private ImageLayer previewImage;
  
  private ImageLayer alphaMask;
  
  private ColorSpace colorSpace;
  
  private ExifMetadata metadata;
  
  private String comment;
  
  private ExtraData extraData;
  
  public int getWidth() {
    return this.width;
  }
  
  /**
   * The value is stored as given, so zero or negative values are accepted, as they are for height
   * and bit depth.
   */
  public void setWidth(int value) {
    this.width = value;
  }
  
  public int getHeight() {
    return this.height;
  }
  
  public void setHeight(int value) {
    this.height = value;
  }
  
  public int getBitDepth() {
    return this.bitDepth;
  }
  
  public void setBitDepth(int value) {
    this.bitDepth = value;
  }
  
  public ColorModel getColorModel() {
    return this.colorModel;
  }
  
  public void setColorModel(ColorModel value) {
    this.colorModel = value;
  }
  
  public ImageLayer getPreviewImage() {
    return this.previewImage;
  }
  
  public void setPreviewImage(ImageLayer value) {
    this.previewImage = value;
  }
  
  public ImageLayer getAlphaMask() {
    return this.alphaMask;
  }
  
  public void setAlphaMask(ImageLayer value) {
    this.alphaMask = value;
  }
  
  public ColorSpace getColorSpace() {
    return this.colorSpace;
  }
  
  public void setColorSpace(ColorSpace value) {
    this.colorSpace = value;
  }
  
  public ExifMetadata getMetadata() {
    return this.metadata;
  }
  
  /**
   * Takes ExifMetadata, the type that TiffReader.readMetadata returns.
   */
  public void setMetadata(ExifMetadata value) {
    this.metadata = value;
  }
  
  public String getComment() {
    return this.comment;
  }
  
  public void setComment(String value) {
    this.comment = value;
  }
  
  public ExtraData getExtraData() {
    return this.extraData;
  }
  
  public void setExtraData(ExtraData value) {
    this.extraData = value;
  }
}
