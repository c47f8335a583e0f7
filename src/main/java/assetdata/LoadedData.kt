package assetdata

/**
 * The contents of a loaded asset: JSON text or raw bytes.
 */
sealed class LoadedData
