package app.trips.ui

import addresses.ActionLambda
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyListStateKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.Dp
import app.compose.alert.AppBarComposeView
import app.compose.remember.RememberHelpers
import app.compose.state.TripsViewComposables
import app.mapoverlay.ComposeAction
import app.rating.events.ComposeLambda
import app.trips.ui.TripsComposables
import app.theme.AppColor
import app.ui.components.AppButtonsKt
import app.ui.components.AppDivider
import app.ui.components.AppText
import app.ui.components.DefaultButtonStyle
import app.ui.components.DeleteButtonStyle
import app.ui.list.ListEffectsKt
import app.ui.reorder.SwipeRevealKt
import kotlin.jvm.internal.Intrinsics
import ua.com.soltetec.client.R
import ua.com.soltetec.components.menu.trips.ItemType

class TripsViewCompanion {

        /**
         * Marks as expanded only the items whose type and id both match expanded. An empty list
         * gives an empty state list. Each call returns a new SnapshotStateList.
         */
        fun toSelectableStateList(list: List<ItemSummary>, type: ItemType, expanded: ExpandedItem): SnapshotStateList<TripItem> {
            return list.map { TripItem(it, type == expanded.type && expanded.id == it.id) }.toMutableStateList()
        }

        fun EmptyTripsContent(modifier: Modifier, composer: Composer, changed: Int) {
            val restartComposer = composer.startRestartGroup(864406938)
            val dirty = if ((changed and 6) == 0) {
                changed or if (restartComposer.changed(modifier)) 4 else 2
            } else {
                changed
            }
            // Skips only when the lowest bit is clear and the modifier reads as unchanged (2).
            if ((dirty and 3) == 2 && restartComposer.getSkipping()) {
                restartComposer.skipToGroupEnd()
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(864406938, dirty, -1, "ua.com.soltetec.components.menu.trips.TripsView.Companion.EmptyTripsContent (TripsView.kt:413)")
                }
                AppBarComposeView.Content(modifier, TripsComposableSingletons.emptyTripsContent, restartComposer, (dirty and 14) or 432, 0)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
            // When this scope is invalidated, the function is called again with the same arguments
            // and the caller's original changed flags, not the computed dirty ones.
            val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ComposeAction(changed, 16, this, modifier))
            }
        }

        fun ListOfTrips(
            modifier: Modifier,
            templateTrips: SnapshotStateList<TripItem>,
            orderTrips: SnapshotStateList<TripItem>,
            onViewAction: Function1<*, *>,
            expanded: ExpandedItem,
            onItemAction: Function1<*, *>,
            composer: Composer,
            changed: Int,
        ) {
            val restartComposer = composer.startRestartGroup(249567081)
            var dirty = changed
            // Each parameter owns three bits of the changed flags, starting at bit 1. When the
            // caller left a slot empty it is filled here with 4 for a value that differs from the
            // last composition or 2 for one that matches.
            if ((changed and 6) == 0) {
                dirty = changed or if (restartComposer.changed(modifier)) 4 else 2
            }
            if ((changed and 48) == 0) {
                dirty = dirty or if (restartComposer.changed(templateTrips)) 32 else 16
            }
            if ((changed and 384) == 0) {
                dirty = dirty or if (restartComposer.changed(orderTrips)) 256 else 128
            }
            if ((changed and 3072) == 0) {
                dirty = dirty or if (restartComposer.changedInstance(onViewAction)) 2048 else 1024
            }
            if ((changed and 24576) == 0) {
                dirty = dirty or if (restartComposer.changed(expanded)) 16384 else 8192
            }
            if ((changed and 196608) == 0) {
                dirty = dirty or if (restartComposer.changedInstance(onItemAction)) 131072 else 65536
            }
            // Skips only when the lowest bit is clear and each of the six parameters reads as
            // unchanged, which puts 2 in its three-bit slot: 2+16+128+1024+8192+65536 = 74898, and
            // the mask adds 1 for the lowest bit.
            if ((dirty and 74899) == 74898 && restartComposer.getSkipping()) {
                restartComposer.skipToGroupEnd()
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(249567081, dirty, -1, "ua.com.soltetec.components.menu.trips.TripsView.Companion.ListOfTrips (TripsView.kt:232)")
                }
                val listState: LazyListState = LazyListStateKt.rememberLazyListState(0, 0, restartComposer, 0, 3)
                restartComposer.startReplaceGroup(858947304)
                val viewActionBits = dirty and 7168
                val rememberedAction = restartComposer.rememberedValue()
                // The action handed to ListEffects is rebuilt only when onViewAction reads as
                // different (2048) or nothing is remembered yet; otherwise the earlier instance is
                // reused.
                val listAction = (if (viewActionBits == 2048 || rememberedAction == Composer.Companion.getEmpty()) {
                    RememberHelpers.rememberAction(onViewAction, 6, restartComposer)
                } else {
                    rememberedAction
                }) as Function0<*>
                restartComposer.endReplaceGroup()
                ListEffectsKt.ListEffects(listState, listAction, restartComposer, 0)
                restartComposer.startReplaceGroup(858952534)
                // The LazyColumn content captures both lists, onViewAction, expanded and
                // onItemAction, so a "different" reading for any of them rebuilds it. The modifier
                // is not captured and is left out of the check.
                val contentInvalid = viewActionBits == 2048 ||
                    (dirty and 112) == 32 ||
                    (dirty and 896) == 256 ||
                    (dirty and 57344) == 16384 ||
                    (dirty and 458752) == 131072
                var rememberedContent = restartComposer.rememberedValue()
                if (contentInvalid || rememberedContent == Composer.Companion.getEmpty()) {
                    val listContent = com.zoho.livechat.android.modules.messages.data.local.dao.b(templateTrips, orderTrips, onViewAction, expanded, onItemAction, 1)
                    restartComposer.updateRememberedValue(listContent)
                    rememberedContent = listContent
                }
                val content = rememberedContent as Function1<*, *>
                restartComposer.endReplaceGroup()
                // Only the modifier's bits are forwarded to LazyColumn, as its first argument.
                LazyDslKt.LazyColumn(modifier, listState, null, false, null, null, null, false, content, restartComposer, dirty and 14, 252)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
            val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ListOfTripsUpdateScope(this, modifier, templateTrips, orderTrips, onViewAction, expanded, onItemAction, changed))
            }
        }

        fun TripHistoryItem(
            modifier: Modifier,
            item: TripItem,
            index: Int,
            type: ItemType,
            onItemAction: Function1<*, *>,
            onRevealAction: Function3<*, *, *, *>,
            expanded: ExpandedItem,
            onViewAction: Function1<*, *>,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            val restartComposer = composer.startRestartGroup(256203976)
            val modifierDefault = defaults and 1
            var itemModifier = modifier
            // A defaulted parameter is marked 6 in its slot, so it never counts as changed and
            // never blocks skipping. The real default is filled in only once the body runs.
            var dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                changed or if (restartComposer.changed(modifier)) 4 else 2
            } else {
                changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 48
            } else if ((changed and 48) == 0) {
                dirty = dirty or if (restartComposer.changed(item)) 32 else 16
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 384
            } else if ((changed and 384) == 0) {
                dirty = dirty or if (restartComposer.changed(index)) 256 else 128
            }
            if ((defaults and 8) != 0) {
                dirty = dirty or 3072
            } else if ((changed and 3072) == 0) {
                dirty = dirty or if (restartComposer.changed(type)) 2048 else 1024
            }
            if ((defaults and 16) != 0) {
                dirty = dirty or 24576
            } else if ((changed and 24576) == 0) {
                dirty = dirty or if (restartComposer.changedInstance(onItemAction)) 16384 else 8192
            }
            if ((defaults and 32) != 0) {
                dirty = dirty or 196608
            } else if ((changed and 196608) == 0) {
                dirty = dirty or if (restartComposer.changedInstance(onRevealAction)) 131072 else 65536
            }
            if ((defaults and 64) != 0) {
                dirty = dirty or 1572864
            } else if ((changed and 1572864) == 0) {
                dirty = dirty or if (restartComposer.changed(expanded)) 1048576 else 524288
            }
            if ((defaults and 128) != 0) {
                dirty = dirty or 12582912
            } else if ((changed and 12582912) == 0) {
                dirty = dirty or if (restartComposer.changedInstance(onViewAction)) 8388608 else 4194304
            }
            // Eight parameters reading as unchanged sum to 4793490
            // (2+16+128+1024+8192+65536+524288+4194304). The extra 1 in the mask is the lowest
            // bit, which must be clear to skip.
            if ((dirty and 4793491) == 4793490 && restartComposer.getSkipping()) {
                restartComposer.skipToGroupEnd()
            } else {
                // The default Modifier is applied only on the path that composes. The update scope
                // below still receives the defaults flags, so a restart applies it again.
                if (modifierDefault != 0) {
                    itemModifier = Modifier.Companion
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(256203976, dirty, -1, "ua.com.soltetec.components.menu.trips.TripsView.Companion.TripHistoryItem (TripsView.kt:288)")
                }
                // The reveal menu draws its buttons at this height, 112 dp.
                val revealHeight = Dp.constructor_impl(112f)
                val top = Arrangement.INSTANCE.getTop()
                val alignment = Alignment.Companion.getStart()
                val columnFlags = (dirty and 14) shr 3
                val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, alignment, restartComposer, (columnFlags and 14) or (columnFlags and 112))
                val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0)
                val currentCompositionLocalMap = restartComposer.getCurrentCompositionLocalMap()
                val materializeModifier = ComposedModifierKt.materializeModifier(restartComposer, itemModifier)
                val companion = ComposeUiNode.Companion
                val constructor = companion.getConstructor()
                // Rejects a composer whose applier is not an Applier before any node is created.
                if (restartComposer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                restartComposer.startReusableNode()
                // A node is created on the first composition; later passes reuse the existing one,
                // and the updater below writes only what changed.
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(constructor)
                } else {
                    restartComposer.useNode()
                }
                val updater = Updater.constructor_impl(restartComposer)
                Updater.set_impl(updater, columnMeasurePolicy, companion.getSetMeasurePolicy())
                Updater.set_impl(updater, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals())
                val setCompositeKeyHash = companion.getSetCompositeKeyHash()

                // The composite key hash is written only on insert or when it no longer matches
                // the remembered one.
                if (updater.getInserting() || !Intrinsics.areEqual(
                        updater.rememberedValue(),
                        Integer.valueOf(currentCompositeKeyHash)
                    )
                ) {
                    updater.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash))
                    updater.apply(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash)
                }
                Updater.set_impl(
                    updater,
                    materializeModifier,
                    companion.getSetModifier()
                )
                val columnScopeInstance = ColumnScopeInstance.INSTANCE
                // The swipe key joins type, id, expanded flag and index with no separators. For
                // example, a type printing as TEMPLATE, id 42, true and 3 give "TEMPLATE42true3".
                // Expanding, collapsing or moving the item therefore yields a new key.
                val stringBuilder = StringBuilder()
                stringBuilder.append(type)
                stringBuilder.append(item.model.id)
                stringBuilder.append(item.expanded)
                stringBuilder.append(index)
                val revealKey = stringBuilder.toString()
                // SwipeRevealItem receives the item's expanded flag from the list, not a value
                // held here.
                val idForReveal = item.expanded
                restartComposer.startReplaceGroup(-426163654)
                val itemBits = dirty and 112
                val revealActionBits = dirty and 458752
                val typeBits = dirty and 7168
                val indexBits = dirty and 896
                val viewActionBits = dirty and 29360128
                // The reveal callback captures item, onRevealAction, type, index, expanded and
                // onViewAction, so a "different" reading for any of them rebuilds it. Here 1048576
                // is the "different" value of expanded's slot.
                val revealInvalid = itemBits == 32 ||
                    revealActionBits == 131072 ||
                    typeBits == 2048 ||
                    indexBits == 256 ||
                    (dirty and 3670016) == 1048576 ||
                    viewActionBits == 8388608
                var rememberedReveal = restartComposer.rememberedValue()
                if (revealInvalid || rememberedReveal == Composer.Companion.getEmpty()) {
                    val revealCallback = TripItemRevealCallback(item, onRevealAction, type, index, expanded, onViewAction)
                    restartComposer.updateRememberedValue(revealCallback)
                    rememberedReveal = revealCallback
                }
                val onReveal = rememberedReveal as Function0<*>
                restartComposer.endReplaceGroup()
                restartComposer.startReplaceGroup(-426147596)
                // Unlike the reveal callback, the conceal callback does not capture expanded, so a
                // change of expanded alone keeps the remembered instance.
                val concealInvalid = revealActionBits == 131072 ||
                    itemBits == 32 ||
                    typeBits == 2048 ||
                    indexBits == 256 ||
                    viewActionBits == 8388608
                var rememberedConceal = restartComposer.rememberedValue()
                if (concealInvalid || rememberedConceal == Composer.Companion.getEmpty()) {
                    val concealCallback = TripItemConcealCallback(item, onRevealAction, type, index, onViewAction)
                    restartComposer.updateRememberedValue(concealCallback)
                    rememberedConceal = concealCallback
                }
                val onConceal = rememberedConceal as Function0<*>
                restartComposer.endReplaceGroup()
                val composableLambda: ComposableLambda = ComposableLambdaKt.rememberComposableLambda(
                    -1664797827,
                    true,
                    ComposeLambda(item, 11),
                    restartComposer,
                    54
                )
                val composableLambda2: ComposableLambda = ComposableLambdaKt.rememberComposableLambda(
                    532744015,
                    true,
                    TripHistoryItemRevealMenuUpdateScope(revealHeight, type, item, onItemAction),
                    restartComposer,
                    54
                )
                restartComposer.startReplaceGroup(-426175772)
                // The click action depends only on onItemAction (16384 is its "different" value),
                // type and item.
                val clickInvalid = (dirty and 57344) == 16384 || typeBits == 2048 || itemBits == 32
                var rememberedClick = restartComposer.rememberedValue()
                if (clickInvalid || rememberedClick == Composer.Companion.getEmpty()) {
                    rememberedClick = ActionLambda(onItemAction, type, item, 4)
                    restartComposer.updateRememberedValue(rememberedClick)
                }
                val onClick = rememberedClick as Function0<*>
                restartComposer.endReplaceGroup()
                SwipeRevealKt.SwipeRevealItem(
                    null,
                    idForReveal,
                    onReveal,
                    onConceal,
                    composableLambda,
                    composableLambda2,
                    revealKey,
                    onClick,
                    restartComposer,
                    221184,
                    1
                )
                // The divider follows the swipe item inside the same column, so every row, the
                // last one included, ends with a divider.
                AppDivider.Divider(null, restartComposer, 0, 1)
                // Closes the column node opened above; every startReusableNode needs a matching
                // endNode.
                restartComposer.endNode()
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(TripHistoryItemUpdateScope(this, itemModifier, item, index, type, onItemAction, onRevealAction, expanded, onViewAction, changed, defaults))
            }
        }

        /**
         * Draws one trip in a 16 dp padded column. An icon row holds the status icon and a header
         * with date and cost, then a route row holds the path icon and the first and last address.
         */
        fun TripHistoryItemContent(item: ItemSummary, composer: Composer, changed: Int) {
            val restartComposer = composer.startRestartGroup(889343641)
            val dirty = if ((changed and 6) == 0) {
                changed or if (restartComposer.changed(item)) 4 else 2
            } else {
                changed
            }
            if ((dirty and 3) == 2 && restartComposer.getSkipping()) {
                restartComposer.skipToGroupEnd()
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(889343641, dirty, -1, "ua.com.soltetec.components.menu.trips.TripsView.Companion.TripHistoryItemContent (TripsView.kt:322)")
                }
                val companion2 = Modifier.Companion
                val padding = 16f
                val contentModifier = PaddingKt.padding_3ABfNKs(companion2, Dp.constructor_impl(padding))
                val arrangement = Arrangement.INSTANCE
                val top = arrangement.getTop()
                val alignment = Alignment.Companion
                val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), restartComposer, 0)
                val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0)
                val currentCompositionLocalMap = restartComposer.getCurrentCompositionLocalMap()
                val materializeModifier = ComposedModifierKt.materializeModifier(restartComposer, contentModifier)
                val companion = ComposeUiNode.Companion
                val constructor = companion.getConstructor()
                if (restartComposer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                restartComposer.startReusableNode()
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(constructor)
                } else {
                    restartComposer.useNode()
                }
                val columnUpdater = Updater.constructor_impl(restartComposer)
                Updater.set_impl(columnUpdater, columnMeasurePolicy, companion.getSetMeasurePolicy())
                Updater.set_impl(columnUpdater, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals())
                val setCompositeKeyHash = companion.getSetCompositeKeyHash()

                if (columnUpdater.getInserting() || !Intrinsics.areEqual(
                        columnUpdater.rememberedValue(),
                        Integer.valueOf(currentCompositeKeyHash)
                    )
                ) {
                    columnUpdater.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash))
                    columnUpdater.apply(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash)
                }
                Updater.set_impl(
                    columnUpdater,
                    materializeModifier,
                    companion.getSetModifier()
                )
                val columnScopeInstance = ColumnScopeInstance.INSTANCE
                val centerVertically = alignment.getCenterVertically()
                val rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, restartComposer, 48)
                val currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0)
                val currentCompositionLocalMap2 = restartComposer.getCurrentCompositionLocalMap()
                val materializeModifier2 = ComposedModifierKt.materializeModifier(restartComposer, companion2)
                val constructor2 = companion.getConstructor()
                if (restartComposer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                restartComposer.startReusableNode()
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(constructor2)
                } else {
                    restartComposer.useNode()
                }
                val iconRowUpdater = Updater.constructor_impl(restartComposer)
                Updater.set_impl(iconRowUpdater, rowMeasurePolicy, companion.getSetMeasurePolicy())
                Updater.set_impl(iconRowUpdater, currentCompositionLocalMap2, companion.getSetResolvedCompositionLocals())
                val setCompositeKeyHash2 = companion.getSetCompositeKeyHash()

                if (iconRowUpdater.getInserting() || !Intrinsics.areEqual(
                        iconRowUpdater.rememberedValue(),
                        Integer.valueOf(currentCompositeKeyHash2)
                    )
                ) {
                    iconRowUpdater.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash2))
                    iconRowUpdater.apply(Integer.valueOf(currentCompositeKeyHash2), setCompositeKeyHash2)
                }
                Updater.set_impl(
                    iconRowUpdater,
                    materializeModifier2,
                    companion.getSetModifier()
                )
                val rowScopeInstance = RowScopeInstance.INSTANCE
                val painter: Painter = PainterResources_androidKt.painterResource(item.icon, restartComposer, 0)
                val colorFilters = ColorFilter.Companion
                val icon = item.icon
                // Only the error, ok and time icons get a tint; any other icon gets
                // Color.Unspecified.
                val iconTint = if (icon == R.drawable.ic_error_filled) {
                    AppColor.errorColor
                } else if (icon == R.drawable.ic_ok_filled) {
                    AppColor.successColor
                } else if (icon == R.drawable.ic_time_filled) {
                    AppColor.pendingColor
                } else {
                    Color.Companion.getUnspecified_0d7_KjU()
                }
                ImageKt.Image(
                    painter,
                    null,
                    null,
                    null,
                    null,
                    0.0f,
                    ColorFilter.Companion.`tint_xETnrds$default`(colorFilters, iconTint, 0, 2, null),
                    restartComposer,
                    48,
                    60
                )
                val headerModifier = SizeKt.`fillMaxWidth$default`(
                    PaddingKt.`padding_qDBjuR0$default`(companion2, Dp.constructor_impl(padding), 0.0f, 0.0f, 0.0f, 14, null),
                    0.0f,
                    1,
                    null
                )
                val rowMeasurePolicy2 = RowKt.rowMeasurePolicy(arrangement.getSpaceBetween(), alignment.getCenterVertically(), restartComposer, 54)
                val currentCompositeKeyHash3 = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0)
                val currentCompositionLocalMap3 = restartComposer.getCurrentCompositionLocalMap()
                val materializeModifier3 = ComposedModifierKt.materializeModifier(restartComposer, headerModifier)
                val constructor3 = companion.getConstructor()
                if (restartComposer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                restartComposer.startReusableNode()
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(constructor3)
                } else {
                    restartComposer.useNode()
                }
                val headerUpdater = Updater.constructor_impl(restartComposer)
                Updater.set_impl(headerUpdater, rowMeasurePolicy2, companion.getSetMeasurePolicy())
                Updater.set_impl(headerUpdater, currentCompositionLocalMap3, companion.getSetResolvedCompositionLocals())
                val setCompositeKeyHash3 = companion.getSetCompositeKeyHash()

                if (headerUpdater.getInserting() || !Intrinsics.areEqual(
                        headerUpdater.rememberedValue(),
                        Integer.valueOf(currentCompositeKeyHash3)
                    )
                ) {
                    headerUpdater.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash3))
                    headerUpdater.apply(Integer.valueOf(currentCompositeKeyHash3), setCompositeKeyHash3)
                }
                Updater.set_impl(
                    headerUpdater,
                    materializeModifier3,
                    companion.getSetModifier()
                )
                AppText.Text(item.created, null, AppColor.primaryTextColor, AppText.TitleStyle, 0, 0, 0, 0, restartComposer, 3072, 242)

                val itemCost = item.cost
                // An empty cost is not shown
                val cost = if (itemCost.length <= 0) null else itemCost
                // The cost text is drawn only sometimes, so it sits in its own replace group. This
                // keeps the remembered slots aligned whether or not it is drawn.
                restartComposer.startReplaceGroup(1099608852)
                if (cost != null) {
                    // A trip with the error icon shows its cost in the secondary colour; all
                    // others use the accent colour.
                    AppText.Text(cost, null,
                        if (icon == R.drawable.ic_error_filled) AppColor.secondaryTextColor else AppColor.accentTextColor,
                        AppText.SubtitleStyle,
                        0,
                        0,
                        0,
                        0,
                        restartComposer,
                        3072,
                        242
                    )
                }
                restartComposer.endReplaceGroup()
                // These close the header row, then the icon row. The route row below is their
                // sibling inside the outer column.
                restartComposer.endNode()
                restartComposer.endNode()
                val smallPadding = 8f
                val routeModifier = PaddingKt.`padding_qDBjuR0$default`(companion2, 0.0f, Dp.constructor_impl(smallPadding), 0.0f, 0.0f, 13, null)
                val rowMeasurePolicy3 = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getCenterVertically(), restartComposer, 48)
                val currentCompositeKeyHash4 = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0)
                val currentCompositionLocalMap4 = restartComposer.getCurrentCompositionLocalMap()
                val materializeModifier4 = ComposedModifierKt.materializeModifier(restartComposer, routeModifier)
                val constructor4 = companion.getConstructor()
                if (restartComposer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                restartComposer.startReusableNode()
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(constructor4)
                } else {
                    restartComposer.useNode()
                }
                val routeUpdater = Updater.constructor_impl(restartComposer)
                Updater.set_impl(routeUpdater, rowMeasurePolicy3, companion.getSetMeasurePolicy())
                Updater.set_impl(routeUpdater, currentCompositionLocalMap4, companion.getSetResolvedCompositionLocals())
                val setCompositeKeyHash4 = companion.getSetCompositeKeyHash()

                if (routeUpdater.getInserting() || !Intrinsics.areEqual(
                        routeUpdater.rememberedValue(),
                        Integer.valueOf(currentCompositeKeyHash4)
                    )
                ) {
                    routeUpdater.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash4))
                    routeUpdater.apply(Integer.valueOf(currentCompositeKeyHash4), setCompositeKeyHash4)
                }
                Updater.set_impl(
                    routeUpdater,
                    materializeModifier4,
                    companion.getSetModifier()
                )
                val pathIconModifier = PaddingKt.`padding_VpY3zN4$default`(companion2, Dp.constructor_impl(smallPadding), 0.0f, 2, null)
                ImageKt.Image(
                    PainterResources_androidKt.painterResource(R.drawable.ic_path_short, restartComposer, 0),
                    null,
                    pathIconModifier,
                    null,
                    null,
                    0.0f,
                    ColorFilter.Companion.`tint_xETnrds$default`(colorFilters, AppColor.secondaryTextColor, 0, 2, null),
                    restartComposer,
                    432,
                    56
                )

                val addressesModifier = PaddingKt.`padding_qDBjuR0$default`(companion2, Dp.constructor_impl(padding), 0.0f, 0.0f, 0.0f, 14, null)
                val columnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), restartComposer, 0)
                val currentCompositeKeyHash5 = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0)
                val currentCompositionLocalMap5 = restartComposer.getCurrentCompositionLocalMap()
                val materializeModifier5 = ComposedModifierKt.materializeModifier(restartComposer, addressesModifier)
                val constructor5 = companion.getConstructor()
                if (restartComposer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                restartComposer.startReusableNode()
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(constructor5)
                } else {
                    restartComposer.useNode()
                }
                val addressesUpdater = Updater.constructor_impl(restartComposer)
                Updater.set_impl(addressesUpdater, columnMeasurePolicy2, companion.getSetMeasurePolicy())
                Updater.set_impl(addressesUpdater, currentCompositionLocalMap5, companion.getSetResolvedCompositionLocals())
                val setCompositeKeyHash5 = companion.getSetCompositeKeyHash()

                if (addressesUpdater.getInserting() || !Intrinsics.areEqual(
                        addressesUpdater.rememberedValue(),
                        Integer.valueOf(currentCompositeKeyHash5)
                    )
                ) {
                    addressesUpdater.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash5))
                    addressesUpdater.apply(Integer.valueOf(currentCompositeKeyHash5), setCompositeKeyHash5)
                }
                Updater.set_impl(
                    addressesUpdater,
                    materializeModifier5,
                    companion.getSetModifier()
                )
                AppText.Text(item.firstAddress, null, 0L, null, 0, 1, 0, 0, restartComposer, 196608, 222)
                // stringResource is called only for an empty last address, so, like the cost text,
                // it gets its own group.
                restartComposer.startReplaceGroup(1099650180)
                val lastAddress = item.lastAddress
                // Without a destination the trip is shown as a ride around town
                val destination = if (lastAddress.length == 0) StringResources_androidKt.stringResource(R.string.ui_myTrips_aroundTown, restartComposer, 0) else lastAddress
                restartComposer.endReplaceGroup()
                AppText.Text(destination, null, 0L, null, 0, 1, 0, 0, restartComposer, 196608, 222)
                // Closes the address column, the route row and the outer column, in that order.
                restartComposer.endNode()
                restartComposer.endNode()
                restartComposer.endNode()
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ComposeAction(changed, 15, this, item))
            }
        }

        /**
         * Draws two 64 dp wide buttons of the given height, ok first, then delete. Both callbacks
         * are built from onItemAction, type and id; the ok one gets 0 as its last argument and the
         * delete one gets 1.
         */
        fun TripHistoryItemRevealMenu(height: Float, type: ItemType, id: String, onItemAction: Function1<*, *>, composer: Composer, changed: Int) {
            val restartComposer = composer.startRestartGroup(-1039843894)
            var dirty = changed
            if ((changed and 6) == 0) {
                dirty = changed or if (restartComposer.changed(height)) 4 else 2
            }
            if ((changed and 48) == 0) {
                dirty = dirty or if (restartComposer.changed(type)) 32 else 16
            }
            if ((changed and 384) == 0) {
                dirty = dirty or if (restartComposer.changed(id)) 256 else 128
            }
            if ((changed and 3072) == 0) {
                dirty = dirty or if (restartComposer.changedInstance(onItemAction)) 2048 else 1024
            }
            // 1171 = 1+2+16+128+1024: all four parameters must read as unchanged and the lowest
            // bit must be clear.
            if ((dirty and 1171) == 1170 && restartComposer.getSkipping()) {
                restartComposer.skipToGroupEnd()
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1039843894, dirty, -1, "ua.com.soltetec.components.menu.trips.TripsView.Companion.TripHistoryItemRevealMenu (TripsView.kt:391)")
                }
                val companion = Modifier.Companion
                val buttonWidth = 64f
                val modifier = SizeKt.width_3ABfNKs(SizeKt.height_3ABfNKs(companion, height), Dp.constructor_impl(buttonWidth))
                val default = DefaultButtonStyle.INSTANCE
                val rectangleShape: Shape = RectangleShapeKt.getRectangleShape()
                restartComposer.startReplaceGroup(1842859297)
                val actionBits = dirty and 7168
                val typeBits = dirty and 112
                val idBits = dirty and 896
                // Both callbacks are rebuilt when onItemAction, type or id differs. The height is
                // not captured, so it is not checked.
                val okInvalid = actionBits == 2048 || typeBits == 32 || idBits == 256
                var value = restartComposer.rememberedValue()
                if (okInvalid || value == Composer.Companion.getEmpty()) {
                    value = TripItemDeleteCallback(onItemAction, type, id, 0)
                    restartComposer.updateRememberedValue(value)
                }
                val onOk = value as Function0<*>
                restartComposer.endReplaceGroup()
                AppButtonsKt.IconButton(modifier, R.drawable.ic_ok, null, default, rectangleShape, null, false, false, 0.0f, false, onOk, restartComposer, 27648, 0, 996)
                val modifier2 = SizeKt.width_3ABfNKs(SizeKt.height_3ABfNKs(companion, height), Dp.constructor_impl(buttonWidth))
                val delete = DeleteButtonStyle.INSTANCE
                val rectangleShape2: Shape = RectangleShapeKt.getRectangleShape()
                restartComposer.startReplaceGroup(1842871617)
                val deleteInvalid = actionBits == 2048 || typeBits == 32 || idBits == 256
                var value2 = restartComposer.rememberedValue()
                if (deleteInvalid || value2 == Composer.Companion.getEmpty()) {
                    value2 = TripItemDeleteCallback(onItemAction, type, id, 1)
                    restartComposer.updateRememberedValue(value2)
                }
                val onDelete = value2 as Function0<*>
                restartComposer.endReplaceGroup()
                AppButtonsKt.IconButton(modifier2, R.drawable.ic_delete, null, delete, rectangleShape2, null, false, false, 0.0f, false, onDelete, restartComposer, 27648, 0, 996)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
            val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(RevealMenuUpdateScope(this, height, type, id, onItemAction, changed))
            }
        }

        /**
         * Holds the expanded selection and turns the view model's templates and orders into
         * selectable lists for ListOfTrips.
         */
        fun TripsContent(modifier: Modifier, viewModel: TripsViewModel, onViewAction: Function1<*, *>, composer: Composer, changed: Int) {
            val restartComposer = composer.startRestartGroup(-1938346396)
            var dirty = changed
            if ((changed and 6) == 0) {
                dirty = changed or if (restartComposer.changed(modifier)) 4 else 2
            }
            if ((changed and 48) == 0) {
                dirty = dirty or if (restartComposer.changedInstance(viewModel)) 32 else 16
            }
            if ((changed and 384) == 0) {
                dirty = dirty or if (restartComposer.changedInstance(onViewAction)) 256 else 128
            }
            if ((changed and 3072) == 0) {
                // The receiver takes the fourth slot, so a different Companion instance also
                // counts as a change.
                dirty = dirty or if (restartComposer.changed(this)) 2048 else 1024
            }
            if ((dirty and 1171) == 1170 && restartComposer.getSkipping()) {
                restartComposer.skipToGroupEnd()
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1938346396, dirty, -1, "ua.com.soltetec.components.menu.trips.TripsView.Companion.TripsContent (TripsView.kt:192)")
                }
                // The expanded state is created once, starting at ExpandedItem.NONE, and survives
                // recompositions of this function.
                restartComposer.startReplaceGroup(1273961551)
                var value = restartComposer.rememberedValue()
                val composerCompanion = Composer.Companion
                if (value == composerCompanion.getEmpty()) {
                    value = SnapshotStateKt.`mutableStateOf$default`(ExpandedItem.NONE, null, 2, null)
                    restartComposer.updateRememberedValue(value)
                }
                val mutableState = value as MutableState<ExpandedItem>
                restartComposer.endReplaceGroup()
                val templates = viewModel.templates
                val expandedForTemplates = mutableState.getValue()
                restartComposer.startReplaceGroup(1273964090)
                // Templates are remapped whenever the list or the expanded selection changes; a
                // null list yields an empty one.
                val templatesChanged = restartComposer.changed(templates) or restartComposer.changed(expandedForTemplates)
                var value2 = restartComposer.rememberedValue()
                if (templatesChanged || value2 == composerCompanion.getEmpty()) {
                    val allTemplates = viewModel.templates
                    value2 = toSelectableStateList(allTemplates ?: emptyList(), ItemType.TEMPLATE, mutableState.getValue())
                    restartComposer.updateRememberedValue(value2)
                }
                val list = value2 as SnapshotStateList<TripItem>
                restartComposer.endReplaceGroup()
                val expandedForOrders = mutableState.getValue()
                restartComposer.startReplaceGroup(1273970833)
                // Orders follow the same rule as templates, including null becoming an empty list.
                val orders = viewModel.orders
                val ordersChanged = restartComposer.changed(orders)
                val ordersInvalid = restartComposer.changed(expandedForOrders) or ordersChanged
                var value3 = restartComposer.rememberedValue()
                if (ordersInvalid || value3 == composerCompanion.getEmpty()) {
                    value3 = toSelectableStateList(orders ?: emptyList(), ItemType.ORDER, mutableState.getValue())
                    restartComposer.updateRememberedValue(value3)
                }
                val list2 = value3 as SnapshotStateList<TripItem>
                restartComposer.endReplaceGroup()
                val value4 = mutableState.getValue()
                restartComposer.startReplaceGroup(1273984790)
                val value5 = restartComposer.rememberedValue()
                // The setter is created once and never rebuilt. A write through it changes
                // mutableState, and the next pass then remaps both lists with the new selection.
                val onExpandedChange = (if (value5 == composerCompanion.getEmpty()) {
                    TripsViewComposables.rememberStateSetter(mutableState, 25, restartComposer)
                } else {
                    value5
                }) as Function1<*, *>
                restartComposer.endReplaceGroup()
                // The modifier's bits pass straight through. onViewAction's bits shift from bits
                // 7–9 here to bits 10–12 in ListOfTrips, so 256 becomes 2048. 196608 marks
                // onExpandedChange as static, so ListOfTrips never treats it as changed.
                ListOfTrips(modifier, list, list2, onViewAction, value4, onExpandedChange, restartComposer, (dirty and 14) or 196608 or ((dirty shl 3) and 7168) or ((dirty shl 9) and 3670016))
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
            val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(TripsComposables(this, modifier, viewModel, onViewAction, changed, 6))
            }
        }
}
