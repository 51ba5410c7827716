// AndroidX fragment's FragmentActivity under the short name of the Kotlin callers.
package androidx.fragment.app

typealias d_2 = FragmentActivity
