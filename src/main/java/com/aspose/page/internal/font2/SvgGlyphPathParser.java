/*
 * Turns an SVG path data string into segments appended to a glyph's outline path. parsePath scans
 * the trimmed string one character at a time. Each command letter creates a PathCommand linked to
 * the pending one, and the characters after it collect in a buffer until the next letter or the
 * end of input; then the pending command's handler splits that buffer into numbers. Handlers share
 * the current point and contour start, so commands must run in string order. Curves store a
 * control point on their PathCommand for a following smooth command to reflect, and quadratics are
 * emitted as cubic segments.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.globalization.CultureInfo;
import com.aspose.page.internal.regex.RegexSplitter;
import com.aspose.page.internal.runtime.NumberParseException;
import com.aspose.page.internal.runtime.NumberParser;
import com.aspose.page.internal.runtime.StringFormatter;

class SvgGlyphPathParser {

    private String pathData;

    /**
     * Splits an argument buffer on any run of whitespace and commas, so numbers must be separated
     * by one of these; text such as 1-2 stays one token.
     */
    private RegexSplitter separator = new RegexSplitter("[\\s,]+");
    /**
     * Numbers are parsed with '.' as the decimal separator, which the constructor sets.
     */
    private final CultureInfo numberFormat = new CultureInfo();

    /**
     * Receives every segment the handlers produce, in the order the commands appear.
     */
    private Glyph outline;
    /**
     * Lets finishCommand tell when a letter follows another letter with nothing between them.
     */
    private ParserState state;
    /**
     * The current point starts at 0,0 on a new parser, so a relative command at the very start of
     * the path acts as absolute.
     */
    private double currentX;
    private double currentY;
    /**
     * Start of the current contour, set by each moveto and restored by closePath.
     */
    private double startX;
    private double startY;

    public SvgGlyphPathParser(String path,Glyph glyph) {
        this.pathData = StringFormatter.trim(path);
        numberFormat.setDecimalSeparator(".");
        this.outline = glyph;
    }

    /**
     * A command runs only when the next letter or the end of input shows its arguments are
     * complete.
     */
    public void parsePath() {
        // These are one-element arrays so finishCommand can advance the position and clear the
        // buffer on behalf of this loop.
        int[] offset = new int[] {0};
        setState(ParserState.Empty);

        String[] buffer = new String[] { "" };
        PathCommand item = null;
        // Any SvgPathException from a handler or an unknown letter ends the whole parse; segments
        // appended before it stay in the outline.
        try
        {
            while (offset[0] < this.pathData.length())
            {
                char ch = this.pathData.charAt(offset[0]);
                // Anything other than digits, signs, dots, commas and whitespace is taken as a
                // command letter.
                if (!Character.isDigit(ch) && ch != '+' && ch != '-' && ch != '.' && ch != ','
                        && !Character.isWhitespace(ch))
                {
                    if (ch != '\r' && ch != '\n')
                    {
                        // Runs the pending command on the buffered arguments and steps past this
                        // letter, which is why each case below continues without moving the
                        // offset.
                        finishCommand(item, buffer, offset);
                        switch (ch)
                        {
                            case 'A':
                            case 'a':
                                // Elliptical arcs are not supported; their arguments are dropped
                                item = null;
                                continue;
                            case 'C':
                                // Each case links the new command to the pending one so smooth
                                // commands can look back one step; its handler runs later, once
                                // its arguments are buffered.
                                item = new PathCommand(CommandType.CurveToAbs, new CommandHandler() { @Override public void handle(String value, PathCommand command) { curveToAbs(value, command); } },item);
                                continue;
                            case 'H':
                                item = new PathCommand(CommandType.HorizontalLineAbs, new CommandHandler() { @Override public void handle(String value, PathCommand command) { horizontalLineAbs(value, command); } },item);
                                continue;
                            case 'L':
                                item = new PathCommand(CommandType.LineToAbs, new CommandHandler() { @Override public void handle(String value, PathCommand command) { lineToAbs(value, command); } },item);
                                continue;
                            case 'M':
                                item = new PathCommand(CommandType.MoveToAbs, new CommandHandler() { @Override public void handle(String value, PathCommand command) { moveToAbs(value, command); } },item);
                                continue;
                            case 'Q':
                                item = new PathCommand(CommandType.QuadraticCurveToAbs, new CommandHandler() { @Override public void handle(String value, PathCommand command) { quadToAbs(value, command); } },item);
                                continue;
                            case 'S':
                                item = new PathCommand(CommandType.SmoothCurveToAbs, new CommandHandler() { @Override public void handle(String value, PathCommand command) { smoothCurveToAbs(value, command); } },item);
                                continue;
                            case 'T':
                                item = new PathCommand(CommandType.SmoothQuadraticCurveToAbs, new CommandHandler() { @Override public void handle(String value, PathCommand command) { smoothQuadToAbs(value, command); } },item);
                                continue;
                            case 'V':
                                item = new PathCommand(CommandType.VerticalLineAbs, new CommandHandler() { @Override public void handle(String value, PathCommand command) { verticalLineAbs(value, command); } },item);
                                continue;
                            case 'Z':
                            case 'z':
                                // Z and z share one command because closing takes no coordinates.
                                item = new PathCommand(CommandType.ClosePath, new CommandHandler() { @Override public void handle(String value, PathCommand command) { closePath(value, command); } },item);
                                continue;
                            case 'c':
                                item = new PathCommand(CommandType.CurveToRelative, new CommandHandler() { @Override public void handle(String value, PathCommand command) { curveToRel(value, command); } },item);
                                continue;
                            case 'h':
                                item = new PathCommand(CommandType.HorizontalLineRelative, new CommandHandler() { @Override public void handle(String value, PathCommand command) { horizontalLineRel(value, command); } },item);
                                continue;
                            case 'l':
                                item = new PathCommand(CommandType.LineToRelative, new CommandHandler() { @Override public void handle(String value, PathCommand command) { lineToRel(value, command); } },item);
                                continue;
                            case 'm':
                                item = new PathCommand(CommandType.MoveToRelative, new CommandHandler() { @Override public void handle(String value, PathCommand command) { moveToRel(value, command); } },item);
                                continue;
                            case 'q':
                                item = new PathCommand(CommandType.QuadraticCurveToRelative, new CommandHandler() { @Override public void handle(String value, PathCommand command) { quadToRel(value, command); } },item);
                                continue;
                            case 's':
                                item = new PathCommand(CommandType.SmoothCurveToRelative, new CommandHandler() { @Override public void handle(String value, PathCommand command) { smoothCurveToRel(value, command); } },item);
                                continue;
                            case 't':
                                item = new PathCommand(CommandType.SmoothQuadraticCurveToRelative, new CommandHandler() { @Override public void handle(String value, PathCommand command) { smoothQuadToRel(value, command); } },item);
                                continue;
                            case 'v':
                                item = new PathCommand(CommandType.VerticalLineRelative, new CommandHandler() { @Override public void handle(String value, PathCommand command) { verticalLineRel(value, command); } },item);
                                continue;
                            default:
                                // Any other letter, such as X, ends parsing with an
                                // SvgPathException.
                                throwFormatError();
                                continue;
                        }
                    }
                    setState(ParserState.Arguments);
                    offset[0]++;
                    continue;
                }
                // Whitespace and commas also go into the buffer; splitting happens later in the
                // handler.
                setState(ParserState.Arguments);
                buffer[0] += ch;
                offset[0]++;
            }
            // At the end of input the last command still runs. Z runs even with an empty buffer,
            // but any other command with only blank arguments is skipped.
            if (item != null && (item.type == CommandType.ClosePath || !StringFormatter.isBlank(buffer[0])))
            {
                item.handler.handle(buffer[0], item);
            }
        }
        catch (SvgPathException e)
        {
            // a malformed path is ignored
        }
    }

    private void setState(ParserState state)
    {
        this.state = state;
    }

    private void finishCommand(PathCommand item, String[] buffer, int[] offset)
    {
        // A letter directly after another letter throws unless the first one is Z: ZM0 0 passes
        // while LM0 0 throws.
        if (state == ParserState.Command && (item == null || item.type != CommandType.ClosePath))
        {
            throwFormatError();
        }

        // Null before the first letter or after an arc letter, when the buffered text is just
        // dropped.
        if (item != null)
        {
            item.handler.handle(buffer[0], item);
        }

        setState(ParserState.Command);
        buffer[0] = "";
        // Consumes the command letter itself.
        offset[0] += 1;
    }

    private void moveToAbs(String value, PathCommand item)
    {
        // parsePairs guarantees at least one whole pair, so indexes 0 and 1 exist.
        String[] coordinates = parsePairs(value);
        currentX = parseDouble(coordinates[0]);
        currentY = parseDouble(coordinates[1]);
        outline.getPath().getSegments().add(new MoveSegment(currentX, currentY));
        // Recorded so closePath can return here.
        startX = currentX;
        startY = currentY;
        // Extra pairs are implicit absolute lines: M 0 0 5 5 gives a move to 0,0 then a point at
        // 5,5.
        if (coordinates.length > 2)
        {
            addLinePoints(coordinates, 2);
        }
    }

    private void moveToRel(String value, PathCommand item)
    {
        String[] coordinates = parsePairs(value);
        double relX = parseDouble(coordinates[0]);
        double relY = parseDouble(coordinates[1]);
        // Relative to the end of the previous command, or to 0,0 at the start of the path.
        currentX += relX;
        currentY += relY;
        outline.getPath().getSegments().add(new MoveSegment(currentX, currentY));
        startX = currentX;
        startY = currentY;
        // Extra pairs are relative lines, each measured from the point before it.
        if (coordinates.length > 2)
        {
            addRelLinePoints(coordinates, 2);
        }
    }

    /**
     * The value is ignored, so numbers after Z are dropped. The current point returns to the start
     * of the contour.
     */
    private void closePath(String value, PathCommand item)
    {
        // The segment takes the contour's last point, read before the reset below.
        outline.getPath().getSegments().add(new ClosePathSegment(currentX, currentY));
        currentX = startX;
        currentY = startY;
    }

    private void lineToAbs(String value, PathCommand item)
    {
        String[] coordinates = parsePairs(value);
        addLinePoints(coordinates, 0);
    }

    /**
     * Each pair sets the current point and emits a PointTransform, so lines appear as point
     * segments: L 1 2 3 4 adds points 1,2 and 3,4. The start index lets moveto skip its own first
     * pair.
     */
    private void addLinePoints(String[] coordinates, int start)
    {
        ArgumentDispatcher argumentDispatcher = new ArgumentDispatcher(
                new PointAction() {
                @Override
                public void apply(double x, double y) { setPoint(x, y); }
            }, 
            new Callback() {
                @Override
                public void invoke() { emitCurrentPoint(); }
            });
        forEachPair(coordinates, start, argumentDispatcher);
    }

    private void lineToRel(String value, PathCommand item)
    {
        String[] coordinates = parsePairs(value);
        addRelLinePoints(coordinates, 0);
    }

    /**
     * Each pair offsets the point left by the one before: from 0,0, l 1 1 1 1 emits 1,1 then 2,2.
     */
    private void addRelLinePoints(String[] coordinates, int start)
    {
        ArgumentDispatcher argumentDispatcher = new ArgumentDispatcher(
                new PointAction() {
                @Override
                public void apply(double x, double y) { offsetPoint(x, y); }
            }, 
            new Callback() {
                @Override
                public void invoke() { emitCurrentPoint(); }
            });
        forEachPair(coordinates, start, argumentDispatcher);
    }

    /**
     * Each value replaces x and keeps y, emitting one point per value: from 0,2, H 3 5 emits 3,2
     * then 5,2.
     */
    private void horizontalLineAbs(String value, PathCommand item)
    {
        String[] values = parseValues(value);
            ArgumentDispatcher argumentDispatcher = new ArgumentDispatcher(
                new ValueAction() {
                @Override
                public void apply(double x) { setX(x); }
            }, 
            new Callback() {
                @Override
                public void invoke() { emitCurrentPoint(); }
            });
        forEachValue(values, argumentDispatcher);
    }

    /**
     * Each value adds to x in turn: from 0,2, h 3 5 emits 3,2 then 8,2.
     */
    private void horizontalLineRel(String value, PathCommand item)
    {
        String[] values = parseValues(value);
        ArgumentDispatcher argumentDispatcher = new ArgumentDispatcher(
                new ValueAction() {
                @Override
                public void apply(double x) { offsetX(x); }
            }, 
            new Callback() {
                @Override
                public void invoke() { emitCurrentPoint(); }
            });
        forEachValue(values, argumentDispatcher);
    }

    /**
     * Each value replaces y and keeps x, one point per value.
     */
    private void verticalLineAbs(String value, PathCommand item)
    {
        String[] values = parseValues(value);
        ArgumentDispatcher argumentDispatcher = new ArgumentDispatcher(
                new ValueAction() {
                @Override
                public void apply(double y) { setY(y); }
            }, 
            new Callback() {
                @Override
                public void invoke() { emitCurrentPoint(); }
            });
        forEachValue(values, argumentDispatcher);
    }

    /**
     * Each value adds to y in turn, one point per value.
     */
    private void verticalLineRel(String value, PathCommand item)
    {
        String[] values = parseValues(value);
        ArgumentDispatcher argumentDispatcher = new ArgumentDispatcher(
                new ValueAction() {
                @Override
                public void apply(double y) { offsetY(y); }
            }, 
            new Callback() {
                @Override
                public void invoke() { emitCurrentPoint(); }
            });
        forEachValue(values, argumentDispatcher);
    }

    private void emitCurrentPoint()
    {
        outline.getPath().getSegments().add(new PointTransform(currentX, currentY));
    }

    /**
     * Accepts any nonzero number of tokens; the H and V handlers use it.
     */
    private String[] parseValues(String value)
    {
        String normalizedValueString = StringFormatter.trim(value);
        String[] values = separator.split(normalizedValueString);
        if (values.length == 0)
        {
            throwFormatError();
        }
        return values;
    }

    /**
     * Also rejects odd token counts, so L 1 2 3 throws and ends the parse.
     */
    private String[] parsePairs(String value)
    {
        String normalizedValueString = StringFormatter.trim(value);
        String[] values = separator.split(normalizedValueString);
        if (values.length == 0 || values.length % 2 != 0)
        {
            throwFormatError();
        }
        return values;
    }

    /**
     * Same check as parseValues; each curve handler adds its own group-size check.
     */
    private String[] parseNumbers(String value)
    {
        String normalizedValueString = StringFormatter.trim(value);
        String[] values = separator.split(normalizedValueString);
        if (values.length == 0)
        {
            throwFormatError();
        }
        return values;
    }

    /**
     * wrapFormatError always throws, so the 0 is never returned for bad text; the parser's
     * exception becomes the cause.
     */
    private double parseDouble(String value)
    {
        double pnumberOut = 0;
        try {
			pnumberOut = NumberParser.parseDouble(value,numberFormat);
		} catch (NumberParseException e) {
			wrapFormatError(e);
		}
        return pnumberOut;
    }

    private void forEachValue(String[] values, ArgumentDispatcher onElements)
    {
        for (int i = 0; i < values.length; i++)
        {
            double firstArgument = parseDouble(values[i]);
            onElements.accept(firstArgument);
        }
    }

    /**
     * Reads tokens two at a time from start. Callers pass 0 or 2 and rely on parsePairs for an
     * even count, so values[i + 1] exists.
     */
    private  void forEachPair(String[] values, int start, ArgumentDispatcher onPairs)
    {
        for (int i = start; i < values.length; i += 2)
        {
            double firstArgument = parseDouble(values[i]);
            double secondArgument = parseDouble(values[i + 1]);
            onPairs.accept(firstArgument, secondArgument);
        }
    }

    private void setX(double x)
    {
        this.currentX = x;
    }

    private void offsetX(double xOffset)
    {
        currentX += xOffset;
    }

    private void setY(double y)
    {
        this.currentY = y;
    }

    private void offsetY(double yOffset)
    {
        currentY += yOffset;
    }

    private void setPoint(double x,double y)
    {
        this.currentX = x;
        this.currentY = y;
    }

    private void offsetPoint(double xOffset,double yOffset)
    {
        currentX += xOffset;
        currentY += yOffset;
    }

    /**
     * Each group of six numbers gives both control points and the end point of one cubic.
     */
    private void curveToAbs(String value, PathCommand item)
    {
        String[] coordinates = parseNumbers(value);
        if (coordinates.length % 6 != 0)
        {
            throwFormatError();
        }
        double x2 = 0;
        double y2 = 0;
        for (int i = 0; i < coordinates.length; i += 6)
        {
            double x1 = parseDouble(coordinates[i]);
            double y1 = parseDouble(coordinates[i + 1]);
            x2 = parseDouble(coordinates[i + 2]);
            y2 = parseDouble(coordinates[i + 3]);
            double x = parseDouble(coordinates[i + 4]);
            double y = parseDouble(coordinates[i + 5]);
            outline.getPath().getSegments().add(new CurveSegment(x1, y1, x2, y2, x, y));
            this.currentX = x;
            this.currentY = y;

        }
        // Stores the last curve's second control point so a following S or s can reflect it.
        item.setEnd(x2, y2);
    }

    /**
     * All six numbers in a group are offsets from the point where that group starts, not from each
     * other.
     */
    private void curveToRel(String value, PathCommand item)
    {
        String[] coordinates = parseNumbers(value);
        if (coordinates.length % 6 != 0)
        {
            throwFormatError();
        }
        
        double[] values = new double[3];
        double[] yList = new double[3];
        for (int i = 0; i < coordinates.length; i += 6)
        {
            double canvasX = currentX;
            double canvasY = currentY;
            // Even j holds an x and odd j the matching y: from 10,10, c 1 2 3 4 5 6 gives controls
            // 11,12 and 13,14 and end 15,16.
            for (int j = 0; j < 6; j++)
            {
                if (j % 2 == 0)
                {
                    values[j / 2] = canvasX + parseDouble(coordinates[i + j]);
                }
                else
                {
                    yList[(j - 1) / 2] = canvasY + parseDouble(coordinates[i + j]);
                }
            }

            outline.getPath().getSegments().add(new CurveSegment(values[0], yList[0], values[1], yList[1],
                values[2], yList[2]));
            currentX = values[2];
            currentY = yList[2];

        }
        // The absolute second control point of the last curve, kept for a following smooth cubic.
        item.setEnd(values[1], yList[1]);
    }

    /**
     * Each group of four is a control point then an end point; each quadratic is drawn as a cubic
     * from the current point.
     */
    private void quadToAbs(String value, PathCommand item)
    {
        String[] coordinates = parseNumbers(value);
        if (coordinates.length % 4 != 0)
        {
            throwFormatError();
        }
        double x1=0,y1=0;
        for (int i = 0; i < coordinates.length; i += 4)
        {
            x1 = parseDouble(coordinates[i]);
            y1 = parseDouble(coordinates[i + 1]);
            double x2 = parseDouble(coordinates[i + 2]);
            double y2 = parseDouble(coordinates[i + 3]);
            addCubicFromQuad(currentX, currentY, x1, y1, x2, y2);
            currentX = x2;
            currentY = y2;

        }
        // Keeps the last quadratic control point so a following T or t can reflect it.
        item.setEnd(x1, y1);
    }

    /**
     * Both points in a group are offsets from the point where the group starts.
     */
    private void quadToRel(String value, PathCommand item)
    {
        String[] coordinates = parseNumbers(value);
        if (coordinates.length % 4 != 0)
        {
            throwFormatError();
        }
        double x1=0,y1=0;
        for (int i = 0; i < coordinates.length; i += 4)
        {
            double canvasX = currentX;
            double canvasY = currentY;
            x1 = canvasX + parseDouble(coordinates[i]);
            y1 = canvasY + parseDouble(coordinates[i + 1]);
            double x2 = canvasX + parseDouble(coordinates[i + 2]);
            double y2 = canvasY + parseDouble(coordinates[i + 3]);
            addCubicFromQuad(currentX, currentY, x1, y1, x2, y2);
            currentX = x2;
            currentY = y2;

        }
        item.setEnd(x1, y1);
    }

    /**
     * Each group of four gives the second control point and the end point; the first control point
     * is inferred.
     */
    private void smoothCurveToAbs(String value, PathCommand item)
    {
        String[] coordinates = parseNumbers(value);
        if (coordinates.length % 4 != 0)
        {
            throwFormatError();
        }
        
        double x1 = 0;
        double y1 = 0;
        double[] x0 = new double[] { 0 };
        double[] y0 = new double[] { 0 };
        // After a cubic command, the first control point mirrors that command's stored control
        // point through the current point; otherwise it equals the current point.
        resolveControl(currentX, currentY, item, currentX, currentY, new mCommandPredicate() { @Override public boolean test(CommandType predicate) { return isCubicCommand(predicate); } }, x0, y0);
        
        for (int i = 0; i < coordinates.length; i += 4)
        {
            // From the second group on, the first control point reflects the previous second
            // control point through the current point.
            if (i > 3)
            {
                // For example, current point 10,10 and previous control 8,6 give 12,14.
                x0[0] = 2 * currentX - x1;
                y0[0] = 2 * currentY - y1;
            }
            x1 = parseDouble(coordinates[i]);
            y1 = parseDouble(coordinates[i + 1]);
            double x2 = parseDouble(coordinates[i + 2]);
            double y2 = parseDouble(coordinates[i + 3]);

            // Argument order is first control, second control, end point.
            outline.getPath().getSegments().add(new CurveSegment(x0[0], y0[0], x1, y1, x2, y2));
            currentX = x2;
            currentY = y2;

        }

        item.setEnd(x1, y1);
    }

    /**
     * Works as smoothCurveToAbs, but each group's numbers are offsets from the point where that
     * group starts.
     */
    private void smoothCurveToRel(String value, PathCommand item)
    {
        String[] coordinates = parseNumbers(value);
        if (coordinates.length % 4 != 0)
        {
            throwFormatError();
        }
        
        double x1 = 0;
        double y1 = 0;
        double[] x0 = new double[] {0};
        double[] y0 = new double[] {0};
        resolveControl(currentX, currentY, item, currentX, currentY, new mCommandPredicate() { @Override public boolean test(CommandType predicate) { return isCubicCommand(predicate); } }, x0, y0);
        for (int i = 0; i < coordinates.length; i += 4)
        {
            double canvasX = currentX;
            double canvasY = currentY;

            // x1,y1 still hold the previous group's second control point, already absolute.
            if (i > 3)
            {
                x0[0] = 2 * currentX - x1;
                y0[0] = 2 * currentY - y1;
            }
            x1 = canvasX + parseDouble(coordinates[i]);
            y1 = canvasY + parseDouble(coordinates[i + 1]);
            double x2 = canvasX + parseDouble(coordinates[i + 2]);
            double y2 = canvasY + parseDouble(coordinates[i + 3]);

            outline.getPath().getSegments().add(new CurveSegment(x0[0], y0[0], x1, y1, x2, y2));

            currentX = x2;
            currentY = y2;
        }
        item.setEnd(x1, y1);
    }

    /**
     * Each pair is an end point with an inferred control point, so a chain of T pairs needs no
     * control coordinates.
     */
    private void smoothQuadToAbs(String value, PathCommand item)
    {
        String[] coordinates = parseNumbers(value);
        if (coordinates.length % 2 != 0)
        {
            throwFormatError();
        }
        
        double[] x = new double[] { 0 }, y = new double[] { 0 };
        // Reflects the control point stored by a preceding quadratic command, or uses the current
        // point when there is none.
        resolveControl(currentX, currentY, item, currentX, currentY, new mCommandPredicate() { @Override public boolean test(CommandType predicate) { return isQuadraticCommand(predicate); } }, x, y);
        
        for (int i = 0; i < coordinates.length; i += 2)
        {
            double x1 = parseDouble(coordinates[i]);
            double y1 = parseDouble(coordinates[i + 1]);

            // Later pairs reflect the previous control point through the current point.
            if (i > 1)
            {
                // For example, from 4,0 with control 2,2 the next control is 6,-2.
                x[0] = 2 * currentX - x[0];
                y[0] = 2 * currentY - y[0];
            }
            addCubicFromQuad(currentX, currentY, x[0], y[0], x1, y1);
            currentX = x1;
            currentY = y1;

        }
        // Stores the control point used last so another T continues the reflection.
        item.setEnd(x[0], y[0]);
    }

    /**
     * Works as smoothQuadToAbs, with each end point relative to the point where its pair starts.
     */
    private void smoothQuadToRel(String value, PathCommand item)
    {
        String[] coordinates = parseNumbers(value);
        if (coordinates.length % 2 != 0)
        {
            throwFormatError();
        }
        
        double[] x = new double[] {0}, y = new double[] {0};
        resolveControl(currentX, currentY, item, currentX, currentY, new mCommandPredicate() { @Override public boolean test(CommandType predicate) { return isQuadraticCommand(predicate); } }, x, y);

        
        for (int i = 0; i < coordinates.length; i += 2)
        {
            double canvasX = currentX;
            double canvasY = currentY;
            double x1 = canvasX + parseDouble(coordinates[i]);
            double y1 = canvasY + parseDouble(coordinates[i + 1]);

            if (i > 1)
            {
                x[0] = 2 * currentX - x[0];
                y[0] = 2 * currentY - y[0];
            }
            addCubicFromQuad(currentX, currentY, x[0], y[0], x1, y1);
            currentX = x1;
            currentY = y1;

        }
        item.setEnd(x[0], y[0]);
    }

    /**
     * Raises a quadratic to a cubic: each cubic control lies two thirds of the way from an end
     * point toward the quadratic control. From 0,0 with control 3,3 to 6,0 the controls are 2,2
     * and 4,2.
     */
    private void addCubicFromQuad(double x0, double y0, double cx, double cy, double x, double y)
    {
        final double twoThirds = 2.0 / 3.0;
        outline.getPath().getSegments().add(new CurveSegment(
            x0 + twoThirds * (cx - x0), y0 + twoThirds * (cy - y0),
            x + twoThirds * (cx - x), y + twoThirds * (cy - y),
            x, y));
    }

    /**
     * Mirrors prev's stored point through x,y; both branches come to 2x minus prev.x. For example,
     * point 10,0 and stored 7,3 give 13,-3.
     */
    private void reflectControl(double x, double y, PathCommand prev, double[] xOut, double[] yOut)
    {
        double offsetX = Math.abs(x - prev.x);
        double offsetY = Math.abs(y - prev.y);
        xOut[0] = x > prev.x ? x + offsetX : x - offsetX;
        yOut[0] = y > prev.y ? y + offsetY : y - offsetY;
    }

    /**
     * Reflects only when the linked previous command passes the predicate, so a control point from
     * the other curve kind is never mirrored.
     */
    private void resolveControl(double x, double y, PathCommand item, double fallbackX, double fallbackY, mCommandPredicate predicate, double[] cx, double[] cy)
    {
        if (item.previous != null && predicate.test(item.previous.type))
        {
            reflectControl(x, y, item.previous, cx, cy);
        }
        else
        {
            cx[0] = fallbackX;
            cy[0] = fallbackY;
        }
    }

    /**
     * Commands whose stored point is a quadratic control point, checked for T and t.
     */
    private boolean isQuadraticCommand(CommandType commandType)
    {
        return commandType == CommandType.QuadraticCurveToAbs ||
            commandType == CommandType.QuadraticCurveToRelative ||
            commandType == CommandType.SmoothQuadraticCurveToAbs ||
            commandType == CommandType.SmoothQuadraticCurveToRelative;
    }

    /**
     * Commands whose stored point is a cubic second control point, checked for S and s.
     */
    private boolean isCubicCommand(CommandType commandType)
    {
        return commandType == CommandType.CurveToAbs ||
            commandType == CommandType.CurveToRelative ||
            commandType == CommandType.SmoothCurveToAbs ||
            commandType == CommandType.SmoothCurveToRelative;
    }

    /**
     * Always throws, so code after a call is never reached; the message carries the whole trimmed
     * path.
     */
    private void throwFormatError()
    {
        throw new SvgPathException(StringFormatter.format("Incorrect format of svg glyph path: \"{0}\"", new Object[] { this.pathData }));
    }

    /**
     * The cause is wrapped in a RuntimeException because SvgPathException accepts only that type
     * as a cause.
     */
    private void wrapFormatError(Exception inner)
    {
        throw new SvgPathException(StringFormatter.format("Incorrect format of svg glyph path: \"{0}\"", new Object[] { this.pathData }), new RuntimeException(inner));
    }

	/**
	 * One parsed command letter. Its handler runs once its arguments are buffered, previous links
	 * the command before it, and x,y hold the control point that curve handlers store for the next
	 * smooth command.
	 */
	class PathCommand
	{
	    public CommandType type;
	    public double x;
	    public double y;
	    public CommandHandler handler;
	    public PathCommand previous = null;

	    public PathCommand(CommandType type, CommandHandler handler, PathCommand previous)
	    {
	        this.type = type;
	        this.handler = handler;
	        this.previous = previous;
	    }

	    public void setEnd(double x, double y)
	    {
	        this.x = x;
	        this.y = y;
	    }
	}

	enum CommandType
	{
	    MoveToAbs,
	    MoveToRelative,
	    ClosePath,
	    LineToAbs,
	    LineToRelative,
	    HorizontalLineAbs,
	    HorizontalLineRelative,
	    VerticalLineAbs,
	    VerticalLineRelative,
	    CurveToAbs,
	    CurveToRelative,
	    SmoothCurveToAbs,
	    SmoothCurveToRelative,
	    QuadraticCurveToAbs,
	    QuadraticCurveToRelative,
	    SmoothQuadraticCurveToAbs,
	    SmoothQuadraticCurveToRelative,
	    EllipticalArcAbs,
	    EllipticalArcRelative
	}

	/**
	 * Pairs a coordinate update with a callback run after each update. It must be built with the
	 * constructor that matches the accept overload used, since the other action field stays null.
	 */
	class ArgumentDispatcher
	{
	    private ValueAction valueAction;
	    private PointAction pointAction;
	    private Callback onDone;

	    public ArgumentDispatcher(ValueAction valueAction, Callback onDone)
	    {
	        this.valueAction = valueAction;
	        this.onDone = onDone;
	    }

	    public ArgumentDispatcher(PointAction pointAction, Callback onDone)
	    {
	        this.pointAction = pointAction;
	        this.onDone = onDone;
	    }

	    public void accept(double value)
	    {
	        valueAction.apply(value);
	        onDone.invoke();
	    }

	    public void accept(double x, double y)
	    {
	        pointAction.apply(x, y);
	        onDone.invoke();
	    }
	}

	/**
	 * Decides whether the previous command's stored point may be reflected.
	 */
	interface mCommandPredicate
	{
	    boolean test(CommandType commandType);

	}

	interface Callback
	{
	    void invoke();

	}

	interface PointAction
	{
	    void apply(double x, double y);

	}

	interface ValueAction
	{
	    void apply(double value);
	}

	interface CommandHandler
	{
	    void handle (String value, PathCommand item);
	}

	/**
	 * Empty before any letter, Command right after one, and Arguments once any other character is
	 * read.
	 */
	private enum ParserState
	{
	    Empty,
	    Command,
	    Arguments,
	    EndContour
	}

}
