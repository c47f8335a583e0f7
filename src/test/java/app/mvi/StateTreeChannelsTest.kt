/*
 * Exercises StateNode channels on the application's own root tree. The first test registers a
 * persisted channel, updates it, and checks the order in which listeners are called. It also
 * checks that a fresh Channel2 with the same key reads the stored value. The second test checks
 * that binding resolves a key through the parent chain to the nearest node that defines it, and
 * that redefining a key or binding an unknown one throws.
 */
package app.mvi

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.com.soltetec.ClientApplication

/**
 * The state framework as the application builds it: channels on the nodes of the app's own
 * StateTree, persisted through its StateDatabase.
 */
@RunWith(RobolectricTestRunner::class)
class StateTreeChannelsTest {

    /**
     * Taking the tree from the running application makes the channels use the same store and
     * serializer the app uses.
     */
    private val tree = (RuntimeEnvironment.getApplication() as ClientApplication).getRootBuilder()

    @Test
    fun updateReachesEveryListenerInOrderAndAPersistedValueOutlivesTheChannel() {
        val node = StateNode(tree)
        // The channel starts at 1, so update { it + 41 } yields 42 and the listener sees the pair
        // 42/1.
        val channel = node.registerChannel("test_persisted_counter", true, 1)
        val seen = mutableListOf<String>()
        channel.addListener { new, old -> seen += "first $new/$old" }
        node.bindChannel<Int>("test_persisted_counter") { seen += "second $it" }

        // The listener added directly on the channel runs before the one bound through the node,
        // and it receives both the new and the old value.
        channel.update { it + 41 }

        assertEquals(listOf("first 42/1", "second 42"), seen)
        // A new Channel2 with default 0 and the same key reads 42 back from storage, while a key
        // never written falls back to its default of 0.
        assertEquals(42, Channel2(0, "test_persisted_counter", tree.serializer).value)
        assertEquals(0, Channel2(0, "test_other_key", tree.serializer).value)
    }

    @Test
    fun aChildBindsTheNearestDefinitionAndAMissingKeyThrows() {
        val parent = StateNode(tree)
        val child = StateNode(tree).apply { parentNode = parent }
        parent.defineChannel("parent", "test_key")

        // The child defines nothing, so the binding resolves to the parent's own channel object.
        assertSame(parent.channels["test_key"], child.bindChannel<String>("test_key"))
        child.defineChannel("child", "test_key")
        // Once the child defines the key, its definition shadows the parent's.
        assertEquals("child", child.bindChannel<String>("test_key").value)
        assertEquals("Cannot bind channel with key test_missing",
            assertThrows(Exception::class.java) { child.bindChannel<String>("test_missing") }.message)
        // Defining the same key a second time on one node throws.
        assertThrows(Exception::class.java) { parent.defineChannel("again", "test_key") }
    }
}
