/*
 * Shows one day's matches from several leagues of a division (first, second, female or cup, picked
 * by the "division" extra) as a scrolling list of cards, which populateView rebuilds from the
 * local league database on each call. The selected date, the division and the saved scroll offset
 * are shared state. The date arrows, the date picker, the options dialog and refresh callbacks
 * change that state and then call populateView again, and swipes open neighbouring pages.
 * Background data updates go through LeagueUtils, which calls back onDataRefreshed, and the
 * updateInProgress flag keeps the refresh spinner in step. Each card can set or clear a pre-match
 * alarm through AlarmManager or open a highlight video, and subscription checks decide which
 * leagues the options dialog offers.
 */
package com.calridor.futbolLigaMexicana;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import helpers.ConnectivityListener;
import helpers.DataRefreshListener;
import helpers.TeamNameFormatter;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

public class MatchesMultiLeague extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
		DataRefreshListener,
		DatePickerDialog.OnDateSetListener,
		ConnectivityListener {
	/**
	 * fastRefresh is read by populateView to pick the staleness window and is then rebuilt from
	 * the matches it draws, so each redraw uses what the previous one saw. updateInProgress drives
	 * the spinner: update requests set it, and onDataRefreshed and the start of onResume clear it.
	 * bottomMenuVisible records the last slide direction so animations start only when the state
	 * changes. useMonthFirstDate is read in onResume before the first populateView.
	 */
	private boolean fastRefresh, updateInProgress = false, bottomMenuVisible = true,
			subscriptionActive = true, useMonthFirstDate;
	/**
	 * division comes from the intent (default 1) and selects queries, preferences and swipe
	 * neighbours; scrollPosition is a pixel offset from the "yPosition" extra, kept until
	 * restoreScrollPosition reaches it or a finger-swipe redraw resets it.
	 */
	private int division, scrollPosition = 0;
	private final Context context = this;
	/**
	 * Kept as fields rather than locals so onPause can close whatever populateView or
	 * scheduleMatchAlarm left open; both methods reassign them and close them in their finally
	 * blocks.
	 */
	private Cursor matchesCursor = null;
	private LeagueDbHelper dbHelper = null;
	/**
	 * The day on display. onCreate, the arrows and the nearest-date fallback set it to 00:01,
	 * onDateSet mutates it in place, and populateView replaces it with the day it actually showed.
	 */
	private Calendar selectedDate;
	/**
	 * These views slide away when the list is scrolled down; the heights of bottomNavBtn1 and
	 * bottomNavBtn6 added together give the vertical slide distance.
	 */
	private LinearLayout lastUpdateContainer, lastUpdateTextHolder, bottomMenuContainer,
			bottomNavBtn1, bottomNavBtn6;
	private ConstraintLayout bottomMenuAndNavigation;
	private DatePickerDialog datePickerDialog;
	/**
	 * Built with this activity at construction. onCreate connects billing only when
	 * needToCheckSubscriptions is true, onResume re-attaches, onStop releases it, and
	 * showOptionsDialog asks it which leagues are current.
	 */
	private final SubscriptionManager subscriptionHelper = new SubscriptionManager( this );

	/**
	 * Asks the in-app review library for a review flow only on Lollipop and later and only while
	 * LeagueUtils says a review is due; the request is asynchronous and its result goes to
	 * launchReviewFlow.
	 */
	private void requestReviewIfEligible() {
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
				&& LeagueUtils.shouldDisplayAppReview( this ) ) {
			ReviewManager manager = ReviewManagerFactory.create( this );
			manager.requestReviewFlow().addOnCompleteListener( thisTask -> MatchesMultiLeague.this.launchReviewFlow( manager, thisTask ) );
		}
	}
	/**
	 * Completion of the review flow is not inspected, because the review flag was already cleared
	 * when the flow was launched.
	 */
	private static void onReviewFlowDone( Task<Void> thisTask ) {}
	/**
	 * A failed request leaves the review flag set, so a later onCreate asks again; a successful
	 * one clears the flag as soon as the flow is launched, whether or not the user leaves a
	 * review.
	 */
	private void launchReviewFlow( ReviewManager manager, Task<ReviewInfo> task ) {
		if( task.isSuccessful() ) {
			Task<Void> flow = manager.launchReviewFlow( MatchesMultiLeague.this, task.getResult() );
			LeagueUtils.setDoAppReview( MatchesMultiLeague.this, false );
			flow.addOnCompleteListener( MatchesMultiLeague::onReviewFlowDone );
		}
	}
	/**
	 * Redraws the current date without swipe behaviour, so the scroll offset is kept and no date
	 * note is added; onDataRefreshed posts it to the UI thread.
	 */
	private void refreshMatches() {
		populateView( selectedDate, false, false );
	}

	/**
	 * Handler for the bottom-bar league buttons, each bound in onCreate to the league code it
	 * shows; the view argument is unused.
	 */
	private void openDivisionMatches( int division, final View ignored ) {
		LeagueUtils.startActivityForDivision( this, MatchesActivity.class,
				R.anim.move_in_from_right, R.anim.move_out_to_left, division );
	}

	/**
	 * Refresh-button handler. The request uses 100 as its division code, which onDataRefreshed
	 * accepts on every page; if the request is refused the button keeps its normal look.
	 */
	private void startUpdate( LinearLayout refreshView, ImageView refreshImage, final View ignored ) {
		// The spinner starts only when updateDatabaseInBackground accepts the update request.
		if( LeagueUtils.updateDatabaseInBackground( this, 100, false ) ) {
			// Setting the flag before any redraw makes a populateView that runs while the update
			// is still going keep the spinner, and disabling the button blocks repeat taps until a
			// later redraw re-enables it.
			updateInProgress = true;
			lastUpdateTextHolder.setBackgroundResource( R.drawable.lastupdate_inprogressstatus );
			refreshView.setBackgroundResource( R.drawable.updatebutton_inprogressstatus );
			Animation rotate = AnimationUtils.loadAnimation( context, R.anim.rotate );
			refreshImage.startAnimation( rotate );
			refreshView.setEnabled( false );
		}
	}

	/**
	 * Scroll listener installed only on API 23 and later. The menu hides once scrollY passes 50
	 * and returns below 50; because the flag flips only on a crossing, scroll events inside the
	 * same zone return early. Example: visible at 120 hides, 80 does nothing, 30 shows again;
	 * exactly 50 matches neither branch.
	 */
	private void animateBottomMenu( View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY ) {
		ObjectAnimator moveBottomMenu;
		ObjectAnimator moveLastUpdate;
		ObjectAnimator moveBottomContainer;

		if( bottomMenuVisible && scrollY > 50 ) {
			bottomMenuVisible = false;
			// Distances are measured at the moment of the animation, so they follow the current
			// layout size.
			moveBottomMenu = ObjectAnimator.ofFloat( bottomMenuAndNavigation, "TranslationY",
					(float) (bottomNavBtn1.getHeight() + bottomNavBtn6.getHeight()) ); // move to the bottom
			// Slides the last-update container right by the width of its text holder.
			moveLastUpdate = ObjectAnimator.ofFloat( lastUpdateContainer, "TranslationX",
					(float) (lastUpdateTextHolder.getWidth()) ); // move to the right without being visible
			moveBottomContainer = ObjectAnimator.ofFloat( bottomMenuContainer, "TranslationY",
					(float) bottomMenuContainer.getHeight() ); // move to the bottom
		}
		else if( !bottomMenuVisible && scrollY < 50 ) {
			bottomMenuVisible = true;
			moveBottomMenu = ObjectAnimator.ofFloat( bottomMenuAndNavigation, "TranslationY", 0 ); // move to top
			moveLastUpdate = ObjectAnimator.ofFloat( lastUpdateContainer, "TranslationX", 0 ); // move horizontally to required position
			moveBottomContainer = ObjectAnimator.ofFloat( bottomMenuContainer, "TranslationY", 0 );  // move to top
		}
		else return; // no update
		// All three animators share the same 700 ms duration, so the pieces move together; a slide
		// back to 0 undoes the earlier offsets.
		moveBottomMenu.setDuration( 700 );
		moveLastUpdate.setDuration( 700 );
		moveBottomContainer.setDuration( 700 );
		moveBottomMenu.start();
		moveLastUpdate.start();
		moveBottomContainer.start();
	}

	/**
	 * The picker opens on selectedDate; Calendar and DatePickerDialog both count months from 0, so
	 * the month passes through unchanged, and the chosen day arrives in onDateSet.
	 */
	private void showDatePicker( final View ignored ) {
		datePickerDialog = new DatePickerDialog( this, this,
				selectedDate.get( Calendar.YEAR ), selectedDate.get( Calendar.MONTH ), selectedDate.get( Calendar.DAY_OF_MONTH ) );
		datePickerDialog.show();
	}

	/**
	 * Searches back from the exact instant of selectedDate. A local helper shadows the field and
	 * is closed in finally; a Toast reports that nothing is earlier, and any other failure is
	 * swallowed with the display unchanged.
	 */
	private void showPreviousMatch( final View ignored ) {
		LeagueDbHelper dbHelper = null;
		try {
			dbHelper = new LeagueDbHelper( this );
			dbHelper.openDatabase();
			Calendar dateFound = dbHelper.findNearestMatchDate( division, selectedDate.getTimeInMillis(), false );
			if( dateFound == null ) {
				Toast.makeText( context, context.getString( R.string.noPreviousMatches ), Toast.LENGTH_LONG ).show();
				return;
			}
			// The found day is normalized to 00:01 before querying that day's matches. A day's page
			// runs from 00:01 to 00:01, so a kick-off at 00:00 is stepped back onto the day before.
			dateFound.add( Calendar.MINUTE, -1 );
			// Example: a match found at 19:00 becomes 18:59 and then 00:01 the same day; one found
			// at 00:00 becomes 23:59 and then 00:01 the day before.
			dateFound.set( Calendar.HOUR_OF_DAY, 0 );
			dateFound.set( Calendar.MINUTE, 1 );
			// isFingerSwipe true scrolls to the top and drops any saved offset; swipeToLeft false
			// suppresses the "no matches until" note.
			populateView( dateFound, true, false );
		}
		catch( Exception e ) {
		}
		finally {
			LeagueUtils.closeDbHelper( dbHelper );
		}
	}

	/**
	 * Searches forward from selectedDate and normalizes the found day to 00:01 without the
	 * one-minute step back used by showPreviousMatch; errors are swallowed and the helper is
	 * closed in finally.
	 */
	private void showNextMatch( final View ignored ) {
		LeagueDbHelper dbHelper = null;
		try {
			dbHelper = new LeagueDbHelper( this );
			dbHelper.openDatabase();
			Calendar dateFound = dbHelper.findNearestMatchDate( division, selectedDate.getTimeInMillis(), true );
			if( dateFound == null ) {
				Toast.makeText( context, context.getString( R.string.noMoreMatches ), Toast.LENGTH_LONG ).show();
				return;
			}
			dateFound.set( Calendar.HOUR_OF_DAY, 0 );
			dateFound.set( Calendar.MINUTE, 1 );
			populateView( dateFound, true, true );
		}
		catch( Exception e ) {
		}
		finally {
			LeagueUtils.closeDbHelper( dbHelper );
		}
	}

	/**
	 * Opens settings with "parent" set to "multiLeague", the same tag this page puts on every
	 * activity it starts with a parent; context is this activity, so the cast holds.
	 */
	private void openSettings( final View ignored ) {
		Intent i = new Intent( context, SettingsActivity.class );
		i.putExtra( "parent", "multiLeague" );
		startActivity( i );
		LeagueUtils.setActivityAnimation( (Activity) context, R.anim.move_in_from_right, R.anim.move_out_to_left );
	}

	/**
	 * Drawer update button. It closes the drawer first and then sends the same request as
	 * startUpdate, using the refresh views captured in onCreate.
	 */
	private void updateDatabase( DrawerLayout drawer, LinearLayout refreshView, ImageView refreshImage, final View ignored ) {
		drawer.closeDrawers();

		if( LeagueUtils.updateDatabaseInBackground( this, 100, false ) ) {
			updateInProgress = true;
			lastUpdateTextHolder.setBackgroundResource( R.drawable.lastupdate_inprogressstatus );
			refreshView.setBackgroundResource( R.drawable.updatebutton_inprogressstatus );
			Animation rotate = AnimationUtils.loadAnimation( context, R.anim.rotate );
			refreshImage.startAnimation( rotate );
			refreshView.setEnabled( false );
		}
	}

	/**
	 * Stores the preference at once; the list is redrawn only when the options dialog is
	 * dismissed.
	 */
	private void onTeamNamesToggled( CompoundButton checkedNow, boolean nowSet ) {
		LeagueUtils.setDisplayTeamNames( this, nowSet, division );
	}

	private void onGroupByLeagueToggled( CompoundButton checkedNow, boolean nowSet ) {
		LeagueUtils.setGroupedByLeague( this, nowSet, division );
	}

	/**
	 * The division parameter is the row's league code and shadows the field; a checked box means
	 * that league is excluded from this page.
	 */
	private void onLeagueToggled( int division, CompoundButton toggled, boolean nowSet ) {
		LeagueUtils.setExcludeDivisionInMultiLeague( this, nowSet, division );
	}

	/**
	 * Every way of closing the dialog (button, back, outside tap) ends here, and the list is
	 * redrawn once with the new preferences while keeping the scroll offset.
	 */
	private void onOptionsDismissed( DialogInterface optionsDialog ) {
		populateView( selectedDate, false, true );
	}

	/**
	 * Builds the per-division options dialog with two display switches and up to five league
	 * checkboxes. The current preferences are loaded first, then the listeners are attached, so
	 * each listener writes only real user changes. Rows are offered by subscription, and
	 * dismissing the dialog redraws the list.
	 */
	private void showOptionsDialog( final View ignored ) {
		final Dialog optionsDialog = new Dialog( context );
		optionsDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
		optionsDialog.setContentView( R.layout.dialog_multileague_options );
		optionsDialog.setCancelable( true );
		optionsDialog.setCanceledOnTouchOutside( true );

		// All availability flags start false and are set only by the subscription checks below.
		int subscribedLeagues = 0;
		boolean englishIsAvailable = false, mexicanIsAvailable = false
				, spanishIsAvailable = false , usaIsAvailable = false, showAllLeagues = false;

		try {
			// Failure to give the window a transparent background is ignored; the dialog then
			// shows with its default background.
			optionsDialog.getWindow().setBackgroundDrawableResource( R.drawable.transparent );
		} catch( Exception e ) {
		}

		TextView dialogTitle = optionsDialog.findViewById( R.id.options_dialog_category );
		// Matches the subtitle chosen in onCreate: any division other than 1, 2 or 4 gets the cup
		// title.
		if( 1 == this.division )
			dialogTitle.setText( R.string.firstDivisionLeagues );
		else if( 2 == this.division )
			dialogTitle.setText( R.string.secondDivisionLeagues );
		else if( 4 == this.division )
			dialogTitle.setText( R.string.femaleLeagues );
		else
			dialogTitle.setText( R.string.cupLeagues );

		SwitchCompat namesSwitch = optionsDialog.findViewById( R.id.options_dialog_switchTeamNames );
		// set current settings
		if( LeagueUtils.isDisplayTeamNames( this, this.division ) )
			namesSwitch.setChecked( true );
		// Assign switch toggle handlers after setting the initial toggle state, so setting it doesn't call them
		namesSwitch.setOnCheckedChangeListener( (switchButton, nowChecked) -> MatchesMultiLeague.this.onTeamNamesToggled( switchButton, nowChecked ) );

		SwitchCompat groupByLeagueSwitch = optionsDialog.findViewById( R.id.options_dialog_switchGrpByLeague );
		// set current settings
		if( LeagueUtils.shouldGroupByLeague( this, this.division ) ) {
			groupByLeagueSwitch.setChecked( true );
		}
		groupByLeagueSwitch.setOnCheckedChangeListener( (switchButton, nowChecked) -> MatchesMultiLeague.this.onGroupByLeagueToggled( switchButton, nowChecked ) );

		// Allow activating/deactivating league types, based on league subscriptions
		if( subscriptionHelper.isLeagueSubscriptionCurrent( "99", false, true, false ) ) {
			// A current "99" subscription unlocks every row without checking the single-league
			// ones.
			showAllLeagues = true;
		} else {
			englishIsAvailable = subscriptionHelper.isLeagueSubscriptionCurrent( "1", false, true, false );
			mexicanIsAvailable = subscriptionHelper.isLeagueSubscriptionCurrent( "2", false, true, false );
			spanishIsAvailable = subscriptionHelper.isLeagueSubscriptionCurrent( "3", false, true, false );
			usaIsAvailable = subscriptionHelper.isLeagueSubscriptionCurrent( "4", false, true, false );
			// Counts current single-league subscriptions. Example: only "2" is current, so the
			// count is 1, below 2, and every row is offered; with "1" and "3" the count is 2, so
			// only rows 2 and 3 (types 1001 and 1003) keep a league code.
			subscribedLeagues += (englishIsAvailable) ? 1 : 0;
			subscribedLeagues += (mexicanIsAvailable) ? 1 : 0;
			subscribedLeagues += (spanishIsAvailable) ? 1 : 0;
			subscribedLeagues += (usaIsAvailable) ? 1 : 0;
			// with fewer than two subscriptions, offer every league
			if( subscribedLeagues < 2 ) {
				showAllLeagues = true;
			}
			// In division 3 the exclusion caption is hidden when neither "1" nor "3" is current;
			// this check runs only when "99" is not current.
			if( 3 == this.division && !englishIsAvailable && !spanishIsAvailable ) {
				TextView txtView = optionsDialog.findViewById( R.id.options_dialog_txtLeaguesToExclude );
				txtView.setVisibility( View.GONE );
			}
		}

		// rowLeagueCode and container are reused between iterations; each case reassigns both
		// before they are read.
		int rowLeagueCode = -1;
		View container = null;
		// Five rows in fixed order: types 1002, 1001, 1003 and 1004, then a last row whose code is
		// 81 only in division 1 with every league offered. A row whose league is not offered gets
		// code 0.
		for( int i=1; i<=5; i++ ) {
			TextView txtView = null;
			CheckBox checkBox = null;

			switch( i ) {
				case 1: {
					// Each case looks up the label and then the checkbox through the same
					// container variable and casts them to their widget types.
					container = optionsDialog.findViewById( R.id.options_dialog_txtMexicanLg );
					txtView = (TextView) container;
					container = optionsDialog.findViewById( R.id.options_dialog_chkMexicanLg );
					checkBox = (CheckBox) container;
					// map the league type to its league code for this division
					rowLeagueCode = ( showAllLeagues || mexicanIsAvailable ) ? LeagueUtils.getCodeForType( 1002, this.division ) : 0;
					break;
				}
				case 2: {
					container = optionsDialog.findViewById( R.id.options_dialog_txtEnglishLg );
					txtView = (TextView) container;
					container = optionsDialog.findViewById( R.id.options_dialog_chkEnglishLg );
					checkBox = (CheckBox) container;
					rowLeagueCode = ( showAllLeagues || englishIsAvailable ) ? LeagueUtils.getCodeForType( 1001, this.division ) : 0;
					break;
				}
				case 3: {
					container = optionsDialog.findViewById( R.id.options_dialog_txtSpanishLg );
					txtView = (TextView) container;
					container = optionsDialog.findViewById( R.id.options_dialog_chkSpanishLg );
					checkBox = (CheckBox) container;
					rowLeagueCode = ( showAllLeagues || spanishIsAvailable ) ? LeagueUtils.getCodeForType( 1003, this.division ) : 0;
					break;
				}
				case 4: {
					container = optionsDialog.findViewById( R.id.options_dialog_txtUSALg );
					txtView = (TextView) container;
					container = optionsDialog.findViewById( R.id.options_dialog_chkUSALg );
					checkBox = (CheckBox) container;
					rowLeagueCode = ( showAllLeagues || usaIsAvailable ) ? LeagueUtils.getCodeForType( 1004, this.division ) : 0;
					break;
				}
				default: {
					container = optionsDialog.findViewById( R.id.options_dialog_txtOtherLg );
					txtView = (TextView) container;
					container = optionsDialog.findViewById( R.id.options_dialog_chkOtherLg );
					checkBox = (CheckBox) container;
					rowLeagueCode = ( showAllLeagues && 1 == this.division ) ? 81 : 0;
					break;
				}
			}
			// Both views must exist before the row is filled.
			if( null != txtView && null != checkBox ) {
				String leagueName = LeagueUtils.getLeagueName( rowLeagueCode );
				// A row whose code gives an empty league name is hidden, label and checkbox
				// together.
				if( leagueName.isEmpty() ) {
					txtView.setVisibility( View.GONE );
					checkBox.setVisibility( View.GONE );
				} else {
					txtView.setText( leagueName );
					// The checkbox is checked before its listener is attached, so loading the
					// stored exclusion does not write it back.
					if( LeagueUtils.isDivisionExcludedFromMultiLeague( this, rowLeagueCode ) ) {
						checkBox.setChecked( true );
					}
					// Copied to an effectively final local because rowLeagueCode changes on each
					// pass and the lambda must keep this row's code.
					final int leagueCode = rowLeagueCode;
					checkBox.setOnCheckedChangeListener( (switchButton, nowChecked) -> MatchesMultiLeague.this.onLeagueToggled( leagueCode, switchButton, nowChecked ) );
				}
			}
		}

		// The dismiss listener is attached last, after all initial states are set.
		optionsDialog.setOnDismissListener( dialogInterface -> MatchesMultiLeague.this.onOptionsDismissed( dialogInterface ) );
		optionsDialog.show();
	}

	/**
	 * Shown only in division 1 as the gear icon; same intent as openSettings but passes this
	 * directly for the transition.
	 */
	private void openSettingsFromMenu( final View ignored ) {
		Intent i = new Intent( context, SettingsActivity.class );
		i.putExtra( "parent", "multiLeague" );
        startActivity( i );
		LeagueUtils.setActivityAnimation( this, R.anim.move_in_from_right, R.anim.move_out_to_left );
	}

	/**
	 * Layout-change listener. A saved offset can exceed the content height until the cards are
	 * laid out, so each layout retries scrollTo and clears the target once getScrollY reaches it.
	 * Example: target 900 with only 600 scrollable stays pending, then the next layout reaches 900
	 * and resets scrollPosition to 0, so later layouts leave the view alone.
	 */
	private void restoreScrollPosition( ScrollView scrollView, View view, int scrollX, int scrollY, int right, int bottom,
										int oldScrollX, int oldScrollY, int oldRight, int oldBottom ) {
		if( scrollPosition > 0 ) {
			scrollView.scrollTo( 0, scrollPosition );
			if( scrollView.getScrollY() >= scrollPosition ) {
				scrollPosition = 0;
			}
		}
	}

	/*Comparator for sorting matches*/
	private static int compareMatchDates( JSONObject a, JSONObject b) {
		// Orders two matches by their local matchDateTime Calendars: earlier gives -1, equal gives
		// 0, later gives 1. JSONObject.put with a null value removes the key, so a date that
		// failed to convert makes get throw, and such a pair counts as equal.
		try {
			Calendar thisMatch = (Calendar) a.get("matchDateTime");
			Calendar otherMatch = (Calendar) b.get("matchDateTime");
			if( thisMatch.before( otherMatch ) )
				return -1;
            return ( thisMatch.equals( otherMatch ) ) ? 0 : 1;
		}
		catch( Exception e ) {
			// ignore, just use sorted order from Db query
			Log.e("Sorting Matches", e.toString() );
		}
		return 0;
	}

	/**
	 * Card handler for pages of division 1 and 3. The local scrollPosition shadows the field and
	 * records the offset at tap time. The extras carry the match's own division, its ID, the
	 * page's day in millis and the offset under the keys onCreate reads, so a page started from
	 * them reopens on the same day and offset.
	 */
	private void openMatchDetails( ScrollView scrollView, int div, int matchId, long matchWeekTime, final View ignored ) {
		int scrollPosition = (scrollView != null) ? scrollView.getScrollY() : 0;
		Intent i = new Intent( context, MatchDetailsActivity.class )
				.putExtra( "parent", "multiLeague" )
				.putExtra( "division", div )
				.putExtra( "matchID", matchId )
				.putExtra( "teamOrWeek", matchWeekTime )
				.putExtra( "yPosition", scrollPosition );
		context.startActivity( i );
		LeagueUtils.setActivityAnimation( (Activity) context, R.anim.move_in_from_right, R.anim.move_out_to_left );
	}

	/**
	 * Tap on a league header in grouped mode opens that league's own match list.
	 */
	private void openGroupMatches( int div, final View ignored ) {
		LeagueUtils.startActivityForDivision( this, MatchesActivity.class,
				R.anim.move_in_from_right, R.anim.move_out_to_left, div );
	}

	/**
	 * Tap on the division strip inside an ungrouped card opens that league's match list.
	 */
	private void openDetailMatches( int div, final View ignored ) {
		LeagueUtils.startActivityForDivision( this, MatchesActivity.class,
				R.anim.move_in_from_right, R.anim.move_out_to_left, div );
	}

	/**
	 * startActivity throws ActivityNotFoundException when nothing handles an Intent. The app URI
	 * scheme is tried first, then the web short link built from the same video ID, and a Toast is
	 * shown if both fail.
	 */
	private void playYoutubeVideo( String videoID, final View ignored ) {
		try {
			// assume youtube is installed
			final Uri uri = Uri.parse("vnd.youtube:" + videoID);
			startActivity( new Intent( Intent.ACTION_VIEW, uri ) );
		}
		catch( Exception e ) {
			// youtube app didn't open, try the web link
			try {
				final Uri uri = Uri.parse("https://youtu.be/" + videoID);
				startActivity( new Intent( Intent.ACTION_VIEW, uri ) );
			}
			catch( Exception anotherE ) {
				// let the user know we can't access youtube
				Toast.makeText( this, getString( R.string.errorPlayingYoutube ), Toast.LENGTH_LONG ).show();
			}
		}
	}

	/**
	 * imageViewId is the view id that populateView gave this card's alarm button (match ID plus
	 * 1000), so scheduleMatchAlarm can change that exact icon.
	 */
	private void onAlarmClicked( int matchId, int div, int imageViewId, final View ignored ) {
		scheduleMatchAlarm( matchId, div, imageViewId );
	}

	/**
	 * Rebuilds the whole list for a day. If the day is empty it falls back to the nearest date
	 * with matches, then stores the shown day and copies the cursor rows into JSONObjects. It then
	 * inflates one card per match with scores, status, video, alarm and broadcasters.
	 * isFingerSwipe resets the scroll, swipeToLeft allows the fallback date note, and the finally
	 * block closes the database on every path, early return included.
	 */
	private void populateView( Calendar selectedDate, boolean isFingerSwipe, boolean swipeToLeft ) {
		// dateFormat is for the last-update line and dateNum for the title and notes. Example, 7
		// March at 16:15: month-first gives "3/07 4:15 PM" and "3/07", otherwise "07/3 4:15 PM"
		// and "07/3". The English locale keeps AM and PM markers fixed.
		DateFormat dateFormat, dateNum;
		if( useMonthFirstDate ) {
			// MM/dd - 4:15 PM ...
			dateFormat = new SimpleDateFormat("M/dd h:mm a", Locale.ENGLISH);
			dateNum = new SimpleDateFormat("M/dd", Locale.ENGLISH);
		}
		else {
			// dd/M - 4:15 PM ...
			// Leaving off year.
			dateFormat = new SimpleDateFormat("dd/M h:mm a", Locale.ENGLISH);
			dateNum = new SimpleDateFormat("dd/M", Locale.ENGLISH);
		}
		ViewGroup parent = findViewById(R.id.content_section);
		DecimalFormat df = new DecimalFormat();
		// Preferences are read once per redraw; useResultsMascot is applied below only to rows of
		// division 21.
		boolean displayTeamNames = LeagueUtils.isDisplayTeamNames( this, division );
		boolean groupByLeague = LeagueUtils.shouldGroupByLeague( this, division );
		final boolean useResultsMascot = LeagueUtils.getUseResultsMascot( this, 21 );

		try {
			// Assigned to the field so onPause can close it if this method is interrupted.
			dbHelper = new LeagueDbHelper( this );
			dbHelper.openDatabase();
			// Old content is removed and a single vertical LinearLayout receives every header and
			// card.
			parent.removeAllViews();
			LinearLayout newView = new LinearLayout(this);
			LinearLayout.LayoutParams defaultParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT );
			newView.setLayoutParams( defaultParams );
			newView.setOrientation( LinearLayout.VERTICAL );
			parent.addView(newView);

			final ScrollView scrollView = findViewById( R.id.activity_main_scrollview );
			// Arrow, picker and swipe redraws jump to the top and drop any saved offset; otherwise
			// a pending offset from the intent is restored by a layout listener once the content
			// is tall enough.
			if( isFingerSwipe ) {
				scrollView.scrollTo( 0, 0 );
				scrollPosition = 0;
			}
			else if( scrollPosition > 0 ) {
				scrollView.addOnLayoutChangeListener( (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
						-> restoreScrollPosition( scrollView, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ) );
			}

			matchesCursor = dbHelper.queryMatchesOnDate( division, selectedDate.getTimeInMillis(), groupByLeague );
			// Empty or missing cursor: search forward, then backward. Example: nothing on Tuesday,
			// next matches Friday, previous Sunday, shows Friday; with nothing after Tuesday it
			// shows Sunday.
			if( matchesCursor == null || !matchesCursor.moveToFirst() ) {
				LeagueUtils.closeCursor( matchesCursor );
				matchesCursor = null;
				Calendar theDate = dbHelper.findNearestMatchDate( division, selectedDate.getTimeInMillis(), true );
				if( theDate == null ) {
					// look backwards
					theDate = dbHelper.findNearestMatchDate( division, selectedDate.getTimeInMillis(), false );
				}
				if( theDate != null ) {
					// The found day is set to 00:01 as the arrows do, without the one-minute step
					// back.
					theDate.set( Calendar.HOUR_OF_DAY, 0 );
					theDate.set( Calendar.MINUTE, 1 );
					matchesCursor = dbHelper.queryMatchesOnDate( division, theDate.getTimeInMillis(), groupByLeague );
				}
				// Still empty means neither direction produced a day with matches.
				if( matchesCursor == null || !matchesCursor.moveToFirst() ) {
					// no matches now, and none on any other date
					LeagueUtils.closeCursor( matchesCursor );
					matchesCursor = null;
					// Shown in place of cards; the title and date below are still updated before
					// the early return.
					TextView textView = new TextView( this );
					textView.setLayoutParams( new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT ) );
					textView.setPadding( 15, 15, 15, 15 );
					textView.setGravity( Gravity.CENTER );
					textView.setTypeface( null, Typeface.BOLD );
					textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 25 );
					textView.setText( getString( R.string.noUpcomingMatches ) );
					textView.setTextColor( LeagueUtils.getTeamBackgroundColor( this, LeagueUtils.defaultIconTheme ) );
					newView.addView( textView );
				}
				else {
					// have matches on the nearest match date
					if( swipeToLeft ) {
						// Let the user know what date the matches are for
						TextView textView = new TextView(this);
						// The note line appears only when swipeToLeft is set. Example: Tuesday
						// requested and Friday found gives noMatchesScheduledUntil with both days;
						// Sunday found before Tuesday gives noMatchesOnOrAfter with Tuesday.
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT );
						params.setMargins( 0, 0, 0, 5 );
						textView.setLayoutParams( params );
						// Display the date of the matches
						textView.setTypeface( Typeface.MONOSPACE );
						textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
						textView.setTextColor( LeagueUtils.getTeamBackgroundColor( this, LeagueUtils.defaultIconTheme) );
						newView.addView(textView);
						// A non-null cursor here can only come from the fallback query, which runs
						// only when theDate is set, so the check holds.
						Objects.requireNonNull(theDate);
						if( theDate.before( selectedDate ) )
							textView.setText( getString( R.string.noMatchesOnOrAfter, LeagueUtils.getDayName( this, selectedDate.get( Calendar.DAY_OF_WEEK ), false )
									+ " " + dateNum.format(selectedDate.getTime()) ) );
						else
						textView.setText( getString(R.string.noMatchesScheduledUntil,
								LeagueUtils.getDayName(this, selectedDate.get(Calendar.DAY_OF_WEEK), false) + " " + dateNum.format(selectedDate.getTime()),
								LeagueUtils.getDayName(this, theDate.get(Calendar.DAY_OF_WEEK), false) + " " + dateNum.format(theDate.getTime())) );
					}
					// The displayed day becomes the day that actually has matches. It is then stored
					// below as the activity's date.
					selectedDate = theDate;
				}
			}
			// Update title
			TextView menuSelect = findViewById( R.id.menuSelect_txt );
			// The title is the day name plus the short date, for the day actually shown.
			menuSelect.setText( LeagueUtils.getDayName( this, selectedDate.get( Calendar.DAY_OF_WEEK ), false )
					+ " " + dateNum.format(selectedDate.getTime()) );
			// Storing the day here makes the arrows, the picker, the dialog and refreshes continue
			// from the shown day; with no matches at all, the requested day is stored.
			this.selectedDate = selectedDate;
			// Returning inside try still runs the finally block, so the database closes and the
			// season check runs.
			if( matchesCursor == null ) {
				return;
			}
			// Moves back to the first row, since the do-while below reads the current row before
			// advancing.
			matchesCursor.moveToFirst();

			int home_abbr_column;
			int away_abbr_column;
			int match_id_column;
			int date_column;
			int group_column;
			int progress_column;
			int status_column;
			int broadcaster_column;
			int home_name_column;
			int away_name_column;
			int goals_home_column;
			int goals_away_column;
			int penalties_home_column;
			int penalties_away_column;
			int video_column;
			int division_column;
			String tvCountry;

			df.setDecimalSeparatorAlwaysShown(true);
			// Always 4 fraction digits
			df.setMinimumFractionDigits(4);
			df.setMaximumFractionDigits(4);

			//Change display values for 'last updated'
			TextView lastUpdateDate = findViewById(R.id.lastUpdateDate);
			LinearLayout refreshView = findViewById(R.id.lastUpdateRefreshView);
			ImageView refreshImage = findViewById(R.id.lastUpdateRefreshImage);

			// A value of 0 or less means no update time is stored: lastUpdateDateTime stays null,
			// the text is left as is, and the freshness colours at the end are skipped.
			long lastUpdateTimeMillis = LeagueUtils.getLastUpdateTime( this, LeagueUtils.getCodeForType( LeagueUtils.defaultIconTheme, division ) );
			Calendar lastUpdateDateTime = null;
			boolean setAsEarly = false;

			if( lastUpdateTimeMillis > 0 ) {
				lastUpdateDateTime = Calendar.getInstance();
				lastUpdateDateTime.setTimeInMillis(lastUpdateTimeMillis);
				String lastUpdateStr = LeagueUtils.getDayName( this, lastUpdateDateTime.get(Calendar.DAY_OF_WEEK), true ) + " " + dateFormat.format( lastUpdateDateTime.getTime() );
				lastUpdateDate.setText(lastUpdateStr);

				// Staleness check. The window is 5 minutes if the previous redraw saw a live
				// match, else 120. Example: an update 30 minutes old is stale after a live redraw
				// but fresh otherwise. Nothing is flagged while an update runs.
				Calendar nowCalendar = Calendar.getInstance();
				// Look for faster updates if there are any in-progress
				int minutesBackForEarlyRefresh = (fastRefresh) ? -5 : -120;
				nowCalendar.add( Calendar.MINUTE, minutesBackForEarlyRefresh );
				if( !updateInProgress && lastUpdateDateTime.before( nowCalendar ) ) {
					// the last update is getting stale
					setAsEarly = true;
				}
			}
			// set again below if any match is in progress
			fastRefresh = false;

			// Spinner state follows the flag on every redraw; the good or warning backgrounds are
			// set after the cards are built, and only when no update is running.
			if( updateInProgress ) { // was set in activity method
				Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate );
				refreshImage.startAnimation( rotate );
				lastUpdateTextHolder.setBackgroundResource( R.drawable.lastupdate_inprogressstatus);
				refreshView.setBackgroundResource( R.drawable.updatebutton_inprogressstatus);
				refreshView.setEnabled( false );
			}
			else {
				refreshImage.clearAnimation();
				refreshView.setEnabled( true );
			}

			// One blink animation is shared by the status text of every live match.
			Animation anim = AnimationUtils.loadAnimation( this, R.anim.blink );

			// Column indexes are looked up once by name; getColumnIndex returns -1 for a column
			// the query lacks.
			home_abbr_column = matchesCursor.getColumnIndex("team_a");
			away_abbr_column = matchesCursor.getColumnIndex("team_b");
			match_id_column = matchesCursor.getColumnIndex("match_id");
			date_column = matchesCursor.getColumnIndex("dateandtime");
			group_column = matchesCursor.getColumnIndex("grpDeCopa");
			broadcaster_column = matchesCursor.getColumnIndex("TVchn");
			home_name_column = matchesCursor.getColumnIndex("nameA");
			away_name_column = matchesCursor.getColumnIndex("nameB");
			goals_home_column = matchesCursor.getColumnIndex("goals_a");
			goals_away_column = matchesCursor.getColumnIndex("goals_b");
			penalties_home_column = matchesCursor.getColumnIndex("penales_a");
			penalties_away_column = matchesCursor.getColumnIndex("penales_b");
			progress_column = matchesCursor.getColumnIndex("inProgress");
			status_column = matchesCursor.getColumnIndex("statusDateTime");
			video_column = matchesCursor.getColumnIndex("vURL");
			division_column = matchesCursor.getColumnIndex("division");

			// tvCountry filters broadcasters per country, and isSpanishSelected picks the video
			// pair when no pair is tagged for the device's country.
			tvCountry = LeagueUtils.getProgrammingCountry( this );
			String language = LeagueUtils.getLanguage( this );
			boolean isSpanishSelected = language.equalsIgnoreCase( "es" );

			// Current time, for the elapsed minutes of matches in progress
			Calendar nowCalendar = Calendar.getInstance();
			// Track current group for division, to show user
			int recentGroup = 0;
			String btnText = "";

			// Convert all matches to the JSONObject structure and store in a list for sorting by date
			ArrayList<JSONObject> allMatches = new ArrayList<>();
			// The do-while reads the first row, which the earlier moveToFirst check ensured
			// exists. Copying rows into JSONObjects lets the cursor close before any views are
			// built and lets the list be sorted.
			do {
				final int forDivisionNo = matchesCursor.getInt( division_column );

				JSONObject match = new JSONObject();
				match.put("matchID", matchesCursor.getInt(match_id_column));
				match.put("groupNo", matchesCursor.getInt(group_column));
				match.put("progressStatus", matchesCursor.getInt(progress_column));
				match.put("matchDivision", forDivisionNo);
				match.put("penalesA", matchesCursor.getInt(penalties_home_column));
				match.put("penalesB", matchesCursor.getInt(penalties_away_column));
				match.put("golesA", matchesCursor.getInt(goals_home_column));
				match.put("golesB", matchesCursor.getInt(goals_away_column));
				match.put("abbrA", matchesCursor.getString(home_abbr_column));
				match.put("abbrB", matchesCursor.getString(away_abbr_column));
				// A null name is stored as an empty string, which the card code below reads as "no
				// name" and replaces with the abbreviation.
				if( matchesCursor.isNull( home_name_column ) ) {
					match.put( "nameA", "" );
				}
				else {
					String nameA;
					// Only division 91 names pass through TeamNameFormatter with the app language;
					// other divisions use the stored name as is.
					if( 91 == forDivisionNo ) {
						nameA = TeamNameFormatter.format( matchesCursor.getString( home_name_column ), language );
					}
					else {
						nameA = matchesCursor.getString( home_name_column );
					}
					match.put( "nameA", nameA);
				}
				if( matchesCursor.isNull( away_name_column ) ) {
					match.put( "nameB", "" );
				}
				else {
					String nameB;
					if( 91 == forDivisionNo ) {
						nameB = TeamNameFormatter.format( matchesCursor.getString( away_name_column ), language );
					}
					else {
						nameB = matchesCursor.getString( away_name_column );
					}
					match.put( "nameB", nameB );
				}
				match.put("videoURL", matchesCursor.getString(video_column));
				// Both times are stored as Calendar objects, not strings, and are read back by
				// cast in the comparator, the minute counter and the alarm code.
				match.put("statusDateTime",LeagueUtils.convertTimeZone( matchesCursor.getString(status_column), true, LeagueUtils.getLeagueTimeZone( forDivisionNo ) ));
				match.put("matchDateTime", LeagueUtils.convertTimeZone( matchesCursor.getString(date_column), true, LeagueUtils.getLeagueTimeZone( forDivisionNo ) )); // now converted to LOCAL time
				// keep the raw date string for display
				match.put("matchDateAsString", matchesCursor.getString(date_column).replaceAll("49$", "00"));
				// The broadcaster string is kept raw for getBroadcasters; the raw date string
				// above has a trailing "49" turned into "00" before formatMatchDate renders it.
				match.put("televisoras",matchesCursor.getString(broadcaster_column));

				allMatches.add( match );
			} while( matchesCursor.moveToNext() );
			// Closed as soon as the copy is done; the finally block calls closeCursor on it again.
			LeagueUtils.closeCursor( matchesCursor );

			// Sorting by time happens only when not grouping; grouped mode keeps query order so
			// rows of one division stay adjacent for the header logic, and sorting them would
			// interleave leagues and repeat headers.
			if( !groupByLeague && allMatches.size()>1 )
				Collections.sort( allMatches, MatchesMultiLeague::compareMatchDates );

			// Starts at 0 so the first grouped row gets a header unless its division is 0.
			int lastDisplayedDivision = 0;
			for( int i=0; i< allMatches.size(); i++ ) {

				JSONObject thisMatch = allMatches.get(i);

				int matchID = thisMatch.getInt("matchID");
				int matchDivision = thisMatch.getInt("matchDivision");

				// The card gets the match ID as its view id and the alarm button gets ID plus
				// 1000. Example: match 42 gives card 42 and button 1042, which scheduleMatchAlarm
				// finds by id.
				final int imgBtnAlrm = matchID + 1000;
				final int progressStatus = thisMatch.getInt("progressStatus");
				final int penaltiesHome = thisMatch.getInt("penalesA");
				final int penaltiesAway = thisMatch.getInt("penalesB");
				final int goalsHome = thisMatch.getInt("golesA");
				final int goalsAway = thisMatch.getInt("golesB");
				// A shootout is assumed when either penalty count is positive; 0 and 0 counts as
				// none.
				final boolean wasPkShootout = (penaltiesHome > 0 || penaltiesAway > 0);

				// Inflate
				LayoutInflater layoutInflater = LayoutInflater.from(this);
				View childLayout = layoutInflater.inflate(R.layout.template_matches, newView, false);

				childLayout.setId( matchID );

				// Cards open match details only on pages of division 1 or 3; the day in millis is
				// captured now for the details intent.
				if( 1 == division || 3 == division ) {
					final long matchWeekTime = selectedDate.getTimeInMillis();
					childLayout.setOnClickListener( thisView -> MatchesMultiLeague.this.openMatchDetails( scrollView, matchDivision, matchID, matchWeekTime, thisView ) );
				}

				if( groupByLeague ) {
					// divide by league name
					if( lastDisplayedDivision != matchDivision ) {
						// A black header row with the league icon and name starts each new
						// division in grouped mode, and tapping it opens that league.
						final LinearLayout headerView = new LinearLayout(this);
						headerView.setOrientation( LinearLayout.HORIZONTAL );
						headerView.setLayoutParams( new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT ) );
						headerView.setGravity( Gravity.CENTER );
						headerView.setPadding( 10,5,10,5 );
						headerView.setBackgroundResource( R.drawable.gradient_black );
						headerView.setOnClickListener( view -> openGroupMatches( matchDivision, view ) );
						newView.addView( headerView );

						ImageView imageView = new ImageView( this );
						imageView.setLayoutParams( new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT ) );
						imageView.setPadding(0,0,5,0);
						imageView.setImageResource( LeagueUtils.getDivisionIcon( matchDivision ) );
						headerView.addView( imageView );

						TextView textView = new TextView( this );
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT  );
						textView.setLayoutParams( lp );
						textView.setTypeface( null, Typeface.BOLD );
						textView.setMaxLines( 1 );
						textView.setSingleLine();
						textView.setEllipsize( TextUtils.TruncateAt.END);
						textView.setTextColor( getResources().getColor( R.color.white ) );
						// Divisions 81 and 91 use fixed string resources; others use
						// getLeagueName.
						textView.setText( (81 == matchDivision) ? getString( R.string.uefaChLgTitles) :
								(91 == matchDivision) ? getString( R.string.worldcup_2022_soccer) :
								LeagueUtils.getLeagueName( matchDivision ) );
						headerView.addView( textView );
						lastDisplayedDivision = matchDivision;
					}
				}
				else {
					// show match division info
					final LinearLayout divisionInfo = childLayout.findViewById(R.id.match_division_details);
					// Ungrouped cards show their own division strip instead of headers, since
					// sorted rows from different leagues are mixed.
					divisionInfo.setVisibility( View.VISIBLE );
					divisionInfo.setOnClickListener( view -> openDetailMatches( matchDivision, view ) );
					// set proper league name
					ImageView imageView = childLayout.findViewById( R.id.match_division_img );
					imageView.setImageResource( LeagueUtils.getDivisionIcon( matchDivision ) );
					TextView textView = childLayout.findViewById( R.id.match_division_name );
					textView.setText( (81 == matchDivision) ? getString( R.string.uefaChLgTitles )
							: (91 == matchDivision) ? getString( R.string.worldcup_2022_soccer )
							: LeagueUtils.getLeagueName( matchDivision ) );
				}

				// display special result team logos
				int teamAFlags = 0, teamBFlags = 0;
				// Result icons apply only to division 21 with status 2 and the preference on,
				// comparing goals plus penalties. Example: 2+0 against 1+0 gives flags 1 and 3;
				// 1+4 against 1+3 gives 1 and 3; equal totals give 2 and 2.
				if( useResultsMascot && 21 == matchDivision
						&& 2 == progressStatus ) {
					int nAggA = goalsHome + penaltiesHome;
					int nAggB = goalsAway + penaltiesAway;
					if( nAggA > nAggB ) { teamAFlags = 1; teamBFlags = 3; }
					else if( nAggA < nAggB ) { teamAFlags = 3; teamBFlags = 1; }
					else { teamAFlags = 2; teamBFlags = 2; }
				}
				// Build the card
				// Home team
				ImageView firstTeamImageView = childLayout.findViewById( R.id.match_hometeam_img );

				// teamIsUnknown forces the name to show even when names are switched off; it is
				// set when a named team maps to the unknown logo or when there is no name at all.
				boolean teamIsUnknown = false;
				String team_name;
				int imageID;
				// Named team: the logo comes from the abbreviation, as the result-icon variant
				// when a flag was set above.
				if( !thisMatch.getString( "nameA" ).isEmpty() ) {
				     team_name = thisMatch.getString( "nameA" );
				     // get image ID
					if( teamAFlags > 0 ) {
						imageID = LeagueUtils.getTeamResultIcon( thisMatch.getString( "abbrA" ), teamAFlags, matchDivision );
					}
					else {
						imageID = LeagueUtils.getTeamLogo( thisMatch.getString( "abbrA" ), 2, matchDivision );
					}
					teamIsUnknown = (imageID == R.drawable.unknown_logo);
				} else {
					// Unnamed team: the abbreviation is shown. A level marker picks a level logo,
					// testing "(L3" through "(L7c" in order with the first hit winning; a plain
					// "(L7" or other text keeps the first logo.
					team_name = thisMatch.getString( "abbrA" );
					// get image ID
					imageID = LeagueUtils.getTeamLogo( team_name, 2, matchDivision );
					teamIsUnknown = true;
				    // Check for a level marker in the abbreviation
					if( team_name.contains( "(L" ) ) {
						String level;
						if( team_name.contains( "(L3" ) ) {
							level =  "level3";
						} else if( team_name.contains( "(L4" ) ) {
							level =  "level4";
						} else if( team_name.contains( "(L5" ) ) {
							level =  "level5";
						} else if( team_name.contains( "(L6" ) ) {
							level =  "level6";
						} else if( team_name.contains( "(L7a" ) ) {
							level =  "level7a";
						} else if( team_name.contains( "(L7b" ) ) {
							level =  "level7b";
						} else if( team_name.contains( "(L7c" ) ) {
							level =  "level7c";
						} else { // no known level stated
							level =  "";
						}
						if( !level.isEmpty() ) {
							imageID = LeagueUtils.getTeamLogo(level, 2, matchDivision);
						}
						// The greedy pattern removes from the first "(L" to the last ")". Example:
						// "XYZ(L3 pending)" becomes "XYZ".
						team_name = team_name.replaceFirst("\\(L.+\\)","");
					}
				}
				firstTeamImageView.setImageResource( imageID );

				// Home team name
				TextView homeTeamNameTextView = childLayout.findViewById( R.id.match_hometeam_name );
				if( !displayTeamNames && !teamIsUnknown ) {
					homeTeamNameTextView.setVisibility( View.GONE );
				}
				else {
					// "TBD" in any letter case is replaced by the localized string.
					homeTeamNameTextView.setText( (team_name.equalsIgnoreCase("TBD")) ? getString( R.string.tbd ) : team_name );
				}

				// Away team
				ImageView secondTeamImageView = childLayout.findViewById( R.id.match_awayteam_img );

				// The away team repeats the home rules with its own flag, name and abbreviation.
				teamIsUnknown = false;
				if( !thisMatch.getString( "nameB" ).isEmpty() ) {
				     team_name = thisMatch.getString( "nameB" );
					if( teamBFlags > 0 ) {
						imageID = LeagueUtils.getTeamResultIcon( thisMatch.getString( "abbrB" ), teamBFlags, matchDivision );
					}
					else {
						imageID = LeagueUtils.getTeamLogo( thisMatch.getString( "abbrB" ), 2, matchDivision );
					}
					teamIsUnknown = (imageID == R.drawable.unknown_logo);
				} else {
					team_name = thisMatch.getString( "abbrB" );
					// get image ID
					imageID = LeagueUtils.getTeamLogo( team_name, 2, matchDivision );
					teamIsUnknown = true;
				    // Check for a level marker in the abbreviation
					if( team_name.contains( "(L" ) ) {
						String level;
						if( team_name.contains( "(L3" ) ) {
							level =  "level3";
						} else if( team_name.contains( "(L4" ) ) {
							level =  "level4";
						} else if( team_name.contains( "(L5" ) ) {
							level =  "level5";
						} else if( team_name.contains( "(L6" ) ) {
							level =  "level6";
						} else if( team_name.contains( "(L7a" ) ) {
							level =  "level7a";
						} else if( team_name.contains( "(L7b" ) ) {
							level =  "level7b";
						} else if( team_name.contains( "(L7c" ) ) {
							level =  "level7c";
						} else { // no known level stated
							level =  "";
						}
						if( !level.isEmpty() ) {
							imageID = LeagueUtils.getTeamLogo(level, 2, matchDivision);
						}
						team_name = team_name.replaceFirst("\\(L.+\\)","");
					}
				}
				secondTeamImageView.setImageResource( imageID );

				// Away team name
				TextView secondTeamNameTextView = childLayout.findViewById( R.id.match_awayteam_name );
				if( !displayTeamNames && !teamIsUnknown ) {
					secondTeamNameTextView.setVisibility( View.GONE );
				}
				else {
					if( team_name.equalsIgnoreCase("TBD") )
						team_name = getString( R.string.tbd );
					secondTeamNameTextView.setText( team_name );
				}

				// Show group number, for cup divisions
				if( ( 51 == matchDivision || 91 == matchDivision || 81 == matchDivision )
						&& matchID < 619 ) {
					// Group labels appear only for divisions 51, 91 and 81 and only on rows with
					// IDs below 619; recentGroup and btnText are reassigned for each such row.
					recentGroup = thisMatch.getInt("groupNo");
					// Regional groups: below 4 is West with the same number, 4 to 7 Central 1 to
					// 4, 8 to 11 South 1 to 4, 12 to 15 East 1 to 4. Example: group 5 gives
					// "Central 2". Group 16 and above shows team_name, which holds the away team's
					// name at this point.
					if( 51 == matchDivision ) {
						// regional groups
						if( recentGroup < 4 )
							btnText = getString( R.string.west ) + " " + recentGroup;
						else if( recentGroup < 8 )
							btnText = getString( R.string.central ) + " " + (recentGroup-3);
						else if( recentGroup < 12 )
							btnText = getString( R.string.south ) + " " + (recentGroup-7);
						else if( recentGroup < 16 )
							btnText = getString( R.string.east ) + " " + (recentGroup-11);
						else
							btnText = team_name;
					}
					else {
						// Groups 1 to 26 become letters via 64 plus the number: 1 gives "A", 3
						// gives "C", 26 gives "Z"; 0 and 27 upward keep the number.
						if( recentGroup>0 && recentGroup < 27 ) {
							// Show the letter
							btnText = getResources().getString( R.string.group ) + " " + ((char) (64 + recentGroup));
						} else {
							// No letter, show the number
							btnText = (getResources().getString( R.string.group ) + " " + recentGroup);
						}
					}
					TextView textView = childLayout.findViewById( R.id.match_group );
					textView.setVisibility( View.VISIBLE );
					textView.setText( btnText );
				}

				String matchNumbers = "";
				// Scores show for any status above 0 except 3; status 12 shows the awarded label
				// instead, and status 9 keeps the score string for the postponed text below.
				if( progressStatus > 0 && progressStatus != 3 ) { // skip display of results for delays
					TextView resultsView = childLayout.findViewById(R.id.match_datetime_or_results);
					if( progressStatus != 12 ){
						if( wasPkShootout ) {
							// Example: goals 1 and 1 with penalties 4 and 3 give "1 (4) - (3) 1";
							// goals 2 and 0 without a shootout give "2 - 0".
							matchNumbers = goalsHome + " (" + penaltiesHome + ") - (" + penaltiesAway + ") " + goalsAway;
						} else {
							// no display of penalty results
							matchNumbers = goalsHome + " - " + goalsAway;
						}
						resultsView.setText( matchNumbers );
					} else {
						// the awarded team is named in the status view
						resultsView.setText( getString( R.string.victoryAwardedTo ) );
					}
				}

				TextView statusView = childLayout.findViewById( R.id.match_progress );
				String matchMinutes = "";
				// Statuses 0, 2 and 12 are static: 12 names the awarded team and the others hide
				// the status line. Every other status is treated as live or pending and blinks.
				if( progressStatus == 0 || progressStatus == 2 || progressStatus == 12 ) {
					// The awarded team is the side with more penalties after a shootout, else more
					// goals; a tie names the away team, and an unnamed side yields an empty name.
					if( progressStatus == 12 ) {
						// name the team the victory was awarded to
						statusView.setText( wasPkShootout
								? (penaltiesHome > penaltiesAway) ? thisMatch.getString("nameA") : thisMatch.getString("nameB")
								: (goalsHome > goalsAway) ? thisMatch.getString("nameA") : thisMatch.getString("nameB") );
					}
					else {
						statusView.setVisibility( View.GONE );
					}
				} else { // not over, so setup early refresh
					// Any status reaching this branch except 9 turns on the 5-minute staleness
					// window for the next redraw.
					if( progressStatus != 9 ) {
						fastRefresh = true;
					}
					// Minute counters appear only on division 1 pages and never for status 3,
					// measured from statusDateTime and shown only within 0 to 110 minutes
					// (6,600,000 ms) of it.
					if( 1 == division && progressStatus != 3 ) {
						Calendar statusDate = (Calendar) thisMatch.get("statusDateTime");
						long timeElapsed = nowCalendar.getTimeInMillis() - statusDate.getTimeInMillis();
						// only show match minutes up to 110 minutes after the status time
						if( timeElapsed >= 0 && timeElapsed < 6600000 ) {
							// Whole elapsed minutes, with status 6 adding 45 and status 7 adding
							// 90. Example: status 6 after 20 minutes gives " - 65'", after 50
							// gives 95 and " - 90'+5'"; first half after 47 gives " - 45'+2'". The
							// added-time form is left blank while an update is due or running.
							long elapsedMinutes = timeElapsed / 60000;
							if( progressStatus == 6 ) {
								// second half
								long matchMinute = elapsedMinutes + 45;
								// At minute 90 the plain form still shows; from 91 the added-time
								// form takes over.
								if( matchMinute < 91 ) {
									matchMinutes = " - " + matchMinute + "'";
								} else if( updateInProgress || setAsEarly ) {
									// stop display while a refresh is due or in progress
								} else {
									matchMinutes = " - 90'+" + (matchMinute - 90) + "'";
								}
							} else if( progressStatus == 7 ) {
								// extra time
								long matchMinute = elapsedMinutes + 90;
								if( matchMinute < 121 ) {
									matchMinutes = " - " + matchMinute + "'";
								} else if( updateInProgress || setAsEarly ) {
									// stop display while a refresh is due or in progress
								} else {
									matchMinutes = " - 120'+" + (matchMinute - 120) + "'";
								}
							} else {
								if( elapsedMinutes < 46 ) {
									// first half of match
									matchMinutes = " - " + elapsedMinutes + "'";
								} else if( updateInProgress || setAsEarly ) {
									// stop display while a refresh is due or in progress
								} else {
									matchMinutes = " - 45'+" + (elapsedMinutes - 45) + "'";
								}
							}
						}
					}

					statusView.setAnimation(anim);

					// Minutes are appended only for statuses 4, 6 and 7; a status not listed here
					// leaves the layout's default text.
					String statusText = null;
					if( progressStatus == 1 ) {
						statusText = getString( R.string.inProgress );
					}
					else if( progressStatus == 3 ) {
						statusText = getString( R.string.delayed );
					}
					else if( progressStatus == 4 ) {
						statusText = getString( R.string.firstHalf ) + matchMinutes;
					}
					else if( progressStatus == 5 ) {
						statusText = getString( R.string.halfTime );
					}
					else if( progressStatus == 6 ) {
						statusText = getString( R.string.secondHalf ) + matchMinutes;
					}
					else if( progressStatus == 7 ) {
						statusText = getString( R.string.overtime ) + matchMinutes;
					}
					else if( progressStatus == 8 ) {
						statusText = getString( R.string.onHold );
					}
					else if( progressStatus == 9 ) {
						// show results also
						String results = ( matchNumbers.contains( "0 - 0" ) ) ? "" : "\n" + matchNumbers;
						// The score is appended on its own line unless it contains "0 - 0".
						statusText = getString( R.string.postponed ) + results;
					}
					else if( progressStatus == 10 ) {
						statusText = getString( R.string.penaltyKicks );
					}
					if( statusText != null ) {
						statusView.setText( statusText );
					}
				}

				// display youtube capture for finished or awarded matches
				try {
					// Videos are considered only for statuses 2 and 12; anything of 5 characters
					// or fewer counts as empty. A missing videoURL key makes getString throw, and
					// the catch below leaves the button hidden.
					String video_url = ( progressStatus == 2 || progressStatus == 12 ) ? thisMatch.getString("videoURL") : "";
					if( video_url.length() > 5 ) // the string has some content
					{
						String capture = "";
						String id = "";
						boolean useYoutube = false;
						// Accepted formats: one field holding an ID (not for division 11), two
						// fields as channel and ID, or four as two channel and ID pairs. Example:
						// "ChanA(MX),id1" on an MX device gives "/ChanA" and "id1" and nothing
						// elsewhere; untagged "ChanB,id2" gives caption "ChanB" without a slash.
						String[] sequence = video_url.split(",");
						if( sequence.length == 2 // specified channel and id
								|| sequence.length == 4 // specified two channel/id pairs
								|| ( sequence.length==1 // standard case
								&& 11 != matchDivision ) )
						{
							if( sequence.length==1 ) {
								id = sequence[0];
								// Single-ID form: divisions 21, 31 and 41 get a fixed caption; any
								// other division gets an empty one, so no button appears.
								capture = ( 21 == matchDivision) ? "/Liga BBVA MX" :
											(31 == matchDivision) ? "/LaLiga" :
											(41 == matchDivision) ? "/Major League Soccer" : "";
							}
							else if( sequence.length == 2 ) {
								if( sequence[0].contains( "(MX)" ) ) {
									if( LeagueUtils.getCountryCode().equalsIgnoreCase( "MX" ) ) {
										capture = "/" + sequence[0].replace( "(MX)", "" );
										id = sequence[1];
									}
								}
								else if( sequence[0].contains( "(US)" ) ) {
									if( LeagueUtils.getCountryCode().equalsIgnoreCase( "US" ) ) {
										capture = "/" + sequence[0].replace( "(US)", "" );
										id = sequence[1];
									}
								}
								else /* various countries watching the same feed */ {
									capture = sequence[0];
									id = sequence[1];
								}
							}
							else /* two channel/id pairs: pick by country, else by language */ {
								// With two pairs, an MX device takes the tagged pair, and the
								// second wins if both carry the tag; a US device takes the first
								// "(US)" pair. If neither matches, the app language picks the
								// first pair for Spanish and the second otherwise.
								if( LeagueUtils.getCountryCode().equalsIgnoreCase( "MX" ) ) {
									if( sequence[0].contains( "(MX)" ) ) {
										capture = "/" + sequence[0].replace( "(MX)", "" );
										id = sequence[1];
									}
									if( sequence[2].contains( "(MX)" ) ) {
										capture = "/" + sequence[2].replace( "(MX)", "" );
										id = sequence[3];
									}
								}
								else if( LeagueUtils.getCountryCode().equalsIgnoreCase( "US" ) ) {
									if( sequence[0].contains( "(US)" ) ) {
										capture = "/" + sequence[0].replace( "(US)", "" );
										id = sequence[1];
									}
									else if( sequence[2].contains( "(US)" ) ) {
										capture = "/" + sequence[2].replace( "(US)", "" );
										id = sequence[3];
									}
								}

								if( id.isEmpty() ) {
									if( isSpanishSelected ) {
										capture = sequence[0]; // espanol
										id = sequence[1];
									} else {
										capture = sequence[2]; // english
										id = sequence[3];
									}
								}
							}
							// The button appears only when both the caption and the ID are
							// non-empty.
							useYoutube = (!capture.isEmpty() && !id.isEmpty());
						}

						if( useYoutube ) {
							TextView youtubeView = childLayout.findViewById( R.id.youtube_channel );
							youtubeView.setText( capture );
							LinearLayout videoButton = childLayout.findViewById( R.id.video_button );
							videoButton.setVisibility( View.VISIBLE );
							String captureURL = id;
							videoButton.setOnClickListener( thisView -> MatchesMultiLeague.this.playYoutubeVideo( captureURL, thisView ) );
							// Cause this view to autoscroll
							View viewToScroll = childLayout.findViewById(R.id.youtube_channel);
							// A TextView's marquee scrolling runs only while the view is selected,
							// so this starts the channel caption moving.
							viewToScroll.setSelected(true);
						}
					}
				}
				catch(Exception e) {
					// do nothing
				}

				// The alarm button stays visible only for statuses 0 and 9; every other status
				// hides it.
				if( progressStatus != 0 && progressStatus != 9 ) {
					// no alarm for matches under way or over
					ImageView alarmButton = childLayout.findViewById( R.id.match_alarm );
					alarmButton.setVisibility( View.GONE );
				}
				else if( progressStatus != 3 && progressStatus != 12 ) {
					// Only statuses 0 and 9 reach here. The Calendar from the JSON object is moved
					// 30 minutes earlier, and the lenient Calendar rolls the hour: 19:10 becomes
					// 18:40.
					Calendar matchDateTime = (Calendar) thisMatch.get("matchDateTime");
					// alarm goes off 30 minutes before the match
					matchDateTime.set( Calendar.MINUTE, matchDateTime.get( Calendar.MINUTE ) - 30);
					// Milliseconds until the alarm time. Zero or less, meaning kickoff is under 30
					// minutes away or past, hides the button, and the card still shows the date.
					long time = matchDateTime.getTimeInMillis() - new Date().getTime();

					// An alarm can only be set before that time
					ImageView alarmButton = childLayout.findViewById( R.id.match_alarm );
					if( time <= 0 ) {
						alarmButton.setVisibility( View.GONE );
					}
					else {
						// The new id is how scheduleMatchAlarm later finds this exact button to
						// swap its icon.
						alarmButton.setId( imgBtnAlrm );
						// The icon reflects the stored alarm flag; the dbHelper field is still
						// open at this point.
						if( dbHelper.isAlarmSet(matchID, matchDivision) ) {
							alarmButton.setImageResource( R.drawable.alarm_button_activated );
						}
						else {
							// still able to set an alarm
							alarmButton.setImageResource( R.drawable.alarm_button );
						}
						alarmButton.setOnClickListener( thisView -> MatchesMultiLeague.this.onAlarmClicked( matchID, matchDivision, imgBtnAlrm, thisView ) );
					}
					// Unstarted and postponed cards show the kickoff date formatted from the raw
					// string for that division.
					TextView matchResults = childLayout.findViewById( R.id.match_datetime_or_results );
					matchResults.setText( LeagueUtils.formatMatchDate( this, thisMatch.getString("matchDateAsString"), matchDivision, false ) );
				}

				// always get playing stations
				TextView broadcasterView = childLayout.findViewById( R.id.match_televisoras );

				// Broadcasters show only for matches not finished or awarded, and hide when the
				// raw list or the country-filtered list is empty.
				if( progressStatus != 2 && progressStatus != 12 ) {

					if( thisMatch.getString("televisoras").equalsIgnoreCase( "" ) )
						broadcasterView.setVisibility( View.GONE );
					else {
						String broadcasters = LeagueUtils.getBroadcasters( thisMatch.getString("televisoras"), tvCountry );
						if( broadcasters.equalsIgnoreCase( "" ) )
							broadcasterView.setVisibility( View.GONE );
						else
							broadcasterView.setText( broadcasters );
					}
				}
				else // for finished or awarded matches, do not show TV station info
					broadcasterView.setVisibility( View.GONE );
				newView.addView(childLayout);

			}

			// Show how fresh the data is
			if( lastUpdateDateTime != null && !updateInProgress ) {
				// Freshness colours are set only when an update time is known and no update is
				// running; setAsEarly picks the warning look.
				if( setAsEarly ) {
					lastUpdateTextHolder.setBackgroundResource( R.drawable.lastupdate_warningstatus );
					refreshView.setBackgroundResource( R.drawable.updatebutton_warningstatus );
				}
				else {
					lastUpdateTextHolder.setBackgroundResource( R.drawable.lastupdate_goodstatus );
					refreshView.setBackgroundResource( R.drawable.updatebutton_goodstatus );
				}
			}

		} catch (Exception e) {
            // Any exception stops the build: cards already added stay, later ones are missing, and
            // the error is only logged.
            Log.e("Matches.populateView", e.toString());
		} finally {
			LeagueUtils.closeCursor( matchesCursor );
			LeagueUtils.closeDbHelper( dbHelper );
			// Runs on every call, including the early return, so the cursor and database close and
			// the season check always follows a redraw.
			LeagueUtils.doNewSeasonIfNeeded( this, false );
		}
	}

	/**
	 * Toggles the alarm for one match. If the stored flag is set it cancels the PendingIntent and
	 * AlarmManager entry and clears the flag. Otherwise it builds the notification text from the
	 * match row, schedules an exact alarm 30 minutes before kickoff and sets the flag only on
	 * success. Either way the button found by alarmButtonId gets the matching icon.
	 */
	private void scheduleMatchAlarm( int matchID, int div, int alarmButtonId ) {
		// Example of the format: "07:30 PM"; the English locale keeps the AM and PM markers fixed.
		DateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

		final int sortAdjustment = LeagueUtils.getLeagueSortOrder( div );

		try {
			dbHelper = new LeagueDbHelper( this );
			dbHelper.openDatabase();
			// Check if alarm is set
			if( dbHelper.isAlarmSet( matchID, div ) ) {
				// PendingIntent matching compares action, data and component but not extras, so
				// the empty matchInfo still finds the stored alarm.
				Intent intent = new Intent(this, AlarmHandler.class).setAction( "SET_ALARM_ACTION" )
						.putExtra( "matchInfo", "" );

				final int idWithSort = sortAdjustment + matchID;
				intent.putExtra("matchID", idWithSort )
						.setData( Uri.parse( "tracker://" + idWithSort ) );
				PendingIntent pendingIntent;
				AlarmManager am = (AlarmManager) getSystemService( ALARM_SERVICE );

				// cancel if we can
				if( android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 ) {
					// FLAG_IMMUTABLE exists from API 23; both branches cancel the PendingIntent
					// itself and then the AlarmManager entry.
					pendingIntent = PendingIntent.getBroadcast( this, idWithSort, intent,
							PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
					pendingIntent.cancel();
				}
				else {
					pendingIntent = PendingIntent.getBroadcast( this, idWithSort, intent, PendingIntent.FLAG_UPDATE_CURRENT );
					pendingIntent.cancel();
				}
				am.cancel(pendingIntent);
				//Update database
				dbHelper.saveMatchSetFlag( matchID, "false", div );
				// Closed here and again by closeDbHelper in finally.
				dbHelper.close();
				// Update button appearance
				ImageView alarmButton = findViewById( alarmButtonId );
				// Found by the id populateView gave the button, so only that card's icon changes.
				alarmButton.setImageResource( R.drawable.alarm_button );
			}
			else {
				String matchInfo;
				long time;
				Calendar matchDateTime;
				// Read into the field so the finally block, or onPause, closes it.
				matchesCursor = dbHelper.getMatchInfo( matchID, div );
				if( matchesCursor != null && matchesCursor.moveToFirst() ) {
					int date_column = matchesCursor.getColumnIndex("dateandtime");
					int home_abbr_column = matchesCursor.getColumnIndex("team_a");
					int away_abbr_column = matchesCursor.getColumnIndex("team_b");
					int home_name_column = matchesCursor.getColumnIndex("nameA");
					int away_name_column = matchesCursor.getColumnIndex("nameB");
					String language = LeagueUtils.getLanguage( this );
					//get date
					try {
						// A null conversion returns quietly, and the finally block still closes
						// both; an exception shows a Toast and closes them before returning.
						matchDateTime = LeagueUtils.convertTimeZone( matchesCursor.getString(date_column), true,
								LeagueUtils.getLeagueTimeZone( div ) );
						if( matchDateTime == null )
							return;
					}
					catch( Exception e ) {
						Toast.makeText( this, getString( R.string.problemOccurred ), Toast.LENGTH_LONG ).show();
						LeagueUtils.closeCursor( matchesCursor );
						LeagueUtils.closeDbHelper( dbHelper );
						return;
					}
					// Get match information
					if( matchesCursor.isNull( home_name_column ) ) {
						// get reference team abbreviation
						String abbrHome = matchesCursor.getString( home_abbr_column );
						// check if team is a replacement for one given
						if( !abbrHome.contains( "(L" ) ) {
							// An unnamed home team shows "TBD" unless its abbreviation carries a
							// level marker, which is stripped: "ABC(L3)" gives "ABC VS ". The away
							// side follows the same rule with the branches in the other order.
							abbrHome = getString( R.string.tbd );
						} else {
							abbrHome = abbrHome.replaceFirst("\\(L.+\\)","");
						}
						abbrHome += " VS ";
						matchInfo = abbrHome;
					} else {
						String home;
						if( 91 == div ) {
							home = TeamNameFormatter.format( matchesCursor.getString(home_name_column), language );
						}
						else {
							home = matchesCursor.getString(home_name_column);
						}
						matchInfo = home + " VS ";
					}
					if( matchesCursor.isNull( away_name_column ) ) {
						// get reference team abbreviation
						String abbrAway = matchesCursor.getString( away_abbr_column );
						// check if team is a replacement for one given
						if( abbrAway.contains( "(L" ) ) {
							abbrAway = abbrAway.replaceFirst("\\(L.+\\)","");
						}
						else {
							abbrAway = getString(R.string.tbd);
						}
						matchInfo += abbrAway;
					} else {
						String away;
						if( 91 == div ) {
							away = TeamNameFormatter.format( matchesCursor.getString(away_name_column), language );
						}
						else {
							away = matchesCursor.getString(away_name_column);
						}
						matchInfo += away;
					}
					// Kickoff time is formatted before the 30-minute lead is taken off, so the
					// notification shows the real start.
					String sTime = dateFormat.format( matchDateTime.getTime() );
					// Subtract the 'lead' minutes (30)
					matchDateTime.set( Calendar.MINUTE, matchDateTime.get(Calendar.MINUTE)-30 );
					// Milliseconds from now to the alarm. Example: kickoff 19:10 and now 18:50 put
					// the alarm at 18:40, so the value is negative and the Toast is shown; exactly
					// zero still schedules.
					time = matchDateTime.getTimeInMillis() - new Date().getTime();

					if( time < 0 ) { // check actual time for setting
						Toast.makeText( this, matchInfo + ' ' + getString( R.string.matchStartedOrAboutTo ), Toast.LENGTH_LONG ).show();
					}
					else {
						//Schedule alarm
						final String leagueName = ( 81 == div ) ? getString( R.string.uefaChLgTitles) :
								(91 == div) ? getString( R.string.worldcup) :
								LeagueUtils.getLeagueName( div );
						// The notification text reads "time - HOME VS AWAY (league)", with 81 and
						// 91 using fixed strings and other divisions getLeagueName.
						Intent i = new Intent(getApplicationContext(), AlarmHandler.class )
								.setAction( "SET_ALARM_ACTION" )
								.putExtra("matchInfo", sTime + " - " + matchInfo + " (" + leagueName + ")");
						final int idWithSort = sortAdjustment + matchID;
						i.putExtra("matchID", idWithSort )
								.setData( Uri.parse( "tracker://" + idWithSort ) );
						// Attempt to set the alarm
						boolean success = LeagueUtils.setAlarmExact( this, i, time, idWithSort, true );

						// The flag and icon change only when setAlarmExact reports success; a
						// failure leaves both as they were.
						if( success ) {
							// Update database
							dbHelper.saveMatchSetFlag( matchID, "true", div );
							// Update button appearance
							ImageView alarmButton = findViewById( alarmButtonId );
							alarmButton.setImageResource( R.drawable.alarm_button_activated );
						}
					}
				}
			}
		}
		catch( Exception e ) {
            Log.e("Helper.setAlarm", e.toString());
		} finally {
			LeagueUtils.closeCursor( matchesCursor );
			LeagueUtils.closeDbHelper( dbHelper );
		}
	}

	/**
	 * May be called from a billing thread, so the update is posted to the UI thread; any failure
	 * to post is logged.
	 */
	@Override
	public void onSubscriptionEnabled( String subscriptionType, long expiration ) {
		try {
			runOnUiThread( () -> MatchesMultiLeague.this.onSubscriptionUpdate( subscriptionType, expiration ) );
		}
		catch( Exception e ) {
            Log.e("subscriptionCompleted", e.toString() );
		}
	}

	/**
	 * Forwards to enableCategory; the first argument is the subscription type passed from
	 * onSubscriptionEnabled despite its name here.
	 */
	private void onSubscriptionUpdate( String authToken, long expirationDate ) {
		subscriptionHelper.enableCategory( authToken, expirationDate );
	}

	/**
	 * Accepts request 100, any request whose last digit equals this division (21 on a division 1
	 * page, 34 on division 4), or any request while the spinner runs. The flag is cleared before
	 * the redraw is posted, so the redraw shows the finished state.
	 */
	@Override
	public void onDataRefreshed( int divisionRequest ) {
		if( 100 == divisionRequest || division == (divisionRequest % 10) ||
				updateInProgress ) {
			updateInProgress = false;
			runOnUiThread( MatchesMultiLeague.this::refreshMatches );
		}
	}

	/**
	 * Navigation is delegated to LeagueUtils, and true marks the selection handled.
	 */
	@Override
	public boolean onNavigationItemSelected( MenuItem item ) {
		LeagueUtils.navigateToMenuItem( this, item );
		return true;
	}

    /**
     * Swipes move between neighbouring pages only while the drawer is closed. Division 1 goes left
     * to HelpActivity and right to 2; 2 goes left to 1 and right to 4; 4 goes left to 2 and right
     * to 3; any other division goes left to 4 and right to MatchesOfInterestActivity.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {

		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		// Handle swipes only while the drawer is closed
		if (!drawer.isDrawerOpen(GravityCompat.START)) {
			Intent leftSwipeIntent;
			Intent rightSwipeIntent;
			if(  1 == division ) {
				leftSwipeIntent = new Intent( context, HelpActivity.class );
				rightSwipeIntent = new Intent( context, MatchesMultiLeague.class ); rightSwipeIntent.putExtra("division", 2);
			} else if( 2 == division ) {
                leftSwipeIntent = new Intent( context, MatchesMultiLeague.class );
                leftSwipeIntent.putExtra("division", 1);
                rightSwipeIntent = new Intent( context, MatchesMultiLeague.class ); rightSwipeIntent.putExtra("division", 4);
            } else if( 4 != division ) {
				leftSwipeIntent = new Intent( context, MatchesMultiLeague.class ); leftSwipeIntent.putExtra("division", 4);
				rightSwipeIntent = new Intent( context, MatchesOfInterestActivity.class );
			} else {
                leftSwipeIntent = new Intent( context, MatchesMultiLeague.class );
                leftSwipeIntent.putExtra("division", 2);
                rightSwipeIntent = new Intent( context, MatchesMultiLeague.class ); rightSwipeIntent.putExtra("division", 3);
            }

			// A recognised swipe consumes the event, so it is not passed on to the views.
			if( LeagueUtils.handleSwipeGesture( e, this, leftSwipeIntent, rightSwipeIntent ) )
				return true;

			// Before API 23 there is no scroll listener, so the same 50-pixel rule and animations
			// as animateBottomMenu run on each finger lift; an unchanged state passes the event
			// straight on.
			if( Build.VERSION.SDK_INT < Build.VERSION_CODES.M && e.getAction() == MotionEvent.ACTION_UP ) {

				ObjectAnimator moveBottomMenu;
				ObjectAnimator moveLastUpdate;
				ObjectAnimator moveBottomContainer;

				ScrollView scrollView = findViewById(R.id.activity_main_scrollview);

				if( bottomMenuVisible && scrollView.getScrollY() > 50 ) {
					bottomMenuVisible = false;
					moveBottomMenu = ObjectAnimator.ofFloat(bottomMenuAndNavigation, "TranslationY", (float)(bottomNavBtn1.getHeight() + bottomNavBtn6.getHeight())); // move to the bottom
					moveLastUpdate = ObjectAnimator.ofFloat(lastUpdateContainer, "TranslationX", (float) (lastUpdateTextHolder.getWidth())); // move to the right without being visible
					moveBottomContainer = ObjectAnimator.ofFloat(bottomMenuContainer, "TranslationY",(float) bottomMenuContainer.getHeight()); // move to the bottom
				}
				else if( !bottomMenuVisible && scrollView.getScrollY() < 50 ) {
					bottomMenuVisible = true;
					moveBottomMenu = ObjectAnimator.ofFloat(bottomMenuAndNavigation, "TranslationY", 0); // move to top
					moveLastUpdate = ObjectAnimator.ofFloat(lastUpdateContainer, "TranslationX", 0); // move horizontally to required position
					moveBottomContainer = ObjectAnimator.ofFloat(bottomMenuContainer, "TranslationY", 0);  // move to top
				}
				else
					return super.dispatchTouchEvent(e);
				moveBottomMenu.setDuration( 700 );
				moveLastUpdate.setDuration( 700 );
				moveBottomContainer.setDuration( 700 );
				moveBottomMenu.start();
				moveLastUpdate.start();
				moveBottomContainer.start();
			}
		}
    	return super.dispatchTouchEvent(e);
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		super.onActivityResult( requestCode, resultCode, data );
	}

	/**
	 * Back closes an open drawer first and leaves the page only when the drawer is already closed.
	 */
	@Override
	public void onBackPressed() {
		DrawerLayout drawer = findViewById( R.id.drawer_layout );
		if( drawer.isDrawerOpen( GravityCompat.START ) ) {
			drawer.closeDrawer( GravityCompat.START );
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Sets up toolbar, drawer, header arrows, bottom league buttons, refresh and options controls
	 * for the division from the intent, and reads the starting day and scroll offset. List content
	 * is not built here; onResume calls populateView once the date-format preference has been
	 * read.
	 */
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		// setLocale runs before the layout is inflated.
		LeagueUtils.setLocale( this );
		setContentView( R.layout.activity_default );

		LeagueUtils.onActivityCreate( this );

		/* Connect to Google Play subscription services */
		if( subscriptionHelper.needToCheckSubscriptions() ) {
			// The listener is attached after billing connects; onResume repeats both steps with
			// attachActivity when subscriptions still need checking.
			subscriptionHelper.connectBillingClient();
			subscriptionHelper.setListener( this );
		}

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		Intent incoming = getIntent();
		// teamOrWeek of -1 means no day was passed, so the page opens on today at 00:01; otherwise
		// the passed millis are used as they are.
		final long teamOrWeek = incoming.getLongExtra("teamOrWeek", -1 );
		// scroll position to restore
		scrollPosition = incoming.getIntExtra( "yPosition", 0 );
		// Pages of unknown divisions take the cup branches below, since every check tests 1, 2 or
		// 4.
		division = incoming.getIntExtra("division", 1 );

		selectedDate = Calendar.getInstance();
		if( teamOrWeek == -1 ) { // no date passed in
			selectedDate.set( Calendar.HOUR_OF_DAY, 0 );
			selectedDate.set( Calendar.MINUTE, 1 );
		}
		else { // passed date
			selectedDate.setTimeInMillis( teamOrWeek );
		}

		setTitle( getString( R.string.matches ) );
		toolbar.setBackgroundResource(LeagueUtils.getTeamBackground(this, LeagueUtils.defaultIconTheme));
		toolbar.setTitleTextColor(LeagueUtils.getTeamBackgroundColor(this, LeagueUtils.defaultIconTheme));
		toolbar.setSubtitleTextColor(LeagueUtils.getTeamBackgroundColor(this, LeagueUtils.defaultIconTheme));

		// divisionLogoName selects the logo family for the bottom buttons. An exception from a
		// missing action bar is logged and skips that division's subtitle and logo name.
		String divisionLogoName = "liga";
		try{
			if( 1 == division ) {
				ActionBar actionBar = getSupportActionBar();
				Objects.requireNonNull(actionBar).setHomeAsUpIndicator( R.drawable.baseline_1st_division_36 );
				toolbar.setSubtitle( R.string.firstDivisionLeagues );
			}
			else if( 2 == division ) {
				ActionBar actionBar = getSupportActionBar();
				Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.baseline_2nd_division_36);
				toolbar.setSubtitle( R.string.secondDivisionLeagues );
				divisionLogoName = "ascenso";
			}
			else if( 4 == division ) {
				ActionBar actionBar = getSupportActionBar();
				Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.baseline_female_division_36);
				toolbar.setSubtitle( R.string.femaleLeagues );
				divisionLogoName = "ligafemenil";
			}
			else {
				ActionBar actionBar = getSupportActionBar();
				Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.baseline_copa_36);
				toolbar.setSubtitle( R.string.cupLeagues );
				divisionLogoName = "copa";
			}
		}
		catch( Exception e ) {
            Log.e("MatchesMultiLeague", "getSupportActionBar error: " + e.toString() );
		}

		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.addDrawerListener(toggle);
		// syncState matches the drawer icon to the drawer's current open or closed state.
		toggle.syncState();

		NavigationView navigationView = findViewById(R.id.drawer_menu_nav_view);
		LeagueUtils.updateNavigationMenu( this, navigationView );
		navigationView.setNavigationItemSelectedListener(this);
		// The menu entry for the current page is hidden; the cup page also hides its header entry.
		if( 1 == division ) {
			Menu navMenu = navigationView.getMenu();
			MenuItem activeMenuItem = navMenu.findItem( R.id.nav_liga_matches );
			if( activeMenuItem != null )
				activeMenuItem.setVisible( false );
		}
		else if( 2 == division ) {
			Menu navMenu = navigationView.getMenu();
			MenuItem activeMenuItem = navMenu.findItem( R.id.nav_ascenso_matches );
			if( activeMenuItem != null )
				activeMenuItem.setVisible( false );
		}
		else if( 4 == division ) {
			Menu navMenu = navigationView.getMenu();
			MenuItem activeMenuItem = navMenu.findItem( R.id.nav_ligafemenil_matches );
			if( activeMenuItem != null )
				activeMenuItem.setVisible( false );
		}
		else {
			// hide the header as well
			Menu navMenu = navigationView.getMenu();
			MenuItem activeMenuItem = navMenu.findItem( R.id.navheader_copa );
			if( activeMenuItem != null )
				activeMenuItem.setVisible( false );

			navMenu = navigationView.getMenu();
			activeMenuItem = navMenu.findItem( R.id.nav_copa_matches );
			if( activeMenuItem != null )
				activeMenuItem.setVisible( false );
		}

		ConstraintLayout contentView = findViewById(R.id.content_section);
		contentView.setPadding( LeagueUtils.dpToPx( this, 16.0F ), LeagueUtils.dpToPx( this, 8.0F ),
				LeagueUtils.dpToPx( this, 16.0F ), LeagueUtils.dpToPx( this, 120.0F ) );
		contentView.setBackgroundResource(LeagueUtils.getTeamBackground(this, LeagueUtils.defaultIconTheme));

		final LinearLayout headerContainer = findViewById( R.id.content_header_section );
		LayoutInflater.from( this ).inflate( R.layout.header_tab_and_arrows, headerContainer, true );
		headerContainer.setVisibility( View.VISIBLE );

		// Kept for the bottom-menu slide distance in animateBottomMenu and dispatchTouchEvent.
		bottomNavBtn1 = findViewById( R.id.bottom_nav_btn1 );
		bottomNavBtn6 = findViewById( R.id.bottom_nav_btn6 );

		LinearLayout divisionButton;
		ImageView divisionImage;
		int liga = 0;
		// the league type lookup carries on from one button to the next
		int j = 1;
		// j carries across buttons, so each button takes the next league type with a non-zero
		// code. Example on division 1: types 1002 gives 0, 1001 gives X and 1003 gives Y; button 1
		// gets X, button 2 gets Y, and button 3 ends with 81. Button 4 and later find j at 7 and
		// are hidden.
		for( int i=1; i<9; i++ ) {
			switch( i ) {
				case 1:
					divisionButton = findViewById( R.id.bottom_nav_btn1 );
					divisionImage = findViewById( R.id.bottom_nav_btn1_img );
					break;
				case 2:
					divisionButton = findViewById( R.id.bottom_nav_btn2 );
					divisionImage = findViewById( R.id.bottom_nav_btn2_img );
					break;
				case 3:
					divisionButton = findViewById( R.id.bottom_nav_btn3 );
					divisionImage = findViewById( R.id.bottom_nav_btn3_img );
					break;
				case 4:
					divisionButton = findViewById( R.id.bottom_nav_btn4 );
					divisionImage = findViewById( R.id.bottom_nav_btn4_img );
					break;
				case 5:
					divisionButton = findViewById( R.id.bottom_nav_btn5 );
					divisionImage = findViewById( R.id.bottom_nav_btn5_img );
					break;
				case 6:
					divisionButton = findViewById( R.id.bottom_nav_btn6 );
					divisionImage = findViewById( R.id.bottom_nav_btn6_img );
					break;
				case 7:
					divisionButton = findViewById( R.id.bottom_nav_btn7 );
					divisionImage = findViewById( R.id.bottom_nav_btn7_img );
					break;
				default:
					divisionButton = findViewById( R.id.bottom_nav_btn8 );
					divisionImage = findViewById( R.id.bottom_nav_btn8_img );
					break;
			}
			liga = 0;
			// The fifth button is skipped and hidden, and j does not advance for it.
			if( i == 5 ) {
				// the fifth button stays empty
				liga = 0;
			} else {
				// j++ runs after a hit before the condition stops the loop, so the next button
				// starts after the type just used.
				for( ; j<7 && 0 == liga; j++ ) {
					switch( j ) {
						case 1:
							liga = LeagueUtils.getCodeForType(1002, division );
							break;
						case 2:
							liga = LeagueUtils.getCodeForType(1001, division );
							break;
						case 3:
							liga = LeagueUtils.getCodeForType(1003, division );
							break;
						case 4:
							liga = LeagueUtils.getCodeForType(1004, division );
							break;
						case 5:
							liga = LeagueUtils.getCodeForType(1005, division );
							break;
						case 6:
							liga = (1 == division) ? 81 : 0;
							break;
						default:
							liga = 0;
							break;
					}
				}
			}
			if( 0 == liga ) divisionButton.setVisibility( View.GONE );
			else {
				// Codes 81 and 51 use fixed icons; others take a team logo of divisionLogoName for
				// that league.
				if( 81 == liga )
					divisionImage.setImageResource( R.drawable.uefach_menu_icon );
				else if( 51 == liga )
					divisionImage.setImageResource( R.drawable.leagues_cup_football );
				else
					divisionImage.setImageResource( LeagueUtils.getTeamLogo(divisionLogoName, 1, liga ) );
				// Final copy for the click lambda, since liga changes on every pass.
				final int finalLiga = liga;
				divisionButton.setOnClickListener( view -> openDivisionMatches( finalLiga, view ) );
			}
		}
		
		bottomMenuAndNavigation = findViewById( R.id.bottom_menu_and_navigation );
		bottomMenuContainer = findViewById( R.id.bottom_menu_container );

		lastUpdateContainer = findViewById( R.id.lastUpdateContainer );
		// bringToFront keeps the last-update container drawn above the scroll content.
		lastUpdateContainer.bringToFront();
		lastUpdateContainer.setVisibility( View.VISIBLE );
		lastUpdateTextHolder = findViewById( R.id.lastUpdateTextHolder );
		LinearLayout refreshView = findViewById(R.id.lastUpdateRefreshView);
		ImageView refreshImage = findViewById(R.id.lastUpdateRefreshImage);
		// The same refresh views are handed to updateDatabase below, so both entry points drive
		// one spinner.
		refreshView.setOnClickListener( view -> MatchesMultiLeague.this.startUpdate( refreshView, refreshImage, view ) );

		// Setup navigation buttons that are NOT supported in a navmenu listener (Settings)
		Button buttonSettings = findViewById(R.id.nav_button_settings);
		buttonSettings.setOnClickListener( MatchesMultiLeague.this::openSettings );

		// Setup navigation button to update the database when tapped
		Button buttonUpdate = findViewById(R.id.nav_button_update_db);
		buttonUpdate.setOnClickListener( view -> MatchesMultiLeague.this.updateDatabase( drawer, refreshView, refreshImage, view ) );

		// This page hides the shared switch row and uses the options dialog instead.
		findViewById( R.id.optionSwitch_container ).setVisibility( View.GONE );
		TextView optionsBtn = findViewById( R.id.bottomMenu_options );
		optionsBtn.setVisibility( View.VISIBLE );
		optionsBtn.setOnClickListener( MatchesMultiLeague.this::showOptionsDialog );

		if( 1 == division ) {
			ImageView settingsGear = findViewById( R.id.settings );
			settingsGear.setVisibility( View.VISIBLE );
			settingsGear.bringToFront( );
			settingsGear.setOnClickListener( MatchesMultiLeague.this::openSettingsFromMenu );
		}

		// Move the bottom menu while the main scrollview scrolls
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
			// The scroll listener API exists only from 23; older devices use the touch path in
			// dispatchTouchEvent.
			ScrollView scrollView = findViewById(R.id.activity_main_scrollview);
			scrollView.setOnScrollChangeListener( (view, x, y, oldX, oldY) -> MatchesMultiLeague.this.animateBottomMenu( view, x, y, oldX, oldY ) );
		}

		RelativeLayout menuSelectRow = findViewById( R.id.header_tab_and_arrows );
		menuSelectRow.setBackgroundResource(LeagueUtils.getTeamBackground(this, LeagueUtils.defaultIconTheme));
		RelativeLayout selectedDateRow = findViewById( R.id.menuSelect_RL );
		// Tapping the date row opens the picker; the arrows step to the previous or next day with
		// matches.
		selectedDateRow.setOnClickListener( MatchesMultiLeague.this::showDatePicker );
		ImageView selectPrevious = findViewById( R.id.select_previous );
		selectPrevious.setOnClickListener( MatchesMultiLeague.this::showPreviousMatch );
		registerForContextMenu( selectPrevious );
		ImageView selectNext = findViewById( R.id.select_next );
		selectNext.setOnClickListener( MatchesMultiLeague.this::showNextMatch );
		registerForContextMenu( selectNext );

		// Asked last, after the page is set up.
		requestReviewIfEligible();
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {
		getMenuInflater().inflate( R.menu.main_menu, menu );
		return true;
	}

	/**
	 * Only a different year, month or day triggers a redraw; the time of day in selectedDate is
	 * kept, normally 00:01. The field is mutated in place, and any failure is swallowed.
	 */
	@Override
	public void onDateSet( DatePicker view, int year, int monthOfYear, int dayOfMonth ) {
		try {
			if( selectedDate.get( Calendar.YEAR ) != year
					|| selectedDate.get( Calendar.MONTH ) != monthOfYear
					|| selectedDate.get( Calendar.DAY_OF_MONTH ) != dayOfMonth ) {
				// they selected another date, so show that date tab
				selectedDate.set( Calendar.YEAR, year);
				selectedDate.set( Calendar.MONTH, monthOfYear);
				selectedDate.set( Calendar.DAY_OF_MONTH, dayOfMonth );
				// isFingerSwipe true scrolls to the top; swipeToLeft true lets the fallback note
				// explain when the chosen day is empty.
				populateView( selectedDate, true, true );
			}
			// else do not update the display
		}
		catch( Exception e ) {}
	}

	@Override
	public void onDestroy() {
		LeagueUtils.onActivityDestroy( this );
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {
		int id = item.getItemId();

		if( id == R.id.action_share ) {
			// Shares a screenshot of the activity's root layout, passing the tag and ad layouts to
			// the helper as well.
			View activityLayout = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
			LeagueUtils.shareScreenshot( this, activityLayout, findViewById(R.id.tagviewlayout), null,
					findViewById(R.id.ad_layout), false );
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Saves the ad height once while none is stored (0 means none), detaches the progress
	 * listener, and closes any open cursor and database before the page goes to the background.
	 */
	@Override
	public void onPause() {
		LeagueUtils.onActivityPause();
		// save the ad view height if none is stored yet
		AdView adView = findViewById( R.id.theads_layout );
		if( adView.getVisibility() == View.VISIBLE ) {
			if( LeagueUtils.getAdViewHeight( context ) == 0 ) {
				LeagueUtils.setAdViewHeight( this, adView.getHeight() );
			}
		}
		LeagueUtils.clearProgressListener();
		LeagueUtils.closeCursor( matchesCursor );
		LeagueUtils.closeDbHelper( dbHelper );
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		LeagueUtils.onResumeAds( this );
		LeagueUtils.cachedLevel = LeagueUtils.noLeague;
		if( subscriptionHelper.needToCheckSubscriptions() ) {
			subscriptionHelper.attachActivity( this );
			subscriptionHelper.setListener( this );
		}

		// A fresh helper replaces the field and is queried for its reset number without
		// openDatabase being called here.
		dbHelper = new LeagueDbHelper( this );

		// go through the splash screen if the database isn't at the expected reset level
		if( dbHelper.getMaxResetNum() != /*last DB reset*/ 813 ) {
			// When the stored reset number differs from 813, the splash screen is started and this
			// page finishes.
			startActivity( new Intent( this, SplashscreenActivity.class ));
			finish();
		}

		// Read on every resume before populateView, so a settings change shows on return.
		useMonthFirstDate = LeagueUtils.isDateFormatMMDD( this );

		LeagueUtils.setRefreshListener( this );

		// Recomputed on resume: the spinner shows from the first redraw when an update is needed
		// or one is already running.
		updateInProgress = false;
		if( LeagueUtils.isUpdateNeeded( this, division, false ) || LeagueUtils.isUpdating(this ) ) {
			updateInProgress = true;
		}
		// Keeps the scroll offset, and swipeToLeft lets the fallback note show if the day has no
		// matches.
		populateView( selectedDate, false, true );

		subscriptionActive = subscriptionHelper.confirmSubscription( -1 );
	}

	@Override
	public void onStop() {
		// Released on stop; onResume re-attaches when subscriptions still need checking.
		subscriptionHelper.release();
		super.onStop();
	}

	/**
	 * Restarts this page with the same division, day and scroll offset, but only when no
	 * subscription requests are pending; the current instance finishes before the new one starts.
	 * Failures are logged.
	 */
	@Override
	public void onSubscriptionFailed() {
		try {
			// restart only when no requests are pending
			if( 0 == subscriptionHelper.getActiveRequestCount() ) {
				// refresh this page only
				Intent intent = new Intent( context, MatchesMultiLeague.class )
						.putExtra( "parent", "multiLeague" )
						.putExtra( "division", division )
						.putExtra( "teamOrWeek", selectedDate.getTimeInMillis() )
						.putExtra( "yPosition", scrollPosition );
				finish();
				startActivity( intent );
			}
		}
		catch( Exception e ) {
			Log.e("newCategoryEnabled", e.toString() );
		}
	}

	@Override
	public void onSubscriptionsChanged() {}

	/**
	 * The connection flag is ignored; existing purchases are queried on every change, and failures
	 * are logged.
	 */
	@Override
	public void onConnectionChanged( boolean wasServiceAvailable ) {
		try {
			subscriptionHelper.queryExistingPurchases();
		}
		catch( Exception e ) {
			Log.e("subscriptionsConnected", e.toString() );
		}
	}
}
