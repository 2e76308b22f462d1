package bric.blueberry.live.ui.user

import android.content.Context
import xyz.welnolix.android.base.app.ContainerActivity
import xyz.welnolix.android.helper.DataTransport

class WalletsActivity : ContainerActivity() {

    companion object {
        fun openWallets(context: Context) {
            // The fragment is stored under "cFragment" before the activity starts; both openers
            // share this key and differ only in the fragment.
            DataTransport.getInstance().put("cFragment", WalletFragment())
            context.startActivity(l.a.a.k0.a_2.a(context, WalletsActivity::class.java, arrayOf()))
        }

        fun openWalletRecords(context: Context) {
            DataTransport.getInstance().put("cFragment", WalletFragment2())
            context.startActivity(l.a.a.k0.a_2.a(context, WalletsActivity::class.java, arrayOf()))
        }
    }
}
