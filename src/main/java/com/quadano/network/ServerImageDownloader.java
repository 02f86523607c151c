/*
 * Overrides only the network fetch; BaseImageDownloader's handling of other URI schemes is left
 * untouched.
 */
package com.quadano.network;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

/**
 * The image loader's downloader: network image addresses go through the server setting
 * ({@link ServerAddress#resolve(String)}) before they are fetched. The cache key stays the
 * address the code names.
 */
public class ServerImageDownloader extends BaseImageDownloader {

	public ServerImageDownloader(Context context) {
		super(context);
	}

	@Override
	protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
		// With the property unset, resolve returns imageUri unchanged, so behaviour matches the
		// base class.
		return super.getStreamFromNetwork(ServerAddress.resolve(imageUri), extra);
	}
}
