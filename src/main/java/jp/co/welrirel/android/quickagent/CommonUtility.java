/*
 * Static helpers for progress and message dialogs, resource arrays, image paths and service
 * checks. getFilePath turns an image URI into a local path: file URIs give their path directly,
 * gallery content URIs are copied under cameraDirectory by copyGalleryImage, and other content
 * URIs are read from the media store. The two message-dialog methods share one builder path, with
 * showMessageDialog fixing the error title.
 */
package jp.co.welrirel.android.quickagent;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 共通UtilityクラスI/F.
 * 
 */
public class CommonUtility {
    /**
     * Built once when the class loads, from the external storage root; copyGalleryImage writes its
     * copies here.
     */
    private static final String cameraDirectory =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/dcim/Camera";

    /**
     * 進捗ダイアログを出力します。
     * 
     * @param context コンテキスト
     * @return 進捗ダイアログ
     */
    public static ProgressDialog createProgressDialog(Context context) {
        // The dialog is already showing when returned, so callers keep it only to pass to
        // dismissProgressDialog later.
        ProgressDialog dlg = new ProgressDialog(context);
        dlg.setCanceledOnTouchOutside(false);
        dlg.setMessage(context.getString(R.string.progress_msg));
        dlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dlg.show();
        return dlg;
    }

    /**
     * 画像のファイルパスを取得します。
     * 
     * @param ctx コンテキスト
     * @param uri 画像が含むURI
     * @return 画像のファイルパス
     */
    public static String getFilePath(Context ctx, Uri uri) {
        String picturePath = null;
        if (uri.toString().startsWith("file://")) {
            picturePath = uri.getPath();
        } else {
            String filePathColumn[] = {
                android.provider.MediaStore.Images.Media.DATA,
                android.provider.MediaStore.MediaColumns.DISPLAY_NAME
            };

            Cursor cursor = ctx.getContentResolver().query(uri, filePathColumn,
                    null, null, null);

            // A null cursor skips the lookup and the method returns null.
            if (cursor != null) {
                try {
                    // On an empty cursor the read below throws and the catch swallows it, so the
                    // path stays null.
                    cursor.moveToFirst();
                    if (uri.toString().startsWith(
                            "content://com.google.android.gallery3d")) {
                        // Gallery URIs are copied only when the query result has a DISPLAY_NAME
                        // column; otherwise the path stays null.
                        if(cursor.getColumnIndex(android.provider.MediaStore.MediaColumns.DISPLAY_NAME) != -1) {
                            picturePath = copyGalleryImage(ctx, uri);
                        }
                    } else {
                        // Index 0 is the DATA column, the first entry of filePathColumn.
                        picturePath = cursor.getString(0);
                    }
                } catch (Exception e) {
                    // 取得できなかった場合はその時点のパスを返す。
                } finally {
                    if (cursor != null){ cursor.close(); }
                }
            } 
        }
        return picturePath;
    }
    
    /**
     * XMLに定義された文字列配列を取得します。
     * 
     * @param resources 
     * @param resid XMLのresource ID
     * @return XMLから取得した文字列配列
     */
    public static ArrayList getStringArrayList(Resources resources, int resid) {
        String[] strArr = resources.getStringArray(resid);
        // Wrapping in a new ArrayList gives a list that can grow, unlike the fixed-size
        // Arrays.asList view.
        return new ArrayList(Arrays.asList(strArr));
    }

    /**
     * XMLに定義された数値配列を取得します。
     * 
     * @param res 
     * @param resid XMLのresource ID
     * @return XMLから取得した数値配列
     */
    public static ArrayList getIntArrayList(Resources res, int resid) {
        int[] intArr = res.getIntArray(resid);
        int size = intArr.length;
        ArrayList alist = new ArrayList(size);

        for (int i = 0; i < size; i++) {
            // Each int is boxed to an Integer, since the raw ArrayList holds objects.
            alist.add(intArr[i]);
        }

        return alist;
    }

    /**
     * 進捗ダイアログを消去します。
     * 
     * @param dlg ProgressDialog
     */
    public static void dismissProgressDialog(ProgressDialog dlg) {
        // A null dialog is ignored, so callers can dismiss without checking whether one was
        // created.
        if (dlg != null) {
            dlg.dismiss();
        }
    }

    /**
     * エラーダイアログを表示する。
     * 
     * @param context コンテキスト
     * @param resId メッセージのリソースID
     */
    public static void showMessageDialog(Context context, int resId) {
        showTitledMessageDialog(context, resId, R.string.dlg_title_error);
    }

    /**
     * エラーダイアログを表示する。
     * 
     * @param context コンテキスト
     * @param messageId メッセージのリソースID
     * @param titleId タイトルのリソースID
     */
    public static void showTitledMessageDialog(Context context,
            int messageId, int titleId) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(titleId));
        builder.setMessage(context.getString(messageId));
        builder.setPositiveButton("OK", new EmptyDialogClickListener());
        // Not cancelable, so the user closes it through its single OK button.
        builder.setCancelable(false);

        AlertDialog dlg = builder.create();
        dlg.show();
    }

    /**
     * 指定Serviceが実行中か否かを返す
     */
    public static boolean isServiceRunning(Context context,
            String className) {
        Logger.logDebug(CommonUtility.class.getSimpleName(),
                "isServiceRunning() className:" + className);

        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system reports.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);

        int size = services.size();
        for (int i = 0; i < size; i++) {
            ComponentName service = services.get(i).service;
            // Only the class name is compared, not the package of the component.
            if (service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * ギャラリーの画像をコピー先のファイルパスを返す
     * 
     * @param context
     * @param uri
     * @return a copied file path
     */
    private static String copyGalleryImage(Context context, Uri uri) {
        String fname = null;
   
		String tmparr[] = uri.toString().split("/");
		String imageName = tmparr[tmparr.length - 1] + ".jpg";
	    fname = String.format("%s/%s", cameraDirectory,
				imageName);
		File file = new File(cameraDirectory);
		if (!file.exists()) {
			file.mkdirs();
		}
		File file2 = new File(fname);
		// An existing file of that name is not copied again; its path is returned as it is.
		if (!file2.exists()) {
           InputStream inputStream = null;
           OutputStream fos = null;
			try {

				inputStream = context.getContentResolver().openInputStream(uri);
				fos = new FileOutputStream(file2);

				// Copies in 100 KB chunks until read returns -1.
				int bufferSize = 100 * 1024;
				byte[] buffer = new byte[bufferSize];
				int length = -1;
				int totalLength = 0;
				while ((length = inputStream.read(buffer)) != -1) {
					totalLength += length;
					fos.write(buffer, 0, length);
				}
				inputStream.close();
				fos.close();
				// A copy that received no bytes is deleted.
				if (totalLength == 0) {
					file2.delete();
				}
				fname = file2.getPath();
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure while opening or copying returns null.
				fname = null;
			} finally {
				// Closing again here releases both streams even when the copy throws part way
				// through.
				try { if (inputStream != null) inputStream.close(); } catch (Exception e) { }
				try { if (fos != null) fos.close(); } catch (Exception e) { }
			}

		}

        return fname;
    }
}
