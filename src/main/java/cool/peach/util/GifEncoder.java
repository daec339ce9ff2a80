package cool.peach.util;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Writes an animated GIF (GIF89a) frame by frame: {@link #start(OutputStream)}, the settings, one
 * {@link #addFrame(Bitmap)} or {@link #addIndexedFrame} per frame, then {@link #finish()}. Every
 * frame has its own 256-colour table (the first one is also the global table) and is compressed
 * with {@link LzwEncoder}. All frames take the size of the first.
 */
public class GifEncoder {

  /** Colour table size as a power of two minus one: 7 means 256 entries. */
  private static final int PALETTE_SIZE = 7;
  private static final int COLOR_DEPTH = 8;

  /** Sampling of the colour quantizer for bitmap frames: 1 is best and slowest, 10 a good mix. */
  private static final int SAMPLE = 10;

  private int width;
  private int height;
  /** Frame delay in hundredths of a second. */
  private int delay;
  /** Loop count: -1 plays once, 0 forever. */
  private int repeat = -1;
  private OutputStream out;
  private boolean started;
  private boolean firstFrame = true;

  /** Starts a GIF on the given stream, which the caller closes after {@link #finish()}. */
  public boolean start(OutputStream os) {
    if (os == null) {
      return false;
    }
    out = os;
    try {
      writeString("GIF89a");
    } catch (IOException e) {
      return false;
    }
    started = true;
    firstFrame = true;
    return true;
  }

  /** Sets the time each later frame shows, in milliseconds (kept in hundredths of a second). */
  public void setDelay(int millis) {
    delay = Math.round(millis / 10.0f);
  }

  /** Sets how often the animation loops: 0 forever, -1 (the default) not at all. */
  public void setRepeat(int iterations) {
    if (iterations >= 0) {
      repeat = iterations;
    }
  }

  /**
   * Adds a frame from a bitmap: its colours are quantised to 256 with {@link ColorQuantizer} and
   * each pixel is mapped to the closest one.
   */
  public boolean addFrame(Bitmap image) {
    if (image == null || !started) {
      return false;
    }
    int w = image.getWidth();
    int h = image.getHeight();
    int[] argb = new int[w * h];
    image.getPixels(argb, 0, w, 0, 0, w, h);

    byte[] rgb = new byte[argb.length * 3];
    for (int i = 0, k = 0; i < argb.length; i++) {
      int c = argb[i];
      rgb[k++] = (byte) ((c >> 16) & 0xff);
      rgb[k++] = (byte) ((c >> 8) & 0xff);
      rgb[k++] = (byte) (c & 0xff);
    }

    ColorQuantizer quantizer = new ColorQuantizer(rgb, rgb.length, SAMPLE);
    byte[] colorTable = quantizer.process();
    byte[] indexed = new byte[argb.length];
    for (int i = 0, k = 0; i < indexed.length; i++) {
      int r = rgb[k++] & 0xff;
      int g = rgb[k++] & 0xff;
      int b = rgb[k++] & 0xff;
      indexed[i] = (byte) quantizer.findClosest(r, g, b);
    }
    return writeFrame(colorTable, indexed, w, h);
  }

  /**
   * Adds a frame that is already quantised: a table of 256 three-byte colours and one table index
   * per pixel, row by row.
   */
  public boolean addIndexedFrame(ByteBuffer palette, ByteBuffer indexedPixels, int width, int height) {
    if (palette == null || indexedPixels == null || !started) {
      return false;
    }
    byte[] colorTable = new byte[3 * 256];
    ByteBuffer paletteCopy = palette.duplicate();
    paletteCopy.rewind();
    paletteCopy.get(colorTable, 0, Math.min(colorTable.length, paletteCopy.remaining()));

    byte[] indexed = new byte[width * height];
    ByteBuffer pixelsCopy = indexedPixels.duplicate();
    pixelsCopy.rewind();
    pixelsCopy.get(indexed, 0, Math.min(indexed.length, pixelsCopy.remaining()));
    return writeFrame(colorTable, indexed, width, height);
  }

  /** Ends the GIF and flushes the stream; no frame can be added afterwards. */
  public boolean finish() {
    if (!started) {
      return false;
    }
    started = false;
    try {
      out.write(0x3b); // trailer
      out.flush();
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  private boolean writeFrame(byte[] colorTable, byte[] indexed, int frameWidth, int frameHeight) {
    try {
      if (firstFrame) {
        width = frameWidth;
        height = frameHeight;
        writeLogicalScreenDescriptor();
        writePalette(colorTable);
        if (repeat >= 0) {
          writeNetscapeExtension();
        }
      }
      writeGraphicControlExtension();
      writeImageDescriptor();
      if (!firstFrame) {
        writePalette(colorTable);
      }
      writePixels(indexed);
      firstFrame = false;
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  /** Size of the first frame and a global table of 256 colours. */
  private void writeLogicalScreenDescriptor() throws IOException {
    writeShort(width);
    writeShort(height);
    // global colour table present, 8 bits of colour resolution, unsorted, 256 entries
    out.write(0x80 | 0x70 | PALETTE_SIZE);
    out.write(0); // background colour index
    out.write(0); // pixel aspect ratio
  }

  private void writeNetscapeExtension() throws IOException {
    out.write(0x21); // extension introducer
    out.write(0xff); // application extension label
    out.write(11);
    writeString("NETSCAPE2.0");
    out.write(3);
    out.write(1); // loop sub-block id
    writeShort(repeat);
    out.write(0); // block terminator
  }

  private void writeGraphicControlExtension() throws IOException {
    out.write(0x21); // extension introducer
    out.write(0xf9); // graphic control label
    out.write(4);
    out.write(0); // no disposal method, no user input, no transparency
    writeShort(delay);
    out.write(0); // transparent colour index (unused)
    out.write(0); // block terminator
  }

  private void writeImageDescriptor() throws IOException {
    out.write(0x2c); // image separator
    writeShort(0); // left
    writeShort(0); // top
    writeShort(width);
    writeShort(height);
    // the first frame uses the global table; later ones bring a local table of 256 colours
    out.write(firstFrame ? 0 : 0x80 | PALETTE_SIZE);
  }

  private void writePalette(byte[] colorTable) throws IOException {
    out.write(colorTable, 0, colorTable.length);
    for (int i = colorTable.length; i < 3 * 256; i++) {
      out.write(0);
    }
  }

  private void writePixels(byte[] indexed) throws IOException {
    byte[] pixels = indexed;
    if (pixels.length < width * height) {
      pixels = new byte[width * height];
      System.arraycopy(indexed, 0, pixels, 0, indexed.length);
    }
    new LzwEncoder(width, height, pixels, COLOR_DEPTH).writeHeader(out);
  }

  private void writeShort(int value) throws IOException {
    out.write(value & 0xff);
    out.write((value >> 8) & 0xff);
  }

  private void writeString(String s) throws IOException {
    for (int i = 0; i < s.length(); i++) {
      out.write((byte) s.charAt(i));
    }
  }
}
