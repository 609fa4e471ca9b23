/*
 * Shows a list of strings as a drop-down popup under an anchor view and reports the tapped string
 * to a listener, then closes. Each call to show builds a new adapter and a new popup and
 * overwrites the held fields, so the instance tracks only the latest popup.
 */
package com.garratra.hearing.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garratra.hearing.R;
import com.garratra.hearing.ui.adapter.BrandAdapter;

import java.util.List;

/**
 * 通用的下拉菜单
 */
public class PopupSelector {

    private PopupWindow popupWindow;

    private List<String> items;

    BrandAdapter adapter;

    public void show(final Context context, View dropAnchor, final List<String> items, final SelectListener listener) {

        this.items = items;
        //加载弹出框的布局
        View view = LayoutInflater.from(context).inflate(R.layout.popup_item, null);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        adapter = new BrandAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, int i, long l) {
                // The position indexes the same list that backs the adapter, so each row and its
                // callback value line up.
                listener.onSelect(items.get(i));
                popupWindow.dismiss();
            }
        });

        //声明一个弹出框
        popupWindow = new PopupWindow(context);
        // An outside tap closes a PopupWindow only when a background drawable is set, so an empty
        // bitmap is used here.
        popupWindow.setBackgroundDrawable(new BitmapDrawable()); //PopupWindow背景全透明
        popupWindow.setTouchable(true); //可点击
        popupWindow.setOutsideTouchable(true); //可点击外部区域可以取消
        popupWindow.setContentView(view); //设置PopupWindow的显示页面
        // For example, on a screen 1080 pixels wide the popup is 360 pixels wide. The height comes
        // from a fixed dimension resource, so longer lists scroll inside the ListView.
        int popupWidth = CommonUtils.getScreenWidth(context) / 3;
        popupWindow.setWidth(popupWidth);// 设置popupwindow窗体宽度
        popupWindow.setHeight((int) context.getResources().getDimension(R.dimen.popup_view_height));
        popupWindow.setAnimationStyle(R.style.PopupStyle); //设置PopupWindow的动画效果
        // Being focusable lets the popup receive back-key and outside-touch events.
        popupWindow.setFocusable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        //设置弹出框的弹出位置
        popupWindow.showAsDropDown(dropAnchor, 5, 5);

        popupWindow.update();
    }

    public interface SelectListener {
        void onSelect(String text);
    }
}
