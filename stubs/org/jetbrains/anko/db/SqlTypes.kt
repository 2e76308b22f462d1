// Stands in for Anko SQLite's column types and modifiers (Anko is not served): each renders to its
// SQL text, and type + modifier appends the modifier.
@file:JvmName("SqlTypesKt")
package org.jetbrains.anko.db

interface SqlType {
    val name: String
    val modifier: String?

    fun render(): String

    infix operator fun plus(m: SqlTypeModifier): SqlType
}

interface SqlTypeModifier {
    val modifier: String
}

private open class SqlTypeImpl(override val name: String, override val modifier: String? = null) : SqlType {
    override fun render() = if (modifier == null) name else "$name $modifier"

    override fun plus(m: SqlTypeModifier): SqlType {
        return SqlTypeImpl(name, if (modifier == null) m.modifier else "$modifier ${m.modifier}")
    }
}

private open class SqlTypeModifierImpl(override val modifier: String) : SqlTypeModifier

/**
 * NULL below is a modifier in this stub, whereas Anko declares NULL as an SqlType, so INTEGER +
 * NULL does not compile against Anko.
 */
val INTEGER: SqlType = SqlTypeImpl("INTEGER")
val TEXT: SqlType = SqlTypeImpl("TEXT")

// Used as a column modifier (INTEGER + NULL renders "INTEGER NULL").
val NULL: SqlTypeModifier = SqlTypeModifierImpl("NULL")
val PRIMARY_KEY: SqlTypeModifier = SqlTypeModifierImpl("PRIMARY KEY")
