/*
 * A list adapter shows each CountryCode as a row holding its dial code and a country label.
 * getView recycles row views, keeping a Holder in each view's tag, and bindHolder fills it. The
 * label comes from a string resource when the country key is in the shared map, or from the raw
 * key otherwise.
 */
package bric.blueberry.live.ui.user

import android.content.Context
import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bric.blueberry.app.R
import xyz.welnolix.android.base.adapter.BaseListAdapter as MutableAdapter

class CountryCodeAdapter(
    context: Context, data: MutableList<CountryCode>?
) : MutableAdapter<CountryCode>(context, data) {

    companion object {
        /**
         * Built on first access and shared by all adapters; it maps eight country keys to their
         * display-name string resources.
         */
        val countryName: ArrayMap<String, Int> by lazy {
            ArrayMap<String, Int>(8).apply {
                put("CN", R.string.country_cn)
                put("HK", R.string.country_hk)
                put("TW", R.string.country_tw)
                put("MY", R.string.country_my)
                put("MO", R.string.country_mo)
                put("SG", R.string.country_sg)
                put("CA", R.string.country_ca)
                put("US", R.string.country_us)
            }
        }
    }

    /**
     * A recycled convertView must already carry a Holder in its tag, which this method itself sets
     * on every view it returns.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: inflater.inflate(R.layout.item_countries, parent, false)

        val holder = if (convertView == null) {
            Holder(view)
        } else {
            convertView.tag as Holder
        }
        view.tag = holder
        bindHolder(position, holder)
        return view
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun bindHolder(position: Int, holder: Holder) {
        // A position with no item leaves the row showing whatever it last held.
        val item = getItem(position) ?: return
        holder.codeView.text = item.dialCode
        // A key missing from the map, such as "JP", falls through to the branch that shows the key
        // text itself.
        val integer = countryName[item.country]
        if (integer != null) {
            holder.countryView.setText(integer)
        } else {
            holder.countryView.text = item.country
        }
    }

    class Holder(private val itemView: View) {
        /**
         * The non-null assertion makes Holder creation throw if the row layout has no view with
         * this id.
         */
        val codeView: TextView = itemView.findViewById(R.id.code)!!
        val countryView: TextView = itemView.findViewById(R.id.country)!!
    }

}
