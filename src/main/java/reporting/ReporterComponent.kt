package reporting

import component.PushPreferencesComponent

/** The push preferences' component under the name its node factory's factory gives it. */
interface ReporterComponent : PushPreferencesComponent {

    interface Builder : PushPreferencesComponent.Builder
}
