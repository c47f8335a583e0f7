/*
 * Name and optional image of a social account; hashCode is name.hashCode() * 31 plus the image
 * hash, with a null image counting as 0.
 */
package app.auth.phone

import android.net.Uri

data class SocialAccount(val image: Uri?,
                         val name: String) {
    override fun hashCode(): Int = name.hashCode() * 31 + (image?.hashCode() ?: 0)

    override fun toString(): String = "SocialAccount(name=$name, image=$image)"
}
