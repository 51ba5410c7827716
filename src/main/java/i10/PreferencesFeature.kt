package i10

import app.di.NodeComponent

/**
 * The preferences screen's component under the name its node builder's factory (preferences.ModelFactory)
 * gives it: its builder, Config, is the component's builder that PreferenceNodeBuilder fills.
 */
interface PreferencesFeature : NodeComponent {

    interface Config : NodeComponent.Builder
}
