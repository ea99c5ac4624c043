/*
 * Serializes button annotations through the ActionCodec base, which calls the hooks for action
 * fields, custom-draw fields and element creation. The caption is written as an action field,
 * while the size and default font are written as custom-draw fields. On reading, all three are
 * read back in the single readActionFields hook into a button made by createAction. Each property
 * is optional there: a missing one leaves the value the new button already had.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.blend.BaseElement;
import com.aspose.page.internal.blend.ButtonAnnotation;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.geometry2.SizeF;

public class ButtonSerializer extends ActionCodec {
    @Override
    protected String getElementName() {
        return "Button";
    }

    @Override
    public boolean canHandle(Element2 element) {
        return element instanceof ButtonAnnotation;
    }

    @Override
    protected void writeActionFields(BaseElement action, ResourceSaver saver) {
        ButtonAnnotation button = (ButtonAnnotation) action;
        saver.getXmlWriter().writeString("Caption", button.getCaption());
    }

    @Override
    protected void writeCustomDrawFields(BaseElement action, ResourceSaver saver) {
        ButtonAnnotation button = (ButtonAnnotation) action;
        // Only the size of the bounds is stored, not their position.
        saver.getXmlWriter().write("Size", button.getBounds().getSize());
        saver.getXmlWriter().write("DefaultFont", button.getDefaultFont());
    }

    @Override
    protected void readActionFields(BaseElement action, ElementReader reader) {
        // Reading reuses the element from createAction, so the cast target matches what that
        // method constructs.
        ButtonAnnotation button = CastHelper.cast(action, ButtonAnnotation.class);
        String[] tempCaption = new String[]{null};
        boolean exists = false;
        exists = reader.getString("Caption", tempCaption);
        String caption = tempCaption[0];
        if (exists) {
            // The caption is set only when present, so an absent Caption keeps the constructor's
            // caption.
            button.setCaption(caption);
        }
        SizeF size = new SizeF();
        SizeF[] tempSize = new SizeF[]{size};
        exists = reader.getSize("Size", tempSize);
        // When Size is missing, the slot still holds size itself, so copying from it leaves the
        // default value in place.
        size.copyFrom(tempSize[0]);
        if (exists) {
            button.setSize(size.copy());
        }
        DrFont[] tempDefaultFont = new DrFont[]{null};
        exists = reader.getFont("DefaultFont", tempDefaultFont);
        DrFont defaultFont = tempDefaultFont[0];
        if (exists) {
            button.setDefaultFont(defaultFont);
        }
    }

    @Override
    protected BaseElement createAction() {
        // Gives the base codec a fresh button whose defaults remain for any property that the
        // reader does not find.
        return new ButtonAnnotation();
    }
}
