/*
 * Walks a bitmap from its last row to its first, collecting horizontal runs of pixels in each row,
 * and adds each run as a rectangle twice: as segments on the glyph's path and as a shape on the
 * converter's own GeneralPath, which getPath returns. Coordinates are scaled by scaleX and scaleY,
 * and their y is negated.
 */
package com.aspose.page.internal.font2;

import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

/**
 * Turns a 1-bit glyph bitmap (carried in a TrueTypeFont.HheaTable entry: line gap = width, maximum advance
 * width = height, minimum left and right side bearings = bearing x and y, data = the rows) into rectangles, one per horizontal run, added both to the glyph
 * contours and to a GeneralPath.
 */
class BitmapToPathConverter
{
  private GeneralPath path;
  private Glyph glyph;
  private double scaleX;
  private double scaleY;
  
  public BitmapToPathConverter(Glyph glyph, double scaleX, double scaleY)
  {
    this.glyph = glyph;
    this.scaleX = scaleX;
    this.scaleY = scaleY;
    this.path = new GeneralPath();
  }
  
  public GeneralPath getPath()
  {
    return this.path;
  }
  
  public void appendBitmap(TrueTypeFont.HheaTable bitmap)
  {
    BitRun bitRun = BitRun.EMPTY;
    int glyphWidth = bitmap.getLineGap();
    // Rows are padded to whole bytes, so the stride in bits is the width rounded up to a multiple
    // of 8: a width of 10 gives 16.
    if (glyphWidth % 8 > 0) {
      glyphWidth = (glyphWidth / 8 + 1) * 8;
    }
    // Each row starts from BitRun.EMPTY, because the reassignments inside appendRow do not reach
    // this variable.
    for (int y = bitmap.getAdvanceWidthMax() - 1; y > -1; y--) {
      appendRow(bitmap, bitRun, y, glyphWidth);
    }
  }
  
  private void appendRow(TrueTypeFont.HheaTable bitmap, BitRun bitRun, int y, int glyphWidth)
  {
    for (int x = 0; x < bitmap.getLineGap(); x++)
    {
      int pixelIndex = y * glyphWidth + x;
      int byteIndex = (int)(pixelIndex / 8.0D);
      
      // Bits are taken high bit first within each byte: with a stride of 16, pixel (3, 2) is index
      // 35, which is byte 4 with mask 1 << 4.
      boolean pixelHasColor = 
        (bitmap.getData()[byteIndex] & 1 << 7 - (pixelIndex - byteIndex * 8)) != 0;
      // A run grows over consecutive pixels whose bit is clear, and a set bit closes it; a run
      // still open at the end of the row is flushed after the loop.
      if (!pixelHasColor)
      {
        if (bitRun.isEmpty()) {
          bitRun = new BitRun(x, y);
        } else {
          bitRun.current += 1;
        }
      }
      else if (!bitRun.isEmpty())
      {
        appendRun(bitmap, bitRun);
        bitRun = BitRun.EMPTY;
      }
    }
    if (!bitRun.isEmpty())
    {
      appendRun(bitmap, bitRun);
      bitRun = BitRun.EMPTY;
    }
  }
  
  private void appendRun(TrueTypeFont.HheaTable bitmap, BitRun bitRun)
  {
    double leftBearingPadding = bitmap.getMinLeftSideBearing();
    double left = (bitRun.start + leftBearingPadding) * this.scaleX;
    // One more scaleX is added on the right when the run is drawn, so a run from column 3 to 5
    // with bearing 1 and scaleX 2 spans x from 8 to 14.
    double right = (bitRun.current + leftBearingPadding) * this.scaleX;
    
    double topBearingPadding = bitmap.getAdvanceWidthMax() - bitmap.getMinRightSideBearing();
    double top = (bitmap.getAdvanceWidthMax() - bitRun.end - topBearingPadding) * this.scaleY;
    
    this.glyph.getPath().getSegments().add(FontFactory.moveTo(left, -top));
    
    this.glyph.getPath().getSegments().add(FontFactory.lineTo(left, -top + 1.0D * this.scaleY));
    this.glyph.getPath().getSegments().add(FontFactory.lineTo(right + 1.0D * this.scaleX, -top + 1.0D * this.scaleY));
    this.glyph.getPath().getSegments().add(FontFactory.lineTo(right + 1.0D * this.scaleX, -top));
    this.glyph.getPath().getSegments().add(FontFactory.quadTo(left, -top));
    
    // With connect set to true, Java's GeneralPath.append turns the rectangle's initial move into
    // a line from the previous end point whenever the path is not empty.
    this.path.append(new Rectangle2D.Float((float)left, -(float)top, 
      (float)(right + 1.0D * this.scaleX - left), 
      1.0F * (float)this.scaleY), true);
  }
}
