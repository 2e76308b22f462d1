package bric.blueberry.live.ui.lives

import androidx.databinding.ObservableBoolean
import bric.blueberry.live.model.User

class UserItem(val user: User) {
        /**
         * New items start selected. AdminListPresenter builds them from loaded users.
         */
        var selected:ObservableBoolean = ObservableBoolean(true)

        /**
         * The flag the admin item binding reads: the confirm button shows while it is set.
         */
        val enabled: ObservableBoolean get() = selected
}
