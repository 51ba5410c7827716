package h20

/** The services component's builder under the name that its generated factory gives it. */
interface ServicesFeature {
    interface ComponentBuilder : app.di.ServicesComponent.ComponentBuilder
}
