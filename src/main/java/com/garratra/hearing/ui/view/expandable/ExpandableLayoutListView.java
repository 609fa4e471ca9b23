package com.garratra.hearing.ui.view.expandable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list that holds the expandable help rows; each row opens and closes itself.
 */
public class ExpandableLayoutListView extends ListView {

    public ExpandableLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
