/*
 * Reads bytes from a non-blocking client socket into a per-connection buffer, parses the request
 * line and headers, and routes each request either to a registered RequestHandler or to a
 * FileResponder thread that serves a file. Request text split across reads is carried in
 * partialRequest. A "*END*" marker is appended to every chunk so that an unterminated last line
 * can be recognised. While contentLength is positive, reads are treated as body bytes and
 * discarded. The busy flag and this object's monitor let ConnectionManager.stop wait for a running
 * handler.
 */
package jp.gr.java_conf.nk74.http;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

class ClientConnection {
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.JAPAN);
    ConnectionManager manager;
    SocketChannel channel;
    ByteBuffer byteBuffer;
    private byte[] buffer;
    private int contentLength;
    private String partialRequest;
    private String connectedAt;
    private boolean busy;
    ServerConfig config;
    static final byte[] CRLF = "\r\n".getBytes();
    
    ClientConnection(SocketChannel channel, ConnectionManager connectionManager) {
        this.channel = channel;
        this.manager = connectionManager;
        Date now = new Date(System.currentTimeMillis());
        connectedAt = timeFormat.format(now);
        config = HTTPService.getConfig();
        // The size comes from ServerConfig.bufferSize; FileResponder also reuses byteBuffer to
        // write response headers.
        buffer = new byte[config.bufferSize];
        byteBuffer = ByteBuffer.wrap(buffer);
    }
    
    private void parseBuffer(int bytesRead) {
        byte[] array = byteBuffer.array();
        // After splitting on CRLF, a chunk that ended with CRLF leaves a last piece that is
        // exactly "*END*", e.g. "GET / HTTP/1.1\r\nHost: x\r\n" gives ["GET / HTTP/1.1", "Host:
        // x", "*END*"]. A chunk cut mid-line leaves a last piece like "Hos*END*".
        String chunk = new String(array, 0, bytesRead) + "*END*";
        if (partialRequest != null) {
            // Prefixing the saved fragment rejoins a line that was split across two reads.
            chunk = partialRequest + chunk;
            partialRequest = null;
        }
        parseLines(chunk.split("\r\n"), bytesRead);
    }
    
    private void parseLines(String[] lines, int bytesRead) {
        String line;
        String file;
        int contentLengthIncludingHeader = 0;
        int i = 0;
        for (i = 0; i < lines.length; i++) {
            line = lines[i];
            if (line.endsWith("*END*") && !line.equals("*END*")) {
                // No CRLF yet: kept without the marker until the next read completes it.
                partialRequest = line.substring(0, line.length() - 5);
                break;
            }
            // The +2 restores the CRLF removed by split, so the sum counts header bytes consumed
            // from this read.
            contentLengthIncludingHeader += line.length() + 2;
            boolean GETrequest = line.startsWith("GET");
            if (GETrequest || line.startsWith("POST")) {
                // The second space-separated token is the path, e.g. "GET /a.html HTTP/1.1" gives
                // "/a.html". Handlers match this exact string.
                file = line.split(" ")[1];
                RequestHandler handler = config.getHandler(file);
                if (handler != null) {
                    // The stopping check and the dispatch run under the same monitor that
                    // ConnectionManager.stop synchronizes on for each connection.
                    synchronized (this) {
                        if (!manager.isStopping()) {
                            handler.dispatch(this);
                        }
                    }
                    // The return skips the body-length adjustment below, because the handler now
                    // owns the request.
                    return;
                } else if (GETrequest) {
                    if (file.equals("/")) {
                        file = "index.html";
                    }
                    Logger.logInfo("ClientConnection", "GET: " + file);
                    serveFile(file);
                    return;
                }
            } else if (line.startsWith("Content-Length:")) {
                // Takes the text after the first colon, trimmed, e.g. "Content-Length: 42" gives
                // 42.
                contentLength = Integer.parseInt(line.split(":")[1].trim());
                Logger.logDebug("ClientConnection", "Content-Length = " + contentLength);
            } else if (line.equals("*END*")) {
                partialRequest = null;
                break;
            } else if (line.length() == 0) {
                partialRequest = null;
                break;
            }
        }
        // Body bytes already in this read are subtracted. For example, with Content-Length 100, a
        // 150-byte read and 120 header bytes, 100 - (150 - 120) = 70 bytes are still expected.
        if (partialRequest == null && contentLength > 0) {
            contentLength -= bytesRead - contentLengthIncludingHeader;
        }
    }
    
    void close() throws IOException {
        manager.closeConnection(channel);
    }
    
    public void serveFile(String file) {
        if (!manager.isStopping()) {
            new Thread(new FileResponder(this, file)).start();
        }
    }
    
    /**
     * Called on the selector thread when the channel is readable. It returns the byte count, or -1
     * at end of stream or when the read throws, in which case the connection is closed.
     */
    int readData() {
        int bytesRead = -1;
        try {
            byteBuffer.clear();
            bytesRead = channel.read(byteBuffer);
            if (bytesRead < 0) {
                close();
            } else {
                // Body bytes are counted down and not parsed until the expected length is used up.
                if (contentLength > 0) {
                    contentLength -= bytesRead;
                } else {
                    // parseBuffer reads the backing array directly using bytesRead, so the buffer
                    // position does not matter to it.
                    byteBuffer.flip();
                    parseBuffer(bytesRead);
                }
            }
        } catch (IOException e) {
            Logger.logException("ClientConnection", e, this);
            try {
                close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return bytesRead;
    }

    void markBusy() {
        busy = true;
    }

    void markIdle() {
        busy = false;
        // notify needs this monitor held; HandlerRunnable calls it inside
        // synchronized(connection), waking ConnectionManager.stop.
        this.notify();
    }

    boolean isBusy() {
        return busy;
    }
    
    @Override
    public String toString() {
        return "[IN]" + channel + ",\n    connected at " + connectedAt;
    }
}
