package blaster;

import java.util.Arrays;

/**
 *
 * Base controller class for reading Json
 *
 */
public abstract class JsonTokener
{

	static final boolean DEBUG = false;
	
	Object contextStack[] = new Object[DEFAULT_STACK_SIZE];
	int contextStackIndex = 0; // points at next free position
	
	
	static final int DEFAULT_STACK_SIZE = 8;
	
	/* ***************************************************************************************** */
	/* The Main Portion of the API                                                               */
	/* ***************************************************************************************** */
		
	
	public abstract JsonType peek();
	
	
	/** Next item must be an "{", starting value of an object */
	public abstract void beginObject();
	
	/** Starting token of an array */
	public abstract void beginArray();
	
	
	/* Returns true if end of array */
	public abstract boolean finishArray();
	
	public abstract boolean finishObject();
	
	public abstract String nextKey();
	
	public abstract int nextKeyHash();
	
	public abstract void rewind();
	
	/** Returns true if the end of the input has been reached */
	public abstract boolean end();

	
	// Native numeric methods
	public abstract byte nextByte();
	public abstract short nextShort();
	
	public abstract int nextInt();
	
	public abstract long nextLong();
	
	public abstract float nextFloat();
	
	public abstract double nextDouble();
	
	public abstract boolean nextBoolean();
	
	/** Reads either a string or a token */
	public abstract String nextString();
	
	/** Returns the next token, after dropping any quotes around it, just turns in the word that was input */
	public abstract String nextToken();
	
	
	/** Returns the hash of the enum name, or 0 for a null value */
	public abstract int nextEnumHash(Blaster b) throws JsonException;

	
	
	public abstract void skipValue() throws JsonException;
	
	/** Skips the next primitive */
	public abstract void skipNextToken();
	
	
	/* ***************************************************************************************** */
	/* Sugar                                                                                    */
	/* ******************************************************************************************* */
	
	public abstract boolean skipToKey(String name);
	
	public abstract boolean readNullValue();
	
	/* ***************************************************************************************** */
	/* Utils                                                                                     */
	/* ***************************************************************************************** */
	
	
	public JsonException syntaxError(String message)
	{
		// DefaultJsonTokener's toString previews upcoming input without consuming it.
		return new JsonException(message+this.toString());
	}
	
	public void pushContext(Object context){
		// Capacity doubles whenever it is full: 8, 16, 32, and so on.
		if( contextStackIndex >= contextStack.length){ contextStack = Arrays.copyOf(contextStack, contextStack.length * 2); }
		contextStack[contextStackIndex++] = context;
	}
	
	/**
	 * Must pair with a pushContext. The popped slot keeps its reference until it is overwritten.
	 */
	public void popContext(){ contextStackIndex--; }
	
	
    /* Assumes the context is relatively shallow like normal json really is */
	public <T> T findContext(Class<T> tc) {
		// The search runs from the newest entry down, so the innermost matching context wins.
		for( int i = contextStackIndex; --i >= 0; ){ if( tc.isAssignableFrom(contextStack[i].getClass())){ return tc.cast(contextStack[i]); } }
		return null;
	}
	
	/**
	 * This equals String.hashCode, for example 3355 for "id". DefaultJsonTokener.hash on key bytes
	 * must agree with it for key lookup.
	 */
	static final public int hash(String text){ 
		int len = text.length();
		if ( len == 0 ){ return 0; }
		int h = 0;
		
		for( int i = 0; i < len; ++i ){ h = h * 31 + text.charAt(i); }
		
		return h;
	}
	
	/**
	 * One step of the same hash: folding 'i' then 'd' from 0 gives hash("id").
	 */
	static final public int hash(int ha, char text){ 
		return ha * 31 + text;
	}
	
	
}
