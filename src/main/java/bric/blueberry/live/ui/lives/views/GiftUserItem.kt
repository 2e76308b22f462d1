/*
 * Pairs a user with an observable selection flag that bound layouts watch.
 */
package bric.blueberry.live.ui.lives.views

import androidx.databinding.ObservableBoolean
import bric.blueberry.live.model.User

class GiftUserItem(val user: User) {

    var selected = ObservableBoolean(false)
        private set

}
