/*
 * Wraps a task so that callback.onComplete runs after it in a finally block, even when the task
 * throws; any exception still propagates afterwards.
 */
package com.melratro.mofang.util;

class CallbackRunnable implements Runnable {

	final SerialExecutor.TaskCompletion callback;
	final Runnable task;

	CallbackRunnable(SerialExecutor.TaskCompletion callback, Runnable task) {
		this.callback = callback;
		this.task = task;
	}

	@Override
	public void run() {
		try {
			task.run();
		} finally {
			callback.onComplete();
		}
	}
}
