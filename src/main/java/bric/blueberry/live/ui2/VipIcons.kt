/*
 * Maps a VIP level to the drawable resource for its badge. The lookup uses a table of one hundred
 * icons indexed directly by level. Levels outside the table are clamped to the first or last icon
 * rather than causing an error.
 */
package bric.blueberry.live.ui2

import androidx.annotation.DrawableRes
import bric.blueberry.app.R.mipmap.*

object VipIcons {

	// Slot n holds the icon for level n, so the size of 100 sets the valid range 0 to 99.
	private val vipIcons = intArrayOf(
			ic_vip_0, ic_vip_1, ic_vip_2, ic_vip_3, ic_vip_4, ic_vip_5, ic_vip_6, ic_vip_7, ic_vip_8, ic_vip_9,
			ic_vip_10, ic_vip_11, ic_vip_12, ic_vip_13, ic_vip_14, ic_vip_15, ic_vip_16, ic_vip_17, ic_vip_18, ic_vip_19,
			ic_vip_20, ic_vip_21, ic_vip_22, ic_vip_23, ic_vip_24, ic_vip_25, ic_vip_26, ic_vip_27, ic_vip_28, ic_vip_29,
			ic_vip_30, ic_vip_31, ic_vip_32, ic_vip_33, ic_vip_34, ic_vip_35, ic_vip_36, ic_vip_37, ic_vip_38, ic_vip_39,
			ic_vip_40, ic_vip_41, ic_vip_42, ic_vip_43, ic_vip_44, ic_vip_45, ic_vip_46, ic_vip_47, ic_vip_48, ic_vip_49,
			ic_vip_50, ic_vip_51, ic_vip_52, ic_vip_53, ic_vip_54, ic_vip_55, ic_vip_56, ic_vip_57, ic_vip_58, ic_vip_59,
			ic_vip_60, ic_vip_61, ic_vip_62, ic_vip_63, ic_vip_64, ic_vip_65, ic_vip_66, ic_vip_67, ic_vip_68, ic_vip_69,
			ic_vip_70, ic_vip_71, ic_vip_72, ic_vip_73, ic_vip_74, ic_vip_75, ic_vip_76, ic_vip_77, ic_vip_78, ic_vip_79,
			ic_vip_80, ic_vip_81, ic_vip_82, ic_vip_83, ic_vip_84, ic_vip_85, ic_vip_86, ic_vip_87, ic_vip_88, ic_vip_89,
			ic_vip_90, ic_vip_91, ic_vip_92, ic_vip_93, ic_vip_94, ic_vip_95, ic_vip_96, ic_vip_97, ic_vip_98, ic_vip_99
	)

	@JvmStatic
	@DrawableRes
	fun getVipIcon(vipLevel: Int): Int
			= if (vipLevel < 0 || vipLevel >= vipIcons.size) {
		if (vipLevel >= vipIcons.size) {
			vipIcons.last()
		} else if (vipLevel > 9) {
			ic_vip_9
		} else {
			ic_vip_0
		}
	} else {
		// In-range levels index the table directly, so level 42 returns ic_vip_42.
		vipIcons[vipLevel]
	}
}
