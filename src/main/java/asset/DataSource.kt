/*
 * Base for sources that load data using an Android context.
 */
package asset

import android.content.Context
import java.io.IOException
import assetdata.LoadedData

// 抽象数据源
abstract class DataSource(val context: Context) {
    @Throws(IOException::class) // 声明抛出IO异常
    abstract fun load(): LoadedData
}
