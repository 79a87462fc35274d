/*
 * A single thread that binds the server socket to the configured port and runs the select loop on
 * the manager's selector. Accepted sockets go to acceptor.acceptConnection. Readable sockets are
 * looked up in the connection map and passed to readData, so request parsing happens on this
 * thread. Any exception ends the loop; a ClosedSelectorException from stop is not printed. Either
 * way, the service is stopped and the server socket closed.
 */
package jp.gr.java_conf.nk74.http;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;

class SelectorThread extends Thread {
    final ConnectionManager manager;
    private ConnectionManager acceptor;
    
    SelectorThread(ConnectionManager connectionManager, ConnectionManager acceptor, Selector selector) {
        manager = connectionManager;
        this.acceptor = acceptor;
        // Storing the selector on the manager lets start, stop and closeConnection act on the same
        // one.
        manager.selector = selector;
    }
    
    public void run() {
        ServerSocketChannel ssChannel = null;
        try {
            ssChannel = ServerSocketChannel.open();
            ssChannel.configureBlocking(false);
            // The port is read when the thread starts, so later setPort calls need a restart.
            ssChannel.socket().bind(new InetSocketAddress(HTTPService.getConfig().port));
            ssChannel.register(manager.selector, SelectionKey.OP_ACCEPT);
            // select returns a count of zero or more, so the loop only ends by an exception.
            while (manager.selector.select() >= 0) {
                Set<SelectionKey> keys = manager.selector.selectedKeys();
                Iterator<SelectionKey> iterator = keys.iterator();
                while (iterator.hasNext()) {
                    SelectionKey key = iterator.next();
                    SocketChannel channel;
                    // The key is removed from the selected set; otherwise it would be handled
                    // again after the next select.
                    iterator.remove();
                    ClientConnection connection;
                    if (key.isValid() == false) {
                        // 選択キーが無効化されている場合はスキップ
                        continue;
                    }
                    if (key.isAcceptable() == true) {
                        // 接続が受け付け可能な場合
                        ServerSocketChannel sChannel = (ServerSocketChannel) key.channel();
                        channel = sChannel.accept();
                        // On a non-blocking server channel, accept returns null when no connection
                        // is pending.
                        if (channel != null) {
                            acceptor.acceptConnection(channel);
                        }
                    } else if (key.isReadable() == true) {
                        // 読み込み可能な場合
                        channel = (SocketChannel) key.channel();
                        // The lookup is null for a channel already removed by closeConnection, and
                        // such a channel is skipped.
                        connection = (ClientConnection) manager.connections.get(channel);
                        if (connection != null) {
                            if (!channel.isOpen()) {
                                Logger.logInfo("MiniHTTPServer", "CLOSED: " + connection);
                            }
                            if (!channel.isConnected()) {
                                Logger.logInfo("MiniHTTPServer", "DISCONNECTED: " + connection);
                            }
                            connection.readData();
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (e instanceof ClosedSelectorException == false) {
                e.printStackTrace();
            }
            // stopSelf ends the Android service, whose onDestroy calls manager.stop.
            manager.service.stopSelf();
        } finally {
            try {
                ssChannel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Logger.logInfo("MiniHTTPServer", "STOP");
        }
    }
}
