/*
 * Sorts the user's promo cards into two live lists by type and acts on the first card of each
 * list. refreshCards fills canGet and myCard in the provider's scope. getCard and useCard read
 * those lists, so they do nothing until a refresh has posted a card. Both suspend functions set
 * loading true before their request and false afterward, and store any caught exception in
 * loading.error.
 */
package bric.blueberry.live.ui.promo

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.BApi
import bric.blueberry.live.api.RecordIdRequest
import bric.blueberry.live.model.PromoCard
import bric.blueberry.live.model.User
import bric.blueberry.live.ui2.Intents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.withContext
import xyz.welnolix.android.base.app.CoroutineContextProvider
import xyz.welnolix.android.kt.LiveDispose

class PromoViewModel(
    private val coroutineContextProvider: CoroutineContextProvider,
) : ViewModel() {
    /**
     * Read from AppDep on each access instead of being stored in the view model.
     */
    private val api: BApi get() = AppDep.instance.api

    val canGet = MutableLiveData<List<PromoCard>>()
    val myCard = MutableLiveData<List<PromoCard>>()

    val loading = LiveDispose()


    /**
     * Waits one second and then fetches the cards. A failed request or a null or empty row list
     * leaves both lists as they were. Cards whose type is neither 0 nor 1 go into neither list;
     * for example, types [0, 1, 0, 2] give canGet two cards and myCard one.
     */
    fun refreshCards() {
        coroutineContextProvider.scope.launch {
            delay(1000)
            val data = try {
                api.getMyCards().awaitFirst()?.rows
            } catch (_: Exception) {
                null
            }
            data ?: return@launch
            if (data.isEmpty()) return@launch
            val canGetTemp = ArrayList<PromoCard>()
            val myCardTemp = ArrayList<PromoCard>()
            for (card in data) {
                if (card.type == 0) {
                    canGetTemp.add(card)
                } else if (card.type == 1) {
                    myCardTemp.add(card)
                }
            }
            canGet.value = canGetTemp
            myCard.value = myCardTemp
        }
    }

    suspend fun getCard() {
        // Returns before touching loading when canGet has no card.
        val card = canGet.value?.firstOrNull() ?: return
        loading.setValue(true)
        try {
            api.activeCards(RecordIdRequest(card.id)).await()
        } catch (e: Exception) {
            loading.error = e
        }
        loading.setValue(false)
    }

    suspend fun useCard(context: Context) {
        val card = myCard.value?.firstOrNull() ?: return
        loading.setValue(true)
        try {
            // A failed room request records the error and clears the loading state before ending here
            val data = try {
                api.getRecomVRooms(
                    null,
                    null,
                    null,
                    1, 9
                ).awaitFirst()
            } catch (e: Exception) {
                loading.error = e
                null
            } ?: run {
                loading.setValue(false)
                return
            }
            // With no rows no screen opens, but loading is still set false below.
            if (data.hasRows()) {
                val liveRoom = withContext(Dispatchers.Default) {
                    data.rows!!.shuffled().random()
                }
                Intents.showVRoomIntro(context, User().apply {
                    uid = liveRoom.ownerId
                })
            }
        } catch (e: Exception) {
            // Catches failures from picking the room or opening its intro.
            loading.error = e
        }
        loading.setValue(false)
    }
}
