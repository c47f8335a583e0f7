/*
 * Invoked as a no-argument function, it does one of three jobs chosen by kind. Kind 2 applies a
 * function to a Channel2 value, saves the result masked in SQLite, notifies observers and then
 * prunes released ones. Kind 4 copies bottom-sheet progress into a float state. Any other kind
 * inflates an order row into an OrderItemView and returns its binding. The channel steps run in a
 * fixed order, so the value is stored before observers see it.
 */
package ixdalin

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.material.BottomSheetState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableFloatState
import androidx.viewbinding.ViewBindings
import app.binding.OrderItemViewBinding
import app.mvi.Channel2
import app.mvi.StateDatabase
import app.ui.listeners.OrderItemView
import ua.com.soltetec.client.R
import ua.com.soltetec.ui.kit.AppCornersLayout

/**
 * Runs one of several tasks chosen by kind. first and second are cast to the types that kind
 * expects, and a mismatch throws ClassCastException. Any kind other than 2 and 4 inflates an order
 * item.
 */
class OrderActionRunner(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Function0<Any?> {

    @OptIn(ExperimentalMaterialApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            2 -> {
                val channel = first as Channel2<Any?>
                val function = second as (Any?) -> Any?
                val oldValue = channel.value
                val newValue = function.invoke(oldValue)
                channel.value = newValue
                val storage = channel.storage
                // Nothing is written unless the channel has storage and a non-empty key; otherwise
                // the new value lives only in memory.
                if (storage != null) {
                    val database = storage as StateDatabase
                    val key = channel.key
                    if (key.length != 0) {
                        // If no writable database is available, the write is skipped without
                        // error.
                        val writableDatabase: SQLiteDatabase? = database.writableDatabase
                        if (writableDatabase != null) {
                            val values = ContentValues()
                            values.put("id", key)
                            val json = database.gson.toJson(newValue)
                            val hashCode = key.hashCode()
                            val bytes = json.toByteArray(Charsets.UTF_8)
                            // Mask the stored JSON with the key's hash
                            for (i in bytes.indices) {
                                // Byte i is XORed with the low eight bits of the hash shifted
                                // right by i % 4 bits, so the shift cycles 0, 1, 2, 3; for
                                // example, byte 5 uses the hash shifted right by 1.
                                bytes[i] = (bytes[i].toInt() xor ((hashCode shr (i % 4)) and 0xff)).toByte()
                            }
                            values.put("data", bytes)
                            // A row that clashes on a unique constraint is replaced instead of
                            // rejected, so saving again overwrites the earlier data.
                            writableDatabase.insertWithOnConflict(
                                "entities",
                                null,
                                values,
                                SQLiteDatabase.CONFLICT_REPLACE
                            )
                        }
                    }
                }

                // Notify observers with the new and the previous value, from head through previous
                val current = channel.value
                var node = channel.head
                while (node != null) {
                    val observer = node.callback
                    // Nodes whose callback is null are skipped here and removed in the pass below.
                    observer?.invoke(current, oldValue)
                    node = node.previous
                }

                // Unlink observers that have been released
                node = channel.head
                while (node != null) {
                    if (node.callback == null) {
                        // A lone released node empties the list.
                        if (node == channel.head && node == channel.tail) {
                            channel.head = null
                            channel.tail = null
                        } else if (node == channel.head) {
                            // Removing the head moves it to the head's previous node.
                            channel.head = node.previous
                        } else if (node == channel.tail) {
                            channel.tail = node.next
                            node.next?.previous = null
                        } else {
                            val prev = node.next
                            if (prev != null) {
                                prev.previous = node.previous
                            }
                            val next = node.previous
                            if (next != null) {
                                next.next = prev
                            }
                        }
                    }
                    // The removed node keeps its own links, so the walk can still step to its
                    // previous node.
                    node = node.previous
                }
                return Unit
            }
            4 -> {
                val sheetState = first as BottomSheetState
                val halfExpandedProgress = second as MutableFloatState
                // The state is written only when the progress actually changed, so equal values
                // cause no write.
                if (halfExpandedProgress.floatValue != sheetState.progress) halfExpandedProgress.floatValue = sheetState.progress
                return Unit
            }
            else -> {
                val context = first as Context
                val group = second as OrderItemView
                // The row is inflated without attaching and then added by hand, so the inflated
                // root itself is what the binding wraps.
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_order_item, group, false)
                group.addView(view)
                val layout = view as LinearLayout
                // missingId always holds the id of the next view to look up; if the icon is found
                // but the status text is not, it names orderItemStatusTxt.
                var missingId = R.id.orderItemIcon
                val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.orderItemIcon)
                if (icon != null) {
                    missingId = R.id.orderItemStatusTxt
                    val status = ViewBindings.findChildViewById<TextView>(view, R.id.orderItemStatusTxt)
                    if (status != null) {
                        missingId = R.id.orderItemTitleTxt
                        val title = ViewBindings.findChildViewById<TextView>(view, R.id.orderItemTitleTxt)
                        if (title != null) {
                            missingId = R.id.ordersChangedBadge
                            val badge = ViewBindings.findChildViewById<AppCornersLayout>(view, R.id.ordersChangedBadge)
                            if (badge != null) {
                                // The LinearLayout is passed twice, once as the binding root and
                                // once as the second view argument.
                                return OrderItemViewBinding(layout, layout, icon, status, title, badge)
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                // The exception names the first required child that was not found.
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
