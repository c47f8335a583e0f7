/*
 * Holds either a Google or a Huawei fused location client behind one type and records which one in
 * clientKind.
 */
package location

import com.huawei.hms.location.FusedLocationProviderClient
import java.util.HashMap

class LocationClientWrapper {
	/**
	 * 0 when wrapping Google's FusedLocationProviderClient, 1 when wrapping Huawei's.
	 */
	val clientKind: Int
	/**
	 * Typed Any because it can be either client, so callers cast it according to clientKind.
	 */
	val client: Any
	val callbacks = HashMap<Any, Any?>()

	constructor(client: com.google.android.gms.location.FusedLocationProviderClient) {
		this.clientKind = 0
		this.client = client
	}

	constructor(client: FusedLocationProviderClient) {
		this.clientKind = 1
		this.client = client
	}
}
