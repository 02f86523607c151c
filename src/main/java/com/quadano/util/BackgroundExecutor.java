/*
 * Runs submitted tasks on one shared pool of eight threads; any extra tasks wait in its queue.
 */
package com.quadano.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {

	private static ExecutorService executor = Executors.newFixedThreadPool(8);
	
	public static void execute(Runnable runnable){
		executor.execute(runnable);
	}
	
}
