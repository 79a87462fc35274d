/*
 * Runs a RequestHandler's handle() on its own thread while holding the connection's monitor. The
 * connection is marked busy for the duration, so ConnectionManager.stop waits, and markIdle
 * notifies the waiter afterwards.
 */
package jp.gr.java_conf.nk74.http;

class HandlerRunnable implements Runnable {
    final RequestHandler handler;
    
    HandlerRunnable(RequestHandler handler) {
        this.handler = handler;
    }
    
    public void run() {
        synchronized(handler.connection) {
            handler.connection.markBusy();
            handler.handle();
            handler.connection.markIdle();
        }
    }
}
