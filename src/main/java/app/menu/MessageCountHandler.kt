/*
 * Kind 0 applies the stored MessageCount to a MenuViewModel argument through MenuComponent; other
 * kinds ignore the argument and return the count.
 */
package app.menu

import ua.com.soltetec.components.menu.MenuComponent
import ua.com.soltetec.models.MessageCount

class MessageCountHandler(val messageCount: MessageCount,val kind:Int): Function1<Any?, Any?> {
     override fun invoke(p1:Any?) : Any{
        when(kind){
            0-> return MenuComponent.applyMessageCounts(messageCount, p1 as MenuViewModel)
            else->return messageCount
        }
    }

}
