package blaster;

import okio.Buffer;
import okio.BufferedSource;
import okio.Source;
import okio.Okio;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Takes a Source and turns it into tokens.
 */
public class DefaultJsonTokener extends JsonTokener
{

	/** Minimum number of bytes requested from the source on each read */
	private static final long MIN_READ = 1024;
    
	/** Not in a Rewind State */
    private static final int OFF = 0;
    
    /** In the middle of building a Rewind Buffer */
    private static final int RECORD = 1;
    
    /**
     * Bit flags tested against the lenient field; LENIENT_ALL sets every bit, so every flag check
     * passes while lenient keeps its default.
     */
    private static final int LENIENT_NUMBERS = 1 << 0;
    
    private static final int LENIENT_STRINGS = 1 << 1;
    
    private static final int LENIENT_ALL = 0xFFFFFFFF;
    
    /** Input source */
    BufferedSource source;
    
    /** Input Buffer */
    Buffer inBuffer = new Buffer();
    
    /** Buffer used if rewind is requested.  Pointer is swapped with inBuffer so no resetting has to happen */
    Buffer rewindBuffer = new Buffer();
    
    /** If not off this will copy any operations on inBuffer into rewindBuffer */
    int rewindState = OFF;
       
    /** Buffer for collecting out values that require parsing */
    Buffer tokenBuffer = new Buffer();
    
    
    /** UnicodeBuffer is used to parse unicode and reused since it is limited */
    Buffer unicodeBuffer;
    

    /** Lenient mode for parsing */
    int lenient = LENIENT_ALL;
    
	
	/**
	 * All bytes enter inBuffer through fillBuffer, which reads from this buffered source.
	 */
	public DefaultJsonTokener(Source json){
		source = Okio.buffer(json);
		rewindBuffer = new Buffer();
	}
	
	/**
	 * The string is encoded to UTF-8 first, so non-ASCII characters reach the tokener as
	 * multi-byte sequences.
	 */
	public DefaultJsonTokener(String json){
		this(new ByteArrayInputStream(json.getBytes(Charset.forName("UTF-8"))));
	}
	
	public DefaultJsonTokener(InputStream fis){
		this(Okio.source(fis));
	}
    
    /* ***************************************************************************************** */
    /* Exposed Backend Methods */

	@Override
	public JsonType peek()
	{
		try {
		
			// peekClean stops at a 0 byte as well as at visible characters, so a 0 byte is
			// reported as EOF below.
			char nc = (char) peekClean();
			switch (nc) {
				case 'n':
					return JsonType.NULL;
				case '"':
				case '\'':
					return JsonType.STRING;
				case '0':
				case '1':
				case '2':
				case '3':
				case '4':
				case '5':
				case '6':
				case '7':
				case '8':
				case '9':
				case '-':
					return JsonType.NUMBER;
				case 't':
				case 'T':
				case 'f':
				case 'F':
					return JsonType.BOOLEAN;
				case '{':
					return JsonType.BEGIN_OBJECT;
				case '}':
					return JsonType.END_OBJECT;
				case ',':
				case ';':
					return JsonType.SEPARATOR;
				case '[':
					return JsonType.BEGIN_ARRAY;
				case ']':
					return JsonType.END_ARRAY;
				case 0:
					return JsonType.EOF;
			}
			// Any other first character, such as a bare word, is read as an unquoted string.
			return JsonType.STRING;
			
		} catch(JsonIOException e) {
			// Running out of input is reported as EOF rather than thrown; other IO failures still
			// propagate.
			if( e.getCause() instanceof EOFException) { return JsonType.EOF; }
			throw e;
		}
		
	}

	@Override
	public void beginArray()
	{
		int c = nextClean();
		if( c != '[') { throw syntaxError("Expected Array; found `"+(char)c+"`"); }
	}
	
