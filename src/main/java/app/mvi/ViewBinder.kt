/*
 * Attaches at most one child StateNode under parent, using the tree's attachNode with this
 * binder's factory, intent and container. bind and unbind report through their result whether
 * anything changed.
 */
package app.mvi

import android.os.Looper
import android.view.ViewGroup

class ViewBinder<out T>(val parent: StateNode, val builder: ComponentFactory<@UnsafeVariance T>, val container: ViewGroup?) :
    ChildComponent<T> {
    var boundNode: StateNode? = null

    override fun bind(intent: @UnsafeVariance T): Boolean {
        if (this.boundNode != null) {
            return false
        }

        // container is passed as given, which is null when the binder comes from
        // StateNode.createBinder.
        this.boundNode = this.parent.tree.attachNode(this.parent, this.builder, intent, this.container)

        return true
    }

    override fun unbind(): Boolean {
        if (this.boundNode == null) {
            return false
        }

        // The node is destroyed before the field is cleared.
        StateTree.destroy(this.boundNode!!)
        this.boundNode = null
        return true
    }

    override val isBound: Boolean
        get() = this.boundNode != null

    override fun handlesBackPress(): Boolean {
        // Off the main thread the press is never forwarded and false is returned.
        return if (Thread.currentThread() == Looper.getMainLooper().thread) {
            this.boundNode != null && this.boundNode!!.handleBack()
        } else {
            false
        }
    }
}
