/*
 * Binds a RenderScript compute program, loaded from a raw resource, to Java. Each setter writes
 * one of the program's globals by slot index (0 to 6) and, except width, also keeps a Java-side
 * copy. launch runs kernel slot 1 over an input of four-unsigned-byte pixels. The slot numbers
 * must match the order of the globals in the compiled program, and the globals must be set before
 * run or launch for the kernel to read them. No forEach output is passed, so any result has to go
 * through the bound allocations.
 */
package cool.peach.util;

import android.content.res.Resources;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.Script;
import android.renderscript.ScriptC;

public class NeuQuantScript extends ScriptC {
    private Element colorElement;
    private Element intElement;
    private Element allocationElement;

    private Allocation inputAllocation;
    private Allocation outputAllocation;
    private Allocation paletteAllocation;
    private Allocation indexAllocation;
    private int sampleFactor;
    private int colorCount;

    public NeuQuantScript(RenderScript rs) {
        // Finds the program by the raw resource name "mapneuquant" in the app's own package;
        // getIdentifier yields 0 when no such resource exists.
        this(rs,
                rs.getApplicationContext().getResources(),
                rs.getApplicationContext().getResources().getIdentifier(
                        "mapneuquant", "raw", rs.getApplicationContext().getPackageName()));
    }

    public NeuQuantScript(RenderScript rs, Resources resources, int resId) {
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

    synchronized public void setPaletteAllocation(Allocation paletteAllocation) {
        setVar(2, paletteAllocation);
        this.paletteAllocation = paletteAllocation;
    }

    synchronized public void setIndexAllocation(Allocation indexAllocation) {
        setVar(3, indexAllocation);
        this.indexAllocation = indexAllocation;
    }

    synchronized public void setSampleFactor(int sampleFactor) {
        setVar(4, sampleFactor);
        this.sampleFactor = sampleFactor;
    }

    synchronized public void setColorCount(int colorCount) {
        setVar(5, colorCount);
        this.colorCount = colorCount;
    }

    /**
     * Width of a pixel row, which the kernel needs to find each pixel's place in the flat arrays;
     * the script's global after the ones above (slot 6).
     */
    synchronized public void setWidth(int width) {
        setVar(6, width);
    }

    public void run(Allocation ain) {
        launch(ain, null);
    }

    public void launch(Allocation ain, Script.LaunchOptions sc) {
        // Rejects any input whose element is not compatible with U8_4 before anything is launched,
        // so a float or single-channel allocation fails here with RSRuntimeException.
        if (!ain.getType().getElement().isCompatible(colorElement)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        forEach(1, ain, null, null, sc);
    }
}
