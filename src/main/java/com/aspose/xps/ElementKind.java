/*
 * Two integer constants tell simple elements from composite ones, and the static block registers
 * them with EnumBase under their names.
 */
package com.aspose.xps;

import com.aspose.page.internal.runtime.EnumBase;

final class ElementKind extends EnumBase {
	private ElementKind() { }

	static
	{
		EnumBase.register(new EnumBase.EnumRegistration(ElementKind.class, Integer.class){{
				addConstant("SimpleElement", (long) SIMPLE_ELEMENT);
				addConstant("CompositeElement", (long) COMPOSITE_ELEMENT); }});
	}

	static final int SIMPLE_ELEMENT = 0;
	static final int COMPOSITE_ELEMENT = 1; 
}
