package cool.peach.util;

import java.io.IOException;
import java.io.OutputStream;

/**
 *
 * This class handles LZW encoding
 *
 */

public class LzwEncoder {
	/**
	 * Code width in bits; starts at initCodeSize and grows up to maxBits (12).
	 */
	int nBits; // number of bits/code
	int maxCode; // maximum code, given n_bits
	int initCodeSize; // number of bits to
	//  represent the minimum size
	// of the input alphabet
	int clearCode;
	int endCode;

	int accumCount;
	int maxBits = 12;
	int maxMaxCode = 1 << maxBits;
	int[] htab = new int[5003];
	int[] codetab = new int[5003];
	int hsize = 5003; // for dynamic table sizing
	int freeEntry = 0; // first unused entry
	boolean clearFlag = false;
 	int curAccum = 0;
	int curBits = 0;
	int[] masks = {
		0x0000,
		0x0001,
		0x0003,
		0x0007,
		0x000F,
		0x001F,
		0x003F,
		0x007F,
		0x00FF,
		0x01FF,
		0x03FF,
		0x07FF,
		0x0FFF,
		0x1FFF,
		0x3FFF,
		0x7FFF,
	0xFFFF };

	byte[] accum = new byte[256];
	private int width;
	private int height;
	private byte[] pixels;
	private int minCodeSize;

	private int remaining;
	private int readPos;

	LzwEncoder(int width, int height, byte[] pixels, int minCodeSize) {
		this.width = width;
		this.height = height;
		this.pixels = pixels;

		// Sizes below 2 are raised to 2, so minCodeSize 1 is written and encoded as 2.
		this.minCodeSize = Math.max(2, minCodeSize);
	}

	void addByte(byte b, OutputStream os) throws IOException {
		accum[accumCount++] = b;
		// Blocks hold at most 254 data bytes; flushBuffer writes each behind its length byte.
		if (accumCount >= 254)
			flushBuffer(os);
	}

	void reset(OutputStream os) throws IOException {
		// Table is full: clear it and emit a clear code
		clearHashTable(hsize);
		freeEntry = clearCode + 2;
		clearFlag = true;
		output(clearCode, os);
  	}

  	void clearHashTable(int hsize) {
  		for (int i = 0; i < hsize; ++i) {
  			htab[i] = -1;
  		}
  	}

  	void compress(int init_bits, OutputStream os)
  	throws IOException {
		// Set up the globals and the necessary values
  		this.initCodeSize = init_bits;
  		clearFlag = false;
  		nBits = initCodeSize;
  		maxCode = maxCodeFor(nBits);
  		// With minCodeSize 8, init_bits is 9, clear code 256, end code 257 and the first free code
  		// 258.
  		clearCode = 1 << (init_bits - 1);
  		endCode = clearCode + 1;
  		freeEntry = clearCode + 2;
  		accumCount = 0;

  		int ent = nextPixel();

  		int hshift = 0;
  		// hsize 5003 doubles four times before reaching 65536, so hshift is 4. Then (c << 4) ^ ent
  		// stays below 4096, inside the table.
  		for (int fcode = hsize; fcode < 65536; fcode *= 2) {
			++hshift;
  		}
  		hshift = 8 - hshift; // set hash code range

  		int hsize_reg = hsize;
  		clearHashTable(hsize_reg); // clear hash table
  		output(clearCode, os);

  		try {
	  		int c;
	  		outer_loop : while ( (c = nextPixel()) != -1) {
	  			int fcode;
	  			// Packs pixel and prefix code into one key; unique because ent is always below
	  			// 4096.
	  			fcode = ( c << maxBits) + ent;
	  			int i = (c << hshift) ^ ent; // xor hashing

	  			if (htab[i] == fcode) {
	  				ent = codetab[i];
	  				continue;
	  			} else if (htab[i] >= 0) {
	  				// non-empty slot
	  				int disp = hsize_reg - i; // secondary hash
	  				// From slot 0 the step would be hsize, landing on the same slot, so step 1 is
	  				// used instead.
	  				if (i == 0)
				  		disp = 1;
	  				do {
	  					if ( (i -= disp) < 0)
								i += hsize_reg;

	  					if (htab[i] == fcode) {
	  						ent = codetab[i];
	  						continue outer_loop;
	  					}
	  				} while (htab[i] >= 0);
	  			}
	  			output(ent, os);
	  			ent = c;
	  			// Once all 4096 codes are taken, the table is cleared and a clear code sent
	  			// instead of widening.
	  			if (freeEntry < maxMaxCode) {
	  				codetab[i] = freeEntry++; // code -> hashtable
	  				htab[i] = fcode;
	  			} else
		  			reset(os);

	  		} // outer_loop
 	 	} catch (IOException e) {
  			throw e;
 	 	} catch (Exception e) {
  			e.printStackTrace();
  		}

  		// Put out the final code.
  		output(ent, os);
  		output(endCode, os);
  	}

  	void writeHeader(OutputStream os) throws IOException {
  		os.write(minCodeSize); // Write our own header.

  		// pixels must hold at least width * height bytes; nextPixel reads exactly that many.
  		remaining = width * height; // Navigation variables
  		readPos = 0;

  		compress(minCodeSize + 1, os); // Run it through LZW encoder.

  		os.write(0); // Block terminator for LzwEncoder
  	}

  	void flushBuffer(OutputStream os) throws IOException {
  		if (accumCount > 0) {
  			os.write(accumCount);
  			os.write(accum, 0, accumCount);
	  		accumCount = 0;
  		}
	  }

  	final int maxCodeFor(int n_bits) {
  		return (1 << n_bits) - 1;
  	}

  	private int nextPixel() {
  		if (remaining == 0)
  			return -1;

  		--remaining;

  		byte pix = pixels[readPos++];

  		return pix & 0xff;
  	}

  	void output(int code, OutputStream os)
  	throws IOException {

  		// Keeps only the bits still pending; bits above curBits are dropped before the new code is
  		// added.
  		curAccum &= masks[curBits];

  		if (curBits > 0)
  			curAccum |= (code << curBits);
  		else
  			curAccum = code;

  		curBits += nBits;

  		while (curBits >= 8) {
  			addByte((byte) (curAccum & 0xff), os);
  			curAccum >>= 8;
  			curBits -= 8;
  		}

  		// If the next entry is going to be too big for the code size,
  		// then increase it, if possible
  		if (freeEntry > maxCode || clearFlag) {

  			if (clearFlag) {
  				maxCode = maxCodeFor(nBits = initCodeSize);
  				clearFlag = false;
  			} else {
  				++nBits;
  				if (nBits == maxBits)
  					maxCode = maxMaxCode;
  				else
  					maxCode = maxCodeFor(nBits);
  			}
  		}

  		// The end code also pushes out the final partial byte and flushes the last block.
  		if (code == endCode) {
  			// At EOF, write the rest of the buffer
  			while (curBits > 0) {
  				addByte( (byte) (curAccum & 0xff), os);
  				curAccum >>= 8;
  				curBits -= 8;
  			}
  			flushBuffer(os);
  		}
  	}
  }
