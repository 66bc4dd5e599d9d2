/*
 * Lets the user build one piece of styled text, typed or spoken, preview it, and turn it into a
 * bitmap trimmed to its drawn pixels. Every toolbar button goes to onClick, which shows at most
 * one of three panels (text card, size seek bar, font grid) and blocks the size, color, style and
 * finish actions until the preview holds text. The static sampleText preview is the shared state:
 * the color dialog listener, the font grid listener, the size listener and the speech result all
 * write to it. On finish, the FLText frame is rendered, cropped, left in the static croppedBitmap,
 * and the activity ends with RESULT_OK. onCreate must call setContentView before bindViews, and
 * bindViews before anything reads a view field.
 */
package com.calsaro.pencilsketch.sketch.maker.TextDemo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.snackbar.Snackbar;
import com.calsaro.pencilsketch.sketch.maker.R;

import java.util.ArrayList;
import java.util.Locale;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import unnamed.BaseAlertDialog;
import unnamed.FontAdapter;
import unnamed.FontProvider;

/**
 * Implements View.OnClickListener so every button bound in bindViews shares the single onClick
 * switch below.
 */
public class TextDemoActivity extends AppCompatActivity implements View.OnClickListener{

    public EditText textInput;

    public CardView textCard;
    public LinearLayout sizeSeekLayout;
    public ImageView enterTextButton, sizeButton, doneTextButton, colorButton, doneSizeButton, styleButton, backButton, finalDoneButton, micButton;
    /**
     * Static, so bindViews reassigns it on each creation. All text, color, font and size changes
     * land on this one view, and its drawing inside FLText is what captureTextBitmap records.
     */
    public static TextView sampleText;
    public DiscreteSeekBar sizeSeekBar;
    /**
     * Holds 0 until a color is picked. Only ColorSelectionHandler writes it, and the capture reads
     * the preview's own color, not this field.
     */
    public int selectedColor = 0;
    /**
     * Starting value given to the size seek bar in onCreate, then kept in step with the bar's
     * progress. TextView.setTextSize(float) reads it as scaled pixels.
     */
    public int textSize = 25;


    public Snackbar snackbar;
    public TextView snackbarText;

    public GridView fontGrid;
    /**
     * Order matters: index i holds the font from getFont(i+1), the same mapping
     * FontItemClickListener applies for grid position i.
     */
    public ArrayList<Typeface> fontList;

    /**
     * Whatever this frame draws, the preview and anything behind it, is what ends up in the result
     * bitmap.
     */
    public FrameLayout FLText;
    public FrameLayout mainFrame;
    /**
     * Static and written only on final_done, so it stays set after the activity finishes.
     */
    public static Bitmap croppedBitmap;


    public final String TAG = TextDemoActivity.class.getSimpleName();

    public InterstitialAd interstitialAd;

