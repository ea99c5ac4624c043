/*
 * Builds vector drawing groups (filled and stroked rectangle paths, triangles, circles and text)
 * that show form-style elements: text labels, check boxes, list or drop-down fields, round markers
 * and buttons. Each public create method starts a new ElementGroup2 and adds a background fill,
 * any text or existing content, and decorations, then usually a highlight outline and a border.
 * The fill and outline helpers return early when the settings' highlight option is off, so fills
 * and outlines are skipped while borders, text, arrows and check marks are still drawn. The only
 * instance state is the RenderSettings from the constructor. Rectangles are copied before being
 * passed on because addBorder and inflate change the object they get.
 */
package com.aspose.page.internal.render3;

import com.aspose.page.internal.blend.BezierAnnotation;
import com.aspose.page.internal.blend.ButtonAnnotation;
import com.aspose.page.internal.blend.CheckBoxField;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.blend.ListField;
import com.aspose.page.internal.drawing.ListItem;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.Annotation2;
import com.aspose.page.internal.blend.TextItem;
import com.aspose.page.internal.blend.TextField;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.Pen;
import com.aspose.page.internal.units.SolidBrush;
import com.aspose.page.internal.lang.Operators;
import com.aspose.page.internal.lang.StringExtensions;

public class ElementPainter {
	private static final Color2 lineColor = Color2.FIELD_LINE;
	private static final Color2 fillColor = Color2.FIELD_FILL;
	private static final Color2 accentColor = Color2.FIELD_ACCENT;
	private static final Color2 textColor = Color2.FIELD_TEXT;

	/**
	 * Stroke width of highlight outlines and the amount addBorder inflates by; label and button
	 * rectangles are first grown by half of it.
	 */
	private static final float unitScale = 1.0f;
	
	/**
	 * Read on every outline, fill and marker call to see whether highlighting is enabled.
	 */
	private RenderSettings settings;
	
	public ElementPainter(RenderSettings settings) {
		this.settings = settings;
	}
	
	/**
	 * Builds a single closed rectangle subpath with no pen or brush; the caller decides how it is
	 * styled.
	 */
	private PathElement2 createRectPath(PdfRectangle rect) {
		PathElement2 path = new PathElement2();
		
		Subpath figure = new Subpath();
		figure.appendRect(rect.copy());
		figure.setClosed(true);
		
		path.addChild((Element2)figure);
		return path;
	}
	
	/**
	 * Strokes the rectangle in the accent color with a unitScale-wide pen, and does nothing when
	 * highlighting is disabled.
	 */
	private void addOutline(ElementGroup2 group, PdfRectangle rect) {
		if(!settings.getFormFieldOptions().isHighlightEnabled()) {
			return;
		}
		
		PathElement2 path = createRectPath(rect.copy());
		path.setPen(new Pen(accentColor, unitScale));
		group.addChild((Element2)path);
	}
	
	/**
	 * Fills the rectangle with the given color; no pen is set, so no edge is stroked. It also does
	 * nothing when highlighting is disabled.
	 */
	private void addOutlineWithColor(ElementGroup2 group, PdfRectangle rect, Color2 color) {
		if(!settings.getFormFieldOptions().isHighlightEnabled()) {
			return;
		}
		
		PathElement2 path = createRectPath(rect.copy());
		path.setBrush(new SolidBrush(color));
		group.addChild((Element2)path);
	}
	
