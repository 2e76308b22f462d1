/*
 * Holds the PagedLoadView it is built with as a public property.
 */
package bric.blueberry.live.di

import bric.blueberry.live.ui.user.PagedLoadView

class ViewModule constructor(val view: PagedLoadView)
