/*
 * Same single nullable accessor as CardErrorHolder, under another interface name.
 */
package app.card2

import com.belleto.mobile.data.network.GeneralResponseError

interface CardErrorProvider {
    fun getResponseError(): GeneralResponseError?
}
