/*
 * Declares a single place lookup that returns a PlaceResult for a text query, language, type
 * filter, result limit and extra parameters.
 */
package app.exception;

import java.util.Map;

import app.place.PlaceResult;

public interface PlaceService {
    PlaceResult queryPlaces(
        final String query,
        final int languageCode,
        final int typeFilter,
        final int limit,
        final Map params
    );
}
