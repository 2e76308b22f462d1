/*
 * A square "add" tile that opens the gallery when tapped. The gallery comes from a context that
 * implements GalleryGo2.GalleryGoProvider. The picker it opens depends on the slots left in the
 * view model, on AppConf and on the enabled upload types.
 */
package bric.blueberry.live.ui.exhibition

import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.binding.ExhibitAddBinding as ItemExhibitAddBinding
import bric.blueberry.live.live.EnterProviderHolder
import bric.blueberry.live.service.AppConf
import bric.blueberry.live.ui2.GalleryGo2

class ExhibitAddHolder(
        val binding: ItemExhibitAddBinding,
        val vm: PubViewModel,
        itemSize: Int
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Sizing is skipped when the view has no layout params yet.
        itemView.layoutParams?.apply {
            this.height = itemSize
            width = itemSize
            itemView.layoutParams = this
            itemView.requestLayout()
        }
        itemView.setOnClickListener {
            val context = it.context
            if (context is GalleryGo2.GalleryGoProvider) {
                val gallery = context.gallery
                // Slots left before maxPic is reached; at zero or less the tap does nothing.
                val count = vm.maxPic - vm.selectedPicCount
                if (count > 0) {
                    if (AppConf.atlasVideoPubOpen) {
                        if (vm.usePicture) {
                            gallery.peek(count)
                        } else {
                            val ep = EnterProviderHolder.provider
                            // Only videos are offered when upload type 1 is disabled and type 2 is
                            // enabled; otherwise images or a video.
                            if (!ep.isAtlasUpTypeEnabled(1) &&
                                    ep.isAtlasUpTypeEnabled(2)) {
                                gallery.peekSingleVideo()
                            } else {
                                gallery.peekImageOrVideo()
                            }
                        }
                    } else {
                        // With atlasVideoPubOpen off, only a single pick is offered, whatever the
                        // count.
                        gallery.peekSingle()
                    }
                }
            }
        }
    }
}
