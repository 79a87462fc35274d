package jp.gr.java_conf.nk74.http;

import java.util.Hashtable;

/**
 * Maps a file extension, with its dot, to the MIME type that FileResponder sends.
 */
class MimeTypeTable extends Hashtable {
    MimeTypeTable(ServerConfig config) {
        put(".txt", "text/plain");
        put(".html", "text/html");
        put(".jpg", "image/jpeg");
        put(".JPG", "image/jpeg");
        put(".jpeg", "image/jpeg");
        put(".png", "image/png");
        put(".gif", "image/gif");
    }
}
