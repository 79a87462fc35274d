/*
 * Base class for application handlers registered by path in ServerConfig. dispatch records the
 * connection and starts a HandlerRunnable thread, and send serves a file over that same
 * connection.
 */
package jp.gr.java_conf.nk74.http;

public abstract class RequestHandler {
    /**
     * Set by dispatch before handle runs.
     */
    ClientConnection connection;
    
    public abstract void handle();
    
    void dispatch(ClientConnection conn) {
        connection = conn;
        new Thread(new HandlerRunnable(this)).start();
    }
    
    public abstract void stop();
    
    protected void send(String file) {
        connection.serveFile(file);
    }
}
