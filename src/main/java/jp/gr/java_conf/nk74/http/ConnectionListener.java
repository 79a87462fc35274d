/*
 * Callbacks that FileResponder invokes while answering a request: the file size, progress per
 * chunk, completion, an I/O error or a missing file.
 */
package jp.gr.java_conf.nk74.http;

public interface ConnectionListener {
    public void onContentLength(int value);
    public void onProgress(int bytes);
    public void onFinish();
    public void onError();
    public void onNotFound();
}
