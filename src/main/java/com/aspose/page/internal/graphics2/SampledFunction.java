/*
 * Holds a sampled function's parameters and turns them into a table of evenly spaced inputs and
 * decoded outputs. The parameters are domain, range, raw sample bytes, bits per sample, sizes, and
 * encode and decode values. prepare calls computeSamples with the function's own domain, which
 * fills both tables once and returns early afterwards; getInputs and getOutputs return null until
 * then. Only the first size is used, only 8-bit samples are decoded, and evaluate always throws.
 */
package com.aspose.page.internal.graphics2;

import com.aspose.page.internal.functions.Function;

/**
 * Default Sampled Function implementation
 */
public class SampledFunction extends Function
{
	InterpolationType interpolation = InterpolationType.Linear;
	byte[] samples;
	int bitsPerSample;
	float[] encodeValues;
	float[] decodeValues;
	int[] sizes;

	public SampledFunction(float[] domain, float[] range, byte[] samples, int bitsPerSample, int[] sizes,
			int interpolationOrder, float[] encodeValues, float[] decodeValues)
	{
		super(domain, range);
		this.samples = samples;
		this.bitsPerSample = bitsPerSample;
		this.sizes = sizes;

		// An order of 3 selects cubic-spline interpolation; any other value gives linear.
		if (interpolationOrder == 3)
			this.interpolation = InterpolationType.CubicSpline;
		else
			this.interpolation = InterpolationType.Linear;

		this.encodeValues = encodeValues;
		this.decodeValues = decodeValues;
	}

	@Override
	public float evaluate(float[] x)
	{
		throw new RuntimeException("Method is not implemented");
	}

	private float[] inputs;
	private float[] outputs;

	@Override
	public void computeSamples(int sizeIndex, float[] domain)
	{
		// The tables are computed once, so later calls, even with another domain, keep the cached
		// tables.
		if (this.inputs != null && this.outputs != null)
			return;

		this.inputs = new float[sizes[0]];
		// Step width. For domain [0,1] and sizes[0]=4 the step is 1/3, giving inputs 0, 1/3,
		// 2/3 and 1.0.
		float index = (domain[1] - domain[0]) / (sizes[0] - 1);
		// Inputs are built by repeated addition, so the last one can differ from domain[1] by
		// float rounding. With sizes[0] of 1 the loop does not run and only domain[0] is stored.
		this.inputs[0] = domain[0];
		for (int i = 1; i < this.inputs.length; i++)
		{
			this.inputs[i] = this.inputs[i - 1] + index;
		}

		switch (bitsPerSample)
		{
		case 8:
			this.outputs = this.decodeSamples();
			break;
		default:
			// The throw comes after inputs are set, so outputs stay null and the next call
			// computes again.
			throw new RuntimeException(bitsPerSample + " bits per sample value is not supported.");
		}
	}

	@Override
	public void prepare(int dimension)
	{
		computeSamples(dimension, this.domain);
	}

	@Override
	public float[] getInputs()
	{
		return this.inputs;
	}

	@Override
	public float[] getOutputs()
	{
		return this.outputs;
	}

	private float[] decodeSamples()
	{
		// Each sample holds one value per output, stored sample after sample at index k *
		// outputCount + n.
		int outputCount = this.range.length / 2;
		float outputs[] = new float[this.sizes[0] * outputCount];

		// For 8 bits, maxValue is 255; values are mapped onto the decode pair and clipped to range.
		float maxValue = (float) Math.pow(2, bitsPerSample) - 1f;
		for (int k = 0; k < this.sizes[0]; k++)
		{
			for (int n = 0; n < outputCount; n++)
			{
				// The mask reads the byte as unsigned, 0 to 255.
				float value = (this.samples[k * outputCount + n] & 0x000000ff);
				boolean hasDecode = this.decodeValues != null && this.decodeValues.length > 2 * n + 1;
				// Without a decode pair for this output, the range pair is used. Example: byte 128
				// with decode [0, 1] gives 128/255 ≈ 0.502, which is then clipped to the range.
				float dMin = hasDecode ? this.decodeValues[2 * n] : this.range[2 * n];
				float dMax = hasDecode ? this.decodeValues[2 * n + 1] : this.range[2 * n + 1];
				float decoded = dMin + value / maxValue * (dMax - dMin);
				outputs[k * outputCount + n] = Math.max(this.range[2 * n], Math.min(this.range[2 * n + 1], decoded));
			}
		}

		return outputs;
	}
}
