/*
 * Exercises the photo gallery under Robolectric for one login. It checks the album list and opens
 * the first album's images in a grid, then in a slideshow at the tapped position. It also opens
 * the album's one video and checks that playing it starts an activity for the video's id. An empty
 * album must answer both buttons with a toast and start nothing. The grid reacts to touch events
 * rather than clicks, so a helper sends a real down and up pair.
 */
package com.garderio.sahjanadstudent.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garderio.sahjanadstudent.ErpBase;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.activity.Gallery;
import com.garderio.sahjanadstudent.activity.SlideshowDialogFragment;
import com.garderio.sahjanadstudent.activity.VideoActivity;
import com.garderio.sahjanadstudent.fragment.GallerDetailFragment;
import com.garderio.sahjanadstudent.fragment.GalleryFragment;
import com.garderio.sahjanadstudent.util.CustomDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GalleryTest extends ErpBase {

    @Test
    public void albumOpensItsImagesInASlideshowAndItsVideosInThePlayer() throws Exception {
        DashboardActivity a = dashboardAs("aarav");
        RecyclerView albums = albums(a);
        // The first of three albums must show its name and a date in the current month.
        assertEquals(3, albums.getAdapter().getItemCount());
        assertEquals("Sports Day", text(row(albums, 0), R.id.tv_albumname));
        assertEquals(dataDate(0, 5), text(row(albums, 0), R.id.tv_albumdate));

        GallerDetailFragment album = open(a, row(albums, 0), GallerDetailFragment.class);
        // Image_List fills in once the album's reply arrives, so the buttons below only work after
        // this wait.
        waitFor("the album", () -> album.Image_List.size() > 0);
        assertEquals("Sports Day", text(album.getView(), R.id.tv_title));

        // The images and video buttons belong to the album screen hosted in the dashboard, so they
        // are found on the activity.
        a.findViewById(R.id.ll_imges).performClick();
        Gallery g = next(a, Gallery.class);
        assertEquals("Sports Day - Images", text(g.findViewById(android.R.id.content), R.id.tv_title));
        RecyclerView grid = g.findViewById(R.id.recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        waitFor("a thumbnail from the service", () -> ((ImageView) grid.getChildAt(0).findViewById(R.id.thumbnail)).getDrawable() != null);
        // A tap replaces performClick because the grid opens items from its touch listener.
        tap(grid, grid.getChildAt(1));
        // Idling runs the pending fragment transaction that shows the slideshow.
        shadowOf(Looper.getMainLooper()).idle();
        View show = ((SlideshowDialogFragment) g.getSupportFragmentManager().findFragmentByTag("slideshow")).getView();
        // The tapped second item is page index 1, while the label counts from one.
        assertEquals(1, ((ViewPager) show.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("2 of 2", text(show, R.id.lbl_count));

        a.findViewById(R.id.ll_video).performClick();
        VideoActivity v = next(a, VideoActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = v.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        View play = list.getChildAt(0).findViewById(R.id.btnYoutube_player);
        // The play button's parent must be visible for the row to offer playback.
        assertEquals(View.VISIBLE, ((View) play.getParent()).getVisibility());
        play.performClick();
        // The started intent's data must end with the video's id.
        assertTrue(shadowOf(v).getNextStartedActivity().getDataString().endsWith("k3Xq9TzLm0A"));
    }

    @Test
    public void anAlbumWithNoImagesOrVideosSaysSo() throws Exception {
        DashboardActivity a = dashboardAs("aarav");
        RecyclerView albums = albums(a);
        GallerDetailFragment album = open(a, row(albums, 2), GallerDetailFragment.class);
        // The album is empty, so there is no list to wait for; the progress dialog closing marks
        // the reply.
        waitFor("the album's reply", () -> !CustomDialog.getInstance().isDialogShowing());
        assertEquals("Tree Plantation", text(album.getView(), R.id.tv_title));
        a.findViewById(R.id.ll_imges).performClick();
        assertEquals("No Images Available", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // the taps' debouncer lets the next tap through
        a.findViewById(R.id.ll_video).performClick();
        assertEquals("No Video Available", ShadowToast.getTextOfLatestToast());
        // Neither button may start an activity for an empty album.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private static RecyclerView albums(DashboardActivity a) {
        return filled(open(a, a.findViewById(R.id.ll_gallery), GalleryFragment.class), R.id.rv_gallery);
    }

    /** A finger's tap on a child of the list, which its item touch listener turns into a click. */
    private static void tap(RecyclerView rv, View child) {
        // The centre of the child, in the list's coordinates, because the child's left and top are
        // relative to its parent.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The same point, lifted 50 ms after the press, reads as a tap and not a scroll or long
        // press.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
