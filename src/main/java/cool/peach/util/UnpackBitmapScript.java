/*
 * Binds a RenderScript program, loaded by resource name, to Java. Setters write its globals by
 * slot index (input 0, output 1, threshold 2, width 3) and keep Java-side copies of all but width.
 * launch runs kernel slot 1 over U8_4 pixels with no forEach output, so any result goes through
 * the bound allocations. The slot numbers must match the order of the program's globals.
 */
package cool.peach.util;

import android.content.res.Resources;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.Script;
import android.renderscript.ScriptC;

public class UnpackBitmapScript extends ScriptC {
    private Element colorElement;
    private Element intElement;
    private Element allocationElement;

    private Allocation inputAllocation;
    private Allocation outputAllocation;
    private int threshold;

    public UnpackBitmapScript(RenderScript rs) {
        this(rs,
                rs.getApplicationContext().getResources(),
                rs.getApplicationContext().getResources().getIdentifier(
                        "unpackbitmaptobytearray", "raw", rs.getApplicationContext().getPackageName()));
    }

    public UnpackBitmapScript(RenderScript rs, Resources resources, int resId) {
        super(rs, resources, resId);
        allocationElement = Element.ALLOCATION(rs);
        intElement = Element.I32(rs);
        colorElement = Element.U8_4(rs);
    }

    synchronized public void setInputAllocation(Allocation inputAllocation) {
        setVar(0, inputAllocation);
        this.inputAllocation = inputAllocation;
    }

    synchronized public void setOutputAllocation(Allocation outputAllocation) {
        setVar(1, outputAllocation);
        this.outputAllocation = outputAllocation;
    }

    synchronized public void setThreshold(int threshold) {
        // The threshold is handed to the kernel unchanged; no range is checked here.
        setVar(2, threshold);
        this.threshold = threshold;
    }

    /**
     * Width of a pixel row, which the kernel needs to find each pixel's place in the flat arrays;
     * the script's global after the ones above (slot 3).
     */
    synchronized public void setWidth(int width) {
        setVar(3, width);
    }

    public void run(Allocation ain) {
        // Runs over the whole input with no LaunchOptions. launch throws RSRuntimeException for
        // input that isn't U8_4 before forEach is called.
        launch(ain, null);
    }

    public void launch(Allocation ain, Script.LaunchOptions sc) {
        if (!ain.getType().getElement().isCompatible(colorElement)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        forEach(1, ain, null, null, sc);
    }
}
