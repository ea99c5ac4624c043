package com.aspose.xps.features.EventBasedModifications;

import com.aspose.xps.DocumentUtils;
import com.aspose.xps.XpsArcSegment;
import com.aspose.xps.XpsCanvas;
import com.aspose.xps.XpsColor;
import com.aspose.xps.XpsContentElement;
import com.aspose.xps.XpsDocument;
import com.aspose.xps.XpsFont;
import com.aspose.xps.XpsFontStyle;
import com.aspose.xps.XpsGlyphs;
import com.aspose.xps.XpsGradientStop;
import com.aspose.xps.XpsIccProfile;
import com.aspose.xps.XpsImage;
import com.aspose.xps.XpsImageBrush;
import com.aspose.xps.XpsLinearGradientBrush;
import com.aspose.xps.XpsMatrix;
import com.aspose.xps.XpsPageLinkTarget;
import com.aspose.xps.XpsPath;
import com.aspose.xps.XpsPathFigure;
import com.aspose.xps.XpsPathGeometry;
import com.aspose.xps.XpsPathSegment;
import com.aspose.xps.XpsPolyBezierSegment;
import com.aspose.xps.XpsPolyLineSegment;
import com.aspose.xps.XpsPolyQuadraticBezierSegment;
import com.aspose.xps.XpsRadialGradientBrush;
import com.aspose.xps.XpsSolidColorBrush;
import com.aspose.xps.XpsSweepDirection;
import com.aspose.xps.XpsVisualBrush;

import java.awt.Color;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * Page modification API, that allows to perform the thread safe document
 * modifications with XpsPage.
 */
public class PageAPI implements IModificationAPI {
	/**
	 * This is the only state, and every method forwards to this document. The current page is
	 * whatever the document holds as its page at the moment of each call.
	 */
	private final XpsDocument document;

	/* package */ PageAPI(XpsDocument document) {
		// There is no null check. A null document is accepted here and fails with a
		// NullPointerException only on the first method call.
		this.document = document;
	}

	/**
	 * Provides thread safe access to utils, that allow to retrieve information
	 * about current document.
	 * 
	 * @return Document utils for {@link PageAPI}
	 * @see DocumentUtils
	 */
	public DocumentUtils getUtils() {
		// The utils are fetched from the document on every call, not cached in this wrapper.
		return document.getUtils();
	}

	/**
	 * Gets total page count for current document
	 * 
	 * @return Total page count for current XpsDocument
	 * @see #getPageCount()
	 */
	public int getTotalPageCount() {
		// This forwards to a different document method than getPageCount, and nothing in this
		// class says the two counts agree.
		return document.getTotalPageCount();
	}

	/**
	 * Gets page count for current document
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @return Page count for current document
	 */
	public int getPageCount() {
		return document.getPageCount();
	}

	/**
	 * Gets the height of the current page
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @return The current page height
	 */
	public float getHeight() {
		// The page is looked up again on every get and set. If the document's current page changes
		// in between, a height read and a later write may touch different pages.
		return document.getPage().getHeight();
	}

	/**
	 * Sets the height of the current page
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param value
	 *            The new page height
	 */
	public void setHeight(float value) {
		document.getPage().setHeight(value);
	}

	/**
	 * Gets the width of the current page
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @return The current page width
	 */
	public float getWidth() {
		return document.getPage().getWidth();
	}

	/**
	 * Sets the width of the current page
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param value
	 *            The new page width
	 */
	public void setWidth(float value) {
		document.getPage().setWidth(value);
	}

	/**
	 * Adds an XPS content element to the current page at the next free position
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param element
	 *            The xps content element to add. E.g. {@link XpsCanvas},
	 *            {@link XpsPath},{@link XpsGlyphs}}
	 * @return The XPS content element that has been added
	 */
	public <T extends XpsContentElement> T add(T element) {
		// The generic type hands back the caller's own element type, so addPath and addGlyphs can
		// return their concrete type with no cast.
		return document.add(element);
	}

