package aliasdi

/** The alias linking component's builder under the name that its factory (alias.linking.AccountProviderFactory) takes. */
interface TalvaNixComponent {
    interface Builder : app.factories.secondary.TalvaNixComponent.Builder
}
