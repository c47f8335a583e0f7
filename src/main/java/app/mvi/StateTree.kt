/*
 * Builds and tears down a tree of StateNode objects, each holding a component made by a
 * ComponentFactory and, for view factories, a view. attachNode links a new node under its parent,
 * walks up the ancestors to find a ViewGroup for its view, creates the component, adds the view,
 * calls onAttached and logs analytics. destroy undoes this depth-first: children first, then view
 * removal, release of channels, subscriptions, executors and timers, unlinking, and onDetached
 * last. The root node is made in the constructor and destroy never removes it.
 */
package app.mvi

import analytics.AnalyticsTracker
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import app.core3.RootComponentBuilder
import ua.com.soltetec.components.menu.news.NewsComponent
import ua.com.soltetec.components.menu.payment.addcard.AddCardComponent
import ua.com.soltetec.components.menu.payment.addpromo.AddPromoComponent
import ua.com.soltetec.components.menu.payment.obrorix.ObroRixComponent
import ua.com.soltetec.components.orders.create.NewOrderComponent
import ua.com.soltetec.components.orders.create.comment.OrderCommentComponent
import ua.com.soltetec.components.orders.create.orderoptions.OrderOptionsComponent
import ua.com.soltetec.components.orders.create.orderoptions.ixdalin.IxdaLinComponent
import ua.com.soltetec.components.orders.create.placeseditor.PlacesEditorComponent
import ua.com.soltetec.components.orders.create.tariffs.OrderTariffsComponent
import ua.com.soltetec.components.orders.create.time.OrderTimeComponent
import ua.com.soltetec.components.search.map.SearchPlaceOnMapComponent

abstract class StateTree(serializer_: StateDatabase, rootBuilder: RootComponentBuilder) {
    val serializer: Serializer = serializer_
    /**
     * Runs during base-class construction, so subclass properties are not yet initialized while
     * the root component is built; serializer is declared above, so it is already set.
     */
    var rootNode = attachNode(null, rootBuilder, Unit, null)

    fun attachNode(
        node: StateNode?,
        factory: ComponentFactory<*>,
        data: Any?,
        containerGroup: ViewGroup?
    ): StateNode {
        // Stays null when no parent is given, so a root node's view can only go into the
        // containerGroup argument.
        var containerView: ViewGroup? = null
        if (node != null) {
            // viewClass is null for factories without a view; then the nearest ViewGroup ancestor
            // is enough and no ViewGroupProvider is asked.
            val viewClass = when (factory) {
                is ViewFactory -> factory.viewClass
                is InflatingViewFactory -> factory.viewClass
                else -> null
            }
            // Ищем контейнер для представления вверх по дереву узлов
            var holder: StateNode? = node
            // Walks up from the parent. The nearest ViewGroup view becomes the fallback container.
            // A ViewGroupProvider that returns a container for viewClass takes precedence over it.
            var parentContainerView: ViewGroup? = null
            // Example: parent P has a plain ViewGroup view, and its parent G is a
            // ViewGroupProvider that returns C for viewClass. At P, containerView becomes P's
            // view, but the loop keeps going because no provider has answered yet. At G,
            // parentContainerView becomes C and the loop breaks, so the view goes into C.
            while (holder != null) {
                val view = holder.view
                if (view is ViewGroup) {
                    if (containerView == null) {
                        containerView = view
                    }
                    if (parentContainerView == null && viewClass != null) {
                        val childView = holder.view
                        if (childView is ViewGroupProvider) {
                            parentContainerView = childView.findContainer(viewClass)
                        }
                    }
                }
                // Without a viewClass, the first ViewGroup found is enough; with one, the walk
                // continues until a provider answers.
                if (containerView != null && (viewClass == null || parentContainerView != null)) {
                    break
                }
                // A node attached with an explicit containerGroup ends the walk, and that group
                // replaces any ViewGroup found so far.
                if (holder.containerGroup != null) {
                    containerView = holder.containerGroup
                    break
                }
                holder = holder.parentNode
            }
            // A provider's container beats the nearest ViewGroup.
            if (parentContainerView != null) {
                containerView = parentContainerView
            }
            // If the walk finds nothing, the caller's containerGroup is used.
            if (containerView == null) {
                containerView = containerGroup
            }
        } else {
            containerView = containerGroup
        }
        val handler = StateNode(this)
        // Keeps rootNode correct even while the property initializer is still running.
        if (node == null) {
            rootNode = handler
        }
        handler.parentNode = node
        node?.children?.add(handler)
        // Runs after the node is linked to its parent, so the factory sees it with parentNode set.
        factory.registerDefaults(handler, handler)
        @Suppress("UNCHECKED_CAST")
        val component = (factory as ComponentFactory<Any?>).createComponent(handler, data)
        // destroy later reads backHandler to call onDetached.
        handler.backHandler = component
        // A factory that produces a view needs a container; if neither the walk nor the argument
        // supplies one, attaching throws.
        if (factory is InflatingViewFactory) {
            if (containerView != null) {
                val view = factory.inflateView(handler, component!!, LayoutInflater.from(containerView.context), containerView)
                handler.view = view
                // viewGroup records where the view went, so destroy removes it from the same
                // group.
                handler.viewGroup = containerView
                containerView.addView(view)
            } else {
                throw Exception()
            }
        } else if (factory is ViewFactory) {
            if (containerView != null) {
                val view = factory.createView(handler, component!!, containerView.context)
                handler.view = view
                handler.viewGroup = containerView
                containerView.addView(view)
            } else {
                throw Exception()
            }
        }
        // Stores the caller's argument, not the resolved container, so a descendant's walk stops
        // here only if a group was passed explicitly.
        handler.containerGroup = containerGroup
        // Called after the view is in its container; a null component fails here with a
        // NullPointerException.
        component!!.onAttached()
        
        // Only nodes with a view are logged: first a generic event with the component's class
        // name, then a screen event for the types listed below. Any other type gets only the
        // generic event.
        if (handler.view != null) {
            
            // Логируем основное событие прикрепления компонента
            AnalyticsTracker.logEvent(
                "attach_component",
                AnalyticsTracker.buildBundle("component_name" to component::class.java.simpleName)
            )
            
            
            // Проверяем конкретные типы компонентов и логируем соответствующие события
            when (component) {
                is NewOrderComponent -> {
                    // Each branch sends an event name together with a tracker group name.
                    AnalyticsTracker.logEvent("main_view", null, "MainScreenAnalytics")
                }
                is OrderTariffsComponent -> {
                    AnalyticsTracker.logEvent("auto_class_view", null, "CarClassAnalytics")
                }
                is PlacesEditorComponent -> {
                    AnalyticsTracker.logEvent("route_editor_view", null, "RouteEditorAnalytics")
                }
                is AddCardComponent -> {
                    AnalyticsTracker.logEvent("add_new_card_view",null,"PaymentScreenAnalytics")
                }
                is AddPromoComponent  -> {
                    AnalyticsTracker.logEvent("add_promocode_view",null,"PaymentScreenAnalytics")
                }
                is ObroRixComponent -> {
                    AnalyticsTracker.logEvent("promocode_view",null,"PaymentScreenAnalytics")
                }
                is OrderCommentComponent -> {
                    AnalyticsTracker.logEvent("comments_view",null,"OrderCommentAnalytics")
                }
                is OrderTimeComponent -> {
                    AnalyticsTracker.logEvent("planning_route_view",null,"OrderTimeAnalytics")
                }
                is OrderOptionsComponent -> {
                    AnalyticsTracker.logEvent("add_options_view",null,"OrderOptionsAnalytics")
                }
                is IxdaLinComponent -> {
                    AnalyticsTracker.logEvent("order_for_number_view",null,"OrderOptionsAnalytics")
                }
                is SearchPlaceOnMapComponent -> {
                    AnalyticsTracker.logEvent("map_preorder_view",null,"SearchPlaceOnMapAnalytics")
                }
                is NewsComponent -> {
                    AnalyticsTracker.logEvent("all_news_view",null,"NewsAnalytics")
                }

            }
        }
        return handler
    }

