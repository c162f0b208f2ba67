/*
 * Runs the launch screen: it draws a team-themed splash, starts subscription setup through
 * SubscriptionManager, and then either loads league data on a background thread or, when the data
 * is already there, opens the home screen after half a second. On a first run it seeds default
 * preferences from the device country and queues a chain of modal setup dialogs in pendingDialogs.
 * showNextDialog builds the dialog at the head of that queue, and each Continue handler saves the
 * choice, removes the head and calls showNextDialog again. The loader thread sets loadFinished and
 * the empty-queue branch sets dialogsDone; whichever is set second calls openHome, and onResume
 * checks both flags again.
 */
package com.calridor.futbolLigaMexicana;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import helpers.LeagueCallback;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The activity passes itself to the database helper through setCallback(this) as a LeagueCallback,
 * so the loader can report back to it.
 */
public class SplashscreenActivity extends AppCompatActivity implements LeagueCallback {
    // Launch state
    private LeagueDbHelper dataLoader = null;
    /**
     * Created at field initialisation with this activity. It is queried in onCreate and in the
     * loader thread for the supported leagues, and it is released in onDestroy.
     */
    private final SubscriptionManager launchState = new SubscriptionManager(this);
    /**
     * Set only by onDataLoaded. It is read together with dialogsDone so that openHome runs only
     * once both the data load and the setup dialogs have finished.
     */
    private boolean loadFinished = false;
    // Initialization
    private boolean dialogsDone = false;
    /**
     * FIFO queue of dialog ids, read at index 0. Each Continue handler and each skipped step
     * removes the head, so its order is the order the user sees the steps in.
     */
    private final ArrayList<Integer> pendingDialogs = new ArrayList<>();
    /**
     * The dialog now on screen, or null while a step is being skipped. The permission handlers and
     * the Continue handlers all call dismiss on it.
     */
    private Dialog currentDialog = null;
    private ProgressBar progressSpinner = null;

    /**
     * Ids stored in pendingDialogs and matched by the switch in showNextDialog. Any id without a
     * case falls to default and is skipped.
     */
    private final int dialogLanguage = 0;
    private final int dialogDateFormat = 1;
    private final int dialogCountry = 2;
    @SuppressWarnings("unused") private final int dialogSlotThree = 3;
    @SuppressWarnings("unused") private final int dialogSlotFour = 4;
    private final int dialogPermissions = 5;
    private final int dialogNotifications = 6;

