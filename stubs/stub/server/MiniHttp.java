/*
 * Binds a server socket on the loopback address and, from a daemon accept thread, hands each
 * connection to its own daemon thread running serve, which reads the request line, headers and a
 * body sized by Content-Length or chunked encoding. The target is split into path and query, base
 * is built from the Host header and the first path segment, and params are filled from the query
 * first and then from a form or multipart body, so through putIfAbsent a query value wins over a
 * body field of the same name. The handler's Reply is written back with Content-Length and
 * Connection: close; a RuntimeException from the handler gives 500 and a null reply 404, while a
 * read failure just closes the socket.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.BufferedInputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in support, not app code: the small HTTP/1.1 server the server stand-in answers on.
 * The app puts Chinese text unencoded into its URLs (HomeBiz's city), and the JVM's
 * HttpURLConnection sends those bytes raw, which com.sun.net.httpserver refuses (400); a
 * servlet container takes them as UTF-8, and so does this. One request per connection.
 */
final class MiniHttp {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    interface Handler {
        Reply answer(Request request);
    }

    static final class Part {
        String filename;
        byte[] bytes;
    }

    static final class Request {
        String method;
        String path;
        String base;    // http://<host>/<first path segment>/, for URLs the answers hold
        final Map<String, String> params = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();

        /** A query or form field, trimmed, "" when absent. */
        String param(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply text(String type, String body) {
            return new Reply(200, type + ";charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private MiniHttp() {
    }

    static ServerSocket listen(int port, Handler handler) throws IOException {
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress("127.0.0.1", port));
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread t = new Thread(() -> serve(socket, handler), "stub-server-" + port + "-request");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    // closed
                }
            }
        }, "stub-server-" + port);
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    private static void serve(Socket socket, Handler handler) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String line = line(in);
            if (line == null || line.isEmpty()) return;
            Map<String, String> headers = new HashMap<>();
            for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
            }
            byte[] body;
            if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
                ByteArrayOutputStream all = new ByteArrayOutputStream();
                for (int size; (size = Integer.parseInt(line(in).split(";")[0].trim(), 16)) > 0; line(in)) {
                    all.write(read(in, size));
                }
                body = all.toByteArray();
            } else {
                String length = headers.get("content-length");
                body = read(in, length == null ? 0 : Integer.parseInt(length));
            }

            Request r = new Request();
            r.method = line.substring(0, line.indexOf(' '));
            String target = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(' '));
            int q = target.indexOf('?');
            r.path = q < 0 ? target : target.substring(0, q);
            String[] segments = r.path.split("/");
            r.base = "http://" + headers.get("host") + "/" + (segments.length > 1 ? segments[1] + "/" : "");
            if (q >= 0) form(target.substring(q + 1), r.params);
            String type = headers.getOrDefault("content-type", "");
            if (type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                multipart(body, type, r);
            } else if (body.length > 0) {
                form(new String(body, StandardCharsets.UTF_8), r.params);
            }

            Reply reply;
            try {
                reply = handler.answer(r);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = new Reply(500, "text/plain", new byte[0]);
            }
            if (reply == null) reply = new Reply(404, "text/plain", new byte[0]);
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 " + reply.status + (reply.status == 200 ? " OK" : " Error") + "\r\n"
                    + "Content-Type: " + reply.type + "\r\n"
                    + "Content-Length: " + reply.body.length + "\r\n"
                    + "Connection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(reply.body);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // the client went away or sent something unreadable
        }
    }

    /** A line up to LF, CR dropped, read as UTF-8; null at the end of the stream. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') buf.write(b);
        }
        return b == -1 && buf.size() == 0 ? null : buf.toString("UTF-8");
    }

    private static byte[] read(InputStream in, int n) throws IOException {
        byte[] bytes = new byte[n];
        int done = 0;
        for (int got; done < n && (got = in.read(bytes, done, n - done)) != -1; ) done += got;
        if (done < n) throw new IOException("short body");
        return bytes;
    }

    /** a=1&b=%E6%88%90 (or raw UTF-8), into the map; a repeated key keeps its first value. */
    private static void form(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            into.putIfAbsent(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            return s;
        }
    }

    /** multipart/form-data: fields into params, file parts into files. */
    private static void multipart(byte[] body, String type, Request r) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.UTF_8);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), start);
            String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int end = next - 2;     // the CRLF before the delimiter
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
            String name = attribute(head, "name");
            String filename = attribute(head, "filename");
            if (filename != null) {
                Part p = new Part();
                p.filename = filename;
                p.bytes = content;
                r.files.put(name, p);
            } else if (name != null) {
                r.params.putIfAbsent(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attribute(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
