/*
 * Holds a ConversationPagePresenter, exposed read-only as view.
 */
package bric.blueberry.live.di

import bric.blueberry.live.ui.im.ConversationPagePresenter

class ImBinder(val view: ConversationPagePresenter)
