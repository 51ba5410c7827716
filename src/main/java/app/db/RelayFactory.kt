/*
 * createRelay gets its Deletable by delegating to RelayBuilder.RelayBuilderImpl.create().
 */
package app.db

object RelayFactory {
    fun createRelay(): Deletable {
        return RelayBuilder.RelayBuilderImpl.create()
    }
}
