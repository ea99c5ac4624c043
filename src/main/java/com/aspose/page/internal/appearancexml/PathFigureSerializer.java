/*
 * Stores a Subpath as a "PathFigure" tag whose single attribute, IsClosed, records whether the
 * figure is closed.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.lang.Operators;

public class PathFigureSerializer extends ElementCodec {
    @Override
    protected String getElementName() {
        return "PathFigure";
    }

    @Override
    public boolean canHandle(Element2 element) {
        return element instanceof Subpath;
    }

    @Override
    protected void writeProperties(Element2 element, ResourceSaver saver) {
        Subpath figure = Operators.tryCast(element, Subpath.class);
        saver.getXmlWriter().writeBoolean("IsClosed", figure.isClosed());
    }

    @Override
    protected Element2 readProperties(ElementReader reader) {
        // A new Subpath is always returned; when IsClosed is absent, setClosed is not called and
        // the Subpath keeps its constructed state.
        Subpath figure = new Subpath();
        boolean isClosed = false;
        boolean[] isClosedHolder = {isClosed};
        boolean isClosedDefined = reader.getBoolean("IsClosed", isClosedHolder);
        isClosed = isClosedHolder[0];
        if (isClosedDefined) {
            figure.setClosed(isClosed);
        }

        return figure;
    }
}
