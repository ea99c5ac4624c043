package com.aspose.page.internal.postscript;

public enum PageOperation {
    None,

    XmpMetadata,

    Resize,

     Crop;

    /**
     * Return an array containing the constants of this enum class, in
     * the order they are declared.  This method may be used to iterate
     * over the constants as follows:
     * <pre>
     * for (PageOperation c : PageOperation.values())
     *     System.out.println(c);
     * </pre>
     *
     * @return an array containing the constants of this enum class, in the
     * order they are declared
     */
    public static PageOperation[] valuesCopy() {
        return PageOperation.values().clone();
    }

   /**
     * Returns the enum constant of this type with the specified name.
     * The string must match <i>exactly</i> an identifier used to declare an
     * enum constant in this type.  (Extraneous whitespace characters are
     * not permitted.)
     *
     * @param name the name of the enum constant to be returned.
     * @return the enum constant with the specified name
     * @throws IllegalArgumentException if this enum type has no constant
     * with the specified name
     * @throws NullPointerException if the argument is null
     */
    public static PageOperation fromName(String name) {
        return Enum.valueOf(PageOperation.class, name);
    }
}
