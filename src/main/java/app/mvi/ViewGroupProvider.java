/*
 * Contract that yields a ViewGroup container for a given class key.
 */
package app.mvi;

import android.view.ViewGroup;

import kotlin.reflect.KClass;

public interface ViewGroupProvider {
    ViewGroup findContainer(KClass key);
}
