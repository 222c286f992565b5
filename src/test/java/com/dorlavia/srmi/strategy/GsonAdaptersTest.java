package com.dorlavia.srmi.strategy;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import org.junit.Test;

import java.io.IOException;
import java.io.StringReader;
import java.util.Date;

import static org.junit.Assert.*;

public class GsonAdaptersTest {

    // byte[] is written as base64 text and read back to the same bytes.
    @Test
    public void byteArrayAsBase64() throws IOException {
        GsonByteArrayAdapater adapter = new GsonByteArrayAdapater();
        // Bytes 01 02 03 FF: the first three give "AQID", and the last gives "/w" plus two padding
        // characters.
        assertEquals("\"AQID/w==\"", adapter.toJson(new byte[] {1, 2, 3, -1}));
        assertArrayEquals(new byte[] {1, 2, 3, -1}, adapter.fromJson("\"AQID/w==\""));
    }

    // A class is written as its name and read back by name; an unknown name is an IOException.
    @Test
    public void classAsName() throws IOException {
        GsonClassAdapter adapter = new GsonClassAdapter();
        assertEquals("\"java.util.Date\"", adapter.toJson(Date.class));
        assertEquals(Date.class, adapter.fromJson("\"java.util.Date\""));
        try {
            adapter.fromJson("\"no.such.Type\"");
            fail();
        } catch (IOException expected) {
            // The IOException keeps the lookup failure as its cause.
            assertTrue(expected.getCause() instanceof ClassNotFoundException);
        }
    }

    // A date is written as its milliseconds and read back from them.
    @Test
    public void dateAsMillis() throws IOException {
        GsonDateAdapter adapter = new GsonDateAdapter();
        // The date is written as a bare number of epoch milliseconds, not a string.
        assertEquals("1234567", adapter.toJson(new Date(1234567)));
        assertEquals(new Date(1234567), adapter.fromJson("1234567"));
    }

    // Every adapter writes null as JSON null and reads JSON null back as null, consuming it.
    @Test
    public void nullsBothWays() throws IOException {
        for (TypeAdapter<?> adapter : new TypeAdapter<?>[] {
                new GsonByteArrayAdapater(), new GsonClassAdapter(), new GsonDateAdapter()}) {
            // The cast is needed because a TypeAdapter<?> takes no argument to toJson; it is
            // unchecked.
            assertEquals("null", ((TypeAdapter<Object>) adapter).toJson(null));
            // The value after null shows whether null was consumed: peek reports NUMBER rather
            // than NULL.
            JsonReader in = new JsonReader(new StringReader("[null,0]"));
            in.beginArray();
            assertNull(adapter.read(in));
            assertEquals(JsonToken.NUMBER, in.peek());
        }
    }
}
