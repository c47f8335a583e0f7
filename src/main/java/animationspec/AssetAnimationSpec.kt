package animationspec

/**
 * An animation file read from the app's assets under [assetName].
 */
data class AssetAnimationSpec(val assetName: String)
