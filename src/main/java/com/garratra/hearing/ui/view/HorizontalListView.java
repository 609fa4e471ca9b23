/*
 * Shows an adapter's views side by side inside one internal LinearLayout. setAdapter registers a
 * data observer, and each change rebuilds every child from the adapter. The row is measured with
 * unbounded width and laid out at its full width from the left edge. A tap on a child goes to
 * performItemClick with that child's position.
 */
package com.garratra.hearing.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of the adapter's views side by side, redrawn when its data change; a tap on one reports
 * its position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private final LinearLayout row;
    /**
     * The same observer instance is registered and unregistered, which is what lets setAdapter
     * detach it from a previous adapter.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRow();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        // addViewInLayout is used because AdapterView's addView methods throw. It also avoids
        // requesting a layout from the constructor.
        addViewInLayout(row, 0, generateDefaultLayoutParams(), true);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        // A null adapter fails here.
        adapter.registerDataSetObserver(observer);
        fillRow();
    }

    private void fillRow() {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // With a null convertView, each rebuild makes new views. Nothing is recycled.
            View child = adapter.getView(i, null, row);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item id is looked up at tap time from whatever adapter is current.
                    performItemClick(v, position, HorizontalListView.this.adapter.getItemId(position));
                }
            });
            row.addView(child);
        }
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Unspecified width lets the row grow to the sum of its children. Anything wider than this
        // view is cut off, and there is no scrolling.
        row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The row keeps its own measured width but fills this view's height.
        row.layout(0, 0, row.getMeasuredWidth(), bottom - top);
    }
}
