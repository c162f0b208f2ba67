/*
 * Shows the standings of one league (the drawer's standings items) as the match details' standings
 * tab draws them, through MatchDetailsController.populateSection, with the column header pinned
 * above the page. A league with groups gets one table per group, each under its own header.
 * Tapping a team opens its dialog through the controller's showTeamDetails.
 */
package com.calridor.futbolLigaMexicana;

import android.view.View;
import android.widget.LinearLayout;

public class TablaGeneralActivity extends LeagueScreenActivity implements View.OnClickListener {

    private MatchDetailsController controller = null;

    @Override
    protected int getTitleRes() {
        // the last digit of the code tells the league's type: 2 ascenso, 3 cup, 4 femenil
        switch (division % 10) {
            case 2: return R.string.nav_ascenso_tablageneral;
            case 3: return R.string.nav_copa_tablageneral;
            case 4: return R.string.nav_ligafemenil_tablageneral;
            default: return R.string.nav_liga_tablageneral;
        }
    }

    @Override
    protected int getMenuItemId() {
        switch (division % 10) {
            case 2: return R.id.nav_ascenso_tablageneral;
            case 3: return R.id.nav_copa_tablageneral;
            case 4: return R.id.nav_ligafemenil_tablageneral;
            default: return R.id.nav_liga_tablageneral;
        }
    }

    @Override
    protected void populateView() {
        LinearLayout table = addList();
        LinearLayout header = findViewById(R.id.content_header_section);
        if (controller == null)
            controller = new MatchDetailsController(this, division);
        int groups = new LeagueDbHelper(this).getGroupCount(division);
        if (groups == 0) {
            header.setVisibility(View.VISIBLE);
            controller.populateSection(header, table, this, "", false, false);
        } else {
            // with no header section, each group's header becomes the first row of its table
            header.setVisibility(View.GONE);
            for (int group = 1; group <= groups; group++) {
                LinearLayout groupTable = new LinearLayout(this);
                groupTable.setOrientation(LinearLayout.VERTICAL);
                groupTable.setPadding(0, 0, 0, LeagueUtils.dpToPx(this, 10));
                table.addView(groupTable);
                controller.populateSection(null, groupTable, this, String.valueOf(group), true, true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // a row's id is its team's id
        controller.showTeamDetails(v.getId());
    }
}