	@Override
	public boolean finishArray()
	{
		JsonType t = peek();
		
		switch( t ){
		
		case END_ARRAY:
			next();
			return true;
		case SEPARATOR:
			// A run of separators is consumed as one, so "[1,,2]" yields the same elements as
			// "[1,2]".
			next();
			while(peek() == JsonType.SEPARATOR) next(); // collapse redundant commas
			return false;
		case EOF:
			throw syntaxError("Expected ',' ']', or a value; found "+t);
		default:
			// A value directly after another without a separator still continues the array.
			return false;
		
		}
		
	}
	
	@Override
	public void beginObject()
	{
		int c = nextClean();
		if( c != '{') { throw syntaxError("Expected Object; found "+(char)c); }
	}
	
	
	@Override
	public boolean finishObject(){
		
		JsonType t = peek();
		
		switch( t ) {
		
		case END_OBJECT:
			next();
			return true;
		
		case SEPARATOR: // Skip any dangling commas and check for an end object
			next();
			while(peek() == JsonType.SEPARATOR) next(); // collapse redundant commas
			t = peek();
			// After the separators, a '}' ends the object; the end of input is an error.
			if( t == JsonType.EOF ){ throw syntaxError("Expected '}' or a key; found "+t); }
			if( t == JsonType.END_OBJECT ){ next(); return true; }
			return false;

		// Keys may be quoted or bare, so any primitive start means another key follows.
		case BOOLEAN:
		case NULL:
		case NUMBER:
		case STRING:
				return false;
		
		default:
			throw syntaxError("Expected ',' '}', or a key; found "+t);
		}
		
	}
	
	
	@Override
	public String nextKey()
	{
		int c = peekClean();
		
		if( c == 0 ) { throw syntaxError("Objects must end with }"); }
		if( c == '}') { throw syntaxError("Object ended but expected a key"); }
		
		String key = nextValue().readUtf8();
		
		c = nextClean();
		
		if( ':' != c ) { throw syntaxError("Keys must be followed by ':'; found "+(char)c); }
		
		return key;
		
	}
		
	
	@Override
	public int nextKeyHash()
	{
		int nc = peekClean();
		if( nc == 0){ throw syntaxError("Objects must end with }"); }
		if( nc == '[' || nc == '{'){ throw syntaxError("Unexpected object/array reading keyHash"); }
		if( nc == '}' ) { throw syntaxError("Object ended but expected a key"); }
		
		int keyHash = hash(nextValue());
		// hash gives 0 for an empty buffer, so "" is rejected here, as is any key whose hash comes
		// out as 0.
		if( keyHash == 0 ) { throw syntaxError("Expected a key; found "+ (char) nc); }
		
		int colon = nextClean();
		if( ':' != colon ) { throw syntaxError("Keys must be followed by ':'; found "+(char)colon); }
		
		return keyHash;
	}
	
	
	@Override
	public boolean end()
	{
		return peek() == JsonType.EOF;
	}


	
	/* ***************************************************************************************** */
	/* Primitives                                                                                */
	/* ***************************************************************************************** */

	@Override
	public void skipNextToken(){
		nextValue(); // it will skip the whole value
	}
	
	
	/**
	 * Narrowing casts truncate without a check; for example, 300 read by nextByte gives 44.
	 */
	@Override
	public byte nextByte(){ return (byte) parseWholeNumber(nextValue()); }
	
	@Override
	public short nextShort(){ return (short) parseWholeNumber(nextValue()); }
	
	@Override
	public int nextInt(){ return (int) parseWholeNumber(nextValue()); }
	
	@Override
	public long nextLong(){ return parseWholeNumber(nextValue()); }
	
	@Override
	public float nextFloat(){ return (float) parseDecimalNumber(nextValue()); }
	
	@Override
	public double nextDouble(){ return parseDecimalNumber(nextValue()); }
	
	
	@Override
	public boolean nextBoolean()
	{
		int c = peekClean();
		switch(c){
		case 'T':
		// Only the first letter decides the value; the rest of the token is skipped without
		// checking its spelling.
		case 't': skipNextToken(); return true;
		case 'f':
		case 'F': skipNextToken(); return false;
		case 'N':
		case 'n': 	if( readNullValue() ) { return false; }
		}
		throw syntaxError("Expected boolean, but found: "+ (char) c );
	}
	
