package com.garderio.sahjanadstudent.core;

import androidx.fragment.app.Fragment;

/**
 * One entry of the dashboard's navigation stack.
 */
public class FragmentNavigationInfo {

    /**
     * The entry keeps this same instance for as long as it exists.
     */
    private final Fragment fragment;

    public FragmentNavigationInfo(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
