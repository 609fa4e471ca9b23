/*
 * Shows the hearing-aid shop tab as a grid of entries plus a keyword search, and hides a shortcut
 * to HearingWriteActivity behind six flings on the grid. A click on the search label runs search,
 * which checks the keyword before loadPage posts it to the server. On success, showResults hands
 * the whole response to HearingSearchActivity. Grid touches go through a GestureDetector whose
 * onFling advances clickCount, and onResume clears that count.
 */
package com.garratra.hearing.ui.old.activity;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.model.entity.HearingAidModel;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.network.DefaultResponseCallback;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.ui.adapter.ListeningGridAdapter;
import com.garratra.hearing.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 助听器店
 *
 */
public class TabHearingAidActivity2 extends CommonActivity implements GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener{

    private Context context;

    private GridView gridView;
    private ListeningGridAdapter adapter;

    private String[] titles;
    @SuppressWarnings("rawtypes")
    private Class[] activityClasses = {HearingMineActivity.class, // 配戴助听器
            HearingNearlyActivity.class, // 附近助听器
            HearingPreferentialActivity.class,// 助听器特惠
            HearingProductActivity.class // 助听器产品
    };

    private GestureDetector gestureDetector;
    private int clickCount = 0;
    /**
     * Six flings are needed here, against eight in TabHearingAidActivity.
     */
    private final int maxClicks = 6;// 进入所需的滑动次数
    
    private TextView searchButton;
    private EditText searchEditText;

    /**
     * Replaced with a new empty list on each accepted search.
     */
    private List<HearingAidModel> searchResults;
    
    /**
     * onCreate
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is used for inflating, for toasts, for the request and for every
        // intent started here.
        context = this.getApplicationContext();
        View view = LayoutInflater.from(context).inflate(R.layout.tab_hearingaid, null);
        setContentView(view);
        initView(view);
    }

    private void initView(View view) {
    	initData(view);
        setTopBarTitle("助听器店");
        setupViews(view);
    }

    /**
     * 初始化
     */
    private void setupViews(View view) {
    	
    	searchEditText = (EditText)view.findViewById(R.id.hearingAid_editText);
    	
    	searchButton = (TextView)view.findViewById(R.id.hearingAid_search);
    	searchButton.setOnClickListener(this);
    	
        gridView = (GridView)view.findViewById(R.id.hearingAid_grid);
        
        // Row position N opens activityClasses[N], so hearingAid_array and activityClasses must
        // keep the same order.
        titles = getResources().getStringArray(R.array.hearingAid_array);
		adapter = new ListeningGridAdapter(context, titles);
		gridView.setAdapter(adapter);
        
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, tapping the fourth cell (position 3) opens HearingProductActivity.
                Intent intent = new Intent(context, activityClasses[position]);
				startActivity(intent);
			}
		});
		
        
        /**
         * 特殊方式：连续滑动 maxClicks 次进入
         */
        gestureDetector = new GestureDetector(context, this);
        // Every gesture callback returns false, so onTouch returns false and the grid still
        // handles its own scrolling and taps.
        gridView.setOnTouchListener(this);
    }

    /* 非 Javadoc
     * @see com.garratra.hearing.base.CommonActivity#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // The base class handles the click first. The top bar's right button then opens the same
        // screen as the fling shortcut, and the search label starts a search.
        super.onClick(v);
        switch (v.getId()) {
        
            case R.id.topBar_right_layout:
                startActivity(new Intent(context, HearingWriteActivity.class));
                break;
                
            case R.id.hearingAid_search:
            	search();
            	break;

            default:
                break;
        }
    }

  //搜索信息
	public void search() {
		// The keyword is trimmed first, so input of only spaces counts as empty and shows the
		// toast without sending a request, while "  abc " is sent as "abc".
		String keyword = searchEditText.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			CommonUtils.showToast(context, "搜索内容不能为空");
		} else {
			searchResults = new ArrayList<HearingAidModel>();
			// Every new search starts from page 1.
			loadPage(1, keyword);
		}
	}

    /**
     * 加载查询结果
     * 
     * @param keyword
     * @param page
     */
    public void loadPage(int page, String keyword) {

        RequestParams params = new RequestParams();
        // The server gets the page number, a fixed page size of 10 rows and the keyword as name.
        params.put("page", page);
        params.put("rows", 10);
        params.put("name", keyword);
        
        HttpHelper.postWithLoading(context, params, AppConfig.SERVER_URL + "/tlyht/user/pageHearingShop", new DefaultResponseCallback() {
			@Override
			public void onSuccessModel(ResponseModel model, String message, int code) {
                // An allcount above zero goes on to showResults, and zero gives the empty-result
                // toast.
                if (model.getAllcount() > 0) {
                    showResults(model);
                } else {
					CommonUtils.showToast(context, "搜索结果为空，请重新搜索");
                }
            }
        });
    }

    /**
     * 显示搜索结果
     * 
     * @param model 实体类
     */
    public void showResults(ResponseModel model) {
        Vector<HashMap<String, Object>> maps = model.getMaps();
        // The rows are checked again, so a response with a positive count but null or empty maps
        // still gives the toast instead of an empty result screen.
        if (maps == null || maps.size() <= 0) {
            CommonUtils.showToast(context, "搜索结果为空，请重新搜索");
        } else {
            Intent intent = new Intent(context, HearingSearchActivity.class);
            // The whole ResponseModel travels as the "list" extra, so it must be Serializable or
            // Parcelable for putExtra to accept it.
            intent.putExtra("list", model);
            startActivity(intent);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the fling count whenever the screen returns to the foreground.
        clickCount = 0;
    }

    // 滑动或者点击后触发的事件
    @Override
    public boolean onTouch(View v, MotionEvent event) {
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
        clickCount++;
        // Example: the sixth fling makes clickCount 6, which equals maxClicks, so
        // HearingWriteActivity opens and the count drops back to 0.
        if (clickCount == maxClicks) {
            startActivity(new Intent(context, HearingWriteActivity.class));
            clickCount = 0;
        }
        return false;
    }

}
