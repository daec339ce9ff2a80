package cool.peach.util;

/**
 * Learns a 256-colour palette from packed 3-byte pixels with a self-organising network. Channels
 * carry 4 extra bits of precision until unbias.
 */
public class ColorQuantizer {

  /** alpha decrease factor */
  protected int learningDecay;
  /**
   * Each neuron holds three channels in pixel byte order, then its original index in slot 3, which
   * unbias sets.
   */
  public int[][] network;
  /** for network lookup - really 256 */
  public int[] netIndex = new int[256];

  /** bias for color values */
  protected int[] bias = new int[256];

  /** choice frequency of each neuron */
  protected int[] freq = new int[256];

  /** radpower for precomputation */
  protected int[] radPower = new int[32];

  protected byte[] pixels;
  protected int pixelCount;
  protected int sampleFactor;

  public ColorQuantizer(byte[] pixels, int pixelCount, int sampleFactor) {
    this.pixels = pixels;
    this.pixelCount = pixelCount;
    this.sampleFactor = sampleFactor;

    network = new int[256][];
    for (int i = 0; i < 256; i++) {
      network[i] = new int[4];
      final int[] p = network[i];
      // 1/256 -> 4096
      p[2] = p[1] = p[0] = (i << (netBiasShift + 8)) / 256;

      // 1/256 of intBias
      freq[i] = intBias / 256;
    }
  }

  /**
   * Requires unbias and buildNetIndex first. Returns 768 bytes with colours back in original
   * neuron order; index maps that order to sorted slots.
   */
  public byte[] getColorTable() {
    byte[] map = new byte[3*256];
    int[] index = new int[256];

    // records netIndex in network
    for (int i=0; i < 256; i++) index[network[i][3]] = i;

    int k = 0;
    for (int i = 0; i < 256; i++) {
      final int j = index[i];
      map[k++] = (byte) (network[j][0]);
      map[k++] = (byte) (network[j][1]);
      map[k++] = (byte) (network[j][2]);
    }

    return map;
  }

  /** Sorts the network by green value and builds netIndex */
  public void buildNetIndex() {
    int previousCol = 0;
    int startPos = 0;
    for (int i = 0; i < 256; i++) {
      final int[] p = network[i];
      int bestpos = i;

      // sort network by green on the way up
      int bestVal = p[1];
      for (int j = i + 1; j < 256; j++) {
        final int[] q = network[j];
        if (q[1] < bestVal) {
          bestpos = j;
          bestVal = q[1];
        }
      }

      final int[] q = network[bestpos];

      // swap p and q if needed
      if (i != bestpos) {
        int tmp = q[0]; q[0] = p[0]; p[0] = tmp;
        tmp = q[1]; q[1] = p[1]; p[1] = tmp;
        tmp = q[2]; q[2] = p[2]; p[2] = tmp;
        tmp = q[3]; q[3] = p[3]; p[3] = tmp;
      }

      if (bestVal != previousCol) {
        // For example, a run from slot 10 to slot 14 gives a start of 12.
        netIndex[previousCol] = (startPos+i)>>1;
        for (int j = previousCol + 1; j < bestVal; j++) netIndex[j] = i;
        previousCol = bestVal;
        startPos = i;
      }
    }

    netIndex[previousCol] = (startPos + 255)>>1;

    for (int j = previousCol+1; j < 256; j++)
      netIndex[j] = 255;
  }