	@Override
	public String nextString(){
		return nextValue().readUtf8();
	}
	
	@Override
	public String nextToken(){ 
		return nextValue().readUtf8();
	}
	
	@Override
	public int nextEnumHash( Blaster b ) throws JsonException
	{
		
		int nc = peekClean();
		
		switch( nc ){
		case '"': case '\'':
			next();
			// The opening quote is consumed first because nextStringBuffer starts inside the
			// string. With READ_UPPER, "red" hashes as "RED".
			return hash(nextStringBuffer(nc),b.mEnumTransformer);
		case 'n':
			// Null maps to 0, the same value hash gives for an empty string.
			readNullValue();
			return 0;
		default:
				throw syntaxError("Expected string; found "+nc);
		}
		
	}
	
	
	/* ***************************************************************************************** */
	/* Misc Sugar                                                                                */
	/* ***************************************************************************************** */
	
	
	@Override
	public void skipValue() throws JsonException
	{
		
		int nc = peekClean();
		
		switch(nc){
		case 34 : // "
		case 39 : // '
			next();
			// Strings are skipped by content, so brackets inside quotes are not counted.
			nextStringBuffer(nc); // Skip string
			return;
		case '[': skipNested('[',']'); return;
		case '{': skipNested('{','}'); return;
		default:
			skipNextToken();
		}
		
	}
    
    
	@Override 
	public boolean skipToKey(String name)
	{
		// Keys are matched by hash alone, so names with equal hashes match each other; "Aa" and
		// "BB" both give 2112.
		int id = hash(name);
		
		// Recording starts before the '{' is read, so a rewind restores input from the '{'. On a
		// match, the tokener is left after the key's ':' and recording stays on.
		mark();
		beginObject();
		
		while( !finishObject()){
			int hash = nextKeyHash();
			if( hash == id ){ return true; }	
			skipValue();
		}
		
		// After the swap, the next read starts again at the '{' saved by mark.
		rewind(); // REWIND
		return false;
		
	}
	
	
    @Override
	public boolean readNullValue(){
		int nc = peekClean();
		// Input is left untouched when the value is not null.
		if( 'n' != nc && 'N' != nc ){ return false; }
		 
		// The four letters are compared case-insensitively, so "NULL" and "nUlL" are both
		// accepted.
		next(); // n 
		int u = next();
		int l1 = next();
		int l2 = next();
		
		if( ('u' != u && 'U' != u)|| ('l' != l1 && 'L' != l1) || ('l' != l2 && 'L' != l2)){ 
			throw syntaxError("Expected null, but was: "+ (char) nc + (char) u + (char) l1 + (char) l2 ); 
		}
		
		return true;
	}
	
	
	/* ***************************************************************************************** */
	/* Misc Utils                                                                                */
	/* ***************************************************************************************** */
   

	@Override
	public String toString(){
		try{
		
			Buffer m = new Buffer();
			
			// Bytes are copied, not consumed, so the lookahead that syntaxError appends to every
			// message does not move the read position.
			Buffer rm = fillBuffer(512);
			
			rm.copyTo(m,0,rm.size());
			
			
			
			byte nc = m.getByte(0); 
			
			return String.format(Locale.US," OKIOTokener RS=%d; nextBuffer=%s; nc=%s",rewindState,m.readUtf8(),nc);
		}catch(JsonIOException e){
			return String.format(Locale.US," OKIOTokener RS=%d; EOF",rewindState);
		}
	}

	@Override
	public void rewind()
	{
		if( rewindState == OFF){ throw new IllegalStateException("Nothing to rewind"); }
		rewindState = OFF;
		// rewindBuffer holds every byte since mark, so swapping it in replays the input. The old
		// inBuffer's bytes are all in that copy and can be dropped.
		Buffer tmp = inBuffer;
		inBuffer = rewindBuffer;
		rewindBuffer = tmp;
		tmp.clear(); // clear the buffer that was being read from
	}
	
