/*
 * Runs the in-app upgrade flow. It sends the installed versionName to VersionApi and shows a
 * dialog when the reply offers a newer build. It then downloads the package with the system
 * DownloadManager and, on the download-complete broadcast, opens the package installer for that
 * file. Listener and callback classes in this package call back into downloadApk and the dialog
 * methods. The receiver is registered in the constructor and stays registered until
 * unregisterDownloadReceiver is called. apkFile is shared between downloadApk and the receiver, so
 * only the latest download's file can be installed, and only if it has this app's package name and
 * signatures.
 */
package com.solrozo.app.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.solrozo.app.R;
import com.solrozo.app.api.VersionApi;
import com.solrozo.app.model.UpgradeInfoResponse;

import java.io.File;
import java.util.Arrays;

/**
 * 版本更新
 */
public class AppUpdater {

    /**
     * Looked up from the context on each downloadApk call; null until the first download.
     */
    private DownloadManager downloadManager;

    private DownloadCompleteReceiver downloadReceiver;

    /**
     * Destination of the latest download; downloadApk writes it and the receiver reads it,
     * installing only this file.
     */
    private File apkFile;

    /**
     * Package-private so VersionCheckClickListener can read it; the dialogs need a Context that
     * can show windows, such as an Activity.
     */
    Context context;

    public AppUpdater(Context _context) {
        context=_context;
        downloadReceiver = new DownloadCompleteReceiver();
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registered for the updater's whole life; the owner must call unregisterDownloadReceiver
        // once when done, or the context keeps holding the receiver.
        _context.registerReceiver(downloadReceiver, intentFilter);
    }

    /**
     * Queues the download of apkUrl into a new timestamped file in the apk subfolder of the app
     * storage folder; it returns at once, and DownloadCompleteReceiver handles completion.
     */
    @SuppressLint("NewApi")
    final void downloadApk(String apkUrl) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(apkUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        request.setTitle(context.getResources().getString(R.string.person_label_version_notify_title));
        request.setDescription(context.getResources().getString(R.string.person_label_version_notify_desc));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // The system notification shows progress while the download runs.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

        File rootDir=new File(CommonUtils.getAppStorageDir(context) + File.separator + "apk");
        if(!rootDir.exists()){
            rootDir.mkdirs();
        }
        CommonUtils.deleteRecursive(rootDir);
        // The millisecond timestamp gives each call a different file name, so an earlier
        // download's file is not reused as the destination.
        apkFile =new File(rootDir, "solrozo"+System.currentTimeMillis()+".apk");
        if(apkFile.exists()){
        }
        request.setDestinationUri(Uri.fromFile(apkFile));
        // The returned download id is not kept; the receiver decides what to install from apkFile
        // alone.
        downloadManager.enqueue(request);
    }

    /**
     * 显示版本更新提示框
     */
    public void showUpdateDialog(String apkUrl,String msg) {
        // Builds the upgrade prompt: confirm downloads apkUrl through ConfirmDownloadListener, and
        // cancel only closes the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater= LayoutInflater.from(context);
        View v =inflater.inflate(R.layout.view_alert_tip2,null);
        final Button btnConfirm=(Button)v.findViewById(R.id.btn_app_alert_confirm);
        final Button btnCancel=(Button)v.findViewById(R.id.btn_app_alert_cancel);
        final TextView tvMsg=(TextView)v.findViewById(R.id.tv_app_alert_msg);
        // A null or empty msg falls back to the default update text.
        if(TextUtils.isEmpty(msg)){
            tvMsg.setText(context.getResources().getString(R.string.person_msg_version_check_success));
        }else{
            tvMsg.setText(msg);
        }
        final AlertDialog dialog=builder.create();
        // show comes before setContentView because AlertDialog installs its own layout when first
        // shown, which would replace a custom view set earlier.
        dialog.show();
        btnConfirm.setOnClickListener(new  ConfirmDownloadListener(this,apkUrl,dialog));
        btnCancel.setOnClickListener(new DismissClickListener(this,dialog));
        dialog.setContentView(v);
    }

