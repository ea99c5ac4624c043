/*
 * An ArrayList of Transformable items that only this package can construct.
 */
package com.aspose.page.internal.font2;

import java.util.ArrayList;

public class TransformableList extends ArrayList<Transformable>
{
	TransformableList() {}
}
