/*
 * Searches a directory tree for files ending in a given extension, or in that extension plus "x".
 * Each subdirectory is handed to the background executor as a FileScanTask. After each match,
 * message 40011 is posted with a snapshot of all matches so far. Matches go to one of two lists,
 * chosen by mode. Setting searching to 0 stops further descent.
 */
package com.quadano.activity.book;

import android.os.Handler;
import android.os.Message;

import com.quadano.util.BackgroundExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 查找指定目录下的文件
 *
 */
public class FileScanner {

	/**
	 * Shared by all scanners and tasks. Any value other than 0 lets scanning continue.
	 */
	public static int searching = 0;     //表示是否正在进行搜索

	private List<File> primaryFiles = new ArrayList<File>();
	private List<File> secondaryFiles = new ArrayList<File>();

	public void scanDirectory(File rootPath, String extension, Handler handler, int primaryModeOrNot){
		if(searching == 0) {
			// On stop, queued 40011 messages are removed, so results still waiting in the queue
			// never reach the handler.
			handler.removeMessages(40011);
			return;
		}
		File[] subPaths = rootPath.listFiles();
		if(subPaths != null){
			for(int i=0;i<subPaths.length; i++){
				if(subPaths[i].isDirectory()){
					BackgroundExecutor.execute(new FileScanTask(this, subPaths,i, extension, handler, primaryModeOrNot));
				}else{
					// The name is lowercased but the extension is not, so the extension must be
					// given in lowercase. For example, "doc" matches "a.DOC" and "b.docx".
					if(subPaths[i].getName().toLowerCase().endsWith("."+extension) || subPaths[i].getName().toLowerCase().endsWith("."+extension+"x")){
						Message msg = new Message();
						msg.what = 40011;
						if(primaryModeOrNot == 1) {
							// Tasks run on several threads, so each list is locked while it is
							// appended to and copied. The copy gives the handler a list that later
							// matches do not change.
							synchronized (primaryFiles) {
								primaryFiles.add(subPaths[i]);
								msg.obj = new ArrayList<File>(primaryFiles);
							}
						}else{
							synchronized (secondaryFiles) {
								secondaryFiles.add(subPaths[i]);
								msg.obj = new ArrayList<File>(secondaryFiles);
							}
						}
						handler.sendMessage(msg);
					}
				}
			}
		}
	}


}
