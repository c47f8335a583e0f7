package app.ui.products

import android.content.Context
import app.loyalty.purchase.LoyaltyProgramProductFactory
import app.loyalty.purchase.PurchaseErrorOut
import app.loyalty.ui.LoyaltyProgramService
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.mvi.ViewFactory
import ua.com.soltetec.components.menu.loyalty.store.LoyaltyProgramStoreComponent
import kotlin.reflect.KClass

/**
 * Фича: магазин лояльности (LoyaltyProgramStore).
 *
 * Методы:
 * - [defineChannels] — регистрирует каналы (VIEW_MODEL, VIEW_ACTION и выход дочернего товара)
 * - [createComponent] — создаёт [LoyaltyProgramStoreComponent] и биндит зависимости
 * - [createView] — создаёт [LoyaltyProgramStoreView] и связывает P↔V
 */
class LoyaltyProgramStoreFeature(kClass: KClass<*>) :
    ViewFactory<Unit>(kClass) {

    /**
     * Keys are prefixed with this class's fully qualified name, so each differs from other
     * features' keys.
     */
    companion object ComponentDefaults {
        val VIEW_MODEL_KEY = LoyaltyProgramStoreFeature::class.java.name + "_view_model"
        val VIEW_ACTION_KEY = LoyaltyProgramStoreFeature::class.java.name + "_view_action"
        val OUT_KEY = LoyaltyProgramStoreFeature::class.java.name + "_out"
    }

    /**
     * The child product is created here. Its output key is defined in defineChannels, so it can be
     * listened to below.
     */
    override fun createComponent(scope: StateNode, input: Unit): LoyaltyProgramStoreComponent =
        LoyaltyProgramStoreComponent().apply {
            // Bound with a null listener: the component writes to its output but gets no callback
            // from it.
            chanOut = scope.bindChannel(OUT_KEY, null)
            loyaltyProgramService = scope.getService(LoyaltyProgramService::class)

            // Дочерний компонент товара
            childLoyaltyProgramProduct = scope.createBinder(LoyaltyProgramProductFactory())

            // Слушать выход дочернего LoyaltyProgramProduct
            scope.bindChannel(LoyaltyProgramProductFactory.outKey, this::onLoyaltyProgramProductOut)
        }

    /**
     * Each channel starts with a value: the back action, a default StoreState and a
     * PurchaseErrorOut holding null.
     */
    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel<StoreViewAction>(ProductsOnBack.INSTANCE, VIEW_ACTION_KEY)
        provider.defineChannel(StoreState(), VIEW_MODEL_KEY)
        provider.defineChannel(PurchaseErrorOut(null), LoyaltyProgramProductFactory.outKey)
    }

    override fun createView(scope: StateNode, component: ViewLifecycleAdapter, context: Context): LoyaltyProgramStoreView {
        val component = component as LoyaltyProgramStoreComponent
        return LoyaltyProgramStoreView(context).apply {
            // View actions go to the component, and view models the component pushes are rendered
            // by onRender.
            chanViewAction = scope.bindChannel(VIEW_ACTION_KEY, component::onViewAction)
            component.chanViewModel = scope.bindChannel(VIEW_MODEL_KEY, this::bindViewModel)
        }
    }
}
