package nearbycomponent

/** The nearby accounts component's builder under the name that its generated factory gives it. */
interface NodeComponent {
    interface NodeComponentBuilder : component.NearbyAccountsComponent.Builder
}
