// Stand-in for the app's download servers (files.example, downloads.example, assets.example,
// trailmaker.example, injector.example), which can't be had here: a small HTTPS file server on
// 127.0.0.1:443 that serves <root>/<host>/<path>, 200 with Content-Length, 404 when missing. The
// app's URLs stay as written: the JVM reaches this server through the hosts file and the trust
// store that surefire's argLine names (tools/android-prepare.sh makes the key and trust stores).
package com.talvebex.tools.host;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.conscrypt.Conscrypt;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubFileServer implements AutoCloseable {

	private static final char[] PASSWORD = "stubpass".toCharArray();

	private final HttpsServer server;

	public StubFileServer(final File root) throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream("target/tls/server.p12")) {
			keys.load(in, PASSWORD);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
		keyManagers.init(keys, PASSWORD);
		// Robolectric installs Conscrypt first, which breaks the JDK's own TLS server; Conscrypt's
		// own provider serves with it on or off.
		SSLContext tls = SSLContext.getInstance("TLS", Conscrypt.newProvider());
		tls.init(keyManagers.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", exchange -> {
			// The port is cut from the Host header, so files.example:443 and files.example both
			// map to <root>/files.example.
			String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
			File file = new File(new File(root, host), exchange.getRequestURI().getPath());
			if (file.isFile()) {
				// Range and method are ignored: every hit on an existing file gets the whole body
				// with 200.
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
