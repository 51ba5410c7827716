package cleardata

/** The clear-data component's builder under the name that its generated factory gives it. */
interface ClearDataComponent {
    interface ClearDataComponentBuilder : cleardatacomponent.ClearDataComponent.Builder
}
