/*
 * Declares binding hooks for user views, and each one returns the same type it takes. Go by the
 * parameter types: bindUserSeat, for example, takes a UserProfileFragment.
 */
package bric.blueberry.live.di

import bric.blueberry.live.ui.user.UserViewHost

interface UserViewMapper {
    fun bindUserCard(card: UserViewHost.UserCard): UserViewHost.UserCard
    fun bindUserSeat(profileFragment: UserViewHost.UserProfileFragment): UserViewHost.UserProfileFragment
    fun bindUserProfile(noticeFragment: UserViewHost.UserNoticeFragment): UserViewHost.UserNoticeFragment
    fun bindUserMenu(detailFragment: UserViewHost.UserDetailFragment): UserViewHost.UserDetailFragment
}
