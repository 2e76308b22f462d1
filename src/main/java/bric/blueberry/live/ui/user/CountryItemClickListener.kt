/*
 * Applies a tapped row from the region popup: shows the country's dial code in the region view,
 * stores it as the view model's phone region, then closes the popup.
 */
package bric.blueberry.live.ui.user

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.ListPopupWindow

class CountryItemClickListener(private val countries: List<CountryCode>, private val fragment: LoginEnterFragment, private val popup: ListPopupWindow) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val countryCode = countries[position]
        fragment.binding.region.text = countryCode.dialCode
        fragment.vm.phoneRegion = countryCode
        popup.dismiss()
    }
}
