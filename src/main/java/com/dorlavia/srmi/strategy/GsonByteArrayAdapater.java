/*
 * A Gson adapter that writes byte arrays as Base64 strings and reads them back. A null array is
 * written as JSON null, and a JSON null is read back as null.
 */
package com.dorlavia.srmi.strategy;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import unnamed.Base64Codec;

public class GsonByteArrayAdapater extends TypeAdapter<byte[]> {
	
	@Override
	public final byte[] read(JsonReader reader) throws IOException {
		if (reader.peek() == JsonToken.NULL) {
			// Consumes the null token so the reader moves past it.
			reader.nextNull();
			return null;
		}
		return Base64Codec.decode(reader.nextString());
	}
	@Override
	public final void write(JsonWriter writer, byte[] value) throws IOException {
		if (value == null) {
			writer.nullValue();
		}
		else {
			writer.value(Base64Codec.encode(value));
		}
	}
}
