/*
 * Maps Group to a Group XML element that has no properties of its own. Only the Id and attributes
 * written by ElementCodec, plus any children the writers add, reach the output. Reading returns a
 * new empty Group.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.Group;

public class GroupCodec extends ElementCodec {
    
    @Override
    protected String getElementName() {
        return "Group";
    }

    @Override
    public boolean canHandle(Element2 element) {
        return element instanceof Group;
    }

    @Override
    protected void writeProperties(Element2 element, ResourceSaver saver) {
    }

    @Override
    protected Element2 readProperties(ElementReader reader) {
        return new Group();
    }
}
