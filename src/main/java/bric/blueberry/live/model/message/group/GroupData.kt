/*
 * Holds a group payload made of seq, type and a data field. parse reads the JSON, fills seq and
 * type, and keeps the data element raw. getDataAs and getDataAsType decode that raw element on
 * first typed access and cache the result in `data`, locking on the instance.
 */
package bric.blueberry.live.model.message.group

import app.json.JsonUtil
import bric.blueberry.live.service.CrashReporter
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

open class GroupData : SeqData() {

    @SerializedName("type")
    var type = -1
    /**
     * Gson skips this transient field, and only parse sets it.
     */
    @Transient
    var rawData: JsonElement? = null
        protected set
    @SerializedName("data")
    var data: Any? = null

    /**
     * Cached data of the requested class is returned directly. Cached data of another class
     * throws. When nothing is cached and there is no raw element, it also throws. A failed decode
     * is reported and cached as null, so the next call decodes again.
     */
    fun <T> getDataAs(t: Class<T>): T? {
        if (t.isInstance(data)) {
            return data as T?
        } else if (data != null) {
            throw GroupDataException("data is no a instance of $t", null)
        } else {
            if (rawData == null) {
                throw GroupDataException("data is empty", null)
            } else {
                synchronized(this) {
                    // This checks again under the lock, because another thread may have decoded
                    // the data while this one waited.
                    if (!t.isInstance(data)) {
                        val data1 = try {
                            JsonUtil.getGson().fromJson(rawData, t)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            CrashReporter.instance.reportException(e)
                            null
                        }
                        data = data1
                        return data1
                    } else {
                        return data as T?
                    }
                }
            }
        }
    }

    /**
     * Unlike getDataAs, this does not check the cached value's class. It decodes whenever `data`
     * is null, and a failure leaves null.
     */
    fun <T> getDataAsType(type: Type): T? {
        var data = data as T?
        if (data == null) {
            if (rawData == null) {
                throw GroupDataException("data is empty", null)
            } else {
                synchronized(this) {
                    try {
                        data = JsonUtil.getGson().fromJson(rawData, type)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        CrashReporter.instance.reportException(e)
                    }
                    this.data = data
                }
            }
        }
        return data
    }

    companion object {
        /**
         * A single parser instance is shared by every parse call.
         */
        private val parser = JsonParser()

        /**
         * Malformed JSON, or a top level that is not an object, gives a GroupData with
         * defaults.
         */
        fun parse(json: String): GroupData {
            val data = GroupData()
            val jsonElement = try {
                parser.parse(json)
            } catch (e: Exception) {
                null
            }
            if (jsonElement == null || !jsonElement.isJsonObject) {
                return data
            } else {
                val jsonObject = jsonElement.asJsonObject
                var element: JsonElement?
                element = jsonObject["seq"]
                // Missing or JSON-null fields keep their defaults. For example, {"seq":3,"type":2}
                // gives seq 3, type 2 and no rawData, so getDataAs then throws "data is empty".
                // Only the parse step is guarded, and asInt on a non-numeric value throws.
                if (element != null && !element.isJsonNull) {
                    data.seq = element.asInt
                }
                element = jsonObject["type"]
                if (element != null && !element.isJsonNull) {
                    data.type = element.asInt
                }
                element = jsonObject["data"]
                if (element != null && !element.isJsonNull) {
                    data.rawData = element
                }
                return data
            }
        }
    }
}
