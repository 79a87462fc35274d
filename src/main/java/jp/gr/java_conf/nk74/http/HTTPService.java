/*
 * An Android Service holding the process-wide static ConnectionManager and ServerConfig, which
 * initialize creates lazily. onStartCommand starts the server and returns START_STICKY so the
 * system may restart it. onDestroy stops the registered handlers first, then the manager.
 */
package jp.gr.java_conf.nk74.http;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HTTPService extends Service {
    static ConnectionManager manager;
    static ServerConfig config;
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public void onDestroy() {
        Logger.logInfo("MiniHTTPService", "onDestroy");
        config.stopHandlers();
        manager.stop();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.logInfo("MiniHTTPService", "onStartCommand");
        initialize();
        manager.start(this);
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }
    
    private static void initialize() {
        if (manager == null) {
            manager = new ConnectionManager();
        }
        if (config == null) {
            config = new ServerConfig();
        }
    }
    
    /**
     * Because config is static and created on demand, settings made through it before the service
     * starts are used when SelectorThread binds its port.
     */
    public static ServerConfig getConfig() {
        initialize();
        return config;
    }
}
