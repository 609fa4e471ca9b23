/*
 * Lists the five task names and marks each one done from the matching character of the stored task
 * code.
 */
package com.garratra.hearing.ui.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.ToolbarActivity;
import com.garratra.hearing.model.cache.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的任务: the five tasks of the operation code (UserRepository.saveOperationCode), each marked
 * done when its flag is '1'.
 */
public class MyTaskInfoActivity extends ToolbarActivity {
    private static final String[] TASKS = {"签到", "测听", "听力圈", "分享", "新闻"};

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_view_full;
    }

    @Override
    protected void initContent() {
        setTitle(R.string.task_info_6);
        String code = PreferenceStore.getTaskInfo();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < TASKS.length; i++) {
            // Character i of the code belongs to TASKS[i]. A null or shorter code counts as not
            // done. For example, code "10" marks only 签到 and leaves the other four unmarked.
            boolean done = code != null && code.length() > i && code.charAt(i) == '1';
            rows.add(TASKS[i] + (done ? "  ✓" : ""));
        }
        ListView listView = findViewTyped(R.id.listView);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
    }
}
