/*
 * Converts SecurityLevel to and from its integer JSON form, and reads unknown integers as
 * NOT_AUTHENTICATED instead of failing.
 */
package com.belleto.mobile.data.authentication

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.belleto.mobile.business.authentication.SecurityLevel

class SecurityLevelAdapter {

    @FromJson
    fun fromJson(i: Int): SecurityLevel {
        // Linear search over values(); if two constants share a value, the first declared one
        // wins.
        return SecurityLevel.values().firstOrNull { it.value == i }
                ?: SecurityLevel.NOT_AUTHENTICATED
    }

    @ToJson
    fun toJson(method: SecurityLevel): Int {
        return method.value
    }
}