	private void mark()
	{
		// Only one mark can be active at a time.
		if( rewindState == RECORD) { throw new IllegalStateException("Already recording"); }
		rewindState = RECORD;
		rewindBuffer.clear();
		// Bytes already buffered are copied now, and fillBuffer appends every later read, so
		// rewindBuffer covers everything from the mark onward.
		inBuffer.copyTo(rewindBuffer,0,inBuffer.size()); // Copy in what is already buffered
	}


	/* ***************************************************************************************** */
	/* Buffer Fillers                                                                            */
	/* ***************************************************************************************** */
	
	
	/** 
	 * Returns next value then skips the the next character.  NOTE: This may return a substring of the living buffer
	 * inBuffer.  You should copy of the value in these cases.  If the buffer is expanded it might be a problem.
	 */
	private Buffer nextValue() throws JsonException
	{
		int c = peekClean();
		switch(c){
		case 34 : // "
		case 39 : // '
			next();
			return nextStringBuffer(c);
		case '[': case '{':
			throw syntaxError("Unexpected object/array");
		}
		
		return nextTokenBuffer(); // skip each token 
		
	}

	/** Reads into the to buffer until a balanced {@code topen:tclose} is matched. */
	private void skipNested(int topen, int tclose)
	{
		// The opener is the first byte read and raises level to 1. The method returns when the
		// matching closer brings it back to 0.
		int level = 0;
		
		while(true){
			
			Buffer m = fillBuffer(1,"Unmatched "+topen);
			
			while(!m.exhausted()){
				
				int nc = m.readByte();
				// Quoted text is skipped so that brackets inside it leave level unchanged. This
				// also overwrites tokenBuffer.
				if( nc == '"'){ nextStringBuffer('"'); continue; }
				if( nc == '\''){ nextStringBuffer('\''); continue; }
				if( nc == topen ){ level++; continue; }
				if( nc == tclose ){ if( --level == 0 ){ return; } continue; }
				if( nc == 0 ){ throw syntaxError("Unmatched "+topen); }
				
			}
			
		}
		
		
	}


	/** Reads the next token into the tokenBuffer, returns null if end of object is reached. */
	private Buffer nextTokenBuffer()
	{
		int c = peekClean();
		switch(c){
        	
        	case 0: return null; // an end of object marker of some kind has been reached
        	}
		
		
		// tokenBuffer is shared, so the result of the previous call is lost here.
		tokenBuffer.clear();
		
		while(true){
			
			Buffer m;
			
			try {
				m = fillBuffer(1);
			} catch(JsonIOException e){
				// End of input ends a token only after some bytes were collected; with nothing
				// collected, it propagates as EOF.
				if( tokenBuffer.size() == 0 ) { throw e; } // first time through
				return tokenBuffer;
			}
			
			
			long sz = m.size();
			
			for( long i = 0; i < sz; ++i){
				
				switch( m.getByte(i)){
					case '{': 	// end of a token
					case '}':
					case '[':
					case ']':
					case '\\': // most likely a mistake on the user part, but i can see this being exploited to break some things
					case ':':
					case '=':
					case '#':
					case '/': // tends to be an error
					case ' ':
					case '\t':
					case '\r':
					case '\n':
					case 12:
					case '"':
					case '\'':
					case ';':
					case ',' : // comma delimited lists
                    {
                        // Only the bytes before the delimiter are moved, leaving the delimiter for
                        // the next read.
                        copySafely(m,tokenBuffer,i);
						return tokenBuffer;
                    }
                    
                    default:
				}
				
			}
			
			
			// No delimiter was found in this chunk, so a token can span several reads.
			copySafely(m, tokenBuffer, sz);
			
		}
		
	}


