// Stand-in for the outside hosts: one local HTTPS proxy (127.0.0.1) that hands each host's calls to its stand-in server.
package server.gateway;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.*;

/**
 * The app's clients keep their https://host/... URLs. The setting that points them here is the JVM's proxy
 * (https.proxyHost/https.proxyPort, read by Ktor CIO and OkHttp through ProxySelector) and a trust store
 * holding the certificate this gateway makes for the hosts it serves. A CONNECT to a served host gets
 * TLS with that certificate and plain HTTP/1.1 inside, answered by the host's Handler.
 */
public final class Gateway {

    /** One HTTP call as the stand-in servers see it. */
    public static final class Request {
        public final String method, host, path, rawTarget;
        public final Map<String, String> query, headers;
        public final String body;

        Request(String method, String host, String target, Map<String, String> headers, String body) {
            this.method = method;
            this.host = host;
            this.rawTarget = target;
            int q = target.indexOf('?');
            this.path = q < 0 ? target : target.substring(0, q);
            this.query = parseForm(q < 0 ? "" : target.substring(q + 1));
            this.headers = headers;
            this.body = body;
        }

        public String param(String name) {
            return query.getOrDefault(name, "");
        }
    }

    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Response(int status, String contentType, String body) {
            this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(int status, String json) {
            return new Response(status, "application/json; charset=utf-8", json);
        }

        /** Extra header lines, e.g. Set-Cookie; a name may repeat. */
        public final List<String[]> headers = new ArrayList<>();

        public Response header(String name, String value) {
            headers.add(new String[]{name, value});
            return this;
        }

        /** Where the call is handed on instead (an http://host:port/path URL); its answer goes back as that server sends it. */
        public String relayTo;

        public static Response relay(String url) {
            Response response = new Response(200, "", new byte[0]);
            response.relayTo = url;
            return response;
        }
    }

    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    private static final Map<String, Handler> HANDLERS = new ConcurrentHashMap<>();
    private static final Set<String> CERT_HOSTS = new TreeSet<>();
    private static ServerSocket serverSocket;
    private static SSLContext sslContext;

    private Gateway() {}

    /** Serves host through handler; starts the gateway and sets the proxy and trust settings on the first call. */
    public static synchronized void register(String host, Handler handler) {
        HANDLERS.put(host, handler);
        try {
            if (serverSocket == null) {
                makeAuthority();
                start();
            }
        } catch (Exception e) {
            throw new IllegalStateException("gateway", e);
        }
    }

    /** The gateway's port if it serves host, else -1: for a relay in front of the app's connections. */
    public static synchronized int portFor(String host) {
        return HANDLERS.containsKey(host) ? serverSocket.getLocalPort() : -1;
    }

