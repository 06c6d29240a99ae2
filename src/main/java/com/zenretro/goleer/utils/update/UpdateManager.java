/*
 * Runs one update check per checkUpdate call. It posts to the version address, compares the
 * server's versionName with the installed one through isNewer and part, and shows a dialog whose
 * confirm button queues the download. The three fields are set once and read only by the
 * callbacks, so the dialog and the download use the same context and handler. Storage permission
 * is checked only when the user confirms.
 */
package com.zenretro.goleer.utils.update;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;

import com.squareup.okhttp.Request;
import com.zenretro.goleer.bean.app.GetVersionBean;
import com.zenretro.goleer.network.AddressRequest;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.widget.dialog.AlertDialog;

import java.util.HashMap;

/**
 * Asks the server for the latest release and, when it is newer than the installed one, offers to
 * download it. Without the storage permission it sends message 0 to the handler, whose screen
 * asks for it and checks again.
 */
public class UpdateManager {

    private final Context mContext;
    private final boolean mShowLatest;
    private final Handler mHandler;

    /**
     * Only stores its arguments: screens build it before their onCreate.
     *
     * @param showLatest also tell the user when the app is already up to date (a manual check)
     */
    public UpdateManager(Context context, boolean showLatest, Handler handler) {
        mContext = context;
        mShowLatest = showLatest;
        mHandler = handler;
    }

    /**
     * Reads the installed versionName from the package manager. If the package is not found it
     * returns an empty string, which part reads as 0, so any server version above 0 then counts as
     * newer.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Sends an empty parameter map and returns nothing, so callers learn the outcome only from the
     * dialog or the toasts.
     */
    public void checkUpdate() {
        OkHttpUtil.getInstance().doPost(AddressRequest.GET_VERSION, new OkHttpUtil.ResultCallback<GetVersionBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request is silent on automatic checks and shows a toast only on a
                // manual one.
                if (mShowLatest) {
                    ToastUtils.showSingleToast("检查更新失败");
                }
            }

            @Override
            public void onResponse(GetVersionBean response) {
                // Only a code of "0" counts as a valid reply. Any other code, or a version that is
                // equal or older, falls through to the up-to-date branch.
                if ("0".equals(response.getCode())
                        && isNewer(response.getData().getVersionName(), getVersionName(mContext))) {
                    showUpdateDialog(response.getData());
                } else if (mShowLatest) {
                    ToastUtils.showSingleToast("已是最新版本");
                }
            }
        }, new HashMap<>());
    }

    private void showUpdateDialog(GetVersionBean.DataBean version) {
        new AlertDialog(mContext).builder()
                .setTitle("发现新版本 " + version.getVersionName())
                .setMsg(version.getContent())
                .setNegativeButton("以后再说", v -> {
                })
                .setPositiveButton("立即更新", v -> download(version.getDownloadUrl()))
                .show();
    }

    private void download(String url) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Message 0 carries no data, so the handler never gets the URL. The download can only
            // start again from a new dialog.
            mHandler.sendEmptyMessage(0);
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The file name is fixed, so every download goes to the same path in the public Downloads
        // folder.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "goleer.apk");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        ToastUtils.showSingleToast("新版本正在后台下载");
    }

    /** Compares dotted versions part by part: "1.10" is newer than "1.9". */
    private static boolean isNewer(String latest, String installed) {
        // For "1.10" against "1.9" the parts are [1, 10] and [1, 9]. Index 0 differs by 0 and
        // index 1 by 1, so the result is true.
        String[] latestParts = latest.split("\\.");
        // String.valueOf turns a null versionName into "null", whose part is 0 once its letters
        // are stripped.
        String[] installedParts = String.valueOf(installed).split("\\.");
        // The loop runs to the length of the longer array and a missing part counts as 0, so "2.0"
        // against "2" finds no difference and returns false.
        for (int i = 0; i < Math.max(latestParts.length, installedParts.length); i++) {
            int diff = part(latestParts, i) - part(installedParts, i);
            if (diff != 0) {
                return diff > 0;
            }
        }
        return false;
    }

    private static int part(String[] parts, int i) {
        // Non-digits are dropped before parsing, so "3-beta" reads as 3 and "1a2" as 12. An index
        // past the end gives "", which reads as 0.
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
