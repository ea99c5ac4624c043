package com.aspose.page.internal.font2;

/**
 * The strings of a CFF Top DICT (version, family, weight, full name, copyright, trademark, notice,
 * description, unique id) and where the font came from.
 */
class FontTableBase {
    private String version;
    private String family;
    private String style;
    private String name;
    private String copyright;
    private String trademark;
    private String notice;
    private String description;
    private String uniqueId;
    private SourceInfo sourceInfo;
    /** The font table this one was made for, when it was made for one. */
    private FontTable2 font;

    FontTableBase() {
    }

    FontTableBase(FontTable2 font) {
        this.font = font;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        version = value;
    }

    public String getFamily() {
        return family;
    }

    public void setFamily(String value) {
        family = value;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String value) {
        style = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String value) {
        copyright = value;
    }

    public String getTrademark() {
        return trademark;
    }

    public void setTrademark(String value) {
        trademark = value;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String value) {
        notice = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        description = value;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String value) {
        uniqueId = value;
    }

    /** The path, file name and index of the font's source; null strings when unknown. */
    public void getSourceInfo(String[] path, String[] fileName, int[] index) {
        path[0] = sourceInfo != null ? sourceInfo.getPath() : null;
        fileName[0] = sourceInfo != null ? sourceInfo.getFileName() : null;
        index[0] = sourceInfo != null ? sourceInfo.getIndex() : 0;
    }

    public void setSourceInfo(String path, String fileName, int index) {
        sourceInfo = new SourceInfo(path, fileName, index);
    }
}