	// Small triangle pointing down (or up when mirrored), drawn around the given point.
	private void addArrowHead(ElementGroup2 group, PointF point, boolean up, Color2 color) {
		// With an explicit color the triangle is only filled; with null it is stroked with the
		// text-color pen and filled with the text color.
		PathElement2 path = new PathElement2(color != null ? null : new Pen(textColor));
		path.setBrush(new SolidBrush(color != null ? color : textColor));
		
		Subpath figure = new Subpath();
		figure.appendPoints(new PointF[] {
			new PointF(-1.0f, -1.0f),
			new PointF( 5.0f, -1.0f),
			new PointF( 2.0f,  3.0f)
		});
		figure.setClosed(true);
		path.addChild((Element2)figure);
		
		// The local triangle spans x -1..5, so shifting by x - 2 centres its middle vertex on
		// point.x. For point (10,20) with up true the corners land at (7,17), (13,17), (10,21);
		// with up false the y scale is -1 and the offset is y + 2, giving (7,23), (13,23),
		// (10,19).
		float scale = 1.0f;
		float height = point.getY() - 2.0f;
		
		if(!up) {
			scale = -1.0f;
			height += 4.0f;
		}
		
		path.setTransform(new AffineMatrix(1.0f, 0.0f, 0.0f, scale, point.getX() - 2.0f, height));
		group.addChild((Element2)path);
	}
	
	// Check mark polyline scaled to the box size.
	private void addDot(ElementGroup2 group, PointF point, float size) {
		// The coordinates are fractions of the box size. For size 10 the stroke is 2 wide and
		// passes through (2,5), (4,8), (8,2) before the translation to point.
		float p1 = 0.2f, p2 = 0.5f, p3 = 0.4f, p4 = 0.8f, 
				p5 = 0.8f, p6 = 0.2f, p7 = 0.2f;
		
		PathElement2 path = new PathElement2(new Pen(textColor, size * p1));
		
		Subpath figure = new Subpath();
		figure.appendPoints(new PointF[] {
			new PointF(size * p1, size * p2),
			new PointF(size * p3, size * p4),
			new PointF(size * p5, size * p6)
		});
		path.addChild((Element2)figure);
		
		path.setTransform(new AffineMatrix(1.0f, 0.0f, 0.0f, 1.0f, point.getX(), point.getY()));
		group.addChild((Element2)path);
	}
	
	/**
	 * Inflates the caller's rectangle in place, so callers pass copies. The path gets no pen or
	 * brush of its own.
	 */
	private void addBorder(ElementGroup2 group, PdfRectangle rect) {
		rect.inflate(unitScale, unitScale);
		
		group.addChild(createRectPath(rect.copy()));
	}
	
	// Circle approximated by four cubic Bezier quarter arcs.
	private static void addCircle(float cx, float cy, float radius, ElementGroup2 group, AbstractBrush unit) {
		PathElement2 path = new PathElement2(new Pen(accentColor, 0.7f));
		
		path.setTransform(new AffineMatrix(1.0f, 0.0f, 0.0f, 1.0f, cx, cy));
		Subpath figure = new Subpath();
		figure.setClosed(true);
		path.addChild((Element2)figure);
		
		// 0.55228 is the usual control-point factor for approximating a quarter circle with a
		// cubic Bezier curve.
		float c = 0.55228f, x, y, x1, y1;
		x = 0.0f; y = 0.0f + radius; 
		x1 = 0.0f + radius; y1 = 0.0f;
		
		figure.addCurve(new BezierAnnotation(new PointF(x, y), 
				new PointF(x + radius * c, radius), 
				new PointF(x1, y1 + radius * c), 
				new PointF(x1, y1)));
		
		x = x1; y = y1; 
		x1 = 0.0f; y1 = 0.0f - radius;
		
		figure.addCurve(new BezierAnnotation(new PointF(x, y), 
				new PointF(x, y - radius * c), 
				new PointF(x1 + radius * c, y1), 
				new PointF(x1, y1)));
		
		x = x1; y = y1; 
		x1 = 0.0f - radius; y1 = 0.0f;
		
		figure.addCurve(new BezierAnnotation(new PointF(x, y), 
				new PointF(x - radius * c, y), 
				new PointF(x1, y1 - radius * c), 
				new PointF(x1, y1)));
		
		x = x1; y = y1; 
		x1 = 0.0f; y1 = 0.0f + radius;
		
		figure.addCurve(new BezierAnnotation(new PointF(x, y), 
				new PointF(x, y + radius * c), 
				new PointF(x1 - radius * c, y1), 
				new PointF(x1, y1)));
		
		path.setBrush(unit);
		group.addChild((Element2)path);
	}
	
