/*
 * Turns rendered images into encoded byte arrays. encodeImage writes any format ImageIO knows, by
 * its upper-cased name. encodeWithBackground takes one of three routes. Monochrome images go
 * through BMP and a PageImage filter with a solid background brush. Images with alpha and no
 * background become a BMP from ImageExporter, prefixed by a freshly built bitmap header. All other
 * images become JPG.
 */
package com.aspose.page.internal.render;

import com.aspose.page.UserProperties;
import com.aspose.page.internal.bitmap.BitmapInfo;
import com.aspose.page.internal.bitmap.Palette;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.graphics2.ImageExporter;
import com.aspose.page.internal.imaging.EncoderProperties;
import com.aspose.page.internal.streams.BinaryWriter;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.SolidBrush;
import com.aspose.page.internal.blend.PageImage;

import java.awt.image.RenderedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageEncoder
{
   /**
    * Bits per pixel written into the header built by createImageInfo.
    */
   private final static int bitDepth = 24;
   
   public static byte[] encodeImage(RenderedImage image, String mime)
   {
      try
      {
         ByteArrayOutputStream bos = new ByteArrayOutputStream();
         // ImageIO.write returns false when no writer matches. That result is not checked, so an
         // unknown format yields an empty array.
         javax.imageio.ImageIO.write(image, mime.toUpperCase(),bos);
         bos.flush();
         bos.close();
         return bos.toByteArray();
      }
      catch (IOException e)
      {
         // I/O failures are rethrown unchecked, here and in the routes below.
         throw new RuntimeException(e);
      }
   }

   public static byte[] encodeWithBackground(RenderedImage image,java.awt.Color bg)
   {
       // A pixel size of 1 means one bit per pixel. Only red, green and blue of bg reach the
       // brush, and a null bg throws NullPointerException here.
       if(image.getColorModel().getPixelSize()==1)
       {
         byte[] converted = null;
         try
         {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image,"BMP",bos); 
            bos.flush();
            bos.close();
            converted = bos.toByteArray();
         }
         catch (IOException e)
         {
            throw new RuntimeException(e);
         }
         PageImage pi = new PageImage(new PointF(0, 0), 
               new SizeF(image.getWidth(), image.getHeight()), converted);
         
         pi = PageImage.applyFilter(pi, new SolidBrush( Color2.fromArgb( bg.getRed(), bg.getGreen(), bg.getBlue())), true);
         
         return pi.getData();
      }
       
      
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      
      // This route is taken only when the image has alpha and no background is given.
      if(image.getColorModel().hasAlpha() && bg == null)
      {          
         UserProperties up = new UserProperties();
         
         up.setProperty(EncoderProperties.BACKGROUND,bg);
         // BGR channel order and compression 1 are passed to ImageExporter for the BMP data.
         up.setProperty(EncoderProperties.CHANNEL_ORDER,"BGR");        
         up.setProperty(EncoderProperties.COMPRESSION, 1);
         try
         {
            ImageExporter.write(image,"BMP",up,bos);
         }
         catch (Exception e)
         {
            throw new RuntimeException(e);
         }
         
       
         byte[] data=bos.toByteArray();
         
         // The header is built from the image's width and height, 96 dpi, 24 bits, one plane, no
         // compression and no palette. updateHeader runs after all fields are set.
         BitmapInfo info=createImageInfo(image);
                    
         // The buffer starts at the header size and grows as pixel data is appended after the
         // header.
         ByteArrayOutputStream tos = new ByteArrayOutputStream(info.getSize());
         BinaryWriter s=new BinaryWriter(tos);   
                  
          try
          {
             info.writeTo(s);
             s.write(data,0,data.length); 
          }
          catch (Exception e)
          {
             throw new RuntimeException(e);
          }
            
          return tos.toByteArray();
          
      }
      
      
      try
      {   
          // Opaque images, and images with alpha when a background is given, become JPG with
          // default properties.
          ImageExporter.write(image,"JPG",new UserProperties(),bos);
      }
      catch (Exception e)
      {
         throw new RuntimeException(e);
      }
      return bos.toByteArray(); 
      
   }
   
   private static BitmapInfo createImageInfo(RenderedImage image)
   {
      BitmapInfo info=new BitmapInfo();
      info.setHeight(image.getHeight());
      info.setWidth(image.getWidth());
      info.setResolutionX(96);
      info.setResolutionY(96);
      info.setPalette((Palette)null);
      info.setBitsPerPixel(bitDepth);
      info.setPlanes(1);
      info.setCompression(0);
      info.updateHeader();            
      return info;         
   }

}
