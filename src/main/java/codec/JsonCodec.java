/*
 * Encodes values as UTF-8 JSON text with org.json. encode wraps any value with JSONObject.wrap,
 * decode reads one JSON value back, and the call and envelope methods are built on these two.
 * decodeCall and decodeEnvelope check the shape before passing values on, and throw
 * IllegalArgumentException otherwise.
 */
package codec;

import app.printing.MultiHandler;

import channels.CallConverter;
import channels.MessageConverter;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * UTF-8 JSON text. A method call is {"method": name, "args": arguments}; a success envelope is
 * [result] and an error envelope is [code, message, details]. Decoded values are org.json types.
 */
public final class JsonCodec implements CallConverter, MessageConverter {
    public static final JsonCodec INSTANCE = new JsonCodec();

    @Override
    public ByteBuffer encode(Object message) {
        if (message == null) {
            return null;
        }
        Object json = JSONObject.wrap(message);
        // wrap returns a plain String unchanged, so it is quoted here to form valid JSON text: hi
        // becomes "hi", quotes included.
        String text = json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
        return ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Object decode(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        try {
            // duplicate() leaves the caller's buffer position untouched; nextValue reads the first
            // value only.
            return new JSONTokener(StandardCharsets.UTF_8.decode(message.duplicate()).toString()).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public ByteBuffer encodeCall(MultiHandler call) {
        HashMap<String, Object> json = new HashMap<String, Object>();
        json.put("method", call.first);
        json.put("args", call.second);
        return encode(json);
    }

    @Override
    public MultiHandler decodeCall(ByteBuffer message) {
        Object json = decode(message);
        if (!(json instanceof JSONObject) || !(((JSONObject) json).opt("method") instanceof String)) {
            throw new IllegalArgumentException("Invalid method call: " + json);
        }
        JSONObject call = (JSONObject) json;
        // isNull is true both for a missing key and for JSON null, so {"method":"m"} gives null
        // arguments.
        return new MultiHandler(2, call.opt("method"), call.isNull("args") ? null : call.opt("args"));
    }

    @Override
    public ByteBuffer encodeSuccess(Object result) {
        return encode(Arrays.asList(result));
    }

    @Override
    public ByteBuffer encodeError(String code, String message, Object details) {
        return encode(Arrays.asList(code, message, details));
    }

    @Override
    public void decodeEnvelope(ByteBuffer envelope, channel.CallResult result) {
        Object json = decode(envelope);
        // A reply that is not an array is treated as empty and so is rejected below.
        JSONArray array = json instanceof JSONArray ? (JSONArray) json : new JSONArray();
        if (array.length() == 1) {
            // JSON null becomes Java null rather than JSONObject.NULL; for example, [true]
            // succeeds with true.
            result.success(array.isNull(0) ? null : array.opt(0));
        } else if (array.length() == 3 && array.opt(0) instanceof String) {
            // An error needs three elements with a string code, such as ["error","bad",null]; any
            // other shape, such as two elements, throws.
            result.error(array.optString(0), array.isNull(1) ? null : array.optString(1), array.isNull(2) ? null : array.opt(2));
        } else {
            throw new IllegalArgumentException("Invalid envelope: " + json);
        }
    }
}
