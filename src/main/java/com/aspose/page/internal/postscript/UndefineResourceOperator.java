/*
 * Implements undefineresource. It pops a category name, then a key given as a name or a string,
 * and removes the key from that category's resource dictionary. The font category is handed to
 * undefinefont by replacing this execution entry with an UndefineFontOperator that carries the
 * key.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** Implementation of the PostScript <code>undefineresource</code> operator. */
class UndefineResourceOperator extends BaseOperator implements Serializable {

	@Override
	public boolean execute(ExecutionContext context) {
		PsName category = context.popName();
		if (!isResourceCategory(category.getValue())) {
		}

		String key = null;
		// Keys given as names and as strings are both reduced to their string value.
		if (context.matchesTop(PsName.class)) {
			key = context.popName().getValue();
		} else if (context.matchesTop(PsString.class)) {
			key = context.popString().getValue();
		} else {
			handleStopped(context, new PsTypeCheckError());
			return true;
		}

		if (category.getValue().equals(fontCategory)) {
			// The font case swaps this entry for an UndefineFontOperator built with the key, and
			// returns false.
			context.getExecutionStack().pop();
			context.getExecutionStack().push(new UndefineFontOperator(new PsName(key)));
			return false;
		}
		
		// When no dictionary is found for the category, an undefined error is raised.
		PsDictionary dict = findResourceScoped(context, category.getValue(), true);

		if (dict == null) {
			handleStopped(context, new UndefinedError());
			return true;
		}

		// The key is removed as a PsName, whether it arrived as a name or a string.
		dict.remove((PsObject) new PsName(key));
		
		return true;
	}

	@Override
	public String getName() {
		return "undefineresource";
	}

}
