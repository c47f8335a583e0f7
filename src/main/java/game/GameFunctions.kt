package game

import java.util.Date
import ua.com.soltetec.components.common.game.MapOverlayGameOptions

/**
 * Reducers of the stored map game options; kind 4 records that a prize was won today.
 */
class GameFunctions(private val kind: Int) : (Any) -> Any {
    override fun invoke(options: Any): Any =
        (options as MapOverlayGameOptions).copy(lastPrizeWinDate = Date())
}
