/*
 * Stores words as character paths in a trie whose children are SparseArrays keyed by char code,
 * and tests text against them. append() creates any missing nodes along each word. match() walks
 * the text and succeeds on reaching a leaf or, with prefixMatch, when the whole text is one path
 * from root.
 */
package bric.blueberry.live.repo

import android.util.SparseArray
import xyz.welnolix.android.helper.Logger

class SparseTrie {

    private class Node internal constructor(private var key: Char) {

        private var children: SparseArray<Node>? = null

        fun childCount(): Int {
            return if (children == null) 0 else children!!.size()
        }

        /**
         * Words carry no end marker, so a stored word that is a prefix of a longer stored word is
         * not a leaf and cannot match on its own.
         */
        fun isLeaf(): Boolean {
            return childCount() == 0
        }

        fun getChild(key: Char): Node? {
            return children?.get(key.toInt())
        }

        fun addChild(child: Node) {
            (children ?: SparseArray<Node>().also { children = it }).put(child.key.toInt(), child)
        }

        fun createChild(key: Char): Node {
            val c = Node(key)
            addChild(c)
            return c
        }

        fun reset() {
            key = 0.toChar()
            children = null
        }
    }

    private val root = Node('\u0000')

    fun clear() {
        root.reset()
    }

    fun append(text: String): SparseTrie {
        return this.append(text.trim().toCharArray())
    }

    fun append(chars: CharArray): SparseTrie {
        // A word that trims to nothing leaves the trie unchanged.
        if (chars.isEmpty()) {
            return this
        }
        var cursor: Node = root
        for (key in chars) {
            cursor = cursor.getChild(key) ?: cursor.createChild(key)
        }
        return this
    }

    fun match(text: String, prefixMatch: Boolean): Boolean {
        return this.match(text.trim().toCharArray(), prefixMatch)
    }

    fun match(chars: CharArray, prefixMatch: Boolean): Boolean {
        var cursor: Node = root
        val start = System.currentTimeMillis()
        var matchedWordLen = 0
        for (key in chars) {
            val child = cursor.getChild(key)
            if (child != null) {
                cursor = child
                matchedWordLen++
            } else {
                // On a mismatch the walk restarts at root, retrying the mismatched character there.
                val retry = root.getChild(key)
                cursor = retry ?: root
                matchedWordLen = if (retry != null) 1 else 0
            }
            if (cursor !== root && cursor.isLeaf()) {
                break
            }
        }
        // With "abc" stored, "xabc" matches by reaching the leaf c; "ab" matches only when
        // prefixMatch is true, since its two matched characters equal the input length.
        val match = (cursor !== root && (cursor.isLeaf()
                || (prefixMatch && matchedWordLen == chars.size)))
        val end = System.currentTimeMillis()

        if (Logger.isEnabled()) {
            Logger.get().debug("trie cost: " + (end - start))
        }

        return match
    }

}
