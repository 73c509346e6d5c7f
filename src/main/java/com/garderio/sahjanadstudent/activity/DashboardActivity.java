/*
 * Hosts the student dashboard screens by swapping fragments into R.id.container of one activity.
 * Startup picks the first screen from the launch intent's extras or from a notification "type"
 * value, and onNewIntent repeats that choice for later notifications. Each shown fragment is
 * pushed onto navigationStack and becomes the onClick target, so view clicks reported to this
 * activity through IViewClick reach the current screen. Back first pops FragmentManager back-stack
 * entries, then maps the visible screen to its parent (mostly HomeFragment), and on the home
 * screen exits only when back is pressed twice within two seconds.
 */
package com.garderio.sahjanadstudent.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.core.FragmentNavigationInfo;
import com.garderio.sahjanadstudent.fragment.AnnouncementFragment;
import com.garderio.sahjanadstudent.fragment.AssignmentFragment;
import com.garderio.sahjanadstudent.fragment.AttendenceFragment;
import com.garderio.sahjanadstudent.fragment.BirthdayFragment;
import com.garderio.sahjanadstudent.fragment.CalandeFragment1;
import com.garderio.sahjanadstudent.fragment.ComplaintFragment;
import com.garderio.sahjanadstudent.fragment.DocumentFragment;
import com.garderio.sahjanadstudent.fragment.EventDetailFragment;
import com.garderio.sahjanadstudent.fragment.ExampaperFragment;
import com.garderio.sahjanadstudent.fragment.FeedbackListFragment;
import com.garderio.sahjanadstudent.fragment.FeesDetailFragment;
import com.garderio.sahjanadstudent.fragment.FeesFragment;
import com.garderio.sahjanadstudent.fragment.GalleryFragment;
import com.garderio.sahjanadstudent.fragment.HomeFragment;
import com.garderio.sahjanadstudent.fragment.HomeworkFragment;
import com.garderio.sahjanadstudent.fragment.LeaveFragment;
import com.garderio.sahjanadstudent.fragment.SyllabusFragment;
import com.garderio.sahjanadstudent.fragment.TimetableFragment;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.util.Global;

import java.util.List;
import java.util.Random;
import java.util.Stack;

public class DashboardActivity extends AppCompatActivity implements IViewClick {
    /**
     * Set by the first back press on the home screen and cleared by a delayed Runnable 2000 ms
     * later; while it is true, the next back press ends the process.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Mirrors the screens shown here: every load or add method pushes onto it, and only
     * onBackPressed pops it, and only when the FragmentManager back stack has entries; its top
     * after a pop becomes the click target.
     */
    Stack<FragmentNavigationInfo> navigationStack = new Stack<>();
    /**
     * The fragment that onClickEvent forwards to; it is reassigned on every fragment change, so it
     * must be set before any view click arrives.
     */
    public IViewClick onClick;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private NotificationChannel mChannel;
    /**
     * Random value from 0 to 59999, chosen once per activity instance.
     */
    int notificationId = new Random().nextInt(60000);
    NotificationManager notifManager;
    DashboardActivity parent;
    Global gl;
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        ButterKnife.bind(this);
        parent = this;
        gl = new Global(parent);

