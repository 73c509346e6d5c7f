/*
 * Dialog fragment that inflates a yes/cancel layout and binds its message text and two buttons. It
 * makes no request and changes no data, and its one handler only closes the dialog.
 */
package com.garderio.sahjanadstudent.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garderio.sahjanadstudent.R;

/**
 * Superseded confirmation dialog (ChangeStudentFragment confirms deletions itself); kept only for
 * its binding class. Both buttons close it.
 */
public class DeleteStudentFragment extends DialogFragment {
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.btn_yes)
    Button btn_yes;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delete_student, container, false);
        // Fills the three @BindView fields from the inflated layout; the fields are null before
        // this call.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The view argument is not inspected, so every caller gets the same dismiss.
     */
    public void click(View v) {
        dismiss();
    }
}
