/*
 * Keeps a stack of offscreen layers over a base layer made from the source image and its drawing
 * target, and composites each layer back down when its group closes. Opening a group (addGroup)
 * pushes a GroupLayer on the groups stack and a LayerNode with a bitmap and target on the layers
 * stack; closeGroup pops both, checks they match, and calls renderGroup to merge the closed bitmap
 * onto the new top layer. Drawing under a bounds-marked group or in knockout mode goes to one
 * shared group bitmap chosen through targetFor and bitmapFor, and endGroup merges it. A pending
 * node set by the mask-named calls is taken up by the next merge, or by compositeLayer, which
 * rewrites the group bitmap's alpha. The static blend functions work on 4-byte pixels and fill
 * only the three color bytes of their result.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.codec2.UnaryAsyncOperation;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.collections.LinkedStack;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.util.CloneableBase;
import com.aspose.page.internal.geometry2.ClipRegion;
import com.aspose.page.internal.geometry2.IntRectangle;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.RasterImage;
import com.aspose.page.internal.geometry2.TextShaper;
import com.aspose.page.internal.geometry2.ArgbColor;
import com.aspose.page.internal.marshal.Marshal;
import com.aspose.page.internal.imaging.BitmapData;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.runtime.EnumBase;
import com.aspose.page.internal.runtime.Flags;
import com.aspose.page.internal.runtime.IntPtr;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.ObjectUtils;

/**
 * Owns the source, the main target, the group bitmap and target, and the mask fields, and disposes
 * them in dispose; layers, pending nodes and pooled bitmaps pass between the stacks, the pools and
 * pending as groups open and close.
 */
public class GroupRenderer implements Disposable
{
	/**
	 * Named integer constants registered with EnumBase; the renderer keeps its own blend mode as a
	 * plain int field and tests it bitwise in the group calls.
	 */
	public static final class BlendMode extends EnumBase
	{
		public static final int Normal = 0;
		public static final int Multiply = 1;
		public static final int Screen = 2;
		public static final int Overlay = 3;
		public static final int Darken = 4;
		public static final int Lighten = 5;
		public static final int ColorDodge = 6;
		public static final int ColorBurn = 7;
		public static final int HardLight = 8;
		public static final int SoftLight = 9;
		public static final int Difference = 10;
		public static final int Exclusion = 11;
		public static final int Hue = 12;
		public static final int Saturation = 13;
		public static final int Color = 14;
		public static final int Luminosity = 15;

		private BlendMode()
		{
		}
		static
		{
			// Each constant is registered under its own name with its value widened to long.
			register(new EnumRegistration(BlendMode.class, Integer.class)
			{
				{
					addConstant("Normal", (long)BlendMode.Normal);
					addConstant("Multiply", (long)BlendMode.Multiply);
					addConstant("Screen", (long)BlendMode.Screen);
					addConstant("Overlay", (long)BlendMode.Overlay);
					addConstant("Darken", (long)BlendMode.Darken);
					addConstant("Lighten", (long)BlendMode.Lighten);
					addConstant("ColorDodge", (long)BlendMode.ColorDodge);
					addConstant("ColorBurn", (long)BlendMode.ColorBurn);
					addConstant("HardLight", (long)BlendMode.HardLight);
					addConstant("SoftLight", (long)BlendMode.SoftLight);
					addConstant("Difference", (long)BlendMode.Difference);
					addConstant("Exclusion", (long)BlendMode.Exclusion);
					addConstant("Hue", (long)BlendMode.Hue);
					addConstant("Saturation", (long)BlendMode.Saturation);
					addConstant("Color", (long)BlendMode.Color);
					addConstant("Luminosity", (long)BlendMode.Luminosity);
				}
			});
		}
	}

	/**
	 * Flag values are distinct powers of two, so both errors can be held in one int at once.
	 */
	@Flags
	public static final class GroupError extends EnumBase
	{
		public static final int GroupsNotSupported = 1;
		public static final int BlendingNotSupported = 2;

		private GroupError()
		{
		}
		static
		{
			register(new RegistrationEntry(GroupError.class, Integer.class)
			{
				{
					addConstant("GroupsNotSupported", (long)GroupError.GroupsNotSupported);
					addConstant("BlendingNotSupported", (long)GroupError.BlendingNotSupported);
				}
			});
		}
	}

	/**
	 * Two named color-space values registered the same way as the blend modes.
	 */
	public static final class ColorSpace2 extends EnumBase
	{
		public static final int RGB = 0;
		public static final int CMYK = 1;

		private ColorSpace2()
		{
		}
		static
		{
			register(new EnumRegistration(ColorSpace2.class, Integer.class)
			{
				{
					addConstant("RGB", (long)ColorSpace2.RGB);
					addConstant("CMYK", (long)ColorSpace2.CMYK);
				}
			});
		}
	}

	/**
	 * Value holder passed by the group calls; renderGroup receives a copy, so setting y to 0 there
	 * for a knockout isolated layer never reaches the caller's object.
	 */
	public static class Position extends CloneableBase
	{
		public int x;
		public int y;
		public float weight;

		/**
		 * Writes all three fields into target, which must be non-null.
		 */
		public void copyTo(Position target)
		{
			target.x = this.x;
			target.y = this.y;
			target.weight = this.weight;
		}

