// Stands in for Anko's colour helper Int.withAlpha (Anko is not served).
@file:JvmName("HelpersKt")
package org.jetbrains.anko

fun Int.withAlpha(alpha: Int): Int {
    require(alpha >= 0 && alpha <= 0xFF)
    return this and 0x00FFFFFF or (alpha shl 24)
}
