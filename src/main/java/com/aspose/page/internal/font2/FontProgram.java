/*
 * Base interpreter for a font program: it owns the operand stack, dictionaries, graphics state,
 * path holder and resources that operators act on, and hands them out through the FontTables
 * getters. setTable runs the program by asking the subclass for a TokenCursor over the data and
 * calling executeOperator once for each successful advance. reportUnsupportedOperator uses a
 * static map shared by all instances, so a warning is logged only the first time its key is seen.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.runtime.StringFormatter;

abstract class FontProgram implements FontTables {
	protected Dictionaries dictionaries;
	protected GraphicsState graphicsState;
	protected StateHolder path;
	protected OperandStack operandStack;
	protected EmptySection resources;
	protected ItemHolder encoding;
	protected ErrorReporter logger;
	private OperatorHandler operatorHandler;

	/**
	 * Keys join the concrete class's full name with the operator, so each subclass gets its own
	 * warning for the same operator.
	 */
	static MapDictionary<String, String> warnedOperators = new MapDictionary<String, String>();
	private static final Object warningLock = new Object(); // used for locking

	public FontProgram() {
		this.operandStack = new OperandStack();
		this.dictionaries = new Dictionaries();
		this.graphicsState = new GraphicsState();
		this.path = new StateHolder();
		this.resources = new EmptySection();

		ServiceLocator service = ServiceLocator.getInstance();
		this.logger = service.getCacheStrategy().getErrorReporter();
	}

	@Override
	public Dictionaries getCmap() {
		return this.dictionaries;
	}

	@Override
	public GraphicsState getHead() {
		return this.graphicsState;
	}

	@Override
	public StateHolder getName() {
		return this.path;
	}

	@Override
	public OperandStack getPost() {
		return this.operandStack;
	}

	@Override
	public EmptySection getOs2() {
		return this.resources;
	}

	@Override
	public ErrorReporter getHmtx() {
		return this.logger;
	}

	public OperatorHandler getOperatorHandler() {
		return this.operatorHandler;
	}

	public void setOperatorHandler(OperatorHandler value) {
		this.operatorHandler = value;
	}

	@Override
	public void setTable(ByteSegmentStack table) {
		try {
			TokenCursor cursor = this.createCursor(table);
			while (cursor.advance()) {
				this.executeOperator(cursor);
			}
		} catch (RuntimeException e) {
			// Any RuntimeException from the cursor or an operator comes out as a DataException,
			// with the original passed along.
			throw new DataException("Could not run font program", e);
		}
	}

	protected abstract TokenCursor createCursor(ByteSegmentStack table);

	protected abstract void executeOperator(TokenCursor cursor);

	protected void reportUnsupportedOperator(String operator) {
		String key = StringFormatter.concatStrings(new String[] {ObjectUtils.getType(this).getFullName(), operator});

		if (!FontProgram.warnedOperators.containsKey(key)) {
			synchronized (warningLock) {
				// Checked again under the lock so that two threads that both passed the first
				// check log the warning only once.
				if (!FontProgram.warnedOperators.containsKey(key)) {
					FontProgram.warnedOperators.put(key, operator);
					this.logger.report(StringFormatter.format("PostScript error. Operator \"{0}\" is not supported.", new Object[] { operator }));
				}
			}
		}
	}

	interface Action {
		void execute();
	}
}