    /**
     * Left to subclasses; nothing in this class calls it.
     */
    abstract fun createState(currentState: ExecutableAction<*, *>, newState: StateNode): ExecutableAction<*, *>

    companion object {
        fun findByKey(tree: StateTree, key: String): Channel2<Any?> {
            // Every lookup by key starts at the root node.
            return tree.rootNode.bindChannel(key, null)
        }

        fun destroy(target: StateNode) {
            // The root has no parent, so it is never torn down. A node that is already destroyed
            // has parentNode set to null and returns here too.
            if (target.parentNode == null) return
            // Each recursive call removes the child from this list, so the loop shrinks it to
            // zero; taking the last element avoids shifting the others.
            while (target.children.size > 0) {
                destroy(target.children[target.children.size - 1])
            }
            // A view stored without a viewGroup makes destroy throw.
            val view = target.view
            if (view != null) {
                (target.viewGroup ?: throw Exception()).removeView(view)
            }
            // Captured before backHandler is cleared, so onDetached can run after the node is
            // fully unlinked.
            val componentFactory = target.backHandler
            // Walks each channel's callback list from head through previous links, clearing every
            // callback before resetting head and tail.
            val iterator = target.channels.iterator()
            while (iterator.hasNext()) {
                val elem = iterator.next().value
                var callbackNode = elem.head
                while (callbackNode != null) {
                    callbackNode.callback = null
                    callbackNode = callbackNode.previous
                }
                elem.head = null
                elem.tail = null
            }
            target.channels.clear()
            val iterator2 = target.subscriptions.iterator()
            while (iterator2.hasNext()) {
                iterator2.next().callback = null
            }
            target.subscriptions.clear()
            // Executors are flagged closed rather than stopped here, then the list is emptied.
            val iterator3 = target.nestedExecutors.iterator()
            while (iterator3.hasNext()) {
                iterator3.next().closed = true
            }
            target.nestedExecutors.clear()
            val iterator4 = target.timers.iterator()
            while (iterator4.hasNext()) {
                val timer = iterator4.next()
                timer.running = true
                timer.cancel()
            }
            target.timers.clear()
            // Removing the node from its parent's children is what lets the parent's child loop
            // end.
            val parent = target.parentNode
            if (parent != null) {
                parent.children.remove(target)
            }
            target.parentNode = null
            target.backHandler = null
            target.view = null
            target.viewGroup = null
            // Runs last, when the node no longer has a parent, view or children.
            componentFactory?.onDetached()
        }
        
        // One Handler on the main thread's Looper, shared by every tree; @JvmField makes it a
        // plain static field for Java callers.
        @JvmField
        val handler = Handler(Looper.getMainLooper())
    }
}
