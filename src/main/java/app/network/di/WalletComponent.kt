package app.network.di

import app.architect.Router

/** The wallet node's component (WalletComponentProvider), which takes no inputs. */
interface WalletComponent {

    fun router(): Router

    interface ComponentBuilder {
        fun build(): WalletComponent
    }
}
