package app.lorsalin.login

import app.architect.RouterProvider

/**
 * The LorsaLin login method's component (LorsaLinLoginComponentHolder).
 */
interface LorsaLinLoginMethodComponent : RouterProvider {

    interface Factory {
        fun create(): LorsaLinLoginMethodComponent
    }
}
