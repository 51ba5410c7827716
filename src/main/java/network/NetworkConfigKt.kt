/*
 * Sets up OkHttp certificate pinning from remote configuration for the current country endpoint.
 * Pins are gathered for each matching ConfigHeader entry and then fed to a CertificatePinner. When
 * there are none, the builder is returned as it was.
 */
package network

import android.content.Context
import app.di.firebase.FirebaseAnalyticsTracker
import app.locale.CountryEndpointDelegate
import com.belleto.mobile.data.network.ConfigHeader
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

fun OkHttpClient.Builder.applyNetworkConfig(
    context: Context,
    configuration: CountryEndpointDelegate,
    firebaseRepository: FirebaseAnalyticsTracker
): OkHttpClient.Builder {
    // context is not used, and all the work is done in applyConfigHeaders.
    return applyConfigHeaders(configuration, firebaseRepository)
}

fun OkHttpClient.Builder.applyConfigHeaders(
    configuration: CountryEndpointDelegate,
    firebaseRepository: FirebaseAnalyticsTracker
): OkHttpClient.Builder {
    // collect certificate pins for the current endpoint from remote configuration
    val headers = mutableListOf<Pair<String, String>>()
    // Only entries for the current endpoint count, and one remote value may hold several pins
    // split by ";": "sha256/A; sha256/B;" yields two pairs, each with headerName as the host
    // pattern.
    ConfigHeader.values().asSequence().filter { it.endpoint == configuration.endpoint() }.forEach {
        val headerValue = firebaseRepository.getStringValue(it.remoteKey)
        if (headerValue.isNotEmpty()) {
            val headerKey = it.headerName
            headerValue
                .split(";")
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .forEach { headers += headerKey to it }
        }
    }
    // apply the collected pins to the client builder
    return if (headers.isNotEmpty()) {
        val pinnerBuilder = CertificatePinner.Builder()
        // An entry that CertificatePinner rejects is logged and dropped while the rest are kept;
        // if every entry is dropped, a pinner with no pins is still set.
        headers.forEach { (key, value) ->
            try {
                if (key.isNotEmpty()) {
                    pinnerBuilder.add(key, value)
                }
            } catch (e: Exception) {
                // malformed entries are skipped, and reported
                firebaseRepository.logError(IllegalStateException("Invalid certificate pin configured for $key", e))
            }
        }
        certificatePinner(pinnerBuilder.build())
    } else {
        this
    }
}
