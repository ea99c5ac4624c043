package com.aspose.page.internal.font2;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.conversion.CastHelper;

/**
 * Represents parser for the 'StartCharMetrics' section.
 */
class CharMetricsSection extends PostScriptWriterBase {

    /**
     * The metrics table.
     */
    private CharMetricsTable metricsTable;

    /**
     * Initializes a new instance of the {@link CharMetricsSection} class.
     *
     * @param data    The data.
     * @param parent  The parent.
     */
    public CharMetricsSection(ByteBlock data, PostScriptWriterBase parent) {
        super(data, parent);
        // The section runs from "StartCharMetrics" to "EndCharMetrics" plus a line break. Its only
        // sub-handler reads "C" and "CH" entries.
        this.startMarkers = new byte[][] { CodePageEncoding.getAscii().getBytes("StartCharMetrics") };
        this.endMarkers = new byte[][] {
                CodePageEncoding.getAscii().getBytes("EndCharMetrics\r\n"),
                CodePageEncoding.getAscii().getBytes("EndCharMetrics\r"),
                CodePageEncoding.getAscii().getBytes("EndCharMetrics\n") };
        super.setChildren(new PostScriptWriterBase[] { new CharCodeHandler(data, this) });
    }

    /**
     * Gets the metrics table.
     *
     */
    public CharMetricsTable getMetricsTable() {
        return this.metricsTable;
    }

    /**
     * Sets the table.
     *
     */
    public void setMetricsTable(CharMetricsTable value) {
        metricsTable = value;
    }

    /**
     * Resets this instance.
     */
    @Override
    public void reset() {
        // Each reset starts a new table, so metrics from an earlier section are dropped.
        this.metricsTable = new CharMetricsTable();
        super.reset();
    }

    /**
     * Handles the byte at the specified index.
     *
     */
    @Override
    protected void processByte(int index) {
        super.processByte(index);
    }

    /**
     * Accepts the specified value.
     *
     */
    @Override
    public void childCompleted(Object value) {
        // Only a value from a CharCodeHandler adds a metric. It is named by the handler's text,
        // and its code is always 0.
        CharCodeHandler codeHandler = CastHelper.cast(value, CharCodeHandler.class);
        if (codeHandler != null) {
            CharMetric metric = new CharMetric();
            metric.setName(codeHandler.getCurrentValue());
            metric.setCode(0);
            this.getMetricsTable().getItems().add(metric);
        }

        // Base handling runs for every value, added or not.
        super.childCompleted(value);
    }
}
