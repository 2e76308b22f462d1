/*
 * Holds an exhibit row's generated binding so a RecyclerView can recycle rows.
 */
package bric.blueberry.live.ui.exhibition

import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.binding.ExhibitShowItemBinding

class ExhibitViewHolder(val binding: ExhibitShowItemBinding) : RecyclerView.ViewHolder(binding.root)
