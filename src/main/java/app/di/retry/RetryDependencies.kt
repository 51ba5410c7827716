package app.di.retry

/** The retry component's builder under the name that its generated factory gives it. */
interface RetryDependencies {
    interface ParentComponent : app.graph.GraphComponent.ComponentBuilder
}
