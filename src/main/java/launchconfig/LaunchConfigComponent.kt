package launchconfig

/** The jump node component's builder under the name that its generated factory gives it. */
interface LaunchConfigComponent {
    interface Builder : app.jumpnode.BrowserJumpNodeComponent.Builder
}
