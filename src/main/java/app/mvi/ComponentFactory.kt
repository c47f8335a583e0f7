package app.mvi

/**
 * Builds one kind of component for a state node. StateTree.attachNode calls registerDefaults, then
 * createComponent with the input the component is attached with.
 */
abstract class ComponentFactory<in TInput> {
    /**
     * Defines the channels and services of the new node (provider) before its component is
     * created; scope is the same node.
     */
    open fun registerDefaults(provider: StateNode, scope: StateNode) {
    }

    abstract fun createComponent(scope: StateNode, input: TInput): ViewLifecycleAdapter
}
