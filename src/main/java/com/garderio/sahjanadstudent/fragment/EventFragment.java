/*
 * Shows one calendar event's name, date, remark and optional image, with no network call.
 * newInstance copies string fields of a Calender_Event_List_DateWise into the arguments, and
 * onCreate reads them back into fields. onActivityCreated first applies typefaces and then fills
 * the views bound in onCreateView. The back icon returns through the dashboard activity.
 */
package com.garderio.sahjanadstudent.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.Calender_Event_List_DateWise;
import com.garderio.sahjanadstudent.util.Global;
import com.garderio.sahjanadstudent.api.ServerConfig;

public class EventFragment extends Fragment implements IViewClick {
    DashboardActivity parent;
    Global global;
    Calender_Event_List_DateWise calender_event_list_dateWise;
    String id, name, date, remark, event_type, image;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_eventtitle)
    TextView tv_eventtitle;
    @BindView(R.id.tv_eventtitle1)
    TextView tv_eventtitle1;
    @BindView(R.id.tv_eventdate)
    TextView tv_eventdate;
    @BindView(R.id.tv_eventdate1)
    TextView tv_eventdate1;
    @BindView(R.id.tv_eventdesc)
    TextView tv_eventdesc;
    @BindView(R.id.tv_eventdesc1)
    TextView tv_eventdesc1;
    @BindView(R.id.iv_img)
    ImageView iv_img;

    /**
     * Only strings go into the arguments, not the model object; the EventType value is stored
     * under the key "type".
     */
    public static EventFragment newInstance(Calender_Event_List_DateWise calender_event_list_dateWise) {
        EventFragment eventFragment = new EventFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", calender_event_list_dateWise.Id);
        bundle.putString("name", calender_event_list_dateWise.Name);
        bundle.putString("date", calender_event_list_dateWise.DoE);
        bundle.putString("remark", calender_event_list_dateWise.Remark);
        bundle.putString("type", calender_event_list_dateWise.EventType);
        bundle.putString("image", calender_event_list_dateWise.Image);
        eventFragment.setArguments(bundle);
        return eventFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parent = (DashboardActivity) getActivity();
        global = new Global(parent);
        if (getArguments() != null) {
            id = getArguments().getString("id");
            name = getArguments().getString("name");
            date = getArguments().getString("date");
            remark = getArguments().getString("remark");
            event_type = getArguments().getString("type");
            image = getArguments().getString("image");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event, container,
                false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both steps use the bound views, which exist by now because onCreateView runs before
        // onActivityCreated.
        setFonts();
        setData();
    }

    /**
     * Each label view is set bold and the matching view ending in 1, which holds the value,
     * regular; the screen title is regular.
     */
    public void setFonts() {
        tv_title.setTypeface(global.RobotoRegular(parent));
        tv_eventdate.setTypeface(global.RobotoBold(parent));
        tv_eventdate1.setTypeface(global.RobotoRegular(parent));
        tv_eventtitle.setTypeface(global.RobotoBold(parent));
        tv_eventtitle1.setTypeface(global.RobotoRegular(parent));
        tv_eventdesc.setTypeface(global.RobotoBold(parent));
        tv_eventdesc1.setTypeface(global.RobotoRegular(parent));
    }

    public void setData() {
        tv_eventtitle1.setText(name);
        tv_eventdate1.setText(date);
        tv_eventdesc1.setText(remark);
        // An empty image name hides the image view; any other name is loaded from the file server.
        if (image.isEmpty() && image.equalsIgnoreCase("")) {
            iv_img.setVisibility(View.GONE);
        } else {
            // The image name is appended to FILE_URL unchanged, so it must be relative to that
            // base.
            String url = ServerConfig.FILE_URL + image;
            RequestOptions requestOptions = new RequestOptions();
            // The noimage drawable shows while the image loads and the launcher icon replaces it
            // if loading fails.
            requestOptions.placeholder(R.drawable.noimage);
            requestOptions.error(R.mipmap.ic_launcher);
            // The options are set as defaults on the request manager for the parent activity
            // before this load starts.
            Glide.with(parent).setDefaultRequestOptions(requestOptions).load(url).into(iv_img);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClickEvent(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            // Only the back icon is handled; other clicks passed in are ignored.
            parent.manageBackpressed();
        }
    }
}
