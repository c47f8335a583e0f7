package com.bumptech.glide

/**
 * Helpers the screens share.
 */
object PluralForms {
    /**
     * Picks the plural form of [n] as Ukrainian counts it: [one] for 1, 21, 31..., [two] for 2-4,
     * 22-24..., [five] for 0, 5-20, 25-30... (11-14 always take [five]).
     */
    @JvmStatic
    fun pick(n: Int, one: Int, two: Int, five: Int): Int {
        val tens = n % 100
        return when {
            tens in 11..14 -> five
            n % 10 == 1 -> one
            n % 10 in 2..4 -> two
            else -> five
        }
    }
}
