package aliasdi

/** The alias linking component's builder under the name that its factory (alias.linking.AccountProviderFactory) takes. */
interface AliasLinkingComponent {
    interface Builder : app.factories.secondary.AliasLinkingComponent.Builder
}
