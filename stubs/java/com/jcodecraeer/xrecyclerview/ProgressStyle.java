// Stand-in for the XRecyclerView library (not served): only what the app calls.
package com.jcodecraeer.xrecyclerview;

public class ProgressStyle {
    /** The style the app gives its lists. */
    public static final int BallBeat = 17;
}
