package aliascomponent

/** The alias onboarding component's builder under the name that its factory (alias.onboarding.ResultFactory) takes. */
interface Component {
    interface Builder : component.NodeComponent.Builder
}