    /**
     * Requested once in onCreate so an ad may be ready by the time the user finishes. The
     * callbacks are all empty, so a failed load leaves no trace, and showInterstitialAd checks the
     * loaded state itself.
     */
    public void loadInterstitialAd(){
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fbintertital1));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // Loading runs asynchronously. This call returns before the ad is ready, which is why
        // isAdLoaded is checked before showing.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }

    /**
     * Needs setContentView to have run first, or every lookup returns null. Nine buttons get this
     * activity as their click handler, while the card, seek bar layout, grid and frames are only
     * shown, hidden or captured.
     */
    public final void bindViews() {
        textInput = findViewById(R.id.ET_text);
        doneTextButton = findViewById(R.id.iv_done);
        doneTextButton.setOnClickListener(this);

        enterTextButton = findViewById(R.id.iv_Enter_text);
        enterTextButton.setOnClickListener(this);
        sizeButton = findViewById(R.id.iv_size);
        sizeButton.setOnClickListener(this);

        sampleText = findViewById(R.id.TV_Text);
        textCard = findViewById(R.id.CV_TEXT);
        mainFrame = findViewById(R.id.mainFrame);
        colorButton = findViewById(R.id.iv_color);
        colorButton.setOnClickListener(this);
        doneSizeButton = findViewById(R.id.iv_DoneSize);
        doneSizeButton.setOnClickListener(this);
        sizeSeekLayout = findViewById(R.id.llSizeSeek);
        sizeSeekBar = findViewById(R.id.sizeseekBar);
        fontGrid = findViewById(R.id.grid_font);
        styleButton = findViewById(R.id.iv_style);
        styleButton.setOnClickListener(this);
        backButton = findViewById(R.id.fback);
        backButton.setOnClickListener(this);
        finalDoneButton = findViewById(R.id.final_done);
        finalDoneButton.setOnClickListener(this);
        micButton = findViewById(R.id.iv_Mic);
        micButton.setOnClickListener(this);

        FLText = findViewById(R.id.FLText);
    }

    /**
     * Copies the typed text into the preview, then empties the input so the card opens blank next
     * time. The preview keeps the text until it is typed again or replaced by speech.
     */
    public final void setSampleText(){
        String sampleTxt =  textInput.getText().toString();
        sampleText.setText(sampleTxt);
        textInput.getText().clear();
    }

    /**
     * Renders FLText through its drawing cache and trims the result to the smallest box holding
     * every drawn pixel. The cache is turned on only for the read and switched off again before
     * the scan.
     */
    public final Bitmap captureTextBitmap(){
        FLText.setDrawingCacheEnabled(true);
        Bitmap bitmap_text = Bitmap.createBitmap(FLText.getDrawingCache());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bitmap_text.setConfig(Bitmap.Config.ARGB_8888);
        }
        FLText.setDrawingCacheEnabled(false);

        //cropping code
        //inorder to crop the image, find the edge pixel on every side (top, bottom, left, right)
        int h = bitmap_text.getHeight();
        int w = bitmap_text.getWidth();

        // Each bound starts at the largest value it can take, so the first non-transparent pixel
        // found always replaces it. Left and top are offsets from the origin; right and bottom
        // count the columns and rows after the last drawn one.
        int left_crop=w;
        int right_crop=w;
        int top_crop=h;
        int bottom_crop=h;

        // Visits every pixel, column by column, with one getPixel call each. Any nonzero ARGB
        // value counts as drawn, even one whose alpha is zero but whose color bits are not.
        for(int i=0; i<w; i++){
            for(int j=0; j<h; j++){
                int pixelVal = bitmap_text.getPixel(i,j);
                if(pixelVal!=0){
                    // Since the scan moves left to right, the first drawn pixel fixes left_crop
                    // and later columns can't lower it. The comparison still stays correct if the
                    // loop order changes.
                    if(i+0<left_crop) left_crop = i+0;
                    // For column i the columns after it number w - 1 - i; with w = 200 and the
                    // last drawn column at 150, right_crop becomes 49.
                    if(w-1-i<right_crop) right_crop = w-1-i;
                    if(j+0<top_crop) top_crop = j+0;
                    // Same counting as right_crop, but for rows: with h = 50 and drawn rows 10 to
                    // 30, top_crop ends at 10 and bottom_crop at 50 - 1 - 30 = 19.
                    if(h-1-j<bottom_crop) bottom_crop = h-1-j;
                }
            }
        }

        // Text that draws no pixel, such as only spaces, leaves every bound at its start value, so
        // there is no box to trim to and the capture is kept whole.
        if (left_crop == w) return bitmap_text;

        //crop the image using the above information
        Bitmap cropped = Bitmap.createBitmap(bitmap_text,left_crop,top_crop,w-left_crop-right_crop,h-top_crop-bottom_crop);
        // With w = 200, h = 50 and drawing in columns 40 to 150 and rows 10 to 30, the crop starts
        // at (40, 10), with width 200 - 40 - 49 = 111 and height 50 - 10 - 19 = 21, covering
        // exactly the drawn box.
        return cropped;
    }

    /**
     * Opens the system speech recognizer in free-form mode with the device's default locale.
     */
    public final void startSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        // The recognizer's answer comes back through onActivityResult under SPEECH_REQUEST_CODE.
        // If no installed app handles the intent, the user gets a toast and nothing else changes.
        try {
            // Uses the class constant declared further down. Its value must match the case in
            // onActivityResult.
            startActivityForResult(intent, SPEECH_REQUEST_CODE);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Fills fontList with 41 typefaces, getFont1 through getFont41, in order. The grid adapter
     * gets this list, so adding or reordering fonts here needs the same change in
     * FontItemClickListener's position chain.
     */
    public final void loadFonts(){
        fontList = new ArrayList<Typeface>();
        fontList.add(FontProvider.getFont1(getApplicationContext()));
        fontList.add(FontProvider.getFont2(getApplicationContext()));
        fontList.add(FontProvider.getFont3(getApplicationContext()));
        fontList.add(FontProvider.getFont4(getApplicationContext()));
        fontList.add(FontProvider.getFont5(getApplicationContext()));
        fontList.add(FontProvider.getFont6(getApplicationContext()));
        fontList.add(FontProvider.getFont7(getApplicationContext()));
        fontList.add(FontProvider.getFont8(getApplicationContext()));
        fontList.add(FontProvider.getFont9(getApplicationContext()));
        fontList.add(FontProvider.getFont10(getApplicationContext()));
        fontList.add(FontProvider.getFont11(getApplicationContext()));
        fontList.add(FontProvider.getFont12(getApplicationContext()));
        fontList.add(FontProvider.getFont13(getApplicationContext()));
        fontList.add(FontProvider.getFont14(getApplicationContext()));
        fontList.add(FontProvider.getFont15(getApplicationContext()));
        fontList.add(FontProvider.getFont16(getApplicationContext()));
        fontList.add(FontProvider.getFont17(getApplicationContext()));
        fontList.add(FontProvider.getFont18(getApplicationContext()));
        fontList.add(FontProvider.getFont19(getApplicationContext()));
        fontList.add(FontProvider.getFont20(getApplicationContext()));
        fontList.add(FontProvider.getFont21(getApplicationContext()));
        fontList.add(FontProvider.getFont22(getApplicationContext()));
        fontList.add(FontProvider.getFont23(getApplicationContext()));
        fontList.add(FontProvider.getFont24(getApplicationContext()));
        fontList.add(FontProvider.getFont25(getApplicationContext()));
        fontList.add(FontProvider.getFont26(getApplicationContext()));
        fontList.add(FontProvider.getFont27(getApplicationContext()));
        fontList.add(FontProvider.getFont28(getApplicationContext()));
        fontList.add(FontProvider.getFont29(getApplicationContext()));
        fontList.add(FontProvider.getFont30(getApplicationContext()));
        fontList.add(FontProvider.getFont31(getApplicationContext()));
        fontList.add(FontProvider.getFont32(getApplicationContext()));
        fontList.add(FontProvider.getFont33(getApplicationContext()));
        fontList.add(FontProvider.getFont34(getApplicationContext()));
        fontList.add(FontProvider.getFont35(getApplicationContext()));
        fontList.add(FontProvider.getFont36(getApplicationContext()));
        fontList.add(FontProvider.getFont37(getApplicationContext()));
        fontList.add(FontProvider.getFont38(getApplicationContext()));
        fontList.add(FontProvider.getFont39(getApplicationContext()));
        fontList.add(FontProvider.getFont40(getApplicationContext()));
        fontList.add(FontProvider.getFont41(getApplicationContext()));
    }

    /**
     * Returns without showing anything when no ad was created, none has loaded yet, or the loaded
     * one is no longer valid.
     */
    public final void showInterstitialAd(){
        if(interstitialAd == null || !interstitialAd.isAdLoaded()) {
            return;
        }
        // Do not show an expired or invalidated ad.
        if (interstitialAd.isAdInvalidated()) {
            return;
        }
        interstitialAd.show();
    }

    /**
     * The dialog always opens on red, whatever color the preview has now. The choice arrives
     * through ColorSelectionHandler only when OK is pressed.
     */
    public final void showColorPicker(){
        ColorPickerDialog dialog = new ColorPickerDialog(this, Color.RED, new ColorSelectionHandler());
        dialog.show();
    }

    /**
     * An inner (non-static) class, so it can write the activity's selectedColor. It applies the
     * color to the preview at once.
     */
    public class ColorSelectionHandler implements ColorPickerDialog.OnColorSelectedListener {
        @Override
        public void onColorSelected(int color) {
            selectedColor = color;
            sampleText.setTextColor(selectedColor);
        }
    }




    /**
     * Static nested dialog that centers a ColorPicker inside a RelativeLayout filling the dialog.
     * It adds OK and Cancel buttons that share one click listener.
     */
    public static class ColorPickerDialog extends BaseAlertDialog {

        public interface OnColorSelectedListener{
            void onColorSelected(int color);
        }

        /**
         * Set once in the constructor. It is told only of the color current when OK is pressed.
         */
        public final OnColorSelectedListener listener;
        public ColorPicker colorPicker;

        /**
         * Field initializers run before the constructor body, so this listener already exists when
         * setButton uses it below.
         */
        public DialogInterface.OnClickListener buttonListener = new ButtonClickListener();

        public ColorPickerDialog(Context context, int initialColor,
                                 OnColorSelectedListener listener) {
            super(context);

            this.listener = listener;

            RelativeLayout container = new RelativeLayout(context);
            container.setBackgroundResource(R.color.colorPrimary);

            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                            RelativeLayout.LayoutParams.FILL_PARENT);
            // Keeps the picker centered even when the container is larger than the picker.
            params.addRule(RelativeLayout.CENTER_IN_PARENT);

            colorPicker = new ColorPicker(context);
            // The picker starts on the caller's color. Any later change stays inside the picker
            // until OK reads it back.
            colorPicker.setColor(initialColor);

            container.addView(colorPicker, params);

            setButton(DialogInterface.BUTTON_POSITIVE,
                    context.getString(android.R.string.ok), buttonListener);
            setButton(DialogInterface.BUTTON_NEGATIVE,
                    context.getString(android.R.string.cancel), buttonListener);
            // The container, not the bare picker, becomes the dialog's content, so the
            // primary-color background surrounds the picker.
            setView(container);
        }

        /**
         * OK passes the picker's current color to the listener, and Cancel dismisses the dialog.
         * Any other button id is ignored.
         */
        public class ButtonClickListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialogInterface, int button) {
                switch (button) {
                    case DialogInterface.BUTTON_POSITIVE:
                        listener.onColorSelected(colorPicker.getColor());
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialogInterface.dismiss();
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * The order is required: the layout must be set before bindViews, fonts must load before the
     * adapter receives fontList, and the grid and seek bar listeners depend on the views bound
     * above.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_demo);
        // Started first so the asynchronous load has the whole editing session to finish.
        loadInterstitialAd();
        bindViews();

        loadFonts();
        fontGrid.setAdapter(new FontAdapter(this,fontList));
        TextDemoActivity.FontItemClickListener listener = new TextDemoActivity.FontItemClickListener();
        fontGrid.setOnItemClickListener(listener);
        // The listener is attached before the progress is set, so size changes from now on flow
        // into textSize and the preview.
        sizeSeekBar.setOnProgressChangeListener(new TextSizeChangeListener());
        sizeSeekBar.setProgress(textSize);
    }

    /**
     * Maps grid position pos to getFont(pos+1), so the third cell, pos = 2, applies getFont3. A
     * position outside 0 to 40 changes no font, but the grid still closes.
     */
    public class FontItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
            if(pos == 0) {
                sampleText.setTypeface(FontProvider.getFont1(getApplicationContext()));
            }
            else if(pos == 1){
                sampleText.setTypeface(FontProvider.getFont2(getApplicationContext()));
            }
            else if(pos == 2){
                sampleText.setTypeface(FontProvider.getFont3(getApplicationContext()));
            }
            else if(pos == 3){
                sampleText.setTypeface(FontProvider.getFont4(getApplicationContext()));
            }
            else if(pos == 4){
                sampleText.setTypeface(FontProvider.getFont5(getApplicationContext()));
            }
            else if(pos == 5){
                sampleText.setTypeface(FontProvider.getFont6(getApplicationContext()));
            }
            else if(pos == 6){
                sampleText.setTypeface(FontProvider.getFont7(getApplicationContext()));
            }
            else if(pos == 7){
                sampleText.setTypeface(FontProvider.getFont8(getApplicationContext()));
            }
            else if(pos == 8){
                sampleText.setTypeface(FontProvider.getFont9(getApplicationContext()));
            }
            else if(pos == 9){
                sampleText.setTypeface(FontProvider.getFont10(getApplicationContext()));
            }
            else if(pos == 10){
                sampleText.setTypeface(FontProvider.getFont11(getApplicationContext()));
            }
            else if(pos == 11){
                sampleText.setTypeface(FontProvider.getFont12(getApplicationContext()));
            }
            else if(pos == 12){
                sampleText.setTypeface(FontProvider.getFont13(getApplicationContext()));
            }
            else if(pos == 13){
                sampleText.setTypeface(FontProvider.getFont14(getApplicationContext()));
            }
            else if(pos == 14){
                sampleText.setTypeface(FontProvider.getFont15(getApplicationContext()));
            }
            else if(pos == 15){
                sampleText.setTypeface(FontProvider.getFont16(getApplicationContext()));
            }
            else if(pos == 16){
                sampleText.setTypeface(FontProvider.getFont17(getApplicationContext()));
            }
            else if(pos == 17){
                sampleText.setTypeface(FontProvider.getFont18(getApplicationContext()));
            }
            else if(pos == 18){
                sampleText.setTypeface(FontProvider.getFont19(getApplicationContext()));
            }
            else if(pos == 19){
                sampleText.setTypeface(FontProvider.getFont20(getApplicationContext()));
            }
            else if(pos == 20){
                sampleText.setTypeface(FontProvider.getFont21(getApplicationContext()));
            }
            else if(pos == 21){
                sampleText.setTypeface(FontProvider.getFont22(getApplicationContext()));
            }
            else if(pos == 22){
                sampleText.setTypeface(FontProvider.getFont23(getApplicationContext()));
            }
            else if(pos == 23){
                sampleText.setTypeface(FontProvider.getFont24(getApplicationContext()));
            }
            else if(pos == 24){
                sampleText.setTypeface(FontProvider.getFont25(getApplicationContext()));
            }
            else if(pos == 25){
                sampleText.setTypeface(FontProvider.getFont26(getApplicationContext()));
            }
            else if(pos == 26){
                sampleText.setTypeface(FontProvider.getFont27(getApplicationContext()));
            }
            else if(pos == 27){
                sampleText.setTypeface(FontProvider.getFont28(getApplicationContext()));
            }
            else if(pos == 28){
                sampleText.setTypeface(FontProvider.getFont29(getApplicationContext()));
            }
            else if(pos == 29){
                sampleText.setTypeface(FontProvider.getFont30(getApplicationContext()));
            }
            else if(pos == 30){
                sampleText.setTypeface(FontProvider.getFont31(getApplicationContext()));
            }
            else if(pos == 31){
                sampleText.setTypeface(FontProvider.getFont32(getApplicationContext()));
            }
            else if(pos == 32){
                sampleText.setTypeface(FontProvider.getFont33(getApplicationContext()));
            }
            else if(pos == 33){
                sampleText.setTypeface(FontProvider.getFont34(getApplicationContext()));
            }
            else if(pos == 34){
                sampleText.setTypeface(FontProvider.getFont35(getApplicationContext()));
            }
            else if(pos == 35){
                sampleText.setTypeface(FontProvider.getFont36(getApplicationContext()));
            }
            else if(pos == 36){
                sampleText.setTypeface(FontProvider.getFont37(getApplicationContext()));
            }
            else if(pos == 37){
                sampleText.setTypeface(FontProvider.getFont38(getApplicationContext()));
            }
            else if(pos == 38){
                sampleText.setTypeface(FontProvider.getFont39(getApplicationContext()));
            }
            else if(pos == 39){
                sampleText.setTypeface(FontProvider.getFont40(getApplicationContext()));
            }
            else if(pos == 40){
                sampleText.setTypeface(FontProvider.getFont41(getApplicationContext()));
            }
            // Closes the grid after any pick, so choosing a font takes one tap.
            fontGrid.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
            fontGrid.setVisibility(View.GONE);
        }
    }


    /**
     * Only onProgressChanged acts. Every change, whether from the user or from code, is saved in
     * textSize and applied to the preview.
     */
    public class TextSizeChangeListener implements DiscreteSeekBar.OnProgressChangeListener {

        @Override
        public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(DiscreteSeekBar seekBar, int size, boolean fromUser) {
            textSize = size;
            sampleText.setTextSize(size);
        }
    }


    /**
     * Identifies the speech request, so only its result is handled in onActivityResult.
     */
    private static final int SPEECH_REQUEST_CODE = 100;
    /**
     * Only the speech request is handled. A cancelled result or null data leaves the preview as it
     * is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SPEECH_REQUEST_CODE: {
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Takes the first candidate and writes it straight into the preview, skipping
                    // textInput, so the input field keeps whatever it held.
                    sampleText.setText(result.get(0));
                }
                break;
            }
        }
    }

    /**
     * Each case that opens a panel hides the other two, so at most one panel is visible at a time.
     * Size, color, style and finish all need text in the preview first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Opens the text card and closes the size and font panels.
            case (R.id.iv_Enter_text):
                textCard.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                textCard.setVisibility(View.VISIBLE);
                sizeSeekLayout.setVisibility(View.GONE);
                fontGrid.setVisibility(View.GONE);
                break;
            case (R.id.iv_done):
                // Empty input shows an error on the field and leaves the card open, so the preview
                // keeps its earlier text.
                if (textInput.getText().toString().isEmpty()){
                    textInput.setError("Please Enter Text");

                }
                else {
                    // Hides the keyboard before the card slides away.
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(doneTextButton.getWindowToken(), 0);
                    textCard.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
                    setSampleText();
                    textCard.setVisibility(View.GONE);
                }
                break;
            case (R.id.iv_size):
                // The size panel needs text in the preview first.
                if (!sampleText.getText().toString().isEmpty()) {
                    sizeSeekLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                    sizeSeekLayout.setVisibility(View.VISIBLE);
                    textCard.setVisibility(View.GONE);
                    fontGrid.setVisibility(View.GONE);
                } else {
                    // Styles the snackbar by finding the text view inside the Material snackbar
                    // layout.
                    snackbar = Snackbar.make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    snackbarText = sbView.findViewById(R.id.snackbar_text);
                    snackbarText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    snackbarText.setTextSize(16);
                    snackbar.show();
                }
                break;
            // Only closes the panel, because the size was already applied while the bar moved.
            case (R.id.iv_DoneSize):
                sizeSeekLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
                sizeSeekLayout.setVisibility(View.GONE);
                break;
            // Opens the color dialog and closes all three panels behind it.
            case (R.id.iv_color):
                if (!sampleText.getText().toString().isEmpty()) {
                    showColorPicker();
                    sizeSeekLayout.setVisibility(View.GONE);
                    textCard.setVisibility(View.GONE);
                    fontGrid.setVisibility(View.GONE);
                } else {
                    snackbar = Snackbar.make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    snackbarText = sbView.findViewById(R.id.snackbar_text);
                    snackbarText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    snackbarText.setTextSize(16);
                    snackbar.show();
                }
                break;
            // Closes every panel, then starts the recognizer, whose result replaces the preview
            // text.
            case (R.id.iv_Mic):
                sizeSeekLayout.setVisibility(View.GONE);
                textCard.setVisibility(View.GONE);
                fontGrid.setVisibility(View.GONE);
                startSpeechInput();
                break;
            case (R.id.iv_style):
                if (!sampleText.getText().toString().isEmpty()) {
                    fontGrid.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                    fontGrid.setVisibility(View.VISIBLE);
                    sizeSeekLayout.setVisibility(View.GONE);
                    textCard.setVisibility(View.GONE);
                } else {
                    snackbar = Snackbar.make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    snackbarText = sbView.findViewById(R.id.snackbar_text);
                    snackbarText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    snackbarText.setTextSize(16);
                    snackbar.show();
                }
                break;
            // Leaves without calling setResult, so the caller gets the default RESULT_CANCELED and
            // croppedBitmap is not updated.
            case (R.id.fback):
                sizeSeekLayout.setVisibility(View.GONE);
                textCard.setVisibility(View.GONE);
                fontGrid.setVisibility(View.GONE);
                finish();
                break;
            // Closes the panels before capturing, then stores the bitmap and sets the result
            // before finish so the caller receives RESULT_OK.
            case (R.id.final_done):
                if (!sampleText.getText().toString().isEmpty()) {
                    sizeSeekLayout.setVisibility(View.GONE);
                    textCard.setVisibility(View.GONE);
                    fontGrid.setVisibility(View.GONE);
                    croppedBitmap = captureTextBitmap();
                    setResult(RESULT_OK);
                    finish();

                    // finish only schedules the close, so this call still runs, and an ad is shown
                    // only if one has already loaded.
                    showInterstitialAd();

                } else {
                        // Same message and styling as the other text-required checks.
                        snackbar = Snackbar.make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        snackbarText = sbView.findViewById(R.id.snackbar_text);
                        snackbarText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        snackbarText.setTextSize(16);
                        snackbar.show();

                }
                break;
        }
    }
}
