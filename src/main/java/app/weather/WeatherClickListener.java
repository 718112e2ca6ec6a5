/*
 * Handles every click in the weather screen, where the action code fixed when the listener is made
 * decides what a click does. Codes 2 and 3 build the change-city and change-unit popups in code
 * and attach new listeners of this class (and UnitChangeListener) to their parts. Later taps
 * therefore come back through the same switch: code 2 wires the backdrop to 4, yes to 5, no to 6,
 * search to 7 and clear to 8. Code 1 allows a weather fetch based on the time stored in
 * preferences, and code 5 writes a confirmed city's values to preferences, which resets that time.
 * Shared state sits in the WeatherScreen: its preferences, its views and its static unit and query
 * fields.
 */
package app.weather;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.gms.common.api.DrawState;

import app.search.SearchTextWatcher;

import util.PathUtils;

import tasks.RefreshRunnable;

import widgets.SliderView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class WeatherClickListener implements View.OnClickListener {
    public final WeatherScreen screen;
    /**
     * Selects the branch in onClick: 0 and 4 refresh, 1 fetches, 2 opens the city popup, 3 opens
     * the unit popup, 5 is yes, 6 is no and 7 is search. Any other value, including the 8 given to
     * the clear button, clears the city input.
     */
    public final int action;

    public WeatherClickListener(WeatherScreen screen, int action) {
        this.screen = screen;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Action 0 is given to the unit popup's backdrop, so a tap outside that popup
            // refreshes the screen.
            case 0:
                screen.refresh();
                break;
            case 1:
                // Each network-using action checks connectivity first. Without it, a snackbar with
                // the connectToInternet text is shown and nothing else happens.
                if (LauncherUtils.isNetworkAvailable(screen.activity)) {
                    // Stays true if either time fails to parse, so a malformed stored time lets
                    // the fetch go ahead.
                    boolean fetchCallAllowed = true;

                    // The fallback string is used when no fetch time has been stored yet, and it
                    // follows the same pattern as the formatter below, so it parses.
                    String lastNewCallTime = screen.preferences.getString(R.string.pref_key__temp_last_new_call_time,
                            "01-01-2019 10:10:40 AM");
                    Date compareDate = null, lastCallDate = null;
                    try {
                        // A 12-hour clock with an AM/PM marker and Locale.ENGLISH makes stored
                        // strings parse the same in any device language; every time this class
                        // writes uses this pattern.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa",
                                Locale.ENGLISH);
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.HOUR, -2);
                        Date date = calendar.getTime();
                        String input = (new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH)).format(
                                date);
                        // Formatting and then reparsing drops milliseconds, so compareDate is in
                        // whole seconds like the stored time. Example: at 3:00:00 PM, compareDate
                        // is 1:00:00 PM. A last call at 12:30 PM is earlier, so the fetch runs; a
                        // last call at 1:30 PM is later, so it is skipped.
                        compareDate = simpleDateFormat.parse(input);
                        lastCallDate = simpleDateFormat.parse(lastNewCallTime);

                        // A new fetch happens only when the last call is more than two hours old
                        if (compareDate == null || compareDate.compareTo(lastCallDate) <= 0) {
                            fetchCallAllowed = false;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (fetchCallAllowed) {
                        // The stored query is the task's only argument, with flags true, false,
                        // whereas the city search in action 7 passes false, true.
                        String[] url = {screen.preferences.getWeatherQuery()};
                        (new WeatherFetchTask(screen, true, false)).execute(url);

                        // The weather view at child 0 is swapped for a freshly built one only if
                        // it exists, and this happens right after the task is started.
                        if (screen.contentView != null && screen.contentView.getChildAt(0) != null) {
                            screen.contentView.removeViewAt(0);
                            screen.contentView.addView(screen.createWeatherView(), 0);
                        }
                    } else {
                        // Inside the two-hour window no fetch is made. Instead, the current time
                        // is stored as the last refresh time, the loading indicator is shown when
                        // one exists, and the screen's refreshing flag is set.
                        Calendar calendar = Calendar.getInstance();
                        Date date = calendar.getTime();
                        String lastRefreshTime = (new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa",
                                Locale.ENGLISH)).format(date);
                        screen.preferences.putString(R.string.pref_key__last_refresh_time, lastRefreshTime);

                        if (screen.loadingIndicator != null) {
                            screen.loadingIndicator.setVisibility(View.VISIBLE);
                        }
                        screen.refreshing = true;

                        // After 20000 ms (20 seconds), a RefreshRunnable with code 29 runs,
                        // carrying this listener and the time just stored. The Handler is bound to
                        // the looper of the thread that handled the click.
                        new Handler().postDelayed(
                                new RefreshRunnable(29, this, lastRefreshTime), 20000L);
                    }
                } else {
                    Resources resources = screen.activity.getResources();
                    String text = resources.getString(R.string.connectToInternet);
                    LauncherUtils.showSnackbar(screen.activity, screen.contentView, text, screen.actionLabel);
                }
                break;
            case 2:
                if (LauncherUtils.isNetworkAvailable(screen.activity)) {
                    // Popup sizes scale with screen height through integer division. For a height
                    // of 2000: padding 50, popupOffset 400, overlaySize 1600 (the square panel's
                    // side), panelHeight 800 + 200 = 1000, rowHeight 142 and smallPadding 25.
                    int screenHeight = screen.screenHeight;
                    int padding = screenHeight / 40;
                    int popupOffset = screenHeight / 5;
                    int overlaySize = screenHeight - popupOffset;
                    int panelHeight = overlaySize / 2 + overlaySize / 8;
                    int rowHeight = panelHeight / 7;
                    int smallPadding = padding / 2;

                    // The full-screen overlay is the popup's backdrop, and tapping it runs action
                    // 4, which refreshes the screen.
                    screen.cityOverlay = new RelativeLayout(screen.activity);
                    screen.cityOverlay.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                    screen.cityOverlay.setOnClickListener(new WeatherClickListener(screen, 4));

                    RelativeLayout panel = new RelativeLayout(screen.activity);
                    RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(overlaySize, overlaySize);
                    panel.setLayoutParams(panelParams);
                    panelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    // Moves the centred panel up by two paddings, which is 100 px at the example
                    // height.
                    panel.setY(-padding * 2);
                    // A clickable panel takes the taps made inside it, so they do not fall through
                    // to the backdrop's listener.
                    panel.setClickable(true);
                    LauncherUtils.setRoundedFillAndStroke(panel, DrawState.panelColor,
                            DrawState.panelColor, 0, screen.density * 3);
                    screen.cityOverlay.addView(panel);

                    RelativeLayout titleBar = new RelativeLayout(screen.activity);
                    RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(
                            overlaySize, overlaySize / 6);
                    titleBar.setLayoutParams(titleBarParams);
                    titleBarParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    // The top offset is a fortieth of the screen height as a float: the same size
                    // as padding, but without integer rounding.
                    titleBar.setY(screen.screenHeight / 40F);
                    titleBar.setGravity(Gravity.CENTER);
                    titleBar.setPadding(padding * 2, 0, padding * 2, 0);
                    panel.addView(titleBar);

                    TextView titleLabel = new TextView(screen.activity);
                    PathUtils.setTextFromResource(screen.activity, R.string.changeCity, titleLabel);
                    titleLabel.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);
                    titleLabel.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    titleLabel.setTextColor(-1);
                    TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.END;
                    titleLabel.setEllipsize(truncateAt);
                    titleLabel.setMaxLines(1);
                    LauncherUtils.styleTextView(titleLabel, 20, screen.fontWeight,
                            DrawState.textColor, screen.typeface, Typeface.NORMAL);
                    titleBar.addView(titleLabel);

                    RelativeLayout inputContainer = new RelativeLayout(screen.activity);
                    // The input box is overlaySize minus eight paddings wide and one and a half
                    // rows high. The x offset centres it (800 - 600 = 200 in the example), and it
                    // starts a quarter of the way down the panel.
                    inputContainer.setLayoutParams(new RelativeLayout.LayoutParams(
                            overlaySize - padding * 8, rowHeight * 3 / 2));
                    inputContainer.setX(overlaySize / 2F - (overlaySize - padding * 8) / 2F);
                    inputContainer.setY(overlaySize / 4F);
                    panel.addView(inputContainer);
                    LauncherUtils.setRoundedFillAndStroke(inputContainer, "00000000", screen.colorHex,
                            padding / 6, 100);

                    // cityInput is stored on the screen so that actions 6, 7 and 8 can read or
                    // clear it later.
                    screen.cityInput = new EditText(screen.activity);
                    RelativeLayout.LayoutParams inputParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    inputParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    screen.cityInput.setLayoutParams(inputParams);
                    screen.cityInput.setBackgroundColor(0);
                    screen.cityInput.setHint(screen.activity.getResources().getString(R.string.search_city));
                    // Color.parseColor needs #AARRGGBB here, so DrawState.textColor must be six hex digits. The
                    // 80 prefix draws the hint at about half opacity.
                    screen.cityInput.setHintTextColor(Color.parseColor("#80" + DrawState.textColor));
                    screen.cityInput.setEllipsize(truncateAt);
                    screen.cityInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                    screen.cityInput.setMaxLines(1);
                    screen.cityInput.setGravity(Gravity.CENTER_VERTICAL);
                    inputContainer.addView(screen.cityInput);
                    screen.cityInput.setPadding(padding, 0, padding, 0);
                    LauncherUtils.styleTextView(screen.cityInput, 16, screen.fontWeight,
                            DrawState.textColor, screen.typeface, Typeface.NORMAL);

                    // conditionView and rangeView start empty and sit at mid-panel and two rows
                    // lower; action 6 blanks them again.
                    RelativeLayout conditionWrapper = new RelativeLayout(screen.activity);
                    conditionWrapper.setLayoutParams(new RelativeLayout.LayoutParams(overlaySize, rowHeight));
                    conditionWrapper.setGravity(Gravity.CENTER);
                    conditionWrapper.setY(overlaySize / 2F - (overlaySize / 38F));
                    panel.addView(conditionWrapper);

                    screen.conditionView = new TextView(screen.activity);
                    RelativeLayout.LayoutParams conditionParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    conditionParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    screen.conditionView.setLayoutParams(conditionParams);
                    screen.conditionView.setText("");
                    screen.conditionView.setGravity(Gravity.CENTER);
                    conditionWrapper.addView(screen.conditionView);
                    LauncherUtils.styleTextView(screen.conditionView, 18, screen.fontWeight,
                            screen.colorHex, screen.typeface, Typeface.NORMAL);

                    RelativeLayout rangeWrapper = new RelativeLayout(screen.activity);
                    rangeWrapper.setLayoutParams(new RelativeLayout.LayoutParams(overlaySize, rowHeight));
                    rangeWrapper.setGravity(Gravity.CENTER);
                    rangeWrapper.setY(overlaySize / 2F - padding * 2 + rowHeight * 2);
                    panel.addView(rangeWrapper);

                    screen.rangeView = new TextView(screen.activity);
                    RelativeLayout.LayoutParams rangeParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    rangeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    screen.rangeView.setLayoutParams(rangeParams);
                    screen.rangeView.setGravity(Gravity.CENTER);
                    rangeWrapper.addView(screen.rangeView);
                    LauncherUtils.styleTextView(screen.rangeView, 14, screen.fontWeight,
                            DrawState.textColor, screen.typeface, Typeface.NORMAL);

                    // searchPanel is overlaySize wide and a fifth of it high, aligned to the
                    // panel's bottom. Action 7 hides it, and action 6 shows it again while hiding
                    // the confirm panel.
                    screen.searchPanel = new RelativeLayout(screen.activity);
                    RelativeLayout.LayoutParams searchPanelParams = new RelativeLayout.LayoutParams(
                            overlaySize, overlaySize * 20 / 100);
                    screen.searchPanel.setLayoutParams(searchPanelParams);
                    searchPanelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    searchPanelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    panel.addView(screen.searchPanel);

                    SliderView sliderView = new SliderView(screen.activity, overlaySize, overlaySize * 20 / 100, false);
                    sliderView.setLayoutParams(new RelativeLayout.LayoutParams(overlaySize,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    sliderView.setBackgroundColor(0);
                    screen.searchPanel.addView(sliderView);

                    // The clear button fills the slider but starts GONE, and action 8 hides it
                    // again; the search button fills the same slider.
                    screen.clearButton = new TextView(screen.activity);
                    RelativeLayout.LayoutParams clearParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    screen.clearButton.setLayoutParams(clearParams);
                    clearParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    PathUtils.setTextFromResource(screen.activity, R.string.clear, screen.clearButton);
                    screen.clearButton.setGravity(Gravity.CENTER);
                    screen.clearButton.setPadding(padding, 1, padding, 1);
                    sliderView.addView(screen.clearButton);
                    screen.clearButton.setVisibility(View.GONE);
                    LauncherUtils.styleTextView(screen.clearButton, 16, screen.fontWeight,
                            screen.colorHex, screen.typeface, Typeface.NORMAL);

                    screen.searchButton = new TextView(screen.activity);
                    RelativeLayout.LayoutParams searchBtnParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    screen.searchButton.setLayoutParams(searchBtnParams);
                    PathUtils.setTextFromResource(screen.activity, R.string.search_city, screen.searchButton);
                    screen.searchButton.setTextColor(-1);
                    screen.searchButton.setPadding(smallPadding, 0, smallPadding, 0);
                    screen.searchButton.setGravity(Gravity.CENTER);
                    sliderView.addView(screen.searchButton);
                    LauncherUtils.styleTextView(screen.searchButton, 16, screen.fontWeight,
                            screen.colorHex, screen.typeface, Typeface.NORMAL);

                    // Its y is overlaySize minus a fifth (1600 - 320 = 1280), so its top lines up
                    // with the bottom-aligned search panel; it starts GONE.
                    screen.confirmPanel = new SliderView(screen.activity, overlaySize,
                            overlaySize * 20 / 100, true);
                    LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(
                            overlaySize, overlaySize * 20 / 100);
                    screen.confirmPanel.setLayoutParams(confirmParams);
                    screen.confirmPanel.setOrientation(0);
                    screen.confirmPanel.setBackgroundColor(0);
                    screen.confirmPanel.setGravity(Gravity.CENTER);
                    screen.confirmPanel.setY(overlaySize - overlaySize * 20 / 100F);
                    screen.confirmPanel.setVisibility(View.GONE);
                    panel.addView(screen.confirmPanel);

                    RelativeLayout yesWrapper = new RelativeLayout(screen.activity);
                    yesWrapper.setLayoutParams(new RelativeLayout.LayoutParams(overlaySize / 2, rowHeight));
                    screen.confirmPanel.addView(yesWrapper);

                    // The yes and no wrappers are each half the panel wide, and the no wrapper is
                    // shifted right by one padding.
                    TextView yesBtn = new TextView(screen.activity);
                    RelativeLayout.LayoutParams yesParams = new RelativeLayout.LayoutParams(
                            overlaySize / 2, ViewGroup.LayoutParams.MATCH_PARENT);
                    yesParams.setMargins(0, 0, 0, 0);
                    yesBtn.setLayoutParams(yesParams);
                    yesBtn.setText(screen.activity.getResources().getString(R.string.yes));
                    // Integer division: 25 / 3 gives 8 at the example height.
                    int thirdPadding = smallPadding / 3;
                    yesBtn.setPadding(thirdPadding, 0, thirdPadding, 0);
                    yesBtn.setGravity(Gravity.CENTER);
                    LauncherUtils.styleTextView(yesBtn, 16, screen.fontWeight,
                            screen.colorHex, screen.typeface, Typeface.NORMAL);
                    yesWrapper.addView(yesBtn);
                    yesBtn.setOnClickListener(new WeatherClickListener(screen, 5));

                    RelativeLayout noWrapper = new RelativeLayout(screen.activity);
                    noWrapper.setLayoutParams(new RelativeLayout.LayoutParams(overlaySize / 2, rowHeight));
                    noWrapper.setX(padding);
                    screen.confirmPanel.addView(noWrapper);

                    TextView noBtn = new TextView(screen.activity);
                    // noBtn reuses yesParams, so both buttons share one LayoutParams object, and a
                    // change to it applies to both.
                    yesParams.setMargins(0, 0, 0, 0);
                    noBtn.setLayoutParams(yesParams);
                    PathUtils.setTextFromResource(screen.activity, R.string.no, noBtn);
                    noBtn.setPadding(thirdPadding, 0, thirdPadding, 0);
                    noBtn.setGravity(Gravity.CENTER);
                    LauncherUtils.styleTextView(noBtn, 16, screen.fontWeight, screen.colorHex,
                            screen.typeface, Typeface.NORMAL);
                    noWrapper.addView(noBtn);
                    noBtn.setOnClickListener(new WeatherClickListener(screen, 6));

                    screen.searchButton.setOnClickListener(new WeatherClickListener(screen, 7));
                    screen.clearButton.setOnClickListener(new WeatherClickListener(screen, 8));
                    screen.cityInput.addTextChangedListener(new SearchTextWatcher(screen, 2));

                    screen.showPanel(screen.cityOverlay);
                } else {
                    Resources resources = screen.activity.getResources();
                    String text = resources.getString(R.string.connectToInternet);
                    LauncherUtils.showSnackbar(screen.activity, screen.contentView, text, screen.actionLabel);
                }
                break;
            case 3:
                if (LauncherUtils.isNetworkAvailable(screen.activity)) {
                    // Example for a height of 2000: padding 50, popupOffset 2000 - 300 = 1700 (the
                    // popup's width) and popupHeight 1020, which is sixty percent of it.
                    int screenHeight = screen.screenHeight;
                    int padding = screenHeight / 40;
                    int popupOffset = screenHeight - padding * 6;
                    int popupHeight = popupOffset * 60 / 100;

                    screen.unitOverlay = new RelativeLayout(screen.activity);
                    screen.unitOverlay.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                    // Here a backdrop tap runs action 0, which refreshes the screen just like
                    // action 4.
                    screen.unitOverlay.setOnClickListener(new WeatherClickListener(screen, 0));

                    RelativeLayout popup = new RelativeLayout(screen.activity);
                    RelativeLayout.LayoutParams popupParams = new RelativeLayout.LayoutParams(
                            popupOffset, popupHeight);
                    popup.setLayoutParams(popupParams);
                    popupParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    popup.setClickable(true);
                    popup.setBackgroundColor(-1);
                    LauncherUtils.setRoundedFillAndStroke(popup, DrawState.panelColor, DrawState.panelColor, 0,
                            screen.density * 3);
                    screen.unitOverlay.addView(popup);

                    TextView titleLabel = new TextView(screen.activity);
                    titleLabel.setLayoutParams(new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, popupOffset / 6));
                    PathUtils.setTextFromResource(screen.activity, R.string.changeUnit, titleLabel);
                    titleLabel.setY(screen.screenHeight / 35F);
                    titleLabel.setGravity(Gravity.CENTER);
                    titleLabel.setEllipsize(TextUtils.TruncateAt.END);
                    titleLabel.setPadding(padding * 2, 0, padding * 2, 0);
                    LauncherUtils.styleTextView(titleLabel, 20, screen.fontWeight,
                            DrawState.textColor, screen.typeface, Typeface.BOLD);
                    popup.addView(titleLabel);

                    RadioGroup radioGroup = new RadioGroup(Launcher.instance);
                    // The radio group is popupOffset minus six paddings wide (1400 in the example)
                    // and half the popup high. It is placed 4.5 paddings from the left and two
                    // paddings above the popup's middle.
                    radioGroup.setLayoutParams(new RadioGroup.LayoutParams(popupOffset - padding * 6,
                            popupHeight / 2));
                    radioGroup.setX(padding * 9 / 2F);
                    radioGroup.setY(popupHeight / 2F - (padding * 2));
                    radioGroup.setBackgroundColor(0);
                    popup.addView(radioGroup);

                    AppCompatRadioButton radioCelsius = new AppCompatRadioButton(Launcher.instance);
                    RadioGroup.LayoutParams radioParams = new RadioGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    radioCelsius.setY(padding);
                    radioCelsius.setLayoutParams(radioParams);
                    radioCelsius.setText(screen.activity.getResources().getString(R.string.celsius));
                    radioCelsius.setPadding(0, 0, 0, 0);
                    LauncherUtils.styleTextView(radioCelsius, 16, screen.fontWeight,
                            DrawState.textColor, screen.typeface, Typeface.NORMAL);
                    radioGroup.addView(radioCelsius);

                    AppCompatRadioButton radioFahrenheit = new AppCompatRadioButton(Launcher.instance);
                    radioFahrenheit.setLayoutParams(new RadioGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    radioFahrenheit.setY(padding * 4 / 2F);
                    radioFahrenheit.setText(screen.activity.getResources().getString(R.string.fahrenheit));
                    radioFahrenheit.setPadding(0, 0, 0, 0);
                    LauncherUtils.styleTextView(radioFahrenheit, 16, screen.fontWeight,
                            DrawState.textColor, screen.typeface, Typeface.NORMAL);
                    radioGroup.addView(radioFahrenheit);

                    // The stored unit sets the initial check: "C" in either letter case selects
                    // Celsius, and any other value selects Fahrenheit.
                    if ("C".equalsIgnoreCase(screen.preferences.getTempUnit())) {
                        radioCelsius.setChecked(true);
                        radioFahrenheit.setChecked(false);
                    } else {
                        radioCelsius.setChecked(false);
                        radioFahrenheit.setChecked(true);
                    }

                    // Attaching the listeners after the initial setChecked calls means building
                    // the popup does not trigger a unit change, a network check or a refresh. Each
                    // listener gets its own button first: Celsius with mode 0 and Fahrenheit with
                    // mode 1.
                    radioCelsius.setOnCheckedChangeListener(new UnitChangeListener(screen,
                            radioCelsius, radioFahrenheit, 0));
                    radioFahrenheit.setOnCheckedChangeListener(new UnitChangeListener(screen,
                            radioFahrenheit, radioCelsius, 1));

                    // Both buttons share this tint: the first colour applies when a button is not
                    // enabled (the negated state), and the second when it is enabled.
                    ColorStateList colorStateList = new ColorStateList(
                            new int[][]{new int[]{-android.R.attr.state_enabled},
                                    new int[]{android.R.attr.state_enabled}},
                            new int[]{-256, -16776961});
                    radioFahrenheit.setSupportButtonTintList(colorStateList);
                    radioCelsius.setSupportButtonTintList(colorStateList);

                    screen.showPanel(screen.unitOverlay);
                } else {
                    Resources resources = screen.activity.getResources();
                    String text = resources.getString(R.string.connectToInternet);
                    LauncherUtils.showSnackbar(screen.activity, screen.contentView, text, screen.actionLabel);
                }
                break;
            // Action 4 is given to the city popup's backdrop.
            case 4:
                screen.refresh();
                break;
            case 5:
                // The parsing runs only when there is a non-empty cached JSON response. The screen
                // is refreshed afterwards in every case, even when parsing fails.
                if (!screen.weatherJson.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(screen.weatherJson);

                        // All JSON reads happen before the first preference write, so a missing
                        // key throws before anything is stored. getInt truncates a fractional
                        // temperature, so 21.7 becomes 21.
                        String city = jsonObject.get("name").toString();
                        String condition = ((JSONObject) jsonObject.getJSONArray("weather").get(0)).get("main").toString();
                        int current = ((JSONObject) jsonObject.get("main")).getInt("temp");
                        int min = LauncherUtils.randomDecrease(current);
                        int max = LauncherUtils.randomIncrease(current);

                        Calendar calendar = Calendar.getInstance();
                        Date date = calendar.getTime();
                        // One timestamp is written as both the last new call time and the last
                        // refresh time. As a result, action 1 skips fetching for the two hours
                        // after a city is confirmed.
                        String lastCallTime = (new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa",
                                Locale.ENGLISH)).format(date.getTime());

                        screen.preferences.putString(R.string.pref_key__temp_city, city);
                        screen.preferences.putString(R.string.pref_key__temp_condition, condition);
                        screen.preferences.putInt(R.string.pref_key__temp_current, current);
                        screen.preferences.putInt(R.string.pref_key__temp_min, min);
                        screen.preferences.putInt(R.string.pref_key__temp_max, max);
                        screen.preferences.putString(R.string.pref_key__temp_last_new_call_time, lastCallTime);
                        screen.preferences.putString(R.string.pref_key__last_refresh_time, lastCallTime);

                        // The daily forecast values are derived from the current temperature
                        screen.preferences.putInt(R.string.pref_key__day1_min, LauncherUtils.randomDecrease(current));
                        screen.preferences.putInt(R.string.pref_key__day2_min, LauncherUtils.randomDecrease(current));
                        screen.preferences.putInt(R.string.pref_key__day3_min, LauncherUtils.randomDecrease(current));
                        screen.preferences.putInt(R.string.pref_key__day4_min, LauncherUtils.randomDecrease(current));
                        screen.preferences.putInt(R.string.pref_key__day5_min, LauncherUtils.randomDecrease(current));
                        screen.preferences.putInt(R.string.pref_key__day6_min, LauncherUtils.randomDecrease(current));
                        screen.preferences.putInt(R.string.pref_key__day1_max, LauncherUtils.randomIncrease(current));
                        screen.preferences.putInt(R.string.pref_key__day2_max, LauncherUtils.randomIncrease(current));
                        screen.preferences.putInt(R.string.pref_key__day3_max, LauncherUtils.randomIncrease(current));
                        screen.preferences.putInt(R.string.pref_key__day4_max, LauncherUtils.randomIncrease(current));
                        screen.preferences.putInt(R.string.pref_key__day5_max, LauncherUtils.randomIncrease(current));
                        screen.preferences.putInt(R.string.pref_key__day6_max, LauncherUtils.randomIncrease(current));

                        // Widgets are refreshed from the new preferences before the screen's own
                        // views are rebuilt.
                        Launcher.instance.getAppCache().refreshWeatherWidgets();

                        if (screen.contentView != null && screen.contentView.getChildAt(0) != null) {
                            screen.contentView.removeViewAt(0);
                            screen.contentView.addView(screen.createWeatherView(), 0);
                        }

                        // The forecast view sits at child 1 of forecastContainer and is replaced
                        // only if that child exists.
                        if (screen.forecastContainer.getChildAt(1) != null) {
                            screen.forecastContainer.removeViewAt(1);
                            screen.forecastContainer.addView(screen.createForecastView(), 1);
                        }

                        // Shows the stored refresh time, which is the lastCallTime just written;
                        // the fallback applies only if nothing was stored.
                        if (screen.lastRefreshView != null) {
                            String refreshTime = screen.preferences.getString(
                                    R.string.pref_key__last_refresh_time, "01-01-2019 10:10:40 AM");
                            screen.lastRefreshView.setText(refreshTime);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                screen.refresh();
                break;
            case 6:
                // Action 6 (no) returns the popup to its search state: the input and result texts
                // are emptied, the confirm panel is hidden and the search controls are shown. The
                // clear button's visibility is left unchanged.
                screen.cityInput.setText("");

                screen.confirmPanel.setVisibility(View.GONE);
                screen.searchButton.setVisibility(View.VISIBLE);
                screen.searchPanel.setVisibility(View.VISIBLE);

                screen.rangeView.setText("");
                screen.conditionView.setText("");
                break;
            case 7:
                // The query is kept in the static WeatherScreen.lastCityQuery. Only the empty
                // string is rejected, so a query of spaces still starts a fetch.
                WeatherScreen.lastCityQuery = screen.cityInput.getText().toString();
                if (!WeatherScreen.lastCityQuery.equals("")) {
                    screen.searchButton.setVisibility(View.GONE);
                    screen.searchPanel.setVisibility(View.GONE);

                    // The typed city is passed as the task's only argument, and the search
                    // controls are hidden before the task starts.
                    String[] queryUrl = {WeatherScreen.lastCityQuery};
                    (new WeatherFetchTask(screen, false, true)).execute(queryUrl);
                } else {
                    // A toast duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(screen.activity, screen.activity.getResources().getString(
                            R.string.enterCityName), 0).show();
                }
                break;
            default:
                // Any other code, here the clear button's 8, empties the input, hides the clear
                // button and shows the search controls again; the confirm panel is left unchanged.
                screen.cityInput.setText("");
                screen.clearButton.setVisibility(View.GONE);
                screen.searchButton.setVisibility(View.VISIBLE);
                screen.searchPanel.setVisibility(View.VISIBLE);
        }
    }

}
