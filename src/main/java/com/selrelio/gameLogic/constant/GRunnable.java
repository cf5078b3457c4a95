package com.selrelio.gameLogic.constant;

/**
 * Callback told when a run starts and when it ends.
 */
public interface GRunnable<T> {

	void start(T t);

	void end(T t);
}
