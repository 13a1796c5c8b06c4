// Stand-in for the support RenderScript library (not served): only what the app calls.
// Hands each call on to android.renderscript.
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {
    final android.renderscript.RenderScript rs;

    private RenderScript(android.renderscript.RenderScript rs) {
        this.rs = rs;
    }

    public static RenderScript create(Context context) {
        try {
            return new RenderScript(android.renderscript.RenderScript.create(context));
        } catch (android.renderscript.RSRuntimeException e) {
            throw new RSRuntimeException(e);
        }
    }

    public void destroy() {
        rs.destroy();
    }
}
