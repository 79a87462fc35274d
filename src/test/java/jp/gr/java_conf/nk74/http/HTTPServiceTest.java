/*
 * Runs HTTPService under Robolectric on port 8080, with a temporary www folder as its document
 * root, and uses Pc to check what it serves and which listener events it reports. start fills the
 * config from getConfig before building the service, so each test gets a fresh root and an empty
 * event list. stop destroys the service after each test.
 */
package jp.gr.java_conf.nk74.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class HTTPServiceTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Listener events are stored here as strings, in order. A Vector keeps adds and reads
	 * synchronized, and tests poll it with Pc.until because events can arrive after the reply.
	 */
	private final List<String> events = new Vector<>();
	private ServerConfig config;
	private ServiceController<HTTPService> server;

	@Before
	public void start() throws Exception {
		config = HTTPService.getConfig();
		config.setPort(8080);
		config.setDocumentRoot(folder.newFolder("www"));
		config.setListener(new ConnectionListener() {
			public void onContentLength(int value) { events.add("length " + value); }
			public void onProgress(int bytes) { events.add("progress " + bytes); }
			public void onFinish() { events.add("finish"); }
			public void onError() { events.add("error"); }
			public void onNotFound() { events.add("not found"); }
		});
		server = Robolectric.buildService(HTTPService.class).create().startCommand(0, 1);
	}

	@After
	public void stop() {
		server.destroy();
	}

	/**
	 * Paths are relative to the temporary root, so "www/x" lands under the document root and a
	 * bare name lands one level above it.
	 */
	private void write(String name, String text) throws Exception {
		Files.write(new File(folder.getRoot(), name).toPath(), text.getBytes());
	}

	// A file under the document root comes back whole, with its length and MIME type.
	@Test
	public void servesFileUnderDocumentRoot() throws Exception {
		// "JPEG!" is 5 bytes, so the listener reports "length 5", one "progress 5" and then
		// "finish", in that order.
		write("www/photo.jpg", "JPEG!");
		Pc.Reply reply = Pc.get("/photo.jpg");
		assertEquals(200, reply.status);
		assertEquals("image/jpeg", reply.type);
		assertArrayEquals("JPEG!".getBytes(), reply.body);
		Pc.until(() -> events.contains("finish"));
		assertEquals(Arrays.asList("length 5", "progress 5", "finish"), events);
	}

	@Test
	public void fileWithoutExtensionIsServed() throws Exception {
		write("www/README", "plain");
		Pc.Reply reply = Pc.get("/README");
		assertEquals(200, reply.status);
		assertEquals("plain", reply.text());
	}

	@Test
	public void requestLineSplitAcrossTwoReadsIsJoined() throws Exception {
		// The request line arrives in two writes 300 ms apart. The server must join them into
		// "/photo.jpg" to answer 200.
		write("www/photo.jpg", "JPEG!");
		try (Socket socket = Pc.connect()) {
			socket.setSoTimeout(20000);
			socket.getOutputStream().write("GET /pho".getBytes());
			Thread.sleep(300);
			socket.getOutputStream().write("to.jpg HTTP/1.1\r\n\r\n".getBytes());
			String status = new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
			assertEquals("HTTP/1.1 200 OK", status);
		}
	}

	@Test
	public void missingFileOrPathOutsideRootIsNotFound() throws Exception {
		// secret.txt sits beside www, so "/../secret.txt" would reach it if the path left the
		// root. Both requests get 404 and produce two "not found" events.
		write("secret.txt", "secret");
		assertEquals(404, Pc.get("/none.txt").status);
		assertEquals(404, Pc.get("/../secret.txt").status);
		Pc.until(() -> events.size() == 2);
		assertEquals(Arrays.asList("not found", "not found"), events);
	}

	@Test
	public void registeredPathGoesToItsHandlerAndRootToIndex() throws Exception {
		write("www/hello.txt", "file");
		write("www/answer.txt", "handled");
		write("www/index.html", "<p>");
		// The handler for "/hello.txt" answers with answer.txt in place of the file of that name.
		// "/" falls through to index.html, served as text/html.
		config.addHandler("/hello.txt", new RequestHandler() {
			public void handle() { send("answer.txt"); }
			public void stop() { }
		});
		assertEquals("handled", Pc.get("/hello.txt").text());
		Pc.Reply index = Pc.get("/");
		assertEquals("text/html", index.type);
		assertEquals("<p>", index.text());
	}
}
