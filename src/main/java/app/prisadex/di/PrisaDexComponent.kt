package app.prisadex.di

import app.architect.Router
import app.common.navigation.ScreenLifecycleListener

/**
 * The savings intro screen's component (PrisaDexBuilder): the listener of the screen's lifecycle.
 */
interface PrisaDexComponent {

    fun getRouter(): Router

    interface Builder {
        fun withListener(listener: ScreenLifecycleListener): Builder

        fun build(): PrisaDexComponent
    }
}
