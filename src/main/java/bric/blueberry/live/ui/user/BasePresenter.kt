/*
 * Extends the imported gmvp BasePresenter contract within this package.
 */
package bric.blueberry.live.ui.user

import xyz.welnolix.android.arch.gmvp.BasePresenter as a_2

interface BasePresenter : a_2