	/**
	 * Inserts an XPS content element into the current page at the specified
	 * position.
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param index
	 *            The zero-based index at which the element should be inserted.
	 * @param element
	 *            The xps content element to insert.
	 * @return The XPS content element that has been inserted
	 */
	public <T extends XpsContentElement> T insert(int index, T element) {
		return document.insert(index, element);
	}

	/**
	 * Removes an XPS element from the current page
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param element
	 *            The XPS content element that need to remove.
	 * @return The XPS content element that has been removed
	 */
	public <T extends XpsContentElement> T remove(T element) {
		// Unlike removeAt, this keeps the caller's element type in the result.
		return document.remove(element);
	}

	/**
	 * Removes the element with the specified index from the current page
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param index
	 *            The index of the element that need to remove.
	 * @return The XPS content element that has been removed
	 */
	public XpsContentElement removeAt(int index) {
		return document.removeAt(index);
	}

	/**
	 * Creates an XpsCanvas without adding it to the current page
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @return The XpsCanvas that has been created
	 * 
	 * @see #addCanvas()
	 * @see #insertCanvas(int)
	 */
	public XpsCanvas createCanvas() {
		// The canvas is detached and appears on the page only after add or insert.
		return document.createCanvas();
	}

	/**
	 * Creates an XpsCanvas and adds it to the current page at the next free
	 * position
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @return The XpsCanvas that has been created and added
	 */
	public XpsCanvas addCanvas() {
		// This goes through this class's add, not document.add, so a subclass that overrides add
		// also changes addCanvas, addPath and addGlyphs.
		return add(document.createCanvas());
	}

	/**
	 * Inserts an XpsCanvas into the current page at the specified position
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param index
	 *            The zero-based index at which the XpsCanvas should be
	 *            inserted.
	 * @return The XpsCanvas that has been inserted
	 */
	public XpsCanvas insertCanvas(int index) {
		// The canvas is created before the index is used. The index itself is only passed on to
		// the document's insert.
		return insert(index, document.createCanvas());
	}

	/**
	 * Creates an XpsPath with the specified XpsPathGeometry without adding it
	 * to the current page
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param data
	 *            The XpsPathGeometry of the new path
	 * @return The created XpsPath
	 */
	public XpsPath createPath(XpsPathGeometry data) {
		return document.createPath(data);
	}

	/**
	 * Creates an XpsPath with the specified XpsPathGeometry and adds it to the
	 * current page at the next free position
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param data
	 *            The XpsPathGeometry of the new path
	 * @return The created XpsPath, that has been added
	 */
	public XpsPath addPath(XpsPathGeometry data) {
		return add(document.createPath(data));
	}

	/**
	 * Creates an XpsPath with the specified XpsPathGeometry and inserts it into
	 * the current page at the specified position
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param index
	 *            The zero-based index at which the XpsPath should be inserted.
	 * @param data
	 *            The XpsPathGeometry of the new path
	 * @return The created XpsPath, that has been inserted into
	 */
	public XpsPath insertPath(int index, XpsPathGeometry data) {
		return insert(index, document.createPath(data));
	}

	/**
	 * Creates an XpsGlyphs with the specified values without adding it to the
	 * current page
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param fontFamily
	 *            The family of the font
	 * @param fontRenderingEmSize
	 *            The display size, in pixels, of the font
	 * @param fontStyle
	 *            The styles to apply to the font
	 * @param originX
	 *            The origin, in the initial coordinate space, of the baseline of
	 *            the glyphs
	 * @param originY
	 *            The origin, in the initial coordinate space, of the baseline of
	 *            the glyphs
	 * @param unicodeString
	 *            A Unicode string to represent the glyphs to display
	 * @return A new XpsGlyphs object
	 */
	public XpsGlyphs createGlyphs(String fontFamily, float fontRenderingEmSize,
			XpsFontStyle fontStyle, float originX, float originY,
			String unicodeString) {
		return document.createGlyphs(fontFamily, fontRenderingEmSize, fontStyle,
				originX, originY, unicodeString);
	}