	/** 
	 * Grabs the next full string and returns it, this will use the unicodeBuffer if there are unicode characters.  The
	 * output value will be cleaned of escaped characters automatically.  The buffer is reset before next call.
	 */
	private Buffer nextStringBuffer(int open)
	{

		// The result is tokenBuffer, so the next string or token read overwrites it.
		Buffer b = tokenBuffer;
		b.clear();

		
		try {
		
			
		outer:while(true){
		// CONTINUE WRITING WHILE THERE ARE VALID SKIPPABLE SECTIONS
			Buffer m = fillBuffer(1,"Unterminated string");
			long bsz = m.size();
			
			for( long i = 0; i < bsz; ++i){
				
				byte c = m.getByte(i);
				
				// Raw line breaks and 0 bytes end a string with an error, so a string must stay on
				// one line.
				if(c == 0 || c == '\n' || c == '\r'){ throw syntaxError("Unterminated string"); }
				if( c == '\\'){
					// Escape!!
					b.write(m, i);
					m.readByte(); // skip "\"
					readEscapeCharacter(b);
					continue outer; // start writing again
				}
				// Only the matching quote closes the string; a ' inside "..." is kept as text.
				if( c == open){
					// hit the end
					b.write(m, i);
					m.readByte(); // skip the open "
					return b;
				}
				
				
			}	
			
			// move all of m in there
			b.write(m, bsz);
			
		}
			
		} catch(IOException e){
			throw new JsonIOException(e);
		}
				
	}

	
	private void readEscapeCharacter(Buffer f) throws IOException
	{
		
		Buffer m = fillBuffer(1);
		
		
		int esc = m.readByte() & 0xff;
		switch (esc) {
			case 'r':	f.writeByte('\r'); return;
			case 'n':  	f.writeByte('\n'); return;
			case 'b':  	f.writeByte('\b'); return;
			case 'f':  	f.writeByte('\f'); return;
			case 't':  	f.writeByte('\t'); return;
			case 'u': // Unicode
				
				while( inBuffer.size() < 4 ){ fillBuffer(4,"Unterminated string"); }
				char c = (char) read4ByteLong(inBuffer);

				if (c >= 55296 && c <= 56319) {
					Buffer nm = fillAtLeast(6);
					byte c0 = nm.size() >= 6 ? nm.getByte(0) : 0;
					byte c1 = nm.size() >= 6 ? nm.getByte(1) : 0;

					if(c0=='\\' && c1=='u') {
						nm.skip(2);
						nm.require(4);
						char ll = (char) read4ByteLong(nm);
						writeSurrogatePair(c, ll, f);
					}else{
						// When no second escape follows, '?' is written and the six bytes stay
						// unread.
						f.writeUtf8CodePoint('?');
					}
				}else {
					try{
						f.writeUtf8CodePoint((int)c);
					} catch( IllegalArgumentException e){
						// If writeUtf8CodePoint rejects the value, lenient mode writes '?'. With
						// LENIENT_STRINGS cleared, it is a syntax error.
						if((lenient & LENIENT_STRINGS) == 0 ) { throw syntaxError("Illegal escape \\"+c); } // Lenient check
						f.writeUtf8CodePoint('?');
						return;
					}
				}
				return;
	
			case '\\':
			case '/':
			case '\'':
			case '\"': f.writeByte(esc);  return;
			default:
				// Unknown escapes are errors even in lenient mode.
				throw syntaxError("Illegal escape: \\" + (char) esc );
		}
		
	}

	// Reads the four characters of a unicode escape
	private long read4ByteLong(Buffer m) throws EOFException
	{
		Buffer cb = unicodeBuffer;
		// Created on the first unicode escape and reused afterwards.
		if( cb == null ){ cb = unicodeBuffer = new Buffer(); }
		
		cb.write(m, 4);
		
		return cb.readHexadecimalUnsignedLong();
	}
	
	/** Reads until inBuffer holds count bytes; it is shorter only if the input ends first. */
	private Buffer fillAtLeast(long count)
	{
		try{
			while( inBuffer.size() < count ){ fillBuffer(count); }
		} catch(JsonIOException e){
			if( !(e.getCause() instanceof EOFException) ){ throw e; }
		}
		return inBuffer;
	}
	
    
	/* ***************************************************************************************** */
	/* Character Utilities                                                                       */
	/* ***************************************************************************************** */
	
