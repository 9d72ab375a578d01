package kr.pelnolia.keyboardsdk.func.handler;

import android.inputmethodservice.InputMethodService;
import android.view.inputmethod.InputConnection;

import kr.pelnolia.keyboardsdk.ime.composer.Composer;
import kr.pelnolia.keyboardsdk.ime.composer.ComposerInterface;

/**
 * Runs a {@link Composer} as a Hangul handler: each key goes to the composer, and the text it
 * appends is returned for the caller to commit.
 */
public class ComposerHandler extends HangulHandler {
    public Composer composer;
    public InputMethodService service;
    public IMServiceComposerInterface cif;

    public ComposerHandler(InputMethodService service, Composer composer) {
        this.service = service;
        this.composer = composer;
        this.cif = new IMServiceComposerInterface(service);
    }

    @Override
    public CharSequence process(int code) {
        cif.commitText.setLength(0);
        composer.onKeyInput(cif, code);
        if (cif.commitText.length() == 0) {
            return null;
        }
        return cif.commitText.toString();
    }

    @Override
    public boolean backSpace() {
        cif.commitText.setLength(0);
        return composer.onKeyDelete(cif);
    }

    @Override
    public void clearComp() {
        super.clearComp();
        cif.stopComposing();
    }

    @Override
    public void refreshComp() {
        SetCompo(cif.composingText == null ? "" : cif.composingText);
    }

    @Override
    public void onStartInput() {
        composer.onStartInput(cif);
    }

    @Override
    public void onFinishInput() {
        composer.onFinishInput(cif);
    }

    /**
     * The composer's view of the editor: appended text collects in commitText for the caller to
     * commit, and deletes reach back into the editor for text committed by earlier keys.
     */
    public static class IMServiceComposerInterface implements ComposerInterface {
        public final InputMethodService service;
        public final StringBuilder commitText = new StringBuilder();
        public String composingText;

        public IMServiceComposerInterface(InputMethodService service) {
            this.service = service;
        }

        @Override
        public String getComposingText() {
            return composingText;
        }

        @Override
        public void setComposingText(String text) {
            composingText = text;
        }

        @Override
        public void delete(int beforeLength, int afterLength) {
            int fromPending = Math.min(beforeLength, commitText.length());
            commitText.setLength(commitText.length() - fromPending);
            int rest = beforeLength - fromPending;
            if (rest > 0 || afterLength > 0) {
                InputConnection ic = service.getCurrentInputConnection();
                if (ic != null) {
                    ic.deleteSurroundingText(rest, afterLength);
                }
            }
        }

        @Override
        public void append(String text) {
            commitText.append(text);
        }

        @Override
        public boolean isComposing() {
            return composingText != null;
        }

        @Override
        public void commitComposing() {
            if (isComposing()) {
                append(composingText);
                composingText = null;
            }
        }

        @Override
        public void stopComposing() {
            composingText = null;
        }
    }
}
