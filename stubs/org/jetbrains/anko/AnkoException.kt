// Stands in for Anko's org.jetbrains.anko.AnkoException (Anko is not served).
package org.jetbrains.anko

class AnkoException(message: String = "") : RuntimeException(message)