	/**
	 * Creates an XpsGlyphs with the specified values without adding it to the
	 * current page
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param font
	 *            The object containing information about the font
	 * @param fontRenderingEmSize
	 *            The display size, in pixels, of the font
	 * @param originX
	 *            The origin, in the initial coordinate space, of the baseline of
	 *            the glyphs
	 * @param originY
	 *            The origin, in the initial coordinate space, of the baseline of
	 *            the glyphs
	 * @param unicodeString
	 *            A Unicode string to represent the glyphs to display
	 * @return A new XpsGlyphs object
	 */
	public XpsGlyphs createGlyphs(XpsFont font, float fontRenderingEmSize,
			float originX, float originY, String unicodeString) {
		return document.createGlyphs(font, fontRenderingEmSize, originX,
				originY, unicodeString);
	}

	/**
	 * Creates an XpsGlyphs with the specified values and adds it to the current
	 * page at the next free position
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param fontFamily
	 *            The family of the font
	 * @param fontRenderingEmSize
	 *            The display size, in pixels, of the font
	 * @param fontStyle
	 *            The styles to apply to the font
	 * @param originX
	 *            The origin, in the initial coordinate space, of the baseline of
	 *            the glyphs
	 * @param originY
	 *            The origin, in the initial coordinate space, of the baseline of
	 *            the glyphs
	 * @param unicodeString
	 *            A Unicode string to represent the glyphs to display
	 * @return A new XpsGlyphs object, that has added
	 */
	public XpsGlyphs addGlyphs(String fontFamily, float fontRenderingEmSize,
			XpsFontStyle fontStyle, float originX, float originY,
			String unicodeString) {
		return add(document.createGlyphs(fontFamily, fontRenderingEmSize,
				fontStyle, originX, originY, unicodeString));
	}

	/**
	 * Creates an XpsGlyphs with the specified values and inserts it into the
	 * current page at the specified position
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param index
	 *            The zero-based index at which the XpsGlyphs should be
	 *            inserted.
	 * @param fontFamily
	 *            The family of the font
	 * @param fontSize
	 *            The display size, in pixels, of the font
	 * @param fontStyle
	 *            The styles to apply to the font
	 * @param originX
	 *            The origin, in the initial coordinate space, of the baseline of
	 *            the glyphs
	 * @param originY
	 *            The origin, in the initial coordinate space, of the baseline of
	 *            the glyphs
	 * @param unicodeString
	 *            A Unicode string to represent the glyphs to display
	 * @return A new XpsGlyphs object, that has inserted into
	 */
	public XpsGlyphs insertGlyphs(int index, String fontFamily, float fontSize,
			XpsFontStyle fontStyle, float originX, float originY,
			String unicodeString) {
		// fontSize fills the same slot that createGlyphs calls fontRenderingEmSize; only the name
		// differs.
		return insert(index, document.createGlyphs(fontFamily, fontSize,
				fontStyle, originX, originY, unicodeString));
	}

	/**
	 * Creates an XpsGlyphs with the specified values and adds it to the current
	 * page at the next free position
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param font
	 *            The object containing information about the font
	 * @param fontRenderingEmSize
	 *            The display size, in pixels, of the font
	 * @param originX
	 *            The origin, in the initial coordinate space, of the baseline of
	 *            the glyphs
	 * @param originY
	 *            The origin, in the initial coordinate space, of the baseline of
	 *            the glyphs
	 * @param unicodeString
	 *            A Unicode string to represent the glyphs to display
	 * @return A new XpsGlyphs object, that has added
	 */
	public XpsGlyphs addGlyphs(XpsFont font, float fontRenderingEmSize,
			float originX, float originY, String unicodeString) {
		return add(document.createGlyphs(font, fontRenderingEmSize, originX,
				originY, unicodeString));
	}

