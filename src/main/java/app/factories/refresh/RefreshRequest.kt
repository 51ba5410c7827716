/*
 * Refresh mode flag plus a request timestamp that defaults to construction time.
 */
package app.factories.refresh

data class RefreshRequest(
        val respectSessionExpiration: Boolean,
        val requestTimeAtMillis: Long = System.currentTimeMillis()
)
