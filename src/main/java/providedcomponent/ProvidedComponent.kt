package providedcomponent

import app.component.ScreenComponent

/**
 * A screen's component that takes no inputs, under the name that its provider's factory
 * (app.factories.router.RouterFactory) gives it: the builder that ComponentProvider builds.
 */
interface ProvidedComponent {

    interface ComponentBuilder : ScreenComponent.ComponentBuilder
}