    /**
     * Shows a single-button dialog with the fixed last-version text; confirm runs a fresh version
     * check whose callback may reveal targetView and start the download without asking again.
     */
    public void showLastVersionDialog(String msg,TextView targetView){
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater= LayoutInflater.from(context);
        View v =inflater.inflate(R.layout.view_alert_tip,null);
        final Button btnConfirm=(Button)v.findViewById(R.id.btn_app_alert_confirm);
        final TextView tvMsg=(TextView)v.findViewById(R.id.tv_app_alert_msg);
        tvMsg.setBackgroundColor(context.getResources().getColor(R.color.app_b));
        tvMsg.setText(context.getResources().getString(R.string.person_msg_version_check_success_last));
        final AlertDialog dialog=builder.create();
        dialog.show();
        btnConfirm.setOnClickListener(new VersionCheckClickListener(this,targetView,dialog));
        dialog.setContentView(v);
    }

    /**
     * Compares dotted versions numerically, part by part: "1.10.0" against "1.9.5" sees 1=1, then
     * 10>9, and returns true. Only the parts both strings have are compared, so "2.0.1" against
     * "2.0" returns false. Equal versions and a null argument also give false. A part such as
     * "0-rc" makes parseInt throw NumberFormatException.
     */
    public boolean isNewerVersion(String newVersion,String currentVersion){
        boolean result=false;
        if(newVersion!=null&&currentVersion!=null){
            String[] versionArr=newVersion.split("\\.");
            String[] versionCurArr=currentVersion.split("\\.");
            int validLen=versionArr.length>versionCurArr.length?versionCurArr.length:versionArr.length;
            LogUtils.d("=======versionArr:"+versionArr.length+";versionCurArr.length:"+versionCurArr.length);
            for(int i=0;i<validLen;i++){
                LogUtils.d("=======versionArr[i]:"+versionArr[i]+";versionCurArr[i]:"+versionCurArr[i]);
                int nv=Integer.parseInt(versionArr[i]);
                int cv=Integer.parseInt(versionCurArr[i]);
                // The first differing part decides, and later parts are not examined.
                if(nv>cv){
                    result=true;
                    break;
                }else if(nv<cv){
                    result=false;
                    break;
                }
            }

        }
        return result;
    }


    /**
     * 版本检测
     */
    public void checkVersion(String version,String msg) {
        // Sends the installed versionName; msg becomes the dialog text, and version is only stored
        // by UpdateCheckCallback when the server reports a newer build.
        PackageInfo packageInfo = CommonUtils.getPackageInfo(context);
        VersionApi.checkVersion(packageInfo.versionName, new UpdateCheckCallback(this,UpgradeInfoResponse.class,msg,version));
    }

    /**
     * Accepts the archive only if it parses, declares this app's package name, and has signatures
     * equal to the installed app's, compared in order by Arrays.equals.
     */
    private boolean hasSameSignature(File file) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        // An unparsable or unsigned file gives null or empty data and is rejected.
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo currentInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return context.getPackageName().equals(archiveInfo.packageName)
                    && currentInfo.signatures != null
                    && Arrays.equals(archiveInfo.signatures, currentInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if the running package cannot be looked up, which counts as a mismatch.
            return false;
        }
    }

    /**
     * Returns true when unregisterReceiver was called. The fields stay set, so a second call
     * unregisters an already removed receiver, which the platform rejects with
     * IllegalArgumentException.
     */
    public boolean unregisterDownloadReceiver() {
        boolean result=false;
        if (downloadReceiver != null&&context!=null) {
            context.unregisterReceiver(downloadReceiver);
            result=true;
        }
        return result;
    }

    /**
     * 当下载完成时调用的广播
     */
    public class DownloadCompleteReceiver extends BroadcastReceiver {

        /**
         * Runs on the main thread for every download-complete broadcast, including downloads this
         * updater did not start; the file and signature checks decide whether anything is
         * installed.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {

                // apkFile is null until downloadApk has run.
                if (apkFile != null && apkFile.exists() && hasSameSignature(apkFile)) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(Uri.fromFile(apkFile),
                            "application/vnd.android.package-archive");
                    install.addCategory("android.intent.category.DEFAULT");
                    // NEW_TASK is needed because the updater's context may not be an Activity.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The onReceive parameter shadows the field, so the updater's own context is
                    // named explicitly.
                    AppUpdater.this.context.startActivity(install);
                }
            }
        }
    }
}
