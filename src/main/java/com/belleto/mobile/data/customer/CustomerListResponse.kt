/*
 * Pairs the user profile with all customer items, read by Moshi from the fetchUserProfile and
 * fetchAllCustomers keys.
 */
package com.belleto.mobile.data.customer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CustomerListResponse(
	@Json(name = "fetchUserProfile")
	val userProfile: UserProfileResponse,

	@Json(name = "fetchAllCustomers")
	val customers: List<CustomerItem>
)
