/*
 * Holds each table as a list of insertion-ordered string maps and serves them through endpoints
 * that the constructor collects from ten registering classes, each of which binds PHP names with
 * on(). For a .php request, serve() reads the query string plus a URL-encoded or multipart body
 * into a Call. Each uploaded file is kept under its upload count and file name, and its URL goes
 * into the file's field. The endpoint then runs while holding the Backend's lock, so endpoints and
 * the synchronized table methods never interleave. An unknown PHP name answers 404, and any
 * exception answers 500 with its text. json() writes maps, lists, numbers and booleans as they
 * are, and anything else, null included, as a quoted string. insert() takes its columns from the
 * table's first row, or from the values when the table is empty, and fills an empty first-column
 * id with one more than the largest id, so ids 1 and 3 give 4.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's PHP backend, which can't be had: a small HTTP server on this machine
 * (the JDK's com.sun.net.httpserver) that answers each PHP name the app calls from tables held in
 * memory. The tables are seeded from the plain files in stubs/backend/data (one .tsv a table:
 * a header of column names, then a row a line) and start afresh on reset().
 *
 * The app's URLs stay as written: start() points the JVM's HTTP proxy at this server and sends
 * https requests the same way, so every call reaches it whatever its host. It routes on the PHP
 * file's name alone. Any other path is an image: an uploaded file, or one placeholder picture.
 */
public class Backend {

    public interface Endpoint {
        Object answer(Call call) throws Exception;
    }

    /** One request: its form, query or multipart fields; an uploaded file's field holds its URL. */
    public static class Call {
        public final Map<String, String> params = new HashMap<>();

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    private static Backend running;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, List<Map<String, String>>> tables = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private HttpServer server;

    private Backend() {
        Core.register(this);
        Content.register(this);
        AwardsClassifieds.register(this);
        BusinessEventsSocial.register(this);
        Store.register(this);
        RealEstate.register(this);
        RealEstateContent.register(this);
        Leads.register(this);
        Portal.register(this);
        Education.register(this);
    }

