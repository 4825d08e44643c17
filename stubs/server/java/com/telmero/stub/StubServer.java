package com.telmero.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the app's backend servers (every host the app names, mapped to 127.0.0.1 by stubs/hosts, which the JVM
 * reads through -Djdk.net.hosts.file). HTTP on port 80 and HTTPS on port 443 with a certificate for those names, made at
 * start and trusted by this JVM. Each area's routes class registers its endpoints by path.
 */
public final class StubServer {
    public static final Gson GSON = new Gson();
    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    private static boolean started;

    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    private StubServer() {
    }

    /** Starts the server once; every call (each test's start) sets the routes' state back to their seed data. */
    public static synchronized void start() {
        ROUTES.clear();
        AccountRoutes.register();
        MainRoutes.register();
        DashboardRoutes.register();
        LectureRoutes.register();
        BooksRoutes.register();
        ResultsRoutes.register();
        if (started) {
            return;
        }
        if (System.getProperty("stub.server.running") != null) {
            throw new IllegalStateException("the server runs in another class loader (Robolectric sandbox) of this JVM,"
                    + " whose routes this one cannot reach: keep the tests in one sandbox");
        }
        try {
            SSLContext ssl = trustOwnCertificate();
            HttpServer http = HttpServer.create();
            HttpsServer https = HttpsServer.create();
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            for (HttpServer server : new HttpServer[]{http, https}) {
                server.bind(new InetSocketAddress("127.0.0.1", server == http ? 80 : 443), 50);
                server.createContext("/", StubServer::serve);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
            }
        } catch (BindException e) {
            throw new IllegalStateException("ports 80 and 443 of 127.0.0.1 are taken (another test run?)", e);
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
        System.setProperty("stub.server.running", "true");
        started = true;
    }

    public static void on(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    public static String data(String file) {
        return new String(dataBytes(file), StandardCharsets.UTF_8);
    }

    public static byte[] dataBytes(String file) {
        try {
            return Files.readAllBytes(dataDir().resolve(file));
        } catch (Exception e) {
            throw new IllegalStateException("no stub data file " + file, e);
        }
    }

    private static Path dataDir() {
        String dir = System.getProperty("stub.data");
        return dir != null ? Paths.get(dir) : Paths.get("stubs", "server", "data");
    }

    private static void serve(HttpExchange exchange) {
        Reply reply;
        try {
            Req req = Req.of(exchange);
            Handler handler = ROUTES.get(req.path);
            reply = handler == null ? Reply.status(404, "no route " + req.path) : handler.handle(req);
        } catch (Exception e) {
            reply = Reply.status(500, String.valueOf(e));
        }
        if (reply == null) {
            // A route without an answer drops the connection, as a failing network does.
            exchange.close();
            return;
        }
        try (OutputStream out = exchange.getResponseBody()) {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
            out.write(reply.body);
        } catch (Exception ignored) {
            // the client went away
        } finally {
            exchange.close();
        }
    }

    /** Makes a key pair and a certificate for every host of stubs/hosts, and makes this JVM trust it. */
    private static SSLContext trustOwnCertificate() throws Exception {
        Set<String> names = new LinkedHashSet<>();
        String hostsFile = System.getProperty("jdk.net.hosts.file", "stubs/hosts");
        for (String line : Files.readAllLines(Paths.get(hostsFile))) {
            String[] parts = line.trim().split("\\s+");
            for (int i = 1; i < parts.length && !parts[0].startsWith("#"); i++) {
                names.add(parts[i]);
            }
        }
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
        for (String name : names) {
            san.append(",dns:").append(name);
        }
        File dir = Files.createTempDirectory("stub-tls").toFile();
        File keys = new File(dir, "server.p12");
        char[] pass = "stubpass".toCharArray();
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=localhost", "-ext", san.toString(), "-keystore", keys.getPath(), "-storetype", "PKCS12",
                "-storepass", "stubpass", "-keypass", "stubpass").redirectErrorStream(true).start();
        try (InputStream ignored = keytool.getInputStream()) {
            ignored.readAllBytes();
        }
        if (keytool.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            keyStore.load(in, pass);
        }
        Certificate cert = keyStore.getCertificate("stub");
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("stub", cert);
        File trust = new File(dir, "trust.p12");
        try (OutputStream out = new FileOutputStream(trust)) {
            trustStore.store(out, pass);
        }
        System.setProperty("javax.net.ssl.trustStore", trust.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "stubpass");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, pass);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trustStore);
        SSLContext server = SSLContext.getInstance("TLS");
        server.init(kmf.getKeyManagers(), null, null);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(client);
        return server;
    }
}
