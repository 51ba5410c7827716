/*
 * An OkHttp interceptor that throws NoConnectivityException before sending when NetworkStatus
 * reports no network, and otherwise passes the request on unchanged.
 */
package network

import com.belleto.mobile.data.network.NoConnectivityException
import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor(private val networkManager: NetworkStatus) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!networkManager.isNetworkAvailable()) {
            throw NoConnectivityException
        }
        return chain.proceed(chain.request())
    }
}
