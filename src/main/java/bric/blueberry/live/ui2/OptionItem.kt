/*
 * Holds one selectable option: its index, display text, icon resource and enabled flag. Two
 * options are equal only when all four fields match.
 */
package bric.blueberry.live.ui2

class OptionItem(val index: Int,
                 var text: CharSequence,
                 var iconRes: Int = 0,
                 private var enable: Boolean = true) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is OptionItem) return false
		if (index != other.index) return false
		if (text != other.text) return false
		if (iconRes != other.iconRes) return false
		if (enable != other.enable) return false
		return true
	}

	/**
	 * Combines the same four fields that equals compares, multiplying by 31 at each step, so equal
	 * options hash alike. Changing text or iconRes changes the hash.
	 */
	override fun hashCode(): Int {
		var result = index
		result = 31 * result + text.hashCode()
		result = 31 * result + iconRes
		result = 31 * result + if (enable) 1 else 0
		return result
	}

	override fun toString(): String {
		return "OptionItem(index=$index, text=$text, iconRes=$iconRes, enable=$enable)"
	}


}
