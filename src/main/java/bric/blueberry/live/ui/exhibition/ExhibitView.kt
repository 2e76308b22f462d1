/*
 * The view contract the exhibit presenters drive, adding delivery of loaded exhibit lists.
 */
package bric.blueberry.live.ui.exhibition

import bric.blueberry.live.model.Exhibit
import app.net.listener.ErrorAwareListeningAdapter

interface ExhibitView : ErrorAwareListeningAdapter<ExhibitPageView> {
    fun showExhibits(refresh: Boolean, list: List<Exhibit>)
}
