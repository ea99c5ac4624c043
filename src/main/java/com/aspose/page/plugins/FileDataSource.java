package com.aspose.page.plugins;

public final class FileDataSource implements IDataSource {
    private final String path;

    /**
     * <summary>
     * Initializes a new instance of the <see cref="FileDataSource"/> class.
     * </summary>
     * <param name="path">The path.</param>
     */
    public FileDataSource(String path) {
        this.path = path;
    }

    /**
     * <summary>
     * Gets the type of the data.
     * </summary>
     * <value>
     * The type of the data.
     * </value>
     */
    public final int getDataType() {
        return DataType.File;
    }

    /**
     * <summary>
     * Gets the path.
     * </summary>
     * <value>
     * The path.
     * </value>
     */
    public final String getPath() {
        return path;
    }
}