	/**
	 * Creates an XpsGlyphs with the specified values and inserts it into the
	 * current page at the specified position
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param index
	 *            The zero-based index at which the XpsGlyphs should be
	 *            inserted.
	 * @param font
	 *            The object containing information about the font
	 * @param fontSize
	 *            The display size, in pixels, of the font
	 * @param originX
	 *            The origin, in the initial coordinate space, of the baseline of
	 *            the glyphs
	 * @param originY
	 *            The origin, in the initial coordinate space, of the baseline of
	 *            the glyphs
	 * @param unicodeString
	 *            A Unicode string to represent the glyphs to display
	 * @return A new XpsGlyphs object, that has inserted into
	 */
	public XpsGlyphs insertGlyphs(int index, XpsFont font, float fontSize,
			float originX, float originY, String unicodeString) {
		return insert(index, document.createGlyphs(font, fontSize, originX,
				originY, unicodeString));
	}

	/**
	 * Creates an XpsMatrix with the specified values
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param m11
	 * @param m12
	 * @param m21
	 * @param m22
	 * @param m31
	 * @param m32
	 * @return The created XpsMatrix
	 */
	public XpsMatrix createMatrix(float m11, float m12, float m21, float m22,
			float m31, float m32) {
		// The six values are forwarded in the same order. Swapping m12 and m21 at this call would
		// transpose the matrix's linear part without any error.
		return document.createMatrix(m11, m12, m21, m22, m31, m32);
	}

	/**
	 * Creates an XpsPathGeometry from the specified XPS path geometry
	 * abbreviated syntax string
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param abbreviatedGeometry
	 * @return The created XpsPathGeometry
	 */
	public XpsPathGeometry createPathGeometry(String abbreviatedGeometry) {
		return document.createPathGeometry(abbreviatedGeometry);
	}

	/**
	 * Creates an empty XpsPathGeometry
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @return The created XpsPathGeometry
	 * @see #createPathGeometry(List)
	 */
	public XpsPathGeometry createPathGeometry() {
		// createPathGeometry(null) does not compile, because null fits both the String and the
		// List overload. Cast null to pick one.
		return document.createPathGeometry();
	}

	/**
	 * Creates an XpsPathGeometry from a specified collection of
	 * XpsPathFigure's.
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param pathFigures
	 * @return The created XpsPathGeometry
	 */
	public XpsPathGeometry createPathGeometry(List<XpsPathFigure> pathFigures) {
		return document.createPathGeometry(pathFigures);
	}

	/**
	 * Creates a new XpsPathFigure with the specified start point
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param startPoint
	 * @return The created XpsPathFigure
	 */
	public XpsPathFigure createPathFigure(Point2D startPoint) {
		// Defaults to an open figure, with isClosed false.
		return createPathFigure(startPoint, false);
	}

	/**
	 * Creates a new XpsPathFigure with the specified start point and
	 * closed/unclosed state
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param startPoint
	 * @param isClosed
	 * @return The created XpsPathFigure
	 */
	public XpsPathFigure createPathFigure(Point2D startPoint, boolean isClosed) {
		return document.createPathFigure(startPoint, isClosed);
	}

	/**
	 * Creates a new XpsPathFigure with the specified start point and collection
	 * of XpsPathSegment
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param startPoint
	 * @param segments
	 * @return The created XpsPathFigure
	 */
	public XpsPathFigure createPathFigure(Point2D startPoint,
			List<XpsPathSegment> segments) {
		// Same default as the single-point form: the figure is left open.
		return createPathFigure(startPoint, segments, false);
	}

	/**
	 * Creates a new XpsPathFigure with the specified start point, collection of
	 * XpsPathSegment and closed/unclosed state
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param startPoint
	 * @param segments
	 * @param isClosed
	 * @return The created XpsPathFigure
	 */
	public XpsPathFigure createPathFigure(Point2D startPoint,
			List<XpsPathSegment> segments, boolean isClosed) {
		return document.createPathFigure(startPoint, segments, isClosed);
	}