    private void showNextDialog() {
        try {
            // An empty queue means setup is over. Either home opens at once, or the spinner is
            // shown until onDataLoaded opens it.
            if (pendingDialogs.isEmpty()) {
                dialogsDone = true;
                if (loadFinished) {
                    openHome();
                } else {
                    progressSpinner = findViewById(R.id.progress_spinner);
                    progressSpinner.setVisibility(View.VISIBLE);
                }
            } else {
                // Dispose any previous dialog before reassigning the field.
                if (currentDialog != null && currentDialog.isShowing()) {
                    currentDialog.dismiss();
                    currentDialog = null;
                }
                // The head is only peeked at here. Removal happens in the Continue handler, or
                // below when the step is skipped, so a dialog that is rebuilt after a permission
                // result keeps its place.
                int dialogId = pendingDialogs.get(0);
                currentDialog = new Dialog(this);
                currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                currentDialog.setContentView(R.layout.dialog_initialization_options);
                // The dialog can't be cancelled or dismissed by touching outside it, so the queue
                // moves on only through a Continue button.
                currentDialog.setCancelable(false);
                currentDialog.setCanceledOnTouchOutside(false);
                try {
                    // getWindow can return null; any failure in styling the background is ignored
                    // so the dialog still shows.
                    currentDialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent);
                } catch (Exception ignored) {
                }
                TextView dialogTitle = currentDialog.findViewById(R.id.init_dialog_title);
                TextView continueBtn = currentDialog.findViewById(R.id.continue_button);
                switch (dialogId) {
                    case dialogLanguage:
                        dialogTitle.setText(R.string.init_languageTitle);
                        currentDialog.findViewById(R.id.group_language).setVisibility(View.VISIBLE);
                        RadioButton languageEnglishBtn = currentDialog.findViewById(R.id.language_english_radiobtn);
                        RadioButton languageSpanishBtn = currentDialog.findViewById(R.id.language_spanish_radiobtn);
                        // The radio buttons start from the stored language. Any value other than
                        // "es" pre-selects English.
                        if (LeagueUtils.getLanguage(this).equalsIgnoreCase("es")) {
                            languageSpanishBtn.setChecked(true);
                        } else {
                            languageEnglishBtn.setChecked(true);
                        }
                        // Each listener unchecks the other button. For example, checking English
                        // fires Spanish with false, which sets English to true; English is already
                        // true, so no further callback fires and the loop stops.
                        languageEnglishBtn.setOnCheckedChangeListener((v, c) -> onLanguageEnglishChanged(languageSpanishBtn, v, c));
                        languageSpanishBtn.setOnCheckedChangeListener((v, c) -> onLanguageSpanishChanged(languageEnglishBtn, v, c));
                        continueBtn.setOnClickListener(v -> onLanguageContinue(languageEnglishBtn, v));
                        break;
                    case dialogDateFormat:
                        dialogTitle.setText(R.string.dateFormat);
                        currentDialog.findViewById(R.id.group_dateformat).setVisibility(View.VISIBLE);
                        RadioButton dateFormatDdmmBtn = currentDialog.findViewById(R.id.dateformat_ddmm_radiobtn);
                        RadioButton dateFormatMmddBtn = currentDialog.findViewById(R.id.dateformat_mmdd_radiobtn);
                        // Pre-selects from the stored flag. If it is true, mm/dd is checked;
                        // otherwise dd/mm is checked.
                        if (LeagueUtils.isDateFormatMMDD(this)) {
                            dateFormatMmddBtn.setChecked(true);
                        } else {
                            dateFormatDdmmBtn.setChecked(true);
                        }
                        dateFormatDdmmBtn.setOnCheckedChangeListener((v, c) -> onDateDdmmChanged(dateFormatMmddBtn, v, c));
                        dateFormatMmddBtn.setOnCheckedChangeListener((v, c) -> onDateMmddChanged(dateFormatDdmmBtn, v, c));
                        continueBtn.setOnClickListener(v -> onDateFormatContinue(dateFormatDdmmBtn, v));
                        break;
                    case dialogCountry:
                        dialogTitle.setText(R.string.tvCountry_title);
                        currentDialog.findViewById(R.id.group_programming).setVisibility(View.VISIBLE);
                        RadioButton programmingUsBtn = currentDialog.findViewById(R.id.programming_us_radiobtn);
                        RadioButton programmingMxBtn = currentDialog.findViewById(R.id.programming_mx_radiobtn);
                        RadioButton programmingNaBtn = currentDialog.findViewById(R.id.programming_none_radiobtn);
                        String currentProgCountry = LeagueUtils.getProgrammingCountry(this);
                        // Stored "MX" or "US" checks that button, compared without regard to case;
                        // any other value checks the none button.
                        if (currentProgCountry.equalsIgnoreCase("MX")) {
                            programmingMxBtn.setChecked(true);
                        } else if (currentProgCountry.equalsIgnoreCase("US")) {
                            programmingUsBtn.setChecked(true);
                        } else {
                            programmingNaBtn.setChecked(true);
                        }
                        programmingUsBtn.setOnCheckedChangeListener((v, c) -> onUsProgrammingChecked(programmingMxBtn, programmingNaBtn, v, c));
                        programmingMxBtn.setOnCheckedChangeListener((v, c) -> onMxProgrammingChecked(programmingUsBtn, programmingNaBtn, v, c));
                        programmingNaBtn.setOnCheckedChangeListener((v, c) -> onNoneProgrammingChecked(programmingUsBtn, programmingMxBtn, v, c));
                        continueBtn.setOnClickListener(v -> onProgrammingContinue(programmingUsBtn, programmingMxBtn, v));
                        break;
                    case dialogPermissions:
                        // The permission step runs only on API 33 and above. It shows only when
                        // exact alarms or notifications are still denied; otherwise currentDialog
                        // becomes null and the step is skipped.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            boolean requestAlarmPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.USE_EXACT_ALARM) != PackageManager.PERMISSION_GRANTED;
                            boolean requestNotificationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED;
                            if (requestAlarmPermission || requestNotificationPermission) {
                                dialogTitle.setText(R.string.permissions);
                                currentDialog.findViewById(R.id.group_permissions).setVisibility(View.VISIBLE);
                                CheckBox useAlarmPermissionCheckbox = currentDialog.findViewById(R.id.alarm_permission_checkbox);
                                CheckBox postNotificationPermissionCheckbox = currentDialog.findViewById(R.id.notification_permission_checkbox);
                                // A permission that is already granted shows as checked and
                                // disabled. Only a missing permission gets a listener that asks
                                // for it.
                                if (requestAlarmPermission) {
                                    useAlarmPermissionCheckbox.setOnCheckedChangeListener(this::onAlarmPermissionChecked);
                                } else {
                                    useAlarmPermissionCheckbox.setChecked(true);
                                    useAlarmPermissionCheckbox.setEnabled(false);
                                }
                                if (requestNotificationPermission) {
                                    postNotificationPermissionCheckbox.setOnCheckedChangeListener(this::onNotificationPermissionChecked);
                                } else {
                                    postNotificationPermissionCheckbox.setChecked(true);
                                    postNotificationPermissionCheckbox.setEnabled(false);
                                }
                                continueBtn.setOnClickListener(this::onPermissionsContinue);
                            } else {
                                currentDialog = null;
                            }
                        } else {
                            currentDialog = null;
                        }
                        break;
                    case dialogNotifications:
                        // On API 33 and above, with notifications denied, the league picker is
                        // skipped, because alerts could not be posted. Below API 33 it always
                        // shows.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                            currentDialog = null;
                        } else {
                            dialogTitle.setText(R.string.liveNotifications_title);
                            currentDialog.findViewById(R.id.group_notifications).setVisibility(View.VISIBLE);
                            TextView detailsText = currentDialog.findViewById(R.id.details_text);
                            detailsText.setText(R.string.initialization_notifications);
                            detailsText.setVisibility(View.VISIBLE);
                            CheckBox mexicoNotificationCb = currentDialog.findViewById(R.id.lmx_notifications_checkbox);
                            CheckBox premierNotificationCb = currentDialog.findViewById(R.id.premier_notifications_checkbox);
                            CheckBox laLigaNotificationCb = currentDialog.findViewById(R.id.laliga_notifications_checkbox);
                            CheckBox mlsNotificationCb = currentDialog.findViewById(R.id.mls_notifications_checkbox);
                            CheckBox lcNotificationCb = currentDialog.findViewById(R.id.lc_notifications_checkbox);
                            CheckBox uclNotificationCb = currentDialog.findViewById(R.id.ucl_notifications_checkbox);
                            continueBtn.setOnClickListener(v -> onNotificationsContinue(mexicoNotificationCb, premierNotificationCb, laLigaNotificationCb, mlsNotificationCb, lcNotificationCb, uclNotificationCb, v));
                        }
                        break;
                    default:
                        currentDialog = null;
                        break;
                }
                // A null dialog marks a skipped step, so the head is removed and the next id is
                // tried at once. For example, on API 31 the permissions id is removed here and the
                // notifications dialog is shown next.
                if (currentDialog == null) {
                    pendingDialogs.remove(0);
                    showNextDialog();
                } else {
                    currentDialog.show();
                }
            }
        } catch (Exception e) {
            // Don't strand the splash on one failing dialog: dismiss + skip it and continue.
            if (currentDialog != null && currentDialog.isShowing()) currentDialog.dismiss();
            if (!pendingDialogs.isEmpty()) pendingDialogs.remove(0);
            showNextDialog();
        }
    }

    /**
     * Starts the home activity through LeagueUtils with fade animations, then finish removes the
     * splash from the back stack.
     */
    private void openHome() {
        LeagueUtils.startActivityForDivision(this, HomeActivity.class, R.anim.fadein, R.anim.fadeout, LeagueUtils.defaultIconTheme);
        finish();
    }

    /**
     * Keeps the two language buttons mutually exclusive. The Spanish button always takes the
     * opposite of the English one's new state.
     */
    private static void onLanguageEnglishChanged(RadioButton languageSpanishBtn, CompoundButton compoundButton, boolean isChecked) {
        languageSpanishBtn.setChecked(!isChecked);
    }

    private static void onLanguageSpanishChanged(RadioButton languageEnglishBtn, CompoundButton compoundButton, boolean isChecked) {
        languageEnglishBtn.setChecked(!isChecked);
    }

    /**
     * Checking the box dismisses the dialog and asks for exact alarms with request code 20.
     * onRequestPermissionsResult then rebuilds the same queue head.
     */
    private void onAlarmPermissionChecked(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            currentDialog.dismiss();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.USE_EXACT_ALARM}, 20);
        }
    }

    /**
     * Same flow for notifications, using request code 21.
     */
    private void onNotificationPermissionChecked(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            currentDialog.dismiss();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 21);
        }
    }

    /**
     * Leaves the permission step whatever the boxes show. Permissions not granted by then stay
     * denied.
     */
    private void onPermissionsContinue(View view) {
        pendingDialogs.remove(0);
        currentDialog.dismiss();
        showNextDialog();
    }

    /**
     * For each checked box, setAllTeamsAllEvents is called with that box's league code and true.
     * Unchecked boxes change nothing, so no existing setting is turned off here.
     */
    private void onNotificationsContinue(CheckBox mexicoNotificationCb, CheckBox premierNotificationCb, CheckBox laLigaNotificationCb, CheckBox mlsNotificationCb, CheckBox lcNotificationCb, CheckBox uclNotificationCb, View view) {
        if (mexicoNotificationCb.isChecked()) {
            LeagueUtils.setAllTeamsAllEvents(this, 21, true);
        }
        if (premierNotificationCb.isChecked()) {
            LeagueUtils.setAllTeamsAllEvents(this, 11, true);
        }
        if (laLigaNotificationCb.isChecked()) {
            LeagueUtils.setAllTeamsAllEvents(this, 31, true);
        }
        if (mlsNotificationCb.isChecked()) {
            LeagueUtils.setAllTeamsAllEvents(this, 41, true);
        }
        if (lcNotificationCb.isChecked()) {
            LeagueUtils.setAllTeamsAllEvents(this, 51, true);
        }
        if (uclNotificationCb.isChecked()) {
            LeagueUtils.setAllTeamsAllEvents(this, 81, true);
        }
        pendingDialogs.remove(0);
        currentDialog.dismiss();
        showNextDialog();
    }

    private void onLanguageContinue(RadioButton languageEnglishBtn, View view) {
        // Any state other than English checked saves "es". setLocale then applies the stored
        // language before the next dialog is built.
        String language = languageEnglishBtn.isChecked() ? "en" : "es";
        LeagueUtils.setLanguage(this, language);
        LeagueUtils.setLocale(this);
        pendingDialogs.remove(0);
        currentDialog.dismiss();
        showNextDialog();
    }

    /**
     * Same mutual exclusion as the language pair, applied to the two date-format buttons.
     */
    private static void onDateDdmmChanged(RadioButton dateFormatMmddBtn, CompoundButton compoundButton, boolean isChecked) {
        dateFormatMmddBtn.setChecked(!isChecked);
    }

    private static void onDateMmddChanged(RadioButton dateFormatDdmmBtn, CompoundButton compoundButton, boolean isChecked) {
        dateFormatDdmmBtn.setChecked(!isChecked);
    }

    /**
     * Stores false for MMDD when dd/mm is chosen and true otherwise.
     */
    private void onDateFormatContinue(RadioButton dateFormatDdmmBtn, View view) {
        if (dateFormatDdmmBtn.isChecked()) {
            LeagueUtils.setDateFormatMMDD(this, false);
        } else {
            LeagueUtils.setDateFormatMMDD(this, true);
        }
        pendingDialogs.remove(0);
        currentDialog.dismiss();
        showNextDialog();
    }

    /**
     * These three listeners act only when a button becomes checked; they then clear the other two.
     * The unchecks they cause pass false and do nothing further.
     */
    private static void onUsProgrammingChecked(RadioButton programmingMxBtn, RadioButton programmingNaBtn, CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            programmingMxBtn.setChecked(false);
            programmingNaBtn.setChecked(false);
        }
    }

    private static void onMxProgrammingChecked(RadioButton programmingUsBtn, RadioButton programmingNaBtn, CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            programmingUsBtn.setChecked(false);
            programmingNaBtn.setChecked(false);
        }
    }

    private static void onNoneProgrammingChecked(RadioButton programmingUsBtn, RadioButton programmingMxBtn, CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            programmingUsBtn.setChecked(false);
            programmingMxBtn.setChecked(false);
        }
    }

    /**
     * The choice is resolved in priority order: US if checked, else MX if checked, else "NA".
     */
    private void onProgrammingContinue(RadioButton programmingUsBtn, RadioButton programmingMxBtn, View view) {
        String countryCode;
        if (programmingUsBtn.isChecked()) countryCode = "US";
        else countryCode = programmingMxBtn.isChecked() ? "MX" : "NA";
        LeagueUtils.setProgrammingCountry(this, countryCode);
        pendingDialogs.remove(0);
        currentDialog.dismiss();
        showNextDialog();
    }

    /**
     * Called from the loader thread's finally block, so it also runs when both load attempts
     * failed.
     */
    public void onDataLoaded() {
        loadFinished = true;
        if (dialogsDone) openHome();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splashscreen);
        // Subscription setup is needed only when the stored subscription options have length zero
        // and the supported value isn't -1.
        boolean initializeUser = launchState.getSubscriptionOptions().length() == 0 && launchState.getSubscriptionsSupported() != -1;
        if (initializeUser) launchState.connectBillingClient();
        // Background
        findViewById(R.id.splashLayout).setBackgroundResource(LeagueUtils.getTeamBackground(this, LeagueUtils.defaultIconTheme));
        int deviceHeight = getResources().getDisplayMetrics().heightPixels;
        boolean defaultTeamLogo = LeagueUtils.getMyTeam(this, LeagueUtils.defaultIconTheme).equalsIgnoreCase("app");
        int teamLogoId = LeagueUtils.getSplashResource(this, defaultTeamLogo);
        ImageView teamLogoImgView = findViewById(R.id.splash_team_icon);
        // A chosen team with a splash resource fills the layout, fit to centre. The "app" team or
        // a missing resource (-1) falls back to getSplashResource(this, true), wrapped and pushed
        // down by 20% of the screen height; on a 2000-pixel screen that gives a 400-pixel top
        // margin.
        if (!LeagueUtils.getMyTeam(this, LeagueUtils.defaultIconTheme).equalsIgnoreCase("app") && teamLogoId != -1) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            teamLogoImgView.setLayoutParams(params);
            teamLogoImgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            teamLogoImgView.setAdjustViewBounds(true);
        } else {
            if (teamLogoId == -1) {
                teamLogoId = LeagueUtils.getSplashResource(this, true);
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = (int) (0.2 * deviceHeight);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            teamLogoImgView.setLayoutParams(params);
        }
        teamLogoImgView.setImageResource(teamLogoId);
        // When adFlagB is set, the device subscribes to the "test_grp" topic.
        if (LeagueUtils.adFlagB) LeagueUtils.setTopicSubscription("test_grp", true, -1);
        try {
            // Initialize user in the database
            if (initializeUser) {
                // When the manager is ready, the call depends on the supported value: 0 starts
                // setup and 1 queries product details. When it isn't ready, the manager connects
                // first.
                if (launchState.isReady()) {
                    if (launchState.getSubscriptionsSupported() == 0) launchState.startSetup();
                    if (launchState.getSubscriptionsSupported() == 1) launchState.queryProductDetails();
                } else {
                    launchState.connectBillingClient();
                }
            }
            // getMaxResetNum decides the path. Below 813 the data is loaded; at or above it the
            // data is treated as already loaded.
            dataLoader = new LeagueDbHelper(this);
            int matchdays = dataLoader.getMaxResetNum();
            if (matchdays < 813) {
                // Prepare the database before loading
                dataLoader.setCallback(this);

                // Load data in background
                Thread loadData = new Thread() {
                    @Override
                    public void run() {
                        try {
                            dataLoader.loadData(matchdays);
                        } catch (Exception e) {
                            try {
                                dataLoader.loadData(matchdays);
                            } catch (Exception ex) {
                                // Silently not load right now (try to load next time)
                            }
                        } finally {
                            LeagueUtils.closeDbHelper(dataLoader);
                            dataLoader.updateAllDB(100, launchState.getSupportedLeagues());
                            onDataLoaded();
                        }
                    }
                };
                loadData.start();

                // Zero means nothing has been loaded yet, so this is a first run. Defaults are
                // seeded and the setup dialogs are queued.
                if (matchdays == 0) {
                    // Initial app subscription
                    launchState.manageSupportedLeague(LeagueUtils.LIGAMX_DIVISION, true);
                    // The subscription key is currentLeagueCode minus 1000 as a decimal string.
                    // Its expiry is the current moment moved to the year 2070.
                    int year = LeagueUtils.currentLeagueCode;
                    Calendar initialTimestamp = Calendar.getInstance();
                    initialTimestamp.set(Calendar.YEAR, 2070);
                    launchState.saveLeagueSubscriptionExpiry(Integer.toString(year - 1000), initialTimestamp.getTimeInMillis());

                    // Resets the chosen team to "app" for each of these four ids.
                    LeagueUtils.setMyTeam(this, "app", 11);
                    LeagueUtils.setMyTeam(this, "app", 21);
                    LeagueUtils.setMyTeam(this, "app", 31);
                    LeagueUtils.setMyTeam(this, "app", 41);

                    LeagueUtils.getInstallationDate(this);

                    // Program country, language and date format
                    String programmingCountry = LeagueUtils.getCountryCode();
                    // Defaults follow the device country. US gives English, mm/dd and US
                    // programming. Any other country gives Spanish, dd/mm, and programming "MX"
                    // only for MX, else "NA". The dialogs then open pre-selected on these values.
                    if (programmingCountry.equalsIgnoreCase("US")) {
                        LeagueUtils.setProgrammingCountry(this, "US");
                        LeagueUtils.setLanguage(this, "en");
                        LeagueUtils.setDateFormatMMDD(this, true);
                    } else {
                        LeagueUtils.setLanguage(this, "es");
                        LeagueUtils.setDateFormatMMDD(this, false);
                        String programmingCode = "NA";
                        if (programmingCountry.equalsIgnoreCase("MX")) programmingCode = "MX";
                        LeagueUtils.setProgrammingCountry(this, programmingCode);
                    }

                    // Initialization dialogs
                    pendingDialogs.add(dialogLanguage);
                    pendingDialogs.add(dialogDateFormat);
                    pendingDialogs.add(dialogCountry);
                    pendingDialogs.add(dialogPermissions);
                    pendingDialogs.add(dialogNotifications);
                }

                // Checked again after loading has started. Product details are queried only if the
                // options are still empty.
                if (initializeUser && launchState.isReady()) {
                    if (launchState.getSubscriptionsSupported() == 0) launchState.startSetup();
                    if (launchState.getSubscriptionsSupported() == 1 && launchState.getSubscriptionOptions().length() == 0)
                        launchState.queryProductDetails();
                }
                // Runs even when nothing was queued. In that case it just sets dialogsDone and
                // shows the spinner or opens home.
                showNextDialog();
            } else {
                // Data already loaded
                long lastConnDt = LeagueUtils.getLastUpdateTime(this, 99);
                long currentTimestamp = Calendar.getInstance().getTimeInMillis();
                // The threshold 1000*60*60*24 is one day, 86,400,000 ms, which still fits in an
                // int. If the last update time for id 99 is older than that, the updating flag is
                // cleared.
                long diffInMillis = currentTimestamp - lastConnDt;
                if (diffInMillis > (1000 * 60 * 60 * 24)) {
                    LeagueUtils.setUpdatingFlag(this, false);
                }
                // Switch to home activity
                new Handler().postDelayed(this::openHome, 500);
            }
        } catch (Exception e) {
            // Any failure in setup is only logged, which leaves the splash on screen.
            Log.e("splash_onCreate", e.toString());
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Releases the manager and closes any open dialog so it doesn't outlive the activity.
            // Errors here are ignored so super.onDestroy still runs.
            launchState.release();
            if (currentDialog != null) {
                currentDialog.dismiss();
            }
        } catch (Exception ignored) { }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only codes 20 and 21 come from this screen. Rebuilding the queue head shows the
        // permission dialog again, or skips it once both permissions are granted.
        if (requestCode == 20 || requestCode == 21) {
            showNextDialog();
        }
    }

    @Override
    public void onResume() {
        // Covers the case where both flags were set while the activity was paused.
        if (loadFinished && dialogsDone) openHome();
        super.onResume();
    }

}