  /** Main learning loop */
  public void learn() {
    final int initRad = 32;
    final int initRadius = (initRad * radiusBias);

    // Inputs under 1509 bytes (503 pixels) sample every pixel.
    if (pixelCount < minPicturebytes) sampleFactor = 1;

    // For example, sampleFactor 10 gives a decay of 33.
    learningDecay = (sampleFactor - 1) / 3 + 30;

    int pixelIndex = 0;
    // pixelCount counts bytes, three per pixel. Samples are split into 100 cycles of delta each.
    int samplePixels = pixelCount / (3 * sampleFactor);
    int delta = samplePixels / numOfCycles;
    // 1.0, biased by 10 bits
    int alpha = 1 << 10;

    int radius = initRadius;

    // Initial radius is 32 * 64 = 2048, so rad is 32. A rad of 1 or less turns off neighbour
    // updates.
    int rad = radius >> radiusBiasShift;
    if (rad <= 1) rad = 0;

    // needed for precomputation
    for (int i=0; i < rad; i++)
      radPower[i] = alpha * (((rad * rad - i * i) * radBias) / (rad * rad));

    int step;
    // Steps by a prime that doesn't divide pixelCount, so wrapping visits pixels in a scattered
    // order. pixelCount should be a multiple of 3 so the index stays on a pixel start.
    if (pixelCount < minPicturebytes)
      step = 3;
    else if (pixelCount % primeA != 0)
      step = 3 * primeA;
    else if (pixelCount % primeB != 0)
      step = 3 * primeB;
    else if (pixelCount % primeC != 0)
      step = 3 * primeC;
    else
      step = 3 * primeD;

    int i = 0;
    while (i < samplePixels) {
      // get R,G,B from pixel at pixelIndex
      int r = (pixels[pixelIndex + 0] & 0xff) << netBiasShift;
      int g = (pixels[pixelIndex + 1] & 0xff) << netBiasShift;
      int b = (pixels[pixelIndex + 2] & 0xff) << netBiasShift;

      // find closest neuron, modify R,G,B values of the neuron to be closer to current pixel
      int j = contest(r, g, b);
      alterSingle(alpha, j, r, g, b);

      // alter neighbours
      if (rad != 0) alterNeighbours(rad, j, r, g, b);

      // step to the next sampled pixel
      pixelIndex += step;
      if (pixelIndex >= pixelCount)
        pixelIndex -= pixelCount;

      i++;

      // end of learning cycle, change alpha value
      if (delta == 0) delta = 1;
      if (i % delta == 0) {
        // Each cycle, alpha loses 1/learningDecay and the radius loses 1/30.
        alpha -= alpha / learningDecay;
        radius -= radius / 30;
        rad = radius >> radiusBiasShift;
        if (rad <= 1) rad = 0;

        // needed for precomputation
        for (j=0; j < rad; j++) {
          radPower[j] = alpha * (((rad * rad - j * j) * radBias) / (rad * rad));
        }
      }
    }
  }

  /** Search for colour values 0..255 (after net is unbiased) and return colour index */
  public int findClosest(int r, int g, int b) {
    // Expects unbiased values and netIndex. The start of 1000 exceeds the largest L1 distance
    // (765), so the first neuron checked always sets best. Each side stops once green difference
    // alone reaches the best.
    int bestd = 1000;
    int best = -1;
    int i = netIndex[g];
    int j = i - 1;

    while((i < 256) || (j >=0)) {
      if (i < 256) {
        final int[] p = network[i];
        int dist = p[1] - g;

        if (dist >=bestd)
          i = 256;
        else {
          i++;
          if (dist<0) dist = -dist;
          int a = p[0] - r;
          if (a<0) a = -a;
          dist += a;

          if (dist<bestd) {
            a = p[2] - b;
            if (a<0) a = -a;
            dist += a;
            if (dist<bestd) {
              bestd = dist;
              best = p[3];
            }
          }
        }
      }

      if (j >=0) {
        final int[] p = network[j];
        int dist = g - p[1];

        if (dist >=bestd)
          j = -1;
        else {
          j--;
          if (dist<  0) dist = -dist;
          int a = p[0] - r;
          if (a<0) a = -a;

          dist += a;
          if (dist<bestd) {
            a = p[2] - b;
            if (a<0) a = -a;
            dist += a;
            if (dist<bestd) {
              bestd = dist;
              best = p[3];
            }
          }
        }
      }
    }

    return best;
  }

  /** Runs the quantizer and returns the colour table */
  public byte[] process() {
    // Order matters: unbias gives the 0..255 scale and slot 3 indices that buildNetIndex and
    // getColorTable need.
    learn();
    unbias();
    buildNetIndex();
    return getColorTable();
  }

  /** Remove bias from network */
  public void unbias() {
    for (int i=0; i < 256; i++) {
      // 12 bits -> 8 bits
      network[i][0] >>= netBiasShift;
      network[i][1] >>= netBiasShift;
      network[i][2] >>= netBiasShift;
      network[i][3] = i;
    }
  }

  // ////////////////////////////////// Parameters and Defines/////////////////////////////////////////////////

  /** # of learning cycles */
  protected final static int numOfCycles = 100;

  protected final static int netBiasShift = 4;            // bias for colours
  /** bias for initial radius */
  protected final static int radiusBiasShift = 6;
  /** radBias used for radpower calculation */
  protected final static int radBias = 1<<8;

