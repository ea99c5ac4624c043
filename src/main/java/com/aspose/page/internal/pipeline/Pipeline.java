package com.aspose.page.internal.pipeline;

import com.aspose.page.internal.diagnostics.Stopwatch;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.StringFormatter;

import java.util.LinkedList;
import java.util.List;

/**
 * Chains a supply stage and transform stages through blocking pipes, each stage on its own
 * threads. The last pipe's items are the result.
 */
public class Pipeline<T> implements Disposable{

	private static Object lock = new Object();
	private final LinkedList<Exception> exceptions = new LinkedList<Exception>();
	private volatile boolean aborted = false;
	@SuppressWarnings("rawtypes")
	private LinkedList<StageWorker> workers;
	private StageConfig<T> firstStage;
	private LinkedList<StageConfig<T>> stages = new LinkedList<StageConfig<T>>();

	/**
	 * Adds a node supplying pipeline input data and sets basic threading and
	 * batching
	 *
	 * @param node
	 *            Pipeline supply node
	 * @param threadCount
	 *            Allocated number of threads. Finally it will be min(treadCount,
	 *            node.MaxThreadCount)
	 * @param pipeSize
	 *            Maximum count of items to be batched into the next stage!
	 *            Integer.MAX_VALUE gets rid of batching.
	 */
	public void setSupply(ISupplyNode<T> node, int threadCount, int pipeSize) {
		firstStage = new StageConfig<T>(node, threadCount, pipeSize);
	}

	/**
	 * Adds a pipeline node
	 *
	 * @param node
	 *            The added node
	 * @param threadCount
	 *            Allocated number of threads. Finally it will be min(treadCount,
	 *            node.MaxThreadCount)
	 * @param pipeSize
	 *            Maximum count of items to be batched into the next stage!
	 *            Integer.MAX_VALUE gets rid of batching.
	 */
	public void addStage(ITransformNode<T> node, int threadCount, int pipeSize) {
		stages.add(new StageConfig<T>(node, threadCount, pipeSize));
	}

	/**
	 * Executes the pipeline collecting the resulted data
	 *
	 * @return The items of the last pipe in the chain
	 * @throws Exception
	 *             the first error reported by a stage
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<T> execute() throws Exception {
		if (this.firstStage == null) {
			throw new ExceptionBase(
					"The pipeline cannot run. Supply node not set up.");
		}
		List<StageConfig<T>> stages = new LinkedList<StageConfig<T>>();
		stages.add(this.firstStage);
		stages.addAll(this.stages);
		List<Pipe<T>> pipes = new LinkedList<Pipe<T>>();
		for (StageConfig<T> stage : stages) {
			// Every stage, the last included, gets an output pipe sized by its own config.
			pipes.add(new BlockingPipe<T>(stage.getPipeSize(), this));
		}

		workers = new LinkedList<StageWorker>();
		workers.add(new SupplyStage<T>((ISupplyNode<T>) stages.get(0).getNode(), pipes.get(0)));
		for (int index = 1; index < stages.size(); index++) {
			// Each transform reads the previous stage's pipe through its own tray.
			workers.add(new TransformStage<T>((ITransformNode<T>) stages.get(index).getNode(), new ConcurrentTray<T>((BlockingPipe<T>) pipes.get(index - 1)), pipes.get(index)));
			// Links the previous pipe to its producer stage and to this consumer, so each side can
			// wake the other.
			pipes.get(index - 1).link((IStageState<T>) workers.get(index - 1), (IDownstream<T>) workers.get(index));
		}
		// The last pipe has no downstream, so its adds never wait on batches and it keeps every
		// item.
		pipes.get(stages.size() - 1).link((IStageState<T>) workers.get(stages.size() - 1), null);

		Stopwatch timer = new Stopwatch();
		timer.start();
		// All stages start before any is joined, because each stage needs its neighbours running
		// to make progress.
		for (int index = 0; index < workers.size(); index++) {
			workers.get(index).startThreads(stages.get(index).getThreadCount());
		}
		// Joined in order; each finished stage wakes the next one to drain its input.
		for (int index = 0; index < workers.size(); index++) {
			workers.get(index).joinThreads();
		}
		// Only the first reported error is rethrown, and the timing trace is then skipped.
		if (this.exceptions.size() > 0) {
			throw new Exception(this.exceptions.get(0));
		}
		timer.stop();
		TraceLog.log(StringFormatter.format("{0:00}:{1:00}:{2:00}.{3:000}", new Object[] { timer.getElapsed().getHours(), timer.getElapsed().getMinutes(), timer.getElapsed().getSeconds(), timer.getElapsed().getMilliseconds() }), this);
		return pipes.get(pipes.size() - 1).getItems();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	void fail(Exception exc) {
		TraceLog.log("abnormally terminated on error", this);
		// Double-checked, so only the first failure is recorded and the stages are stopped once;
		// later failures are dropped.
		if (!this.aborted) {
			synchronized (lock) {
				if (!this.aborted) {
					this.exceptions.add(exc);
					for (StageWorker worker : workers) {
						IStageState<T> state = worker instanceof IStageState ? (IStageState<T>) worker : null;
						if (state != null) {
							// Stages already finished are skipped. Marking the rest finished makes
							// their pipes and trays return once their threads are woken.
							if (state.isFinished()) {
								continue;
							}
							state.setFinished(true);
						}
						worker.interruptThreads();

					}
					this.aborted = true;
				}
			}
		}
	}

	@Override
	public void dispose() {
		// Does nothing before execute, which creates the workers.
		if (workers == null) {
			return;
		}
		for (StageWorker worker : workers) {
			worker.releaseNode();
		}
	}
}