		public Position copy()
		{
			Position dest = new Position();
			copyTo(dest);
			return dest;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameValues(Position other)
		{
			return other.x == this.x && other.y == this.y && other.weight == this.weight;
		}

		/**
		 * Matches on x, y and weight; weight is a float compared with ==, so a NaN weight never
		 * matches and 0.0 matches -0.0.
		 */
		@Override
		public boolean equals(Object obj)
		{
			if (ObjectUtils.referenceEquals(null, obj)) return false;
			if (ObjectUtils.referenceEquals(this, obj)) return true;
			if (!(obj instanceof Position)) return false;
			return sameValues(((Position)obj));
		}

		/**
		 * Calls equals on left, so a null left throws NullPointerException while a null right
		 * gives false.
		 */
		public static boolean isEqual(Position left, Position right)
		{
			return left.equals(right);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		/**
		 * Casts target to Position, so any other type throws ClassCastException.
		 */
		@Override
		public void CloneTo(Object target)
		{
			copyTo(((Position)target));
		}
	}

	/**
	 * Per-layer settings read by layerAlpha: enabled, isolated and knockout pick how a pixel's
	 * alpha is derived, and matrix, when set, maps a luminance value to a fraction that becomes
	 * the alpha.
	 */
	public static class LayerSettings
	{
		private UnaryAsyncOperation<Double, Double> matrix;
		private boolean enabledFlag;
		private boolean isolatedFlag;
		private boolean knockoutValue;
		private ArgbColor settingsCopy = new ArgbColor();

		public UnaryAsyncOperation<Double, Double> getMatrix()
		{
			return this.matrix;
		}

		public void setMatrix(UnaryAsyncOperation<Double, Double> value)
		{
			this.matrix = value;
		}

		public boolean isEnabled()
		{
			return this.enabledFlag;
		}

		public void setEnabled(boolean value)
		{
			this.enabledFlag = value;
		}

		public boolean isIsolated()
		{
			return this.isolatedFlag;
		}

		public void setIsolated(boolean value)
		{
			this.isolatedFlag = value;
		}

		public boolean isKnockout()
		{
			return this.knockoutValue;
		}

		public void setKnockout(boolean value)
		{
			this.knockoutValue = value;
		}

		/**
		 * Hands out the result of copy() rather than the stored field, and the setter stores
		 * value.copy(), so a null value throws NullPointerException.
		 */
		public ArgbColor getSettingsCopy()
		{
			return this.settingsCopy.copy();
		}

		public void setSettingsCopy(ArgbColor value)
		{
			this.settingsCopy = value.copy();
		}

		/**
		 * Copies the three flags and the color; the matrix function object itself is shared
		 * between the two settings objects.
		 */
		public LayerSettings copySettings()
		{
			LayerSettings clone = new LayerSettings();
			clone.setMatrix(this.getMatrix());
			clone.setEnabled(this.isEnabled());
			clone.setIsolated(this.isIsolated());
			clone.setKnockout(this.isKnockout());
			clone.setSettingsCopy(this.getSettingsCopy().copy());
			return clone;
		}
	}

	private static class Limits
	{
		/**
		 * Upper limit, in the units returned by ClipRegion.measure, for a clip's width or height;
		 * resolveTarget does not install a clip that measures larger.
		 */
		public static final float MAX_VALUE = 10000000.0F;
	}

	/**
	 * The renderer casts every LayerInfo it receives to GroupLayer in addGroup, closeGroup and
	 * beginGroupWith, so other implementations fail there with ClassCastException.
	 */
	public interface LayerInfo
	{
		boolean isIsolatedInfo();

		boolean isKnockoutInfo();
	}

	/**
	 * One transparency group: the bitmap it is drawn into, its isolated and knockout flags, and
	 * optional settings that may be null.
	 */
	public static class GroupLayer implements GroupRenderer.LayerInfo
	{
		private GroupRenderer.LayerSettings settings;
		private RasterImage bitmap;
		private boolean isolated;
		private boolean knockoutFlag;

		/**
		 * The bitmap given here can be replaced later: addGroup calls attachBitmap, which stores a
		 * pooled or new bitmap through setBitmap.
		 */
		public GroupLayer(RasterImage bitmap, boolean isolated, boolean knockout, GroupRenderer.LayerSettings settings)
		{
			this.setBitmap(bitmap);
			this.setKnockout(knockout);
			this.setIsolated(isolated);
			this.setSettings(settings);
		}

		public GroupRenderer.LayerSettings getSettings()
		{
			return this.settings;
		}

		private void setSettings(GroupRenderer.LayerSettings value)
		{
			this.settings = value;
		}

		public RasterImage getBitmap()
		{
			return this.bitmap;
		}

		public void setBitmap(RasterImage value)
		{
			this.bitmap = value;
		}

		@Override
		public boolean isIsolatedInfo()
		{
			return this.isolated;
		}

		private void setIsolated(boolean value)
		{
			this.isolated = value;
		}

		@Override
		public boolean isKnockoutInfo()
		{
			return this.knockoutFlag;
		}

		private void setKnockout(boolean value)
		{
			this.knockoutFlag = value;
		}
	}

	/**
	 * Pairs a bitmap with the target that draws into it; layerBounds collects each rectangle
	 * registered while the node was on the stack, and closeGroup unions them to find the area to
	 * merge.
	 */
	public static class LayerNode
	{
		GroupRenderer.GroupLayer layer;
		RasterImage layerBitmap;
		TextShaper layerTarget;
		ObjectList<PdfRectangle> layerBounds = new ObjectList<PdfRectangle>();

		private LayerNode()
		{

		}

		/**
		 * Base-layer form: no GroupLayer, so layer stays null and the node cannot be closed as a
		 * group.
		 */
		public LayerNode(RasterImage layerBitmap, TextShaper layerTarget)
		{
			this();
			this.layerBitmap = layerBitmap;
			this.layerTarget = layerTarget;
		}

		/**
		 * Group form: the bitmap comes from the group and the target stays null until the caller
		 * supplies one.
		 */
		public LayerNode(GroupRenderer.GroupLayer layer)
		{
			this();
			this.layer = layer;
			this.layerBitmap = layer.getBitmap();
		}

		/**
		 * Marks the group of this layer as isolated; a layer without a group is left as it is.
		 */
		public void setIsolated(boolean value)
		{
			if (this.layer != null)
			{
				this.layer.setIsolated(value);
			}
		}

		/**
		 * Ends drawing on this layer: its drawing surface is released, the bitmap stays for
		 * compositing.
		 */
		public void close()
		{
			if (this.layerTarget != null)
			{
				this.layerTarget.dispose();
				this.layerTarget = null;
			}
		}
	}

	/**
	 * Created together with groupBitmap by ensureGroupBitmap and then reused by every later
	 * blend-mode draw until dispose.
	 */
	private TextShaper groupTarget;
	private RasterImage groupBitmap;
	/**
	 * Set by beginGroup(bounds...) and cleared by endGroup; with a nonzero gate it makes
	 * isBlendActive true.
	 */
	private boolean dirty;
	/**
	 * Set from beginGroup's isolated argument; prepareGroupTarget fills the group target only
	 * while this is false and then sets it, and endGroup merges only when it is true.
	 */
	private boolean blendDone;
	/**
	 * Fill color for the next freshly acquired layer; initTarget uses it once and then resets it
	 * to ArgbColor.EMPTY.
	 */
	private ArgbColor state = new ArgbColor();
	/**
	 * Open groups in opening order; closeGroup pops the top and requires it to be the very object
	 * being closed.
	 */
	private LinkedStack<GroupRenderer.LayerInfo> groups = new LinkedStack<GroupRenderer.LayerInfo>();
	/**
	 * Mirrors the last entry of layers and is refreshed after every push and pop.
	 */
	private GroupRenderer.LayerNode current;
	private final RasterImage source;
	private final TextShaper target;
	/**
	 * Starts with the base node for source and target; group nodes are pushed on top and removed
	 * by closeGroup.
	 */
	private ObjectList<GroupRenderer.LayerNode> layers = new ObjectList<GroupRenderer.LayerNode>();
	/**
	 * Area of the open bounds-marked group; EMPTY stands for the whole source image in endGroup
	 * and for an unclipped fill in prepareGroupTarget.
	 */
	private PdfRectangle clipBounds = PdfRectangle.EMPTY.copy();
	private RasterImage mask = null;
	private TextShaper maskTarget = null;
	private PdfRectangle dirtyBounds = PdfRectangle.EMPTY.copy();
	/**
	 * Node waiting to be applied by the next merge; read through getPendingLayer, which hides it
	 * while bypass is on.
	 */
	private GroupRenderer.LayerNode pending = null;
	private boolean bypass = false;
	/**
	 * When true, isBlendActive is true whatever gate is passed, so all drawing goes to the group
	 * bitmap.
	 */
	private boolean knockout = false;
	/**
	 * Set by setClipPath; resolveTarget applies it to every target once and then sets rendered
	 * until a new path arrives.
	 */
	private ClipRegion clipPath = null;
	private boolean rendered = false;
	private int blendMode = 0;
	/**
	 * Passed to setPageUnit on every target made by createTarget.
	 */
	private int resolution = 1;
	private PdfRectangle bounds = new PdfRectangle();
	private LinkedStack<Boolean> visibleFlags = new LinkedStack<Boolean>();
	/**
	 * Device pixels per 1/72 unit; set only by the three-argument constructor with a non-null
	 * source, otherwise both stay 0 and scaleRect turns every rectangle into 0 by 0 at the origin.
	 */
	private float scaleX;
	private float scaleY;
	/**
	 * Bitmaps handed back by closeGroup; acquireBitmap reuses them for layers opened without the
	 * mask flag.
	 */
	private LinkedStack<RasterImage> freeBitmaps = new LinkedStack<RasterImage>();
	/**
	 * Bitmaps handed back by releasePending; acquireBitmap reuses them for layers opened with the
	 * mask flag.
	 */
	private LinkedStack<RasterImage> pooledBitmaps = new LinkedStack<RasterImage>();

	/**
	 * The base node is pushed first so currentLayer has an element to return, and state starts as
	 * EMPTY.
	 */
	public GroupRenderer(RasterImage source, TextShaper target)
	{
		this.source = source;
		this.target = target;
		this.layers.add(new GroupRenderer.LayerNode(source, target));
		this.current = this.currentLayer();
		ArgbColor.EMPTY.copyTo(this.state);
	}

	/**
	 * With a source at 144 dpi, scaleX is 144 / 72 = 2.0, so scaleRect turns (10, 10, 5, 5) into
	 * (20, 20, 10, 10).
	 */
	public GroupRenderer(RasterImage source, TextShaper target, int resolution)
	{
		this(source, target);
		this.resolution = resolution;
		if (this.source != null)
		{
			this.scaleX = this.source.getHorizontalResolution() / 72.0F;
			this.scaleY = this.source.getVerticalResolution() / 72.0F;
		}
	}

	public PdfRectangle getBounds()
	{
		return this.bounds;
	}

	public void setBounds(PdfRectangle value)
	{
		value.copyTo(this.bounds);
	}

	public int getBlendMode()
	{
		return this.blendMode;
	}

	public void setBlendMode(int value)
	{
		this.blendMode = value;
	}

	public LinkedStack<Boolean> getVisibleFlags()
	{
		return this.visibleFlags;
	}

	/**
	 * An empty stack counts as not visible.
	 */
	public boolean isVisibleNow()
	{
		if (this.visibleFlags.size() == 0)
		{
			return false;
		}
		return this.visibleFlags.peek().booleanValue();
	}

	/**
	 * Bypass only hides the node; the field keeps it so disabling bypass shows it again.
	 */
	public GroupRenderer.LayerNode getPendingLayer()
	{
		return !this.bypass ? this.pending : null;
	}

	public void setPendingLayer(GroupRenderer.LayerNode value)
	{
		this.pending = value;
	}

	/**
	 * Puts the pending bitmap back in the mask pool but leaves the field set; both callers assign
	 * pending right after.
	 */
	public void releasePending()
	{
		if (this.pending != null)
		{
			this.pooledBitmaps.add(this.pending.layerBitmap);
		}
	}

	public boolean isKnockout()
	{
		return this.knockout;
	}

	public void setKnockout(boolean value)
	{
		this.knockout = value;
	}

	/**
	 * A newly set clip path is applied first, and resolveTarget returns the target it picked;
	 * after that, blend-active drawing goes to the group target, which is created and filled on
	 * demand, and all other drawing to the current layer.
	 */
	public TextShaper targetFor(int blendMode)
	{
		TextShaper[] targetHolder = new TextShaper[] { null };
		resolveTarget(targetHolder, blendMode);
		TextShaper t = targetHolder[0];
		if (t != null)
		{
			return t;
		}
		if (isBlendActive(blendMode))
		{
			// Must run before prepareGroupTarget, which dereferences groupTarget.
			ensureGroupBitmap();
			prepareGroupTarget();
			return this.groupTarget;
		}
		else
		{
			return this.current.layerTarget;
		}
	}

	/**
	 * Makes the same choice as targetFor but creates nothing, so it returns null in blend-active
	 * mode until targetFor or resolveTarget has built the group bitmap.
	 */
	public RasterImage bitmapFor(int blendMode)
	{
		if (isBlendActive(blendMode))
		{
			return this.groupBitmap;
		}
		else
		{
			return this.current.layerBitmap;
		}
	}

	public RasterImage getSource()
	{
		return this.source;
	}

	public TextShaper getTarget()
	{
		return this.target;
	}

	/**
	 * The union is computed from copies and then written back into the held rectangle.
	 */
	public void unionBounds(PdfRectangle bounds)
	{
		PdfRectangle.union(this.bounds.copy(), bounds.copy()).copyTo(this.bounds);
	}

	/**
	 * Replaces rect[0] with a new scaled rectangle instead of changing the one passed in; callers
	 * copy it back.
	 */
	void scaleRect(PdfRectangle[] rect)
	{
		rect[0] = new PdfRectangle(
			rect[0].getX() * this.scaleX,
			rect[0].getY() * this.scaleY,
			rect[0].getWidth() * this.scaleX,
			rect[0].getHeight() * this.scaleY);
	}

	public void beginBounds(PdfRectangle bounds, boolean offset)
	{
		beginClip(bounds, offset, false);
	}

	/**
	 * Skipped when bit 2 of the blend mode is set. The caller's rectangle is changed in place,
	 * scaled first and then given to inflate(5, 5) in device units, and a copy is recorded on the
	 * topmost layer only.
	 */
	public void beginClip(PdfRectangle bounds, boolean offset, boolean scale)
	{
		if ((getBlendMode() & 2) == 0)
		{
			if (scale)
			{
				PdfRectangle[] tmp = new PdfRectangle[] { bounds };
				scaleRect(tmp);
				tmp[0].copyTo(bounds);
			}
			if (offset)
			{
				bounds.inflate(5.0F, 5.0F);
			}
			this.layers.get(this.layers.size() - 1).layerBounds.add(bounds.copy());
		}
	}

	public void beginGroupBounds(PdfRectangle bounds, boolean offset)
	{
		beginGroupScaled(bounds, offset, false);
	}

	public void beginGroupScaled(PdfRectangle bounds, boolean offset, boolean scale)
	{
		beginGroup(bounds, offset, scale, false);
	}

	/**
	 * Prepares bounds as beginClip does, then records it on every layer currently on the stack, so
	 * whichever of them closes later merges at least this area. Starting with blendDone equal to
	 * isolated means an isolated group is never pre-filled and can be merged even if nothing was
	 * drawn into it.
	 */
	public void beginGroup(PdfRectangle bounds, boolean offset, boolean scale, boolean isolated)
	{
		if ((getBlendMode() & 2) == 0)
		{
			if (scale)
			{
				PdfRectangle[] tmp = new PdfRectangle[] { bounds };
				scaleRect(tmp);
				tmp[0].copyTo(bounds);
			}
			if (offset)
			{
				bounds.inflate(5.0F, 5.0F);
			}
			bounds.copyTo(this.clipBounds);
			this.dirty = true;
			this.blendDone = isolated;
			for (int i = this.layers.size() - 1; i >= 0; i--)
			{
				this.layers.get(i).layerBounds.add(bounds.copy());
			}
		}
	}

	/**
	 * pos.y is the gate: the group bitmap is merged only when blending is active for it, the fill
	 * has been made or the group was isolated, and the bitmap exists. Otherwise the call just ends
	 * the group.
	 */
	public void endGroup(GroupRenderer.Position pos)
	{
		if ((getBlendMode() & 2) == 0)
		{
			if (isBlendActive(pos.y) && this.blendDone && this.groupBitmap != null)
			{
				renderGroup(
					false,
					pos.copy(),
					this.groupBitmap,
					PdfRectangle.isEqual(this.clipBounds, PdfRectangle.EMPTY) ? new PdfRectangle(0.0F, 0.0F, this.source.getWidth(), this.source.getHeight()).copy() : this.clipBounds);
			}
			// Reset even when nothing was merged, so the next group starts with no bounds.
			this.dirty = false;
			PdfRectangle.EMPTY.copyTo(this.clipBounds);
		}
	}

	/**
	 * A null clip keeps the previous path rather than clearing it.
	 */
	public void setClipPath(ClipRegion clip)
	{
		if (clip == null)
		{
			return;
		}
		this.clipPath = clip;
		this.rendered = false;
	}

	/**
	 * Copies one stride of bytes starting at scan0 + y * stride; with stride 2048, row 10 starts
	 * 20480 bytes in.
	 */
	public static void readRow(BitmapData handle, byte[] row, int y)
	{
		Marshal.copyFromPointer(new IntPtr(IntPtr.toLongValue(handle.getScan0()) + y * handle.getStride()), row, 0, handle.getStride());
	}

	public static void writeRow(byte[] row, BitmapData handle, int y)
	{
		Marshal.copyToPointer(row, 0, new IntPtr(IntPtr.toLongValue(handle.getScan0()) + y * handle.getStride()), handle.getStride());
	}

	/**
	 * Fills and returns the same array that was passed in.
	 */
	public static byte[] loadRow(BitmapData handle, byte[] row, int y)
	{
		readRow(handle, row, y);
		return row;
	}

	/**
	 * Disposes each of the six objects that is non-null, including the source and target given to
	 * the constructor, so the caller must not dispose them again.
	 */
	@Override
	public void dispose()
	{
		if (this.groupTarget != null)
		{
			this.groupTarget.dispose();
		}
		if (this.groupBitmap != null)
		{
			this.groupBitmap.dispose();
		}
		if (this.target != null)
		{
			this.target.dispose();
		}
		if (this.source != null)
		{
			this.source.dispose();
		}
		if (this.mask != null)
		{
			this.mask.dispose();
		}
		if (this.maskTarget != null)
		{
			this.maskTarget.dispose();
		}
	}

	public void beginGroupWith(LayerInfo groupInfo)
	{
		beginGroupWith(groupInfo, false);
	}

	/**
	 * Builds a pending node with its own new target over the group's bitmap, without touching the
	 * layer stack; a null info leaves pending null. With closePrevious the old pending bitmap goes
	 * back to the mask pool first.
	 */
	public void beginGroupWith(LayerInfo groupInfo, boolean closePrevious)
	{
		GroupRenderer.LayerNode layer = null;
		if (groupInfo != null)
		{
			GroupRenderer.GroupLayer group = (GroupRenderer.GroupLayer)groupInfo;
			layer = new GroupRenderer.LayerNode(group);
			layer.layerTarget = createTarget(layer.layerBitmap);
		}
		if (closePrevious)
		{
			releasePending();
		}
		this.pending = layer;
	}

	/**
	 * state is set before addGroup so that initTarget fills the new layer with initialState; the
	 * true flag draws its bitmap from the mask pool.
	 */
	public void beginGroupWith(LayerInfo groupInfo, ArgbColor initialState)
	{
		initialState.copyTo(this.state);
		addGroup(groupInfo, true);
	}

	/**
	 * Removes the group's layer without merging it and makes it the pending node, then clears
	 * state.
	 */
	public void beginGroupInfo(LayerInfo group, Position pos, boolean closePrevious)
	{
		GroupRenderer.LayerNode tmp = closeGroup(group, pos.copy(), true);
		if (closePrevious)
		{
			releasePending();
		}
		this.pending = tmp;
		ArgbColor.EMPTY.copyTo(this.state);
	}

	/**
	 * Closes the group and merges its layer onto the layer below.
	 */
	public void beginGroupInfo(LayerInfo group, Position pos)
	{
		closeGroup(group, pos.copy(), false);
	}

	public void addGroup(LayerInfo group)
	{
		addGroup(group, false);
	}

	/**
	 * Skipped when bit 1 of the blend mode is set. The group is pushed before its node, and the
	 * node is given a bitmap and target before being pushed, so initTarget still sees the parent
	 * as current.
	 */
	public void addGroup(LayerInfo groupInfo, boolean hasMask)
	{
		if ((getBlendMode() & 1) != 0)
		{
			return;
		}
		GroupRenderer.GroupLayer group = (GroupRenderer.GroupLayer)groupInfo;
		this.groups.add(group);
		GroupRenderer.LayerNode layer = new GroupRenderer.LayerNode(group);
		attachBitmap(layer, hasMask);
		this.layers.add(layer);
		this.current = this.currentLayer();
	}

	public void enableBypass()
	{
		this.bypass = true;
	}

	public void disableBypass()
	{
		this.bypass = false;
	}

	/**
	 * The target to be clipped is chosen the same way targetFor chooses, and the path is measured
	 * against it. A path wider or taller than Limits.MAX_VALUE is marked as handled but installed
	 * nowhere; otherwise it goes on the main target, the group target, and every layer target,
	 * which must all still be open.
	 */
	private void resolveTarget(TextShaper[] targetHolder, int blendMode)
	{
		if (this.rendered)
		{
			return;
		}
		if (this.clipPath == null)
		{
			return;
		}
		PdfRectangle bounds = new PdfRectangle();
		if (isBlendActive(blendMode))
		{
			ensureGroupBitmap();
			prepareGroupTarget();
			this.clipPath.measure(this.groupTarget).copyTo(bounds);
			// Set before the size check, so the caller gets this target even when the clip is not
			// installed.
			targetHolder[0] = this.groupTarget;
		}
		else
		{
			this.clipPath.measure(this.current.layerTarget).copyTo(bounds);
			targetHolder[0] = this.current.layerTarget;
		}
		if (bounds.getWidth() > Limits.MAX_VALUE || bounds.getHeight() > Limits.MAX_VALUE)
		{
			this.rendered = true;
			return;
		}
		this.target.setClip(this.clipPath);
		if (this.groupTarget != null)
		{
			this.groupTarget.setClip(this.clipPath);
		}
		for (GroupRenderer.LayerNode l : this.layers)
		{
			l.layerTarget.setClip(this.clipPath);
		}
		this.rendered = true;
	}

	/**
	 * Throws if the list is empty.
	 */
	private GroupRenderer.LayerNode currentLayer()
	{
		return this.layers.get(this.layers.size() - 1);
	}

	/**
	 * The bitmap is stored both in the node and in its GroupLayer, replacing whatever bitmap the
	 * group was built with.
	 */
	private void attachBitmap(GroupRenderer.LayerNode group, boolean withAlpha)
	{
		RasterImage bitmap = null;
		TextShaper target = null;
		RasterImage[] bitmapHolder = new RasterImage[] { bitmap };
		TextShaper[] targetHolder = new TextShaper[] { target };
		acquireBitmap(bitmapHolder, targetHolder, withAlpha);
		bitmap = bitmapHolder[0];
		target = targetHolder[0];
		group.layerBitmap = bitmap;
		group.layer.setBitmap(bitmap);
		group.layerTarget = target;
	}

	/**
	 * Fills the group target with state once per group. When clipBounds is set, the fill is
	 * confined to that rectangle grown by 5 on each side and the previous clip is put back; (100,
	 * 50, 20, 30) becomes (95, 45, 30, 40). Unlike initTarget, state is not reset here.
	 */
	private void prepareGroupTarget()
	{
		if (this.blendDone)
		{
			return;
		}
		if (PdfRectangle.isEqual(this.clipBounds, PdfRectangle.EMPTY))
		{
			this.groupTarget.setFill(this.state.copy());
		}
		else
		{
			ClipRegion clip = this.groupTarget.getClip();
			this.groupTarget.setClip(
				new ClipRegion(
					new PdfRectangle(
						this.clipBounds.getX() - 5.0F, this.clipBounds.getY() - 5.0F, this.clipBounds.getWidth() + 10.0F, this.clipBounds.getHeight() + 10.0F)));
			this.groupTarget.setFill(this.state.copy());
			this.groupTarget.setClip(clip);
		}
		this.blendDone = true;
	}

	/**
	 * Every new target copies the main target's transform, clip, smoothing mode and page scale, so
	 * layers draw in the same coordinates as the base.
	 */
	private TextShaper createTarget(RasterImage bitmap)
	{
		TextShaper result = TextShaper.fromImage(bitmap);
		result.setTransform(this.target.getTransform());
		result.setClip(this.target.getClip());
		result.setSmoothingMode(this.target.getSmoothingMode());
		result.setPageScale(this.target.getPageScale());
		result.setInterpolationMode(0);
		result.setPageUnit(this.resolution);
		result.setClip(this.target.getClip());
		return result;
	}

	/**
	 * The clip is cleared first so the fill covers the whole bitmap, then the current layer's clip
	 * is adopted; resetting state means only the first layer after beginGroupWith(info, color)
	 * gets that color.
	 */
	private void initTarget(TextShaper target)
	{
		target.setClip(new ClipRegion());
		target.setFill(this.state.copy());
		target.setClip(this.current.layerTarget.getClip());
		ArgbColor.EMPTY.copyTo(this.state);
	}

	private void ensureGroupBitmap()
	{
		if (this.groupBitmap == null)
		{
			this.groupBitmap = createGroupBitmap();
			this.groupTarget = createTarget(this.groupBitmap);
		}
	}

	/**
	 * Picks the pool by withAlpha and reuses its top bitmap with a new target. Otherwise it makes
	 * a bitmap the size and resolution of the source. Both paths run initTarget.
	 */
	private void acquireBitmap(RasterImage[] bitmap, TextShaper[] target, boolean withAlpha)
	{
		LinkedStack<RasterImage> pool = withAlpha ? this.pooledBitmaps : this.freeBitmaps;
		if (pool.size() != 0)
		{
			bitmap[0] = pool.pop();
			target[0] = createTarget(bitmap[0]);
			initTarget(target[0]);
			return;
		}
		bitmap[0] = new RasterImage(this.source.getWidth(), this.source.getHeight(), 2498570);
		bitmap[0].setResolution(this.source.getHorizontalResolution(), this.source.getVerticalResolution());
		target[0] = createTarget(bitmap[0]);
		initTarget(target[0]);
	}

	private void recycleBitmap(RasterImage bitmap)
	{
		this.freeBitmaps.add(bitmap);
	}

	private RasterImage createGroupBitmap()
	{
		RasterImage result = new RasterImage(this.source.getWidth(), this.source.getHeight(), 2498570);
		result.setResolution(this.source.getHorizontalResolution(), this.source.getVerticalResolution());
		return result;
	}

	/**
	 * Knockout wins; without it both dirty and a nonzero gate are needed, so dirty with gate 0
	 * gives false.
	 */
	private boolean isBlendActive(int gate)
	{
		return (this.dirty && gate != 0) || this.knockout;
	}

	/**
	 * Rewrites only the alpha byte of each group-bitmap pixel in rect from the node's pixels. rect
	 * is scaled in place, so the caller's rectangle changes, and the node must belong to a group,
	 * because its layer is dereferenced.
	 */
	public void compositeLayer(GroupRenderer.LayerNode node, GroupRenderer.Position pos, PdfRectangle rect)
	{
		if (node == null)
		{
			return;
		}
		PdfRectangle[] tmp = new PdfRectangle[] { rect };
		scaleRect(tmp);
		tmp[0].copyTo(rect);
		BitmapData group = null;
		BitmapData tint = null;
		// Rect edges are floored and ceiled, then clamped to the image and used as inclusive pixel
		// bounds; (10.4, 5.6, 20, 10) gives columns 10 to 31 and rows 5 to 16.
		int left = MathUtil.max(CastHelper.castToInt32(MathUtil.floor(rect.getX()), 14), 0);
		int top = MathUtil.max(CastHelper.castToInt32(MathUtil.floor(rect.getY()), 14), 0);
		int right = MathUtil.min(CastHelper.castToInt32(MathUtil.ceiling(rect.getRight()), 14), this.source.getWidth() - 1);
		int bottom = MathUtil.min(CastHelper.castToInt32(MathUtil.ceiling(rect.getBottom()), 14), this.source.getHeight() - 1);
		RasterImage src = this.groupBitmap;
		// A span of a single row or column also returns here, since the test is on the difference.
		if (bottom - top <= 0 || right - left <= 0)
		{
			return;
		}
		try
		{
			group = src.lockPixels(new IntRectangle(0, 0, src.getWidth(), src.getHeight()), 3, 2498570);
			tint = node.layerBitmap.lockPixels(new IntRectangle(0, 0, node.layerBitmap.getWidth(), node.layerBitmap.getHeight()), 1, 2498570);
			int groupStride = 0;
			int tintStride = 0;
			byte[] groupStripe = new byte[groupStride = group.getStride()];
			if (node.layer.getSettings() != null)
			{
				node.layer.getSettings().getMatrix();
			}
			boolean hasSettings = node.layer.getSettings() != null;
			boolean isolated = hasSettings && node.layer.getSettings().isIsolated();
			byte[] tintStripe = new byte[tintStride = tint.getStride()];
			for (int row = top; row <= bottom; row++)
			{
				readRow(group, groupStripe, row);
				readRow(tint, tintStripe, row);
				byte[] scaled = new byte[4];
				for (int col = left; col <= right; col++)
				{
					// Four bytes per pixel, with alpha at offset 3.
					int offset = col * 4;
					// A transparent node pixel clears the group pixel's alpha.
					if (CastHelper.castToInt32(tintStripe[offset + 3], 6) == 0)
					{
						groupStripe[offset + 3] = 0;
						continue;
					}
					byte baseAlpha = groupStripe[offset + 3];
					// Node's first byte times group alpha over 255; 128 and 200 give 100.
					byte derived = (byte) (CastHelper.castToInt32(tintStripe[offset], 6) * CastHelper.castToInt32(baseAlpha, 6) / 255);
					if (hasSettings)
					{
						if (isolated)
						{
							// -1 stored as a byte is 255, fully opaque.
							groupStripe[offset + 3] = -1;
							continue;
						}
						groupStripe[offset + 3] = layerAlpha(node.layer, tintStripe, offset, derived, baseAlpha);
					}
					else
					{
						groupStripe[offset + 3] = derived;
					}
				}
				writeRow(groupStripe, group, row);
			}
		}
		finally
		{
			if (group != null)
			{
				src.unlockPixels(group);
			}
			if (tint != null)
			{
				node.layerBitmap.unlockPixels(tint);
			}
		}
	}

	/**
	 * Merges groupBitmap, inside the inclusive pixel box of clipBounds, into the layer now on top
	 * of the stack, through the pending node when one is visible. One PixelBuffer is made per
	 * layer, with the top one locked with different flags; the stack array has groups.size() + 1
	 * slots, so layers must hold exactly one more entry than groups, as closeGroup keeps it.
	 */
	private void renderGroup(boolean applyAlpha, GroupRenderer.Position pos, RasterImage groupBitmap, PdfRectangle clipBounds)
	{
		int channels = 4;
		GroupRenderer.PixelBuffer[] stack = new GroupRenderer.PixelBuffer[this.groups.size() + 1];
		BitmapData group = null;
		BitmapData pending = null;
		GroupRenderer.LayerNode node = getPendingLayer();
		boolean hasPending = node != null;
		int left = MathUtil.max(CastHelper.castToInt32(MathUtil.floor(clipBounds.getX()), 14), 0);
		int top = MathUtil.max(CastHelper.castToInt32(MathUtil.floor(clipBounds.getY()), 14), 0);
		int right = MathUtil.min(CastHelper.castToInt32(MathUtil.ceiling(clipBounds.getRight()), 14), this.source.getWidth() - 1);
		int bottom = MathUtil.min(CastHelper.castToInt32(MathUtil.ceiling(clipBounds.getBottom()), 14), this.source.getHeight() - 1);
		if (bottom - top <= 0 || right - left <= 0)
		{
			return;
		}
		try
		{
			IntRectangle rect = new IntRectangle(0, 0, groupBitmap.getWidth(), groupBitmap.getHeight());
			int pixelFormat = 2498570;
			for (int i = 0; i < this.layers.size() - 1; i++)
			{
				stack[i] = new GroupRenderer.PixelBuffer(this.layers.get(i), rect.copy(), 1, pixelFormat);
			}
			GroupRenderer.PixelBuffer topBuffer = new GroupRenderer.PixelBuffer(this.layers.get(this.layers.size() - 1), rect.copy(), 3, pixelFormat);
			stack[this.layers.size() - 1] = topBuffer;
			group = groupBitmap.lockPixels(rect.copy(), 1, pixelFormat);
			if (hasPending)
			{
				pending = node.layerBitmap.lockPixels(rect.copy(), 1, pixelFormat);
			}
			GroupRenderer.GroupLayer layer = topBuffer.owner.layer;
			// Only the copy of pos made by the caller is changed.
			if (layer != null && layer.isKnockoutInfo() && layer.isIsolatedInfo())
			{
				pos.y = 0;
			}
			PixelCompositor compositor;
			if (hasPending)
			{
				compositor = new SoftMaskRenderer(pos.copy(), topBuffer, stack, applyAlpha, channels, group, pending, node);
			}
			else
			{
				compositor = new ShadingRenderer(pos.copy(), topBuffer, stack, applyAlpha, channels, group);
			}
			compositor.compose(top, bottom, left, right);
		}
		finally
		{
			// Every buffer is released even if compose throws; buffers that never locked their
			// bitmap do nothing.
			for (GroupRenderer.PixelBuffer buf : stack)
			{
				buf.release();
			}
			if (group != null)
			{
				groupBitmap.unlockPixels(group);
			}
			if (pending != null)
			{
				node.layerBitmap.unlockPixels(pending);
			}
		}
	}

	/**
	 * Checks in order: disabled settings give derived, isolated gives 255, non-knockout gives
	 * derived. Knockout takes the luminance of the pixel's bytes 2, 1 and 0, passes it through
	 * matrix when one is set and scales the resulting fraction by 255, or otherwise multiplies it
	 * by baseAlpha.
	 */
	static byte layerAlpha(GroupRenderer.GroupLayer g, byte[] tint, int offset, byte derived, byte baseAlpha)
	{
		if (!g.getSettings().isEnabled())
		{
			return derived;
		}
		if (g.getSettings().isIsolated())
		{
			return -1;
		}
		if (!g.getSettings().isKnockout())
		{
			return derived;
		}
		byte lum = luminance(CastHelper.castToInt32(tint[offset + 2], 6), CastHelper.castToInt32(tint[offset + 1], 6), CastHelper.castToInt32(tint[offset], 6));
		if (g.getSettings().getMatrix() != null)
		{
			Double fraction = g.getSettings().getMatrix().invoke(CastHelper.toDouble(lum, 6));
			return CastHelper.castToByte(fraction * 255.0, 14);
		}
		else
		{
			return PixelCompositor.multiplyAlpha(lum, baseAlpha);
		}
	}

	/**
	 * Weights src by grade and dst by 255 - grade before roundToByte; grade 255 leaves only src in
	 * the sum and grade 0 only dst.
	 */
	static byte overChannel(byte src, byte grade, byte dst)
	{
		return PixelCompositor.roundToByte(CastHelper.castToInt32(src, 6) * CastHelper.castToInt32(grade, 6) + CastHelper.castToInt32(dst, 6) * (255 - CastHelper.castToInt32(grade, 6)));
	}

	/**
	 * Skipped when bit 1 of the blend mode is set, returning null. The top group is popped before
	 * the check, so a mismatch throws with the stack already shortened. The node is found by
	 * identity from the top down and removed before merging, so renderGroup merges the closed
	 * bitmap onto its parent. With closePending the node is returned unmerged; otherwise its
	 * recorded bounds are unioned and merged, its bitmap goes back to the free pool even if the
	 * merge throws, and null is returned.
	 */
	private GroupRenderer.LayerNode closeGroup(LayerInfo groupInfo, GroupRenderer.Position pos, boolean closePending)
	{
		GroupRenderer.LayerNode tmp = null;
		if ((getBlendMode() & 1) != 0)
		{
			return tmp;
		}
		GroupRenderer.GroupLayer group = (GroupRenderer.GroupLayer)groupInfo;
		PdfRectangle groupBounds = PdfRectangle.EMPTY.copy();
		// GroupLayer keeps Object.equals, so this compares references.
		if (!this.groups.pop().equals(groupInfo))
		{
			throw new ArgumentException("group");
		}
		for (int i = this.layers.size() - 1; i >= 0; i--)
		{
			GroupRenderer.LayerNode layer = this.layers.get(i);
			if (layer.layer == groupInfo)
			{
				tmp = layer;
				this.layers.remove(tmp);
				break;
			}
		}
		if (!closePending)
		{
			try
			{
				if (group.getBitmap() != null)
				{
					if (tmp != null && tmp.layerBounds.size() > 0)
					{
						tmp.layerBounds.get(0).copyTo(groupBounds);
						if (tmp.layerBounds.size() > 1)
						{
							for (int i = 1; i < tmp.layerBounds.size(); i++)
							{
								PdfRectangle.union(groupBounds.copy(), tmp.layerBounds.get(i).copy()).copyTo(groupBounds);
							}
						}
					}
					// A group with no recorded bounds leaves groupBounds EMPTY and is not merged.
					if (PdfRectangle.isNotEqual(groupBounds, PdfRectangle.EMPTY))
					{
						renderGroup(true, pos.copy(), group.getBitmap(), groupBounds.copy());
					}
				}
			}
			finally
			{
				if (tmp != null)
				{
					recycleBitmap(tmp.layerBitmap);
				}
			}
			tmp = null;
		}
		this.current = currentLayer();
		return tmp;
	}

	/**
	 * Each blend function below reads two 4-byte pixels at the given offsets and writes only
	 * result[0..2]. Those without the Alpha suffix cross-multiply channels by the other pixel's
	 * alpha, and the suffixed ones compute a value p and mix it with the tint channel by the
	 * backdrop alpha through overChannel.
	 */
	static void normal(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		byte dstA = tint[tintOff + 3];
		for (int i = 0; i < 3; i++)
		{
			result[i] = PixelCompositor.multiplyAlpha(backdrop[backOff + i], dstA);
		}
	}

	static void multiply(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		for (int i = 0; i < 3; i++)
		{
			result[i] = PixelCompositor.multiplyAlpha(backdrop[backOff + i], tint[tintOff + i]);
		}
	}

	/**
	 * ab minus the product of both complements (alpha minus channel), clamped.
	 */
	static void screen(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		byte srcA = backdrop[backOff + 3];
		byte dstA = tint[tintOff + 3];
		byte ab = PixelCompositor.multiplyAlpha(srcA, dstA);
		for (int i = 0; i < 3; i++)
		{
			result[i] =
				PixelCompositor.clampByte(
					CastHelper.castToInt32(ab, 6)
						- CastHelper.castToInt32(
							PixelCompositor.multiplyAlpha(
								(byte) (CastHelper.castToInt32(srcA, 6) - CastHelper.castToInt32(backdrop[backOff + i], 6)),
								(byte) (CastHelper.castToInt32(dstA, 6) - CastHelper.castToInt32(tint[tintOff + i], 6))),
							6));
		}
	}

	/**
	 * Each channel is scaled by the other pixel's alpha before the absolute difference is taken.
	 */
	static void difference(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		byte srcA = backdrop[backOff + 3];
		byte dstA = tint[tintOff + 3];
		for (int i = 0; i < 3; i++)
		{
			result[i] =
				(byte) (
					MathUtil.abs(
						CastHelper.castToInt32(PixelCompositor.multiplyAlpha(backdrop[backOff + i], dstA), 6)
							- CastHelper.castToInt32(PixelCompositor.multiplyAlpha(tint[tintOff + i], srcA), 6)));
		}
	}

	static void overlay(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		byte srcA = backdrop[backOff + 3];
		byte dstA = tint[tintOff + 3];
		byte ab = PixelCompositor.multiplyAlpha(srcA, dstA);
		for (int i = 0; i < 3; i++)
		{
			byte dst = tint[tintOff + i];
			byte src = backdrop[backOff + i];
			// tint holds the backdrop pixel here, so the test is on the backdrop, as overlay asks.
			if (2 * CastHelper.castToInt32(dst, 6) < CastHelper.castToInt32(dstA, 6))
			{
				result[i] = (byte) (2 * CastHelper.castToInt32(PixelCompositor.multiplyAlpha(src, dst), 6));
			}
			else
			{
				result[i] =
					(byte) (
						2 * CastHelper.castToInt32(PixelCompositor.multiplyAlpha(dstA, src), 6)
							+ 2 * CastHelper.castToInt32(PixelCompositor.multiplyAlpha(srcA, dst), 6)
							- 2 * CastHelper.castToInt32(PixelCompositor.multiplyAlpha(dst, src), 6)
							- CastHelper.castToInt32(ab, 6));
			}
		}
	}

	static void colorBurn(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		byte srcA = backdrop[backOff + 3];
		byte dstA = tint[tintOff + 3];
		byte ab = PixelCompositor.multiplyAlpha(srcA, dstA);
		// scale is srcA squared.
		int scale = CastHelper.castToInt32(srcA, 6) * CastHelper.castToInt32(srcA, 6);
		for (int i = 0; i < 3; i++)
		{
			byte src = backdrop[backOff + i];
			// A zero src divides by 1, which gives ab when tint equals dstA and 0 otherwise.
			int tmp = CastHelper.castToInt32(ab, 6)
				- scale * (CastHelper.castToInt32(dstA, 6) - CastHelper.castToInt32(tint[tintOff + i], 6)) / MathUtil.max(255 * CastHelper.castToInt32(src, 6), 1);
			result[i] = (byte) (tmp > 0 ? tmp : 0);
		}
	}

	/**
	 * When src equals srcA the right-hand side of the test is 0, so the first branch is taken and
	 * the division in the second branch always has a positive divisor.
	 */
	static void colorDodge(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		byte srcA = backdrop[backOff + 3];
		byte dstA = tint[tintOff + 3];
		int sqA = CastHelper.castToInt32(srcA, 6) * CastHelper.castToInt32(srcA, 6);
		int threshold = CastHelper.castToInt32(dstA, 6) * CastHelper.castToInt32(srcA, 6);
		for (int i = 0; i < 3; i++)
		{
			byte dst = tint[tintOff + i];
			byte src = backdrop[backOff + i];
			byte tmp;
			if (CastHelper.castToInt32(dst, 6) == 0)
			{
				tmp = 0;
			}
			else
			{
				int burn = CastHelper.castToInt32(dst, 6) * CastHelper.castToInt32(srcA, 6);
				if (burn >= threshold - CastHelper.castToInt32(src, 6) * CastHelper.castToInt32(dstA, 6))
				{
					tmp = PixelCompositor.multiplyAlpha(dstA, srcA);
				}
				else
				{
					tmp = PixelCompositor.roundToByte(burn * CastHelper.castToInt32(srcA, 6) / (CastHelper.castToInt32(srcA, 6) - CastHelper.castToInt32(src, 6)));
				}
			}
			result[i] = tmp;
		}
	}

	static void lighten(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		byte srcA = backdrop[backOff + 3];
		byte dstA = tint[tintOff + 3];
		for (int i = 0; i < 3; i++)
		{
			result[i] = MathUtil.max(PixelCompositor.multiplyAlpha(backdrop[backOff + i], dstA), PixelCompositor.multiplyAlpha(tint[tintOff + i], srcA));
		}
	}

	static void darken(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		byte srcA = backdrop[backOff + 3];
		byte dstA = tint[tintOff + 3];
		for (int i = 0; i < 3; i++)
		{
			result[i] = MathUtil.min(PixelCompositor.multiplyAlpha(backdrop[backOff + i], dstA), PixelCompositor.multiplyAlpha(tint[tintOff + i], srcA));
		}
	}

	/**
	 * src times dstA plus dst times srcA, minus twice their product, reduced by roundToByte.
	 */
	static void exclusion(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		byte srcA = backdrop[backOff + 3];
		byte dstA = tint[tintOff + 3];
		for (int i = 0; i < 3; i++)
		{
			byte src = backdrop[backOff + i];
			byte dst = tint[tintOff + i];
			result[i] =
				PixelCompositor.roundToByte(
					CastHelper.castToInt32(src, 6) * CastHelper.castToInt32(dstA, 6)
						+ CastHelper.castToInt32(dst, 6) * CastHelper.castToInt32(srcA, 6)
						- 2 * CastHelper.castToInt32(src, 6) * CastHelper.castToInt32(dst, 6));
		}
	}

	/**
	 * Both pixels are divided by their alpha first, so the curve works on plain channel values;
	 * 65025 is 255 * 255. The result is multiplied by both alphas afterwards.
	 */
	static void softLight(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		byte srcA = backdrop[backOff + 3];
		byte dstA = tint[tintOff + 3];
		for (int i = 0; i < 3; i++)
		{
			byte m = PixelCompositor.divideByAlpha(srcA, backdrop[backOff + i]);
			byte s = PixelCompositor.divideByAlpha(dstA, tint[tintOff + i]);
			byte q;
			if (CastHelper.castToInt32(m, 6) < 128)
			{
				q =
					(byte) (
						CastHelper.castToInt32(s, 6)
							- (255 - 2 * CastHelper.castToInt32(m, 6))
								* CastHelper.castToInt32(s, 6)
								* (255 - CastHelper.castToInt32(s, 6))
								/ 65025);
			}
			else
			{
				int p;
				if (CastHelper.castToInt32(s, 6) < 64)
				{
					// Below 64 the curve is a cubic in s; from 64 up it is the square root of 255
					// * s.
					p = ((16 * CastHelper.castToInt32(s, 6) - 3060) * CastHelper.castToInt32(s, 6) / 255 + 1020) * CastHelper.castToInt32(s, 6) / 255;
				}
				else
				{
					p = CastHelper.castToInt32(MathUtil.sqrt(255.0 * CastHelper.toDouble(s, 6)), 14);
				}
				q = (byte) (CastHelper.castToInt32(s, 6) + (2 * CastHelper.castToInt32(m, 6) - 255) * (p - CastHelper.castToInt32(s, 6)) / 255);
			}
			byte v = PixelCompositor.multiplyAlpha(PixelCompositor.multiplyAlpha(q, dstA), srcA);
			result[i] = v;
		}
	}

	static void hardLight(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		byte srcA = backdrop[backOff + 3];
		byte dstA = tint[tintOff + 3];
		byte ab = PixelCompositor.multiplyAlpha(srcA, dstA);
		for (int i = 0; i < 3; i++)
		{
			byte src = backdrop[backOff + i];
			byte dst = tint[tintOff + i];
			// backdrop holds the source pixel here, so the test is on the source, as hardLight asks.
			if (2 * CastHelper.castToInt32(src, 6) < CastHelper.castToInt32(srcA, 6))
			{
				result[i] = (byte) (2 * CastHelper.castToInt32(PixelCompositor.multiplyAlpha(src, dst), 6));
			}
			else
			{
				result[i] =
					(byte) (
						2 * CastHelper.castToInt32(PixelCompositor.multiplyAlpha(srcA, dst), 6)
							+ 2 * CastHelper.castToInt32(PixelCompositor.multiplyAlpha(dstA, src), 6)
							- 2 * CastHelper.castToInt32(PixelCompositor.multiplyAlpha(dst, src), 6)
							- CastHelper.castToInt32(ab, 6));
			}
		}
	}

	/**
	 * Takes the backdrop's color and gives it the tint's luminance, working on channels divided by
	 * their alpha and multiplying by both alphas at the end.
	 */
	static void hue(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		byte srcA = backdrop[backOff + 3];
		byte[] dstGrayHolder = new byte[] { 0 };
		byte[] dstScaleHolder = new byte[] { 0 };
		byte[] dstGrayHolder2 = new byte[] { 0 };
		splitChannels(backdrop, backOff, srcA, dstGrayHolder, dstScaleHolder, dstGrayHolder2);
		byte dstGray = dstGrayHolder[0];
		byte dstScale = dstScaleHolder[0];
		byte dstGray2 = dstGrayHolder2[0];
		byte dstA = tint[tintOff + 3];
		byte[] srcGrayHolder = new byte[] { 0 };
		byte[] srcScaleHolder = new byte[] { 0 };
		byte[] srcGrayHolder2 = new byte[] { 0 };
		splitChannels(tint, tintOff, dstA, srcGrayHolder, srcScaleHolder, srcGrayHolder2);
		byte srcGray = srcGrayHolder[0];
		byte srcScale = srcScaleHolder[0];
		byte srcGray2 = srcGrayHolder2[0];
		applyLuminosity(dstGray, dstScale, dstGray2,
			luminance(CastHelper.castToInt32(srcGray, 6), CastHelper.castToInt32(srcScale, 6), CastHelper.castToInt32(srcGray2, 6)), result);
		scaleChannels(result, srcA, dstA);
	}

	/**
	 * The backdrop's channels get the tint's saturation and then the tint's luminance.
	 */
	static void saturation(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		byte srcA = backdrop[backOff + 3];
		byte[] dstGrayHolder = new byte[] { 0 };
		byte[] dstScaleHolder = new byte[] { 0 };
		byte[] dstGrayHolder2 = new byte[] { 0 };
		splitChannels(backdrop, backOff, srcA, dstGrayHolder, dstScaleHolder, dstGrayHolder2);
		byte dstA = tint[tintOff + 3];
		byte[] srcGrayHolder = new byte[] { 0 };
		byte[] srcScaleHolder = new byte[] { 0 };
		byte[] srcGrayHolder2 = new byte[] { 0 };
		splitChannels(tint, tintOff, dstA, srcGrayHolder, srcScaleHolder, srcGrayHolder2);
		byte[] channels = new byte[] { dstGrayHolder[0], dstScaleHolder[0], dstGrayHolder2[0] };
		applySaturation(channels, saturationOf(srcGrayHolder[0], srcScaleHolder[0], srcGrayHolder2[0]));
		applyLuminosity(channels[0], channels[1], channels[2],
			luminance(CastHelper.castToInt32(srcGrayHolder[0], 6), CastHelper.castToInt32(srcScaleHolder[0], 6), CastHelper.castToInt32(srcGrayHolder2[0], 6)), result);
		scaleChannels(result, srcA, dstA);
	}

	/**
	 * The tint's channels get the backdrop's saturation and keep the tint's own luminance, which
	 * is measured before the saturation change.
	 */
	static void color(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		byte srcA = backdrop[backOff + 3];
		byte[] dstGrayHolder = new byte[] { 0 };
		byte[] dstScaleHolder = new byte[] { 0 };
		byte[] dstGrayHolder2 = new byte[] { 0 };
		splitChannels(backdrop, backOff, srcA, dstGrayHolder, dstScaleHolder, dstGrayHolder2);
		byte dstA = tint[tintOff + 3];
		byte[] srcGrayHolder = new byte[] { 0 };
		byte[] srcScaleHolder = new byte[] { 0 };
		byte[] srcGrayHolder2 = new byte[] { 0 };
		splitChannels(tint, tintOff, dstA, srcGrayHolder, srcScaleHolder, srcGrayHolder2);
		byte[] tinted = new byte[] { srcGrayHolder[0], srcScaleHolder[0], srcGrayHolder2[0] };
		byte lum = luminance(CastHelper.castToInt32(tinted[0], 6), CastHelper.castToInt32(tinted[1], 6), CastHelper.castToInt32(tinted[2], 6));
		byte sat = saturationOf(dstGrayHolder[0], dstScaleHolder[0], dstGrayHolder2[0]);
		applySaturation(tinted, sat);
		applyLuminosity(tinted[0], tinted[1], tinted[2], lum, result);
		scaleChannels(result, srcA, dstA);
	}

	/**
	 * The tint's channels get the backdrop's luminance.
	 */
	static void luminosity(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		byte srcA = backdrop[backOff + 3];
		byte[] dstGrayHolder = new byte[] { 0 };
		byte[] dstScaleHolder = new byte[] { 0 };
		byte[] dstGrayHolder2 = new byte[] { 0 };
		splitChannels(backdrop, backOff, srcA, dstGrayHolder, dstScaleHolder, dstGrayHolder2);
		byte dstA = tint[tintOff + 3];
		byte[] srcGrayHolder = new byte[] { 0 };
		byte[] srcScaleHolder = new byte[] { 0 };
		byte[] srcGrayHolder2 = new byte[] { 0 };
		splitChannels(tint, tintOff, dstA, srcGrayHolder, srcScaleHolder, srcGrayHolder2);
		applyLuminosity(srcGrayHolder[0], srcScaleHolder[0], srcGrayHolder2[0],
			luminance(CastHelper.castToInt32(dstGrayHolder[0], 6), CastHelper.castToInt32(dstScaleHolder[0], 6), CastHelper.castToInt32(dstGrayHolder2[0], 6)), result);
		scaleChannels(result, srcA, dstA);
	}

	/**
	 * Backdrop channel over tint channel, weighted by backdrop alpha.
	 */
	static void normalAlpha(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		for (int i = 0; i < 3; i++)
		{
			result[i] = overChannel(backdrop[backOff + i], backdrop[backOff + 3], tint[tintOff + i]);
		}
	}

	static void multiplyAlpha(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		for (int i = 0; i < 3; i++)
		{
			// The shift divides by 256, so 255 * 255 gives 254.
			byte p = (byte) (CastHelper.castToInt32(tint[tintOff + i], 6) * CastHelper.castToInt32(backdrop[backOff + i], 6) >> 8);
			result[i] = overChannel(p, backdrop[backOff + 3], tint[tintOff + i]);
		}
	}

	static void screenAlpha(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		for (int i = 0; i < 3; i++)
		{
			byte dst = tint[tintOff + i];
			// d + b - d*b/256; d = b = 128 gives (32768 + 32768 - 16384) >> 8 = 192.
			byte p = (byte) (
				(CastHelper.castToInt32(dst, 6) << 8)
					+ (CastHelper.castToInt32(backdrop[backOff + i], 6) << 8)
					- CastHelper.castToInt32(dst, 6) * CastHelper.castToInt32(backdrop[backOff + i], 6)
					>> 8);
			result[i] = overChannel(p, backdrop[backOff + 3], tint[tintOff + i]);
		}
	}

	static void differenceAlpha(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		for (int i = 0; i < 3; i++)
		{
			byte dst = tint[tintOff + i];
			byte p =
				(byte) (
					CastHelper.castToInt32(dst, 6) < CastHelper.castToInt32(backdrop[backOff + i], 6) ?
						CastHelper.castToInt32(backdrop[backOff + i], 6) - CastHelper.castToInt32(dst, 6) :
						CastHelper.castToInt32(dst, 6) - CastHelper.castToInt32(backdrop[backOff + i], 6));
			result[i] = overChannel(p, backdrop[backOff + 3], tint[tintOff + i]);
		}
	}

	static void overlayAlpha(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		for (int i = 0; i < 3; i++)
		{
			byte dst = tint[tintOff + i];
			// The test is on the tint channel: below 128 it multiplies, otherwise it screens.
			byte p =
				(byte) (
					CastHelper.castToInt32(dst, 6) < 128 ?
						CastHelper.castToInt32(backdrop[backOff + i], 6) * 2 * CastHelper.castToInt32(dst, 6) >> 8 :
						(CastHelper.castToInt32(backdrop[backOff + i], 6) << 8)
							+ (2 * CastHelper.castToInt32(dst, 6) - 255 << 8)
							- CastHelper.castToInt32(backdrop[backOff + i], 6) * (2 * CastHelper.castToInt32(dst, 6) - 255)
							>> 8);
			result[i] = overChannel(p, backdrop[backOff + 3], tint[tintOff + i]);
		}
	}

	static void colorBurnAlpha(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		for (int i = 0; i < 3; i++)
		{
			byte dst = tint[tintOff + i];
			byte backdropVal = backdrop[backOff + i];
			byte p =
				(byte) (
					MathUtil.max(0, 255 - (255 - CastHelper.castToInt32(dst, 6) << 8) / (CastHelper.castToInt32(backdropVal, 6) + 1)));
			result[i] = overChannel(p, backdrop[backOff + 3], tint[tintOff + i]);
		}
	}

	static void colorDodgeAlpha(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		byte alphaP = backdrop[backOff + 3];
		for (int i = 0; i < 3; i++)
		{
			byte dst = tint[tintOff + i];
			byte backdropVal = backdrop[backOff + i];
			byte p;
			// Zero gives 0; once dst reaches 255 - backdrop the value saturates at 255 (stored as
			// -1), so the division only runs with a positive divisor.
			if (CastHelper.castToInt32(dst, 6) == 0)
			{
				p = 0;
			}
			else if (CastHelper.castToInt32(dst, 6) >= 255 - CastHelper.castToInt32(backdropVal, 6))
			{
				p = -1;
			}
			else
			{
				p = (byte) (CastHelper.castToInt32(dst, 6) * 255 / (255 - CastHelper.castToInt32(backdropVal, 6)));
			}
			result[i] = overChannel(p, alphaP, dst);
		}
	}

	static void darkenAlpha(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		for (int i = 0; i < 3; i++)
		{
			byte dst = tint[tintOff + i];
			// Picks the smaller channel value; lightenAlpha picks the larger.
			byte p = CastHelper.castToInt32(dst, 6) < CastHelper.castToInt32(backdrop[backOff + i], 6) ? dst : backdrop[backOff + i];
			result[i] = overChannel(p, backdrop[backOff + 3], tint[tintOff + i]);
		}
	}

	static void lightenAlpha(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		for (int i = 0; i < 3; i++)
		{
			byte dst = tint[tintOff + i];
			byte p = CastHelper.castToInt32(dst, 6) > CastHelper.castToInt32(backdrop[backOff + i], 6) ? dst : backdrop[backOff + i];
			result[i] = overChannel(p, backdrop[backOff + 3], tint[tintOff + i]);
		}
	}

	static void exclusionAlpha(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		for (int i = 0; i < 3; i++)
		{
			byte dst = tint[tintOff + i];
			byte backdropVal = backdrop[backOff + i];
			byte p = (byte) (
				CastHelper.castToInt32(dst, 6)
					+ CastHelper.castToInt32(backdropVal, 6)
					- 2 * CastHelper.castToInt32(PixelCompositor.multiplyAlpha(backdropVal, dst), 6));
			result[i] = overChannel(p, backdrop[backOff + 3], tint[tintOff + i]);
		}
	}

	static void softLightAlpha(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		for (int i = 0; i < 3; i++)
		{
			byte dst = tint[tintOff + i];
			byte p;
			// Same curve as softLight, but tested on the backdrop channel and applied without
			// dividing by alpha.
			if (CastHelper.castToInt32(backdrop[backOff + i], 6) < 128)
			{
				p = (byte) (
					CastHelper.castToInt32(dst, 6) - (255 - 2 * CastHelper.castToInt32(backdrop[backOff + i], 6)) * CastHelper.castToInt32(dst, 6) * (255 - CastHelper.castToInt32(dst, 6)) / 65025);
			}
			else
			{
				int q;
				if (CastHelper.castToInt32(dst, 6) < 64)
				{
					q = ((16 * CastHelper.castToInt32(dst, 6) - 3060) * CastHelper.castToInt32(dst, 6) / 255 + 1020) * CastHelper.castToInt32(dst, 6) / 255;
				}
				else
				{
					q = CastHelper.castToInt32(MathUtil.sqrt(255.0 * CastHelper.toDouble(dst, 6)), 14);
				}
				p = (byte) (
					CastHelper.castToInt32(dst, 6) + (2 * CastHelper.castToInt32(backdrop[backOff + i], 6) - 255) * (q - CastHelper.castToInt32(dst, 6)) / 255);
			}
			result[i] = overChannel(p, backdrop[backOff + 3], tint[tintOff + i]);
		}
	}

	static void hardLightAlpha(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		for (int i = 0; i < 3; i++)
		{
			byte dst = tint[tintOff + i];
			byte p = (byte) (
				CastHelper.castToInt32(backdrop[backOff + i], 6) < 128 ?
					CastHelper.castToInt32(dst, 6) * (CastHelper.castToInt32(backdrop[backOff + i], 6) * 2) >> 8 :
					255 - ((255 - CastHelper.castToInt32(dst, 6)) * (511 - CastHelper.castToInt32(backdrop[backOff + i], 6) * 2) >> 8));
			result[i] = overChannel(p, backdrop[backOff + 3], tint[tintOff + i]);
		}
	}

	static void hueAlpha(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		// Backdrop bytes are listed 2, 1, 0 so that clipColor's reversed write puts result back in
		// byte order 0, 1, 2, matching the tint bytes used by overChannel below.
		byte[] scaled = new byte[] { backdrop[backOff + 2], backdrop[backOff + 1], backdrop[backOff] };
		byte sat = saturationOf(tint[tintOff + 2], tint[tintOff + 1], tint[tintOff]);
		applySaturation(scaled, sat);
		applyLuminosity(scaled[0], scaled[1], scaled[2], luminance(tint[tintOff + 2], tint[tintOff + 1], tint[tintOff]),
			result);
		result[0] = overChannel(result[0], backdrop[backOff + 3], tint[tintOff]);
		result[1] = overChannel(result[1], backdrop[backOff + 3], tint[tintOff + 1]);
		result[2] = overChannel(result[2], backdrop[backOff + 3], tint[tintOff + 2]);
	}

	static void saturationAlpha(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		byte[] scaled = new byte[] { tint[tintOff + 2], tint[tintOff + 1], tint[tintOff] };
		byte lum = luminance(CastHelper.castToInt32(scaled[0], 6), CastHelper.castToInt32(scaled[1], 6), CastHelper.castToInt32(scaled[2], 6));
		applySaturation(scaled, saturationOf(backdrop[backOff + 2], backdrop[backOff + 1], backdrop[backOff]));
		applyLuminosity(scaled[0], scaled[1], scaled[2], lum, result);
		result[0] = overChannel(result[0], backdrop[backOff + 3], tint[tintOff]);
		result[1] = overChannel(result[1], backdrop[backOff + 3], tint[tintOff + 1]);
		result[2] = overChannel(result[2], backdrop[backOff + 3], tint[tintOff + 2]);
	}

	static void colorAlpha(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		applyLuminosity(backdrop[backOff + 2], backdrop[backOff + 1], backdrop[backOff],
			luminance(CastHelper.castToInt32(tint[tintOff + 2], 6), CastHelper.castToInt32(tint[tintOff + 1], 6), CastHelper.castToInt32(tint[tintOff], 6)), result);
		result[0] = overChannel(result[0], backdrop[backOff + 3], tint[tintOff]);
		result[1] = overChannel(result[1], backdrop[backOff + 3], tint[tintOff + 1]);
		result[2] = overChannel(result[2], backdrop[backOff + 3], tint[tintOff + 2]);
	}

	static void luminosityAlpha(byte[] backdrop, int backOff, byte[] tint, int tintOff, byte[] result)
	{
		applyLuminosity(tint[tintOff + 2], tint[tintOff + 1], tint[tintOff],
			luminance(CastHelper.castToInt32(backdrop[backOff + 2], 6), CastHelper.castToInt32(backdrop[backOff + 1], 6), CastHelper.castToInt32(backdrop[backOff], 6)), result);
		result[0] = overChannel(result[0], backdrop[backOff + 3], tint[tintOff]);
		result[1] = overChannel(result[1], backdrop[backOff + 3], tint[tintOff + 1]);
		result[2] = overChannel(result[2], backdrop[backOff + 3], tint[tintOff + 2]);
	}

	/**
	 * Outputs are bytes 2, 1 and 0 in that order, each divided by alpha.
	 */
	private static void splitChannels(byte[] rgb, int offset, byte alpha, byte[] red, byte[] green, byte[] blue)
	{
		red[0] = PixelCompositor.divideByAlpha(alpha, rgb[offset + 2]);
		green[0] = PixelCompositor.divideByAlpha(alpha, rgb[offset + 1]);
		blue[0] = PixelCompositor.divideByAlpha(alpha, rgb[offset]);
	}

	/**
	 * Multiplies each channel by alpha and then by keep.
	 */
	private static void scaleChannels(byte[] rgb, byte alpha, byte keep)
	{
		rgb[0] = PixelCompositor.multiplyAlpha(keep, PixelCompositor.multiplyAlpha(alpha, rgb[0]));
		rgb[1] = PixelCompositor.multiplyAlpha(keep, PixelCompositor.multiplyAlpha(alpha, rgb[1]));
		rgb[2] = PixelCompositor.multiplyAlpha(keep, PixelCompositor.multiplyAlpha(alpha, rgb[2]));
	}

	/**
	 * Shifts all three channels by the same amount so the luminance moves to targetLum; current
	 * luminance 120 and target 150 turn (200, 100, 50) into (230, 130, 80) before clipping.
	 */
	private static void applyLuminosity(byte r, byte g, byte b, byte targetLum, byte[] result)
	{
		byte lum = luminance(CastHelper.castToInt32(r, 6), CastHelper.castToInt32(g, 6), CastHelper.castToInt32(b, 6));
		int delta = CastHelper.castToInt32(targetLum, 6) - CastHelper.castToInt32(lum, 6);
		clipColor(CastHelper.castToInt32(r, 6) + delta, CastHelper.castToInt32(g, 6) + delta, CastHelper.castToInt32(b, 6) + delta, result);
	}

	// Writes the clipped color in reversed (b, g, r) order.
	private static void clipColor(int r, int g, int b, byte[] result)
	{
		byte lum = luminance(r, g, b);
		int min = MathUtil.min(MathUtil.min(r, g), b);
		int max = MathUtil.max(MathUtil.max(r, g), b);
		// Pulls the channels toward lum so the smallest lands at exactly 0; the next branch pulls
		// them so the largest lands at 255.
		if (min < 0)
		{
			result[2] = (byte) (CastHelper.castToInt32(lum, 6) + (r - CastHelper.castToInt32(lum, 6)) * CastHelper.castToInt32(lum, 6) / (CastHelper.castToInt32(lum, 6) - min));
			result[1] = (byte) (CastHelper.castToInt32(lum, 6) + (g - CastHelper.castToInt32(lum, 6)) * CastHelper.castToInt32(lum, 6) / (CastHelper.castToInt32(lum, 6) - min));
			result[0] = (byte) (CastHelper.castToInt32(lum, 6) + (b - CastHelper.castToInt32(lum, 6)) * CastHelper.castToInt32(lum, 6) / (CastHelper.castToInt32(lum, 6) - min));
		}
		else if (max > 255)
		{
			result[2] = (byte) (CastHelper.castToInt32(lum, 6) + (r - CastHelper.castToInt32(lum, 6)) * (255 - CastHelper.castToInt32(lum, 6)) / (max - CastHelper.castToInt32(lum, 6)));
			result[1] = (byte) (CastHelper.castToInt32(lum, 6) + (g - CastHelper.castToInt32(lum, 6)) * (255 - CastHelper.castToInt32(lum, 6)) / (max - CastHelper.castToInt32(lum, 6)));
			result[0] = (byte) (CastHelper.castToInt32(lum, 6) + (b - CastHelper.castToInt32(lum, 6)) * (255 - CastHelper.castToInt32(lum, 6)) / (max - CastHelper.castToInt32(lum, 6)));
		}
		else
		{
			result[2] = (byte) r;
			result[1] = (byte) g;
			result[0] = (byte) b;
		}
	}

	private static byte luminance(int r, int g, int b)
	{
		// The weights add up to 255, so three equal channels give a sum of 255 times that value
		// before roundToByte.
		return PixelCompositor.roundToByte(77 * r + 150 * g + 28 * b);
	}

	private static byte saturationOf(byte r, byte g, byte b)
	{
		// Largest channel minus smallest.
		return (byte) (
			CastHelper.castToInt32(MathUtil.max(MathUtil.max(r, g), b), 6) - CastHelper.castToInt32(MathUtil.min(MathUtil.min(r, g), b), 6));
	}

	/**
	 * Ties keep the lower index while indexOfMax keeps the higher one, so the two differ even for
	 * three equal values (0 and 2) and 3 - (iMin + iMax) is always the third index.
	 */
	private static int indexOfMin(byte[] arr)
	{
		int idx = 0;
		if (CastHelper.castToInt32(arr[1], 6) < CastHelper.castToInt32(arr[idx], 6))
		{
			idx = 1;
		}
		if (CastHelper.castToInt32(arr[2], 6) < CastHelper.castToInt32(arr[idx], 6))
		{
			idx = 2;
		}
		return idx;
	}

	private static int indexOfMax(byte[] arr)
	{
		int idx = 2;
		if (CastHelper.castToInt32(arr[1], 6) > CastHelper.castToInt32(arr[idx], 6))
		{
			idx = 1;
		}
		if (CastHelper.castToInt32(arr[0], 6) > CastHelper.castToInt32(arr[idx], 6))
		{
			idx = 0;
		}
		return idx;
	}

	/**
	 * Rescales the channels so min becomes 0, max becomes sat, and mid keeps its relative place;
	 * (40, 100, 200) with sat 80 becomes (0, 30, 80), and a gray input becomes all zeros.
	 */
	private static void applySaturation(byte[] rgb, byte sat)
	{
		int iMin = indexOfMin(rgb);
		int iMax = indexOfMax(rgb);
		int iMid = 3 - (iMin + iMax);
		if (CastHelper.castToInt32(rgb[iMax], 6) > CastHelper.castToInt32(rgb[iMin], 6))
		{
			rgb[iMid] = (byte) (
				(CastHelper.castToInt32(rgb[iMid], 6) - CastHelper.castToInt32(rgb[iMin], 6)) * CastHelper.castToInt32(sat, 6) / (CastHelper.castToInt32(rgb[iMax], 6) - CastHelper.castToInt32(rgb[iMin], 6)));
			rgb[iMax] = sat;
		}
		else
		{
			rgb[iMax] = 0;
			rgb[iMid] = 0;
		}
		rgb[iMin] = 0;
	}

	/**
	 * Locks its owner's bitmap on first use and holds one row of it at a time in pixels; release
	 * unlocks the bitmap.
	 */
	static class PixelBuffer
	{
		private IntRectangle rect = new IntRectangle();
		private BitmapData bitmap;
		private int lockFlags;
		private int rowOffset;
		// No row is loaded yet, so the first setLevel reads its row, row 0 included.
		private int level = -1;
		private int pixelFormat;
		private byte[] pixels;
		public GroupRenderer.LayerNode owner;
		public int refCount;

		public PixelBuffer(GroupRenderer.LayerNode owner, IntRectangle rect, int lockFlags, int pixelFormat)
		{
			this.owner = owner;
			rect.copyTo(this.rect);
			this.lockFlags = lockFlags;
			this.pixelFormat = pixelFormat;
		}

		/**
		 * Returns null when the owner has no bitmap, and setLevel then fails.
		 */
		public BitmapData getBitmap()
		{
			if (this.bitmap == null && this.owner.layerBitmap != null)
			{
				this.bitmap = this.owner.layerBitmap.lockPixels(this.rect.copy(), this.lockFlags, this.pixelFormat);
			}
			return this.bitmap;
		}

		public int getLevel()
		{
			return this.level;
		}

		public void setLevel(int value)
		{
			if (this.pixels == null)
			{
				this.pixels = new byte[this.getBitmap().getStride()];
			}
			// The row is read only when the row index changes, so edits made by writePixel survive
			// until fill writes them back, and switching rows without fill drops them.
			if (this.level != value)
			{
				GroupRenderer.readRow(this.getBitmap(), this.pixels, value);
			}
			this.level = value;
			// rowOffset holds the byte offset of the current row. For example, level 3 with stride
			// 400 gives 1200.
			this.rowOffset = this.level * this.getBitmap().getStride();
		}

		public byte[] getPixels()
		{
			return this.pixels;
		}

		public void release()
		{
			if (this.bitmap != null)
			{
				this.owner.layerBitmap.unlockPixels(this.bitmap);
				this.bitmap = null;
			}
		}

		/**
		 * Writes the cached row into the given row, which need not be the row it was read from.
		 */
		public void fill(int row)
		{
			GroupRenderer.writeRow(this.pixels, this.getBitmap(), row);
		}

		public void writePixel(int offset, byte[] p)
		{
			this.pixels[offset + 3] = p[3];
			this.pixels[offset + 2] = p[2];
			this.pixels[offset + 1] = p[1];
			this.pixels[offset] = p[0];
		}
	}

	// The group and mask steps under the names the page renderer uses.

	/**
	 * Makes the pending mask layer take effect (true) or hides it (false).
	 */
	public void setMaskActive(boolean active)
	{
		if (active)
		{
			disableBypass();
		}
		else
		{
			enableBypass();
		}
	}

	/**
	 * Makes the group the pending node with its own target, keeping the previous pending bitmap
	 * out of the mask pool.
	 */
	public void setLayerInfo(LayerInfo info)
	{
		beginGroupWith(info);
	}

	/**
	 * Opens a layer from the mask pool, filled with initialState.
	 */
	public void beginMask(LayerInfo layer, ArgbColor initialState)
	{
		beginGroupWith(layer, initialState);
	}

	/**
	 * Pops the layer without merging it and makes it the pending node.
	 */
	public void endMask(LayerInfo layer, GroupRenderer.Position pos, boolean closePrevious)
	{
		beginGroupInfo(layer, pos, closePrevious);
	}

	/**
	 * Null while the mask is hidden, even when a node is pending.
	 */
	public GroupRenderer.LayerNode getMaskNode()
	{
		return getPendingLayer();
	}

	public void setMaskNode(GroupRenderer.LayerNode node)
	{
		setPendingLayer(node);
	}

	/**
	 * The matching endGroup must pass this same object while it is the most recent open group.
	 */
	public void beginGroup(LayerInfo layer)
	{
		addGroup(layer);
	}

	public void endGroup(LayerInfo layer, GroupRenderer.Position pos)
	{
		beginGroupInfo(layer, pos);
	}

	public GroupRenderer.LayerNode getCurrentLayer()
	{
		return this.current;
	}

	/**
	 * rect is scaled in place before the alpha rewrite.
	 */
	public void applyMask(GroupRenderer.LayerNode node, GroupRenderer.Position pos, PdfRectangle rect)
	{
		compositeLayer(node, pos, rect);
	}

	/**
	 * The isolated flag decides whether the group may be merged without a prior fill.
	 */
	public void beginMaskClip(PdfRectangle bounds, boolean offset, boolean scale, boolean isolated)
	{
		beginGroup(bounds, offset, scale, isolated);
	}

	/**
	 * pos.y acts as the gate that decides whether the shared group bitmap is merged.
	 */
	public void composite(GroupRenderer.Position pos)
	{
		endGroup(pos);
	}
}
