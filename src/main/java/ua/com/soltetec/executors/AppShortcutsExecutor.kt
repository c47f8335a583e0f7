/*
 * Declares shortcut kinds inside an otherwise empty class, each pairing a string id with an
 * integer rank.
 */
package ua.com.soltetec.executors

class AppShortcutsExecutor {
    enum class EShortcut(val id: String, val rank: Int) {
        /**
         * Ranks run opposite to declaration order: home is 2, work is 1.
         */
        FavoriteHome("home", 2),
        FavoriteWork("work", 1);

    }
}
