/*
 * Reads one app asset. A path ending in .json yields text and any other path yields raw bytes. The
 * stream is closed after reading, even when reading throws.
 */
package asset

import android.content.Context
import java.io.IOException
import assetdata.BinaryData
import assetdata.JsonData
import assetdata.LoadedData

// 具体实现
class AssetDataSource(context: Context, val assetPath: String) : DataSource(context) {
    @Throws(IOException::class)
    override fun load(): LoadedData {
        return context.assets.open(assetPath).use { stream ->
            when {
                assetPath.endsWith(".json") -> JsonData(stream.reader().readText())
                else -> BinaryData(stream.readBytes())
            }
        }
    }
}
