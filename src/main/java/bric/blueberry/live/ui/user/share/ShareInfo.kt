/*
 * One share option holding an icon, a label and an id, with title and iconRes as aliases.
 */
package bric.blueberry.live.ui.user.share

class ShareInfo(
        val icon: Int,
        val name: CharSequence,
        val id: Int) {

    val title: CharSequence get() = name

    val iconRes: Int get() = icon
}
