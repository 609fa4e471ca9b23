/*
 * Feeds each touch of the RecyclerView to a GestureDetector that is made on the first touch. A
 * single tap over a child calls onItemClick with that child and its adapter position, and the
 * touch still reaches the list and its rows.
 */
package com.garratra.hearing.base.adapter.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garratra.hearing.base.adapter.BaseListAdapter;

/**
 * Reports a tap on an item of a RecyclerView whose adapter is a BaseListAdapter.
 */
public abstract class ItemClickListener extends RecyclerView.SimpleOnItemTouchListener {
    private GestureDetector detector;

    public abstract void onItemClick(BaseListAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {
        // Made here rather than earlier because the RecyclerView's context is only at hand once a
        // touch arrives.
        if (detector == null) {
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    View child = rv.findChildViewUnder(event.getX(), event.getY());
                    if (child != null) {
                        // The cast requires the list's adapter to be a BaseListAdapter.
                        onItemClick((BaseListAdapter) rv.getAdapter(), child, rv.getChildAdapterPosition(child));
                    }
                    return true;
                }
            });
        }
        detector.onTouchEvent(e);
        // Returning false never claims the gesture, so scrolling and the children's own clicks
        // keep working.
        return false;
    }
}