	public ElementGroup2 createLabel(TextItem item) {
		ElementGroup2 group = new ElementGroup2();
		PdfRectangle rect = item.toNode().copy();
		
		// Narrows the box by 1.75 on each side; x 10 and width 100 become x 11.75 and width 96.5.
		rect.setX(rect.getX() + 1.75f);
		rect.setWidth(rect.getWidth() - 3.5f);
		
		addOutlineWithColor(group, rect.copy(), lineColor);
		
		if(!StringExtensions.isNullOrEmpty(item.getText()))
		{
			if(item.isMultiline()) {
				String[] lines = StringExtensions.split(item.getText(), '\r', '\n',
						'\u2029');
				// Without a positive explicit spacing, each line advances by ascent plus descent
				// plus 1.
				float lineHeight = item.getFont().getAscentPoints() + item.getFont().getDescentPoints();
				float interval = item.getLineSpacing() > 0 ? item.getLineSpacing() : lineHeight + 1.0f;
				int y = 0;
				
				for(String line : lines) {
					TextField text = new TextField(item.getFont(), 
							textColor, textColor, new PointF(0.0f, 0.0f), line, rect.getSize().copy(), 0.0f);
					
					// y is pre-incremented, so the first baseline is one interval below the top,
					// less the descent; with interval 12 and descent 3 the lines sit at top+9,
					// top+21, and so on.
					text.setTransform(new AffineMatrix(1.0f, 0.0f, 0.0f, 1.0f, 
							rect.getLocation().getX() + 1.0f, rect.getLocation().getY() + interval * ++y - item.getFont().getDescentPoints()));
					
					group.addChild(text);
				}
			}
			else {
				TextField text = new TextField(item.getFont(), 
						textColor, textColor, new PointF(0.0f, 0.0f), item.getText(), rect.getSize().copy(), 0.0f);
				
				// Centres the text vertically using the item's own height. For height 20, ascent 9
				// and descent 3 the baseline is at top + 10 + 3.
				text.setTransform(new AffineMatrix(1.0f, 0.0f, 0.0f, 1.0f, 
						rect.getLocation().getX() + 1.0f, rect.getLocation().getY() + item.getSize().getHeight() / 2.0f + 
						(item.getFont().getAscentPoints() - item.getFont().getDescentPoints()) / 2.0f));
				group.addChild(text);
			}
		}
		
		// Grows the box by half a unit before outlining; addBorder then grows its own copy by a
		// further full unit.
		float s = unitScale / 2;
		rect.inflate(s, s);
		addOutline(group, rect.copy());
		addBorder(group, rect.copy());
		
		return group;
	}
	
	public ElementGroup2 createEdge(CheckBoxField checkBox) {
		ElementGroup2 group = new ElementGroup2();
		// The square is boxSize on each side at the field's position. The check mark is placed at
		// the bounds origin, which may differ from that position.
		PdfRectangle rect = new PdfRectangle(checkBox.getPosition().copy(), new SizeF(checkBox.getBoxSize(), checkBox.getBoxSize()));
		
		addOutlineWithColor(group, rect.copy(), fillColor);
		addOutline(group, rect.copy());
		
		if(checkBox.isChecked()) {
			rect = checkBox.getBounds().copy();
			addDot(group, new PointF(rect.getX(), rect.getY()), checkBox.getBoxSize());
		}
		
		return group;
	}
	
