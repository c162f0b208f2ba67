/*
 * Shows league statistics as ranked lists, either per-player totals (team logo, player name,
 * total) or per-team rankings with horizontal bars scaled to the leading value. showCategory is
 * the only drawing path. It clears the content area, sets the label and the previous/next targets
 * for the chosen category, queries the database helper, and builds rows in a RelativeLayout that
 * chains views by sequential numeric ids. Categories are chosen from the header selector's context
 * menu or the arrow buttons, and the current one is redrawn in onResume and whenever
 * onDataRefreshed gets 9 or 1. The cursor and helper fields are shared with onPause, which closes
 * whatever showCategory left open.
 */
package com.calridor.futbolLigaMexicana;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import helpers.DataRefreshListener;

public class StadisticsActivity
        extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, DataRefreshListener {

/**
 * Kept as a field rather than a local so onPause can close it if a draw left it open;
 * showCategory's finally block closes it and sets it to null after every draw.
 */
private android.database.Cursor cursor=null;
/**
 * A new helper is created and opened on each showCategory call, then closed and nulled in that
 * call's finally block, with onPause as a second check.
 */
private LeagueDbHelper databaseHelper=null;
private Context appContext = this;
private int savedCategoryId = -1;
private int savedTabId = -1;
/**
 * The arrow buttons go to these two ids. Each known category id in showCategory overwrites both,
 * and together they link the categories into a closed loop in which supercopa leads back to goleo.
 */
private int nextCategoryId;
private int previousCategoryId;
/**
 * The category that refreshes and resumes redraw. It is also compared against the requested id to
 * decide whether the scroll position resets.
 */
private int currentCategoryId;
private int columnCount = 2;
private int rowLimit = 20;
private boolean hasLoaded = false;
private Context activityContext = this;

private TextView menuSelectLabel = null;


/**
 * Rebuilds the whole content area for one category id. Any id that matches no branch leaves
 * previous/next unchanged and sets an empty label before querying. Player categories read columns
 * team, person and total; team categories read name, abbr and diferencia. Rows are positioned only
 * through RelativeLayout rules that point at earlier view ids, so the order of setId and the
 * counter increments decides the layout.
 */
private void showCategory(int id) {
    LinearLayout bar, ll, ll1, ll2, ac;
    TextView txtv, textv;
    RelativeLayout rl;
    ScrollView scrollView;
    String category = "";
    String categoryLabel = "";
    // 5dp converted to pixels. It is reused as the row gap, the logo and text padding, and the
    // width of the stub bar drawn for a zero value.
    int spacing=LeagueUtils.dpToPx(this, 5f);
    int textcolor = LeagueUtils.getTeamColor(this, LeagueUtils.defaultIconTheme);
    // Starting values only. A nonzero first team row replaces both before any weighted bar reads
    // them; when the first row is zero they stay in force for the rest of the list.
    float weightsum = 1f;
    float barMargin = 0.01f;
    ConstraintLayout ctl = findViewById(R.id.content_section);
    // Each call starts from an empty container, so a redraw of the same category never stacks on
    // top of the old rows.
    ctl.removeAllViews();

    ac = new LinearLayout(this);
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
    );
    ac.setLayoutParams(lp);
    ac.setOrientation(LinearLayout.VERTICAL);
    ctl.addView(ac);

    // This runs before currentCategoryId is updated below. Switching categories jumps back to the
    // top, while a refresh of the same category keeps the scroll position.
    if (id != currentCategoryId) {
        scrollView = findViewById(R.id.activity_main_scrollview);
        scrollView.scrollTo(0, 0);
    }

    currentCategoryId = id;
    // The individual categories leave category empty because they are loaded by index through
    // getPlayerEventTotals, not by column name.
    if (id == R.id.menuOpt_goleo) {
        previousCategoryId = R.id.menuOpt_titulosDeSupercopa;
        nextCategoryId = R.id.menuOpt_amonestaciones_individuales;
        categoryLabel = getResources().getString(R.string.individualGoals);
    } else if (id == R.id.menuOpt_amonestaciones_individuales) {
        previousCategoryId = R.id.menuOpt_goleo;
        nextCategoryId = R.id.menuOpt_expulsiones_individuales;
        categoryLabel = getResources().getString(R.string.individualYellowCards);
    } else if (id == R.id.menuOpt_expulsiones_individuales) {
        previousCategoryId = R.id.menuOpt_amonestaciones_individuales;
        nextCategoryId = R.id.menuOpt_victorias;
        categoryLabel = getResources().getString(R.string.individualRedCards);
    } else if (id == R.id.menuOpt_victorias) {
        previousCategoryId = R.id.menuOpt_expulsiones_individuales;
        nextCategoryId = R.id.menuOpt_empates;
        // The category string is handed to getTeamStatsRanking to choose which statistic is loaded.
        // It has to match what that query accepts.
        category = "ganados";
        categoryLabel = getResources().getString(R.string.victories);
    } else if (id == R.id.menuOpt_empates) {
        previousCategoryId = R.id.menuOpt_victorias;
        nextCategoryId = R.id.menuOpt_derrotas;
        category = "empatados";
        categoryLabel = getResources().getString(R.string.draws);
    } else if (id == R.id.menuOpt_derrotas) {
        previousCategoryId = R.id.menuOpt_empates;
        nextCategoryId = R.id.menuOpt_golesAnotados;
        category = "perdidos";
        categoryLabel = getResources().getString(R.string.losses);
    }else if (id == R.id.menuOpt_golesAnotados) {
        previousCategoryId = R.id.menuOpt_derrotas;
        nextCategoryId = R.id.menuOpt_golesRecibidos;
        category = "gAnotados";
        categoryLabel = getResources().getString(R.string.goalsScored);
    } else if (id == R.id.menuOpt_golesRecibidos) {
        previousCategoryId = R.id.menuOpt_golesAnotados;
        nextCategoryId = R.id.menuOpt_tiros;
        category = "gRecibidos";
        categoryLabel = getResources().getString(R.string.goalsPermitted);
    } else if (id == R.id.menuOpt_tiros) {
        previousCategoryId = R.id.menuOpt_golesRecibidos;
        nextCategoryId = R.id.menuOpt_alArco;
        category = "tiros";
        categoryLabel = getResources().getString(R.string.shots);
    } else if (id == R.id.menuOpt_alArco) {
        previousCategoryId = R.id.menuOpt_tiros;
        nextCategoryId = R.id.menuOpt_corner;
        category = "tirosAlArco";
        categoryLabel = getResources().getString(R.string.shotsOnTarget);
    } else if (id == R.id.menuOpt_corner) {
        previousCategoryId = R.id.menuOpt_alArco;
        nextCategoryId = R.id.menuOpt_amonestados;
        category = "esquina";
        categoryLabel = getResources().getString(R.string.cornerKicks);
    } else if (id == R.id.menuOpt_amonestados) {
        previousCategoryId = R.id.menuOpt_corner;
        nextCategoryId = R.id.menuOpt_expulsados;
        category = "amarillas";
        categoryLabel = getResources().getString(R.string.totalYellowCards);
    } else if (id == R.id.menuOpt_expulsados) {
        previousCategoryId = R.id.menuOpt_amonestados;
        nextCategoryId = R.id.menuOpt_offside;
        category = "rojas";
        categoryLabel = getResources().getString(R.string.totalRedCards);
    } else if (id == R.id.menuOpt_offside) {
        previousCategoryId = R.id.menuOpt_expulsados;
        nextCategoryId = R.id.menuOpt_titulos;
        category = "offside";
        categoryLabel = getResources().getString(R.string.offside);


    } else if (id == R.id.menuOpt_titulos) {
        previousCategoryId = R.id.menuOpt_offside;
        nextCategoryId = R.id.menuOpt_subcampeonatos;
        category = "titles";
        categoryLabel = getResources().getString(R.string.titles);
    } else if (id == R.id.menuOpt_subcampeonatos) {
        previousCategoryId = R.id.menuOpt_titulos;
        nextCategoryId = R.id.menuOpt_titulosDeCopa;
        category = "second";
        categoryLabel = getResources().getString(R.string.subtitles);
    } else if (id == R.id.menuOpt_titulosDeCopa) {
        previousCategoryId = R.id.menuOpt_subcampeonatos;
        nextCategoryId = R.id.menuOpt_titulosDeConcacaf;
        category = "titlesCopa";
        categoryLabel = getResources().getString(R.string.copaTitles);
    } else if (id == R.id.menuOpt_titulosDeConcacaf) {
        previousCategoryId = R.id.menuOpt_titulosDeCopa;
        nextCategoryId = R.id.menuOpt_titulosDeCampeones;
        category = "titlesConcacaf";
        categoryLabel = getResources().getString(R.string.concacafTitles);
    } else if (id == R.id.menuOpt_titulosDeCampeones) {
        previousCategoryId = R.id.menuOpt_titulosDeConcacaf;
        nextCategoryId = R.id.menuOpt_titulosDeSupercopa;
        category = "campDeCamp";
        categoryLabel = getResources().getString(R.string.championsTitles);
    } else if (id == R.id.menuOpt_titulosDeSupercopa) {
        previousCategoryId = R.id.menuOpt_titulosDeCampeones;
        nextCategoryId = R.id.menuOpt_goleo;
        category = "supercopa";
        categoryLabel = getResources().getString(R.string.supercopaTitles);
    }


    // Update TextView to display current category label
    TextView selectTxt = findViewById(R.id.menuSelect_txt);
    selectTxt.setText(categoryLabel);
    selectTxt.setMaxLines(1);
    selectTxt.setSingleLine();
    selectTxt.setEllipsize(TextUtils.TruncateAt.END);


    // Every row is added to this one RelativeLayout, and rows find their places only through
    // id-based rules.
    rl = new RelativeLayout(this);
    RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
    );
    rl.setLayoutParams(rp);
    ac.addView(rl);

    // The id counter for team rankings. Each team row uses exactly four ids, and the titles header
    // note uses one more at the start.
    int dc=0;


    try{
        // Closed in the finally block below even if a query or view step throws. An exception
        // stops row building, but the rows added so far stay on screen.
        databaseHelper = new LeagueDbHelper(this);
        databaseHelper.openDatabase();
        if(id==R.id.menuOpt_goleo || id==R.id.menuOpt_amonestaciones_individuales || id==R.id.menuOpt_expulsiones_individuales){

            if(id==R.id.menuOpt_goleo){
                // The index argument 0, 1 or 2 selects goals, yellow cards or red cards, in the
                // same order as the three branches above.
                cursor = databaseHelper.getPlayerEventTotals(0, LeagueUtils.defaultIconTheme);
            }else if(id==R.id.menuOpt_amonestaciones_individuales){
                cursor = databaseHelper.getPlayerEventTotals(1, LeagueUtils.defaultIconTheme);
            }else if(id==R.id.menuOpt_expulsiones_individuales){
                cursor = databaseHelper.getPlayerEventTotals(2, LeagueUtils.defaultIconTheme);
            }
            // An empty or null cursor draws no rows and leaves only the empty container under the
            // new label.
            if (cursor != null && cursor.moveToFirst()) {
                int team=cursor.getColumnIndex("team");
                int person=cursor.getColumnIndex("person");
                int total=cursor.getColumnIndex("total");

                // Each row uses two view ids: the team logo and the total column
                int ic=1;
                boolean firstEntry = true;
                do {

                    ImageView imageView = new ImageView(this);
                    imageView.setId(ic);
                    RelativeLayout.LayoutParams skp = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    if (firstEntry){
                        skp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        firstEntry = false;
                    } else {
                        // Each player row uses two ids (logo, then total container), so ic-2 is
                        // the previous row's logo. For example, the second row's logo gets id 3
                        // and is placed below id 1.
                        skp.addRule(RelativeLayout.BELOW, ic - 2);
                    }
                    skp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    skp.setMargins(0, 0, 0, spacing); // Left, Top, Right, Bottom
                    imageView.setLayoutParams(skp);
                    imageView.setPadding(0,0,spacing,0);
                    imageView.setImageResource(LeagueUtils.getTeamLogo(cursor.getString(team), 2, LeagueUtils.defaultIconTheme));
                    rl.addView(imageView);
                    ic++;

                    ll = new LinearLayout(this);
                    ll.setId(ic);
                    RelativeLayout.LayoutParams slp = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    slp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    // The total container takes the logo's top and bottom, so the number is
                    // vertically centred on the logo while staying at the right edge.
                    slp.addRule(RelativeLayout.ALIGN_TOP, ic - 1);
                    slp.addRule(RelativeLayout.ALIGN_BOTTOM, ic - 1);
                    ll.setLayoutParams(slp);
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    ll.setGravity(Gravity.CENTER_VERTICAL);
                    rl.addView(ll);
                    ic++;

                    txtv = new TextView(this);
                    LinearLayout.LayoutParams ltp2 = new LinearLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    txtv.setLayoutParams(ltp2);
                    imageView.setPadding(spacing, 0, spacing, 0);
                    txtv.setTextColor(textcolor);
                    txtv.setText(cursor.getString(total));
                    ll.addView(txtv);


                    // The name container gets no id of its own because nothing aligns to it. It
                    // stretches between this row's logo (ic-2) and total (ic-1); in the first row
                    // that means right of id 1 and left of id 2.
                    ll = new LinearLayout(this);
                    RelativeLayout.LayoutParams slpn1 = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    slpn1.addRule(RelativeLayout.ALIGN_TOP, ic - 2);
                    slpn1.addRule(RelativeLayout.ALIGN_BOTTOM, ic - 2);
                    slpn1.addRule(RelativeLayout.RIGHT_OF, ic - 2);
                    slpn1.addRule(RelativeLayout.LEFT_OF, ic - 1);

                    ll.setLayoutParams(slpn1);
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    ll.setGravity(Gravity.CENTER_VERTICAL);
                    rl.addView(ll);

                    txtv = new TextView(this);
                    LinearLayout.LayoutParams ltp3 = new LinearLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    txtv.setLayoutParams(ltp3);
                    txtv.setTextColor(textcolor);
                    txtv.setText(cursor.getString(person));
                    // The name is limited to one line with an ellipsis so it cannot overlap the
                    // total fixed at the right edge.
                    txtv.setMaxLines(1);
                    txtv.setSingleLine();
                    txtv.setEllipsize(TextUtils.TruncateAt.END);
                    ll.addView(txtv);

                } while (cursor.moveToNext());
            }
        }else{
            cursor = databaseHelper.getTeamStatsRanking(category, LeagueUtils.defaultIconTheme);
            if (cursor != null && cursor.moveToFirst()) {
                int team=cursor.getColumnIndex("name");
                int abbr=cursor.getColumnIndex("abbr");
                int dif=cursor.getColumnIndex("diferencia");

                int barHeight = LeagueUtils.dpToPx(this, 10f);

                int leftMargin =LeagueUtils.dpToPx(this, 85f);
                int rightMargin =LeagueUtils.dpToPx(this, 20f);

                int screenWidth = LeagueUtils.getScreenWidth(this);
                int valorres = cursor.getInt(dif);

                boolean isFirstRow;
                boolean afterHeader;
                // View id of the bar container the following rows align to
                int headerColumnRl=1;

                // Only the titles ranking gets this note. It uses id 1, so the first logo gets id
                // 2 and is placed below the note.
                if(currentCategoryId==R.id.menuOpt_titulos){
                    dc++;

                    txtv = new TextView(this);
                    txtv.setId(dc);
                    RelativeLayout.LayoutParams titletext = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    titletext.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    titletext.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    titletext.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    // Unlike the other margins, this one is in raw pixels rather than converted
                    // from dp.
                    titletext.bottomMargin = 5;
                    txtv.setLayoutParams(titletext);
                    txtv.setTextColor(textcolor);
                    txtv.setTypeface(null, Typeface.BOLD);
                    txtv.setText("• " + getResources().getString(R.string.amateurNotIncluded));
                    rl.addView(txtv);
                    dc++;
                    isFirstRow=false;
                    afterHeader=true;
                } else{
                    dc++;
                    isFirstRow=true;
                    afterHeader=false;
                }


                do {
                    ImageView imageView = new ImageView(this);
                    imageView.setId(dc);
                    RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    // There are three ways to place a logo: at the top-left for the first row
                    // without a header, below the note for the first row under it, and otherwise
                    // below the previous row's logo.
                    if(isFirstRow && !afterHeader){
                        logoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    }else if(afterHeader){
                        logoParams.addRule(RelativeLayout.BELOW, dc-1);
                        logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    }else{
                        // Because every team row uses four ids, dc-4 is the previous row's logo.
                        // For example, the second row's logo has id 5 and sits below id 1.
                        logoParams.addRule(RelativeLayout.BELOW, dc-4);
                        logoParams.addRule(RelativeLayout.ALIGN_LEFT, dc-4);
                    }
                    logoParams.setMargins(0,0,0,spacing);
                    imageView.setLayoutParams(logoParams);
                    imageView.setPadding(0,0,spacing,0);
                    imageView.setImageResource(LeagueUtils.getTeamLogo(cursor.getString(abbr), 2, LeagueUtils.defaultIconTheme));

                    rl.addView(imageView);
                    dc++;

                    ll1 = new LinearLayout(this);
                    ll1.setId(dc);
                    RelativeLayout.LayoutParams slp = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    slp.addRule(RelativeLayout.RIGHT_OF, dc-1);
                    slp.addRule(RelativeLayout.ALIGN_TOP, dc-1);
                    slp.addRule(RelativeLayout.ALIGN_BOTTOM, dc-1);
                    ll1.setLayoutParams(slp);
                    ll1.setOrientation(LinearLayout.HORIZONTAL);
                    ll1.setGravity(Gravity.CENTER_VERTICAL);
                    rl.addView(ll1);
                    dc++;

                    textv = new TextView(this);
                    LinearLayout.LayoutParams lpwt = new LinearLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    textv.setLayoutParams(lpwt);
                    textv.setTextColor(textcolor);
                    textv.setText(cursor.getString(team));
                    textv.setMaxLines(1);
                    textv.setSingleLine();
                    textv.setEllipsize(TextUtils.TruncateAt.END);
                    // Fixing the name at exactly 5 ems keeps every name column the same width, so
                    // the bar columns begin at the same x in every row.
                    textv.setMinEms(5);
                    textv.setMaxEms(5);
                    ll1.addView(textv);

                    // A zero value gets a fixed bar of width spacing, so an empty value still shows
                    // a stub. This check runs before the first-row case, so a first row of zero
                    // takes this path and never sets weightsum. The stub container also becomes
                    // the column that later bars stretch across.
                    if(cursor.getInt(dif)==0){
                        // Zero value: a minimal bar followed by the value
                        ll1 = new LinearLayout(this);
                        ll1.setId(dc);
                        RelativeLayout.LayoutParams zeroBarParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT
                        );
                        ll1.setLayoutParams(zeroBarParams);
                        // These rules are added after setLayoutParams, but they change the same
                        // params object, and the view is added to rl afterwards, so they take
                        // effect.
                        zeroBarParams.addRule(RelativeLayout.ALIGN_TOP, dc-1);
                        zeroBarParams.addRule(RelativeLayout.ALIGN_BOTTOM, dc-1);
                        zeroBarParams.addRule(RelativeLayout.RIGHT_OF, dc-1);
                        ll1.setOrientation(LinearLayout.HORIZONTAL);
                        ll1.setGravity(Gravity.CENTER_VERTICAL);
                        rl.addView(ll1);

                        bar = new LinearLayout(this);
                        bar.setLayoutParams(new LinearLayout.LayoutParams(spacing, barHeight));
                        bar.setOrientation(LinearLayout.HORIZONTAL);
                        bar.setBackground(LeagueUtils.getBarDrawable(this, LeagueUtils.defaultIconTheme));
                        ll1.addView(bar);
                        headerColumnRl = dc;
                        dc++;


                        ll1 = new LinearLayout(this);
                        ll1.setId(dc);
                        RelativeLayout.LayoutParams lapbsc = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT
                        );
                        ll1.setLayoutParams(lapbsc);
                        lapbsc.addRule(RelativeLayout.ALIGN_TOP, dc-1);
                        lapbsc.addRule(RelativeLayout.ALIGN_BOTTOM, dc-1);
                        lapbsc.addRule(RelativeLayout.RIGHT_OF, dc-1);
                        ll1.setOrientation(LinearLayout.HORIZONTAL);
                        ll1.setGravity(Gravity.CENTER_VERTICAL);
                        rl.addView(ll1);
                        dc++;

                        textv = new TextView(this);
                        LinearLayout.LayoutParams lpwtc = new LinearLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT
                        );
                        textv.setLayoutParams(lpwtc);
                        textv.setPadding(spacing, 0, spacing, 0);
                        textv.setTextColor(textcolor);
                        ll1.addView(textv);
                        // The zero case uses two ids (stub container, then value container), which
                        // together with the logo and name keeps the four-ids-per-row count.
                        textv.setText(cursor.getString(dif));
                    } else if (!afterHeader && !isFirstRow){

                        // Bar weighted against the first row's value

                        ll1 = new LinearLayout(this);
                        ll1.setId(dc);
                        RelativeLayout.LayoutParams barColumnParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT
                        );
                        ll1.setLayoutParams(barColumnParams);
                        barColumnParams.addRule(RelativeLayout.ALIGN_TOP, dc-1);
                        barColumnParams.addRule(RelativeLayout.ALIGN_BOTTOM, dc-1);
                        // Aligning both edges to the first row's bar column makes this column
                        // exactly as wide as that one, so weights are comparable across rows.
                        barColumnParams.addRule(RelativeLayout.ALIGN_RIGHT, headerColumnRl);
                        barColumnParams.addRule(RelativeLayout.ALIGN_LEFT, headerColumnRl);

                        // With the weight sum set to the leading value plus its margin, the bar's
                        // weight relative to it decides the fraction of the column it fills, and
                        // the rest stays empty.
                        ll1.setWeightSum(weightsum);
                        ll1.setOrientation(LinearLayout.HORIZONTAL);
                        ll1.setGravity(Gravity.CENTER_VERTICAL);
                        rl.addView(ll1);

                        // Worked example: if the first row is 50, then weightsum is 51 and
                        // barMargin is 1. A row of 25 gets weight 26, which fills 26/51, about
                        // 51 percent of the column. The added margin keeps very small values
                        // visible as a sliver.
                        LinearLayout.LayoutParams lpb = new LinearLayout.LayoutParams(0, barHeight, cursor.getFloat(dif)+barMargin);
                        bar = new LinearLayout(this);
                        bar.setLayoutParams(lpb);
                        bar.setOrientation(LinearLayout.HORIZONTAL);
                        bar.setBackground(LeagueUtils.getBarDrawable(this, LeagueUtils.defaultIconTheme));
                        ll1.addView(bar);
                        dc++;

                        // When the bar would fill at least 95 percent of the column, the number is
                        // drawn in its own container to the right of the column. For example, with
                        // a top of 50 (weightsum 51), a value of 49 gives about 0.96 and goes
                        // outside, while 48 gives about 0.94 and stays inside.
                        if((cursor.getFloat(dif)/weightsum)>=0.95f) {
                            ll2 = new LinearLayout(this);
                            ll2.setId(dc);
                            RelativeLayout.LayoutParams outsideValueParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT
                            );
                            outsideValueParams.addRule(RelativeLayout.RIGHT_OF, dc-1);
                            outsideValueParams.addRule(RelativeLayout.ALIGN_TOP, dc-1);
                            outsideValueParams.addRule(RelativeLayout.ALIGN_BOTTOM, dc-1);


                            ll2.setLayoutParams(outsideValueParams);
                            ll2.setOrientation(LinearLayout.HORIZONTAL);
                            ll2.setGravity(Gravity.CENTER_VERTICAL);
                            rl.addView(ll2);
                            dc++;


                            textv = new TextView(this);
                            LinearLayout.LayoutParams lpwtx = new LinearLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT
                            );
                            textv.setLayoutParams(lpwtx);
                            textv.setPadding(spacing, 0, 0, 0);
                            textv.setTextColor(textcolor);


                            ll2.addView(textv);
                            textv.setText(cursor.getString(dif));
                        }else{
                            textv = new TextView(this);
                            // This id is never a target of any rule, but assigning it and
                            // incrementing dc keeps this path at four ids per row, like the
                            // outside-value path.
                            textv.setId(dc);
                            LinearLayout.LayoutParams txtwle = new LinearLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT
                            );

                            textv.setLayoutParams(txtwle);
                            textv.setPadding(spacing, 0, 0, 0);
                            textv.setTextColor(textcolor);
                            textv.setText(cursor.getString(dif));
                            ll1.addView(textv);
                            dc++;
                        }


                    }
                    else{ // First row: value at the right edge, full bar between name and value

                        ll1 = new LinearLayout(this);
                        ll1.setId(dc);
                        RelativeLayout.LayoutParams valueParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT
                        );
                        // The value container is placed first at the right edge, so the bar
                        // container that follows can stretch up to it.
                        valueParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        valueParams.addRule(RelativeLayout.ALIGN_TOP, dc-1);
                        valueParams.addRule(RelativeLayout.ALIGN_BOTTOM, dc-1);

                        ll1.setLayoutParams(valueParams);
                        ll1.setOrientation(LinearLayout.HORIZONTAL);
                        ll1.setGravity(Gravity.CENTER_VERTICAL);
                        rl.addView(ll1);


                        dc++;


                        textv = new TextView(this);
                        LinearLayout.LayoutParams lppl = new LinearLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT
                        );
                        textv.setLayoutParams(lppl);
                        textv.setPadding(spacing, 0, spacing, 0);
                        textv.setTextColor(textcolor);

                        ll1.addView(textv);
                        textv.setText(cursor.getString(dif));

                        ll2 = new LinearLayout(this);

                        ll2.setId(dc);
                        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT
                        );
                        barParams.addRule(RelativeLayout.ALIGN_TOP, dc-1);
                        barParams.addRule(RelativeLayout.ALIGN_BOTTOM, dc-1);
                        // The bar column lies between this row's name (dc-2) and value (dc-1). In
                        // the first row without a header these are ids 2 and 3, and the column
                        // gets id 4.
                        barParams.addRule(RelativeLayout.RIGHT_OF, dc-2);
                        barParams.addRule(RelativeLayout.LEFT_OF, dc-1);
                        float width = cursor.getFloat(dif);
                        // Two percent of the leading value. It is added to every later bar's
                        // weight as well as to the weight sum.
                        float margin = width*0.02f;

                        ll2.setLayoutParams(barParams);
                        ll2.setOrientation(LinearLayout.HORIZONTAL);
                        ll2.setGravity(Gravity.CENTER_VERTICAL);
                        rl.addView(ll2);

                        // The leading row's bar fills its entire column; all later bars are a
                        // fraction of this width.
                        LinearLayout.LayoutParams lpb = new LinearLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, barHeight);
                        bar = new LinearLayout(this);
                        bar.setLayoutParams(lpb);
                        bar.setOrientation(LinearLayout.HORIZONTAL);
                        bar.setBackground(LeagueUtils.getBarDrawable(this, LeagueUtils.defaultIconTheme));
                        ll2.addView(bar);

                        // Used by later rows as both the weight sum and the per-bar margin. For
                        // example, a top value of 50 gives weightsum 51 and barMargin 1.
                        weightsum = width + margin;
                        headerColumnRl = dc;
                        dc++;
                        barMargin = margin;
                    }

                    // Both flags are cleared after the first row, so every later nonzero row takes
                    // the weighted branch.
                    isFirstRow = false;
                    afterHeader = false;
                } while (cursor.moveToNext());
            }

        }

    }catch(Exception e){ e.toString(); }
    finally{
        // Both are closed and set to null here, so onPause finds nothing left to close after a
        // finished draw.
        if (cursor != null) {
            try { cursor.close(); } catch (Exception e) { }
            cursor = null;
        }
        if (databaseHelper != null) {
            try { databaseHelper.close(); } catch (Exception e) { }
            databaseHelper = null;
        }
    }
}

