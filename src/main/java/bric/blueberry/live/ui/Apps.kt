/*
 * Shows a failed call as one toast from a fragment or an activity, preferring the mapped
 * error-code message, HTTP status or exception text over the bare caption. Also offers a
 * DataTransport read that puts the value back, and a suspend wait until a FragmentManager's state
 * is no longer saved.
 */
package bric.blueberry.live.ui

import androidx.fragment.app.FragmentManager

import bric.blueberry.live.api.ApiErrors
import bric.blueberry.live.api.ApiException
import bric.blueberry.live.api.ErrorCodeException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

import retrofit2.HttpException

import xyz.welnolix.android.base.app.MajorActivity
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.helper.DataTransport

/**
 * The type checks run in this order, and a null or unmatched throwable shows only the caption.
 */
fun MajorFragment.tipError(e: Throwable?, content: String) {
    if (e is ErrorCodeException) {
        val s = ApiErrors.getErrorMessage(e)
        // A positive code shows the mapped message, or the code text and number when no message is
        // mapped. Any other code shows both the message and the code text.
        if (e.code > 0) {
            if (s.isNullOrEmpty()) showToast("$content ([${e.codeText}:${e.code}])")
            else showToast("$content ($s)")
        } else {
            showToast("$content ($s) [${e.codeText}]")
        }
    } else if (e is HttpException) {
        e.apply { showToast("$content - ${code()} ${message()}") }
    } else if (e is ApiException) {
        showToast(e.message ?: content)
    } else {
        showToast(content)
    }
}

/**
 * Uses the same branches as the fragment version.
 */
fun MajorActivity.tipError(e: Throwable?, content: String) {
    if (e is ErrorCodeException) {
        val s = ApiErrors.getErrorMessage(e)
        if (e.code > 0) {
            if (s.isNullOrEmpty()) showToast("$content ([${e.codeText}:${e.code}])")
            else showToast("$content ($s)")
        } else {
            showToast("$content ($s) [${e.codeText}]")
        }
    } else if (e is HttpException) {
        e.apply { showToast("$content - ${code()} ${message()}") }
    } else if (e is ApiException) {
        showToast(e.message ?: content)
    } else {
        showToast(content)
    }
}

fun DataTransport.peek(target: Any): Any? {
    // Whatever get returns is put back, so the entry is still stored after the read.
    return get(target)?.also { put(target, it) }
}

// Polls every 250 ms until the state is no longer saved; false if cancelled or failed
suspend fun FragmentManager.waitStateRelease(): Boolean {
    return try {
        // The loop runs on the main thread. The cancellation that delay throws is an Exception, so
        // cancellation also returns false.
        withContext(Dispatchers.Main) {
            var ok = true
            while (this@waitStateRelease.isStateSaved) {
                if (!isActive) {
                    ok = false
                    break
                }
                delay(250)
            }
            ok
        }
    } catch (e: Exception) {
        false
    }
}
