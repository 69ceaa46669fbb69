/*
 * Opens a share target through PageContent.openUrl. Kinds 0 and 1 build messaging share links and
 * any other kind builds a mailto URI, each from the stored title and body.
 */
package app.cloud.share;

import android.content.Context;

import app.export.PageContent;

import app.util.coroutine.b0_2;

public final class ShareIntentAction implements oa.a_2 {
    public final int kind;
    public final String title;
    public final String body;
    public final Context context;

    public ShareIntentAction(String str, String str2, Context context, int i) {
        this.kind = i;
        this.title = str;
        this.body = str2;
        this.context = context;
    }

    @Override
    public final Object d() {
        switch (this.kind) {
            case 0: {
                // Title and body are joined with an encoded space, so "a" and "b" give a text
                // value of a%20b.
                String url = "https://wa.me/?text=" + this.title + "%20" + this.body;
                PageContent.openUrl(this.context, url);
                break;
            }
            case 1: {
                // Here title fills the url parameter and body the text parameter.
                String url = "https://t.me/share/url?url=" + this.title + "&text=" + this.body;
                PageContent.openUrl(this.context, url);
                break;
            }
            default: {
                String url = "mailto:?subject=" + this.title + "&body=" + this.body;
                PageContent.openUrl(this.context, url);
                break;
            }
        }
        return b0_2.a;
    }
}
