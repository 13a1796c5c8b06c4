// Stand-in for the XRecyclerView library (not served): only what the app calls.
package com.jcodecraeer.xrecyclerview;

public class ProgressStyle {
    /** The app's calls pass this style as the literal 17. */
    public static final int BallBeat = 17;
}
