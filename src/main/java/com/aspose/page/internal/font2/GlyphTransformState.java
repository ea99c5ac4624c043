package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.MapDictionary;

/**
 * Mutable glyph transform state. Fields are package-private and are read and written directly by
 * other classes in this package.
 */
class GlyphTransformState 
{    
    /// <summary>
    /// The count
    /// </summary>
    int mode, position = 0, count;

    /// <summary>
    /// The values
    /// </summary>
    double[] values;

    /// <summary>
    /// The reversed flag
    /// </summary>
    boolean reversed = false;

    /// <summary>
    /// The dimw
    /// </summary>
    double ratio;

    /// <summary>
    /// The counter
    /// </summary>
    Counter counter = new Counter();

    /// <summary>
    /// The index map
    /// </summary>
    MapDictionary<Integer, Integer> indexMap = new MapDictionary<Integer, Integer>();

    /// <summary>
    /// The scale_ matrix
    /// </summary>
    Vector2D matrix, inverseMatrix;

    /// <summary>
    /// Gets or sets the projection.
    /// </summary>
    /// <value>The projection.</value>
    ProjectionBase projection, fallbackProjection;

    /// <summary>
    /// The transform
    /// </summary>
    Vector2D transform;

    /// <summary>
    /// Init offset
    /// </summary>
    double offset, scaleFactor;

    /// <summary>
    /// The state level
    /// </summary>
    int level;

    /// <summary>
    /// The depth
    /// </summary>
    int depth;

    /// <summary>
    /// The end counter
    /// </summary>
    int start, end;

    /// <summary>
    /// The enabled
    /// </summary>
    boolean enabled;

    /// <summary>
    /// The base cursor
    /// </summary>
    ShapeCursor cursor, baseCursor, xCursor, yCursor, zCursor;

    /// <summary>
    /// Initializes a new instance of the <see cref="GlyphTransformState"/> class.
    /// </summary>
    public GlyphTransformState() 
    {
        // All four values start at zero.
        values = new double[4];
        for (int i = 0; i < 4; i++)
            values[i] = 0;

        matrix = new Vector2D();
        // All three vectors start as the unit x vector.
        matrix.project(1.0, 0.0);

        inverseMatrix = new Vector2D();
        inverseMatrix.project(1.0, 0.0);

        transform = new Vector2D();
        transform.project(1.0, 0.0);

        // Two separate instances, so replacing or changing one projection leaves the other as it
        // was.
        projection = new XAxisProjection();
        fallbackProjection = new XAxisProjection();
        offset = 0.0;
        scaleFactor = 0.0;
        enabled = true;
        // level, count and mode start at 1, while position, start, end and depth stay 0.
        level = 1;
        count = 1;
        mode = 1;
    }

    /// <summary>
    /// Sets the glyph.
    /// </summary>
    /// <param name="glyph">The glyph.</param>
    public void setGlyph(Glyph glyph)
    {
        // The glyph's shape must be an ItemList. All five cursors share this one ShapeCursor
        // object until one of them is reassigned.
        baseCursor = new ShapeCursor((ItemList)glyph.getShape());
        cursor = baseCursor;
        xCursor = baseCursor;
        yCursor = baseCursor;
        zCursor = baseCursor;
    }
}
