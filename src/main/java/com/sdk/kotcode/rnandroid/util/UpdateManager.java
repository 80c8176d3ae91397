/*
 * Downloads the file at the URL given by setUrl into the cache as update.apk on a background
 * thread, while a modal horizontal progress dialog shows the percent done. On the UI thread it
 * then closes the dialog and, only if no IOException occurred, hands the file to the system
 * installer. setUrl must come before update, since download reads mUrl.
 */
package com.sdk.kotcode.rnandroid.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Downloads a new APK while its progress shows, then hands it to the system installer.
public class UpdateManager {
    private final Activity mActivity;
    private String mUrl;

    public UpdateManager(Activity activity) {
        mActivity = activity;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void update() {
        final ProgressDialog dialog = new ProgressDialog(mActivity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);
        dialog.show();
        final File apk = new File(mActivity.getCacheDir(), "update.apk");
        new Thread(() -> {
            final boolean downloaded = download(apk, dialog);
            mActivity.runOnUiThread(() -> {
                dialog.dismiss();
                if (downloaded) {
                    install(apk);
                }
            });
        }).start();
    }

    private boolean download(File apk, ProgressDialog dialog) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
            // This is -1 when the server sends no length; the bar then stays at 0.
            int length = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    total += n;
                    if (length > 0) {
                        // total is a long, so total * 100 does not overflow for large files. For
                        // example, 50,000 of 100,000 bytes gives 50.
                        dialog.setProgress((int) (total * 100 / length));
                    }
                }
            }
            return true;
        } catch (IOException e) {
            // A failed connection, an HTTP error status (getInputStream throws for 4xx and 5xx) or
            // a write error ends here, and no installer opens.
            return false;
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From Android 7, passing a file URI to another app throws FileUriExposedException. The
        // file is therefore shared through the FileProvider with the authority
        // packageName.fileprovider, together with a read grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }
}
