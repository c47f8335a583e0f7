package app.compose.alert

/**
 * The lifecycle step a [LifecycleComposeView] was last told of.
 */
enum class LifecycleEvent {
    OnCreate,
    OnResume,
    OnPause,
    OnDestroy
}
