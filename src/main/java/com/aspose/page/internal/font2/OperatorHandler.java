package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.runtime.SystemArray;

/// <summary>
/// The operator handler.
/// </summary>
abstract class OperatorHandler {
    /// <summary>
    /// The program.
    /// </summary>
	protected FontTables program;

	/**
	 * Initializes a new instance of the OperatorHandler class.
	 *
	 * @param program
	 *            The program.
	 */
	public OperatorHandler(FontTables program) {
		this.program = program;
	}

	/**
	 * Executes the operator.
	 *
	 * @param key
	 *            The operator key.
	 * @param cursor
	 *            The token cursor.
	 */
	public abstract void execute(String key, TokenCursor cursor);

	/**
	 * Gets the operand stack.
	 *
	 * @return The operand stack.
	 */
	public OperandStack getOperandStack() {
		return this.program.getPost();
	}

	/**
	 * Gets the logger.
	 *
	 * @return The logger.
	 */
	public ErrorReporter getLogger() {
		return this.program.getHmtx();
	}

	/**
	 * Pops the top int operand from the stack.
	 *
	 * @return The operand.
	 */
	protected int popInt() {
		// A top of type 1 is read as an int. Any other top is read as a double and truncated
		// toward zero, so 2.7 gives 2.
		if (this.getOperandStack().getTopType() == 1) {
			return this.getOperandStack().popInt();
		} else {
			return (int) this.getOperandStack().popDouble();
		}
	}

	private boolean hasOperands() {
		return this.getOperandStack().size() > 0;
	}

	/**
	 * Pops the array operand.
	 *
	 * @return The array operand.
	 */
	protected int[] popIntArray() {
		// An empty stack returns null, not an empty array.
		if (!this.hasOperands()) {
			return null;
		}

		int size = this.getOperandStack().size();

		// Builds running sums from index size-1 down to 0, truncating each value first. Values 10,
		// 5, 3 at indices 2, 1, 0 give {10, 15, 18}.
		int currentInt = (int) this.getOperandStack().peekDouble(size - 1);
		ObjectList<Integer> result = new ObjectList<Integer>();
		result.add(currentInt);

		for (int i = size - 2; i > -1; i--) {
			currentInt += (int) this.getOperandStack().peekDouble(i);

			result.add(currentInt);
		}

		// All operands are consumed, including those read by index rather than popped.
		this.getOperandStack().clear();

		int[] array = new int[result.size()];
		SystemArray.copy(SystemArray.wrap((Object) result.toArray(new Integer [0])), SystemArray.wrap(array), array.length);

		return array;
	}

	/**
	 * Pops the array operand.
	 *
	 * @return The array operand.
	 */
	protected double[] popDoubleArray() {
		// Pops from the top into the last slot first, so the result keeps stack order from bottom
		// to top. An empty stack gives an empty array.
		double[] result = new double[this.getOperandStack().size()];

		for (int i = result.length - 1; i >= 0; i--) {
			result[i] = this.getOperandStack().popDouble();
		}

		return result;
	}
}
