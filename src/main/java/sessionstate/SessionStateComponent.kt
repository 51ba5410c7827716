package sessionstate

/** The alias linking result component's builder under the name that its generated factory gives it. */
interface SessionStateComponent {
    interface Builder : app.talvanix.di.AliasLinkingComponent.Builder
}
