package com.aspose.page.internal.font2;

/**
 * Where a font table came from: the path and file name of the font and its index in the file.
 */
class SourceInfo {
    private final String path;
    private final String fileName;
    private final int index;

    SourceInfo(String path, String fileName, int index) {
        this.path = path;
        this.fileName = fileName;
        this.index = index;
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    public int getIndex() {
        return index;
    }
}
