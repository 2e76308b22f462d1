/*
 * Request body for a mic seat, filled through setters for name, type and micSort. Fields whose
 * setter is never called stay null.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class MicSeatRequest : DefaultConfig() {
  @SerializedName("name") private var name: String? = null
  @SerializedName("type") private var type: Int? = null
  @SerializedName("micSort") private var micSort: Int? = null

  fun setName(name: String?) {
    this.name = name
  }

  fun setType(type: Int?) {
    this.type = type
  }

  fun setMicSort(micSort: Int?) {
    this.micSort = micSort
  }
}
