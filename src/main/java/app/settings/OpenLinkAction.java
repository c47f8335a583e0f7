/*
 * Opens a link taken from SettingsViewState through an android.intent.action.VIEW intent. Selector
 * 0 uses the legal info link, and any other value uses the site link.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import display.StatusBarUtils;

public final class OpenLinkAction implements Function0 {
    public final int arg$1;
    public final Context f$0;
    public final SettingsViewState f$1;

    public OpenLinkAction(Context obj, SettingsViewState obj2, int i) {
        this.arg$1 = i;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override
    public final Object invoke() {
        // Both branches turn the link string into a Uri with Uri.parse before building the intent.
        // They then pass the stored Context, the intent and a null third argument to
        // StatusBarUtils.startActivity.
        switch (this.arg$1) {
            case 0:
                StatusBarUtils.startActivity(this.f$0, new Intent("android.intent.action.VIEW", Uri.parse(this.f$1.getLegalInfoLink())), null);
                return Unit.INSTANCE;
            default:
                StatusBarUtils.startActivity(this.f$0, new Intent("android.intent.action.VIEW", Uri.parse(this.f$1.getSiteLink())), null);
                return Unit.INSTANCE;
        }
    }
}
