/*
 * Supplies spinner rows for a list of strings, showing each string in the Roboto regular font
 * taken from Global.
 */
package com.garderio.sahjanadstudent.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.util.Global;

import java.util.ArrayList;

public class CustomAdapter extends ArrayAdapter<String> {

    LayoutInflater flater;
    DashboardActivity context;
    Global global;

    public CustomAdapter(DashboardActivity context, int resourceId,
                         ArrayList<String> list) {
        super(context, resourceId, list);
        flater = context.getLayoutInflater();
        this.context = context;
        global = new Global(this.context);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String rowItem = getItem(position);

        // A fresh spinner_item row is inflated on every call without reusing convertView, so the
        // layout id given to the constructor does not shape these rows.
        View view = flater.inflate(R.layout.spinner_item, null, true);

        final TextView textView = view.findViewById(R.id.text1);

        textView.setTypeface(global.RobotoRegular(context));
        textView.setText(rowItem);

        return view;
    }

}