    /** Skips whitespace and returns the next character. */  
    private int nextClean(){
    	// peekClean leaves the first non-whitespace byte at the head of inBuffer, so next returns
    	// that byte.
    	peekClean();    	
    	return next();
    }
    
    
    private byte peekClean(){
    	
        while(true){
        	
        	Buffer m = fillBuffer(1);	
        	long sz = m.size();
        	
        	for( long i = 0; i < sz; ++i){
        		byte c = m.getByte(i);
        		
        		// A 0 byte is returned so that callers can treat it as an end marker.
        		if( c == 0 || (c & 0xff) > ' '){ 
        			skip(m,i);
        			return c; 
        		}
        		
        	}
        	
	        // The whole chunk was whitespace, so it is dropped and more is read.
	        skip(m,sz); // eat it all
        
        }
        
    }
    
    private void skip(Buffer m, long z){
    	try {
			m.skip(z);
		} catch(EOFException e){
			throw new JsonIOException(e);
		}
    }
    
    
    private int next() throws JsonException{
    	try{
    		// The byte is returned in the range 0..255. End of input becomes a JsonIOException
    		// wrapping EOFException, which peek maps to EOF.
    		return fillBuffer(1).readByte() & 0xff;
    	} catch(IllegalStateException e){
    		throw new JsonIOException(e);
    	}
    }
    
    
    // Refills the buffer, but unlike require this just wants another chunk in there
    private Buffer fillBuffer(long chunkSize){ return fillBuffer(chunkSize,null); }
    
    private Buffer fillBuffer(long chunkSize, String eofMessage){
    	
    	try{
    		
			if( inBuffer.request(chunkSize) ) { return inBuffer; }
			
	    	long oldSize = inBuffer.size();
	    	
	    	// At least MIN_READ bytes are requested, so single-byte peeks don't each hit the
	    	// source.
	    	long sz = source.read(inBuffer, Math.max(chunkSize,MIN_READ)); // read more
	    	
	    	// Without a message, end of input is an EOFException that callers may treat as a
	    	// normal end. With a message, it is a syntax error.
	    	if( sz == -1 && eofMessage == null ){ throw new EOFException(); }
			if( sz == -1 ) { throw this.syntaxError(eofMessage); }
	    	
	    	// New bytes start at oldSize; appending them keeps rewindBuffer a full copy since
	    	// mark.
	    	if( rewindState == RECORD ){ inBuffer.copyTo(rewindBuffer,oldSize,sz); }
	    	return inBuffer;
					
		}catch(IOException e){
			throw new JsonIOException(e);
		}
    	
    }
    
    
    /* ***************************************************************************************** */
    /* Static Utilities                                                                          */
    /* ***************************************************************************************** */
    
    /** Validates the copy and catches IO */
    static void copySafely(Buffer from, Buffer to, long sz){
		try {
			to.write(from, sz); // Move the buffer directly to the in memory buffer
		} catch(IndexOutOfBoundsException e){
			throw new JsonIOException(e);
		}
    }
    
    static int hash(Buffer b){ return hash(b,EnumTransformer.NOP); }
    
