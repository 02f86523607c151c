/*
 * Orders files by lastModified, newest first, by comparing the longs instead of subtracting them,
 * so a large gap can't overflow an int result.
 */
package com.quadano.activity.book;

import java.io.File;
import java.util.Comparator;

/**
 * Newest file first, by last change.
 */
class FileDateComparator implements Comparator<File> {
	final DocPdfActivity activity;

	FileDateComparator(DocPdfActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(File first, File second) {
		long a = first.lastModified();
		long b = second.lastModified();
		// For example, times 200 and 100 give -1, so the file changed at 200 sorts first; equal
		// times give 0.
		return a > b ? -1 : (a < b ? 1 : 0);
	}
}
