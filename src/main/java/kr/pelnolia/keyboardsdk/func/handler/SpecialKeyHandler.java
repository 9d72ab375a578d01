/*
 * Hands each key and the input start and finish events to a Composer, which writes into one
 * IMServiceComposerInterface built around the service. process empties that interface's
 * commitText, lets the composer handle the code and returns the same buffer, so the result holds
 * only until the next call.
 */
package kr.pelnolia.keyboardsdk.func.handler;

import android.inputmethodservice.InputMethodService;

import kr.pelnolia.keyboardsdk.ime.composer.Composer;

/*
  특정 문자에 대한 조합을 담당하는 핸들러
 */
public class SpecialKeyHandler extends KeyInputHandler {
    public Composer composer;
    public InputMethodService service;
    public ComposerHandler.IMServiceComposerInterface cif;

    public SpecialKeyHandler(InputMethodService service, Composer composer) {
        this.service = service;
        this.composer = composer;
        this.cif = new ComposerHandler.IMServiceComposerInterface(service);
    }

    @Override
    public CharSequence process(int code) {
        cif.commitText.setLength(0);
        composer.onKeyInput(cif, code);
        return this.cif.commitText;
    }

    @Override
    public void onStartInput() {
        composer.onStartInput(cif);
    }

    @Override
    public void onFinishInput() {
        composer.onFinishInput(cif);
    }

    @Override
    public void clearComp() {
        cif.stopComposing();
    }

    public String getComposingText() {
        return cif.composingText;
    }

}
