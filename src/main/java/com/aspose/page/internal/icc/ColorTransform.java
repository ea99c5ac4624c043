package com.aspose.page.internal.icc;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.FileHelper;
import com.aspose.page.internal.io.FileStream;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.NotSupportedException;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.MathUtil;

/**
 * Runs a pixel through a chain of ICC profile stages. Each added profile flips the direction, so
 * the chain alternates between the device side and the connection side. Buffers and converter
 * state are shared by all calls, so one instance must not be used from several threads at once.
 */
public class ColorTransform
{
	private boolean forward;
	private int renderingIntent;
	private boolean blackPoint;
	private boolean highQuality;
	
	/**
	 * Stages run in insertion order. Each stage's input space must be compatible with the previous
	 * stage's output space.
	 */
	private final ObjectList < ColorTransformStage > profiles = new ObjectList<ColorTransformStage>();
	
	/**
	 * Working buffer for every stage. It only grows, to the larger of the source and destination
	 * channel counts.
	 */
	private float[] pixelBuffer;
	private float[] srcBuffer;
	private float[] dstBuffer;
	private float[] scratch = new float[3];
	private ColorConverter converter = new ColorConverter();
	
	private long inputIntent;
	private long lastOutputIntent;
	private long outputIntent;
	private long lastInputIntent;
	
	/** 
	 * Initializes a new instance of the ColorTransform class for the specified parameters. 
	 
	*/
	public ColorTransform()
	{
		this(true, RenderingIntent.UNDEFINED, false, false, ColorSpaceType.unknownData, ColorSpaceType.unknownData);
	}
	
	/** 
	 * Initializes a new instance of the ColorTransform class for the specified parameters. 
	 * @param forward Specification of direction.
	*/
	public ColorTransform(boolean forward)
	{
		this(forward, RenderingIntent.UNDEFINED, false, false, ColorSpaceType.unknownData, ColorSpaceType.unknownData);
	}
	
	/** 
	 * Initializes a new instance of the ColorTransform class for the specified parameters. 
	 * @param forward Specification of direction.
 * @param inputIntent Intent of the source color space.
 * @param outputIntent Intent of the target color space.
	*/
	public ColorTransform(boolean forward, long inputIntent, long outputIntent)
	{
		this(forward, RenderingIntent.UNDEFINED, false, false, inputIntent, outputIntent);
	}
	
	/** 
	 * Initializes a new instance of the ColorTransform class for a specific rendering intent.
	 * @param forward Specification of direction.
 * @param renderingIntent
	*/
	public ColorTransform(boolean forward, int renderingIntent)
	{
		this(forward, renderingIntent, false, false, ColorSpaceType.unknownData, ColorSpaceType.unknownData);
	}
	
	/** 
	 * Initializes a new instance of the ColorTransform class for the specified parameters. 
	 * @param forward Specification of direction.
 * @param blackPoint Compensation of the black point.
 * @param highQuality Transform quality.
	*/
	public ColorTransform(boolean forward, boolean blackPoint, boolean highQuality)
	{
		this(forward, RenderingIntent.UNDEFINED, blackPoint, highQuality, ColorSpaceType.unknownData, ColorSpaceType.unknownData);
	}
	
	/** 
	 * Initializes a new instance of the ColorTransform class for the specified parameters. 
	 * @param forward Specification of direction.
 * @param blackPoint Compensation of the black point.
 * @param highQuality Transform quality.
 * @param inputIntent Intent of the source color space.
 * @param outputIntent Intent of the target color space.
	*/
	public ColorTransform(boolean forward, boolean blackPoint, boolean highQuality, long inputIntent, long outputIntent)
	{
		this(forward, RenderingIntent.UNDEFINED, blackPoint, highQuality, inputIntent, outputIntent);
	}
	
	/**
	 * 0x3F3F3F3F marks an intent as unset. Buffers start at three channels and are resized as
	 * profiles are added.
	 */
	private ColorTransform(boolean forward, int renderingIntent, boolean blackPoint, boolean highQuality, long inputIntent, long outputIntent)
	{
		this.forward = forward;
		pixelBuffer = new float[3];
		srcBuffer = new float[3];
		dstBuffer = new float[3];
		this.renderingIntent = renderingIntent;
		this.blackPoint = blackPoint;
		this.highQuality = highQuality;
		this.inputIntent = inputIntent;
		this.outputIntent = outputIntent;
		lastOutputIntent = outputIntent;
		lastInputIntent = inputIntent;
	}
	
