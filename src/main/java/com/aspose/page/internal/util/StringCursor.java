/*
 * Tracks a movable window over a String, given by a start index and a length, so characters can be
 * consumed from either end without building substrings. advance moves the start forward and
 * retreat pulls the end back, both through setStart, setEnd and setLength, which clamp the window
 * so it never runs past the text's length. charAt, first and last index relative to the current
 * start, and copy clones the cursor so a saved position can be kept while the original moves on.
 */
package com.aspose.page.internal.util;

import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.StringFormatter;

public class StringCursor implements Cloneable {
    private String text;

    private int length;

    private int start;

    public StringCursor(String text) {
        if (text == null) {
            throw new ArgumentNullException("str");
        } else {
            this.text = text;
            // Start is set first while length is zero, so setStart(0) keeps length 0 and setLength
            // then covers the whole text.
            this.setStart(0);
            this.setLength(text.length());
        }
    }


    @Override
    public String toString() {
        return StringFormatter.substring(this.text, this.start, this.length);
    }

    public char charAt(int index) {
        if (index >= 0 && index < this.getLength()) {
            return this.text.charAt(this.getStart() + index);
        } else {
            throw new ArgumentOutOfRangeException("index");
        }
    }

    public void advance(int offset) {
        this.setStart(this.getStart() + offset);
    }

    public void retreat(int offset) {
        // Moves the end back by offset; with text "abcde" and the full window, retreat(2) sets end
        // 3 and length 3, and retreating past the start leaves length 0.
        this.setEnd(this.getEnd() - offset);
    }

    public StringCursor copy() {
        return (StringCursor) this.copyInstance();
    }

    public char first() {
        return this.charAt(0);
    }

    public boolean hasRemaining() {
        return this.getLength() > 0;
    }

    public char last() {
        return this.charAt(this.getLength() - 1);
    }

    public int getStart() {
        return start;
    }

    /**
     * Keeps the current end fixed and clamps start to it; with text "abcde" and the full window,
     * setStart(2) gives length 3, setStart(9) gives start 5 and length 0.
     */
    public void setStart(int value) {
        int end = this.getEnd();
        if (value <= end) {
            this.start = value;
        } else {
            this.start = end;
        }

        this.setLength(end - this.start);
    }

    public int getEnd() {
        return this.start + this.length;
    }

    public void setEnd(int value) {
        if (value < this.getStart()) {
            this.setLength(0);
        } else {
            this.setLength(value - this.start);
        }
    }

    public int getLength() {
        return length;
    }

    public void setLength(int value) {
        // Clamping here keeps start plus length within the text, so charAt never reads past its
        // end.
        if (this.getStart() + value > this.getText().length()) {
            this.length = this.getText().length() - this.getStart();
        } else {
            this.length = value;
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
    }

    protected Object copyInstance() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
