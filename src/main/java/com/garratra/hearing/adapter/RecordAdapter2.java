/*
 * Turns reply rows of loose maps into PaperResultInfo objects and hands them to
 * EvaluateResultAdapter, which draws them. editMode is pushed into the parent's selectionMode
 * whenever a row is drawn.
 */
package com.garratra.hearing.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.garratra.hearing.model.entity.PaperResultInfo;
import com.garratra.hearing.ui.adapter.EvaluateResultAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * The questionnaire results of a reply's rows, shown as EvaluateResultAdapter shows them;
 * editMode shows the selection marks.
 */
public class RecordAdapter2 extends EvaluateResultAdapter {
    public boolean editMode;

    /**
     * The parent starts with no results, and setData fills it right away.
     */
    public RecordAdapter2(Context context, Vector<HashMap<String, Object>> records, Handler handler) {
        super(context, null);
        setData(records);
    }

    public void setData(Vector<HashMap<String, Object>> records) {
        Gson gson = new Gson();
        List<PaperResultInfo> results = new ArrayList<PaperResultInfo>();
        // Each map is written to JSON and read back as PaperResultInfo, so map keys must match
        // that class's field names, and keys that don't match are dropped. An empty vector gives
        // an empty list.
        for (HashMap<String, Object> record : records) {
            results.add(gson.fromJson(gson.toJson(record), PaperResultInfo.class));
        }
        setResults(results);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Copying the flag here, rather than when it is set, means a change to editMode shows on
        // the next rows drawn.
        selectionMode = editMode;
        return super.getView(position, convertView, parent);
    }
}