    /** Returns a hash of this buffer */
    static int hash( Buffer m, EnumTransformer t){
    	
    	// This uses the same 31-multiplier as JsonTokener.hash(String), so ASCII keys match their
    	// Java names; "id" gives 105*31+100 = 3355.
    	if( m.size() == 0 ){ return 0; }
    	
    	int h = 0;
    	while( !m.exhausted()){
    		// The transformer is applied to each character before it is mixed in.
    		h = h * 31 + t.read((char) m.readByte());
    	}
    	
    	return h;
    	
    }
    
    
    /** Pulls out a whole number from a buffer, going through the decimal parser when it has a fraction or an exponent. */
    long parseWholeNumber(Buffer m){
    	
    	long apos = m.indexOf((byte) '.');
    	long e = m.indexOf((byte) 'e');
    	long E = m.indexOf((byte) 'E');
    	
    	boolean sn = -1 != e || -1 != E;
    	
    	if( -1 == apos && !sn ){ // Plain number
    		return m.readDecimalLong();
    	}
    	
    	if( sn ){	
    		// The fraction is dropped by the cast: "1e3" gives 1000 and "2.5e0" gives 2.
    		return (long) parseDecimalNumber(m,apos,e,E); // the decimal method will handle scientific notation exponents
    	}
    	
    	// With LENIENT_NUMBERS cleared, "3.7" is an error. By default it truncates to 3.
    	if( (LENIENT_NUMBERS & lenient) == 0 ){ throw syntaxError("Expected whole number but found "+m.readUtf8()); }
    	
    	return (long) parseDecimalNumber(m);	// Lenient: number has a dot, drop the fraction
    	
    }
    
    static double parseDecimalNumber(Buffer m){
    	return parseDecimalNumber(m,m.indexOf((byte) '.'),m.indexOf((byte) 'e'),m.indexOf((byte) 'E'));
    }
    
    static double parseDecimalNumber(Buffer m, long apos, long e, long E) 
    {
    	
    	// Either exponent letter works; if both are present, the lowercase one is used.
    	e = -1 == e ? E: e;
    	// The fraction scale uses se - apos - 1 digits; for "12.345", apos=2 and se=6 give
    	// 345/10^3.
    	long se = -1 == e ? m.size(): e; // Stream ending
    	boolean sn = -1 != e; // Scientific
    	
    	if( -1 == apos && !sn ){
			return m.readDecimalLong();
		}
    	
		// The fraction takes the sign instead, so "-0.5" gives 0 + -5/10.
		boolean negative = m.getByte(0) == '-'; // the whole part of "-0.5" loses its sign
		double whole = m.readDecimalLong();

		if( -1 != apos ){
			
			if( '.' != m.readByte()){ throw new JsonException("Expected a decimal after "+ whole ); }
			
			// The digit count restores leading zeros: "1.05" gives dec=5 scaled by 10^2, which is
			// 1.05.
			double dec = m.readDecimalLong();
			whole+= (negative ? -dec : dec) / Math.pow(10,se - apos - 1);
			
		}
		
		if( sn ){
			
			byte sc = m.readByte(); // e or E
			if( sc != 'e' && sc != 'E' ) { throw new JsonException("Expected Scientific Notation; found: " + (char) sc+"; preceding="+whole); }
			
			// A '-' is left for readDecimalLong, so "1.5e-2" gives 0.015.
			if( m.getByte(0) == '+' ){ m.readByte(); } // skip postive byte if it's there
			
			whole *= Math.pow(10, m.readDecimalLong() ); // Scientific value
			
		}
    	
    	return whole;
    	
    }
    
    
    /* ***************************************************************************************** */
    /* Unicode Utilities                                                                         */
    /* ***************************************************************************************** */
    
    private static void writeSurrogatePair(int lead, int trail, Buffer f) {
		
		if (0xDC00 > trail || trail > 0xDFFF) {
			// Not a Low Surrogate
			f.writeByte('?');
			return;
		}
				
		// For example, lead 0xD83D with trail 0xDE00 gives 0x10000 + (0x3D<<10 | 0x200) = 0x1F600.
		int c = 0x10000 + ((lead & ~0xD800) << 10 | trail & ~0xDC00); // combine the pair into one code point
		// The code point is above 0xFFFF, so it is written as a four-byte UTF-8 sequence.
		f.writeByte(0b11110000 | (c >> 18));
		f.writeByte(0b10000000 | (c >> 12) & 0b111111);
		f.writeByte(0b10000000 | (c >> 6) & 0b111111);
		f.writeByte(0b10000000 | (c & 0b111111));
		
	}
	

}