  protected final static int intBiasShift = 16;
  protected final static int intBias = (1<<intBiasShift);
  protected final static int gammaShift = 10;
  protected final static int betaShift = 10;
  /**
   * beta is 65536 >> 10 = 64.
   */
  protected final static int beta = (intBias>>betaShift);            // beta = 1/1024

  /**
   * With equal shifts this is 65536.
   */
  protected final static int betaGamma = (intBias<<(gammaShift-betaShift));
  /** bias for radius */
  protected final static int radiusBias = (1<<radiusBiasShift);

  /**
   * 1509 bytes, that is 503 pixels.
   */
  protected final static int minPicturebytes = (3 * 503); // minimum size for input image

  /** Repeat update to closer neurons in order around neuron i
   * p[j] = p[j] + radpower[abs(i-j)] * (q[j]-p[j]) */
  protected void alterNeighbours(int rad, int i, int B, int G, int R) {
    // lo and hi are exclusive bounds, clamped to -1 and 256.
    int lo = i - rad; if (lo < -1) lo = -1;
    int hi = i + rad; if (hi > 256) hi = 256;

    int j = i+1;
    int k = i - 1;
    int m = 1;

    while ((j<hi) || (k > lo)) {
      // m is the ring distance; it stays below rad, which never exceeds radPower's 32 entries.
      int a = radPower[m++];
      if (j<hi) {
        final int[] p = network[j++];
        try {
          p[0] -= a * (p[0] - B) / (1<<18);
          p[1] -= a * (p[1] - G) / (1<<18);
          p[2] -= a * (p[2] - R) / (1<<18);
        } catch (Exception ignored) {}
      }
      if (k>lo) {
        final int[] p = network[k--];
        try {
          p[0] -= a * (p[0] - B) / (1<<18);
          p[1] -= a * (p[1] - G) / (1<<18);
          p[2] -= a * (p[2] - R) / (1<<18);
        } catch (Exception ignored) {}
      }
    }
  }

  /** Move neuron i towards biased (b,g,r) by factor alpha */
  protected void alterSingle(int alpha, int i, int B, int G, int R) {
    /* alter hit neuron */
    final int[] n = network[i];
    // Moves by alpha / 1024 of the gap; alpha 1024 would put the neuron right onto the pixel.
    n[0] -= alpha * (n[0] - B) / (1<<10);
    n[1] -= alpha * (n[1] - G) / (1<<10);
    n[2] -= alpha * (n[2] - R) / (1<<10);
  }

  /** Search for biased colour values */
  protected int contest(int B, int G, int R) {
    /* finds closest neuron (min dist) and updates freq
     * finds best neuron (min dist-bias) and returns position
     * for frequently chosen neurons, freq[i] is high and bias[i] is negative */

    int bestd = Integer.MAX_VALUE;
    // most frequent chosen neuron
    int bestbiasd = Integer.MAX_VALUE;
    int bestpos = -1;
    int bestbiaspos = -1;

    for (int i = 0; i < 256; i++) {
      final int[] n = network[i];

      // L1
      int dist = n[0] - B; if (dist < 0) dist = -dist;
      int a = n[1] - G; if (a < 0) a = -a;
      dist += a;

      a = n[2] - R; if (a<0) a = -a;
      dist += a;

      if (dist < bestd) {
        bestd=dist;
        // network index
        bestpos=i;
      }

      // bias is kept at 16 bits; shifting by 12 puts it on the 4-bit colour scale. The winner is
      // picked by this biased distance, so seldom-chosen neurons also get a chance.
      int biasdist = dist - ((bias[i])>>(intBiasShift-netBiasShift));
      if (biasdist<bestbiasd) {
        bestbiasd = biasdist;
        bestbiaspos = i;
      }

      int betafreq = (freq[i] >> betaShift);
      // rescale the freq and biases
      freq[i] -= betafreq;
      bias[i] += betafreq << gammaShift;
    }

    // Only the closest neuron by plain distance gains frequency and loses bias.
    freq[bestpos] += beta;
    bias[bestpos] -= betaGamma;
    return bestbiaspos;
  }

  /**
   * Candidate sampling steps; see learn.
   */
  protected final static int primeA = 499;
  protected final static int primeB = 491;
  protected final static int primeC = 487;
  protected final static int primeD = 503;
}
