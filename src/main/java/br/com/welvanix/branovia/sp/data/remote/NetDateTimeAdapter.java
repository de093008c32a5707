/*
 * Gson adapter that reads dates sent as strings holding epoch milliseconds. It keeps only the
 * digits before it parses the value, and it turns JSON null into a null Date.
 */
package br.com.welvanix.branovia.sp.data.remote;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

public class NetDateTimeAdapter extends TypeAdapter<Date> {

    @Override
    public void write(JsonWriter out, Date value) throws IOException {

    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        String milliseconds = in.nextString();
        // Removes every non-digit character, for example "/Date(1500000000000)/" becomes
        // "1500000000000".
        milliseconds = milliseconds.replaceAll("[^0-9]", "");

        Date date = null;
        // A string with no digits yields null, and a digit run too large for a long throws
        // NumberFormatException, which is swallowed, so the result is null too.
        if (!TextUtils.isEmpty(milliseconds)) {
            try {
                date = new Date(Long.parseLong(milliseconds));
            } catch (NumberFormatException e) {

            }
        }

        return date;
    }
}
