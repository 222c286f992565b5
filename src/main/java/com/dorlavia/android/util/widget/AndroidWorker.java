/*
 * Runs a subclass's doInBackground once on a shared thread pool, then calls onPostExecute on the
 * thread that owns the static handler. execute moves status from PENDING to RUNNING and submits
 * the FutureTask. When the task ends, its done hook posts a MESSAGE_FINISH message carrying the
 * worker, and the handler runs onPostExecute before marking the worker FINISHED. The queue,
 * executor and handler are static, so all workers share them.
 */
package com.dorlavia.android.util.widget;

import android.os.Handler;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AndroidWorker<Params, Progress, Result> {

	/**
	 * The queue holds at most 10 waiting tasks, and ThreadPoolExecutor adds threads beyond the 5
	 * core ones only once it is full. With 5 busy threads, tasks 6 to 15 wait here and task 16
	 * starts a sixth thread.
	 */
	private static final BlockingQueue<Runnable> workQueue =
			new LinkedBlockingQueue<Runnable>(10);

	private static final ThreadFactory threadFactory = new ThreadFactory() {
		private final AtomicInteger threadCounter = new AtomicInteger(1);

		public final Thread newThread(final Runnable runnable) {
			return new Thread(runnable, "AndroidWorker #" + threadCounter.getAndIncrement());
		}
	};

	private static final int CORE_POOL_SIZE = 5;
	private static final int MAXIMUM_POOL_SIZE = 64;
	private static final ThreadPoolExecutor executor =
			new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 10, TimeUnit.SECONDS, workQueue, threadFactory);

	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that initializes this
	 * class, and onPostExecute runs there.
	 */
	private static final InternalHandler handler = new InternalHandler();

	/**
	 * Volatile because execute writes it on the caller's thread and the handler writes FINISHED on
	 * its own thread.
	 */
	private volatile Status status = Status.PENDING;

	/**
	 * Declared before futureTask so it is already set when the FutureTask initializer receives it.
	 */
	private final WorkerCallable<Params, Result> callable = new WorkerCallable<Params, Result>() {
		public final Result call() {
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			return AndroidWorker.this.doInBackground();
		}
	};

	private static final int MESSAGE_FINISH = 1;
	private static final int MESSAGE_IDLE = 2;

	public abstract Result doInBackground();

	protected static void onPoolIdle() {
	}

	public static boolean isPoolNotFull() {
		return executor.getPoolSize() < MAXIMUM_POOL_SIZE;
	}

	public void onPostExecute() {
	}

	public final AndroidWorker<Params, Progress, Result> execute(
			final Params... params) {
		if (status != Status.PENDING) {
			switch (status) {
				case RUNNING:
					throw new IllegalStateException("Cannot execute task:"
							+ " the task is already running.");
				case FINISHED:
					throw new IllegalStateException("Cannot execute task:"
							+ " the task has already been executed "
							+ "(a task can be executed only once)");
			}
		}
		// Status changes before submission, so a second execute throws even if the pool has not
		// started the task yet.
		status = Status.RUNNING;
		callable.params = params;
		executor.execute(futureTask);
		return this;
	}

	public final FutureTask<Result> futureTask = new FutureTask<Result>(
			callable) {
		@Override
		protected final void done() {
			// done runs on whichever thread completes or cancels the task, so the result is posted
			// to the handler instead of calling onPostExecute here.
			handler.obtainMessage(MESSAGE_FINISH, new AsyncResult<Result>(AndroidWorker.this)).sendToTarget();
		}
	};

	public enum Status {
		PENDING, RUNNING, FINISHED
	}

	abstract static class WorkerCallable<Params, Result> implements Callable<Result> {
		Params[] params;
	}

	static final class InternalHandler extends Handler {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		@Override
		public final void handleMessage(final Message msg) {
			final AsyncResult<?> result = (AsyncResult) msg.obj;
			switch (msg.what) {
				case MESSAGE_FINISH:
					result.worker.onPostExecute();
					// onPostExecute runs before the status flips, so it still sees RUNNING.
					result.worker.status = Status.FINISHED;
					break;
				case MESSAGE_IDLE:
					onPoolIdle();
					break;
			}
		}
	}

	static final class AsyncResult<Data> {

		final AndroidWorker worker;
		final Data[] data;

		AsyncResult(final AndroidWorker worker, final Data... data) {
			this.worker = worker;
			this.data = data;
		}
	}
}
