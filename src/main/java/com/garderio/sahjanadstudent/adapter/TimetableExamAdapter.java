/*
 * Supplies exam names from a list of Stud_Exam_List_For_Time_Table to an adapter view, one text
 * row per entry. getView inflates a new spinner_item row on every call without reusing
 * convertView. It sets the entry's Name with the typeface from global.RobotoRegular. The Context
 * passed in must be an Activity, because getView casts it to get the inflater.
 */
package com.garderio.sahjanadstudent.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.model.Stud_Exam_List_For_Time_Table;
import com.garderio.sahjanadstudent.util.Global;

import java.util.ArrayList;

public class TimetableExamAdapter extends BaseAdapter {
    ArrayList<Stud_Exam_List_For_Time_Table> list;
    Context parent1;
    Global global;
    public TimetableExamAdapter(Context parent1, ArrayList<Stud_Exam_List_For_Time_Table> list) {
        this.parent1 = parent1;
        this.list = list;
        global = new Global(parent1);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Stud_Exam_List_For_Time_Table leaveTypeList = list.get(position);
        LayoutInflater inflater = ((Activity)parent1).getLayoutInflater();
        convertView = inflater.inflate(R.layout.spinner_item, parent, false);
        TextView text_view = convertView.findViewById(R.id.text1);
        text_view.setTypeface(global.RobotoRegular(parent1));
        text_view.setText(leaveTypeList.Name);
        return convertView;
    }
}
