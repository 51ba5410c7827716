package savingmethodscomponent

/** The saving methods component's builder under the name that its generated factory gives it. */
interface SavingMethodsComponent {
    interface Builder : j00.SavingMethodsComponentBuilder
}
