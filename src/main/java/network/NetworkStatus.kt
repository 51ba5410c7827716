/*
 * Reports whether a network connection is currently available.
 */
package network

interface NetworkStatus{
    fun isNetworkAvailable(): Boolean
}
