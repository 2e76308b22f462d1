/*
 * Declares member-injection entry points for the exhibition and lives screens; each takes an
 * already-created fragment or service to fill in. All but injectLivesEvent return a value of the
 * type they take, so calls can be chained.
 */
package bric.blueberry.live.di

import bric.blueberry.live.ui.exhibition.ExhibitVideoFragment
import bric.blueberry.live.ui.exhibition.v.VExhibitListFragment
import bric.blueberry.live.ui.lives.call.VReqFragment
import bric.blueberry.live.ui.lives.bucky.VInfoMomentsFragment
import bric.blueberry.live.ui.lives.bucky.VInfoPagerFragment
import bric.blueberry.live.ui.lives.bucky.VideoInfoFragment
import bric.blueberry.live.video.VideoService

interface ExhibitionInjector {

    fun injectExhibition(fragment: ExhibitVideoFragment): ExhibitVideoFragment

    fun injectExhibitList(fragment: VExhibitListFragment): VExhibitListFragment

    fun injectLivesPanel(fragment: VInfoMomentsFragment): VInfoMomentsFragment

    fun injectLivesGift(fragment: VInfoPagerFragment): VInfoPagerFragment

    fun injectLivesPlay(fragment: VideoInfoFragment): VideoInfoFragment

    /**
     * Despite the parameter name, the argument is the VideoService.
     */
    fun injectVideoService(fragment: VideoService): VideoService

    /**
     * Returns nothing, unlike the other methods here.
     */
    fun injectLivesEvent(view: VReqFragment)
}
