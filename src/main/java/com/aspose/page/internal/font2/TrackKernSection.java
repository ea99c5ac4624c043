/*
 * Gathers the track kerning lines between StartTrackKern and EndTrackKern into a TrackKernTable. A
 * single TrackKernLine child parses each line, and when one completes, childCompleted turns its
 * text into a TrackKern entry appended to the table. reset starts a new table, so results from an
 * earlier pass are dropped, and tracks stays null until reset runs.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.conversion.CastHelper;

class TrackKernSection
    extends PostScriptWriterBase {

    private TrackKernTable tracks;

    public TrackKernTable getTracks() {
        return tracks;
    }

    public void setTracks(TrackKernTable value) {
        tracks = value;
    }


    @Override
    public void reset() {
        tracks = new TrackKernTable();
        super.reset();
    }

    @Override
    protected void processByte(int id) {
        // nothing to do
        super.processByte(id);
    }

    @Override
    public void childCompleted(Object value) {
        TrackKernLine track;
        // Completions from any other kind of child go on to the base class without adding an
        // entry.
        if ((track = CastHelper.tryCast(value, TrackKernLine.class)) != null) {
            TrackKern kern = new TrackKern();
            // The whole line text is stored as the entry's value and every entry gets index 0; the
            // text is not split into numbers here.
            kern.setValue((Object) track.getText());
            kern.setIndex(0);
            getTracks().getEntries().add(kern);
        }

        super.childCompleted(value);
    }

    public TrackKernSection(ByteBlock source, PostScriptWriterBase parent) {
        super(source, parent);
        this.startMarkers = new byte[][]{CodePageEncoding.getAscii().getBytes("StartTrackKern")};
        // end of section
        this.endMarkers = new byte[][]{CodePageEncoding.getAscii().getBytes("EndTrackKern\r\n"),
            CodePageEncoding.getAscii().getBytes("EndTrackKern\r"), CodePageEncoding.getAscii()
            .getBytes("EndTrackKern\n")};
        // The child reads the same byte block and is given this section as its parent.
        super.setChildren(new PostScriptWriterBase[] {new TrackKernLine(source, this)});
    }
}
