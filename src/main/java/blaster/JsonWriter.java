/*
 * Fluent JSON output contract: each structure and value method returns the writer so calls can
 * chain, and each may throw IOException. Settings for indent, leniency and null serialization sit
 * beside close and flush.
 */
package blaster;

import java.io.IOException;

/**
 *
 * Writes JSON.
 * 
 *
 */
public interface JsonWriter
{
	public JsonWriter beginArray() throws IOException;
	
	public JsonWriter endArray() throws IOException;
	
	public JsonWriter beginObject() throws IOException;
	
	public JsonWriter endObject() throws IOException;
	
	public JsonWriter name(String name) throws IOException;
	
	public JsonWriter nullValue() throws IOException;
	
	public JsonWriter value(CharSequence value) throws IOException;
	
	public JsonWriter value(boolean value) throws IOException;
	
	public JsonWriter value(long value) throws IOException;
	
	public JsonWriter value(double value) throws IOException;
	
	public JsonWriter value(Number value) throws IOException;
	
	/**
	 * close and flush return void, so either one ends a chain of calls.
	 */
	public void close() throws IOException;
	
	public void flush() throws IOException;

	
	public void setIndent(String indent);

	
	public void setLenient(boolean lenient);

	
	public boolean isLenient();

	
	public void setSerializeNulls(boolean serializeNulls);

	
	public boolean isNullSerializeEnabled();
	
	
	
}
