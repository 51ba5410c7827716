package servicespayment

/** The services payment component's builder under the name that its generated factory gives it. */
interface ServicesPaymentComponent {
    interface ServicesPaymentComponentBuilder : servicespaymentcomponent.ServicesPaymentComponent.Builder
}
