/*
 * Makes each placed home screen widget open MainActivity when its iv image is tapped, by attaching
 * an immutable activity PendingIntent to a my_appwidget RemoteViews and pushing it to each widget
 * id.
 */
package com.zenlaTia;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import app.qrcode.R;

public class MyAppWidgetProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            Intent intent = new Intent(context, MainActivity.class);
            // Request code 0 with the same intent gives an equal PendingIntent for every widget
            // id.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.my_appwidget);
            views.setOnClickPendingIntent(R.id.iv, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
