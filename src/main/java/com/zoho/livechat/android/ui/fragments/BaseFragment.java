/*
 * Base for chat screens. Subclasses must handle back presses and network changes, while the other
 * hooks default to doing nothing. The fragment re-applies the chosen UI language when it is
 * created, when its visibility changes and one second after each resume.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Locale;

public abstract class  BaseFragment extends Fragment {
    public abstract boolean onBackPressed();
    public abstract void onNetworkChange(boolean nwAvailable);

    public void onBroadcastMessageReceived(@NonNull Bundle bundle){

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The locale is applied before super.onCreate, so it is in place before the fragment's own
        // creation runs.
        applyLocale();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        applyLocale();
    }

    public boolean onMenuItemActionExpand(MenuItem item){
        return false;
    }
    public boolean onMenuItemActionCollapse(@Nullable MenuItem item){
        return false;
    }
    public void onWindowInsetsApplied(@NonNull WindowInsetsCompat insets) {

    }
    public void onQueryTextChange(String newText){

    }
    @Override
    public void onResume() {
        super.onResume();
        // The delayed reapply is posted only when both the application manager and its handler
        // exist; otherwise resume skips it.
        if(ZohoLiveChat.getApplicationManager()!=null && ZohoLiveChat.getApplicationManager().getHandler()!=null)
            ZohoLiveChat.getApplicationManager().getHandler().postDelayed(() -> {
                applyLocale();
            },1000);
    }
    public void applyLocale(){
        try{
            String language = LiveChatUtil.getLanguageOrNull();
            Locale newLocale;
            Configuration config = new Configuration();
            // A set language wins over the system setting. "zh_TW" maps to the Taiwan Chinese
            // locale and "id" to Java's older "in" code for Indonesian, and only this branch
            // changes the JVM default locale.
            if (language != null && !language.trim().isEmpty()) {
                if (language.equalsIgnoreCase("zh_TW") || language.equalsIgnoreCase("zh_tw")) {
                    newLocale = new Locale("zh", "TW");
                } else if (language.equalsIgnoreCase("id")) {
                    newLocale = new Locale("in");
                } else {
                    newLocale = new Locale(language);
                }
                Locale.setDefault(newLocale);
            } else {
                // With no language set, the first system locale is used, or the legacy locale
                // field if the list is empty.
                LocaleList systemLocales = Resources.getSystem().getConfiguration().getLocales();
                if (systemLocales.isEmpty()) {
                    newLocale = Resources.getSystem().getConfiguration().locale;
                } else {
                    newLocale = systemLocales.get(0);
                }
            }
            config.locale = newLocale;
            config.setLocale(newLocale);
            // Layout direction follows the locale, so right-to-left languages flip the layout.
            config.setLayoutDirection(newLocale);
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        } catch (Exception e){
            LiveChatUtil.log(e);
        }
    }


}
