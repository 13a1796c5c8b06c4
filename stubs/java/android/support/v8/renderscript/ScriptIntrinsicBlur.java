// Stand-in for the support RenderScript library (not served): only what the app calls.
// Hands each call on to android.renderscript.
package android.support.v8.renderscript;

public class ScriptIntrinsicBlur {
    private final android.renderscript.ScriptIntrinsicBlur script;

    private ScriptIntrinsicBlur(android.renderscript.ScriptIntrinsicBlur script) {
        this.script = script;
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
        try {
            return new ScriptIntrinsicBlur(android.renderscript.ScriptIntrinsicBlur.create(rs.rs, e.element));
        } catch (android.renderscript.RSRuntimeException ex) {
            throw new RSRuntimeException(ex);
        }
    }

    public void setInput(Allocation in) {
        script.setInput(in.allocation);
    }

    /** Radius above 0 and up to 25. */
    public void setRadius(float radius) {
        try {
            script.setRadius(radius);
        } catch (android.renderscript.RSRuntimeException e) {
            throw new RSRuntimeException(e);
        }
    }

    public void forEach(Allocation out) {
        script.forEach(out.allocation);
    }
}
