/*
 * Forms one node in a tree of UI state: it owns channels, services, timers, listener
 * subscriptions, wrapped executors and child nodes. Lookups of services and channels start at this
 * node and climb parentNode, so the nearest registration wins and ancestors' entries are visible
 * to descendants. Back presses go depth-first through children from last to first before this
 * node's own view or back handler.
 */
package app.mvi

import android.view.View
import android.view.ViewGroup
import kotlin.reflect.KClass

class StateNode(val tree: StateTree) {
    val timers: ArrayList<CountDownTimer2> = ArrayList();
    val channels: HashMap<String, Channel2<*>> = HashMap();
    /**
     * Listener nodes this node added, which may sit on channels owned by ancestors.
     */
    val subscriptions: ArrayList<CallbackNode> = ArrayList();
    val nestedExecutors: ArrayList<NestedExecutor<*, *>> = ArrayList();
    /**
     * Keyed by Java class name, as registerService builds it.
     */
    val services: HashMap<String, Any> = HashMap()
    val children: ArrayList<StateNode> = ArrayList()

    var parentNode: StateNode? = null
    var view: View? = null
    var backHandler: ViewLifecycleAdapter? = null
    var viewGroup: ViewGroup? = null
    var containerGroup: ViewGroup? = null

    /**
     * createState runs here once, and NestedExecutor.execute calls it again on every run.
     */
    fun <TInput, TOutput> wrapExecutor(executor: ExecutableAction<TInput, TOutput>): NestedExecutor<TInput, TOutput> {
        tree.createState(executor, this)

        val node = NestedExecutor(executor, this)
        nestedExecutors.add(node)
        return node
    }

    fun registerService(kc: KClass<*>?, value: Any) {
        // Without kc the key is the value's runtime class, so a value is found through an
        // interface only when kc names that interface.
        val name = if (kc != null) kc.java.name else value::class.java.name

        // Duplicates are checked only in this node; the same name in an ancestor is allowed and
        // gets shadowed.
        if (services.containsKey(name)) {
            throw Exception("Service '" + name + "' already registered.")
        }
        services[name] = value
    }

    fun <T : Any> getService(cls: KClass<T>): T {
        val name = cls.java.name

        var it: StateNode? = this
        while (true) {
            // Reached after the root's parentNode, so a missing service fails only once the whole
            // chain is searched.
            if (it == null) {
                throw Exception("Service $name is not registered.")
            }

            val service = it.services[name]

            if (service == null) {
                it = it.parentNode
            } else {
                @Suppress("UNCHECKED_CAST")
                return service as T
            }
        }
    }

    fun handleBack(): Boolean {
        // Children are asked last-first, and the first one that handles the press ends the walk.
        for (idx in this.children.size - 1 downTo 0) {
            val child = this.children[idx]
            if (child.handleBack()) {
                return true
            }
        }

        // A view implementing ViewLifecycleCallbacks takes the press, and backHandler is then not
        // asked at all.
        return if (this.view is ViewLifecycleCallbacks) {
            (this.view as ViewLifecycleCallbacks).onBack()
        } else {
            this.backHandler?.onBack() ?: false
        }
    }

    fun <T> createBinder(factory: ComponentFactory<T>): ViewBinder<T> {
        return ViewBinder(this, factory, null)
    }

    fun <T> defineChannel(value: T, key: String) {
        // Always unpersisted, and the created channel is not returned.
        registerChannel(key, false, value)
    }

    fun <T> registerChannel(key: String, persist: Boolean, initial: T): Channel2<T> {
        if (channels.containsKey(key)) {
            throw Exception("Channel '" + key + "' already registered.")
        }
        // Only persisted channels get the tree's serializer, which makes Channel2 try to load a
        // stored value.
        val channel = Channel2(initial, key, if (persist) tree.serializer else null)
        channels[key] = channel
        return channel
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> observeChannel(key: String, observer: (T, T) -> Any?): Channel2<T> {
        var it: StateNode? = this
        var cnl: Channel2<T>? = null
        while (it != null) {
            // The cast is unchecked, so a wrong T surfaces only when the value is used.
            cnl = it.channels[key] as Channel2<T>?
            if (cnl == null) {
                it = it.parentNode
            } else {
                break
            }
        }

        if (cnl == null) {
            // A missing key throws an exception with no message.
            throw Exception()
        }

        subscriptions.add(cnl.addListener(observer as (Any?, Any?) -> Any?))
        return cnl
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> bindChannel(key: String, owner: ((T) -> Any?)? = null): Channel2<T> {
        var it: StateNode? = this
        var cnl: Channel2<T>? = null
        while (it != null) {
            cnl = it.channels[key] as Channel2<T>?
            if (cnl == null) {
                it = it.parentNode
            } else {
                break
            }
        }

        if (cnl == null) {
            throw Exception("Cannot bind channel with key " + key)
        }

        // A null owner returns the channel without subscribing.
        if (owner != null) {
            // The wrapper passes only the first argument to owner.
            subscriptions.add(cnl.addListener { value, _ -> owner(value as T) })
        }
        return cnl
    }

    fun createTimer(): CountDownTimer2 {
        val timer = CountDownTimer2()
        timers.add(timer)
        return timer
    }
}
