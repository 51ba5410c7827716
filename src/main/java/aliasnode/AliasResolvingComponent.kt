package aliasnode

/** The alias resolving component's builder under the name that its generated factory gives it. */
interface AliasResolvingComponent {
    interface Builder : AliasResolvingNodeComponent.Builder
}
