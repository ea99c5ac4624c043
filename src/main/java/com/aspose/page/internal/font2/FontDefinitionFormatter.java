package com.aspose.page.internal.font2;

/**
 * Formats a font definition for log messages.
 */
final class FontDefinitionFormatter {
    private FontDefinitionFormatter() {
    }

    /** The format, the font name and the name and path of each source, one per line. */
    static String describe(FontDefinition definition) {
        if (definition == null) {
            return "(none)";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Format: ").append(definition.getFormat());
        if (definition.getFontName() != null) {
            sb.append("\r\nName: ").append(definition.getFontName());
        }
        for (FontSource source : definition.getSources()) {
            sb.append("\r\nSource: ").append(source.getName()).append(" (").append(source.getPath()).append(')');
        }
        return sb.toString();
    }
}
