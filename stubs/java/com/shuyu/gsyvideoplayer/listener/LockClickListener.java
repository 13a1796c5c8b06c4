// Stand-in for the GSYVideoPlayer library, old API (not served): only what the app calls.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
