/*
 * Reuses CheckBoxHandler's handling under a "RadioButton" tag for Annotation2 elements, with
 * createAction giving the base class a new Annotation2.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.internal.blend.Annotation2;
import com.aspose.page.internal.blend.BaseElement;
import com.aspose.page.internal.blend.Element2;

public class RadioButtonSerializer extends CheckBoxHandler {
    @Override
    protected String getElementName() {
        return "RadioButton";
    }

    @Override
    public boolean canHandle(Element2 element) {
        return element instanceof Annotation2;
    }

    @Override
    protected BaseElement createAction() {
        return new Annotation2();
    }
}
