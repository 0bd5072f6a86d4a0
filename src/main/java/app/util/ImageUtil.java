/*
 * Byte-array image helpers built on Android Bitmap: each method decodes the input bytes,
 * transforms or re-encodes the bitmap, and returns the encoded bytes.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageUtil {
	
	/**
	 * compress image to size bytes
	 */
	public static byte[] compressToSize(byte[] src, int size) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(src, 0, src.length);
		// Starts at 105 because the loop subtracts 5 before each encode, so the first attempt uses
		// 100; sourceSizeBytes starts at size to force that first pass.
		int quality = 105;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int destSize = size;
		int sourceSizeBytes = size;
		// Stops once the output is below size or after the quality-5 attempt; for example, from
		// quality 10 the loop encodes at 5 and returns that output even if it is still too large.
		while (sourceSizeBytes >= destSize && quality > 5) {
			try {
				baos.flush();
				// Clears the previous attempt so the stream holds only the latest encoding.
				baos.reset();
			} catch (IOException e) {
				e.printStackTrace();
			}
			quality -= 5;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			sourceSizeBytes = baos.toByteArray().length;
		}
		return baos.toByteArray();
	}

	/**
	 * crops the middle half of the image height and encodes it as PNG
	 */
	public static byte[] cropCenterPng(byte[] src) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(src, 0, src.length);
		// Keeps the rows from one quarter to three quarters of the height at full width; for a
		// height of 400 the crop starts at y 100 and is 200 tall.
		Bitmap bitmapCrop = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() / 4, bitmap.getWidth(),
				bitmap.getHeight() / 2);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmapCrop.compress(Bitmap.CompressFormat.PNG, 100, stream);

		byte[] result = stream.toByteArray();
		bitmapCrop.recycle();
		return result;
	}

	private static Bitmap rotateBitmap(Bitmap original, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
	}

	public static byte[] rotateImageIfRequired(byte[] src, int degrees) {
		if (degrees == 0) {
			// Zero degrees returns the input array without decoding it.
			return src;
		} else {
			// Stays null if rotation or encoding throws; the exception is passed to AppLogger.
			byte[] result = null;
			Bitmap bitmap = BitmapFactory.decodeByteArray(src, 0, src.length);

			try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
				rotateBitmap(bitmap, degrees).compress(Bitmap.CompressFormat.PNG, 100, outputStream);
				result = outputStream.toByteArray();
			} catch (Exception e) {
				AppLogger.logException("ImageUtil", "rotateImageIfRequired", e);
			}

			return result;
		}
	}
}