	public ElementGroup2 createContainer(ListField list) {
		// A non-empty item list is drawn as a one-line box with the selected item and a drop
		// arrow. Otherwise the field's per-entry content elements are drawn as a list.
		if (list.getItems() != null && list.getItems().size() > 0) {
			ElementGroup2 group = new ElementGroup2();
			PdfRectangle rect = list.toNode().copy();
			
			rect.inflate(0.0f, 2.0f);
			addOutlineWithColor(group, rect, lineColor);
			
			// A negative or out-of-range selected index leaves the box without text.
			if (0 <= list.getSelectedIndex() && list.getSelectedIndex() < list.getItems().size()) {
				TextField text = new TextField(list.getFont(),
						textColor, textColor, new PointF(0.0f, 0.0f), list.getItems().get(list.getSelectedIndex()), rect.getSize().copy(), 0.0f);

				text.setTransform(new AffineMatrix(1.0f, 0.0f, 0.0f, 1.0f,
						rect.getLocation().getX() + 1.0f, rect.getLocation().getY() + 
						list.getSize().getHeight() / 2.0f + (list.getFont().getAscentPoints() + list.getFont().getDescentPoints()) / 2.0f));
				
				group.addChild(text);
			}

			addOutline(group, rect.copy());
			// Color null makes the arrow both stroked and filled in the text color; it sits 8
			// units left of the right edge, at mid-height.
			addArrowHead(group, new PointF(rect.getRight() - 8.0f, rect.getY() + rect.getHeight() / 2), true, null);
			addBorder(group, rect.copy());
			
			return group;
		} else {
			ElementGroup2 group = new ElementGroup2();
			PdfRectangle rect = list.toNode().copy();
			
			// Despite its name, this rectangle is one unit larger than the field on every side.
			PdfRectangle inner = new PdfRectangle(rect.getX() - 1.0f, rect.getY() - 1.0f,
					rect.getWidth() + 2.0f, rect.getHeight() + 2.0f);
			
			// The field's own content is added first so everything after it draws on top.
			if(list.hasContent()) {
				group.setTransform(new AffineMatrix(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
				group.addChild((Element2)list.getContent());
			}
			
			if(list.getListItems() != null) {
				// Single-row display: the selected entry's text is drawn in place of the first entry.
				if(list.getVisibleItemCount() <= 1 && (list.getVisibleItemCount() != 0 || !list.isMultiSelect()) && 
						(list.getVisibleItemCount() != 1 || !list.isMultiSelect())) {
					// No selection (-1) falls back to the first entry.
					int selection = list.getSelectedIndex() == -1 ? 0 : list.getSelectedIndex();
					
					// Moves the selected entry's text into the first entry's text group, merging
					// multi-part text into one field, so only the first entry needs to be drawn.
					ElementGroup2 sltItem = findTextGroup((ElementGroup2)list.getListItems().get(selection).getContent().getChild(0));
					TextField sltPart = Operators.tryCast(sltItem.getChild(0), TextField.class);
					ElementGroup2 firstItem = findTextGroup(list.getListItems().get(0).getContent());
					TextField firstPart = Operators.tryCast(firstItem.getChild(0), TextField.class);
					
					if (sltPart != null && firstPart != null) {
						sltPart = sltItem.getChildCount() > 1 ? joinText(sltItem) : sltPart;
						
						firstItem.clearChildren();
						firstItem.addChild(sltPart);
						
						float x = firstPart.getTransform().getDx();
						// Centres the selected entry's height within the field and removes the
						// first entry's offset from the field top. With field height 20, entry
						// height 12, dy 10 and offset 3, y is 10 - 6 + 10 - 3 = 11.
						float y = list.getSize().getHeight() / 2 - list.getListItems().get(selection).getSize().getHeight() / 2 + 
								firstPart.getTransform().getDy() - (list.getListItems().get(0).getPosition().getY() - list.getPosition().getY());
						
						sltPart.setTransform(new AffineMatrix(1.0f, 0.0f, 0.0f, 1.0f, x, y));
					}
					
					group.addChild((Element2)list.getListItems().get(0).getContent());
					addBracket(group, inner.copy(), list, 1);
				}
				else {
					int sltNum = 0;
					
					for(int i = 0; i < list.getListItems().size(); i++) {
						ListItem item = list.getListItems().get(i);
						
						// Counts entries whose bounds fit inside the box, that is the visible
						// rows; the scroll bar uses this count.
						if(inner.contains(item.getBounds().copy())) {
							++sltNum;
						}
						
						if(item.hasContent()) {
							// Multi-select highlights every selected entry; single-select
							// highlights only the entry at the selected index.
							if(item.isSelected() && (list.isMultiSelect() || 
									!list.isMultiSelect() && i == list.getSelectedIndex())) {
								ElementGroup2 itemText = findTextGroup(item.getContent());
								TextField firstText = Operators.tryCast(itemText.getChild(0), TextField.class);
								
								if(firstText != null) {
									// The highlight starts 1.5 left of the text and one font size
									// above its baseline. When the next entry is on a different
									// row, the width runs to the field's right edge instead of
									// using the entry width.
									float l = firstText.getTransform().getDx() + list.toNode().getX() - 1.5f;
									float t = firstText.getTransform().getDy() - firstText.getFont().getSizePoints() + list.toNode().getY();
									float r = item.getSize().getWidth();
									
									if(i + 1 < list.getListItems().size() && item.getPosition().getY() != list.getListItems().get(i + 1).getPosition().getY()) {
										r = list.toNode().getWidth() - l;
									}
									
									float b = item.getSize().getHeight();
									
									PathElement2 select = new PathElement2();
									select.setBrush(new SolidBrush(accentColor));
									
									Subpath figure = new Subpath();
									figure.appendRect(new PdfRectangle(l, t, r, b));
									
									select.addChild((Element2)figure);
									// Inserted at index 0 so the highlight is drawn beneath the
									// entry's text.
									itemText.insertChild(0, select);
								}
							}
							
							group.addChild((Element2)item.getContent());
						}
					}
					
					// A one-row multi-select list is drawn with a single arrow, as if only one
					// entry were visible.
					if(list.getVisibleItemCount() == 1 && list.isMultiSelect()) {
						addBracket(group, inner.copy(), list, 1);
					}
					else {
						addBracket(group, inner.copy(), list, sltNum);
					}
				}
			}
			
			addOutline(group, inner.copy());
			// The border's height is reduced by 1 before addBorder inflates it.
			addBorder(group, new PdfRectangle(inner.getX(), inner.getY(), 
					inner.getWidth(), inner.getHeight() - 1.0f));
			
			return group;
		}
	}
	
	// Merges the following text parts into the first one, filling the gaps with spaces.
	private TextField joinText(ElementGroup2 items) {
		TextField combined = Operators.tryCast(items.getChild(0), TextField.class);
		// Gaps between parts are converted into a whole number of space characters of this font.
		float space = combined.getFont().getCharWidthPoints(' ');
		TextField previous = combined;
		
		for(int i = 1; i < items.getChildCount(); i++) {
			TextField item = Operators.tryCast(items.getChild(i), TextField.class);
			
			if(item != null) {
				// For a part ending at 40, the next part starting at 52 and a space width of 4,
				// three spaces are inserted. A negative count adds no spaces.
				int num = Math.round((item.getOrigin().getX() - (previous.getOrigin().getX() + 
						previous.getSize().getWidth())) / space);
				StringBuilder sb = new StringBuilder();
				float x = space * num;
				
				for(int j = 0; j < num; j++) {
					sb.append(' ');
				}
				
				sb.append(item.getText());
				
				// The appended width is the part's own width plus the width of the inserted
				// spaces.
				x = item.getSize().getWidth() + x;
				combined.appendText(sb.toString(), x);
			}
		}
		
		return combined;
	}
	
	// Draws the scroll bar on the right side: a single arrow, or arrows with a thumb when items are hidden.
	private void addBracket(ElementGroup2 group, PdfRectangle box, ListField list, int num) {
		// The scroll track is 12 wide, inset 1 from the right edge and the top, and fills the box
		// height minus two units.
		float b = 12.0f;
		addOutlineWithColor(group, new PdfRectangle(box.getRight() - b - 1.0f, box.getY() + 1.0f, 
				b, box.getHeight() - unitScale * 2).copy(), fillColor);
		
		// With fewer than two visible rows only one arrow is drawn, centred vertically.
		if(num < 2) {
			addArrowHead(group, new PointF(box.getRight() - 6.5f, box.getY() + box.getHeight() / 2), true, textColor);
		}
		else {
			addArrowHead(group, new PointF(box.getRight() - 6.5f, box.getY() + 5.0f), false, accentColor);
			
			if(num != list.getListItems().size()) {
				// The thumb height is proportional to the share of visible entries, with a minimum
				// of 9. For box height 60 and 3 of 6 entries visible it is (60 - 24) * 0.5 = 18.
				float ratio = (float) num / list.getListItems().size();
				float barWidth = 9.0f;
				float barHeight = (box.getHeight() - 12 - 12) * ratio;
				
				if(barHeight < barWidth) {
					barHeight = barWidth;
				}
				
				addOutlineWithColor(group, new PdfRectangle(box.getRight() - 10.7f, box.getY() + 12.0f, 
						9.0f, barHeight).copy(), accentColor);
				
				addArrowHead(group, 
						new PointF(box.getRight() - 6.5f, box.getBottom() - 5.0f), true, textColor);
			}
			else {
				addArrowHead(group, 
						new PointF(box.getRight() - 6.5f, box.getBottom() - 5.0f), true, accentColor);
			}
		}
	}
	
	// Returns the first group, searched depth-first, that directly contains a text element.
	private ElementGroup2 findTextGroup(ElementGroup2 group) {
		// Returns null when no text element is found anywhere below the group.
		ElementGroup2 result = null;
		
		for(int i = 0; i < group.getChildCount(); i++) {
			ElementGroup2 child = Operators.tryCast(group.getChild(i), ElementGroup2.class);
			
			if(child != null) {
				result = findTextGroup(child);
				
				if(result != null) {
					break;
				}
			}
			else {
				TextField text = Operators.tryCast(group.getChild(i), TextField.class);
				
				if(text != null) {
					result = group;
					break;
				}
			}
		}
		
		return result;
	}
	
	public ElementGroup2 createMarker(Annotation2 annotation) {
		// Ratio of the inner dot radius to the outer radius; a size of 20 gives radius 10 and a
		// dot radius of 4.28, both centred at the position plus 10.
		final float k = 0.428f;
		
		ElementGroup2 group = new ElementGroup2();
		float radius = annotation.getSize() / 2;
		
		if(settings.getFormFieldOptions().isHighlightEnabled()) {
			addCircle(annotation.getPosition().getX() + radius, 
					annotation.getPosition().getY() + radius, 
					radius, group, new SolidBrush(fillColor));
		}
		
		if(annotation.isChecked()) {
			addCircle(annotation.getPosition().getX() + radius, 
					annotation.getPosition().getY() + radius, 
					radius * k, group, new SolidBrush(textColor));
		}
		
		return group;
	}
	
	public ElementGroup2 createBox(ButtonAnnotation button) {
		ElementGroup2 group = new ElementGroup2();
		PdfRectangle rect = button.getBounds().copy();
		
		// The outline and border are drawn at the local origin. The group translation set when
		// content exists moves them, together with the content, to the button's bounds.
		rect.setX(0.0f); rect.setY(0.0f);
		
		if(button.hasContent()) {
			group.setTransform(new AffineMatrix(1.0f, 0.0f, 0.0f, 1.0f, 
					button.getBounds().getX(), button.getBounds().getY()));
			group.addChild((Element2)button.getContent());
		}
		
		float s = unitScale / 2;
		rect.inflate(s, s);
		
		addOutline(group, rect.copy());
		addBorder(group, rect.copy());
		
		return group;
	}
}
