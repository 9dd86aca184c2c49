/*
 * Holds an activity and a URL handler as the GetIaaInfoTask delegate. As written, it stores these
 * two references and adds no methods of its own.
 */
package app.iaa2;

import android.app.Activity;

import app.config.tasks.GetIaaInfoTask;
import app.iaa.IaaManager;

public final class GetIaaInfoCallback implements GetIaaInfoTask.GetIaaInfoDelegate {
    public final Activity activity;
    public final IaaManager.UrlHandler urlHandler;

    public GetIaaInfoCallback(Activity activity, IaaManager.UrlHandler urlHandler) {
        this.activity = activity;
        this.urlHandler = urlHandler;
    }
}
