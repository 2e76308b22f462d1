/*
 * Starts a container activity that hosts a wallet screen. Each opener stores the fragment to show
 * in the DataTransport singleton under "cFragment". It then starts WalletsActivity with an intent
 * that carries no extras, so the fragment travels through that entry and not the intent.
 * openWallets hosts WalletFragment and openWalletRecords hosts WalletFragment2.
 */
package bric.blueberry.live.ui.user

import android.content.Context
import xyz.welnolix.android.base.app.ContainerActivity
import org.jetbrains.anko.internals.AnkoInternals
import xyz.welnolix.android.helper.DataTransport

class WalletsActivity : ContainerActivity() {

    companion object {
        fun openWallets(context: Context) {
            // Stored before startActivity so the entry exists when the activity starts.
            DataTransport.getInstance().put("cFragment", WalletFragment())
            context.startActivity(AnkoInternals.createIntent(context, WalletsActivity::class.java, arrayOf()))
        }

        fun openWalletRecords(context: Context) {
            DataTransport.getInstance().put("cFragment", WalletFragment2())
            context.startActivity(AnkoInternals.createIntent(context, WalletsActivity::class.java, arrayOf()))
        }

        // The other names callers open the wallet and the income page by.
        fun start(context: Context) = openWallets(context)

        fun openWallet(context: Context) = openWallets(context)

        fun showWallet(context: Context) = openWallets(context)

        /**
         * Leads to the records page via WalletFragment2, not to the main wallet page.
         */
        fun showIncome(context: Context) = openWalletRecords(context)
    }
}
