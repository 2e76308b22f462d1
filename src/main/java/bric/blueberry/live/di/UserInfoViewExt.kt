package bric.blueberry.live.di

import bric.blueberry.live.ui.user.sum.UserInfoView

/**
 * The id of the user whose profile the view shows, read as a property (SumModule binds it).
 */
internal val UserInfoView.userId: Int
    get() = getUserId()
