/*
 * Supplies rows for a list of feedback types, such as one shown by a spinner. Each position
 * inflates spinner_item and shows that item's Type in text1 with the typeface from
 * global.RobotoRegular.
 */
package com.garderio.sahjanadstudent.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.model.Feedback_Type_List;
import com.garderio.sahjanadstudent.util.Global;

import java.util.ArrayList;

public class FeedbackTypeListAdapter extends BaseAdapter {
    /**
     * Must be an Activity, since getView casts it to one to get an inflater.
     */
    Context parent1;
    ArrayList<Feedback_Type_List> list;

    Global global;

    public FeedbackTypeListAdapter(Context parent1, ArrayList<Feedback_Type_List> list) {
        this.parent1 = parent1;
        this.list = list;
        this.global = new Global(this.parent1);
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int pos) {
        return this.list.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Every row reports id 0, so ids do not tell items apart.
        return 0L;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        View v;

        Feedback_Type_List item = list.get(pos);


        // A new view is inflated on each call; convertView is not reused.
        v = ((Activity) parent1).getLayoutInflater().inflate(R.layout.spinner_item, parent, false);
        TextView tvSpinnerTitle1 = v.findViewById(R.id.text1);
        tvSpinnerTitle1.setTypeface(global.RobotoRegular(
                parent1));


        tvSpinnerTitle1.setText(item.Type);


        return v;
    }
}
