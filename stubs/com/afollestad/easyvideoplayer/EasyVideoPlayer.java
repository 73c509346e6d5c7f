// Stand-in for the video player view com.afollestad.easyvideoplayer.EasyVideoPlayer, which no
// registry serves: a small replacement written from the app's calls. It renders no video; it shows
// the name of the file it was given.
package com.afollestad.easyvideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class EasyVideoPlayer extends FrameLayout {

    private final TextView label;

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSource(Uri source) {
        String name = source.getLastPathSegment();
        label.setText(name != null ? name : source.toString());
    }
}
