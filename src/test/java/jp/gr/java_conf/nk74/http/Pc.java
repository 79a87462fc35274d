package jp.gr.java_conf.nk74.http;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.net.ConnectException;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

/** The PC: a plain HTTP client on 127.0.0.1:8080, run on a worker thread while the main looper idles. */
public class Pc {
	/**
	 * A cached pool gives each pending request its own thread, so a held request does not block
	 * later ones.
	 */
	private static final ExecutorService worker = Executors.newCachedThreadPool();

	public static class Reply {
		public int status;
		public String type;
		public byte[] body;

		public String text() {
			return new String(body);
		}
	}

	/** Sends the request line as written (no normalising) and reads one response. */
	public static Future<Reply> send(String path) {
		return worker.submit(() -> {
			try (Socket s = connect()) {
				s.setSoTimeout(20000);
				s.getOutputStream().write(("GET " + path + " HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n").getBytes());
				DataInputStream in = new DataInputStream(s.getInputStream());
				// The head is read one byte at a time up to the blank line, so no body byte is
				// consumed early.
				ByteArrayOutputStream head = new ByteArrayOutputStream();
				while (!head.toString().endsWith("\r\n\r\n")) head.write(in.readByte());
				Reply reply = new Reply();
				int length = 0;
				for (String line : head.toString().split("\r\n")) {
					// "HTTP/1.1 200 OK" split on spaces gives status 200. "Content-Length: " is 16
					// characters and "Content-Type: " is 14, hence the offsets.
					if (line.startsWith("HTTP/")) reply.status = Integer.parseInt(line.split(" ")[1]);
					if (line.startsWith("Content-Length: ")) length = Integer.parseInt(line.substring(16));
					if (line.startsWith("Content-Type: ")) reply.type = line.substring(14);
				}
				// With no Content-Length header, the body stays empty.
				reply.body = new byte[length];
				in.readFully(reply.body);
				return reply;
			}
		});
	}

	/** Connects to the server, waiting for it to listen. */
	public static Socket connect() throws Exception {
		// Retries every 20 ms while the port refuses, about 2 s in all, and rethrows the refusal
		// after the 102nd try.
		for (int i = 0; ; i++) {
			try {
				return new Socket("127.0.0.1", 8080);
			} catch (ConnectException e) {
				if (i > 100) throw e;
				Thread.sleep(20);
			}
		}
	}

	/** Idles Robolectric's main looper until the condition holds. */
	public static void until(BooleanSupplier condition) {
		// Fails after about 4000 rounds of 5 ms, some 20 s plus looper work. The final idle runs
		// work posted as the condition became true.
		for (int i = 0; !condition.getAsBoolean(); i++) {
			if (i > 4000) fail("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static Reply await(Future<Reply> reply) throws Exception {
		// Polls the future while idling the looper. get then rethrows a failed request as an
		// ExecutionException.
		until(reply::isDone);
		return reply.get();
	}

	public static Reply get(String path) throws Exception {
		return await(send(path));
	}
}
