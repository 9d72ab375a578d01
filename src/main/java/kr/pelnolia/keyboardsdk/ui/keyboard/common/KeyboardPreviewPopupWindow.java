/*
 * Shows key previews from a single non-touchable popup laid over the keyboard view. initialize
 * builds a hidden preview view for each labeled key and places it at a fixed spot in an
 * AbsoluteLayout. showPreview opens the window once, sized to the keyboard plus two preview
 * heights, then reveals the pressed key's view. showSlidedPreview only changes a preview's text,
 * so it relies on initialize having built that key's preview.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import kr.pelnolia.keyboardsdk.R;
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference;
import kr.pelnolia.keyboardsdk.func.debug.DebugsKotlinKt;
import kr.pelnolia.keyboardsdk.func.debug.Profiler;
import kr.pelnolia.keyboardsdk.ui.keyboard.Key;
import kr.pelnolia.keyboardsdk.util.CalculateUtils;

public class KeyboardPreviewPopupWindow extends PopupWindow {
	
	public Context context;
	public KeyboardBaseView keyboardBaseView;
	public SettingPreference preference;
	public AbsoluteLayout layout;
	public int popupWidth = 0;
	public int popupHeight = 0;
	
	public KeyboardPreviewPopupWindow(KeyboardBaseView keyboardBaseView) {
		Profiler sw = new Profiler("KeyboardPreviewPopupWindow::constructor");
		context = keyboardBaseView.getContext();
		this.keyboardBaseView= keyboardBaseView;
		layout = new AbsoluteLayout(keyboardBaseView.getContext());
        layout.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        sw.logElapsedTime("Create layout and set params");
        preference = SettingPreference.Companion.getInstance(keyboardBaseView.getContext());
        sw.logElapsedTime("get preference");
        setTouchable(false);
        setClippingEnabled(false); //거짓이면 화면 경계를 넘어서까지 그림.
        // On API 22 and later the popup is not attached in the decor; earlier versions keep the
        // default.
        setPopupUnattachedToDecor(this);
        setContentView(layout); //content layout을 지정.
        sw.logElapsedTime("set properties");
        // Preview size read from resources and used for every key's preview.
        popupWidth = context.getResources().getDimensionPixelSize(R.dimen.key_preview_width);
    	popupHeight = context.getResources().getDimensionPixelSize(R.dimen.key_preview_height);
        sw.logElapsedTime("get dimensions from resources");
		sw.finishStopwatch("");
	}

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public static void setPopupUnattachedToDecor(PopupWindow popupWindow)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            popupWindow.setAttachedInDecor(false);
        }
    }
	
	private void initializeKey(Key key) {
		// Keys without a label get no preview view, and their showPreview is set to false.
		if (key.label != null && key.label.length() != 0) {
			key.showPreview = true;
			// 팝업 프리뷰를 그리는 부분이다. 
			View previewLayout = LayoutInflater.from(keyboardBaseView.getContext()).inflate(R.layout.layout_preview_popup, null);
			key.popupPreview = new PopupPreviewHolder(previewLayout);
			TextView text = key.popupPreview.getTextView();
			key.popupPreview.hide();
			text.setText(keyboardBaseView.adjustCase(key.label));
			
			// Centers the preview horizontally over the key: a key at x=100 with width 80 and a
			// preview width of 120 gives 80 plus the view's left padding. Vertically the preview
			// sits one preview height below the key's top, plus the view's preview offset.
			int coordX = key.mX - (popupWidth - key.width)/2 + keyboardBaseView.getPaddingLeft();
			int coordY = key.mY + popupHeight + keyboardBaseView.getPreviewOffset();

			layout.addView(key.popupPreview.getView(), new AbsoluteLayout.LayoutParams(popupWidth, popupHeight, coordX, coordY));
		}
		else {
			key.showPreview = false;
		}
	}
	
	public void initialize(Key[] keys) {
		Profiler sw = new Profiler("KeyboardPreviewPopupWindow::initialize");
		for (Key k : keys) {
			initializeKey(k);
			sw.logElapsedTime("initializeKey(): " + k.toString());
		}
		sw.finishStopwatch("");
	}

	public void showPreview(Key key) {
		try{
			// The window is shown only on the first call; later calls only reveal the key's own
			// view.
			if(!isShowing()){
				int height = context.getResources().getDimensionPixelSize(R.dimen.key_preview_height);
				keyboardBaseView.getLayoutParams();
				keyboardBaseView.measure(0, 0);
				setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				// Full width, and tall enough for the measured keyboard plus two preview heights.
				setHeight(keyboardBaseView.getMeasuredHeight() + 2*height);
				if (preference.isLowToolbarMode()) {
					CalculateUtils.INSTANCE.dp2px(-10.0F);
				}
				showAtLocation(this.keyboardBaseView, Gravity.CENTER, 0, keyboardBaseView.getPaddingTop() + keyboardBaseView.getPreviewOffset());
			}
			// Needs both the key's flag from initialize and the view's preview setting. The text
			// is reset through adjustCase on each press, so it follows the current case.
			if(key.showPreview && this.keyboardBaseView.isPreviewEnabled()){
				key.popupPreview.getTextView().setText(keyboardBaseView.adjustCase(key.label));
				key.popupPreview.show();
			}
		 }catch(Exception e ){
			 // Failures are logged rather than rethrown.
			 DebugsKotlinKt.getDebugLogger().log(e);
		 }
	}

	public void showSlidedPreview(Key key)
    {
		// Shows the first popup character in place of the label; keys without popup characters
		// keep their current text.
		if (key.popupCharacters != null && key.popupCharacters.length() > 0) {
			key.popupPreview.getTextView().setText(String.valueOf(key.popupCharacters.charAt(0)));
		}
    }
}
