package com.aspose.xps;

import java.awt.geom.Dimension2D;

/**
 * A width and height pair, with a float implementation in the manner of Point2D.Float.
 */
public abstract class Size2D extends Dimension2D
{
    /**
     * A size held as two floats.
     */
    public static class Float extends Size2D
    {
        public float width;
        public float height;

        public Float()
        {
        }

        public Float(float width, float height)
        {
            this.width = width;
            this.height = height;
        }

        @Override
        public double getWidth()
        {
            return width;
        }

        @Override
        public double getHeight()
        {
            return height;
        }

        @Override
        public void setSize(double width, double height)
        {
            this.width = (float)width;
            this.height = (float)height;
        }

        @Override
        public String toString()
        {
            return width + "," + height;
        }
    }
}
