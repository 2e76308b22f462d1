package bric.blueberry.live.service

import bric.blueberry.live.api.LiveApi
import bric.blueberry.live.api.RoomIdRequest3
import com.obrotix.live.define.LiveTokenProvider
import com.obrotix.live.define.TokenSupplier
import io.reactivex.Observable

class RoomApiAdapter(private val api: LiveApi) : LiveTokenProvider {
    override fun fetchToken(roomId: String): Observable<out TokenSupplier> {
        // A non-numeric room id gives the error and no token request is made.
        val id = try {
            roomId.toInt()
        } catch (e: NumberFormatException) {
            return Observable.error(e)
        }
        return api.agoraToken(RoomIdRequest3(id))
    }
}
