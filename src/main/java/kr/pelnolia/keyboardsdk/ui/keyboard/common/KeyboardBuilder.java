/*
 * Builds a keyboard layout by reading an XML resource into a shared KeyboardParams. The
 * constructor seeds display sizes and default key sizes, load() runs parseKeyboard, and build()
 * wraps the filled params in a KeyboardBase. parseKeyboard places keys left to right and rows top
 * to bottom with a running x/y pen, sending KeyboardBase, Row, Key and GridRows tags to
 * parseKeyboardAttributes, KeyboardRow, Key with dispatchKey, and parseGridRows. After parsing,
 * row numbers are counted from the bottom, and when the toolbox setting is off the toolbox key's
 * space goes to the space key. Key heights use a modifier built from the static minimum height, so
 * computeMinimumKeyboardHeight should run before builders are made.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.View;
import android.view.WindowManager;

import java.io.IOException;
import java.util.ArrayList;

import kr.pelnolia.keyboardsdk.R;
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference;
import kr.pelnolia.keyboardsdk.ime.composer.CheonjiinComposer;
import kr.pelnolia.keyboardsdk.ui.keyboard.Key;
import kr.pelnolia.keyboardsdk.ui.keyboard.KeyboardParams;
import kr.pelnolia.keyboardsdk.ui.keyboard.KeyboardRow;
import kr.pelnolia.keyboardsdk.ui.keyboard.main.MainSymbolKeyboardBuilder;
import kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.ui.ToolBoxKeyboardPopup;
import kr.pelnolia.keyboardsdk.util.CalculateUtils;
import kr.pelnolia.keyboardsdk.util.ResourceUtils;

import org.xmlpull.v1.XmlPullParserException;

public class KeyboardBuilder {
    private final static String TAG_KEYBOARD = "KeyboardBase";
    private final static String TAG_ROW = "Row";
    private final static String TAG_KEY = "Key";
    private final static String TAG_GRID_ROWS = "GridRows";

    private static final String BUILDER_TAG = "KeyboardContent.Builder";
    /**
     * Multiplier on the default key width that gives the proximity search radius in
     * parseKeyboardAttributes.
     */
    private static float SEARCH_DISTANCE = 1.8f;
    public boolean replaceLanguageKey = false;
    public final Context mContext;
    public final Resources mResources;
    public final KeyboardParams mParams;

    private KeyboardRow currentRow;
    /**
     * Horizontal paddings read from the KeyboardBase tag: left is where each row's pen starts, and
     * right is added to the total width after parsing. Both stay 0 if the tag is absent.
     */
    public int left, right;
    /**
     * x and y form the pen position of the next key, in pixels: x resets for each row, and y grows
     * by the row height plus the vertical gap.
     */
    private int x;
    private int y;
    /**
     * Shared by all builders and 0 until computeMinimumKeyboardHeight runs; in that state the
     * height helpers fall back to the resource height alone.
     */
    private static float minimumKeyboardHeight;
    private SettingPreference preference;
    /**
     * Scale passed to every KeyboardRow so key heights follow the height settings; it is fixed
     * once at construction.
     */
    private double heightModifier;

    /**
     * The constructor of keyboard shape.
     *
     * @param context The application or service context.
     * @param view    BoardView Basic keyboard view.
     */
    public KeyboardBuilder(Context context, View view, KeyboardParams params) {
        mContext = context;
        mResources = context.getResources();
        mParams = params;
        preference = SettingPreference.Companion.getInstance(context);

        // Computed before the params are filled below, so it reads whatever symbol-keyboard flags
        // the caller already set on params.
        heightModifier = getHeightModifier(context.getResources().getConfiguration().orientation);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        params.mDisplayWidth = dm.widthPixels - view.getPaddingLeft() - view.getPaddingRight();
        params.mDisplayHeight = dm.heightPixels;
        params.mDisplayWidthWithoutPadding = params.mDisplayWidth - view.getPaddingLeft() - view.getPaddingRight();
        params.mDefaultHorizontalGap = 0;
        // Default key width is a tenth of the usable width, and keys start square; a KeyboardBase
        // tag can replace both.
        params.mDefaultWidth = params.mDisplayWidthWithoutPadding / 10;
        params.mDefaultVerticalGap = 0;
        params.mDefaultHeight = params.mDefaultWidth;
        // Fresh lists, so keys from an earlier build that used the same params are dropped.
        params.mKeys = new ArrayList<>();
        params.mModifierKeys = new ArrayList<>();
    }

    /**
     * 키보드 최소 높이를 계산
     *
     * @param context 컨텍스트
     */
    public static void computeMinimumKeyboardHeight(Context context) {
        Point screenSize = new Point();
        WindowManager windowManager = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE));
        windowManager.getDefaultDisplay().getSize(screenSize);
        // 34% of the screen height; for example, 2000 px gives 680 px.
        minimumKeyboardHeight = screenSize.y * 0.34f;
    }

    // 툴박스 키를 제거하고 그 자리를 스페이스 키가 차지하도록 넓힌다.
    private void disableToolbox() {
        // -2560 marks "not found". The loop keeps the last index of each code, taking -7 as the
        // toolbox key, 12289 as the key held in the comma variable, and 32 as space.
        int toolbox = -2560, comma = -2560, space = -2560;
        for (int i = 0; i < mParams.mKeys.size(); i++) {
            if (mParams.mKeys.get(i).code == -7) toolbox = i;
            if (mParams.mKeys.get(i).code == 12289) comma = i;
            if (mParams.mKeys.get(i).code == 32) space = i;
        }
        if (space != -2560 && toolbox != -2560 && comma != -2560) {
            Key space_ = mParams.mKeys.get(space), toolbox_ = mParams.mKeys.get(toolbox), comma_ = mParams.mKeys.get(comma);
            // When comma sits right of the toolbox, space moves to comma's x, comma moves into the
            // toolbox slot, and space widens by the toolbox width plus both gaps. With toolbox x=0
            // w=100, comma x=100 and space x=200 w=400 with zero gaps, this gives comma x=0 and
            // space x=100 w=500.
            if (comma_.mX > toolbox_.mX) {
                space_.setmX(comma_.mX);
                space_.setWidth(Math.round(space_.width + toolbox_.width + space_.gap + toolbox_.gap));
                comma_.setmX(toolbox_.mX);
                // Only one element is removed, and only after all lookups, so the stored indices
                // stay valid.
                mParams.mKeys.remove(toolbox);
            }
        } else if (space != -2560 && toolbox != -2560) {
            Key space_ = mParams.mKeys.get(space), toolbox_ = mParams.mKeys.get(toolbox);
            // With no comma key, space takes over only when it lies right of the toolbox: it
            // starts at the toolbox's x and grows by the toolbox width and both gaps.
            if (space_.mX > toolbox_.mX) {
                space_.setmX(toolbox_.mX);
                space_.setWidth(Math.round(space_.width + toolbox_.width + space_.gap + toolbox_.gap));
                mParams.mKeys.remove(toolbox);
            }
        }

    }

    private double getHeightModifier(int orientation) {
        // The base factor is the minimum-height scale times the portrait or landscape height
        // setting from preferences.
        double heightModifier = getKeyboardHeightScale(mContext, preference.isShowingNumberKeysOnTopEnabled()) * (orientation == Configuration.ORIENTATION_PORTRAIT ? preference.getPortraitHeightScale() : preference.getLandscapeHeightScale());
        if (mParams.isPagingSymbolKeyboard) { //기호 및 12자리 키보드에 대하여 변경, 숫자줄속성이 변하면서 키 높이가 변동되는것을 고려함.

            // Paging symbol layouts whose row count disagrees with the number-row setting are
            // rescaled by the ratio of the two resource heights. With heights of 200 and 160, that
            // is ×1.25 for three-line or KEY12 layouts with the number row on, and ×0.8 for the
            // four-line layout with it off.
            if (preference.isShowingNumberKeysOnTopEnabled() && (mParams.mSymbolKeyboardType == MainSymbolKeyboardBuilder.QWERTY_THREE_LINE || mParams.mSymbolKeyboardType == MainSymbolKeyboardBuilder.KEY12))
                heightModifier *= (double) (mResources.getDimension(R.dimen.keyboard_height) / mResources.getDimension(R.dimen.keyboard_height_no_number));
            else if (!preference.isShowingNumberKeysOnTopEnabled() && mParams.mSymbolKeyboardType == MainSymbolKeyboardBuilder.QWERTY_FOUR_LINE)
                heightModifier *= (double) (mResources.getDimension(R.dimen.keyboard_height_no_number) / mResources.getDimension(R.dimen.keyboard_height));
        }

        return heightModifier;
    }

    /**
     * Returns the larger of the resource height and the minimum height, minus the number row's
     * share when that row is hidden. For example, resource 200, no-number 160, minimum 250 and the
     * row hidden gives 250 − 40 = 210.
     */
    public static double getKeyboardHeight(Context context, boolean isNumberKeysOnTopEnabled) {
        float height = context.getResources().getDimension(R.dimen.keyboard_height);
        float fixHeight = 0;
        if (!isNumberKeysOnTopEnabled) {
            float noNumberHeight = context.getResources().getDimension(R.dimen.keyboard_height_no_number);
            fixHeight = context.getResources().getDimension(R.dimen.keyboard_height) - noNumberHeight;
        }
        return Math.max(height, minimumKeyboardHeight) - fixHeight;
    }

    /**
     * Ratio by which the minimum height stretches the resource height, for example 250 / 200 =
     * 1.25; it is never below 1.
     */
    public static double getKeyboardHeightScale(Context context, boolean isNumberKeysOnTopEnabled) {
        float height = context.getResources().getDimension(R.dimen.keyboard_height);
        return Math.max(height, minimumKeyboardHeight) / height;
    }

    private void parseGridRows(XmlResourceParser parser) throws XmlPullParserException, IOException {
        // This row supplies the default key width, and after each grid row it supplies the height
        // and gap used to advance y.
        currentRow = new KeyboardRow(mResources, mParams, parser, heightModifier);
        final TypedArray a = mResources.obtainAttributes(Xml.asAttributeSet(parser), R.styleable.KeyboardBase_GridRows);
        final int codesArrayResId = a.getResourceId(R.styleable.KeyboardBase_GridRows_codesArray, 0);
        final int textsArrayResId = a.getResourceId(R.styleable.KeyboardBase_GridRows_textsArray, 0);
        a.recycle();
        // A codes array takes precedence over a texts array.
        final String[] array = mResources.getStringArray(codesArrayResId != 0 ? codesArrayResId : textsArrayResId);
        final int maxArrayIndex = array.length;
        final float keyWidthReal = currentRow.defaultWidth;
        // Columns per grid row are the usable width divided by the key width, truncated. For
        // example, 1000 / 100 gives 10, so 23 entries become rows of 10, 10 and 3.
        final int gridWidth = (int)(mParams.mDisplayWidthWithoutPadding / keyWidthReal);

        for (int pos = 0; pos < maxArrayIndex; pos += gridWidth) {
            final KeyboardRow currentRow = new KeyboardRow(mResources, mParams, parser, heightModifier);
            x = left;
            for (int col = 0; col < gridWidth; col++) {
                final int arrayIndex = pos + col;

                // The last grid row can be shorter than the others.
                if (arrayIndex >= maxArrayIndex) {
                    break;
                }

                final int minSdkVersion;
                final String newLabel;
                final int newCode;
                final String newText;
                // Codes entries are decoded by CodesArrayParser into label, code, output text and
                // minimum SDK. Plain text entries get code -4, an output of the label plus a
                // space, and no SDK limit.
                if (codesArrayResId != 0) {
                    final String arrayElement = array[arrayIndex];

                    newLabel = CodesArrayParser.parseLabel(arrayElement);
                    newCode = CodesArrayParser.parseCode(arrayElement);
                    newText = CodesArrayParser.parseOutputText(arrayElement);
                    minSdkVersion = CodesArrayParser.getMinSupportSdkVersion(arrayElement);
                } else {
                    newLabel = array[arrayIndex];
                    newCode = -4;
                    newText = newLabel + ' ';
                    minSdkVersion = 0;
                }

                // Entries that need a newer SDK are skipped without advancing x, so the following
                // keys close the gap.
                if (Build.VERSION.SDK_INT >= minSdkVersion) {
                    final int newWidth = (int)keyWidthReal;
                    final int newHeight = currentRow.defaultHeight;
                    final Key key = new Key(newLabel, newCode, newText, x, y, newWidth, newHeight, currentRow.defaultHorizontalGap, false);
                    mParams.mKeys.add(key);
                    x += newWidth;
                    // mTotalWidth holds the widest right edge seen across all rows.
                    if (x > mParams.mTotalWidth) {
                        mParams.mTotalWidth = x;
                    }
                }
            }
            y += this.currentRow.verticalGap;
            y += this.currentRow.defaultHeight;
        }
    }

    /**
     * Walks the XML events once. The first END_TAG after a Key advances x past that key; a later
     * END_TAG with no key open closes the row and advances y.
     */
    private void parseKeyboard(final XmlResourceParser parser) {
        x = left;
        y = 0;

        final Resources res = mResources;
        Key key = null;
        int event;
        boolean inKey = false;
        boolean inRow = false;
        int row = 0;
        try {
            while ((event = parser.next()) != XmlResourceParser.END_DOCUMENT) { //Parser 실행, while 문 - 조건에 따라 Loop 실행을 멈춘다.
                if (event == XmlResourceParser.START_TAG) { //key를 dispatch 하는 내용.
                    final String tag = parser.getName();
                    if (TAG_ROW.equals(tag)) { //parser name
                        row++;
                        inRow = true;
                        x = left;
                        currentRow = new KeyboardRow(res, mParams, parser, heightModifier);
                        // A row with a nonzero mode is kept only when it equals the keyboard mode;
                        // any other row is skipped up to its closing Row tag.
                        final boolean skipRow = (currentRow.mode != 0 && currentRow.mode != mParams.mKeyboardMode);
                        if (skipRow) {
                            skipToEndOfRow(parser);
                            inRow = false;
                        }
                    } else if (TAG_KEY.equals(tag)) {
                        inKey = true;
                        key = new Key(res, currentRow, x, y, parser);
                        // Holds the 1-based row number from the top for now; it is rewritten after
                        // parsing.
                        key.rows = row;
                        mParams.mKeys.add(key);
                        
                        // Each code -1 key takes the first empty mShiftKeys slot, with its list
                        // index recorded alongside. Once all slots are full, such keys are still
                        // added as modifier keys.
                        if (key.code == -1) {
                            for (int i = 0; i < mParams.mShiftKeys.length; i++) {
                                if (mParams.mShiftKeys[i] == null) {
                                    mParams.mShiftKeys[i] = key;
                                    mParams.mShiftKeyIndices[i] = mParams.mKeys.size() - 1;
                                    break;
                                }
                            }
                            mParams.mModifierKeys.add(key);
                        }
                        dispatchKey(key);
                    } else if (TAG_GRID_ROWS.equals(tag)) {
                        x = left;
                        // Grid rows place their keys and advance y inside parseGridRows.
                        parseGridRows(parser);
                    } else if (TAG_KEYBOARD.equals(tag)) {
                        parseKeyboardAttributes(res, parser);
                    }
                } else if (event == XmlResourceParser.END_TAG) {
                    if (inKey) {
                        inKey = false;
                        x += key.gap + key.width;
                        if (x > mParams.mTotalWidth) {
                            mParams.mTotalWidth = x;
                        }
                    } else if (inRow) {
                        inRow = false;
                        y += currentRow.verticalGap;
                        y += currentRow.defaultHeight;
                    }
                }
            }
        } catch (Exception e) {
            final String errUI = "Parse error:" + e;
            e.printStackTrace();
        }
        mParams.mTotalWidth += right;
        // Height is the final pen y minus one default vertical gap.
        mParams.mTotalHeight = y - mParams.mDefaultVerticalGap;
        for (final Key key2 : mParams.mKeys) {
            // Renumbers rows from the bottom: with 4 rows, a key in row 1 gets 4 and a key in row
            // 4 gets 1.
            key2.rows = row - key2.rows + 1;
        }
        // Toolbox removal is skipped for mini keyboards, for the paging KEY12 symbol layout, and
        // whenever the toolbox setting is on.
        if (!mParams.isMiniKeyboard && !preference.isToolboxEnabled() && (!mParams.isPagingSymbolKeyboard || mParams.mSymbolKeyboardType != MainSymbolKeyboardBuilder.KEY12)) {
            disableToolbox();
        }
    }

    /**
     * Consumes events up to the first Row end tag, so the main loop resumes after the skipped row.
     */
    private void skipToEndOfRow(XmlResourceParser parser) throws XmlPullParserException, IOException {
        int event;
        while ((event = parser.next()) != XmlResourceParser.END_DOCUMENT) {
            if (event == XmlResourceParser.END_TAG && parser.getName().equals(TAG_ROW)) {
                break;
            }
        }
    }

    /**
     * 키보드 객체를 생성한다.
     *
     * @return {@code KeyboardBase} 키보드 객체
     */
    public KeyboardBase build() {
        // The keyboard takes the params filled by load, so load must run first.
        return new KeyboardBase(mParams);
    }

    public void dispatchKey(Key key) {
        // Code 12685 is swapped for the composer's IN_CHARACTER code before the popup checks, so
        // those checks see the new code.
        if (key.code == 12685)
            key.code = CheonjiinComposer.Companion.getIN_CHARACTER();

        // Each popup is deferred with a pixel size converted from dp and sp. Codes 46 and 12290
        // get 40 dp by 30 dp + 16 sp, with a last argument of 5.
        if (key.code == 46 || key.code == 12290) {
            int popupWidth = CalculateUtils.INSTANCE.convertDpToPixels(40, mContext);
            int popupHeight = CalculateUtils.INSTANCE.convertDpToPixels(30, mContext) + CalculateUtils.INSTANCE.convertSpToPixels(16, mContext);
            key.toolBoxKeyboardPopup = new ToolBoxKeyboardPopup.Deferred(popupWidth, popupHeight, key.code, 5);
        }
        else if (key.code == -17 || key.code == -16) {
            // Codes -17 and -16 reuse the key's own size.
            key.toolBoxKeyboardPopup = new ToolBoxKeyboardPopup.Deferred(key.width, key.height, key.code, 2);
        } else {
            // Keys with any other code keep whatever popup they already had.
            switch (key.code) {
                case -10: {
                    int popupWidth = CalculateUtils.INSTANCE.convertDpToPixels(100, mContext);
                    int popupHeight = CalculateUtils.INSTANCE.convertDpToPixels(18, mContext) + CalculateUtils.INSTANCE.convertSpToPixels(16, mContext);

                    key.toolBoxKeyboardPopup = new ToolBoxKeyboardPopup.Deferred(popupWidth, popupHeight, key.code, 1);
                    break;
                }
                case -7: {
                    int popupWidth = CalculateUtils.INSTANCE.convertDpToPixels(50, mContext);
                    int popupHeight = CalculateUtils.INSTANCE.convertDpToPixels(30, mContext) + CalculateUtils.INSTANCE.convertSpToPixels(16, mContext);
                    key.toolBoxKeyboardPopup = new ToolBoxKeyboardPopup.Deferred(popupWidth, popupHeight, key.code, 5);
                    break;
                }
            }
        }
    }

    public KeyboardBuilder load(final int xmlId) {
        // The parser is closed in finally even when parsing throws, and the method returns this so
        // build can be chained.
        final XmlResourceParser parser = mResources.getXml(xmlId);
        try {
            parseKeyboard(parser);

        } finally {
            parser.close();
        }
        return this;
    }

    public void parseKeyboardAttributes(Resources res, XmlResourceParser parser) {
        final TypedArray ka = res.obtainAttributes(Xml.asAttributeSet(parser), R.styleable.KeyboardBase);
        // Paddings are dimensions or fractions of the display width, falling back to resource
        // values; the usable width and default key width are then recomputed from them.
        left = (int)ResourceUtils.getDimensionOrFraction(ka, R.styleable.KeyboardBase_paddingLeft, mParams.mDisplayWidth, (int)res.getDimension(R.dimen.keyboard_left_padding));
        right = (int)ResourceUtils.getDimensionOrFraction(ka, R.styleable.KeyboardBase_paddingRight, mParams.mDisplayWidth, (int)res.getDimension(R.dimen.keyboard_right_padding));
        mParams.mDisplayWidthWithoutPadding = mParams.mDisplayWidth - left - right;
        mParams.mDefaultWidth = (int)ResourceUtils.getDimensionOrFraction(ka, R.styleable.KeyboardBase_keyWidth, mParams.mDisplayWidthWithoutPadding, mParams.mDisplayWidthWithoutPadding / 10);
        // Key height falls back to 50 px, and this assignment also replaces any height passed to
        // load(xmlId, defaultHeight) whenever the XML has a KeyboardBase tag.
        mParams.mDefaultHeight = (int)ResourceUtils.getDimensionOrFraction(ka, R.styleable.KeyboardBase_keyHeight, mParams.mDisplayHeight, 50);
        mParams.mDefaultHorizontalGap = (int)ResourceUtils.getDimensionOrFraction(ka, R.styleable.KeyboardBase_horizontalGap, mParams.mDisplayWidthWithoutPadding, 0);
        mParams.mDefaultVerticalGap = (int)ResourceUtils.getDimensionOrFraction(ka, R.styleable.KeyboardBase_verticalGap, mParams.mDisplayHeight, 0);
        // For example, a key width of 100 gives 180, stored as 32400.
        mParams.mProximityThreshold = (int)(mParams.mDefaultWidth * SEARCH_DISTANCE);
        mParams.mProximityThreshold = mParams.mProximityThreshold * mParams.mProximityThreshold; // Square it for comparison
        ka.recycle();
    }

    public KeyboardBuilder load(final int xmlId, final int defaultHeight) {
        final XmlResourceParser parser = mResources.getXml(xmlId);
        // Set before parsing; a KeyboardBase tag in the XML overwrites it.
        mParams.mDefaultHeight = defaultHeight;
        try {
            parseKeyboard(parser);
        } finally {
            parser.close();
        }

        return this;
    }
}
