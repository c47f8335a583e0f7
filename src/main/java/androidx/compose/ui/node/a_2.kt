/*
 * Picks one of fifteen orderings from the constructor value a and casts both arguments to the type
 * that ordering expects, so a wrong element type throws ClassCastException. Several branches put
 * newer items first by comparing the second argument against the first.
 */
package androidx.compose.ui.node

import androidx.compose.ui.text.android.LayoutIntrinsics
import androidx.constraintlayout.core.utils.GridCore

import com.huawei.hms.locationSdk.a0_2
import com.huawei.hms.locationSdk.b0_2

import reports.AppIconColors

import app.mvi.ChanViewAction

import crashguard.BotFileUploadClickListener

import records.BotFileUploadClickListener as ImageBotFileUploadClickListener

import reportfiles.BotFileUploadClickListener as FileBotFileUploadClickListener

import constraints.ConstraintPairWrapper

import feed.ChanViewAction as FeedChanViewAction

import java.io.File
import java.util.Comparator

import kotlin.Pair
import kotlin.uuid.Uuid

/**
 * Values 0 to 13 pick a branch; any other value, negatives included, falls to the Uuid ordering.
 */
class a_2(val a: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int = when (a) {
        0 -> LayoutNode.a(o1 as LayoutNode, o2 as LayoutNode)
        1 -> LayoutIntrinsics.a(o1 as Pair<Float, Float>, o2 as Pair<Float, Float>)
        2 -> GridCore.a(o1 as String, o2 as String)
        3 -> {
            val first = o1 as AppIconColors
            val second = o2 as AppIconColors
            ChanViewAction.enabled
            // Stays 0, so the items compare equal, when the guard skips the comparison or reading
            // the timestamps throws.
            var result = 0
            // the comparison is skipped while the crash guard has disabled ChanViewAction
            if (!BotFileUploadClickListener.isCrashing(ChanViewAction::class.java)) {
                try {
                    val time = first.timestamp
                    // A null first timestamp gives -1 whatever the second holds; otherwise newest
                    // first, e.g. 100 and 200 give 200.compareTo(100) = 1, placing the first item
                    // after the second.
                    result = if (time == null) {
                        -1
                    } else {
                        val other = second.timestamp
                        if (other == null) 1 else other.compareTo(time)
                    }
                } catch (e: Throwable) {
                    BotFileUploadClickListener.handleThrowable(ChanViewAction::class.java, e)
                }
            }
            result
        }
        // Same ordering without the guard, so exceptions reach the sorting caller.
        4 -> {
            val first = o1 as AppIconColors
            val second = o2 as AppIconColors
            val time = first.timestamp
            if (time == null) {
                -1
            } else {
                val other = second.timestamp
                if (other == null) 1 else other.compareTo(time)
            }
        }
        5 -> {
            val first = o1 as ImageBotFileUploadClickListener
            val second = o2 as ImageBotFileUploadClickListener
            val time = first.timestamp
            if (time == null) {
                -1
            } else {
                val other = second.timestamp
                if (other == null) 1 else other.compareTo(time)
            }
        }
        6 -> (o1 as Double).compareTo(o2 as Double)
        // Newest file first: times 10 and 20 give 20.compareTo(10) = 1; a missing file reports 0
        // and sorts last.
        7 -> (o2 as File).lastModified().compareTo((o1 as File).lastModified())
        8 -> {
            val c = o1 as ConstraintPairWrapper
            val d = o2 as ConstraintPairWrapper
            c.key.compareTo(d.key)
        }
        9 -> {
            val af = (o1 as File).name
            val bf = (o2 as File).name
            FileBotFileUploadClickListener.charset
            // Reverse name order, so "b.txt" sorts before "a.txt".
            bf.compareTo(af)
        }
        10 -> {
            FileBotFileUploadClickListener.charset
            val length = FileBotFileUploadClickListener.prefixLength
            // A name shorter than prefixLength makes substring throw
            // StringIndexOutOfBoundsException; names sharing the prefix compare equal.
            val af = (o1 as File).name.substring(0, length)
            val bf = (o2 as File).name.substring(0, length)
            af.compareTo(bf)
        }
        11 -> {
            val af = o1 as FeedChanViewAction
            val bf = o2 as FeedChanViewAction
            // Preferred items come first; when both or neither are preferred, ascending
            // details().order() decides.
            if (af.isPreferred() && !bf.isPreferred()) -1
            else if (bf.isPreferred() && !af.isPreferred()) 1
            else af.details().order().compareTo(bf.details().order())
        }
        12 -> b0_2.d(o1 as a0_2, o2 as a0_2)
        13 -> b0_2.c(o1 as a0_2, o2 as a0_2)
        else -> Uuid.a(o1 as Uuid, o2 as Uuid)
    }
}