	/**
	 * Creates a new stroked XpsArcSegment with the specified sweep direction
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param point
	 * @param size
	 * @param rotationAngle
	 * @param isLargeArc
	 * @param sweepDirection
	 * @return The created XpsArcSegment
	 */
	public XpsArcSegment createArcSegment(Point2D point, Dimension2D size,
			float rotationAngle, boolean isLargeArc,
			XpsSweepDirection sweepDirection) {
		// Segments default to stroked, with isStroked true, while path figures default to open.
		return createArcSegment(point, size, rotationAngle, isLargeArc,
				sweepDirection, true);
	}

	/**
	 * Creates a new XpsArcSegment with the specified sweep direction and
	 * stroked/unstroked state
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param point
	 * @param size
	 * @param rotationAngle
	 * @param isLargeArc
	 * @param sweepDirection
	 * @param isStroked
	 * @return The created XpsArcSegment
	 */
	public XpsArcSegment createArcSegment(Point2D point, Dimension2D size,
			float rotationAngle, boolean isLargeArc,
			XpsSweepDirection sweepDirection, boolean isStroked) {
		return document.createArcSegment(point, size, rotationAngle, isLargeArc,
				sweepDirection, isStroked);
	}

	/**
	 * Creates a new stroked XpsPolyLineSegment
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param points
	 * @return The created XpsPolyLineSegment
	 */
	public XpsPolyLineSegment createPolyLineSegment(Point2D[] points) {
		// Stroked by default, matching the arc and Bezier segment overloads.
		return createPolyLineSegment(points, true);
	}

	/**
	 * Creates a new XpsPolyLineSegment with stroked/unstroked state
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param points
	 * @param isStroked
	 * @return The created XpsPolyLineSegment
	 */
	public XpsPolyLineSegment createPolyLineSegment(Point2D[] points,
			boolean isStroked) {
		return document.createPolyLineSegment(points, isStroked);
	}

	/**
	 * Creates a new stroked XpsPolyBezierSegment
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param points
	 * @return The created XpsPolyBezierSegment
	 */
	public XpsPolyBezierSegment createPolyBezierSegment(Point2D[] points) {
		return createPolyBezierSegment(points, true);
	}

	/**
	 * Creates a new XpsPolyBezierSegment with stroked/unstroked state
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param points
	 * @param isStroked
	 * @return The created XpsPolyBezierSegment
	 */
	public XpsPolyBezierSegment createPolyBezierSegment(Point2D[] points,
			boolean isStroked) {
		return document.createPolyBezierSegment(points, isStroked);
	}

	/**
	 * Creates a new stroked XpsPolyQuadraticBezierSegment
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param points
	 * @return The created XpsPolyQuadraticBezierSegment
	 */
	public XpsPolyQuadraticBezierSegment createPolyQuadraticBezierSegment(
			Point2D[] points) {
		return createPolyQuadraticBezierSegment(points, true);
	}

	/**
	 * Creates a new XpsPolyQuadraticBezierSegment with stroked/unstroked state
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param points
	 * @param isStroked
	 * @return The created XpsPolyQuadraticBezierSegment
	 */
	public XpsPolyQuadraticBezierSegment createPolyQuadraticBezierSegment(
			Point2D[] points, boolean isStroked) {
		return document.createPolyQuadraticBezierSegment(points, isStroked);
	}

	/**
	 * Creates a new XpsSolidColorBrush with the specified XpsColor
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param color
	 * @return The created XpsSolidColorBrush
	 */
	public XpsSolidColorBrush createSolidColorBrush(XpsColor color) {
		// createSolidColorBrush(null) is ambiguous between the XpsColor and Color overloads and
		// fails to compile. The same holds for createGradientStop(null, offset).
		return document.createSolidColorBrush(color);
	}

	/**
	 * Creates a new XpsSolidColorBrush with the specified Color
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param color
	 * @return The created XpsSolidColorBrush
	 */
	public XpsSolidColorBrush createSolidColorBrush(Color color) {
		return document.createSolidColorBrush(color);
	}

	/**
	 * Creates an XpsGradientStop with the specified XpsColor and offset
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param color
	 * @param offset
	 * @return The created XpsGradientStop
	 */
	public XpsGradientStop createGradientStop(XpsColor color, float offset) {
		return document.createGradientStop(color, offset);
	}

