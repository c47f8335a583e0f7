/*
 * Declares one step that produces an image result, called with a Kotlin continuation and allowed
 * to return null.
 */
package app.image2;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Fetcher {
	@Nullable
	Object fetch(@NotNull Continuation continuation);
}