/**
 * When the navigation drawer is open, back closes it; otherwise normal back handling runs.
 */
@Override public void onBackPressed() { DrawerLayout drawer = findViewById(R.id.drawer_layout);
    if (drawer.isDrawerOpen(Gravity.START)) {drawer.closeDrawer(Gravity.START);} else {super.onBackPressed();} }
@Override public boolean onCreateOptionsMenu(Menu menu) { getMenuInflater().inflate(R.menu.main_menu, menu);  return true; }
/**
 * Only the share action is handled here, and every other item goes to the superclass.
 */
@Override public boolean onOptionsItemSelected(MenuItem item) { int id = item.getItemId();
    if (id == R.id.action_share) {
        View root = findViewById(android.R.id.content);
        View topLevelContainer = ((ViewGroup) root).getChildAt(0); // This might be ConstraintLayout or similar
        LinearLayout tagViewLayout = findViewById(R.id.tagviewlayout);
        // Get the ad_layout LinearLayout
        LinearLayout adLayout = findViewById(R.id.ad_layout);
        // Share a screenshot of the activity content
        LeagueUtils.shareScreenshot(this, topLevelContainer, tagViewLayout, null, adLayout, false);
        return true; }
    return super.onOptionsItemSelected(item); }
/**
 * Navigation is delegated to LeagueUtils. Returning true marks the tapped item as selected in the
 * drawer.
 */