    private static void start() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = serverSocket.accept();
                    Thread t = new Thread(() -> serve(socket), "gateway-conn");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "gateway");
        acceptor.setDaemon(true);
        acceptor.start();
        String port = String.valueOf(serverSocket.getLocalPort());
        for (String scheme : new String[]{"https", "http"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
    }

    private static Path dir;
    private static final char[] PASS = Certificates.PASSWORD.toCharArray();

    /** A certificate authority that the trust store setting names; it signs the hosts' certificate. */
    private static void makeAuthority() throws Exception {
        dir = Files.createTempDirectory("gateway");
        authorityKeys = Certificates.authority();
        authority = authorityKeys.getCertificate("ca");
        trustAuthority();
    }

    private static KeyStore authorityKeys;
    private static java.security.cert.Certificate authority;
    private static String trustPath;

    /**
     * Sets the trust store to the one named before (another stand-in's, if any) plus this authority,
     * again whenever something else has set it since.
     */
    private static synchronized void trustAuthority() throws Exception {
        String current = System.getProperty("javax.net.ssl.trustStore");
        if (current != null && current.equals(trustPath)) return;
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, PASS);
        if (current != null) {
            KeyStore before = KeyStore.getInstance(System.getProperty("javax.net.ssl.trustStoreType", KeyStore.getDefaultType()));
            String password = System.getProperty("javax.net.ssl.trustStorePassword", "");
            try (InputStream in = Files.newInputStream(Paths.get(current))) {
                before.load(in, password.toCharArray());
            }
            for (String alias : Collections.list(before.aliases())) {
                if (before.isCertificateEntry(alias)) trustStore.setCertificateEntry(alias, before.getCertificate(alias));
            }
        }
        trustStore.setCertificateEntry("gateway-authority", authority);
        Path trust = Files.createTempFile(dir, "trust", ".p12");
        try (OutputStream out = Files.newOutputStream(trust)) {
            trustStore.store(out, PASS);
        }
        trustPath = trust.toString();
        System.setProperty("javax.net.ssl.trustStore", trustPath);
        System.setProperty("javax.net.ssl.trustStorePassword", Certificates.PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // Loads the new trust store here, before a client reaches the gateway: the JDK caches it, and a
        // reader that races the first load can be handed the old certificates.
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).init((KeyStore) null);
    }

    /** The TLS context with a certificate naming every served host, remade when hosts were added since. */
    private static synchronized SSLContext tls() throws Exception {
        if (sslContext != null && CERT_HOSTS.containsAll(HANDLERS.keySet())) return sslContext;
        CERT_HOSTS.addAll(HANDLERS.keySet());
        KeyStore leaf = Certificates.hosts(authorityKeys, new ArrayList<>(CERT_HOSTS));
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(leaf, PASS);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return sslContext = context;
    }

    private static void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] line = readLine(in).split(" ");
            Map<String, String> headers = readHeaders(in);
            if (line[0].equals("CONNECT")) {
                String host = line[1].substring(0, line[1].lastIndexOf(':'));
                OutputStream out = s.getOutputStream();
                trustAuthority();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                SSLSocket tls = (SSLSocket) tls().getSocketFactory().createSocket(s, null, true);
                tls.setUseClientMode(false);
                InputStream tin = new BufferedInputStream(tls.getInputStream());
                String[] inner = readLine(tin).split(" ");
                answer(tls.getOutputStream(), inner[0], host, inner[1], readHeaders(tin), tin);
            } else {
                answer(s.getOutputStream(), line[0], URI.create(line[1]).getHost(), line[1], headers, in);
            }
        } catch (Exception ignored) {
            // the client went away
        }
    }

    private static void answer(OutputStream out, String method, String host, String target,
                               Map<String, String> headers, InputStream in) throws IOException {
        if (target.startsWith("http")) {
            URI uri = URI.create(target);
            target = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        }
        int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
        String body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
        Handler handler = HANDLERS.get(host);
        Response response;
        try {
            response = handler == null ? new Response(502, "text/plain", "no stand-in for " + host)
                    : handler.handle(new Request(method, host, target, headers, body));
        } catch (Exception e) {
            response = new Response(500, "text/plain", String.valueOf(e));
        }
        if (response.relayTo != null) {
            URI to = URI.create(response.relayTo);
            try (Socket server = new Socket(to.getHost(), to.getPort())) {
                StringBuilder call = new StringBuilder(method + " " + to.getRawPath() + " HTTP/1.1\r\n");
                headers.forEach((name, value) -> call.append(name).append(": ").append(value).append("\r\n"));
                server.getOutputStream().write(call.append("\r\n").append(body).toString().getBytes(StandardCharsets.UTF_8));
                server.getInputStream().transferTo(out);
            }
            return;
        }
        String head = "HTTP/1.1 " + response.status + " " + (response.status < 400 ? "OK" : "Error") + "\r\n"
                + "Content-Type: " + response.contentType + "\r\nContent-Length: " + response.body.length
                + "\r\nConnection: close\r\n";
        for (String[] h : response.headers) head += h[0] + ": " + h[1] + "\r\n";
        head += "\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(response.body);
        out.flush();
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new HashMap<>();
        for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
            int c = h.indexOf(':');
            headers.merge(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim(), (a, b) -> a + ", " + b);
        }
        return headers;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) throw new EOFException();
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    public static Map<String, String> parseForm(String form) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int e = pair.indexOf('=');
            map.put(URLDecoder.decode(e < 0 ? pair : pair.substring(0, e), StandardCharsets.UTF_8),
                    e < 0 ? "" : URLDecoder.decode(pair.substring(e + 1), StandardCharsets.UTF_8));
        }
        return map;
    }
}
