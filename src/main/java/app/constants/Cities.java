/*
 * Holds the fixed list of five cities, each given by an ID, a name, a center latitude and
 * longitude, and a bounding box.
 */
package app.constants;

import kotlin.collections.CollectionsKt;

import ua.com.soltetec.models.City;
import ua.com.soltetec.models.CityList;

/**
 * The IDs are not in list order (2, 1, 4, 9, 19), so list index and ID differ. Judged by the
 * values, Bounds takes two latitudes then two longitudes: Kyiv's center 50.45, 30.52 lies between
 * 50.21 and 50.59 and between 30.24 and 30.83.
 */
public abstract class Cities {

	// The country code is left empty and the support info null, as the Kotlin defaults give them.
	public static final CityList cities = new CityList(CollectionsKt.listOf(
			// Kyiv
			new City(
					2,
					"",
					"Kyiv",
					50.4501071,
					30.5240501,
					new City.Bounds(
							50.2132422,
							50.5908330,
							30.2363911,
							30.8276549
					),
					null
			),
			// Kharkiv
			new City(
					1,
					"",
					"Kharkiv",
					49.9902794,
					36.2303893,
					new City.Bounds(
							49.8782819,
							50.1044256,
							36.1056163,
							36.4560593
					),
					null
			),
			// Dnipro
			new City(
					4,
					"",
					"Dnipro",
					48.4680221,
					35.0417711,
					new City.Bounds(
							48.3558547,
							48.5763901,
							34.7489459,
							35.2421952
					),
					null
			),
			// Poltava
			new City(
					9,
					"",
					"Poltava",
					49.5895681,
					34.5503455,
					new City.Bounds(
							49.5430001,
							49.6579108,
							34.4463883,
							34.6603407
					),
					null
			),
			// Vinnytsia
			new City(
					19,
					"",
					"Vinnytsia",
					49.2320162,
					28.467975,
					new City.Bounds(
							49.1874015,
							49.2866606,
							28.3680367,
							28.5920875
					),
					null
			)
	));
}
