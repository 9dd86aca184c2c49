/*
 * Holds an activity and a URL handler as the GetIAAWithIdTask delegate. As written, it stores
 * these two references and adds no methods of its own.
 */
package app.iaa2;

import android.app.Activity;

import app.config.tasks.GetIAAWithIdTask;
import app.iaa.IaaManager;

public final class GetIaaWithIdCallback implements GetIAAWithIdTask.GetIAAWithIdDelegate {
    public final Activity activity;
    public final IaaManager.UrlHandler urlHandler;

    public GetIaaWithIdCallback(Activity activity, IaaManager.UrlHandler urlHandler) {
        this.activity = activity;
        this.urlHandler = urlHandler;
    }
}