	/** 
	 * Initializes a new instance of the ColorTransform class for source and target color space profiles. 
	*/
	public ColorTransform(BaseStream stream, BaseStream target)
	{
		// The first profile fixes the source channel count and the second fixes the destination.
		this(true, RenderingIntent.UNDEFINED, false, false, ColorSpaceType.unknownData, ColorSpaceType.unknownData);
		this.addProfile(stream);
		this.addProfile(target);
	}
	
	/** 
	 * Initializes a new instance of the ColorTransform class for source and target color space profiles. 
	*/
	public ColorTransform(String source, String target)
	{
		this(true, RenderingIntent.UNDEFINED, false, false, ColorSpaceType.unknownData, ColorSpaceType.unknownData);
		this.addProfile(source);
		this.addProfile(target);
	}
	
	/** 
	 * Adds a profile in specified path to the profile chain.
	*/
	public void addProfile(String filename)
	{
		// The stream is closed in the finally block even when loading fails.
		FileStream stream = FileHelper.openRead(filename);
		try
		{
			IccProfile profile = new IccProfile();
			profile.load(stream);
			this.addProfile(profile);
		}
		finally
		{
			if (stream != null)
			{
				stream.close();
			}
		}
	}
	
	/** 
	 * Adds a profile from specified reader to the profile chain.
	*/
	public void addProfile(BaseStream reader)
	{
		// The null check reports the argument as "stream".
		if (reader == null)
		{
			throw new ArgumentNullException("stream");
		}
		IccProfile profile = new IccProfile();
		profile.load(reader);
		this.addProfile(profile);
	}
	
	/** 
	 * Transforms a pixel in the source color space to a pixel in the target color space using the profiles in the profile chain.
	*/
	public void convert(double[] srcPixel, double[] dstPixel)
	{
		// Widens to float, runs the float overload, and copies the result back into the double
		// array.
		if (srcPixel == null)
		{
			throw new ArgumentNullException("srcPixel");
		}
		if (dstPixel == null)
		{
			throw new ArgumentNullException("dstPixel");
		}
		if (profiles.size() == 0)
		{
			// With no profiles this is a plain copy over srcPixel's length, so dstPixel must be at
			// least that long.
			for (int i = 0; i < srcPixel.length; i++)
			{
				dstPixel[i] = srcPixel[i];
			}
			return;
		}
		// When profiles are present, both lengths must equal the channel counts exactly; otherwise
		// PixelCountException is thrown.
		if (srcPixel.length != srcBuffer.length)
		{
			throw new PixelCountException();
		}
		if (dstPixel.length != dstBuffer.length)
		{
			throw new PixelCountException();
		}
		for (int i = 0; i < srcPixel.length; i++)
		{
			srcBuffer[i] = (float) srcPixel[i];
		}
		this.convert(srcBuffer, dstBuffer);
		for (int i = 0; i < dstPixel.length; i++)
		{
			dstPixel[i] = dstBuffer[i];
		}
	}
	
	/**
	 * Package-level access to the full private constructor.
	 */
	static ColorTransform create(boolean forward, int intent, boolean compensateBP, boolean useQuality, long srcIntent, long dstIntent)
	{
		ColorTransform result = new ColorTransform(forward, intent, compensateBP, useQuality, srcIntent, dstIntent);
		return result;
	}
	
	/** 
	 * Adds a profile to the profile chain.
	*/
	public void addProfile(IccProfile profile)
	{
		this.addProfileInternal(profile, getRenderingIntent(), blackPoint, highQuality);
	}
	
