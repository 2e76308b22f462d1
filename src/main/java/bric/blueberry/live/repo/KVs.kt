/*
 * Stores string values by key in the "kvs" table of the app database, and returns each read or
 * write as an RxJava Single or Completable that runs on the IO scheduler. Reads go through get or
 * getFull, which fail with Err when the key has no row or its value is null. Writes go through put
 * or putFull, which update first and insert only when no row matched. putObj turns non-text values
 * into JSON before handing them to one of those writers, and delete nulls the value so later reads
 * treat the key as absent.
 */
package bric.blueberry.live.repo

import app.json.JsonUtil
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.db.insert
import org.jetbrains.anko.db.select
import org.jetbrains.anko.db.update
import xyz.welnolix.android.helper.Logger

object KVs {

  /**
   * Shared selection for every query; the key is bound as an argument rather than spliced into the
   * SQL.
   */
  private var WHERE_KEY = "key = ?"

  class Result(
    var value: String = "",
    var desc: String? = null,
    var ext: String? = null,
    var int1: Long = 0
  ) {
    /**
     * Used both as the update set and as the insert columns in putFull, so all four columns are
     * written, including a null desc or ext.
     */
    fun toParams() = arrayOf(
      "value" to value,
      "desc" to desc,
      "ext" to ext,
      "INT1" to int1
    )
  }

  /**
   * A key with no value stored.
   */
  class Err(message: String?, cause: Throwable?) : Exception(message, cause)

  fun get(key: String): Single<String> {
    return Single.create<String> {
      AppDatabaseOpenHelper.getInstance()
        .use {
          select("kvs", "value")
            .whereSimple(WHERE_KEY, key)
            .exec {
              // An empty cursor means the key has no row, which is reported the same way as a
              // stored null value.
              if (!moveToFirst()) {
                it.onError(Err("No found Key: $key", null))
                return@exec
              }
              // No result is emitted once the subscriber has disposed.
              if (!it.isDisposed) {
                if (!isNull(0)) {
                  val t = getString(0)
                  it.onSuccess(t)
                } else {
                  it.onError(Err("No found Key: $key", null))
                }
              }
            }
        }
    }.subscribeOn(scheduler)
  }

  fun getFull(key: String): Single<Result> {
    return Single.create<Result> {
      AppDatabaseOpenHelper.getInstance()
        .use {
          select("kvs", "value", "desc", "ext", "INT1")
            .whereSimple(WHERE_KEY, key)
            .exec {
              if (!moveToFirst()) {
                it.onError(Err("No found Key: $key", null))
                return@exec
              }
              if (!it.isDisposed) {
                if (!isNull(0)) {
                  val t = Result()
                  t.value = getString(0)
                  if (!isNull(1)) t.desc = getString(1)
                  if (!isNull(2)) t.ext = getString(2)
                  t.int1 = getLong(3)
                  it.onSuccess(t)
                } else {
                  it.onError(Err("No found Key: $key", null))
                }
              }
            }
        }
    }.subscribeOn(scheduler)
  }

  /**
   * A CharSequence is stored as its text; anything else is serialized with Gson. When result is
   * given, its value field is overwritten with that text and the whole Result is written through
   * putFull.
   */
  fun putObj(key: String, value: Any, result: Result? = null): Completable {
    return Single.create<String> { st ->
      if (!st.isDisposed) {
        if (value is CharSequence) {
          st.onSuccess(value.toString())
        } else {
          val json = JsonUtil.getGson().toJson(value)
          st.onSuccess(json)
        }
      }
    }.subscribeOn(scheduler)
      .flatMapCompletable { json ->
        if (result == null) put(key, json)
        else {
          result.value = json
          putFull(key, result)
        }
      }
  }

  fun put(key: String, value: String): Completable {
    return Completable.create { cm ->
      AppDatabaseOpenHelper.getInstance()
        .use {
          // The update returns the number of matched rows, so zero means the key is new.
          val count = update("kvs", "value" to value).whereSimple(WHERE_KEY, key).exec()
          // No existing row for the key: insert a new one
          if (count == 0) {
            // Only new rows get INT1 set to 0; an existing row keeps its desc, ext and INT1.
            insert("kvs", "key" to key, "value" to value, "INT1" to 0L)
          }
          if (!cm.isDisposed) {
            cm.onComplete()
          }
        }
    }.subscribeOn(scheduler)
  }

  fun putFull(key: String, result: Result): Completable {
    return Completable.create { cm ->
      AppDatabaseOpenHelper.getInstance()
        .use {
          val count = update("kvs", *result.toParams())
            .whereSimple(WHERE_KEY, key).exec()
          // No existing row for the key: insert a new one
          if (count == 0) {
            insert("kvs", "key" to key, *result.toParams())
          }
          if (!cm.isDisposed) {
            cm.onComplete()
          }
        }
    }.subscribeOn(scheduler)
  }

  fun delete(key: String): Completable {
    return Completable.create { cm ->
      AppDatabaseOpenHelper.getInstance()
        .use {
          // Clears the stored value; the row itself is kept
          val count = update("kvs", "value" to null).whereSimple(WHERE_KEY, key).exec()
          // The count is 0 when the key had no row.
          if (Logger.isEnabled) Logger.getInstance().debug("delete $key, $count")
          if (!cm.isDisposed) {
            cm.onComplete()
          }
        }
    }.subscribeOn(scheduler)
  }

  /**
   * Every operation subscribes on this scheduler, so database work stays off the caller's thread.
   */
  private val scheduler = Schedulers.io()
}
