/*
 * Pipeline entry node; SupplyStage hands it the pipe it writes into.
 */
package com.aspose.page.internal.pipeline;

public interface ISupplyNode<T> extends IPipeNode<T> {
	public Pipe<T> getPipe();

	public void setPipe(Pipe<T> value);

}
