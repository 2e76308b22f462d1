/*
 * Holds the verification form as observable fields: four text inputs and two picked card images.
 */
package bric.blueberry.live.ui.user

import android.text.InputType
import androidx.databinding.ObservableField
import bric.blueberry.live.api.MediaFile

class FormViewModel {
    val realName = ObservableField("")
    val idCard = ObservableField("")
    val phone = ObservableField("")
    val code = ObservableField("")
    val cardFront = ObservableField<MediaFile>()
    val cardBack = ObservableField<MediaFile>()

    /**
     * These parallel arrays share indexes with fields, so index 2 pairs phone with max length 11
     * and the phone input type.
     */
    val fields = arrayOf(realName, idCard, phone, code)
    val maxLengths = intArrayOf(14, 18, 11, 6)
    val inputTypes = intArrayOf(
            InputType.TYPE_CLASS_TEXT,
            InputType.TYPE_CLASS_TEXT,
            InputType.TYPE_CLASS_PHONE, InputType.TYPE_CLASS_PHONE)
}
