/*
 * Shows one faculty member's profile: names, addresses, email, experience, qualification, shift,
 * gender and a circular photo. newInstance packs the values into the argument Bundle under fixed
 * string keys, and onCreate reads them back into fields. onActivityCreated then applies fonts and
 * copies those fields into the views bound in onCreateView. Glide loads the photo from a server
 * file URL, with the same image used as placeholder and as error image. Because the data travels
 * in fragment arguments, it is restored when the system recreates the fragment.
 */
package com.garderio.sahjanadstudent.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.customView.CircleImageView;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.util.Global;
import com.garderio.sahjanadstudent.api.ServerConfig;

public class FacltyDetailFragment extends Fragment implements IViewClick {
    DashboardActivity parent;
    Global global;
    @BindView(R.id.tv_facultyname)
    TextView tv_facultyname;
    @BindView(R.id.tv_facultydetails)
    TextView tv_facultydetails;
    @BindView(R.id.tv_facultyemail)
    TextView tv_facultyemail;
    @BindView(R.id.tv_facultyaddress1)
    TextView tv_facultyaddress1;
    @BindView(R.id.tv_facultyaddress2)
    TextView tv_facultyaddress2;
    @BindView(R.id.tv_facultyexperiance)
    TextView tv_facultyexperiance;
    @BindView(R.id.tv_facultyqulifcation)
    TextView tv_facultyqulifcation;
    @BindView(R.id.tv_facultyshift)
    TextView tv_facultyshift;
    @BindView(R.id.tv_facultygender)
    TextView tv_facultygender;
    @BindView(R.id.civ_profile)
    CircleImageView civ_profile;
    /**
     * Filled from the arguments in onCreate; a field whose key is absent from the Bundle stays
     * null.
     */
    String firstname,middlename,lastname,address1,address2,email,experiance,qualification,shift,gender,phone1,phone2,image;
    /**
     * Arguments are positional: first name, last name, middle name, then address1,
     * address2, email, experience, qualification, shift, gender and image path in that order.
     * Swapping two of them silently shows data in the wrong field.
     */
    public static FacltyDetailFragment newInstance(String firstname,String lastname,String middlename,String address1,String address2,String email,String experiance,
                                                   String qualification,String shift,String gender,String image) {
        FacltyDetailFragment fragment=new FacltyDetailFragment();
        // Each key here must match the getString key in onCreate exactly, including the spelling
        // "experiance"; a mismatch leaves that field null.
        Bundle args = new Bundle();
        args.putString("firstname", firstname);
        args.putString("lastname", lastname);
        args.putString("middlename", middlename);
        args.putString("address1", address1);
        args.putString("address2", address2);
        args.putString("email", email);
        args.putString("experiance", experiance);
        args.putString("qualification", qualification);
        args.putString("shift", shift);
        args.putString("gender", gender);
        args.putString("image", image);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires a DashboardActivity host; any other host throws ClassCastException.
        parent= (DashboardActivity) getActivity();
        global=new Global(parent);
        // Without arguments every field stays null: the plain text views come out empty, and the
        // name line reads "null null null".
        if (getArguments() != null) {
            firstname = getArguments().getString("firstname");
            lastname = getArguments().getString("lastname");
            middlename = getArguments().getString("middlename");
            address1 = getArguments().getString("address1");
            address2 = getArguments().getString("address2");
            email = getArguments().getString("email");
            experiance = getArguments().getString("experiance");
            qualification = getArguments().getString("qualification");
            shift = getArguments().getString("shift");
            gender = getArguments().getString("gender");
            image = getArguments().getString("image");
        }
        }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_faclty_detail,  container, false);
        ButterKnife.bind(this,v);
        return v;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fonts first, then data; both need the views bound in onCreateView, which runs before
        // this method.
        setFonts();
        setdata();
    }
    public void setFonts(){
        // Every label gets the same typeface that global returns for the host activity.
        tv_facultyname.setTypeface(global.RobotoRegular(parent));
        tv_facultydetails.setTypeface(global.RobotoRegular(parent));
        tv_facultyaddress1.setTypeface(global.RobotoRegular(parent));
        tv_facultyaddress2.setTypeface(global.RobotoRegular(parent));
        tv_facultyemail.setTypeface(global.RobotoRegular(parent));
        tv_facultyexperiance.setTypeface(global.RobotoRegular(parent));
        tv_facultyqulifcation.setTypeface(global.RobotoRegular(parent));
        tv_facultyshift.setTypeface(global.RobotoRegular(parent));
        tv_facultygender.setTypeface(global.RobotoRegular(parent));

    }
    public void setdata(){
        // Concatenation turns a null part into the text "null": first "A", middle null, last "B"
        // gives "A null B", and an empty middle name leaves two spaces.
        tv_facultyname.setText(firstname+" "+middlename+" "+lastname);
        // TextView shows a null value as empty text, so missing fields blank out here instead of
        // printing "null".
        tv_facultyaddress1.setText(address1);
        tv_facultyaddress2.setText(address2);
        tv_facultyemail.setText(email);
        tv_facultyexperiance.setText(experiance);
        tv_facultyqulifcation.setText(qualification);
        tv_facultyshift.setText(shift);
        tv_facultygender.setText(gender);
        RequestOptions requestOptions=new RequestOptions();
        // Placeholder shows while loading and error shows on failure; both use the same profile
        // icon, so a failed load looks like an unset photo.
        requestOptions.placeholder(R.mipmap.dash_profile);
        requestOptions.error(R.mipmap.dash_profile);
        // No separator is added: an image value of "p/1.jpg" gives FILE_URL followed directly by
        // "p/1.jpg", and a null image appends the text "null".
        String url=ServerConfig.FILE_URL+image;
        // Glide is tied to the host activity, so the load is cleared when that activity is
        // destroyed.
        Glide.with(parent).setDefaultRequestOptions(requestOptions).load(url).into(civ_profile);

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onClickEvent(View v) {
        // Only the back arrow is handled, and it hands off to the dashboard's back handling.
        switch (v.getId()){
            case R.id.iv_back:
                parent.manageBackpressed();
                break;
        }
    }
}
