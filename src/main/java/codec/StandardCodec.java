/*
 * Values are written into a ByteArrayOutputStream by encodeAll and the recursive write, and read
 * from a little-endian slice by the recursive read. done rejects leftover bytes. On both sides,
 * double alignment counts from the start of the whole message: write pads by out.size() and read
 * rounds the slice's position. So every decode slices first, making position 0 the message start.
 */
package codec;

import app.printing.MultiHandler;

import channels.CallConverter;
import channels.MessageConverter;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The standard binary codec, little-endian. Each value is a type byte and its data: 0 null, 1 true,
 * 2 false, 3 int32, 4 int64, 6 float64 (aligned to 8), 7 UTF-8 string, 8 bytes, 12 list, 13 map.
 * Sizes take one byte below 254, else 254 and a char, or 255 and an int. A method call is the
 * name then the arguments; an envelope is 0 and the result, or 1 and code, message, details.
 */
public final class StandardCodec implements CallConverter, MessageConverter {
    public static final StandardCodec INSTANCE = new StandardCodec();

    @Override
    public ByteBuffer encode(Object message) {
        // A null message encodes to a null buffer, not to a lone type byte 0.
        return message == null ? null : encodeAll(-1, message);
    }

    @Override
    public Object decode(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        ByteBuffer in = reader(message);
        Object value = read(in);
        return done(in, value);
    }

    @Override
    public ByteBuffer encodeCall(MultiHandler call) {
        return encodeAll(-1, call.first, call.second);
    }

    @Override
    public MultiHandler decodeCall(ByteBuffer message) {
        ByteBuffer in = reader(message);
        Object method = read(in);
        Object arguments = read(in);
        if (!(method instanceof String)) {
            throw new IllegalArgumentException("Method call corrupted");
        }
        // The arguments must be the last bytes; anything after them fails done.
        return new MultiHandler(2, method, done(in, arguments));
    }

    @Override
    public ByteBuffer encodeSuccess(Object result) {
        return encodeAll(0, result);
    }

    @Override
    public ByteBuffer encodeError(String code, String message, Object details) {
        return encodeAll(1, code, message, details);
    }

    @Override
    public void decodeEnvelope(ByteBuffer envelope, channel.CallResult result) {
        ByteBuffer in = reader(envelope);
        // The flag is one signed byte, and a success envelope must hold exactly one value after
        // it.
        int flag = in.get();
        Object first = read(in);
        if (flag == 0) {
            result.success(done(in, first));
            return;
        }
        Object message = read(in);
        Object details = read(in);
        // Code, message and details are read before this test. A short buffer therefore throws
        // BufferUnderflowException first, and a non-string message throws ClassCastException at
        // the cast.
        if (flag != 1 || !(first instanceof String)) {
            throw new IllegalArgumentException("Envelope corrupted");
        }
        result.error((String) first, (String) message, done(in, details));
    }

    private static ByteBuffer encodeAll(int flag, Object... values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Flag -1 means no leading byte, as for plain messages and calls.
        if (flag >= 0) {
            out.write(flag);
        }
        for (Object value : values) {
            write(out, value);
        }
        return ByteBuffer.wrap(out.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static void write(ByteArrayOutputStream out, Object value) {
        if (value == null) {
            out.write(0);
        } else if (value instanceof Boolean) {
            out.write((Boolean) value ? 1 : 2);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            out.write(3);
            writeBytes(out, ((Number) value).intValue(), 4);
        } else if (value instanceof Long) {
            out.write(4);
            // Longs always take eight bytes, even small ones.
            writeBytes(out, (Long) value, 8);
        } else if (value instanceof Float || value instanceof Double) {
            out.write(6);
            // Zeros go after the type byte until the stream length is a multiple of 8. A lone 0.5
            // is written as 06, seven zeros, then eight bytes: 16 in all.
            while (out.size() % 8 != 0) {
                out.write(0);
            }
            writeBytes(out, Double.doubleToLongBits(((Number) value).doubleValue()), 8);
        } else if (value instanceof String || value instanceof byte[]) {
            // Sizes count UTF-8 bytes, not chars, so "é" gets size 2.
            byte[] bytes = value instanceof String ? ((String) value).getBytes(StandardCharsets.UTF_8) : (byte[]) value;
            out.write(value instanceof String ? 7 : 8);
            writeSize(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        } else if (value instanceof List) {
            out.write(12);
            writeSize(out, ((List<?>) value).size());
            for (Object item : (List<?>) value) {
                write(out, item);
            }
        } else if (value instanceof Map) {
            out.write(13);
            writeSize(out, ((Map<?, ?>) value).size());
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                write(out, entry.getKey());
                write(out, entry.getValue());
            }
        } else {
            // Any other type, such as a Set or a Character, throws; null never gets here.
            throw new IllegalArgumentException("Unsupported value: " + value + " of " + value.getClass());
        }
    }

    private static void writeSize(ByteArrayOutputStream out, int size) {
        // For example, 253 is written FD, 254 as FE FE 00, and 70000 as FF followed by four bytes.
        if (size < 254) {
            out.write(size);
        } else if (size <= 0xffff) {
            out.write(254);
            writeBytes(out, size, 2);
        } else {
            out.write(255);
            writeBytes(out, size, 4);
        }
    }

    private static void writeBytes(ByteArrayOutputStream out, long value, int count) {
        for (int i = 0; i < count; i++) {
            // Low byte first; write keeps only the low 8 bits, so 0x1234 with count 2 gives 34 12.
            out.write((int) (value >> (8 * i)));
        }
    }

    private static ByteBuffer reader(ByteBuffer message) {
        // A slice starts at position 0 with big-endian order, hence the reset to little-endian.
        return message.slice().order(ByteOrder.LITTLE_ENDIAN);
    }

    private static Object done(ByteBuffer in, Object value) {
        if (in.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        return value;
    }

    private static int readSize(ByteBuffer in) {
        // The mask undoes sign extension, and getChar reads a two-byte size as unsigned, matching
        // writeSize.
        int size = in.get() & 0xff;
        return size < 254 ? size : size == 254 ? in.getChar() : in.getInt();
    }

    private static Object read(ByteBuffer in) {
        int type = in.get();
        switch (type) {
            case 0:
                return null;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                // int32 always decodes to an Integer.
                return in.getInt();
            case 4:
                return in.getLong();
            case 6:
                // Rounds up to the next multiple of 8: position 1 becomes 8, and 8 stays 8.
                in.position((in.position() + 7) / 8 * 8);
                return in.getDouble();
            case 7:
            case 8: {
                // A size beyond the remaining bytes makes get throw BufferUnderflowException.
                byte[] bytes = new byte[readSize(in)];
                in.get(bytes);
                return type == 7 ? new String(bytes, StandardCharsets.UTF_8) : bytes;
            }
            case 12: {
                int size = readSize(in);
                ArrayList<Object> list = new ArrayList<Object>(size);
                for (int i = 0; i < size; i++) {
                    list.add(read(in));
                }
                return list;
            }
            case 13: {
                int size = readSize(in);
                // Map order is lost, and a repeated key keeps its last value.
                HashMap<Object, Object> map = new HashMap<Object, Object>();
                for (int i = 0; i < size; i++) {
                    // Java evaluates arguments left to right, so each key is read before its
                    // value.
                    map.put(read(in), read(in));
                }
                return map;
            }
            default:
                // Type codes with no case, such as 5 or 9, land here, as do negative bytes.
                throw new IllegalArgumentException("Message corrupted: type " + type);
        }
    }
}
