/*
 * Shows next season's percentage (relegation) table, reached by a swipe from the statistics
 * screen: the rows of RelegationTableActivity taken from the nxt_ columns of descenso_lmx, the
 * average, points and matches that still count when the next season starts.
 */
package com.calridor.futbolLigaMexicana;

public class PercentageTableActivity extends RelegationTableActivity {

    @Override
    protected int getTitleRes() {
        return R.string.percentageTable;
    }

    @Override
    protected int getMenuItemId() {
        return 0;
    }

    @Override
    protected boolean currentTable() {
        return false;
    }
}