	void addProfileInternal(IccProfile profile, int intent, boolean compensateBP, boolean useQuality)
	{
		if (profile == null)
		{
			throw new ArgumentNullException("profile");
		}
		long type = profile.getHeader().deviceClass;
		// Only these three profile classes are accepted; any other class throws
		// NotSupportedException with the class signature in the message.
		if (type != 1935896178 && type != 1835955314 && type != 1886549106)
		{
			throw new NotSupportedException(StringFormatter.format("Type of profile {0} is not supported", new Object[] {ColorMath.signatureToString(type)}));
		}
		long in;
		long out;
		if (forward)
		{
			in = profile.getHeader().colorSpace;
			out = profile.getHeader().pcs;
		}
		else
		{
			in = profile.getHeader().pcs;
			out = profile.getHeader().colorSpace;
			if (profile.getHeader().deviceClass == 1633842036)
			{
				forward = true;
				intent = 0;
			}
		}
		// An unset intent takes the header's intent, but only in the forward direction. It falls
		// back to 0 if still unset.
		if (intent == RenderingIntent.UNDEFINED)
		{
			if (forward)
			{
				intent = profile.getHeader().renderingIntent;
			}
			if (intent == RenderingIntent.UNDEFINED)
			{
				intent = 0;
			}
		}
		if (profiles.size() > 0 && !ColorMath.isCompatible(profiles.getItem(profiles.size() - 1).getOutputSpace(), in))
		{
			throw new ColorSpaceMismatchException();
		}
		// Only the first profile sizes the source buffer. Every add resizes the destination buffer
		// to the newest stage's output.
		if (profiles.size() == 0 && this.srcBuffer.length != com.aspose.page.internal.conversion.CastHelper.castToInt32(ColorMath.getChannelCount(in), 6))
		{
			this.srcBuffer = new float[ColorMath.getChannelCount(in)];
		}
		if (this.dstBuffer.length != com.aspose.page.internal.conversion.CastHelper.castToInt32(ColorMath.getChannelCount(out), 6))
		{
			this.dstBuffer = new float[ColorMath.getChannelCount(out)];
		}
		if (this.pixelBuffer.length < MathUtil.max(this.srcBuffer.length, this.dstBuffer.length))
		{
			this.pixelBuffer = new float[MathUtil.max(this.srcBuffer.length, this.dstBuffer.length)];
		}
		ColorTransformStage newstage = ColorTransformStage.create(profile, forward, intent, compensateBP, useQuality);
		newstage.initialize();
		profiles.addItem(newstage);
		// Flips the direction so the next profile is read the opposite way.
		forward = !forward;
		// The resolved intent is stored and passed to later profiles, so their headers are not
		// consulted once the first profile has set it.
		this.renderingIntent = intent;
		this.lastInputIntent = out;
		// Without an explicit output intent, the final conversion targets the last stage's output
		// space.
		if (this.outputIntent == ColorSpaceType.unknownData)
		{
			this.lastOutputIntent = this.lastInputIntent;
		}
	}
	
	/** 
	 * Transforms a pixel in the source color space to a pixel in the target color space using the profiles in the profile chain.
	*/
	public void convert(float[] srcPixel, float[] dstPixel)
	{
		// Same contract as the double overload, without the float copy.
		if (srcPixel == null)
		{
			throw new ArgumentNullException("srcPixel");
		}
		if (dstPixel == null)
		{
			throw new ArgumentNullException("dstPixel");
		}
		if (profiles.size() == 0)
		{
			for (int i = 0; i < srcPixel.length; i++)
			{
				dstPixel[i] = srcPixel[i];
			}
			return;
		}
		if (srcPixel.length != srcBuffer.length)
		{
			throw new PixelCountException();
		}
		if (dstPixel.length != dstBuffer.length)
		{
			throw new PixelCountException();
		}
		for (int i = 0; i < srcPixel.length; i++)
		{
			pixelBuffer[i] = srcPixel[i];
		}
		// Resets converter state each call, starting from inputIntent and the first stage's V2
		// flag.
		converter.setIntent(inputIntent, profiles.getItem(0).usesV2Encoding());
		for (ColorTransformStage transformation : profiles)
		{
			// Adjusts the connection-space encoding between the previous output and this stage's
			// input before the stage runs.
			converter.applyStage(pixelBuffer, transformation);
			transformation.transform(pixelBuffer);
		}
		converter.applyIntentChange(pixelBuffer, lastOutputIntent);
		for (int i = 0; i < dstPixel.length; i++)
		{
			dstPixel[i] = pixelBuffer[i];
		}
	}
	
	/** 
	 * Removes all profiles from the profile chain.
	*/
	public void clearProfiles()
	{
		// Removes only the stages. Direction, rendering intent, buffer sizes and lastOutputIntent
		// keep the values left by earlier adds.
		profiles.clear();
	}
	
	boolean isForward()
	{
		return forward;
	}
	/**
	 * Throws IccCurveException once any profile has been added.
	 */
	void setForward(boolean value)
	{
		if (profiles.size() != 0)
		{
			throw new IccCurveException("Set this value before adding profiles.");
		}
		this.forward = value;
	}
	
	public int getRenderingIntent()
	{
		return renderingIntent;
	}
	/**
	 * Throws IccCurveException once any profile has been added.
	 */
	void setRenderingIntent(int value)
	{
		if (profiles.size() != 0)
		{
			throw new IccCurveException("Set this value before adding profiles.");
		}
		this.renderingIntent = value;
	}
}
