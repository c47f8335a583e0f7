package com.zoho.salesiqembed.ktx

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

/**
 * Convenience extensions for getting [Insets] for System Bar, Cutout and IME
 * */
fun WindowInsetsCompat.systemBarInsets() = getInsets(WindowInsetsCompat.Type.systemBars())
fun WindowInsetsCompat.navigationBarInsets() = getInsets(WindowInsetsCompat.Type.navigationBars())
fun WindowInsetsCompat.displayCutoutInsets() = getInsets(WindowInsetsCompat.Type.displayCutout())
/**
 * Covers the on-screen keyboard. The bottom inset is zero while the keyboard is hidden.
 */
fun WindowInsetsCompat.imeInsets() = getInsets(WindowInsetsCompat.Type.ime())
