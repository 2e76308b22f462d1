package bric.blueberry.live.ui.exhibition

/**
 * An item whose text is empty is shown as the add cell in ExhibitAdapter3.
 */
class ExhibitItem() {

    var text: String = ""

    /**
     * The picked picture (or video) path that the item's cell shows.
     */
    val imageUrl: String get() = text

}
