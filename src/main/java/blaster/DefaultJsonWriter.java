/*
 * Writes JSON tokens straight to the wrapped Writer, and tracks nesting with a stack of scope
 * codes: document level, array or object, each either empty or nonempty. Every value method, and
 * open, calls beforeValue first. beforeValue checks that a value may go in the current scope,
 * writes any comma, newline and held name, and marks the scope nonempty. open pushes a new scope
 * and close pops one. The constructor pushes the document scope, so close() throws unless that
 * scope alone remains and holds a value.
 */
package blaster;

import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;

/**
 * Writes JSON text to a {@link Writer}. A name is held back until its value comes, so that with
 * null serialization off a null value drops its name too.
 */
public class DefaultJsonWriter implements JsonWriter
{
	/** Scopes on the stack */
	private static final int EMPTY_DOCUMENT = 0;
	private static final int NONEMPTY_DOCUMENT = 1;
	/**
	 * Each scope kind has an empty code and a nonempty code. close accepts either one, but writes
	 * a newline before the bracket only for the nonempty code, so an empty array or object stays
	 * on one line even when an indent is set.
	 */
	private static final int EMPTY_ARRAY = 2;
	private static final int NONEMPTY_ARRAY = 3;
	private static final int EMPTY_OBJECT = 4;
	private static final int NONEMPTY_OBJECT = 5;

	private final Writer out;

	/**
	 * The array starts with room for eight scopes, and push doubles it when it is full. stackSize
	 * counts the live entries, and stack[stackSize - 1] is the current scope.
	 */
	private int[] stack = new int[8];
	private int stackSize = 0;

	/** A name written by {@link #name(String)} and not yet followed by its value */
	private String deferredName;

	/**
	 * Null means compact output: newline() writes nothing, and a name is followed by a colon with
	 * no space. setIndent stores null for an empty string as well.
	 */
	private String indent;
	/**
	 * When true, beforeValue allows more than one top-level value, and both number writers accept
	 * NaN and infinities.
	 */
	private boolean lenient;
	/**
	 * Starts true, so a null value in an object is written together with its name unless
	 * setSerializeNulls(false) is called.
	 */
	private boolean serializeNulls = true;

	public DefaultJsonWriter(Writer out)
	{
		if (out == null) throw new NullPointerException("out == null");
		this.out = out;
		// The EMPTY_DOCUMENT scope pushed here stays at the bottom of the stack, because close
		// pops only array and object scopes. close() reads it to tell whether a top-level value
		// was written.
		push(EMPTY_DOCUMENT);
	}

	@Override
	public JsonWriter beginArray() throws IOException { return open(EMPTY_ARRAY, '['); }

	@Override
	public JsonWriter endArray() throws IOException { return close(EMPTY_ARRAY, NONEMPTY_ARRAY, ']'); }

	@Override
	public JsonWriter beginObject() throws IOException { return open(EMPTY_OBJECT, '{'); }

	@Override
	public JsonWriter endObject() throws IOException { return close(EMPTY_OBJECT, NONEMPTY_OBJECT, '}'); }

	@Override
	public JsonWriter name(String name) throws IOException
	{
		if (name == null) throw new NullPointerException("name == null");
		if (deferredName != null || !inObject()) throw new IllegalStateException("Nesting problem: name " + name);
		deferredName = name;
		return this;
	}

	@Override
	public JsonWriter nullValue() throws IOException
	{
		// Only a null that follows a name is dropped. A null in an array or at document level is
		// always written, because deferredName is null there.
		if (deferredName != null && !serializeNulls) {
			// drops the name with its value
			deferredName = null;
			return this;
		}
		beforeValue();
		out.write("null");
		return this;
	}

	@Override
	public JsonWriter value(CharSequence value) throws IOException
	{
		// A null CharSequence goes through nullValue, so inside an object with null serialization
		// off, its name is dropped too.
		if (value == null) return nullValue();
		beforeValue();
		string(value);
		return this;
	}

	@Override
	public JsonWriter value(boolean value) throws IOException
	{
		beforeValue();
		out.write(value ? "true" : "false");
		return this;
	}

	@Override
	public JsonWriter value(long value) throws IOException
	{
		beforeValue();
		out.write(Long.toString(value));
		return this;
	}

	@Override
	public JsonWriter value(double value) throws IOException
	{
		// The check runs before beforeValue, so a rejected value leaves the held name and the
		// scope state unchanged.
		if (!lenient && (Double.isNaN(value) || Double.isInfinite(value))) {
			throw new IllegalArgumentException("Numeric values must be finite, but was " + value);
		}
		beforeValue();
		out.write(Double.toString(value));
		return this;
	}

	@Override
	public JsonWriter value(Number value) throws IOException
	{
		if (value == null) return nullValue();
		String text = value.toString();
		// The Number is judged by its toString text, so a Double or Float holding NaN or an
		// infinity is caught. The text of any other Number is written as it stands.
		if (!lenient && (text.equals("-Infinity") || text.equals("Infinity") || text.equals("NaN"))) {
			throw new IllegalArgumentException("Numeric values must be finite, but was " + value);
		}
		beforeValue();
		out.write(text);
		return this;
	}

