/*
 * Implements filenameforall in two phases. The first call pops the scratch string, procedure and
 * template, lists matching file names, and replaces itself on the execution stack with a stateful
 * copy. Each later call pushes one matched name and then the procedure, until the names run out.
 */
package com.aspose.page.internal.postscript;

import com.aspose.page.internal.io.FileNameFilter;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * filenameforall.
 * 
 */
class FilenameForAll extends PsOperatorSet implements LoopContext, Serializable {
	/**
	 * Position of the next name to hand out; it only grows.
	 */
	private int index;
	private String[] fileNames;
	private PsArray continuation;
	private PsString nameOperand;

	public FilenameForAll() {
	}

	private FilenameForAll(String[] fileNames, PsArray continuation,
			PsString nameOperand) {
		this.fileNames = fileNames;
		this.continuation = continuation;
		this.nameOperand = nameOperand;
		index = 0;
	}
	
	@Override
	public boolean execute(ExecutionContext ctx) {
		// A null continuation marks the operand-reading instance; stateful copies always carry the
		// procedure.
		if (continuation == null) {
			if (!ctx.matchesTop(PsString.class, PsArray.class, PsString.class)) {
				handleStopped(ctx, new PsTypeCheckError());
				return true;
			} else {
				PsString name = ctx.popString();
				PsArray cont = ctx.popArray();
				// search template
				String searchPart = ctx.popString().stringValue();
				
				if (searchPart.startsWith("%")) {
					System.err.println("%device%file currently not supported.");
					handleStopped(ctx, new UndefinedError());
					return true;
				}
				File curdir = new File(searchPart.lastIndexOf("/") < 0 ? "./" : searchPart.substring(0, searchPart.lastIndexOf("/") + 1));
				File[] possibleFiles = curdir.listFiles(new FileNameFilter(searchPart));
				// File.listFiles returns null when the directory is missing or unreadable; an
				// empty name list then makes the first iteration finish at once.
				if (possibleFiles == null) {
					String[] ary = new String[0];
					ctx.getExecutionStack().pop();
					ctx.getExecutionStack().push(new FilenameForAll(ary, cont, name));
					return false;
				}

				@SuppressWarnings("unchecked")
				Collection<String> col = new ArrayList();
				for (int i = 0; i < possibleFiles.length; i++) {
					// Only bare names are kept, so "fonts/a.pfb" is passed on as "a.pfb".
					col.add(possibleFiles[i].getName());
				}

				String[] ary = col.toArray(new String[0]);
				ctx.getExecutionStack().pop();
				ctx.getExecutionStack().push(new FilenameForAll(ary, cont, name));
				return false;
			}
		} else if (this.index >= this.fileNames.length) {
			return true;
		}
		// The procedure is pushed above this instance so it runs first, and then control comes
		// back here for the next name.
		ctx.pushObject(nameOperand.match(fileNames[this.index]));
		ctx.getExecutionStack().push(continuation);
		this.index++;
		return false;
	}
	
	@Override
	public  String getName() {
		return "filenameforall";
	}
}
