// Stand-in for the support RenderScript library (not served): only what the app calls.
// The classes here hand each call on to android.renderscript.
package android.support.v8.renderscript;

public class RSRuntimeException extends RuntimeException {
    public RSRuntimeException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
