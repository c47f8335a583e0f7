package location

import com.huawei.hms.location.FusedLocationProviderClient
import java.util.HashMap
import o4.d_2

class LocationClientWrapper {
	/**
	 * 0 when wrapping a d_2, 1 when wrapping a FusedLocationProviderClient.
	 */
	val clientKind: Int
	val client: Any
	val callbacks = HashMap<Any, Any?>()

	constructor(client: d_2) {
		this.clientKind = 0
		this.client = client
	}

	constructor(client: FusedLocationProviderClient) {
		this.clientKind = 1
		this.client = client
	}
}
