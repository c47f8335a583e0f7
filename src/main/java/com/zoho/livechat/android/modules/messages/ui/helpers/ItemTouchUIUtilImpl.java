/*
 * Default view effects for a RecyclerView item being dragged or swiped. BaseImpl moves the view by
 * the offsets it is given and resets them in clearView. Api21Impl also lifts the active item above
 * its siblings by raising its elevation. It saves the original value in a view tag on the first
 * active frame and restores it in clearView.
 */
package com.zoho.livechat.android.modules.messages.ui.helpers;

import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.R;
import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

interface ItemTouchUIUtilImpl {
    class BaseImpl implements ItemTouchUIUtil {
        @Override
        public void clearView (View view) {
            // Resets the offsets so a recycled view does not reappear shifted.
            view.setTranslationX(0f);
            view.setTranslationY(0f);
        }

        @Override
        public void onSelected (View view) {
        }

        @Override
        public void onDraw (Canvas c, RecyclerView recyclerView, View view,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
            view.setTranslationX(dX);
            view.setTranslationY(dY);
        }

        @Override
        public void onDrawOver (Canvas c, RecyclerView recyclerView, View view,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
        }
    }

    class Api21Impl extends BaseImpl {
        /**
         * Returns the highest elevation among the other children, skipping the item itself so its
         * own raised value never feeds back. With no other children the result is 0.
         */
        private float findMaxElevation (RecyclerView recyclerView, View itemView) {
            final int childCount = recyclerView.getChildCount();
            float max = 0;
            for (int i = 0; i < childCount; i++) {
                final View child = recyclerView.getChildAt(i);
                if (child == itemView) {
                    continue;
                }
                final float elevation = ViewCompat.getElevation(child);
                if (elevation > max) {
                    max = elevation;
                }
            }
            return max;
        }

        @Override
        public void clearView (View view) {
            final Object tag = view
                    .getTag(R.id.item_touch_helper_previous_elevation);
            // Restores only what onDraw saved. The tag is then cleared so the next drag records a
            // fresh original elevation.
            if (tag != null && tag instanceof Float) {
                ViewCompat.setElevation(view, (Float) tag);
            }
            view.setTag(R.id.item_touch_helper_previous_elevation, null);
            super.clearView(view);
        }

        @Override
        public void onDraw (Canvas c, RecyclerView recyclerView, View view,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {

            if (isCurrentlyActive) {
                Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
                // The tag doubles as a once-per-drag flag: only the first active frame finds it
                // null, so the elevation is computed once. For example, siblings at elevations 2
                // and 4 lift the item to 5.
                if (originalElevation == null) {
                    originalElevation = ViewCompat.getElevation(view);
                    float newElevation = 1f + findMaxElevation(recyclerView, view);
                    ViewCompat.setElevation(view, newElevation);
                    view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
                }
            }
            super.onDraw(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
