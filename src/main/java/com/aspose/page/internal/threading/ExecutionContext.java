/*
 * Holds a per-thread security context and a flow-suppressed flag, reached through
 * ThreadExecutionState.current(). capture copies the current thread's context unless flow is
 * suppressed, and run executes a callback under a context's security context through
 * SecurityContext.run. suppressFlow sets the flag on the current thread's context and returns a
 * ReleaseToken, while restoreFlow clears it and requires that it was set. Serialization is not
 * supported: getObjectData and the deserializing constructor throw.
 */
package com.aspose.page.internal.threading;

import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.NotImplementedException;
import com.aspose.page.internal.security.SecurityContext;
import com.aspose.page.internal.serialization.ObjectSerializable;
import com.aspose.page.internal.serialization.SerializationInfo;
import com.aspose.page.internal.serialization.StreamingContext;

@Internal
public final class ExecutionContext implements Disposable, ObjectSerializable {

	private SecurityContext securityContext;
	private boolean flowSuppressed;
	private boolean copyable;

	ExecutionContext() {
	}

	/**
	 * Copies the security context through its copy constructor, along with the suppressed flag;
	 * only instances made here are marked copyable.
	 */
	ExecutionContext(ExecutionContext executionContext) {
		if (executionContext.securityContext != null) {
			this.securityContext = new SecurityContext(executionContext.securityContext);
		}
		this.flowSuppressed = executionContext.flowSuppressed;
		this.copyable = true;
	}

	ExecutionContext(SerializationInfo info, StreamingContext context) {
		throw new NotImplementedException();
	}

	/**
	 * Returns null while flow is suppressed, so callers must handle a missing context.
	 */
	public static ExecutionContext capture() {
		ExecutionContext executionContext = ThreadExecutionState.current().getExecutionContext();
		if (executionContext.isFlowSuppressed())
			return null;
		return new ExecutionContext(executionContext);

	}

	/**
	 * Throws for a context built by the no-argument constructor, since only copies set copyable.
	 */
	public ExecutionContext copy() {
		if (copyable) {
			return new ExecutionContext(this);
		} else {
			throw new ExceptionBase();
		}
	}

	@Override
	public void dispose() {
		if (this.securityContext != null) {
			this.securityContext.dispose();
		}
	}

	@Override
	public void getObjectData(SerializationInfo info, StreamingContext context) {
		if (info == null)
			throw new ArgumentNullException("info");
		throw new NotImplementedException();
	}

	/**
	 * Created on first access, so this never returns null and run always has a context to pass on.
	 */
	public SecurityContext getSecurityContext() {
		if (this.securityContext == null) {
			this.securityContext = new SecurityContext();
		}
		return this.securityContext;
	}

	void setSecurityContext(SecurityContext value) {
		this.securityContext = value;
	}

	boolean isFlowSuppressed() {
		return this.flowSuppressed;
	}

	void setFlowSuppressed(boolean flowSuppressed) {
		this.flowSuppressed = flowSuppressed;
	}

	public static boolean isCurrentFlowSuppressed() {
		ExecutionContext ec = ThreadExecutionState.current().getExecutionContext();
		return ec.isFlowSuppressed();
	}

	/**
	 * Throws when flow is not suppressed, so each call must follow a suppressFlow.
	 */
	public static void restoreFlow() {
		ExecutionContext ec = ThreadExecutionState.current().getExecutionContext();
		if (!ec.isFlowSuppressed()) {
			throw new ExceptionBase();
		} else {
			ec.setFlowSuppressed(false);
		}
	}

	public static void run(ExecutionContext executionContext, ContextCallback callback, Object state) {
		if (executionContext == null) {
			throw new ExceptionBase("Null ExecutionContext");
		}
		SecurityContext.run(executionContext.getSecurityContext(), callback, state);
	}

	public static ReleaseToken suppressFlow() {
		ThreadExecutionState state = ThreadExecutionState.current();
		state.getExecutionContext().setFlowSuppressed(true);
		return new ReleaseToken(state, 1);
	}

}
