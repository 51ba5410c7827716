package topoffers

/** The top offers component's builder under the name that its generated factory gives it. */
interface TopOffersComponent {
    interface ModuleSource : app.components.TopOffersComponent.ModuleSource
}
