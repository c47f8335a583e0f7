package assetdata

/** Any other asset, read whole as bytes. */
class BinaryData(val bytes: ByteArray) : LoadedData()
