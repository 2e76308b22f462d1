// Stands in for Anko's Intents.kt (Anko is not served): an explicit intent for a component class,
// with extras from key/value pairs.
@file:JvmName("IntentsKt")
package org.jetbrains.anko

import android.content.Context
import android.content.Intent
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Any> Context.intentFor(vararg params: Pair<String, Any?>): Intent =
        AnkoInternals.createIntent(this, T::class.java, params)
