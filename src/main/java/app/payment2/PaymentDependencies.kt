/*
 * Supplies the payment CacheProvider, which may be null and must be checked.
 */
package app.payment2

interface PaymentDependencies {
    fun cacheProvider(): CacheProvider?
}
