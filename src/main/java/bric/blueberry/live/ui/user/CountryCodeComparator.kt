/*
 * Orders CountryCode entries by their country strings, placing nulls after every non-null entry.
 */
package bric.blueberry.live.ui.user

import java.util.Comparator

class CountryCodeComparator : Comparator<CountryCode> {
    override fun compare(o1: CountryCode?, o2: CountryCode?): Int {
        return when {
            o1 == null -> 1
            o2 == null -> -1
            else -> o1.country.compareTo(o2.country)
        }
    }
}
