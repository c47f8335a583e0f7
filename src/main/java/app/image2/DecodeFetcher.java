/*
 * Turns image data already in memory into a fetch result without I/O, choosing the path by kind.
 * Bitmaps and drawables are wrapped directly as drawables, with vector drawables first rasterized
 * at the request's size; byte arrays and byte buffers become a buffered source for later decoding.
 * Every path reports DataOrigin.MEMORY, and fetch returns at once without using the continuation.
 */
package app.image2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.image.cache.FileImageSource;

import app.image.cache.BufferSource;

import app.image.cache.DataOrigin;

import app.storage2.AppUtils;

import bitmaps.BitmapConfigs;

import java.nio.ByteBuffer;

import kotlin.coroutines.Continuation;

import requests.ImageLoaderConfig;
import requests.LoyaltyProgramState;

import stream.DataBuffer;

import util.measure.SizePrecision;

import mime.DrawableConverter;

import tasks.CoroutineLauncher;
import tasks.TaskCompleter;

public final class DecodeFetcher implements Fetcher {

	public final Object data;
	public final LoyaltyProgramState request;
	// 0: bitmap, 1: byte array, 2: byte buffer, otherwise: drawable.
	public final int kind;

	public DecodeFetcher(Object data, LoyaltyProgramState request, int kind) {
		this.kind = kind;
		this.data = data;
		this.request = request;
	}

	@Override
	public Object fetch(Continuation completion) {
		switch (kind) {
			case 0: {
				LoyaltyProgramState request = this.request;
				Bitmap bitmap = (Bitmap) data;
				// The request context's resources give the BitmapDrawable its display density.
				Resources resources = request.context.getResources();

				var imageSource = CoroutineLauncher.wrap(new BitmapDrawable(resources, bitmap));
				var dataSource = DataOrigin.MEMORY;
				return new BackAction(imageSource, false, dataSource);
			}
			case 1: {
				var channel = new DataBuffer();
				channel.writeBytes((byte[]) data);
				var imageSource = new FileImageSource(channel, request.fileStore, null);
				var dataSource = DataOrigin.MEMORY;
				return new ChoiceSupportInitialAction(imageSource, null, dataSource);
			}
			case 2: {
				var buffer = (ByteBuffer) data;
				var initialSource = AppUtils.bufferedSource(new ByteBufferSource(buffer));
				// The same buffer backs both the readable source and the BufferSource passed as
				// the third argument; the byte-array path passes null there.
				var imageSource = new FileImageSource(initialSource, request.fileStore, new BufferSource(buffer));
				var dataSource = DataOrigin.MEMORY;
				return new ChoiceSupportInitialAction(imageSource, null, dataSource);
			}
			// Any kind other than 0, 1 or 2 lands here, and data must then be a Drawable or the
			// cast throws ClassCastException.
			default: {
				Drawable drawable = (Drawable) data;
				Bitmap.Config[] validConfigs = BitmapConfigs.valid;
				boolean isVector = drawable instanceof VectorDrawable || drawable instanceof VectorDrawableCompat;
				// Vector drawables are rasterized to a bitmap of the requested size.
				if (isVector) {
					Bitmap.Config config = (Bitmap.Config) TaskCompleter.getValue(request, ImageLoaderConfig.bitmapConfig);
					SizePrecision precision = request.precision;
					// Only INEXACT precision sets the flag passed to toBitmap; every other
					// precision passes false.
					boolean handleImage = precision == SizePrecision.INEXACT;
					Bitmap bitmap = DrawableConverter.toBitmap(drawable, config, request.size, request.scale, handleImage);

					Resources resources = request.context.getResources();
					drawable = new BitmapDrawable(resources, bitmap);
				}

				var imageSource = CoroutineLauncher.wrap(drawable);
				var dataSource = DataOrigin.MEMORY;
				// The flag is true only when the vector was rasterized; plain drawables and the
				// bitmap path pass false.
				return new BackAction(imageSource, /*isSampled*/ isVector, dataSource);
			}
		}
	}
}
