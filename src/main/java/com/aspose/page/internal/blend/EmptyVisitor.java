/*
 * Defines the callbacks of a tree walk with empty bodies, so a subclass overrides only the element
 * types it handles. Elements call visit on entry and, for containers, leave on exit, while
 * visitGroup's result decides whether a Group's children are walked.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.runtime.Disposable;

public class EmptyVisitor implements Disposable {
    public void visit(SizedElement element) {
    }

    public void leave(SizedElement element) {
    }

    public void visit(ElementGroup2 group) {
    }

    public void leave(ElementGroup2 group) {
    }

    public void visit(TextField text) {
    }

    public void visit(PathElement2 path) {
    }

    public void leave(PathElement2 path) {
    }

    public void visit(Subpath subpath) {
    }

    public void leave(Subpath subpath) {
    }

    public void visit(Bitmap bitmap) {
    }

    public void visit(BezierAnnotation bezierAnnotation) {
    }

    public void visit(PageImage pageImage) {
    }

    public void visit(BookmarkAnnotation bookmarkAnnotation) {
    }

    public void visit(NamedPoint namedPoint) {
    }

    public void visit(TextItem o) {
    }

    public void visit(CheckBoxField checkBoxField) {
    }

    public void visit(ListField listField) {
    }

    public void visit(Annotation2 o) {
    }

    public void visit(ButtonAnnotation o) {
    }

    /**
     * Returning false makes Group.accept skip both the children and leaveGroup.
     */
    public boolean visitGroup(Group group) {
        return true;
    }

    public void leaveGroup(Group group) {
    }

    /**
     * Hook for end-of-walk cleanup; PageFlipper clears its stack here.
     */
    public void finish() {
    }

    /**
     * Disposing a visitor finishes it.
     */
    @Override
    public void dispose() {
        finish();
    }
}
