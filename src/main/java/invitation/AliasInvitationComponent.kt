package invitation

/** The alias invitation component's builder under the name that its generated factory gives it. */
interface AliasInvitationComponent {
    interface Builder : alias.AliasComponent.Builder
}
