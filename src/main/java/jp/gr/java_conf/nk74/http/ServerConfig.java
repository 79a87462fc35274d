/*
 * Mutable server settings read by the other classes: port (default 8080), buffer size (default 100
 * KiB), document root, MIME table, a map from path to handler, and an optional listener. The port
 * is read when SelectorThread starts. The buffer size is read when each connection and each file
 * response is created.
 */
package jp.gr.java_conf.nk74.http;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public class ServerConfig {
    int port = 8080;
    File documentRoot;
    int bufferSize = 100 * 1024;
    /**
     * FileResponder looks types up by an extension that includes the leading dot.
     */
    Hashtable mimeTypes = new MimeTypeTable(this);
    private HashMap handlers = new HashMap();
    private ConnectionListener listener;
    
    /**
     * The match is exact on the request path, query string included; it returns null when no
     * handler is registered.
     */
    RequestHandler getHandler(String path) {
        return (RequestHandler) handlers.get(path);
    }
    
    ConnectionListener getListener() {
        return listener;
    }
    
    public void setDocumentRoot(File aDR) {
        documentRoot = aDR;
    }

    public void addHandler(String pathName, RequestHandler handler) {
        handlers.put(pathName, handler);
    }
    
    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }
    
    /**
     * Called from HTTPService.onDestroy before the manager stops.
     */
    void stopHandlers() {
        Collection col = handlers.values();
        RequestHandler handler;
        Iterator iterator = col.iterator();
        while(iterator.hasNext()) {
            handler = (RequestHandler) iterator.next();
            handler.stop();
        }
    }
    
    public void setPort(int aPort) {
        port = aPort;
    }
    
    public void setBufferSize(int buffersize) {
        bufferSize = buffersize;
    }
}
