/*
 * Shows the hearing-aid shop tab as a list whose rows each open one screen, and hides a shortcut
 * to HearingWriteActivity behind repeated flings on the list. onCreate builds the page first and
 * then wires the list, whose touch events go to a GestureDetector that calls back into this
 * activity. Only onFling does any work. clickCount is shared between onFling, which advances and
 * resets it, and onResume, which clears it.
 */
package com.garratra.hearing.ui.old.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.ui.adapter.CommonListAdapter;

public class TabHearingAidActivity extends CommonActivity implements GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener{

    private Context context;

    private ListView listView;
    private CommonListAdapter adapter;

    /**
     * Loaded from R.array.hearingAid_array, and row position N opens activityClasses[N], so the
     * two arrays must stay in the same order.
     */
    private String[] titles;
    @SuppressWarnings("rawtypes")
    private Class[] activityClasses = {HearingMineActivity.class, // 配戴助听器
            HearingNearlyActivity.class, // 附近助听器
            HearingPreferentialActivity.class, // 助听器特惠
            HearingProductActivity.class};// 助听器产品

    private GestureDetector gestureDetector;
    private int clickCount = 0;
    private final int maxClicks = 8;// 进入所需的滑动次数

    /**
     * onCreate
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
        setupListView();
    }

    /**
     * 初始化
     */
    private void setupView() {
        // context must be set before setupListView, which uses it for the adapter, the intents and
        // the GestureDetector.
        context = this;
        View view = LayoutInflater.from(context).inflate(R.layout.tab_hearingaid, null);
        setContentView(view);
        initData(view);
        setTopBarTitle("助听器店");
		hideLeftLayout();
		doubleBackExit = true;
    }

    /**
     * 初始化listView
     */
    private void setupListView() {
        listView = (ListView) findViewById(R.id.listView);
        
        titles = getResources().getStringArray(R.array.hearingAid_array);
		adapter = new CommonListAdapter(context, titles);
		listView.setAdapter(adapter);
        
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly as the index, so the third row (position 2) opens
                // HearingPreferentialActivity.
                Intent intent = new Intent(context, activityClasses[position]);
				startActivity(intent);
			}
		});
		
        /**
         * 特殊方式：连续滑动 maxClicks 次进入
         */
        gestureDetector = new GestureDetector(context, this);
        // Every touch on the list reaches onTouch, so the detector sees whole gestures and can
        // report flings.
        listView.setOnTouchListener(this);
    }

    /* 非 Javadoc
     * @see com.garratra.hearing.base.CommonActivity#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // The base class handles the click first, and the top bar's right button then opens the
        // same screen as the fling shortcut.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.topBar_right_layout:
                startActivity(new Intent(context, HearingWriteActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the count each time the screen comes back keeps flings made before leaving it
        // from adding up.
        clickCount = 0;
    }

    // 滑动或者点击后触发的事件
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every listener method returns false, so this returns false and the ListView still gets
        // the events for its own scrolling and item clicks.
        return gestureDetector.onTouchEvent(event);
    }

    // 按下事件
    @Override
    public boolean onDown(MotionEvent arg0) {
        return false;
    }

    // 按下但未移动、未抬起时触发
    @Override
    public void onShowPress(MotionEvent e) {

    }

    // 抬起事件，点击离开之后触发
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    // 滑动事件
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    // 长按触发事件
    @Override
    public void onLongPress(MotionEvent e) {

    }

    // 快速滑动事件，计数达到 maxClicks 次时进入
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Example: the eighth fling makes clickCount 8, which equals maxClicks, so
        // HearingWriteActivity opens and the count restarts at 0.
        clickCount++;
        if (clickCount == maxClicks) {
            startActivity(new Intent(context, HearingWriteActivity.class));
            clickCount = 0;
        }
        return false;
    }

}
