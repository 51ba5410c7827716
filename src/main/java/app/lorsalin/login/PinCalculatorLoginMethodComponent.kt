package app.lorsalin.login

import app.architect.RouterProvider

/**
 * The PinCalculator login method's component (PinCalculatorLoginComponentHolder).
 */
interface PinCalculatorLoginMethodComponent : RouterProvider {

    interface Factory {
        fun create(): PinCalculatorLoginMethodComponent
    }
}
