package com.aspose.page.internal.pipeline;

/**
 * Pipeline node that can be run on several threads in parallel.
 */
public interface IPipeNode<T> extends Runnable {
	/*void run() is a Thread's main method running the pipe logic*/
	public int getMaxThreadCount();

	/*void registerThread(long id) receives the id of each thread started for the node*/
    public void registerThread(long id);

    /**
     * Every started thread runs this same instance, so shared state needs guarding.
     */
    @Override
    public void run();

}
