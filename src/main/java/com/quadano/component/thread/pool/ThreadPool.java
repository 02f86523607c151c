/*
 * Runs tasks on one shared static pool of five threads; extra tasks wait in the pool's queue until
 * a thread frees up.
 */
package com.quadano.component.thread.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
	
	private static ExecutorService fixedThreadPool = Executors.newFixedThreadPool(5);
	
	public static void execute(Runnable runnable){
		fixedThreadPool.execute(runnable);
	}
}
