package com.aspose.page.internal.blend;

/**

 Actions for link

 */

public enum LinkAction {

    /**

     URI link

     */

    UriLink,

    /**

     Jump to page

     */

    JumpLink,

    /**

     Print document

     */

    PrintLink,

    /**

     Close document

     */

    CloseLink,

    /**

     Enter fullscreen mode

     */

    FullScreenViewLink,

    /**

     Show popup menu

     */

    PopupMenuLink;


    /**

     Returns a copy of the values.

     */
    public static LinkAction[] copyValues() {
        // The returned array can be modified without affecting the enum.
        return LinkAction.values().clone();
    }

    /**

     Returns an enum instance of the supplied name.

     */
    public static LinkAction fromName(String name) {
        // The name must match a constant exactly; an unknown name throws IllegalArgumentException.
        return Enum.valueOf(LinkAction.class, name);
    }
}
