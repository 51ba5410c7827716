package firebasedi

import app.architect.Router

/**
 * The overview plug-in node that PluginPresenterProvider builds: nothing to bind, it gives its
 * router.
 */
interface FirebaseComponent {

    val router: Router

    interface Builder {
        fun build(): FirebaseComponent
    }
}
