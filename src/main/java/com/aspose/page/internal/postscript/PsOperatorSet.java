/*
 * Base class for operator families, sharing one table of operator instances. The table is exposed
 * through variants(), while the set itself cannot run.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

public class PsOperatorSet extends PsOperator implements Serializable {

	/**
	 * initialValue runs lazily on the first get(), after the static operators field below is
	 * assigned, so it never sees null. It returns that same array, so every thread gets the same
	 * reference.
	 */
	private static ThreadLocal<PsOperator[]> operatorCache = new ThreadLocal<PsOperator[]>() {

		protected PsOperator[] operators() {
			return operators;
		}

		@Override
		protected PsOperator[] initialValue() {
			return operators();
		}
	};

	private static PsOperator[] operators = new PsOperator[] {

    new FileOp(), new PsBuiltinOperator02(), new CloseFile(),
    new PsBuiltinOperator04(), new WriteOperator(),
    new ReadHexStringOperator(), new WritehexstringOperator(),
    new ReadStringOperator(), new WritestringOperator(), new ReadLineOperator(),
    new PsBuiltinOperator11(), new PsBuiltinOperator12(), new PsBuiltinOperator13(),
    new ResetFileOperator(), new Status(), new RunOperator(),
    new CurrentFileOperator(), new DeleteFileOperator(), new RenameFileOperator(),
    new FilenameForAll(), new PsBuiltinOperator20(), new FilePosition(),
    
    
    new PrintOp2(), new PrintOp(), new EqualsOp(), new OperandPop(),
    new PsBuiltinOperator25()

	};

	@Override
	public PsOperator[] variants() {
		// Callers receive the table itself, not a copy, so changes to its entries are visible
		// everywhere.
		return operatorCache.get();
	}

	@Override
	public boolean execute(ExecutionContext ctx) {
		// Only the individual entries in the table are executable; calling this on the set itself
		// throws.
		throw new RuntimeException("Cannot execute class: " + getClass());
	}

	
}
