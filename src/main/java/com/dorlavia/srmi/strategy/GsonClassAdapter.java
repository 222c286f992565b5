/*
 * A Gson adapter that writes a Class as its name from getName and, when reading, loads it again
 * with Class.forName. A null Class becomes JSON null, and JSON null is read back as null.
 */
package com.dorlavia.srmi.strategy;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class GsonClassAdapter extends TypeAdapter<Class<?>>{

	@Override
	public final Class<?> read(JsonReader reader) throws IOException {
		return readClass(reader);
	}

	@Override
	public final void write(JsonWriter writer, Class<?> value) throws IOException {
		if (value == null) {
			writer.nullValue();
		} else {
			writer.value(value.getName());
		}
	}

	private static Class<?>readClass(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}
		String className = in.nextString();
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException iex) {
			// Wraps the error in an IOException, so a class that cannot be found shows up as a
			// read failure in Gson.
			throw new IOException(iex);
		}
	}
}
