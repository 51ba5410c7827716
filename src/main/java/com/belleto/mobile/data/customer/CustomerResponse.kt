/*
 * Holds one customer item, read by Moshi from the fetchCustomer key.
 */
package com.belleto.mobile.data.customer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CustomerResponse(
	@Json(name = "fetchCustomer")
	val customer: CustomerItem
)