	/**
	 * Creates an XpsGradientStop with the specified Color and offset
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param color
	 * @param offset
	 * @return The created XpsGradientStop
	 */
	public XpsGradientStop createGradientStop(Color color, float offset) {
		return document.createGradientStop(color, offset);
	}

	/**
	 * Create a new XpsLinearGradientBrush with the specified gradient stops
	 * collection, start and end point
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param gradientStops
	 * @param startPoint
	 * @param endPoint
	 * @return The created XpsLinearGradientBrush
	 */
	public XpsLinearGradientBrush createLinearGradientBrush(
			List<XpsGradientStop> gradientStops, Point2D startPoint,
			Point2D endPoint) {
		return document.createLinearGradientBrush(gradientStops, startPoint,
				endPoint);
	}

	/**
	 * Create a new XpsLinearGradientBrush with the specified start and end point
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param startPoint
	 * @param endPoint
	 * @return The created XpsLinearGradientBrush
	 */
	public XpsLinearGradientBrush createLinearGradientBrush(Point2D startPoint,
			Point2D endPoint) {
		return document.createLinearGradientBrush(startPoint, endPoint);
	}

	/**
	 * Creates a new XpsRadialGradientBrush with the specified gradient stops
	 * collection, center, gradientOrigin, radiusX, radiusY
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param gradientStops
	 * @param center
	 * @param gradientOrigin
	 * @param radiusX
	 * @param radiusY
	 * @return The created XpsRadialGradientBrush
	 */
	public XpsRadialGradientBrush createRadialGradientBrush(
			List<XpsGradientStop> gradientStops, Point2D center,
			Point2D gradientOrigin, float radiusX, float radiusY) {
		return document.createRadialGradientBrush(gradientStops, center,
				gradientOrigin, radiusX, radiusY);
	}

	/**
	 * Creates a new XpsRadialGradientBrush with the specified center,
	 * gradientOrigin, radiusX, radiusY
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param center
	 * @param gradientOrigin
	 * @param radiusX
	 * @param radiusY
	 * @return The created XpsRadialGradientBrush
	 */
	public XpsRadialGradientBrush createRadialGradientBrush(Point2D center,
			Point2D gradientOrigin, float radiusX, float radiusY) {
		return document.createRadialGradientBrush(center, gradientOrigin,
				radiusX, radiusY);
	}

	/**
	 * Creates a new XpsVisualBrush with the specified visual element, viewbox,
	 * viewport
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param element
	 * @param viewbox
	 * @param viewport
	 * @return The created XpsVisualBrush
	 */
	public XpsVisualBrush createVisualBrush(XpsContentElement element,
			Rectangle2D viewbox, Rectangle2D viewport) {
		// The element is only handed to the brush; it is not added to the page here.
		return document.createVisualBrush(element, viewbox, viewport);
	}

	/**
	 * Creates a new XpsImageBrush with the specified image, viewbox and
	 * viewport
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param image
	 * @param viewbox
	 * @param viewport
	 * @return The created XpsImageBrush
	 */
	public XpsImageBrush createImageBrush(XpsImage image, Rectangle2D viewbox,
			Rectangle2D viewport) {
		// A null first argument matches both the XpsImage and the String overload, so it needs a
		// cast to compile.
		return document.createImageBrush(image, viewbox, viewport);
	}

	/**
	 * Creates a new XpsImageBrush with the specified image path, viewbox and
	 * viewport
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param imagePath
	 * @param viewbox
	 * @param viewport
	 * @return The created XpsImageBrush
	 */
	public XpsImageBrush createImageBrush(String imagePath,
			Rectangle2D viewbox, Rectangle2D viewport) {
		return document.createImageBrush(imagePath, viewbox, viewport);
	}

	/**
	 * Creates an sRGB colorspace XpsColor based on the specified Color
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param color
	 * @return The created XpsColor
	 */
	public XpsColor createColor(Color color) {
		return document.createColor(color);
	}

