package com.app.meiyuan.push;

/**
 * A received push message, posted on the event bus. object.t is the push type: 2 to 6 concern the
 * message red points, 8 the answer badge.
 */
public class PushEventObject {
    public PushContent object;

    public static class PushContent {
        public int t;
    }
}
