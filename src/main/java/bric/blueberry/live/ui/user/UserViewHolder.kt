/*
 * Base RecyclerView holder for User items; subclasses provide the ItemBinder binding, and
 * userPresenter must be assigned before use.
 */
package bric.blueberry.live.ui.user

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.live.model.User
import xyz.welnolix.android.base.adapter.ItemBinder

abstract class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemBinder<User> {

    lateinit var userPresenter: UserPresenter
}
