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
    Context context;
    Global global;
    public TimetableExamAdapter(Context context, ArrayList<Stud_Exam_List_For_Time_Table> list) {
        this.context = context;
        this.list = list;
        global = new Global(context);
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Stud_Exam_List_For_Time_Table leaveTypeList = list.get(position);
        LayoutInflater inflater = ((Activity)context).getLayoutInflater();
        convertView = inflater.inflate(R.layout.spinner_item, parent, false);
        TextView text_view = (TextView) convertView.findViewById(R.id.text1);
        text_view.setTypeface(global.RobotoRegular(context));
        text_view.setText(leaveTypeList.Name);
        return convertView;
    }
}
