/*
 * Creates a Fetcher for a piece of data, its request and the image loader, or returns null when it
 * gives none.
 */
package app.image2;

import app.image.ImageLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import requests.LoyaltyProgramState;

public interface FetcherFactory {
	@Nullable
	Fetcher create(@NotNull Object data, @NotNull LoyaltyProgramState request, @NotNull ImageLoader imageLoader);
}
