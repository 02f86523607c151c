/*
 * Sets up the shared Universal Image Loader used for images. Each new instance rebuilds the static
 * displayOptions, with in-memory and disk caching, exact scaling, the given icon as stub,
 * empty-URI and failure image, and a corner radius picked by drawableId. The static imageLoader is
 * created only on first use. initImageLoader configures the singleton ImageLoader with a photo
 * cache directory under the app directory, a 2 MB frequency-limited memory cache, an unlimited
 * disk cache with hash-code file names, and ServerImageDownloader for fetching.
 */
package com.quadano.component.widget;

import android.content.Context;

import com.quadano.BaseApplication;
import com.quadano.network.ServerImageDownloader;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ImageLoaderManager {

	static File cacheDir = null;
	public static ImageLoader imageLoader = null;
	public static ImageLoader secondaryImageLoader = null;
	/**
	 * Static, so the options from the most recently constructed manager apply to every caller
	 * reading this field.
	 */
	public static DisplayImageOptions displayOptions = null;

	public ImageLoaderManager(Context context, String displayStyle,
	        int drawableId, int icon) {
		DisplayImageOptions.Builder builder = null;
		// 0 selects rounded corners, anything else square ones
		if (drawableId == 0) {
		builder = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc()
		.imageScaleType(ImageScaleType.EXACTLY)
		.showStubImage(icon)
		.showImageForEmptyUri(icon)
		.showImageOnFail(icon)
		.displayer(new RoundedBitmapDisplayer(10));
		} else {
			builder = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc()
			.imageScaleType(ImageScaleType.EXACTLY)
			.showStubImage(icon)
			.showImageForEmptyUri(icon)
			.showImageOnFail(icon)
			.displayer(new RoundedBitmapDisplayer(0));
		}
		
		 displayOptions = builder.build();
		// Keeps the singleton from being configured again on later constructions; initImageLoader
		// itself makes no such check.
		if (imageLoader == null) {
			imageLoader = initImageLoader();
		}
	}

	public static ImageLoader initImageLoader() {
		cacheDir = StorageUtils.getOwnCacheDirectory(BaseApplication.instance,
		        BaseApplication.appDirectory + "/photo");

		int memoryCacheSize = 2 * 1024 * 1024;		// 2MB

		ImageLoaderConfiguration config = null;

			config = new ImageLoaderConfiguration.Builder(
			        BaseApplication.instance)
					.memoryCacheExtraOptions(480, 800) // width, height
					.threadPoolSize(5)
					.threadPriority(Thread.NORM_PRIORITY - 1)
					.denyCacheImageMultipleSizesInMemory()
					.memoryCache(new UsingFreqLimitedMemoryCache(memoryCacheSize))
					.discCache(new UnlimitedDiskCache(cacheDir))
					.discCacheFileNameGenerator(
					        new HashCodeFileNameGenerator())
					.imageDownloader(new ServerImageDownloader(BaseApplication.instance))
					.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
					.writeDebugLogs().build();

		// getInstance returns the process-wide singleton, so this configuration applies to every
		// user of ImageLoader.getInstance.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
		return imageLoader;
	}
}
