/*
 * Declares one hook that takes and returns a ConversationFragment.
 */
package bric.blueberry.live.di

import bric.blueberry.live.ui.im.ConversationFragment

interface ImViewMapper {
    fun bindImView(fragment: ConversationFragment): ConversationFragment
}
