/*
 * Gson model pairing a user with a wallet that has no accessor.
 */
package bric.blueberry.live.model

import com.google.gson.annotations.SerializedName

class UserWallet {

    @SerializedName("who")
    var who: User? = null
        private set

    @SerializedName("wallet")
    private var wallet: Wallet? = null
}
