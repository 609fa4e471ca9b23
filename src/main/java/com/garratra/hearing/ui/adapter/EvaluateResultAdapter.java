/*
 * Lists saved evaluation results, one row per result, each showing four score lines and a
 * formatted date. Each score line is a localized format string filled with one score read from the
 * result at that position. A null list given to the constructor becomes an empty list, but
 * setResults stores whatever it receives. Rows are recycled through a holder that caches the date,
 * score and action views.
 */
package com.garratra.hearing.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.model.entity.PaperResultInfo;
import com.garratra.hearing.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluateResultAdapter extends BaseAdapter {
    private Context context;
    public boolean selectionMode = false;
    private List<PaperResultInfo> results;

    public EvaluateResultAdapter(Context context, List<PaperResultInfo> results) {
        this.results = results;
        this.context = context;
        // Replacing null with an empty list lets getCount return 0 right after construction
        // instead of throwing.
        if (results == null) {
            this.results = new ArrayList<PaperResultInfo>();
        }
    }

    /**
     * Unlike the constructor there is no null check here, so a null list makes the next getCount
     * throw.
     */
    public void setResults(List<PaperResultInfo> results) {
        this.results = results;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the PaperResultInfo at the position, so a click handler can cast the item
        // straight back to a result.
        return getResult(position);
    }

    /**
     * Typed access shared by getItem and getView; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    public PaperResultInfo getResult(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EvaluateViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.evaluate_result, parent, false);
            holder = new EvaluateViewHolder();
            holder.timeView = (TextView) convertView.findViewById(R.id.evaluate_time);
            holder.functionalText = (TextView) convertView.findViewById(R.id.evaluate_text1);
            holder.severityText = (TextView) convertView.findViewById(R.id.evaluate_text2);
            holder.emotionalText = (TextView) convertView.findViewById(R.id.evaluate_text3);
            holder.outScoreText = (TextView) convertView.findViewById(R.id.evaluate_text4);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.evaluate_del);
            holder.emailButton = (Button) convertView.findViewById(R.id.evaluate_btn_email);
            holder.shareButton = (Button) convertView.findViewById(R.id.evaluate_btn_share);
            holder.exportButton = (Button) convertView.findViewById(R.id.evaluate_btn_export);
            convertView.setTag(holder);
        } else {
            holder = (EvaluateViewHolder) convertView.getTag();
        }
        // Each string resource takes one argument; String.format throws if the resource's
        // specifier does not fit the type the score getter returns.
        holder.functionalText.setText(String.format(context.getString(R.string.functional_rating), getResult(position).getFscore()));
        holder.severityText.setText(String.format(context.getString(R.string.severity_score), getResult(position).getCscore()));
        holder.emotionalText.setText(String.format(context.getString(R.string.emotional_rating), getResult(position).getEscore()));
        holder.outScoreText.setText(String.format(context.getString(R.string.out_score), getResult(position).getScore()));
        // The stored creation date is turned into display text by CommonUtils.formatDate before it
        // is shown.
        holder.timeView.setText(CommonUtils.formatDate(getResult(position).getCrateDate()));

        return convertView;
    }

    class EvaluateViewHolder {
        TextView timeView;
        TextView functionalText;
        TextView severityText;
        TextView emotionalText;
        TextView outScoreText;
        ImageView deleteView;
        Button emailButton;
        Button shareButton;
        Button exportButton;
    }
}
