package app.prisadex.di

import app.architect.Router
import app.common.navigation.ScreenLifecycleListener

/**
 * The savings intro screen's component (SavingsIntroBuilder): the listener of the screen's lifecycle.
 */
interface SavingsIntroComponent {

    fun getRouter(): Router

    interface Builder {
        fun withListener(listener: ScreenLifecycleListener): Builder

        fun build(): SavingsIntroComponent
    }
}
