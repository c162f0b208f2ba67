/*
 * Shows the news messages from the developer (breves): the last 30 messages of the supported
 * leagues, newest first, each with its date and league, in the app's language. Unread messages are
 * shown in bold; once the page is built they are all marked read, which clears the drawer's mark.
 */
package com.calridor.futbolLigaMexicana;

import android.database.Cursor;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BrevesActivity extends LeagueScreenActivity {

    @Override
    protected int getTitleRes() {
        return R.string.nav_breves;
    }

    @Override
    protected int getMenuItemId() {
        return R.id.nav_breves;
    }

    @Override
    protected void populateView() {
        LinearLayout layout = addList();

        boolean spanish = LeagueUtils.getLanguage(this).equalsIgnoreCase("es");
        LeagueDbHelper db = null;
        Cursor cursor = null;
        try {
            db = new LeagueDbHelper(this);
            db.openDatabase();
            cursor = db.getMessages();
            if (cursor != null && cursor.moveToFirst()) {
                int dateCol = cursor.getColumnIndex("dateandtime");
                int messageCol = cursor.getColumnIndex("message");
                int newCol = cursor.getColumnIndex("bNew");
                int divisionCol = cursor.getColumnIndex("division");
                do {
                    TextView header = new TextView(this);
                    header.setText(cursor.getString(dateCol) + "  "
                            + LeagueUtils.getLeagueName(cursor.getInt(divisionCol)));
                    header.setPadding(0, LeagueUtils.dpToPx(this, 10), 0, 0);
                    layout.addView(header);

                    // messages are stored as "<es> [english] <en>", as processDevMessages splits them
                    String message = cursor.getString(messageCol);
                    TextView text = new TextView(this);
                    text.setText(spanish ? message.replaceFirst("\\s\\[english][\\s\\S]*", "")
                            : message.replaceFirst("[\\s\\S]*\\[english]", "").trim());
                    if ("true".equalsIgnoreCase(cursor.getString(newCol))) {
                        text.setTypeface(null, Typeface.BOLD);
                    }
                    layout.addView(text);
                } while (cursor.moveToNext());
            }
            db.markMessagesRead();
        } catch (Exception e) {
            Log.e("breves_populateView", e.toString());
        } finally {
            LeagueUtils.closeCursor(cursor);
            LeagueUtils.closeDbHelper(db);
        }
    }
}