@SuppressWarnings("StatementWithEmptyBody") @Override public boolean onNavigationItemSelected(MenuItem item) { LeagueUtils.navigateToMenuItem(this, item); return true; }

    /**
     * The context menu item ids are the same ids showCategory checks, so the chosen item is drawn
     * directly.
     */
    @Override public boolean onContextItemSelected(MenuItem item) { showCategory(item.getItemId()); return true; }
    /**
     * All three header views are registered for context menus, but items are inflated only for the
     * category selector, so the arrows get no entries.
     */
    @Override public void onCreateContextMenu(ContextMenu menu, android.view.View v, ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater inflater = getMenuInflater();
        if (v.getId() == R.id.menuSelect_RL) {
            super.onCreateContextMenu(menu, v, menuInfo);
            menu.setHeaderTitle(getResources().getString(R.string.pressForCategory));
            inflater.inflate(R.menu.team_diff_menu, menu);
        }
    }
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LeagueUtils.setLocale(this);
        setContentView(R.layout.activity_default);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        LeagueUtils.onActivityCreate(this);

        // Placeholder targets; the first showCategory call, triggered from onResume, replaces them
        // with the neighbours of the starting category.
        previousCategoryId = R.id.menuOpt_titulosDeCopa;
        nextCategoryId = R.id.menuOpt_amonestados;
        // The starting category. onResume triggers onDataRefreshed(1), which draws this category.
        currentCategoryId = R.id.menuOpt_goleo;
        // A minimum height for the ad view is set only when the helper reports a positive height.
        int adPixels = LeagueUtils.getAdViewHeight(this);
        if (adPixels > 0) {
            AdView adView = findViewById(R.id.theads_layout);
            adView.setMinimumHeight(adPixels);
        }
        toolbar.setBackgroundResource(LeagueUtils.getTeamBackground(this, LeagueUtils.defaultIconTheme));
        toolbar.setTitleTextColor(LeagueUtils.getTeamBackgroundColor(this, LeagueUtils.defaultIconTheme));
        toolbar.setSubtitleTextColor(LeagueUtils.getTeamBackgroundColor(this, LeagueUtils.defaultIconTheme));
        toolbar.setSubtitle(getResources().getString(R.string.activity_statistics));
        ViewGroup contentParent = (ConstraintLayout) findViewById(R.id.content_section);
        // Left, top, right and bottom padding are given in dp and converted to pixels.
        contentParent.setPadding(
                LeagueUtils.dpToPx(this, 16f),
                LeagueUtils.dpToPx(this, 8f),
                LeagueUtils.dpToPx(this, 16f),
                LeagueUtils.dpToPx(this, 24f)
        );
        contentParent.setBackgroundResource(LeagueUtils.getTeamBackground(this, LeagueUtils.defaultIconTheme));
        LinearLayout contentHeader=findViewById(R.id.content_header_section);
        // Attached directly to contentHeader; the selector and arrow views looked up later in this
        // method come from this inflated layout.
        LayoutInflater.from(this).inflate(R.layout.header_tab_and_arrows, contentHeader, true);
        contentHeader.setVisibility(View.VISIBLE);
        Button updateDatabaseButton = findViewById(R.id.nav_button_update_db);
        // Starts a background database update, then closes the drawer at once without waiting for
        // the update to finish.
        updateDatabaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 9 here matches one of the categories that onDataRefreshed reacts to, so a
                // completed update redraws the current list.
                LeagueUtils.updateDatabaseInBackground(appContext, 9, true);
                ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
            }
        });
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawer,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.drawer_menu_nav_view);
        navigationView.setItemIconTintList(null);
        // Hides the drawer entry for this same screen.
        navigationView.getMenu().findItem(R.id.nav_liga_statistics).setVisible(false);
        navigationView.setNavigationItemSelectedListener(this);
        if (LeagueUtils.getBrevesSetting(this) == 0) {
            navigationView.getMenu().findItem(R.id.nav_breves).setTitle(getResources().getString(R.string.nav_breves));
        }
        if (LeagueUtils.getVersionAvailable(this) > 769) {
            navigationView.getMenu().findItem(R.id.nav_new_version).setVisible(true);
        }
        RelativeLayout headerContentLayout = findViewById(R.id.header_tab_and_arrows);
        headerContentLayout.setBackgroundResource(LeagueUtils.getTeamBackground(this, LeagueUtils.defaultIconTheme));
        RelativeLayout menuSelectRl = findViewById(R.id.menuSelect_RL);
        TextView menuSelectTxt = findViewById(R.id.menuSelect_txt);
        menuSelectTxt.setText(getResources().getString(R.string.pressForCategory));
        // A plain tap opens the same category menu that a long press opens, through
        // openContextMenu.
        menuSelectRl.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { openContextMenu(v); }
        });
        registerForContextMenu(menuSelectRl);
        ImageView prevArrow = findViewById(R.id.select_previous);
        prevArrow.setOnClickListener(new View.OnClickListener() {
            // Uses whatever previousCategoryId holds at tap time, which showCategory updates on
            // each draw.
            @Override public void onClick(View v) { showCategory(previousCategoryId); }
        });
        registerForContextMenu(prevArrow);
        ImageView nextArrow = findViewById(R.id.select_next);
        nextArrow.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { showCategory(nextCategoryId); }
        });
        registerForContextMenu(nextArrow);

        LeagueUtils.doNewSeasonIfNeeded(this, false);
    }

    @Override public void onDestroy() {
        LeagueUtils.onActivityDestroy(this);
        super.onDestroy();
    }

    @Override protected void onActivityResult(int actualRequestCode, int resultCode, Intent data) {
        super.onActivityResult(actualRequestCode, resultCode, data); }

    @Override public void onDataRefreshed(int category) {
        // Only refresh codes 9 and 1 cause a redraw. The work is posted through runOnUiThread
        // because showCategory builds views, which has to happen on the UI thread; if the call
        // already comes from the UI thread, it runs immediately.
        if (category == 9 || category == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() { showCategory(currentCategoryId); }
            });
        }
    }
    @Override public void onResume() {
        super.onResume();
        LeagueUtils.onResumeAds(this);
        // The listener is registered before the forced redraw so that later refresh callbacks also
        // reach this activity.
        LeagueUtils.setRefreshListener(this);
        // Calling with 1 redraws the current category every time the activity resumes, including
        // the first draw after onCreate.
        onDataRefreshed(1);
    }
    @Override public void onPause() {
        LeagueUtils.onActivityPause();
        // Closes a cursor or helper that a draw left open; both are nulled so the next draw starts
        // fresh.
        if (cursor != null) {
            try { cursor.close(); } catch (Exception e) { }
            cursor = null;
        }
        if (databaseHelper != null) {
            try { databaseHelper.close(); } catch (Exception e) { }
            databaseHelper = null;
        }
        super.onPause();
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) { LeagueUtils.touchFlag = 1;
        if (LeagueUtils.handleSwipeGesture(ev, this, new Intent(this, PercentageTableActivity.class), new Intent(this, ForecastsActivity.class))) {
            return true; }
        return super.dispatchTouchEvent(ev);
    }
}
