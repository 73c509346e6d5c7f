/*
 * Backs a spinner of document types, showing each item's Name in Roboto regular from Global in a
 * freshly inflated spinner_item row.
 */
package com.garderio.sahjanadstudent.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.model.Document_Type_List;
import com.garderio.sahjanadstudent.util.Global;

import java.util.ArrayList;

public class DocumentType_Adapter extends BaseAdapter {

    ArrayList<Document_Type_List> list;
    Context context;
    Global global;

    public DocumentType_Adapter(Context context, ArrayList<Document_Type_List> list) {
        this.context = context;
        this.list = list;
        global = new Global(this.context);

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

        // Returns 0 for every position, so rows are identified by position alone.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        Document_Type_List item = list.get(position);

        // The context must be an Activity because its inflater is reached through a cast; any
        // recycled view passed in is replaced, not reused.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.spinner_item, parent, false);

        final TextView textView = view.findViewById(R.id.text1);
        textView.setTypeface(global.RobotoRegular(context));
        textView.setText(item.Name);

        return view;
    }
}
