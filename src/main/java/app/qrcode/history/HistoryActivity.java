/*
 * Lists the saved scan labels in a plain ListView. The labels are read fresh from HistoryManager
 * on every resume, so entries added while the screen was away show up when it returns.
 */
package app.qrcode.history;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.qrcode.MainActivity;

import org.json.JSONArray;

/** The history tab: the recorded entries' labels, newest first. */
public class HistoryActivity extends AppCompatActivity {
    private HistoryManager history;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        history = new HistoryManager(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        setContentView(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the banner stays off this tab
        MainActivity.hideAd();
        // Cleared first, or each resume would append the whole history again.
        adapter.clear();
        JSONArray entries = history.getHistory();
        // Walks the stored array backwards, so stored [a, b, c] shows c, b, a; an entry without
        // display shows as an empty line.
        for (int i = entries.length() - 1; i >= 0; i--) {
            adapter.add(entries.optJSONObject(i).optString("display"));
        }
    }

    public void clearAllHistory() {
        history.clearHistory();
        // The adapter is cleared too, so the list empties without waiting for the next resume.
        adapter.clear();
    }

    /** MainActivity's answer to the storage request (code 12); this list needs no storage. */
    public static void onStoragePermissionResult() {
    }
}
