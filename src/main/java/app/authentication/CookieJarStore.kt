package app.authentication

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import androidx.collection.SimpleArrayMap

/**
 * Persists cookies in-memory (RAM)
 */
class CookieJarStore : CookieJar {
    private val cookieStore: SimpleArrayMap<HttpUrl, List<Cookie>> = SimpleArrayMap(3)

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookieStore.put(url, cookies)
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val size = cookieStore.size()
        // Presized to the entry count, though each entry can hold several cookies.
        val cookies = ArrayList<Cookie>(size)
        if (size > 0) {
            var i = 0
            // Reads indices 0 to size - 1, keeping only unexpired cookies that match the request url;
            // an empty store returns an empty list.
            while (true) {
                val item = i + 1
                cookies.addAll(cookieStore.valueAt(i).filter { it.matches(url) && it.expiresAt > System.currentTimeMillis() })
                i = item
                if (item >= size) {
                    break
                }
            }
        }
        return cookies
    }
}
