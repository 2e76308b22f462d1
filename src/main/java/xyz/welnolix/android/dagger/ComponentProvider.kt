/*
 * Any host that implements provideComponent can be used wherever a Supplier is taken, because get
 * forwards to it.
 */
package xyz.welnolix.android.dagger

import app.util.supplier.Supplier

/**
 * A host (usually an activity) that hands its dependency component to the parts it holds; as a
 * Supplier, get() gives the same component.
 */
interface ComponentProvider<T> : Supplier<T> {

    fun provideComponent(): T

    override fun get(): T = provideComponent()
}
