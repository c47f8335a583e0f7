/*
 * Lookup from Android API level to a short release name, built once at class load into an
 * unmodifiable map. Entries are added in pairs through Helpers.putEntries, with level 25 put
 * directly. get returns null for any level not added.
 */
package app.system;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.loyalty.purchase.Helpers;

public abstract class AndroidVersions {
	public static final Map<Integer, String> versionNames;

	static {
		HashMap<Integer, String> map = new HashMap<Integer, String>();

		Helpers.putEntries(29, map, "Android10", 30, "Android11");
		Helpers.putEntries(28, map, "Android9", 26, "Android8");
		Helpers.putEntries(27, map, "Android8", 24, "Android7");
		map.put(25, "Android7");

		// The map is wrapped as unmodifiable, so callers can read it but not change it.
		versionNames = Collections.unmodifiableMap(map);
	}
}
