/*
 * Declares a component that provides a router, and a chainable factory that takes a back listener
 * before create builds the component.
 */
package phoneverificationmodule

import app.architect.RouterProvider
import navigation.BackListener

/**
 * The phone number verification node's component (PhoneNumberVerificationNodeBuilder).
 */
interface PhoneNumberVerificationComponent : RouterProvider {

    interface Factory {
        fun withListener(listener: BackListener): Factory

        fun create(): PhoneNumberVerificationComponent
    }
}
