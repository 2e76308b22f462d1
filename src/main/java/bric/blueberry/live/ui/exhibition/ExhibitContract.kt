/*
 * Maps the generic ExhibitItemActions calls onto the presenter's own members, so an implementer
 * supplies only the two flags and setLike.
 */
package bric.blueberry.live.ui.exhibition

import bric.blueberry.live.model.Exhibit

/**
 * What the exhibit list's items ask of their owner, under the names ExhibitProperitePresenter
 * gives them: whether the author header is hidden (canAddItems), whether the delete action is
 * hidden (canRemoveItems) and how a like is sent (updateItem).
 */
interface ExhibitContract {

    interface PropertyPresenter : ExhibitItemActions {
        var hideItemHeaderPanel: Boolean
        val hideDelete: Boolean

        fun setLike(exhibit: Exhibit, like: Boolean)

        override fun canAddItems(): Boolean = hideItemHeaderPanel

        override fun canRemoveItems(): Boolean = hideDelete

        /**
         * The actions flag is passed through unchanged as setLike's like value.
         */
        override fun updateItem(item: Exhibit, actions: Boolean) = setLike(item, actions)
    }
}
