/*
 * Runs the configured post-processing on an already loaded bitmap and hands the result to
 * ImageDisplayer along with the handler, tagged as coming from the memory cache.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.os.Handler;

import app.image.ImageSource;
import app.log.AppLogger;

final class PostProcessTask implements Runnable {

	private final Bitmap bitmap;
	private final ImageLoadingInfo info;

	private final ImageLoadingEngine loadTask;
	private final Handler handler;

	public PostProcessTask(ImageLoadingEngine loadTask, Bitmap bitmap, ImageLoadingInfo imageLoadingInfo, Handler handler) {
		this.loadTask = loadTask;
		this.bitmap = bitmap;
		this.info = imageLoadingInfo;
		this.handler = handler;
	}

	@Override
	public void run() {
		AppLogger.debug("PostProcess image before displaying [%s]", info.uri);
		// process receives the bitmap held by this task, and its return value, not the input, is
		// what gets displayed.
		Bitmap processedBitmap = info.engine.getConfiguration().process(bitmap);
		BitmapDisplayTask displayBitmapTask = new BitmapDisplayTask(processedBitmap, info, loadTask, ImageSource.MEMORY_CACHE);
		ImageDisplayer.display(displayBitmapTask, info.engine.getDisplayer(), handler, loadTask);
	}
}