    /** Starts the server once for this JVM, sends the app's HTTP to it, and resets its data. */
    public static synchronized Backend start() throws IOException {
        if (running == null) {
            running = new Backend();
            running.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            running.server.createContext("/", running::serve);
            running.server.setExecutor(Executors.newCachedThreadPool());
            running.server.start();
            try {
                URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL url) throws IOException {
                        return new URL("http", url.getHost(), url.getPort(), url.getFile()).openConnection();
                    }
                });
            } catch (Error setBefore) {
                // Each Robolectric sandbox loads its own Backend; the JVM's https mapping stays.
            }
        }
        // Each Robolectric sandbox (one per graphics mode) has its own Backend and server, and the
        // test classes of two sandboxes may alternate: every start sends the proxy to this one.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + running.server.getAddress().getPort());
        running.reset();
        return running;
    }

    public synchronized void reset() {
        tables.clear();
        uploads.clear();
    }

    public void on(String php, Endpoint endpoint) {
        endpoints.put(php, endpoint);
    }

    /** The rows of a table, loaded from its seed file on first use. */
    public synchronized List<Map<String, String>> table(String name) {
        List<Map<String, String>> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            InputStream in = Backend.class.getResourceAsStream("/backend/" + name + ".tsv");
            if (in != null) {
                String[] lines = new String(readAll(in), StandardCharsets.UTF_8).split("\r?\n");
                String[] columns = lines[0].split("\t", -1);
                for (int i = 1; i < lines.length; i++) {
                    if (lines[i].isEmpty())
                        continue;
                    String[] cells = lines[i].split("\t", -1);
                    Map<String, String> row = new LinkedHashMap<>();
                    for (int c = 0; c < columns.length; c++)
                        row.put(columns[c], c < cells.length ? cells[c] : "");
                    rows.add(row);
                }
            }
            tables.put(name, rows);
        }
        return rows;
    }

    /** The rows whose columns hold the given values: where("users", "au_id", "3"). */
    public synchronized List<Map<String, String>> where(String name, String... columnsAndValues) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : table(name)) {
            boolean match = true;
            for (int i = 0; i < columnsAndValues.length; i += 2)
                match &= columnsAndValues[i + 1].equals(row.get(columnsAndValues[i]));
            if (match)
                found.add(row);
        }
        return found;
    }

    /**
     * Adds a row with the table's columns, taking each from values or "". An empty first column
     * (the id) gets the next number.
     */
    public synchronized Map<String, String> insert(String name, Map<String, String> values) {
        List<Map<String, String>> rows = table(name);
        Map<String, String> row = new LinkedHashMap<>();
        for (String column : rows.isEmpty() ? values.keySet() : rows.get(0).keySet())
            row.put(column, values.containsKey(column) ? values.get(column) : "");
        String id = row.keySet().iterator().next();
        if (row.get(id).isEmpty()) {
            int next = 1;
            for (Map<String, String> other : rows)
                next = Math.max(next, parse(other.get(id)) + 1);
            row.put(id, "" + next);
        }
        rows.add(row);
        return row;
    }

    /** Copies the values whose keys are columns of the row into it. */
    public synchronized void update(Map<String, String> row, Map<String, String> values) {
        for (Map.Entry<String, String> value : values.entrySet())
            if (row.containsKey(value.getKey()))
                row.put(value.getKey(), value.getValue());
    }

    public synchronized int delete(String name, String column, String value) {
        List<Map<String, String>> gone = where(name, column, value);
        table(name).removeAll(gone);
        return gone.size();
    }

    /** A JSON object of keys and values: obj("result", "ok", "data", rows). */
    public static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2)
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** The rows with only the given keys, in that order. */
    public static List<Map<String, String>> pick(List<Map<String, String>> rows, String... keys) {
        List<Map<String, String>> picked = new ArrayList<>();
        for (Map<String, String> row : rows) {
            Map<String, String> copy = new LinkedHashMap<>();
            for (String key : keys)
                copy.put(key, row.containsKey(key) ? row.get(key) : "");
            picked.add(copy);
        }
        return picked;
    }

    static int parse(String number) {
        try {
            return Integer.parseInt(number.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] body;
        String type = "application/json";
        int status = 200;
        try {
            if (name.endsWith(".php")) {
                Call call = read(exchange);
                Endpoint endpoint = endpoints.get(name);
                if (endpoint == null) {
                    status = 404;
                    body = ("no endpoint " + name).getBytes(StandardCharsets.UTF_8);
                } else {
                    Object answer;
                    synchronized (this) {
                        answer = endpoint.answer(call);
                    }
                    body = json(answer).getBytes(StandardCharsets.UTF_8);
                }
            } else {
                type = "image/png";
                synchronized (this) {
                    body = uploads.containsKey(name) ? uploads.get(name) : placeholder();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        form(exchange.getRequestURI().getRawQuery(), call);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0)
                    continue;
                String headers = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                String field = between(headers, "name=\"");
                String file = between(headers, "filename=\"");
                if (file == null) {
                    call.params.put(field, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                } else {
                    String stored;
                    synchronized (this) {
                        stored = (uploads.size() + 1) + "_" + file;
                        uploads.put(stored, content.getBytes(StandardCharsets.ISO_8859_1));
                    }
                    call.params.put(field, "http://backend.example/pazhipa/uploads/" + stored);
                }
            }
        } else {
            form(new String(body, StandardCharsets.UTF_8), call);
        }
        return call;
    }

    private static String between(String text, String start) {
        int from = text.indexOf(start);
        return from < 0 ? null : text.substring(from + start.length(), text.indexOf('"', from + start.length()));
    }

    private static void form(String encoded, Call call) throws IOException {
        if (encoded == null || encoded.isEmpty())
            return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                call.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    static String json(Object value) {
        if (value instanceof Map) {
            StringBuilder out = new StringBuilder("{");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
                out.append(out.length() > 1 ? "," : "").append(json(entry.getKey())).append(':').append(json(entry.getValue()));
            return out.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder out = new StringBuilder("[");
            for (Object item : (List<?>) value)
                out.append(out.length() > 1 ? "," : "").append(json(item));
            return out.append(']').toString();
        }
        if (value instanceof Number || value instanceof Boolean)
            return value.toString();
        StringBuilder out = new StringBuilder("\"");
        for (char c : String.valueOf(value).toCharArray()) {
            if (c == '"' || c == '\\')
                out.append('\\').append(c);
            else if (c < ' ')
                out.append(String.format("\\u%04x", (int) c));
            else
                out.append(c);
        }
        return out.append('"').toString();
    }

    /** A 16 by 16 grey PNG for every image nobody uploaded. */
    private static byte[] placeholder() throws IOException {
        byte[] row = new byte[1 + 16 * 3];
        Arrays.fill(row, (byte) 0xB0);
        row[0] = 0;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++)
            raw.write(row);
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] packed = new byte[4096];
        int length = deflater.deflate(packed);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", Arrays.copyOf(packed, length));
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] all = new byte[4 + data.length];
        System.arraycopy(type.getBytes(StandardCharsets.US_ASCII), 0, all, 0, 4);
        System.arraycopy(data, 0, all, 4, data.length);
        CRC32 crc = new CRC32();
        crc.update(all);
        png.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        png.write(all);
        long c = crc.getValue();
        png.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
