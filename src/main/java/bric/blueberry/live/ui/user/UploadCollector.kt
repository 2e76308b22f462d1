/*
 * Appends each uploaded Box to the Uploading's own uploaded list as the upload stream emits it.
 */
package bric.blueberry.live.ui.user

import bric.blueberry.live.api.Uploading
import io.reactivex.functions.Consumer

class UploadCollector(private val uploading: Uploading) : Consumer<Uploading.Box> {
    override fun accept(box: Uploading.Box) {
        uploading.uploaded.add(box)
    }

}
