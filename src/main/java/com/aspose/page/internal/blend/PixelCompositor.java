/*
 * Base for compositing 4-byte pixels, with alpha at byte 3, onto backdrop buffers under a blend
 * mode and a group opacity. The constructor fills its own Position from the argument, turns its
 * weight into an opacity byte that both blend methods apply to the source, and sizes a row buffer
 * from format. selectLayer picks the backdrop buffer for a pixel, compositeFrom blends one pixel
 * into scratch, and writePixel stores scratch into output; compose is left to subclasses. Static
 * helpers do rounded fixed-point arithmetic on unsigned bytes over a 255 scale.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.diagnostics.Debug;
import com.aspose.page.internal.imaging.BitmapData;

public abstract class PixelCompositor
{

	/**
	 * Filled from the constructor's position; its weight gives the opacity, and its y field is the
	 * blend-mode code that both blend methods switch on.
	 */
	protected GroupRenderer.Position options;
	protected GroupRenderer.PixelBuffer output;
	protected GroupRenderer.PixelBuffer[] outputs;
	/**
	 * One 4-byte pixel: compositeFrom passes it as the main result of blendAlphaMode, and
	 * writePixel stores it.
	 */
	protected byte[] scratch;
	protected boolean layered;
	protected int channels;
	protected BitmapData format;
	/**
	 * Group opacity as an unsigned byte, where 255 is fully opaque; both blend methods read it as
	 * baseAlpha.
	 */
	private byte alpha;

	protected byte[] rowBuffer;

	public abstract void compose(int x, int y, int width, int height);

	// Fixed-point factors 255 / n scaled by 2^24, used to divide a channel by an alpha of n
	private static long[] reciprocals;

	protected PixelCompositor(GroupRenderer.Position position, GroupRenderer.PixelBuffer output, GroupRenderer.PixelBuffer[] outputs, boolean layered, int channels, BitmapData format)
	{
		this.options = new GroupRenderer.Position();
		this.alpha = -1;
		this.scratch = new byte[4];
		// options must be filled before alpha is derived from its weight; a weight of 1.0 gives
		// 255 and a weight of 0 gives 0.
		position.copyTo(this.options);
		this.alpha = CastHelper.castToByte(this.options.weight * 255.0F, 13);
		this.output = output;
		this.outputs = outputs;
		this.layered = layered;
		this.channels = channels;
		this.format = format;
		this.rowBuffer = new byte[format.getStride()];
	}

	/**
	 * Sets the output's level before copying scratch to position, so scratch must already hold the
	 * finished pixel.
	 */
	protected void writePixel(int position, int alpha)
	{
		this.output.setLevel(alpha);
		this.output.writePixel(position, this.scratch);
	}

	protected void writeIfNeeded(boolean needsWrite, int alpha)
	{
		if (needsWrite)
		{
			this.output.fill(alpha);
		}

	}

	/**
	 * Blends the pixel at offset stride of toRow (the source) over the pixel at pos in src's
	 * pixels (the backdrop) through blendAlphaMode, leaving the result in scratch; when
	 * cacheAvailable is false, toRow's alpha byte is overwritten in place.
	 */
	protected void compositeFrom(int stride, GroupRenderer.PixelBuffer src, boolean cacheAvailable, int pos, byte[] toRow)
	{
		this.blendAlphaMode(toRow, stride, src.getPixels(), cacheAvailable, pos, this.scratch);
	}

	/**
	 * Unlike blendAlphaMode, this scales all four source bytes by the opacity. With cacheAvailable
	 * the scaled source is the result and the backdrop is ignored; otherwise input is scaled in
	 * place when opacity is below 255, blended by mode, and the backdrop's share is then added.
	 */
	void blendWithMode(byte[] input, int stride, byte[] backdrop, boolean cacheAvailable, int pos, byte[] main)
	{
		int alpha = 4;
		int alphaChannel = 3;
		byte baseAlpha = this.alpha;
		if (cacheAvailable)
		{
			for (int i = 0; i < alpha; ++i)
			{
				main[i] = multiplyAlpha(input[stride + i], baseAlpha);
			}
		}
		else
		{
			if (CastHelper.castToInt32(baseAlpha, 6) != 255)
			{
				for (int i = 0; i < alpha; ++i)
				{
					input[stride + i] = multiplyAlpha(input[stride + i], baseAlpha);
				}
			}

			main[3] = -1;
			switch (this.options.y)
			{
				case GroupRenderer.BlendMode.Normal:
					GroupRenderer.normal(input, stride, backdrop, pos, main);
					break;
				case GroupRenderer.BlendMode.Multiply:
					GroupRenderer.multiply(input, stride, backdrop, pos, main);
					break;
				case GroupRenderer.BlendMode.Screen:
					GroupRenderer.screen(input, stride, backdrop, pos, main);
					break;
				case GroupRenderer.BlendMode.Overlay:
					GroupRenderer.overlay(input, stride, backdrop, pos, main);
					break;
				case GroupRenderer.BlendMode.Darken:
					GroupRenderer.darken(input, stride, backdrop, pos, main);
					break;
				case GroupRenderer.BlendMode.Lighten:
					GroupRenderer.lighten(input, stride, backdrop, pos, main);
					break;
				case GroupRenderer.BlendMode.ColorDodge:
					GroupRenderer.colorDodge(input, stride, backdrop, pos, main);
					break;
				case GroupRenderer.BlendMode.ColorBurn:
					GroupRenderer.colorBurn(input, stride, backdrop, pos, main);
					break;
				case GroupRenderer.BlendMode.HardLight:
					GroupRenderer.hardLight(input, stride, backdrop, pos, main);
					break;
				case GroupRenderer.BlendMode.SoftLight:
					GroupRenderer.softLight(input, stride, backdrop, pos, main);
					break;
				case GroupRenderer.BlendMode.Difference:
					GroupRenderer.difference(input, stride, backdrop, pos, main);
					break;
				case GroupRenderer.BlendMode.Exclusion:
					GroupRenderer.exclusion(input, stride, backdrop, pos, main);
					break;
				case GroupRenderer.BlendMode.Hue:
					GroupRenderer.hue(input, stride, backdrop, pos, main);
					break;
				case GroupRenderer.BlendMode.Saturation:
					GroupRenderer.saturation(input, stride, backdrop, pos, main);
					break;
				case GroupRenderer.BlendMode.Color:
					GroupRenderer.color(input, stride, backdrop, pos, main);
					break;
				case GroupRenderer.BlendMode.Luminosity:
					GroupRenderer.luminosity(input, stride, backdrop, pos, main);
					break;
				// Any code not listed falls back to the Normal blend.
				default:
					GroupRenderer.normal(input, stride, backdrop, pos, main);
			}

			// Adds the backdrop weighted by the source's uncovered share: a source alpha of 128
			// gives a complement of 127, so a backdrop byte of 200 adds multiplyAlpha(200, 127) =
			// 100, capped at 255.
			byte sourceComplement = (byte) (255 - CastHelper.castToInt32(input[stride + alphaChannel], 6));

			int i;
			for (i = 0; i < alphaChannel; ++i)
			{
				int addendChannel = CastHelper.castToInt32(main[i], 6) + CastHelper.castToInt32(multiplyAlpha(backdrop[pos + i], sourceComplement), 6);
				addendChannel = MathUtil.min(addendChannel, 255);
				main[i] = (byte) addendChannel;
			}

			// When the backdrop is not opaque, a further term adds the source byte plus
			// sourceComplement, scaled by the backdrop's missing coverage; an opaque backdrop has
			// complement 0 and skips it.
			byte backdropComplement = (byte) (255 - CastHelper.castToInt32(backdrop[pos + alphaChannel], 6));
			if (CastHelper.castToInt32(backdropComplement, 6) != 0)
			{
				for (i = 0; i < alphaChannel; ++i)
				{
					byte shifted = (byte) (CastHelper.castToInt32(input[stride + i], 6) + CastHelper.castToInt32(sourceComplement, 6));
					int channelSum = CastHelper.castToInt32(main[i], 6) + CastHelper.castToInt32(multiplyAlpha(shifted, backdropComplement), 6);
					Debug.assertTrue(channelSum < 256);
					main[i] = (byte) MathUtil.min(channelSum, 255);
				}
			}
		}

	}

	/**
	 * Only the source alpha is scaled by the opacity; colour bytes pass through. With
	 * cacheAvailable the result is the source carrying that scaled alpha and the backdrop is
	 * unused; otherwise input's alpha is overwritten, the mode's Alpha variant fills main, and a
	 * non-opaque backdrop is then mixed in.
	 */
	void blendAlphaMode(byte[] input, int stride, byte[] backdrop, boolean cacheAvailable, int pos, byte[] main)
	{
		int alphaChannel = 3;
		byte baseAlpha = this.alpha;
		if (cacheAvailable)
		{
			for (int i = 0; i < alphaChannel; ++i)
			{
				main[i] = input[stride + i];
			}

			main[3] = multiplyAlpha(input[stride + 3], baseAlpha);
		}
		else
		{
			input[stride + alphaChannel] = multiplyAlpha(input[stride + alphaChannel], baseAlpha);
			main[alphaChannel] = -1;
			int blendMode = this.options.y;
			if (blendMode == GroupRenderer.BlendMode.Normal)
			{
				GroupRenderer.normalAlpha(input, stride, backdrop, pos, main);
			}
			else if (blendMode == GroupRenderer.BlendMode.Multiply)
			{
				GroupRenderer.multiplyAlpha(input, stride, backdrop, pos, main);
			}
			else if (blendMode == GroupRenderer.BlendMode.Screen)
			{
				GroupRenderer.screenAlpha(input, stride, backdrop, pos, main);
			}
			else if (blendMode == GroupRenderer.BlendMode.Overlay)
			{
				GroupRenderer.overlayAlpha(input, stride, backdrop, pos, main);
			}
			else if (blendMode == GroupRenderer.BlendMode.Darken)
			{
				GroupRenderer.darkenAlpha(input, stride, backdrop, pos, main);
			}
			else if (blendMode == GroupRenderer.BlendMode.Lighten)
			{
				GroupRenderer.lightenAlpha(input, stride, backdrop, pos, main);
			}
			else if (blendMode == GroupRenderer.BlendMode.ColorDodge)
			{
				GroupRenderer.colorDodgeAlpha(input, stride, backdrop, pos, main);
			}
			else if (blendMode == GroupRenderer.BlendMode.ColorBurn)
			{
				GroupRenderer.colorBurnAlpha(input, stride, backdrop, pos, main);
			}
			else if (blendMode == GroupRenderer.BlendMode.HardLight)
			{
				GroupRenderer.hardLightAlpha(input, stride, backdrop, pos, main);
			}
			else if (blendMode == GroupRenderer.BlendMode.SoftLight)
			{
				GroupRenderer.softLightAlpha(input, stride, backdrop, pos, main);
			}
			else if (blendMode == GroupRenderer.BlendMode.Difference)
			{
				GroupRenderer.differenceAlpha(input, stride, backdrop, pos, main);
			}
			else if (blendMode == GroupRenderer.BlendMode.Exclusion)
			{
				GroupRenderer.exclusionAlpha(input, stride, backdrop, pos, main);
			}
			else if (blendMode == GroupRenderer.BlendMode.Hue)
			{
				GroupRenderer.hueAlpha(input, stride, backdrop, pos, main);
			}
			else if (blendMode == GroupRenderer.BlendMode.Saturation)
			{
				GroupRenderer.saturationAlpha(input, stride, backdrop, pos, main);
			}
			else if (blendMode == GroupRenderer.BlendMode.Color)
			{
				GroupRenderer.colorAlpha(input, stride, backdrop, pos, main);
			}
			else if (blendMode == GroupRenderer.BlendMode.Luminosity)
			{
				GroupRenderer.luminosityAlpha(input, stride, backdrop, pos, main);
			}
			else
			{
				GroupRenderer.normalAlpha(input, stride, backdrop, pos, main);
			}

			byte alphaBackdrop = backdrop[pos + alphaChannel];
			// For a backdrop alpha below 255, cacheBlend lays the source byte over 255 by its own
			// alpha, and the result is interpolated between the mode output and cacheBlend by the
			// backdrop alpha. E.g. source 0 with alpha 128 gives cacheBlend 127, and a backdrop
			// alpha of 0 makes the result exactly 127.
			if (CastHelper.castToInt32(alphaBackdrop, 6) != 255)
			{
				int complementBackdrop = 255 - CastHelper.castToInt32(alphaBackdrop, 6);
				byte alphaCache = input[stride + alphaChannel];
				int complementCache = 255 - CastHelper.castToInt32(alphaCache, 6);

				for (int i = 0; i < alphaChannel; ++i)
				{
					int cachePixel = CastHelper.castToInt32(input[stride + i], 6);
					byte cacheBlend = roundToByte(cachePixel * CastHelper.castToInt32(alphaCache, 6) + 255 * complementCache);
					main[i] = roundToByte(CastHelper.castToInt32(main[i], 6) * CastHelper.castToInt32(alphaBackdrop, 6) + CastHelper.castToInt32(cacheBlend, 6) * complementBackdrop);
				}
			}
		}

	}

	// Rounded a * b / 255 on unsigned bytes
	public static byte multiplyAlpha(byte a, byte b)
	{
		// Adding 128 and then v >> 8 before the final shift turns a divide by 256 into a correctly
		// rounded divide by 255: 255 * 128 gives 32768, then 32896 >> 8 = 128, and 255 * 255 gives
		// 255.
		int v = CastHelper.castToInt32(a, 6) * CastHelper.castToInt32(b, 6) + 128;
		v = (v + (v >> 8)) >> 8;
		return (byte) v;
	}

	// Rounded value / 255
	public static byte roundToByte(int value)
	{
		// Same rounding as multiplyAlpha on a precomputed product up to 255 * 255; the final shift
		// applies to the whole sum because + binds tighter than >>. E.g. 25500 gives 100.
		int v = value + 128;
		return (byte) (v + (v >> 8) >> 8);
	}

	/**
	 * Clamps before narrowing, so 300 becomes byte 255 (-1) and -5 becomes 0.
	 */
	static byte clampByte(int value)
	{
		return (byte) (value > 255 ? 255 : (value < 0 ? 0 : value));
	}

	/**
	 * For pixel index on the given row, puts the buffer to blend against in result[0] (null if
	 * none qualifies) and clears keepGoing[0] once that buffer's pixel alpha is nonzero. Alpha is
	 * read at index * 4 + 3 after setLevel(row), so index counts 4-byte pixels.
	 */
	protected void selectLayer(int index, int row, GroupRenderer.PixelBuffer[] result, boolean[] keepGoing)
	{
		result[0] = null;
		keepGoing[0] = true;
		// firstBuffer is the last element of outputs; the loop starts there, and non-layered mode
		// uses it directly.
		GroupRenderer.PixelBuffer firstBuffer = this.outputs[this.outputs.length - 1];
		if (this.layered)
		{
			// Walks from the last buffer backwards and stops at the first that has no group, or
			// whose group is knockout while weight is exactly 1.0, or whose pixel alpha is nonzero.
			// The last buffer takes the alpha test only when its layer has recorded bounds.
			for (int i = this.outputs.length - 1; i >= 0; --i)
			{
				GroupRenderer.PixelBuffer buffer = this.outputs[i];
				if (buffer.owner.layer != null)
				{
					// Because the weight comparison is exact, any opacity below 1.0 sends a
					// knockout layer to the alpha test instead; a knockout layer that passes is
					// chosen even when its pixel alpha is 0.
					if (buffer.owner.layer.isKnockoutInfo() && this.options.weight == 1.0F)
					{
						buffer.setLevel(row);
						result[0] = buffer;
					}
					else if (buffer == firstBuffer && !firstBuffer.owner.layerBounds.isEmpty() || buffer != firstBuffer)
					{
						buffer.setLevel(row);
						if (CastHelper.castToInt32(buffer.getPixels()[index * 4 + 3], 6) != 0)
						{
							result[0] = buffer;
						}
					}
				}
				else
				{
					buffer.setLevel(row);
					result[0] = buffer;
				}

				// A chosen buffer ends the search; keepGoing stays true only when its pixel alpha
				// is 0.
				if (result[0] != null)
				{
					if (CastHelper.castToInt32(buffer.getPixels()[index * 4 + 3], 6) != 0)
					{
						keepGoing[0] = false;
					}
					break;
				}
			}
		}
		else
		{
			result[0] = firstBuffer;
		}

		// This matters mainly on the non-layered path, whose buffer has not had its alpha checked
		// yet; for a buffer picked in the loop with keepGoing still true, the alpha is already 0
		// and nothing changes.
		if (result[0] != null && keepGoing[0])
		{
			result[0].setLevel(row);
			if (CastHelper.castToInt32(result[0].getPixels()[index * 4 + 3], 6) != 0)
			{
				keepGoing[0] = false;
			}
		}

	}

	/**
	 * Multiplies by a factor scaled by 2^24, adds 2^23 to round and shifts back, so a reciprocals
	 * entry for n yields value * 255 / n, rounded.
	 */
	public static byte scaleByte(long alpha, byte value)
	{
		long temp = CastHelper.castToInt64(alpha, 10) * CastHelper.castToInt64(value, 6);
		temp = CastHelper.castToInt64(temp, 10) + 8388608L;
		temp = CastHelper.castToInt64(temp, 10);
		temp >>= 24;
		temp = CastHelper.castToInt64(temp, 10);
		return (byte) temp;
	}

	/**
	 * Computes alpha * 255 / w, rounded, from the table entry for w; w = 255 returns alpha
	 * unchanged, and w = 0 yields 0. E.g. w 128 and alpha 64 give 33423360 * 64 + 2^23 = 2^31,
	 * which shifted by 24 is 128. The result fits a byte only when alpha <= w.
	 */
	public static byte divideByAlpha(byte w, byte alpha)
	{
		if (CastHelper.castToInt32(w, 6) == 255)
		{
			return alpha;
		}
		else
		{
			long recip = reciprocals[CastHelper.castToInt32(w, 6)];
			return scaleByte(recip, alpha);
		}
	}

	/**
	 * The table is indexed by the unsigned divisor in divideByAlpha; index 0 holds 0, so a zero
	 * divisor gives 0.
	 */
	static
	{
		reciprocals = new long[]{0L, 4278190080L, 2139095040L, 1426063360L, 1069547520L, 855638016L, 713031680L, 611170011L, 534773760L, 475354453L, 427819008L, 388926371L, 356515840L, 329091545L, 305585006L, 285212672L, 267386880L, 251658240L, 237677227L, 225167899L, 213909504L, 203723337L, 194463185L, 186008264L, 178257920L, 171127603L, 164545772L, 158451484L, 152792503L, 147523796L, 142606336L, 138006132L, 133693440L, 129642124L, 125829120L, 122234002L, 118838613L, 115626759L, 112583949L, 109697182L, 106954752L, 104346100L, 101861669L, 99492793L, 97231593L, 95070891L, 93004132L, 91025321L, 89128960L, 87310002L, 85563802L, 83886080L, 82272886L, 80720568L, 79225742L, 77785274L, 76396251L, 75055966L, 73761898L, 72511696L, 71303168L, 70134264L, 69003066L, 67907779L, 66846720L, 65818309L, 64821062L, 63853583L, 62914560L, 62002755L, 61117001L, 60256198L, 59419307L, 58605344L, 57813379L, 57042534L, 56291975L, 55560910L, 54848591L, 54154305L, 53477376L, 52817161L, 52173050L, 51544459L, 50930834L, 50331648L, 49746396L, 49174599L, 48615796L, 48069551L, 47535445L, 47013078L, 46502066L, 46002044L, 45512660L, 45033580L, 44564480L, 44105052L, 43655001L, 43214041L, 42781901L, 42358318L, 41943040L, 41535826L, 41136443L, 40744667L, 40360284L, 39983085L, 39612871L, 39249450L, 38892637L, 38542253L, 38198126L, 37860089L, 37527983L, 37201653L, 36880949L, 36565727L, 36255848L, 35951177L, 35651584L, 35356943L, 35067132L, 34782033L, 34501533L, 34225521L, 33953890L, 33686536L, 33423360L, 33164264L, 32909154L, 32657940L, 32410531L, 32166843L, 31926792L, 31690297L, 31457280L, 31227665L, 31001377L, 30778346L, 30558501L, 30341774L, 30128099L, 29917413L, 29709653L, 29504759L, 29302672L, 29103334L, 28906690L, 28712685L, 28521267L, 28332385L, 28145987L, 27962027L, 27780455L, 27601226L, 27424295L, 27249618L, 27077152L, 26906856L, 26738688L, 26572609L, 26408581L, 26246565L, 26086525L, 25928425L, 25772229L, 25617905L, 25465417L, 25314734L, 25165824L, 25018655L, 24873198L, 24729422L, 24587299L, 24446800L, 24307898L, 24170565L, 24034776L, 23900503L, 23767723L, 23636409L, 23506539L, 23378088L, 23251033L, 23125352L, 23001022L, 22878022L, 22756330L, 22635926L, 22516790L, 22398901L, 22282240L, 22166788L, 22052526L, 21939436L, 21827500L, 21716701L, 21607021L, 21498443L, 21390950L, 21284528L, 21179159L, 21074828L, 20971520L, 20869220L, 20767913L, 20667585L, 20568222L, 20469809L, 20372334L, 20275782L, 20180142L, 20085399L, 19991542L, 19898559L, 19806436L, 19715162L, 19624725L, 19535115L, 19446319L, 19358326L, 19271126L, 19184709L, 19099063L, 19014178L, 18930045L, 18846652L, 18763992L, 18682053L, 18600826L, 18520303L, 18440474L, 18361331L, 18282864L, 18205064L, 18127924L, 18051435L, 17975589L, 17900377L, 17825792L, 17751826L, 17678471L, 17605720L, 17533566L, 17462000L, 17391017L, 17320608L, 17250766L, 17181486L, 17112760L, 17044582L, 16976945L, 16909842L, 16843268L, 16777216L,};
	}
}
