// Stand-in for the Umeng SDK, which can't be had here: only what the app calls.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image to share, given by its URL.
 */
public class UMImage {
	private final String url;

	/**
	 * The context is ignored and only the URL is kept, whereas the Umeng class uses the context to
	 * load the image.
	 */
	public UMImage(Context context, String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return url;
	}
}
