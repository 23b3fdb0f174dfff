/*
 * Runs a lottery-style number picker on one screen: it draws five sets of six distinct numbers
 * from 1 to 49, shows them as coloured balls, and lets the user share them as text or as a JPEG
 * image. Menus, input forms, the language picker and the result list are separate layouts in the
 * same view tree, and the code switches between them by changing visibility. onCreate binds the
 * views, applies labels for the language index stored in AllConstants.detected_lang, starts banner
 * and interstitial ad loads, and reads player record 1 from the local database. Every tap goes
 * through onClick, which advances a tap counter saved in that record before the button's own
 * action runs. Several actions end in a 10-second delayed gen_m6 followed by show_result, and an
 * interstitial is shown during the wait.
 */
package com.elvemex.m6;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Registers itself as the click listener in init_object, so every button tap goes through the
 * single onClick switch.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public Button btn_mm1, btn_mm2, btn_mm3, btn_mm4, btn_mm5, btn_mm6, btn_mm7, btn_mm2_submit, btn_mm3_submit,btn_lang_sc,btn_lang_tc,btn_lang_eng,btn_disclaim;
    /**
     * Holds thirty ball views and their numbers, which is five sets of six. gen_m6 fills ball_no
     * in order, so indexes 0 to 5 hold the first set and 6 to 11 the second, and show_result
     * copies ball_no[j] into ball[j].
     */
    public Button[] ball = new Button[30];
    public int[] ball_no = new int[30];
    /**
     * Is set to 1 whenever a screen other than the main menu is shown and to 0 when the menu
     * returns; onKeyDown reads it to choose between going home and asking to quit.
     */
    private int which_screen = 0;//which_screen 0=main 1=popup

    public ImageButton ib_home, ib_setting;
    public Button btn_share_img, btn_share_txt;
    private String selected_cat = "";
    private LinearLayout ll_btn_mm2, ll_btn_mm3;
    private LinearLayout ll_lang,ll_mm, ll_result_list,ll_result;// a linear layout to hold the layout
    private RelativeLayout rl_loading;
    private RelativeLayout rl_logo;
    private TextView tv_btn_mm2_title,tv_btn_mm3_title,tv_loading;
    private TextView tv_result;
    private EditText et_mm2;
    private ImageView iv_c8;

    /**
     * Is loaded from player record 1 in onCreate, then incremented and written back on every
     * click; onClick uses its value before the increment to decide when to ask for a rating.
     */
    public int tap_counter = 0;
    private String[] btn_freq = "0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;".split(";");
    /**
     * Holds the last text read from et_mm2; the text watcher and the submit branch both overwrite
     * it.
     */
    private String str;
    private int total_chi_char=0;

    /**
     * Is opened in initSQLiteDB and closed in onDestroy. oldplayer is the in-memory copy of record
     * 1, and each change to it is saved back through datasource.
     */
    private AppDataSource datasource;
    private Player oldplayer;
    /**
     * Stays null until a load callback delivers an ad, and is set back to null when a load fails;
     * showInterstitial tests it before showing.
     */
    private InterstitialAd mInterstitialAd;
    private String current_interstitialad_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must run first, because Update_mm_lang and add_Text_Changed_Listener use the view fields
        // this call assigns, and those fields are still null before it.
        init_object();
        add_Text_Changed_Listener();
        Update_mm_lang(AllConstants.detected_lang);
        init_AdView();

        // Must come before the tap counter is parsed just below and before any click, because both
        // read oldplayer. The stored next-rate-level string goes through Integer.parseInt, which
        // throws NumberFormatException unless it is a plain integer.
        initSQLiteDB(); //read db to get latest player details

        // Hides the logo now and reloads the banner after 5000 ms.
        ShowLoading(5000);
        // Starts the first interstitial load early, so an ad may be ready by the time the first
        // generation shows one.
        loadInterstitial();

        // For rating
        tap_counter = Integer.parseInt(oldplayer.get_next_rate_level()); // get counter from DB

    }

    /**
     * Binds every view this screen uses and sets the starting visibility: the main menu ll_mm and
     * the logo are shown, while the input forms, language picker, result layouts, disclaimer,
     * image-share and English buttons are hidden.
     */
    public void init_object() {
        iv_c8 = findViewById(R.id.iv_c8);
        tv_loading = findViewById(R.id.tv_loading);

        rl_loading = findViewById(R.id.rl_loading);
        rl_loading.setVisibility(View.INVISIBLE);

        rl_logo = findViewById(R.id.rl_logo);
        rl_logo.setVisibility(View.VISIBLE);

        ll_btn_mm3 = findViewById(R.id.ll_btn_3);
        ll_btn_mm3.setVisibility(View.INVISIBLE);
        btn_mm3_submit = findViewById(R.id.btn_mm3_submit);
        btn_mm3_submit.setOnClickListener(this);
        tv_btn_mm3_title = findViewById(R.id.tv_btn_mm3_title);

        ll_btn_mm2 = findViewById(R.id.ll_btn_mm2);
        ll_btn_mm2.setVisibility(View.INVISIBLE);
        btn_mm2_submit = findViewById(R.id.btn_mm2_submit);
        btn_mm2_submit.setOnClickListener(this);
        et_mm2 = findViewById(R.id.et_mm2);
        tv_btn_mm2_title = findViewById(R.id.tv_btn_mm2_title);

        btn_share_img = findViewById(R.id.btn_share_img);
        btn_share_img.setVisibility(View.GONE);
        btn_share_img.setOnClickListener(this);

        btn_share_txt = findViewById(R.id.btn_share_txt);
        btn_share_txt.setOnClickListener(this);

        btn_disclaim = findViewById(R.id.btn_disclaim);
        btn_disclaim.setVisibility(View.INVISIBLE);
        btn_disclaim.setOnClickListener(this);

        ll_lang = findViewById(R.id.ll_lang);
        ll_lang.setVisibility(View.INVISIBLE);

        ll_result = findViewById(R.id.ll_result);
        ll_result.setVisibility(View.INVISIBLE);

        ll_result_list = findViewById(R.id.ll_result_list);
        ll_result_list.setVisibility(View.INVISIBLE);

        ll_mm = findViewById(R.id.ll_mm);
        ll_mm.setVisibility(View.VISIBLE);

        // Init Buttons of m6 balls
        for (int i = 0; i < AllConstants.ball_no.length; i++) {
            // Takes its bound from AllConstants.ball_no, which holds the view ids, so that array
            // may hold at most 30 entries to fit ball.
            ball[i] = findViewById(AllConstants.ball_no[i]);
        }

        btn_mm1 = findViewById(R.id.btn_mm1);
        btn_mm1.setOnClickListener(this);
        btn_mm2 = findViewById(R.id.btn_mm2);
        btn_mm2.setOnClickListener(this);
        btn_mm3 = findViewById(R.id.btn_mm3);
        btn_mm3.setOnClickListener(this);
        btn_mm4 = findViewById(R.id.btn_mm4);
        btn_mm4.setOnClickListener(this);
        btn_mm5 = findViewById(R.id.btn_mm5);
        btn_mm5.setOnClickListener(this);
        btn_mm6 = findViewById(R.id.btn_mm6);
        btn_mm6.setOnClickListener(this);

        btn_mm7 = findViewById(R.id.btn_mm7);
        btn_mm7.setOnClickListener(this);

        ib_home = findViewById(R.id.ib_home);
        ib_home.setOnClickListener(this);

        ib_setting = findViewById(R.id.ib_settings);
        ib_setting.setOnClickListener(this);

        btn_lang_sc = findViewById(R.id.btn_lang_sc);
        btn_lang_sc.setOnClickListener(this);

        btn_lang_tc = findViewById(R.id.btn_lang_tc);
        btn_lang_tc.setOnClickListener(this);

        btn_lang_eng = findViewById(R.id.btn_lang_eng);
        btn_lang_eng.setVisibility(View.GONE);
        btn_lang_eng.setOnClickListener(this);

        tv_result = findViewById(R.id.tv_result);
    }

    /**
     * Stores the chosen language index in the shared AllConstants.detected_lang, so every dialog
     * built later reads its text from the same row. Each label table must have a row for that
     * index; callers pass 0, 1 or 2.
     */
    public void Update_mm_lang(int selectedLang){
        AllConstants.detected_lang = selectedLang;
        btn_mm1.setText(AllConstants.btn_lbl[selectedLang][0]);
        btn_mm2.setText(AllConstants.btn_lbl[selectedLang][1]);
        btn_mm3.setText(AllConstants.btn_lbl[selectedLang][2]);
        btn_mm4.setText(AllConstants.btn_lbl[selectedLang][3]);
        btn_mm5.setText(AllConstants.btn_lbl[selectedLang][4]);
        // btn_mm6 reads column 9 of btn_lbl and the share buttons read columns 7 and 8. Column 6
        // is the result heading, and the text-share message starts with it too.
        btn_mm6.setText(AllConstants.btn_lbl[selectedLang][9]);

        btn_share_img.setText(AllConstants.btn_lbl[selectedLang][8]);
        btn_share_txt.setText(AllConstants.btn_lbl[selectedLang][7]);
        // Keeps the image-share button hidden every time the language changes.
        btn_share_img.setVisibility(View.GONE);

        tv_result.setText(AllConstants.btn_lbl[selectedLang][6]);

        btn_mm2_submit.setText(AllConstants.btn_mm2_lbl[selectedLang][1]);
        et_mm2.setHint(AllConstants.btn_mm2_lbl[selectedLang][2]);
        tv_btn_mm2_title.setText(AllConstants.btn_mm2_lbl[selectedLang][0]);

        btn_mm3_submit.setText(AllConstants.btn_mm3_lbl[selectedLang][1]);
        tv_btn_mm3_title.setText(AllConstants.btn_mm3_lbl[selectedLang][0]);

        tv_loading.setText(AllConstants.loading[AllConstants.detected_lang]);

    }
    /**
     * Returns true as soon as any character equals, ignoring case, one of the chars 1 to 255, and
     * false only when none does. Latin letters, digits, spaces and punctuation therefore all
     * count, while a string of only Chinese characters, or an empty string, returns false.
     */
    public boolean CheckIfInputHasASCII(String check){
        char[] characters = check.toCharArray();

        for (int i=0; i < characters.length;i++)
        {
            // Logs every character of the input before the inner scan.
            Log.d("Mira check:", "Data at [" + i + "]=" + characters[i]);
            for (int j=1; j < 256;j++)

            {
                // Compares two one-character strings with equalsIgnoreCase, so the match is
                // case-insensitive rather than a plain code comparison.
                if (String.valueOf(characters[i]).equalsIgnoreCase(String.valueOf((char)j)))
                {
                    return true;
                }

            }


        }
        return false;

    }

    // Counts the CJK unified ideographs in the string
    public int CountCNJPKR(String check){
        // Tests the pattern against one character at a time, so each ideograph in the range U+4E00
        // to U+9FA5 adds one to the count, not each run of them.
        String pattern = "[\\u4E00-\\u9FA5]+";
        String subStr;
        int currentIndex=0;
        int new_index=0;
        int count=0;
        // Walks the string one index at a time. For example, "福a禄" gives 2: the two ideographs
        // match and 'a' does not. An empty string gives 0.
        while (currentIndex <check.length())
        {
            new_index = currentIndex+1;
            subStr= check.substring(currentIndex,new_index);
            if (subStr.matches(pattern)){
                count = count+1;
            }
            currentIndex = currentIndex + 1;
        }
        return count;
    }
    /**
     * Attaches a watcher to et_mm2; only onTextChanged acts, and the other two callbacks only log.
     */
    public void add_Text_Changed_Listener(){


        et_mm2.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("TAG", "afterTextChanged--------------->");
            }

            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
                Log.d("TAG", "beforeTextChanged--------------->");
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                Log.d("TAG", "onTextChanged--------------->");
                // Reads the whole current text from the field rather than the changed span s, so
                // the length test below always covers the full input.
                str = et_mm2.getText().toString();
                try
                {
                    Log.d("Mira check:", "string length=" + str.length());

                    // Hides the submit button until the input is at least 3 characters long. "福禄"
                    // (length 2) hides it, and "福禄寿" (length 3) shows it again.
                    if (str.length() < 3)
                    {
                        btn_mm2_submit.setClickable(false);
                        btn_mm2_submit.setVisibility(View.INVISIBLE);
                    }

                else
                    {
                        btn_mm2_submit.setClickable(true);
                        btn_mm2_submit.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception e)
                {
                    // Reuses the same dialog text that the submit branch shows for non-Chinese
                    // input.
                    showDialog(AllConstants.dialog_box_content1[AllConstants.detected_lang][0], AllConstants.dialog_box_content1[AllConstants.detected_lang][1], AllConstants.dialog_box_content1[AllConstants.detected_lang][2]);
                }



            }
        });
    }

    /**
     * Builds a one-button alert from the three strings it receives; pressing the button only
     * closes it.
     */
    public void showDialog(String title, String content, String OK_lbl)
    {

        new MaterialDialog.Builder(this)
                .title(title)
                .content(content)
                .positiveText(OK_lbl)
                .iconRes(android.R.drawable.ic_dialog_alert)
                .titleColorRes(R.color.red)
                .contentColor(Color.WHITE)
                .dividerColorRes(R.color.purple)
                .backgroundColorRes(R.color.material_blue_grey_800)
                .positiveColorRes(R.color.yellow)
                .neutralColorRes(R.color.red)
                .negativeColorRes(R.color.yellow)
                .widgetColorRes(R.color.red)
                .buttonRippleColorRes(R.color.red)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .show();
    }

    /**
     * Does the rating bookkeeping for every tap first, then dispatches on the tapped view's id.
     */
    public void onClick(View v) {
        // The prompt is skipped once the stored rate flag is "1", which the rating dialog's
        // positive button sets.
        if (!oldplayer.get_user_rate().equalsIgnoreCase("1")) // check if player has rated the app
        {
            // Tests the counter before it is incremented. A stored value of 29 shows the prompt on
            // that tap and becomes 30, and the next prompt comes at 58. A counter of 0 is excluded
            // so a new player is not asked on the first tap.
            if (tap_counter % 29 == 0 && tap_counter != 0) // show rating alert every 29 taps
            {
                show_rating_alert2(v);
            }
        }

        tap_counter++;
        // Saves the new count to player 1 on every tap, so the 29-tap rhythm carries over across
        // app restarts.
        oldplayer.set_next_rate_level(String.valueOf(tap_counter));
        // save back to db
        datasource.updatePlayerNextRateLevel(1, oldplayer.get_next_rate_level());
        Log.d("Mira","oldplayer.get_next_rate_level()=" + oldplayer.get_next_rate_level());

        // Creates a Handler on the UI thread, so the delayed runnables below can change views
        // directly.
        Handler handler = new Handler();
        switch (v.getId()) {
            case R.id.btn_mm1:
                // Defers generation to the dialog's positive button, which runs the same 10-second
                // delayed draw as btn_mm4.
                show_ad_alert(v, btn_mm1.getText().toString());
                tv_loading.setVisibility(View.INVISIBLE);
                iv_c8.setVisibility(View.VISIBLE);
                Log.d("Mira: ", "btn_mm1");
                which_screen =1;
                break;

            case R.id.btn_mm2:
                {
                // Opens the three-character input form; generation waits for btn_mm2_submit.
                Hide_all_layers();

                ll_btn_mm2.setVisibility(View.VISIBLE);
                which_screen =1;

                break;
                }
            case R.id.btn_mm3:
                Hide_all_layers();
                ll_btn_mm3.setVisibility(View.VISIBLE);
                Log.d("Mira: ", "btn_mm3");
                which_screen =1;
                break;

            case R.id.btn_mm4:
                tv_loading.setVisibility(View.VISIBLE);
                iv_c8.setVisibility(View.INVISIBLE);
                Log.d("Mira: ", "btn_mm4");
                which_screen =1;
                // Shows the interstitial first, so it covers the screen while the 10-second timer
                // below counts down behind it.
                showInterstitial();
                rl_loading.setVisibility(View.VISIBLE);
                // Must draw before show_result, which reads ball_no. Hide_all_layers runs between
                // them so that only the two result layouts stay visible.
                handler.postDelayed(new Runnable() {
                    public void run ()
                    {
                        rl_loading.setVisibility(View.INVISIBLE);

                    gen_m6();

                    Hide_all_layers();
                    show_result();

                    }

                }, 10000); // 10s delay

                break;

            case R.id.btn_mm5:
                tv_loading.setVisibility(View.VISIBLE);
                iv_c8.setVisibility(View.INVISIBLE);
                Log.d("Mira: ", "btn_mm5");
                which_screen =1;
                showInterstitial();
                rl_loading.setVisibility(View.VISIBLE);

                // Follows the same delayed order as btn_mm4: draw, hide every layout, then show
                // the result.
                handler.postDelayed(new Runnable() {
                    public void run ()
                    {
                        rl_loading.setVisibility(View.INVISIBLE);
                        gen_m6();

                        Hide_all_layers();
                        show_result();
                    }

                }, 10000); // 10s delay
                break;
            // Opens the same layout as btn_mm3.
            case R.id.btn_mm6:
                Hide_all_layers();
                ll_btn_mm3.setVisibility(View.VISIBLE);
                Log.d("Mira: ", "btn_mm6");
                which_screen =1;
                break;
            case R.id.btn_mm7:
                upgrade_alert(v);
                break;

            // Returns to the main menu and resets which_screen so the back key will offer to quit.
            case R.id.ib_home:
                Hide_all_layers();
                ll_mm.setVisibility(View.VISIBLE);
                which_screen = 0;
                break;
            case R.id.ib_settings:
                Hide_all_layers();
                ll_lang.setVisibility(View.VISIBLE);
                which_screen = 1;
                break;

            // Each language button hides every layout, relabels the screen through Update_mm_lang,
            // and reopens the main menu.
            case R.id.btn_lang_sc:
                Hide_all_layers();
                Update_mm_lang(0); // set to chinese simple
                ll_mm.setVisibility(View.VISIBLE);
                which_screen =0;
                break;

            case R.id.btn_lang_tc:
                Hide_all_layers();
                Update_mm_lang(1); // set to chinese traditional
                ll_mm.setVisibility(View.VISIBLE);
                which_screen =0;
                break;

            case R.id.btn_lang_eng:
                Hide_all_layers();
                AllConstants.detected_lang = 0;
                Update_mm_lang(2); // set to english
                ll_mm.setVisibility(View.VISIBLE);
                which_screen =0;
                break;

            case R.id.btn_share_img:
            {
                // Gathers only the storage permissions that are not yet granted.
                List<String> permissions = new ArrayList<>();
                if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                if (!permissions.isEmpty()) {
                    // When any permission is missing, this branch only requests it with request
                    // code 0xFF and takes no screenshot; a later tap with both granted goes
                    // straight to takeScreenshot.
                    ActivityCompat.requestPermissions(MainActivity.this, permissions.toArray(new String[permissions.size()]), 0xFF);
                } else {
                    takeScreenshot();
                }

            }

                break;

            // Shares the current numbers as plain text through an ACTION_SEND intent; before any
            // draw, ball_no still holds thirty zeros.
            case R.id.btn_share_txt:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String msg = AllConstants.btn_lbl[AllConstants.detected_lang][6] + "\n";
                for (int i = 0; i < ball_no.length; i++) {
                    msg += String.valueOf(ball_no[i]);
                    // Puts a newline after every sixth number and a comma after the rest, giving
                    // one line per set, for example "3,17,22,30,41,48" followed by a newline.
                    msg += (((i + 1) % 6 == 0) ? "\n" : ",");
                }
                sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;


            case R.id.btn_disclaim:
                show_disclaim(v);
                break;

            // Validates the typed text and, only when it passes, runs the same delayed draw as
            // btn_mm4.
            case R.id.btn_mm2_submit:
                {
                str = et_mm2.getText().toString(); //retrieve value
                total_chi_char=0; // reset char
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Closes the soft keyboard before a dialog or the loading layer appears.
                imm.hideSoftInputFromWindow(btn_mm2_submit.getWindowToken(), 0);
                tv_loading.setVisibility(View.INVISIBLE);
                iv_c8.setVisibility(View.VISIBLE);
                // Checks for Latin or other ASCII-range characters first, so "ab福" gets the
                // invalid-input dialog, not the count dialog.
                if (CheckIfInputHasASCII(str)){
                    showDialog(AllConstants.dialog_box_content1[AllConstants.detected_lang][0],
                            AllConstants.dialog_box_content1[AllConstants.detected_lang][1],
                            AllConstants.dialog_box_content1[AllConstants.detected_lang][2]);
                }
                else if(CountCNJPKR(str)==3)
                {
                    showInterstitial();
                    rl_loading.setVisibility(View.VISIBLE);
                    handler.postDelayed(new Runnable() {
                        public void run ()
                        {
                            rl_loading.setVisibility(View.INVISIBLE);


                            gen_m6();

                            Hide_all_layers();
                            show_result();

                            }

                    }, 10000); // 10s delay

                    Log.d("Mira: ", "btn_mm2_submit");
                }
                else
                {
                    showDialog(AllConstants.dialog_box_max3[AllConstants.detected_lang][0],
                            AllConstants.dialog_box_max3[AllConstants.detected_lang][1],
                            AllConstants.dialog_box_max3[AllConstants.detected_lang][2]);
                }
            break;
                }
            case R.id.btn_mm3_submit:
                // Passes a fixed literal into the ad dialog's text instead of a label from the
                // language tables.
                show_ad_alert(v, "此預測法");
                tv_loading.setVisibility(View.INVISIBLE);
                iv_c8.setVisibility(View.VISIBLE);
                Log.d("Mira: ", "btn_mm3_submit");
                break;

            default:
        }

    }

    /**
     * Hides the six content layouts; rl_loading and rl_logo are handled separately by their
     * callers.
     */
    public void Hide_all_layers() {
        ll_mm.setVisibility(View.INVISIBLE);
        ll_result_list.setVisibility(View.INVISIBLE);
        ll_result.setVisibility(View.INVISIBLE);
        ll_lang.setVisibility(View.INVISIBLE);
        ll_btn_mm2.setVisibility(View.INVISIBLE);
        ll_btn_mm3.setVisibility(View.INVISIBLE);
    }

    /**
     * Copies each drawn number onto its ball view and picks a background drawable from the colour
     * code for that number.
     */
    public void show_result() {
        ll_result.setVisibility(View.VISIBLE);
        ll_result_list.setVisibility(View.VISIBLE);
        for (int j = 0; j < ball_no.length; j++) {
            ball[j].setText(String.valueOf(ball_no[j]));

            String strResourceName = "";
            int resourceID;

            // Indexes ball_color by number minus 1, so that table needs an entry for each number
            // from 1 to 49. A zero in ball_no would give index -1 and throw.
            switch (AllConstants.ball_color[ball_no[j] - 1]) {
                case "b":
                    strResourceName = "blueball_50x50";
                    break;

                case "r":
                    strResourceName = "redball_50x50";
                    break;

                case "g":
                    strResourceName = "greenball_50x50";
                    break;

                default:
            }

            // getIdentifier returns 0 for an empty or unknown name, so a colour code other than b,
            // r or g leaves the ball with no background.
            resourceID = getApplicationContext().getResources().getIdentifier(strResourceName, "drawable", getApplicationContext().getPackageName());

            ball[j].setBackgroundResource(resourceID);
        }

    }

    /**
     * Fills all 30 slots of ball_no with five sets of six numbers. Numbers within a set never
     * repeat, but the same number can appear in different sets, because the tracking array is
     * rebuilt for every set.
     */
    public void gen_m6() {
        int rand;
        int b = 0;
        boolean used; //define boolean used
        used = true;

        Random r = new Random();

        // Runs five times; b keeps counting across sets and ends at 30, the size of ball_no.
        for (int k = 0; k < 5; k++) //loop for 5 set m6 numbers
        {
            int[] a = new int[]{0, 0, 0, 0, 0, 0};
            // n[j] holds j+1 while that number is still free in the current set, and 0 once it has
            // been drawn.
            int[] n = new int[49]; //define the array for number

            for (int j = 0; j < 49; j++) {
                n[j] = j + 1; // non-zero = not yet drawn
            }

            for (int i = 0; i < 6; i++) // Random M6 pick
            {
                used = true;

                while (used) {
                    int Min = 0;
                    int Max = 49; //Set Max and Min range

                    // nextInt(49) yields 0 to 48, an index into n.
                    rand = r.nextInt(Max - Min) + Min; // index from 0 to 48

                    // Draws again until it finds a free index. For example, if index 12 (number
                    // 13) was already taken in this set, n[12] is 0 and the loop repeats.
                    if (n[rand] != 0) {
                        // number not drawn yet in this set
                        a[i] = rand + 1; //there is an offset of 1
                        // Writes straight into the shared ball_no, so the previous draw is
                        // overwritten slot by slot.
                        ball_no[b] = a[i];
                        b++;
                        n[rand] = 0; // mark the number as drawn
                        used = false;
                    }
                }
            }
            Log.d("Mira: " + "a[]=", Arrays.toString(a));
        }

        //Print the m6 ball no
        Log.d("Mira: " + "ball_no[]=", Arrays.toString(ball_no));


    }

    /**
     * Starts the Mobile Ads SDK and requests a banner for the adView in the layout; ShowLoading
     * calls it a second time after its delay.
     */
    public void init_AdView() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //banner ad
        AdView mAdView;

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Opens the database and loads player 1, or creates it with default values if it does not
     * exist, so oldplayer is never left unset after this call.
     */
    public void initSQLiteDB() {
        datasource = new AppDataSource(this);
        datasource.open();
        if (datasource.CheckPlayer(1)) // if not new player
        {
            oldplayer = datasource.GetPlayer(1);//if player exist in db, pull it out as record 1
        }
        else	// if new user
        {
            // Creates the record with the device's ANDROID_ID and default level, coin and rate
            // values from AllConstants. The initial next-rate-level value becomes the starting
            // tap_counter.
            oldplayer = datasource.createPlayer(get_phone_android_id(),String.valueOf(AllConstants.default_current_player_level),String.valueOf(AllConstants.default_current_player_level_progress),String.valueOf(AllConstants.default_current_player_coh),AllConstants.default_user_id_server,String.valueOf(AllConstants.initial_user_rate),String.valueOf(AllConstants.initial_next_rate_level),"1",String.valueOf(0),"1","player","1","0","0;0;0;0;0;0;0;0;0;0;0;0;0;","0;0;","0","0","0","0","0","0","0","0");
        }
    }

    public String get_phone_android_id() { // get the phone id
        // Stores the ANDROID_ID in AllConstants.phone_id as well as returning it.
        return AllConstants.phone_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Asks for a store rating. Only the positive button with a network marks the player as rated;
     * every other path leaves the flag unchanged, so the prompt returns at the next multiple of 29
     * taps.
     */
    public void show_rating_alert2(final View v)
    {

        new MaterialDialog.Builder(this)
                .title("")
                .content(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][1])
                .positiveText(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][2])
                .iconRes(R.drawable.gold_5_star_75x120)
                .negativeText(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][3])
                .titleColorRes(R.color.red)
                .contentColor(Color.DKGRAY)
                .dividerColorRes(R.color.purple)
                .backgroundColorRes(R.color.white)
                .positiveColorRes(R.color.darkgreen)
                .neutralColorRes(R.color.darkred)
                .negativeColorRes(R.color.darkred)
                .widgetColorRes(R.color.red)
                .buttonRippleColorRes(R.color.red)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Marks the player as rated and saves that before opening the store, so
                        // the flag is set even if the store page then fails to open.
                        if (isNetworkAvailable()){ // check if there is internet
                            oldplayer.set_user_rate("1"); // change the status to 1 for rated
                            datasource.updatePlayerRateStatus(1,oldplayer.get_user_rate());// save back to db
                            try {// open rate page in playstore
                                // Tries the market: scheme first and falls back to the web store
                                // URL when no app can handle it.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AllConstants.appName[0])));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + AllConstants.appName[0])));
                            }
                        }
                        else
                        {
                            AlertNoInternet(v);
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        // Declining the rating shows an interstitial if one is loaded.
                        showInterstitial();

                    }
                })
                .show();
    }

    /**
     * Tells the user an ad will play before numbers for sel_cate are drawn; the only button starts
     * the loading layer, the ad and the delayed draw.
     */
    public void show_ad_alert(final View v, String sel_cate){
                new MaterialDialog.Builder(this)
                        .title(AllConstants.dialog_box_show_ad[AllConstants.detected_lang][0])
                        .content(AllConstants.dialog_box_show_ad[AllConstants.detected_lang][3]+" "+sel_cate +" "+AllConstants.dialog_box_show_ad[AllConstants.detected_lang][1])
                        .positiveText(AllConstants.dialog_box_show_ad[AllConstants.detected_lang][2])
                        .iconRes(R.drawable.redball_150x150_icon)
                        .titleColorRes(R.color.red)
                        .contentColor(Color.DKGRAY)
                        .dividerColorRes(R.color.purple)
                        .backgroundColorRes(R.color.white)
                        .positiveColorRes(R.color.darkgreen)
                        .neutralColorRes(R.color.darkred)
                        .negativeColorRes(R.color.darkred)
                        .widgetColorRes(R.color.red)
                        .buttonRippleColorRes(R.color.red)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {

                                rl_loading.setVisibility(View.VISIBLE);
                                showInterstitial();
                                // Uses the same 10-second delay and draw, hide, show order as the
                                // buttons in onClick.
                                new Handler().postDelayed(new Runnable() {
                                    public void run ()
                                    {
                                        rl_loading.setVisibility(View.INVISIBLE);

                                        gen_m6();

                                        Hide_all_layers();
                                        show_result();

                                    }

                                }, 10000); // 10s delay
                            }
                        })
                        .show();
            }

    /**
     * Shows the disclaimer text under the app name for the current language; its one button only
     * closes the dialog.
     */
    public void show_disclaim(final View v){
        new MaterialDialog.Builder(this)
                .title(AllConstants.app_name[AllConstants.detected_lang])
                .content(AllConstants.disclaim[AllConstants.detected_lang][0])
                .positiveText(AllConstants.disclaim[AllConstants.detected_lang][1])
                .iconRes(R.drawable.redball_150x150_icon)
                .titleColorRes(R.color.red)
                .contentColor(Color.DKGRAY)
                .dividerColorRes(R.color.purple)
                .backgroundColorRes(R.color.white)
                .positiveColorRes(R.color.darkgreen)
                .neutralColorRes(R.color.darkred)
                .negativeColorRes(R.color.darkred)
                .widgetColorRes(R.color.red)
                .buttonRippleColorRes(R.color.red)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
               .show();
    }




    /**
     * Returns false when there is no active network; otherwise it reports whether that network is
     * connected or connecting.
     */
    private Boolean isNetworkAvailable() { // check if there is internet
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

    }

    /**
     * Tells the user no network is available; both callbacks only close the dialog.
     */
    public void AlertNoInternet(View v) {
        new MaterialDialog.Builder(this)
                .title(AllConstants.dialog_box_content[AllConstants.detected_lang][0])
                .content(AllConstants.dialog_box_content[AllConstants.detected_lang][5])
                .positiveText(AllConstants.dialog_box_content[AllConstants.detected_lang][2])
                .iconRes(android.R.drawable.ic_dialog_alert)
                .titleColorRes(R.color.red)
                .contentColor(Color.WHITE)
                .dividerColorRes(R.color.purple)
                .backgroundColorRes(R.color.colorPrimary)
                .positiveColorRes(R.color.yellow)
                .neutralColorRes(R.color.red)
                .negativeColorRes(R.color.yellow)
                .widgetColorRes(R.color.red)
                .buttonRippleColorRes(R.color.red)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .show();
    }

    public void ShowLoading1(int time_in_millisecond) {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
            }
        }, time_in_millisecond);

    }

    /**
     * Hides the logo at once. After time_in_millisecond (5000 from onCreate is 5 s) it requests the
     * banner again and keeps the disclaimer button hidden.
     */
    public void ShowLoading(int time_in_millisecond) {
        rl_logo = findViewById(R.id.rl_logo);
        rl_logo.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                init_AdView();
                btn_disclaim.setVisibility(View.INVISIBLE);
            }
        }, time_in_millisecond);
    }

    /**
     * Saves the visible result list as a full-quality JPEG in the external storage root and hands
     * it to share. Any error at any step is logged and nothing is shared.
     */
    private void takeScreenshot() {
        Date now = new Date();
        String sdt = "yyyyMMdd_HHmmss";
        SimpleDateFormat formatter = new SimpleDateFormat(sdt);
        String screen_date = formatter.format(now);
        Log.d("Mira:", "takeScreenshot 1");
        try {
            // Names the file "m6" plus a yyyyMMdd_HHmmss timestamp and ".jpg", so taps in
            // different seconds do not overwrite each other.
            String mPath = Environment.getExternalStorageDirectory().toString() + "/m6" + screen_date + ".jpg";
            Log.d("Mira:", "takeScreenshot 2");
            // create bitmap capture of the result list
            View currentView = ll_result_list;
            currentView.setDrawingCacheEnabled(true);
            // Copies the cached bitmap before the drawing cache is turned off, because turning it
            // off can release the cached image.
            Bitmap bitmap = Bitmap.createBitmap(currentView.getDrawingCache());
            currentView.setDrawingCacheEnabled(false);

            Log.d("Mira:", "takeScreenshot 3");


            File imageFile = new File(mPath);
            Log.d("Mira:", "takeScreenshot 4");


            // try-with-resources closes the stream even if compress or flush throws; the outer
            // catch then receives that error.
            try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                int quality = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
            }
            Log.d("Mira:", "takeScreenshot 5");

            String sharePath = imageFile.getPath();
            Log.d("Mira:", "takeScreenshot 6");




            // Is called only after the file has been written and the stream closed.
            share(sharePath);
            Log.d("Mira:", "takeScreenshot 7");


        } catch (Throwable e) {
            // Several errors may come out with file handling
            e.printStackTrace();
            // Marks in the log that the screenshot path failed.
            Log.d("Mira:", "takeScreenshot 8");
        }
    }


    /**
     * Shares the image file through a content URI rather than a raw path.
     */
    private void share(String sharePath) {
        Log.d("Mira:", "sharePath=" + sharePath);
        File file = new File(sharePath);

        // Android 7+ requires a content URI from the FileProvider
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);

        Log.d("Mira:", "takeScreenshot 9");

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // Lets the receiving app read the content URI for this share.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("image/*");

        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        Log.d("Mira:", "takeScreenshot 10");
        startActivity(shareIntent);
        Log.d("Mira:", "takeScreenshot 11");
    }

    /**
     * Handles the back key: from any other screen it returns to the main menu, and from the main
     * menu it asks before quitting.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode== KeyEvent.KEYCODE_BACK)
        {
            if (which_screen !=0) {
                which_screen = 0;
                Hide_all_layers();
                ll_mm.setVisibility(View.VISIBLE);
            }
            else
            {
                Wanna_quit_alert1();
            }

        }

        // Returns true for every key code, so no key press reaches the default handling in the
        // superclass.
        return true;

    }

    /**
     * Asks before exiting; the positive button finishes the activity and the negative one only
     * closes the dialog.
     */
    public void Wanna_quit_alert1() {

        new MaterialDialog.Builder(this)
                .title(AllConstants.dialog_main_exit[AllConstants.detected_lang][0])
                .content(AllConstants.dialog_main_exit[AllConstants.detected_lang][1])
                .positiveText(AllConstants.dialog_main_exit[AllConstants.detected_lang][2])
                .iconRes(R.drawable.redball_150x150_icon)
                .negativeText(AllConstants.dialog_main_exit[AllConstants.detected_lang][3])
                .titleColorRes(R.color.red)
                .contentColor(Color.WHITE)
                .dividerColorRes(R.color.purple)
                .backgroundColorRes(R.color.colorPrimaryDark)
                .positiveColorRes(R.color.yellow)
                .neutralColorRes(R.color.red)
                .negativeColorRes(R.color.yellow)
                .widgetColorRes(R.color.red)
                .buttonRippleColorRes(R.color.red)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        finish();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .show();
    }

    /**
     * Shows the loaded interstitial if there is one, and in either case requests a new load so
     * another ad can be ready for the next call.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            loadInterstitial();
            Log.d("TAG", "The interstitial ad wasn't ready yet.");

        }
        loadInterstitial();

    }

    /**
     * Loads an interstitial asynchronously with the ad unit id from resources; the result arrives
     * only through the callbacks below.
     */
    private void loadInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getResources().getString(R.string.admob_app_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("Mira", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("Mira:", loadAdError.getMessage());
                        // Clears the reference so showInterstitial will not try to show an ad that
                        // failed to load.
                        mInterstitialAd = null;
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        super.onPause();

    }
    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the database connection opened in initSQLiteDB.
        datasource.close();
    }

    /**
     * Offers another app's store page, taken from entry 5 of AllConstants.appName, opened the same
     * way as the rating dialog: the market: scheme first, then the web URL.
     */
    public void upgrade_alert(final View v){
        new MaterialDialog.Builder(this)
                .title(AllConstants.dialog_box_upgrade[AllConstants.detected_lang][0])
                .content(AllConstants.dialog_box_upgrade[AllConstants.detected_lang][4])
                .positiveText(AllConstants.dialog_box_upgrade[AllConstants.detected_lang][2])
                .negativeText(AllConstants.dialog_box_upgrade[AllConstants.detected_lang][3])
                .iconRes(R.drawable.redball_150x150_icon)
                .titleColorRes(R.color.yellow)
                .contentColor(Color.WHITE)
                .dividerColorRes(R.color.purple)
                .backgroundColorRes(R.color.dark_green_3)
                .positiveColorRes(R.color.yellow)
                .neutralColorRes(R.color.red)
                .negativeColorRes(R.color.yellow)
                .widgetColorRes(R.color.red)
                .buttonRippleColorRes(R.color.red)

                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        if (isNetworkAvailable()){

                            try {// open app page in playstore
                                // Opens the store page only when a network is available; otherwise
                                // the no-internet dialog is shown.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AllConstants.appName[5])));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + AllConstants.appName[5])));
                            }
                        }
                        else
                        {
                            AlertNoInternet(v);
                        }

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .show();

    }

    /**
     * Declares an empty subclass of FileProvider with no members of its own.
     */
    public class GenericFileProvider extends FileProvider {

    }


}
