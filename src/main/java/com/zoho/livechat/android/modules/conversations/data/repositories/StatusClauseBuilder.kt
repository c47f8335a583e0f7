package com.zoho.livechat.android.modules.conversations.data.repositories

// Builds the per-status part of the delete selection; statuses 1 and 5 are kept when a visitor id is set.
private object StatusClauseBuilder : (Int) -> CharSequence {
    override fun invoke(status: Int): CharSequence {
        return when (status) {
            // Each branch holds exactly one placeholder, so callers bind one argument per status.
            1, 5 -> "(STATUS != ? OR (STATUS == '$status' AND VISITORID IS NOT NULL))"
            else -> "STATUS != ? "
        }
    }
}