	@Override
	public void close() throws IOException
	{
		out.close();
		// After a complete document, the stack holds only the document scope, set to
		// NONEMPTY_DOCUMENT. An open array or object leaves extra entries, and a writer that never
		// got a value still holds EMPTY_DOCUMENT. The underlying writer is closed before this
		// check runs.
		if (stackSize > 1 || (stackSize == 1 && stack[0] != NONEMPTY_DOCUMENT)) {
			throw new IOException("Incomplete document");
		}
	}

	@Override
	public void flush() throws IOException { out.flush(); }

	@Override
	public void setIndent(String indent) { this.indent = indent == null || indent.isEmpty() ? null : indent; }

	@Override
	public void setLenient(boolean lenient) { this.lenient = lenient; }

	@Override
	public boolean isLenient() { return lenient; }

	@Override
	public void setSerializeNulls(boolean serializeNulls) { this.serializeNulls = serializeNulls; }

	@Override
	public boolean isNullSerializeEnabled() { return serializeNulls; }

	private JsonWriter open(int empty, char bracket) throws IOException
	{
		// beforeValue runs before push, so the comma and the name are written in the enclosing
		// scope, and the new scope starts empty.
		beforeValue();
		push(empty);
		out.write(bracket);
		return this;
	}

	private JsonWriter close(int empty, int nonempty, char bracket) throws IOException
	{
		int context = peek();
		// Rejects closing a scope of the other kind, such as endArray inside an object.
		if (context != nonempty && context != empty) throw new IllegalStateException("Nesting problem");
		if (deferredName != null) throw new IllegalStateException("Dangling name: " + deferredName);
		// The scope is popped before newline(), so the closing bracket sits one indent step less
		// than its contents. With indent "  " and an object at top level, members get two spaces
		// and the closing brace gets none.
		stackSize--;
		if (context == nonempty) newline();
		out.write(bracket);
		return this;
	}

	private void push(int scope)
	{
		if (stackSize == stack.length) stack = Arrays.copyOf(stack, stackSize * 2);
		stack[stackSize++] = scope;
	}

	private int peek()
	{
		if (stackSize == 0) throw new IllegalStateException("JsonWriter is closed.");
		return stack[stackSize - 1];
	}

	private boolean inObject()
	{
		int context = peek();
		return context == EMPTY_OBJECT || context == NONEMPTY_OBJECT;
	}

	/** Writes the separator, and the held name, that come before a value. */
	private void beforeValue() throws IOException
	{
		switch (peek()) {
			case NONEMPTY_DOCUMENT:
				// When lenient, control falls into the EMPTY_DOCUMENT case, so a second top-level
				// value is written straight after the first with no separator between them.
				if (!lenient) throw new IllegalStateException("JSON must have only one top-level value.");
				// fall through
			case EMPTY_DOCUMENT:
				stack[stackSize - 1] = NONEMPTY_DOCUMENT;
				break;
			case EMPTY_ARRAY:
				stack[stackSize - 1] = NONEMPTY_ARRAY;
				newline();
				break;
			case NONEMPTY_ARRAY:
				out.write(',');
				newline();
				break;
			case EMPTY_OBJECT:
			case NONEMPTY_OBJECT:
				if (deferredName == null) throw new IllegalStateException("Nesting problem: value without a name");
				// peek still returns the old scope here, because the scope is updated in the next
				// statement. The comma therefore goes only between members, never before the first
				// one.
				if (peek() == NONEMPTY_OBJECT) out.write(',');
				stack[stackSize - 1] = NONEMPTY_OBJECT;
				newline();
				// The held name is written only now, together with its value. That is how
				// nullValue can drop it, by clearing deferredName before this point is reached.
				string(deferredName);
				out.write(indent == null ? ":" : ": ");
				deferredName = null;
				break;
			default:
				throw new IllegalStateException("Nesting problem");
		}
	}

	private void newline() throws IOException
	{
		if (indent == null) return;
		out.write('\n');
		// Writes one indent per open array or object. The document scope at the bottom of the
		// stack adds none.
		for (int i = 1; i < stackSize; i++) out.write(indent);
	}

	private void string(CharSequence value) throws IOException
	{
		out.write('"');
		for (int i = 0, length = value.length(); i < length; i++) {
			char c = value.charAt(i);
			switch (c) {
				case '"': out.write("\\\""); break;
				case '\\': out.write("\\\\"); break;
				case '\n': out.write("\\n"); break;
				case '\r': out.write("\\r"); break;
				case '\t': out.write("\\t"); break;
				case '\b': out.write("\\b"); break;
				case '\f': out.write("\\f"); break;
				// These two line and paragraph separators are escaped even though JSON allows them
				// raw, so the output can also be embedded in JavaScript source, where older
				// engines treat them as line terminators.
				case '\u2028': out.write("\\u2028"); break;
				case '\u2029': out.write("\\u2029"); break;
				default:
					// Any other control character below 0x20 becomes six characters: a backslash,
					// the letter u and four lowercase hex digits. For example, char 0x01 is
					// written as a backslash followed by u0001.
					if (c < 0x20) {
						out.write(String.format("\\u%04x", (int) c));
					} else {
						out.write(c);
					}
			}
		}
		out.write('"');
	}
}
