/*
 * Runnable that scans one subdirectory on a background thread by calling back into its FileScanner
 * with files[index]. This lets FileScanner spread its recursive descent across BackgroundExecutor.
 */
package com.quadano.activity.book;

import android.os.Handler;

import java.io.File;

class FileScanTask implements Runnable {

	final FileScanner owner;
	private final File[] files;
	private final int index;
	private final String extension;
	private final Handler handler;
	private final int mode;

	FileScanTask(FileScanner owner, File[] files, int index, String extension, Handler handler, int mode){
		this.owner = owner;
		this.files = files;
		this.index = index;
		this.extension = extension;
		this.handler = handler;
		this.mode = mode;
	}

	@Override
	public void run(){
		owner.scanDirectory(files[index], extension, handler, mode);
	}

}
