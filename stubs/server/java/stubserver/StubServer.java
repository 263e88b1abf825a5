/*
 * Stand-in for the site's backend, which can't be had: an in-process HTTP server on 127.0.0.1 that
 * answers each "<path>!<method>.do" with the file <dataDir>/<path>!<method>.do.json (or an answer a
 * test set with answer()), serves the .do/.jsp/.html pages that web views load, logs every request
 * with its decoded parameters, and runs a WebSocket endpoint for Config.WEBSOCKETURL that pushes what
 * a test gives it. start() points the app at it through the system properties site.location,
 * site.tlinglocation and site.websocketurl. See stubs/server/README.md.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    private static HttpServer http;
    private static Socket socket;
    private static File dataDir;
    private static final Map<String, String> answers = new ConcurrentHashMap<>();
    private static final Map<String, List<Map<String, String>>> log = new HashMap<>();
    private static final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    private StubServer() {
    }

    /** Starts once, on the data folder of the property stubserver.data or stubs/server/data. */
    public static void start() {
        start(new File(System.getProperty("stubserver.data", "stubs/server/data")));
    }

    public static synchronized void start(File data) {
        if (http != null) {
            return;
        }
        dataDir = data;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange ex) throws IOException {
                    serve(ex);
                }
            });
            http.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }
            }));
            http.start();
            socket = new Socket();
            socket.start();
            if (!socket.started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("WebSocket server did not start");
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        int port = http.getAddress().getPort();
        System.setProperty("site.location", "http://127.0.0.1:" + port + "/");
        System.setProperty("site.tlinglocation", "http://127.0.0.1:" + port);
        System.setProperty("site.websocketurl", "ws://127.0.0.1:" + socket.getPort() + "/websocket");
        System.out.println("[stub-server] " + System.getProperty("site.location") + " and "
                + System.getProperty("site.websocketurl") + ", data " + dataDir.getAbsolutePath());
    }

    /** Answers path (e.g. "app/refund!getBankList.do") with text (JSON, or HTML if it starts with '<') until reset(). */
    public static void answer(String path, String text) {
        answers.put(path, text);
    }

    /** Answers path with HTTP 500, so xUtils calls onError, until reset() or answer(path, ...). */
    public static void fail(String path) {
        answers.put(path, FAILURE);
    }

    /** The failure body; fail() is told apart from an answer by this very instance. */
    private static final String FAILURE = new String("{\"result\":\"500\",\"message\":\"stub server: failing\"}");

    /** Forgets the answers set by tests, the request log and what WebSocket clients sent, and drops the clients. */
    public static void reset() {
        answers.clear();
        synchronized (log) {
            log.clear();
        }
        received.clear();
        if (socket != null) {
            for (WebSocket c : socket.getConnections()) {
                c.close();
            }
        }
    }

    /** The parameters of each request to path, oldest first (a repeated name holds its values joined by ','). */
    public static List<Map<String, String>> requests(String path) {
        synchronized (log) {
            List<Map<String, String>> list = log.get(path);
            return list == null ? new ArrayList<Map<String, String>>() : new ArrayList<>(list);
        }
    }

    /** The parameters of the last request to path, or null. */
    public static Map<String, String> lastRequest(String path) {
        List<Map<String, String>> list = requests(path);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Sends text to every connected WebSocket client; returns how many there were. */
    public static int push(String text) {
        int n = 0;
        for (WebSocket c : socket.getConnections()) {
            if (c.isOpen()) {
                c.send(text);
                n++;
            }
        }
        if (n > 0) {
            System.out.println("[stub-server] ws push to " + n + ": " + text);
        }
        return n;
    }

    /** What WebSocket clients sent, oldest first. */
    public static List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) {
                parseMultipart(body, m.group(1), params);
            }
        } else if (type != null && type.contains("x-www-form-urlencoded")) {
            parseForm(new String(body, UTF8), params);
        }
        synchronized (log) {
            List<Map<String, String>> list = log.get(path);
            if (list == null) {
                list = new ArrayList<>();
                log.put(path, list);
            }
            list.add(params);
        }
        System.out.println("[stub-server] " + ex.getRequestMethod() + " " + path + " " + params);

        int status = 200;
        String text = answers.get(path);
        File json = new File(dataDir, path + ".json");
        File html = new File(dataDir, path.endsWith(".html") ? path : path + ".html");
        if (text == FAILURE) {
            status = 500;
        } else if (text == null && json.isFile()) {
            text = new String(Files.readAllBytes(json.toPath()), UTF8);
        } else if (text == null && html.isFile()) {
            text = new String(Files.readAllBytes(html.toPath()), UTF8);
        } else if (text == null && !path.contains("!") && path.matches(".*\\.(do|jsp|html)")) {
            text = "<html><body><p>" + path + "</p></body></html>";
        } else if (text == null) {
            status = 404;
            text = "{\"result\":\"404\",\"message\":\"stub server: no data file for " + path + "\"}";
        }
        byte[] out = text.getBytes(UTF8);
        ex.getResponseHeaders().set("Content-Type", (text.trim().startsWith("<") ? "text/html" : "application/json")
                + ";charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            put(params, name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts give their value, file parts their file name. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params) {
        Pattern name = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
        Pattern file = Pattern.compile("filename=\"([^\"]*)\"");
        for (String part : new String(body, LATIN1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) {
                continue;
            }
            String head = new String(part.substring(0, h).getBytes(LATIN1), UTF8);
            String value = part.substring(h + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            Matcher n = name.matcher(head);
            Matcher f = file.matcher(head);
            if (n.find()) {
                put(params, n.group(1), f.find() ? f.group(1) : new String(value.getBytes(LATIN1), UTF8));
            }
        }
    }

    private static void put(Map<String, String> params, String name, String value) {
        String old = params.get(name);
        params.put(name, old == null ? value : old + "," + value);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static final class Socket extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        Socket() {
            super(new InetSocketAddress("127.0.0.1", 0));
            setReuseAddr(true);
            setConnectionLostTimeout(0);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            System.out.println("[stub-server] ws open " + handshake.getResourceDescriptor());
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            received.add(message);
            System.out.println("[stub-server] ws received " + message);
        }

        @Override
        public void onError(WebSocket conn, Exception e) {
            System.out.println("[stub-server] ws error " + e);
        }
    }

    /** Runs the server alone (optional argument: the data folder) until the process is stopped. */
    public static void main(String[] args) {
        start(new File(args.length > 0 ? args[0] : "stubs/server/data"));
    }
}
