/*
 * Base visitor whose callbacks, for pages, canvases, paths, glyphs, geometry, segments, brushes
 * and keyed collections, do nothing by default. The boolean visit hooks return true, so a subclass
 * overrides only the callbacks it needs.
 */
package com.aspose.xps;

public class XpsVisitor
{
	/**
	 * The document being visited; it may be null, as with PathGeometryConverter.
	 */
	final XpsDocument document;

	XpsVisitor(XpsDocument document)
	{
		this.document = document;
	}

	XpsDocument getDocument()
	{
		return this.document;
	}

	/**
	 * The begin and end hooks come in pairs around each element.
	 */
	void beginElement(FixedPagePart element)
	{
	}

	void endElement(FixedPagePart element)
	{
	}

	boolean visitPage(XpsPage page)
	{
		return true;
	}

	void endPage(XpsPage page)
	{
	}

	void visitCanvas(XpsCanvas canvas)
	{
	}

	void endCanvas(XpsCanvas canvas)
	{
	}

	boolean visitPath(XpsPath path)
	{
		return true;
	}

	void endPath(XpsPath path)
	{
	}

	void visitGlyphs(XpsGlyphs glyphs)
	{
	}

	void endGlyphs(XpsGlyphs glyphs)
	{
	}

	void visitGeometry(XpsPathGeometry geometry)
	{
	}

	void endGeometry(XpsPathGeometry geometry)
	{
	}

	boolean visitFigure(XpsPathFigure figure)
	{
		return true;
	}

	void endFigure(XpsPathFigure figure)
	{
	}

	void visitArc(XpsArcSegment segment)
	{
	}

	void visitPolyLine(XpsPolyLineSegment segment)
	{
	}

	void visitPolyBezier(XpsPolyBezierSegment segment)
	{
	}

	void visitPolyQuadraticBezier(XpsPolyQuadraticBezierSegment segment)
	{
	}

	void visitMatrix(XpsMatrix property)
	{
	}

	void visitSolidColorBrush(XpsSolidColorBrush brush)
	{
	}

	void visitImageBrush(XpsImageBrush brush)
	{
	}

	void visitVisualBrush(XpsVisualBrush brush)
	{
	}

	void endVisualBrush(XpsVisualBrush brush)
	{
	}

	void visitLinearGradientBrush(XpsLinearGradientBrush brush)
	{
	}

	void visitRadialGradientBrush(XpsRadialGradientBrush brush)
	{
	}

	void visitGradientStop(XpsGradientStop stop)
	{
	}

	<T extends XpsObject> boolean visitCollection(XpsKeyedValue<T> collection)
	{
		return true;
	}

	<T extends XpsObject> void endCollection(XpsKeyedValue<T> collection)
	{
	}
}