        // Only whether each extra is present matters, not its value, and the first match wins: an
        // intent carrying both "fees_success" and "document" opens FeesDetailFragment. None of
        // these start screens is added to the FragmentManager back stack.
        if (getIntent() != null && getIntent().getStringExtra("fees_success") != null) {
            loadFragment(new FeesDetailFragment(),false);

        } else if (getIntent() != null && getIntent().getStringExtra("fees_fail") != null) {
            loadFragment(new FeesFragment(),false);
        } else if (getIntent() != null && getIntent().getStringExtra("document") != null) {
            loadFragment(new DocumentFragment(),false);
        } else {
            // With none of the three extras, any extras bundle is treated as notification data; an
            // intent with no extras opens HomeFragment.
            Bundle extras = getIntent().getExtras();

            if (extras != null) {
                handalFirebaseNotification(extras);
            } else {
                loadFragment(new HomeFragment(),false);
            }
        }
    }

    //notification for open fragment
    public void handalFirebaseNotification(Bundle notification) {
        // A missing "type" becomes "" so the comparisons below cannot fail on null; "" and unknown
        // types fall through to HomeFragment. Matching ignores case, so "homework" and "HOMEWORK"
        // both open HomeworkFragment.
        String actiontype = notification.getString("type");
        if (actiontype == null) {
            actiontype = "";
        }
        if (actiontype.equalsIgnoreCase("Homework")) {
            loadFragment(new HomeworkFragment(),false);
        } else if (actiontype.equalsIgnoreCase("Leave_Response")) {
            loadFragment(new LeaveFragment(),false);
        } else if (actiontype.equalsIgnoreCase("Paper")) {
            loadFragment(new ExampaperFragment(),false);
        } else if (actiontype.equalsIgnoreCase("Assignment")) {
            loadFragment(new AssignmentFragment(),false);
        } else if (actiontype.equalsIgnoreCase("Attendance")) {
            loadFragment(new AttendenceFragment(),false);
        } else if (actiontype.equalsIgnoreCase("Gallery")) {
            loadFragment(new GalleryFragment(),false);
        } else if (actiontype.equalsIgnoreCase("Announcement")) {
            loadFragment(new AnnouncementFragment(),false);
        } else if (actiontype.equalsIgnoreCase("Birthday")) {
            loadFragment(new BirthdayFragment(),false);
        } else if (actiontype.equalsIgnoreCase("Syllabus")) {
            loadFragment(new SyllabusFragment(),false);
        } else if (actiontype.equalsIgnoreCase("Complain")) {
            loadFragment(new ComplaintFragment(),false);
        } else if (actiontype.equalsIgnoreCase("Feedback")) {
            loadFragment(new FeedbackListFragment(),false);
        } else if (actiontype.equalsIgnoreCase("TimeTable")) {
            loadFragment(new TimetableFragment(),false);
        } else {
            loadFragment(new HomeFragment(),false);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this new intent and its extras. Without
        // extras nothing changes and the current screen stays.
        setIntent(intent);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            handalFirebaseNotification(extras);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //replace the container with the given fragment
    public void loadFragment(Fragment fragment, boolean isFromBackPressed) {
        // The cast throws ClassCastException unless the fragment implements IViewClick; this holds
        // for every method that switches screens here.
        onClick = (IViewClick) fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FragmentNavigationInfo fragmentNavigationInfo;
        // Back-style loads get slide animations; ordinary loads (false) replace the screen with no
        // custom animation.
        if (isFromBackPressed) {
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left,
                    R.anim.slide_in_right, R.anim.slide_out_right);
            if (fragment instanceof HomeFragment) {
                fragmentNavigationInfo = new FragmentNavigationInfo(fragment);
            } else {
                fragmentNavigationInfo = new FragmentNavigationInfo(fragment);
            }
        } else {
            if (fragment instanceof HomeFragment) {
                fragmentNavigationInfo = new FragmentNavigationInfo(fragment);
            } else {
                fragmentNavigationInfo = new FragmentNavigationInfo(fragment);
            }
        }
        // replace without addToBackStack leaves the FragmentManager back-stack count unchanged, so
        // onBackPressed later reaches its per-screen mapping instead of popping; commit runs the
        // change asynchronously on the main thread.
        transaction.replace(R.id.container, fragmentNavigationInfo.getFragment(), "").commit();
        addToStackEntry(fragmentNavigationInfo);
    }

    //fragment navigation stack
    public void addFragment(FragmentNavigationInfo fragmentNavigationInfo) {
        onClick = (IViewClick) fragmentNavigationInfo.getFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left,
                R.anim.slide_in_right, R.anim.slide_out_right);
        // Unlike loadFragment, this entry goes on the FragmentManager back stack, so the next back
        // press pops it and restores the previous screen with the pop animations given above.
        transaction.replace(R.id.container, fragmentNavigationInfo.getFragment());
        transaction.addToBackStack("");
        transaction.commit();
        addToStackEntry(fragmentNavigationInfo);

    }

    public void addFragmentWithReverseAnimation(FragmentNavigationInfo fragmentNavigationInfo) {
        onClick = (IViewClick) fragmentNavigationInfo.getFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Same as addFragment but with the enter and pop slide directions swapped, so moving
        // forward looks like going back.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right,
                R.anim.slide_in_left, R.anim.slide_out_left);
        transaction.replace(R.id.container, fragmentNavigationInfo.getFragment());
        transaction.addToBackStack("");
        transaction.commit();
        addToStackEntry(fragmentNavigationInfo);
    }

    private void loadFragmentWithBackPressed(Fragment fragment, boolean isFromBackPressed) {
        onClick = (IViewClick) fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Always uses the reversed slide directions and, like loadFragment, adds no back-stack
        // entry; the isFromBackPressed argument is not read.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right,
                R.anim.slide_in_left, R.anim.slide_out_left);
        FragmentNavigationInfo fragmentNavigationInfo;
        if (fragment instanceof HomeFragment) {
            fragmentNavigationInfo = new FragmentNavigationInfo(fragment);
        } else {
            fragmentNavigationInfo = new FragmentNavigationInfo(fragment);
        }
        transaction.replace(R.id.container, fragmentNavigationInfo.getFragment(), "").commit();
        addToStackEntry(fragmentNavigationInfo);
    }

    public void addToStackEntry(FragmentNavigationInfo fragmentNavigationInfo) {
        navigationStack.push(fragmentNavigationInfo);
    }

    public Fragment getVisibleFragment() {
        // Returns the first fragment the manager reports as visible, or null when none is, for
        // example before the first commit has run; instanceof checks on null are false.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Override
    public void onClickEvent(View view) {
        // Forwards the click to the current screen set by the last fragment change.
        onClick.onClickEvent(view);
    }

    //back button
    public void manageBackpressed() {
        // Lets fragments trigger the same back logic as the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // A positive count means addFragment or addFragmentWithReverseAnimation put entries on the
        // FragmentManager back stack; those are undone before any screen mapping applies.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0) {
            if (!navigationStack.isEmpty()) {
                // Pops one FragmentManager entry and the matching navigationStack entry together,
                // then points onClick at the screen now on top; with an empty navigationStack
                // nothing happens.
                getSupportFragmentManager().popBackStack();
                navigationStack.pop();
                if (!navigationStack.isEmpty()) {
                    onClick = (IViewClick) navigationStack.peek().getFragment();
                }
            }
        } else if (getVisibleFragment() instanceof EventDetailFragment) {
            // Screens opened without a back-stack entry return to a fixed parent:
            // EventDetailFragment goes to CalandeFragment1, FeesDetailFragment to FeesFragment,
            // and the rest listed here to HomeFragment.
            loadFragment(new CalandeFragment1(),false);
        } else if (getVisibleFragment() instanceof FeesFragment) {
            loadFragment(new HomeFragment(),false);
        } else if (getVisibleFragment() instanceof FeesDetailFragment) {
            // Trace: from FeesDetailFragment, back opens FeesFragment, back again opens
            // HomeFragment, and a further back reaches the exit check below.
            loadFragment(new FeesFragment(),false);
        } else if (getVisibleFragment() instanceof HomeworkFragment) {
            loadFragment(new HomeFragment(),false);
        } else if (getVisibleFragment() instanceof LeaveFragment) {
            loadFragment(new HomeFragment(),false);
        } else if (getVisibleFragment() instanceof AttendenceFragment) {
            loadFragment(new HomeFragment(),false);
        } else if (getVisibleFragment() instanceof ExampaperFragment) {
            loadFragment(new HomeFragment(),false);
        } else if (getVisibleFragment() instanceof AssignmentFragment) {
            loadFragment(new HomeFragment(),false);
        } else if (getVisibleFragment() instanceof GalleryFragment) {
            loadFragment(new HomeFragment(),false);
        } else if (getVisibleFragment() instanceof BirthdayFragment) {
            loadFragment(new HomeFragment(),false);
        } else if (getVisibleFragment() instanceof AnnouncementFragment) {
            loadFragment(new HomeFragment(),false);
        } else if (getVisibleFragment() instanceof SyllabusFragment) {
            loadFragment(new HomeFragment(),false);
        } else if (getVisibleFragment() instanceof ComplaintFragment || getVisibleFragment() instanceof FeedbackListFragment
                || getVisibleFragment() instanceof TimetableFragment || getVisibleFragment() instanceof DocumentFragment) {
            loadFragment(new HomeFragment(),false);
        } else if (getSupportFragmentManager().getBackStackEntryCount() != 0 && !(getVisibleFragment() instanceof HomeFragment)) {
            addFragmentWithReverseAnimation(new FragmentNavigationInfo(new HomeFragment()));
        } else {
            // The first press only arms the flag and shows the toast; a second press while armed
            // ends the process.
            if (doubleBackToExitPressedOnce) {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "BACK again to exit", Toast.LENGTH_SHORT).show();
            // Handler() posts to this thread's looper. Presses at 0 s and 1.5 s exit; presses at 0
            // s and 2.5 s just show the toast again because the flag was reset at 2 s.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }





}
