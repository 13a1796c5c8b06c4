// Stand-in for the support RenderScript library (not served): only what the app calls.
// Hands each call on to android.renderscript.
package android.support.v8.renderscript;

import android.graphics.Bitmap;
import android.renderscript.Type;

public class Allocation {
    public static final int USAGE_SCRIPT = android.renderscript.Allocation.USAGE_SCRIPT;

    public enum MipmapControl {
        MIPMAP_NONE(android.renderscript.Allocation.MipmapControl.MIPMAP_NONE);

        final android.renderscript.Allocation.MipmapControl control;

        MipmapControl(android.renderscript.Allocation.MipmapControl control) {
            this.control = control;
        }
    }

    final android.renderscript.Allocation allocation;

    private Allocation(android.renderscript.Allocation allocation) {
        this.allocation = allocation;
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap, MipmapControl mips, int usage) {
        try {
            return new Allocation(android.renderscript.Allocation.createFromBitmap(rs.rs, bitmap, mips.control, usage));
        } catch (android.renderscript.RSRuntimeException e) {
            throw new RSRuntimeException(e);
        }
    }

    public static Allocation createTyped(RenderScript rs, Type type) {
        try {
            return new Allocation(android.renderscript.Allocation.createTyped(rs.rs, type));
        } catch (android.renderscript.RSRuntimeException e) {
            throw new RSRuntimeException(e);
        }
    }

    public Type getType() {
        return allocation.getType();
    }

    public void copyTo(Bitmap bitmap) {
        allocation.copyTo(bitmap);
    }
}