	/**
	 * Creates an sRGB colorspace XpsColor based on the specified byte values
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param scA
	 *            Value of the Alpha channel in the range [0,255]
	 * @param scR
	 *            Value of the Red channel in the range [0,255]
	 * @param scG
	 *            Value of the Green channel in the range [0,255]
	 * @param scB
	 *            Value of the Blue channel in the range [0,255]
	 */
	public XpsColor createColor(int scA, int scR, int scG, int scB) {
		// The int overloads take channels in [0,255], and the four-argument form puts alpha first.
		// createColor(255, 0, 0) sets red to 255, but createColor(255, 0, 0, 255) means alpha 255,
		// red 0, green 0, blue 255, which is blue.
		return document.createColor(scA, scR, scG, scB);
	}

	/**
	 * Creates an sRGB colorspace XpsColor based on the specified byte values
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param scR
	 *            Value of the Red channel in the range [0,255]
	 * @param scG
	 *            Value of the Green channel in the range [0,255]
	 * @param scB
	 *            Value of the Blue channel in the range [0,255]
	 */
	public XpsColor createColor(int scR, int scG, int scB) {
		return document.createColor(scR, scG, scB);
	}

	/**
	 * Creates an sRGB colorspace XpsColor based on the specified float values
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param scA
	 *            Value of the Alpha channel in the range [0, 1]
	 * @param scR
	 *            Value of the Red channel in the range [0, 1]
	 * @param scG
	 *            Value of the Green channel in the range [0, 1]
	 * @param scB
	 *            Value of the Blue channel in the range [0, 1]
	 */
	public XpsColor createColor(float scA, float scR, float scG, float scB) {
		return document.createColor(scA, scR, scG, scB);
	}

	/**
	 * Creates an sRGB colorspace XpsColor based on the specified float values.
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param scR
	 *            Value of the Red channel in the range [0, 1]
	 * @param scG
	 *            Value of the Green channel in the range [0, 1]
	 * @param scB
	 *            Value of the Blue channel in the range [0, 1]
	 */
	public XpsColor createColor(float scR, float scG, float scB) {
		// Java picks this float form as soon as any argument is a float. createColor(1, 0.5f, 0f)
		// widens the int 1 to 1.0f and so means full red on the [0, 1] scale, not 1 out of 255.
		return document.createColor(scR, scG, scB);
	}

	/**
	 * Creates XpsColor in the specified ICC color profile based on the
	 * specified float values
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param profilePath
	 *            The path to ICC color profile
	 * @param colorValues
	 *            Array of float values
	 */
	public XpsColor createColor(String profilePath, float... colorValues) {
		// Varargs also accept zero values, so createColor(path) compiles with an empty array. The
		// number of values is not checked against the profile here.
		return document.createColor(profilePath, colorValues);
	}

	/**
	 * Creates XpsColor in the specified ICC color profile based on the
	 * specified float values
	 * <p>
	 * Thread safe method.
	 * </p>
	 * 
	 * @param colorProfile
	 *            The object with ICC color profile information
	 * @param colorValues
	 *            Array of float values
	 */
	public XpsColor createColor(XpsIccProfile colorProfile,
			float... colorValues) {
		// A null first argument matches both this overload and the String path overload, so it
		// does not compile without a cast.
		return document.createColor(colorProfile, colorValues);
	}

	/**
	 * Adds a new outline entry to a document, beginning at the provided page
	 * number. The specified level determines the entry’s place in the hierarchy
	 * relative to other outline entries.
	 * 
	 * @param description
	 *            The description of the entry to add.
	 * @param level
	 *            The level of the entry to add.
	 * @param pageNumber
	 *            The page number to the start of the entry.
	 * @see #getTotalPageCount()
	 */
	public void addOutlineEntry(String description, int level, int pageNumber) {
		// pageNumber is wrapped in a new XpsPageLinkTarget without any range check here. The
		// description and level are forwarded unchanged.
		document.addOutlineEntry(description, level,
				new XpsPageLinkTarget(pageNumber));
	}
}
