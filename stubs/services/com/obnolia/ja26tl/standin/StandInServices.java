// Stand-in for the app's servers on this machine: one proxy on loopback that the JVM's own proxy
// settings point at, so the code keeps its URLs. Plain http requests arrive with absolute URLs;
// https arrives as CONNECT and is answered with TLS under a certificate made by the JDK's keytool,
// which the JVM's trust-store settings trust. Each request goes to the service of its host.
package com.obnolia.ja26tl.standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * start registers the services by host name and has keytool make one key pair whose certificate
 * names the three hosts passed to tlsFor. It then binds a loopback socket on a port the system
 * picks, and only after that writes that host and port into the proxy properties and launches a
 * daemon acceptor. The acceptor gives every accepted socket its own daemon thread; for CONNECT
 * that thread replies 200 and wraps the same socket in server-side TLS to read the inner request.
 * answer merges query and form-body parameters into one map, where a body value replaces a query
 * value of the same name, and picks the service by the URI's host. A missing service or a null
 * result gets 404 with body {}; otherwise the reply is 200 with the service's text, and the socket
 * closes after that one response.
 */
public final class StandInServices {

    public interface Service {
        String handle(String method, String path, Map<String, String> params);
    }

    private static final Map<String, Service> SERVICES = new HashMap<>();
    private static final String PASSWORD = "standin";
    private static ServerSocket server;
    private static SSLContext tls;

    /** Starts the proxy once per class loader and points the JVM's proxy and trust settings at it. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            UpdateService update = new UpdateService();
            SERVICES.put("api.update-server.example", update);
            SERVICES.put("api.example", update);
            SERVICES.put("api.verification.example", new VerificationService());
            SERVICES.put("api.circle.example", new CircleService());
            tls = tlsFor("api.verification.example", "api.update-server.example", "api.example");
            server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            String port = String.valueOf(server.getLocalPort());
            for (String scheme : new String[] {"http", "https"}) {
                System.setProperty(scheme + ".proxyHost", server.getInetAddress().getHostAddress());
                System.setProperty(scheme + ".proxyPort", port);
            }
            Thread acceptor = new Thread(StandInServices::acceptLoop, "stand-in services");
            acceptor.setDaemon(true);
            acceptor.start();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in services did not start", e);
        }
    }

    private static SSLContext tlsFor(String... hosts) throws Exception {
        File dir = Files.createTempDirectory("standin").toFile();
        File keys = new File(dir, "server.jks");
        File cert = new File(dir, "server.cer");
        File trust = new File(dir, "trust.jks");
        keytool("-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=" + hosts[0], "-ext", "SAN=dns:" + String.join(",dns:", hosts), "-keystore", keys.getPath(), "-storetype", "JKS");
        keytool("-exportcert", "-alias", "server", "-keystore", keys.getPath(), "-file", cert.getPath());
        keytool("-importcert", "-noprompt", "-alias", "server", "-file", cert.getPath(),
                "-keystore", trust.getPath(), "-storetype", "JKS");
        System.setProperty("javax.net.ssl.trustStore", trust.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        KeyStore store = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(store, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    private static void keytool(String... args) throws Exception {
        String[] command = new String[args.length + 5];
        command[0] = System.getProperty("java.home") + "/bin/keytool";
        System.arraycopy(args, 0, command, 1, args.length);
        command[args.length + 1] = "-storepass";
        command[args.length + 2] = PASSWORD;
        command[args.length + 3] = "-keypass";
        command[args.length + 4] = PASSWORD;
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
    }

    private static void acceptLoop() {
        while (true) {
            try {
                Socket socket = server.accept();
                Thread worker = new Thread(() -> serve(socket), "stand-in request");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void serve(Socket socket) {
        try (Socket plain = socket) {
            InputStream in = plain.getInputStream();
            String[] request = readLine(in).split(" ");
            Map<String, String> headers = readHeaders(in);
            if (request[0].equals("CONNECT")) {
                OutputStream out = plain.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                String host = request[1].split(":")[0];
                try (SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(plain, host, plain.getPort(), true)) {
                    secure.setUseClientMode(false);
                    InputStream secureIn = secure.getInputStream();
                    String[] inner = readLine(secureIn).split(" ");
                    answer(inner[0], URI.create("https://" + host + inner[1]), readHeaders(secureIn), secureIn,
                            secure.getOutputStream());
                }
            } else {
                answer(request[0], URI.create(request[1]), headers, in, plain.getOutputStream());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void answer(String method, URI uri, Map<String, String> headers, InputStream in, OutputStream out)
            throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(uri.getRawQuery(), params);
        int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
        parseForm(new String(in.readNBytes(length), StandardCharsets.UTF_8), params);
        Service service = SERVICES.get(uri.getHost());
        String body = service == null ? null : service.handle(method, uri.getPath(), params);
        byte[] bytes = (body == null ? "{}" : body).getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + (body == null ? "404 Not Found" : "200 OK") + "\r\n"
                + "Content-Type: application/json; charset=utf-8\r\n"
                + "Content-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new HashMap<>();
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
        }
        return headers;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                throw new IOException("connection closed");
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }
}
