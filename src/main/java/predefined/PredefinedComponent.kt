package predefined

/** The predefined payments component's builder under the name that its generated factory gives it. */
interface PredefinedComponent {
    interface PredefinedComponentFactory : app.component.TransferPredefinedComponent.Builder
}
