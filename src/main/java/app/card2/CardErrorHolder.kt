/*
 * Declares one accessor for a nullable general response error.
 */
package app.card2

import com.belleto.mobile.data.network.GeneralResponseError

interface CardErrorHolder {
    fun getResponseError(): GeneralResponseError?
}
