/*
 * Runs on its own thread to answer a GET request. It decodes the request path, resolves it under
 * documentRoot, writes the status line and headers through the connection's byteBuffer, then
 * streams the file body in bufferSize chunks. A file outside the root or a missing file gets a 404
 * with an empty body. The listener receives onContentLength, then onProgress per chunk, then
 * onFinish unless the response was a 404. Streaming stops early once the manager is stopping.
 */
package jp.gr.java_conf.nk74.http;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;

class FileResponder implements Runnable {
    private final String path;
    final ClientConnection connection;
    
    FileResponder(ClientConnection connection, String file) {
        this.connection = connection;
        path = file;
    }
    
    /**
     * Canonical paths resolve ".." and symbolic links. The target passes if it equals the root or
     * starts with the root plus a separator, so "/www2/x" is not accepted under "/www". A null
     * root is compared against the working directory.
     */
    private boolean isInsideDocumentRoot(File aFile) {
        try {
            File root = connection.config.documentRoot;
            String base = (root != null ? root : new File("")).getCanonicalPath();
            String target = aFile.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
    
    public void run() {
        boolean notFound = false;
        ConnectionListener listener = connection.config.getListener();
        
        Logger.logInfo("ClientConnection", "file = " + path);
        // Rewrites escapes of the form "%uABCD" into "%AB%CD" so that URLDecoder can handle them.
        String file = path.replaceAll("%u(..)(..)", "%$1%$2");
        String str_file;
        try {
            str_file = URLDecoder.decode(file, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            str_file = path;
        }
        
        // When documentRoot is null, the decoded path is resolved on its own.
        File aFile = new File(connection.config.documentRoot, str_file);
        Logger.logInfo("ClientConnection", "str_file = " + str_file);
        DataInputStream disStream = null;
        try {
            if (isInsideDocumentRoot(aFile) && aFile.exists()) {
                connection.byteBuffer.clear();
                connection.byteBuffer.put("HTTP/1.1 200 OK".getBytes());
                connection.byteBuffer.put(ClientConnection.CRLF);
                int length = (int) aFile.length();
                connection.byteBuffer.put(("Content-Length: " + length).getBytes());
                connection.byteBuffer.put(ClientConnection.CRLF);
                String mimeType;
                // The extension starts at the last '.', e.g. "docs/a.html" gives ".html". With no
                // dot, lastIndexOf returns -1, the whole path is used, and the default type is
                // chosen.
                String extension = str_file.substring(Math.max(0, str_file.lastIndexOf('.')));
                mimeType = (String) connection.config.mimeTypes.getOrDefault(extension, "application/octet-stream");
                Logger.logInfo("ClientConnection", "MIME = " + mimeType);
                connection.byteBuffer.put(("Content-Type: " + mimeType).getBytes());
                connection.byteBuffer.put(ClientConnection.CRLF);
                connection.byteBuffer.put(ClientConnection.CRLF);
                connection.byteBuffer.flip();
                // The whole header block goes out in one write from the shared buffer.
                connection.channel.write(connection.byteBuffer);
                if (listener != null) {
                    listener.onContentLength(length);
                }
                disStream = new DataInputStream(new FileInputStream(aFile));
                int chunkSize = connection.config.bufferSize;
                byte[] chunk = new byte[chunkSize];
                int bytesRead = 0;
                while (length > 0) {
                    // Each read asks for at most the bytes still owed or one chunk, whichever is
                    // smaller.
                    bytesRead = disStream.read(chunk, 0, (length < chunkSize) ? length : chunkSize);
                    if (bytesRead < 0) {
                        break;
                    }
                    // A buffer of its own: the selector reads into connection.byteBuffer meanwhile.
                    ByteBuffer byteBuffer = ByteBuffer.wrap(chunk, 0, bytesRead);
                    // The inner loop repeats because a non-blocking write may send only part of
                    // the buffer; it ends when position reaches limit.
                    while (true) {
                        if (byteBuffer.position() != byteBuffer.limit()) {
                            connection.channel.write(byteBuffer);
                        } else {
                            break;
                        }
                    }
                    length -= bytesRead;
                    if (listener != null) {
                        listener.onProgress(bytesRead);
                    }
                    // The stop flag is checked once per chunk, so shutdown cuts the body short.
                    if (connection.manager.isStopping()) {
                        break;
                    }
                }
                disStream.close();
            } else {
                connection.byteBuffer.clear();
                connection.byteBuffer.put("HTTP/1.1 404 NOT FOUND".getBytes());
                connection.byteBuffer.put(ClientConnection.CRLF);
                connection.byteBuffer.put("Content-Length: 0".getBytes());
                connection.byteBuffer.put(ClientConnection.CRLF);
                connection.byteBuffer.put(ClientConnection.CRLF);
                connection.byteBuffer.flip();
                connection.channel.write(connection.byteBuffer);
                notFound = true;
                if (listener != null) {
                    listener.onNotFound();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError();
            }
        } finally {
            try {
                if (disStream != null) disStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // onFinish fires after a completed body or after an I/O error, but not after a 404.
            if (!notFound && listener != null) {
                listener.onFinish();
            }
        }
    }
}
