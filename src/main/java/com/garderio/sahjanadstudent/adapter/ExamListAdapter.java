/*
 * Spinner adapter over Exam_List items that shows each item's Name in the spinner_item layout with
 * Roboto Regular. getView inflates a row for each call and reads the item at that position.
 * getItem returns the Exam_List itself, so a caller can read the chosen entry by position.
 */
package com.garderio.sahjanadstudent.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.model.Exam_List;
import com.garderio.sahjanadstudent.util.Global;

import java.util.ArrayList;

/**
 * Spinner adapter showing each item's Name.
 */
public class ExamListAdapter extends BaseAdapter {
    ArrayList<Exam_List> list;
    DashboardActivity parent1;
    Global global;

    public ExamListAdapter(DashboardActivity parent1, ArrayList<Exam_List> list) {
        this.parent1 = parent1;
        this.list = list;
        global = new Global(parent1);
    }

    @Override
    public int getCount() {
        // The list must be non-null; unlike the RecyclerView adapters here, there is no null
        // check.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so a selection listener has to use the position, not the id, to
        // find the chosen exam.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Exam_List item = list.get(position);
        LayoutInflater inflater = parent1.getLayoutInflater();
        convertView = inflater.inflate(R.layout.spinner_item, parent, false);
        TextView text_view = convertView.findViewById(R.id.text1);
        // The font comes from Global on each call and is applied before the text is set.
        text_view.setTypeface(global.RobotoRegular(parent1));
        text_view.setText(item.Name);
        return convertView;
    }
}
