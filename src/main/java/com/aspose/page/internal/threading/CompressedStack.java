package com.aspose.page.internal.threading;

import com.aspose.page.internal.collections.StackFrameCollection;
import com.aspose.page.internal.collections.StackFrameList;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.security.StackFrame;
import com.aspose.page.internal.serialization.ObjectSerializable;
import com.aspose.page.internal.serialization.SerializationInfo;
import com.aspose.page.internal.serialization.StreamingContext;

@Internal
public final class CompressedStack implements ObjectSerializable {

	private StackFrameList frames;

	/**
	 * A capacity of zero or less leaves frames null, which isEmpty treats as an empty stack.
	 */
	CompressedStack(int capacity) {
		if (capacity > 0)
			frames = new StackFrameList(capacity);
	}

	/**
	 * A null source, or one without frames, yields a stack whose frames stay null.
	 */
	CompressedStack(CompressedStack compressedStack) {
		if (compressedStack != null && compressedStack.frames != null) {
			frames = compressedStack.frames.copy();
		}
	}

	/**
	 * A null array leaves frames null; an empty array gives an empty list.
	 */
	public CompressedStack(StackTraceElement[] stackTraceElements) {
		if (stackTraceElements != null) {
			frames = new StackFrameList(stackTraceElements.length);
			for (StackTraceElement element : stackTraceElements) {
				frames.add(element);
			}
		}
	}

	/**
	 * Copies this CompressedStack.
	 * 
	 * @return Compressed Stack object
	 */
	public CompressedStack copy() {
		return new CompressedStack(this);
	}

	/**
	 * The frames from StackFrame.create(1) come first, and the current thread's compressed stack
	 * frames are appended after them.
	 */
	public static CompressedStack capture() {
		CompressedStack compressedStack = new CompressedStack(0);
		compressedStack.frames = StackFrame.create(1);
		CompressedStack cs = ThreadExecutionState.current().getCompressedStack();
		if (cs != null && cs.frames != null) {
			for (int i = 0; i < cs.frames.size(); i++) {
				compressedStack.frames.add(cs.frames.get(i));
			}
		}
		return compressedStack;
	}

	/**
	 * Without a current stack this returns a fresh capture. Otherwise the new frames of a capture,
	 * without the current stack's own that it ends with, are appended to the current stack in
	 * place, and that same object is returned.
	 */
	public static CompressedStack captureOrCurrent() {
		CompressedStack cs = ThreadExecutionState.current().getCompressedStack();
		CompressedStack compressedStack;
		if (cs == null) {
			compressedStack = CompressedStack.capture();
		} else {
			compressedStack = cs;
			cs = CompressedStack.capture();
			if (compressedStack.frames == null)
				compressedStack.frames = new StackFrameList(cs.frames.size());
			for (int i = 0, n = cs.frames.size() - compressedStack.frames.size(); i < n; i++) {
				compressedStack.frames.add(cs.frames.get(i));
			}
		}
		return compressedStack;
	}

	@Override
	public void getObjectData(SerializationInfo info, StreamingContext context) {
		if (info == null)
			throw new ArgumentNullException("info");
	}

	/**
	 * Runs the callback with the given compressed stack set as the current one.
	 * 
	 * @param compressedStack
	 * @param callback
	 * @param state
	 */
	public static void run(CompressedStack compressedStack, ContextCallback callback, Object state) {
		// The finally block restores the previous stack. If there was none, no stack remains
		// current after the callback.
		if (compressedStack == null)
			throw new ArgumentException("compressedStack");
		ThreadExecutionState threadState = ThreadExecutionState.current();
		CompressedStack oldStack = null;
		try {
			oldStack = threadState.getCompressedStack();
			threadState.setCompressedStack(compressedStack);
			callback.invoke(state);
		} finally {
			threadState.setCompressedStack(oldStack);
		}
	}

	/**
	 * Both stacks need equal frame counts and pairwise matching frames. Two empty stacks match,
	 * and an empty stack never matches a non-empty one.
	 */
	boolean isSubsetOf(CompressedStack cs) {
		if (isEmpty()) {
			return cs.isEmpty();
		}
		if (cs.isEmpty()) {
			return false;
		}
		if (frames.size() != cs.frames.size()) {
			return false;
		}
		for (int i = 0; i < frames.size(); i++) {
			if (!((StackFrame) frames.get(i)).matches((StackFrame) cs.frames.get(i))) {
				return false;
			}
		}
		return true;
	}

	boolean isEmpty() {
		return (frames == null || frames.size() == 0);
	}

	StackFrameCollection getFrames() {
		return frames;
	}
}
