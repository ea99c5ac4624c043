/*
 * Single-threaded transform that drains its tray until end of input and logs each item with its
 * key, writing nothing to its pipe. Any exception goes to the pipeline through the pipe. The
 * output pipe is always terminated on exit, which marks this stage terminated and interrupts its
 * thread.
 */
package com.aspose.page.internal.pipeline;

import com.aspose.page.internal.runtime.StringFormatter;

import java.util.Map;

public class TrayNode<T> implements ITransformNode<T> {
	private Tray<T> tray;
	private Pipe<T> pipe;

	public Tray<T> getTray() {
		return tray;
	}

	public void setTray(Tray<T> value) {
		tray = value;
	}

	public Pipe<T> getPipe() {
		return pipe;
	}

	public void setPipe(Pipe<T> value) {
		pipe = value;
	}

	public int getMaxThreadCount() {
		// Caps the stage at one thread whatever count was requested.
		return 1;
	}

	public void registerThread(long id) {
	}

	public void run() {
		if (tray == null) {
			throw new IllegalArgumentException("Input tray not specified.");
		}
		if (pipe == null) {
			throw new IllegalArgumentException("Output pipe not specified.");
		}
		try {
			TraceLog.log("started", this);
	        while (true) {
	        	Map.Entry<Integer, T> entry = tray.dequeue(); 
	            // A null value also ends the loop, so a null item stops this node just like end of
	            // input.
	            if (entry.getKey() == -1 || entry.getValue() == null) {
	                break;
	            }
	            logProcessing(entry.getKey(), entry.getValue());
	        }
		} catch (Exception ex) {
			pipe.fail(ex);
		} finally {
			pipe.terminate();
			TraceLog.log("terminated", this);
		}
	}

	protected void logProcessing(int key, T value) {

		TraceLog.log(StringFormatter.format("processing {0} with key {1}",
				new Object[] { value.getClass().getSimpleName(), key }), this);
	}
}
