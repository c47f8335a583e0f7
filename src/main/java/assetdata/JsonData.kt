package assetdata

/** A .json asset read as text. */
class JsonData(val text: String) : LoadedData()
