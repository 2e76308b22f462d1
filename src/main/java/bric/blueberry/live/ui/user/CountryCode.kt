/*
 * Holds a country key and its numeric dial code, building the display string once on first read
 * and caching it; equality and hashing compare both fields.
 */
package bric.blueberry.live.ui.user

class CountryCode(val country: String, val code: Int) {

    private var dialCodeCache: String = ""

    val dialCode: String
        get() {
            // An empty cache means not built yet, so code 86 yields "+86" on the first read and
            // the cached value afterwards.
            if (dialCodeCache.isNullOrEmpty()) {
                dialCodeCache = "+$code"
            }
            return dialCodeCache
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CountryCode

        if (country != other.country) return false
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        var result = country.hashCode()
        result = 31 * result + code
        return result
    }


}
