package com.aspose.page;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.util.Properties;
import java.util.TreeSet;

/**
 * Properties whose values are typed: colors, rectangles, margins, sizes, numbers, flags and matrices are
 * kept as text and read back in their type. A missing number reads as 0, a missing flag as false and a
 * missing object as null.
 */
public class UserProperties extends Properties
{
	private static final long serialVersionUID = 1L;

	/** Copies all the given properties into these. */
	public void setProperties(Properties properties)
	{
		putAll(properties);
	}

	public Object setProperty(String key, Color value)
	{
		return setProperty(key, value == null ? null : value.getRed() + ", " + value.getGreen() + ", " + value.getBlue() + ", " + value.getAlpha());
	}

	public Object setProperty(String key, Rectangle value)
	{
		return setProperty(key, value == null ? null : value.x + ", " + value.y + ", " + value.width + ", " + value.height);
	}

	public Object setProperty(String key, Insets value)
	{
		return setProperty(key, value == null ? null : value.top + ", " + value.left + ", " + value.bottom + ", " + value.right);
	}

	public Object setProperty(String key, Dimension value)
	{
		return setProperty(key, value == null ? null : value.width + ", " + value.height);
	}

	public Object setProperty(String key, AffineTransform value)
	{
		if (value == null)
			return setProperty(key, (String) null);
		double[] m = new double[6];
		value.getMatrix(m);
		return setProperty(key, m[0] + ", " + m[1] + ", " + m[2] + ", " + m[3] + ", " + m[4] + ", " + m[5]);
	}

	public Object setProperty(String key, int value)
	{
		return setProperty(key, Integer.toString(value));
	}

	public Object setProperty(String key, double value)
	{
		return setProperty(key, Double.toString(value));
	}

	public Object setProperty(String key, boolean value)
	{
		return setProperty(key, Boolean.toString(value));
	}

	/** Sets a text value; a null value removes the property. */
	@Override
	public synchronized Object setProperty(String key, String value)
	{
		return value == null ? remove(key) : super.setProperty(key, value);
	}

	/** Sets margins on any properties. */
	public static Object setProperty(Properties properties, String key, Insets value)
	{
		UserProperties typed = new UserProperties();
		typed.setProperty(key, value);
		String text = typed.getProperty(key);
		return text == null ? properties.remove(key) : properties.setProperty(key, text);
	}

	private double[] numbers(String key)
	{
		String text = getProperty(key);
		if (text == null)
			return null;
		String[] parts = text.split(",");
		double[] values = new double[parts.length];
		for (int i = 0; i < parts.length; i++)
			values[i] = Double.parseDouble(parts[i].trim());
		return values;
	}

	public Color getPropertyColor(String key)
	{
		double[] v = numbers(key);
		return v == null ? null : new Color((int) v[0], (int) v[1], (int) v[2], v.length > 3 ? (int) v[3] : 255);
	}

	public Rectangle getPropertyRectangle(String key)
	{
		double[] v = numbers(key);
		return v == null ? null : new Rectangle((int) v[0], (int) v[1], (int) v[2], (int) v[3]);
	}

	public Insets getPropertyInsets(String key)
	{
		double[] v = numbers(key);
		return v == null ? null : new Insets((int) v[0], (int) v[1], (int) v[2], (int) v[3]);
	}

	public Dimension getPropertyDimension(String key)
	{
		double[] v = numbers(key);
		return v == null ? null : new Dimension((int) v[0], (int) v[1]);
	}

	public AffineTransform getPropertyMatrix(String key)
	{
		double[] v = numbers(key);
		return v == null ? null : new AffineTransform(v);
	}

	public int getPropertyInt(String key)
	{
		double[] v = numbers(key);
		return v == null ? 0 : (int) v[0];
	}

	public double getPropertyDouble(String key)
	{
		double[] v = numbers(key);
		return v == null ? 0 : v[0];
	}

	/** @return whether the property is set to true */
	public boolean isProperty(String key)
	{
		return Boolean.parseBoolean(getProperty(key));
	}

	/** Prints the properties, sorted by key, to the standard output. */
	public void printProperties()
	{
		for (String key : new TreeSet<String>(stringPropertyNames()))
			System.out.println(key + " = " + getProperty(key));
	}
}
