/*
 * A Gson adapter that stores a Date as a JSON number of milliseconds since the epoch, so Date(0)
 * is written as 0. Null is mapped to JSON null in both directions.
 */
package com.dorlavia.srmi.strategy;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

public class GsonDateAdapter extends TypeAdapter<Date> {
	@Override
	public final Date read(JsonReader reader) throws IOException {
		if (reader.peek() == JsonToken.NULL) {
			reader.nextNull();
			return null;
		}
		return new Date(reader.nextLong());
	}

	@Override
	public final void write(JsonWriter writer, Date value) throws IOException {
		if (value == null) {
			writer.nullValue();
		} else {
			writer.value(value.getTime());
		}
	}
}
