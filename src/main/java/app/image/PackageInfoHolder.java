/*
 * Plain record of eight untyped slots; the Object types let ClientFactory reuse the same slots for
 * unrelated values. create fills the slots with this app's package name, version code and version
 * name along with the caller's values. The slot names do not always match what is stored in them;
 * for example, version receives the InfoSource value.
 */
package app.image;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.info.InfoSource;
import app.support.ChoiceSupportInitialAction;

import java.util.ArrayList;

public final class PackageInfoHolder {
    public Object context;
    public Object config;
    public Object extras;
    public Object version;
    public Object packageName;
    public Object versionCode;
    public Object versionName;
    public Object callback;

    public PackageInfoHolder() {
    }

    public static PackageInfoHolder create(Context context, InfoSource infoSource, String contextValue, String configValue, ArrayList extrasList, ChoiceSupportInitialAction callback) throws PackageManager.NameNotFoundException {
        String packageName = context.getPackageName();
        String sourceValue = infoSource.getValue();
        // Flags of 0 request only basic package data, and a failed lookup propagates as
        // NameNotFoundException.
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        // From API 28 the long version code is used; on earlier versions the int field is used.
        String versionCode = Build.VERSION.SDK_INT >= 28 ? Long.toString(packageInfo.getLongVersionCode())
                : Integer.toString(packageInfo.versionCode);
        String versionName = packageInfo.versionName;
        // A missing version name is stored as "0.0", so this slot is never null after create.
        if (versionName == null) {
            versionName = "0.0";
        }
        PackageInfoHolder holder = new PackageInfoHolder();
        holder.context = contextValue;
        holder.config = configValue;
        holder.extras = extrasList;
        holder.version = sourceValue;
        holder.packageName = packageName;
        holder.versionCode = versionCode;
        holder.versionName = versionName;
        holder.callback = callback;
        return holder;
    }
}
