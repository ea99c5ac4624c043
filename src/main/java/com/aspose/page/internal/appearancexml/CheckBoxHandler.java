/*
 * Encodes check box form fields as a CheckBox element, storing the checked state under Value and
 * the box size under Size. Reading applies each of the two values only when it is present, so a
 * missing one leaves the field's current value unchanged.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.internal.blend.Annotation2;
import com.aspose.page.internal.blend.BaseElement;
import com.aspose.page.internal.blend.CheckBoxField;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.conversion.CastHelper;

public class CheckBoxHandler extends ActionCodec {
    @Override
    protected String getElementName() {
        return "CheckBox";
    }

    @Override
    public boolean canHandle(Element2 element) {
        if (element instanceof Annotation2) {
            return false;
        } else {
            return element instanceof CheckBoxField;
        }
    }

    @Override
    protected void writeActionFields(BaseElement action, ResourceSaver saver) {
        CheckBoxField field = CastHelper.cast(action, CheckBoxField.class);
        saver.getXmlWriter().writeBoolean("Value", field.isChecked());
        saver.getXmlWriter().writeFloat("Size", field.getSize());
    }

    @Override
    protected void writeCustomDrawFields(BaseElement action, ResourceSaver saver) {
    }

    @Override
    protected void readActionFields(BaseElement action, ElementReader reader) {
        CheckBoxField checkBox = CastHelper.cast(action, CheckBoxField.class);
        boolean[] valueHolder = new boolean[1];
        boolean found = reader.getBoolean("Value", valueHolder);
        boolean value = valueHolder[0];
        if (found) {
            checkBox.setChecked(value);
        }

        float[] sizeHolder = new float[1];
        found = reader.getFloat("Size", sizeHolder);
        float size = sizeHolder[0];
        if (found) {
            checkBox.setSize(size);
        }

    }

    @Override
    protected BaseElement createAction() {
        return new CheckBoxField();
    }
}
