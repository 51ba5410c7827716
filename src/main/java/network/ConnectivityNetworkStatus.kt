/*
 * Tracks whether any network is connected through a ConnectivityManager callback that is
 * registered on construction. onAvailable and onLost add or remove a key per network in a set.
 * Each then publishes whether the set is non-empty to a relay, which isNetworkAvailable reads.
 */
package network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import app.pubsub.BehaviorRelay
import java.util.concurrent.CopyOnWriteArraySet

class ConnectivityNetworkStatus(app: Application) : NetworkStatus {

    private val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE)
        as ConnectivityManager

    /**
     * It starts at true, so the device counts as online until a network is lost, and its value is
     * never null, which keeps checkNotNull from throwing.
     */
    private val connectionState: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(true)
    /**
     * A set absorbs repeated onAvailable calls for one network, and copy-on-write lets the
     * callback thread change it while other threads read it.
     */
    private val activeNetworks: MutableSet<String> = CopyOnWriteArraySet()

    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // The key is networkHandle from API 23 (M) up and the object's string form
                    // below that; both callbacks derive it the same way, so onLost removes what
                    // onAvailable added.
                    val key = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> network.networkHandle.toString()
                        else -> network.toString()
                    }
                    activeNetworks += key
                    connectionState.accept(activeNetworks.isNotEmpty())
                }

                override fun onLost(network: Network) {
                    val key = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> network.networkHandle.toString()
                        else -> network.toString()
                    }
                    activeNetworks -= key
                    connectionState.accept(activeNetworks.isNotEmpty())
                }
            }
        )
    }

    override fun isNetworkAvailable(): Boolean = checkNotNull(connectionState.value)
}
