/*
 * Owns the selector, the SelectorThread and the map from SocketChannel to ClientConnection. start
 * opens a selector and launches the thread, which calls acceptConnection for each new socket.
 * closeConnection removes the map entry and closes the channel. stop waits out busy connections,
 * closes the selector to end the select loop, then sets stopping, which FileResponder and handler
 * dispatch check before doing more work.
 */
package jp.gr.java_conf.nk74.http;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

class ConnectionManager {
    ConcurrentHashMap connections;
    HTTPService service;
    Selector selector;
    private Thread thread;
    private boolean stopping;
    
    void stop() {
        if (thread != null) {
            // Entering each connection's monitor blocks while a HandlerRunnable holds it. A
            // connection still marked busy is waited on until markIdle notifies it.
            for (ClientConnection connection : (Collection<ClientConnection>) connections.values()) {
                synchronized(connection) {
                    if (connection.isBusy()) {
                        try {
                            connection.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            try {
                // Closing the selector makes select() throw ClosedSelectorException, which ends
                // SelectorThread's loop.
                selector.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            synchronized (this) {
                stopping = true;
            }
            // The interrupt is followed by a spin until the selector thread has exited, so thread
            // can be cleared.
            thread.interrupt();
            while (thread.isAlive());
            thread = null;
            Logger.logInfo("MiniHTTPServer", "shutdown...");
        } else {
            Logger.logInfo("MiniHTTPServer", "not running");
        }
    }
    
    void closeConnection(SocketChannel channel) throws IOException {
        connections.remove(channel);
        if (channel.isOpen()) {
            // Registering with an interest set of 0 stops the selector from reporting this channel
            // before it is closed.
            channel.register(selector, 0);
            channel.close();
        }
    }
    
    void start(HTTPService httpService)
    {
        if (thread != null) {
            Logger.logInfo("MiniHTTPServer", "running");
        } else {
            service = httpService;
            try {
                selector = Selector.open();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The map is kept across restarts and only cleared, so the same instance is reused.
            if (connections == null) {
                connections = new ConcurrentHashMap();
            } else {
                connections.clear();
            }
            // This manager is passed as both the manager and the acceptor.
            thread = new SelectorThread(this, this, selector);
            thread.start();
            stopping = false;
            Logger.logInfo("MiniHTTPServer", "started");
        }
    }
    
    void acceptConnection(SocketChannel channel) throws IOException {
        ClientConnection connection = new ClientConnection(channel, this);
        connections.put(channel, connection);
        channel.configureBlocking(false);
        // OP_READ makes SelectorThread call readData on this connection whenever bytes arrive.
        channel.register(selector, SelectionKey.OP_READ);
    }
    
    synchronized boolean isStopping() {
        return stopping;
    }
    
    @Override
    protected void finalize()
    {
        stop();
    }
}
