package kr.pelnolia.keyboardsdk.func.handler;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import kr.pelnolia.keyboardsdk.ime.composer.CheonjiinComposer;
import kr.pelnolia.keyboardsdk.ime.composer.MonophthongComposer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HangulHandlerTest {

    /** Types the codes and returns the committed text followed by the composing text. */
    private static String type(KeyInputHandler handler, String codes) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < codes.length(); i++) {
            CharSequence text = handler.process(codes.charAt(i));
            if (text != null) out.append(text);
            handler.refreshComp();
        }
        return out + "|" + handler.getComposingText();
    }

    @Test
    public void twosetComposesSyllables() {
        assertEquals("한|글", type(new TwosetHandler(), "ㅎㅏㄴㄱㅡㄹ"));
        assertEquals("닭|", type(new TwosetHandler(), "ㄷㅏㄹㄱ ").replace(" ", ""));
        assertEquals("달|가", type(new TwosetHandler(), "ㄷㅏㄹㄱㅏ"));
        assertEquals("|과", type(new TwosetHandler(), "ㄱㅗㅏ"));
    }

    @Test
    public void twosetBackspaceUndoesOneJamo() {
        TwosetHandler h = new TwosetHandler();
        type(h, "ㄷㅏㄹㄱ");
        h.backSpace();
        h.refreshComp();
        assertEquals("달", h.getComposingText());
    }

    @Test
    public void naragulComposesWithStrokeAndDouble() {
        // ㄴ + K = ㄷ, G = ㅏ, B = ㄴ  -> 단 ; then space commits
        assertEquals("단 |", type(new NaragulHandler(), "BKGB "));
        // A + L = ㄲ, H = ㅗ -> 꼬
        assertEquals("|꼬", type(new NaragulHandler(), "ALH"));
    }

    @Test
    public void composerHandlerRunsCheonjiinAndMonophthong() {
        // ㄱ, ㅣ, ㆍ -> 가 in Cheonjiin
        assertEquals("|가", type(new ComposerHandler(null, new CheonjiinComposer(1000, true)), "ㄱㅣ\u318D"));
        assertEquals("한|ㄱ", type(new ComposerHandler(null, new MonophthongComposer(0)), "ㅎㅏㄴㄱ"));
    }

    @Test
    public void monophthongSameVowelAfterThePauseStaysTwoVowels() {
        assertEquals("|ㅛ", type(new ComposerHandler(null, new MonophthongComposer(300)), "ㅗㅗ"));
        ComposerHandler h = new ComposerHandler(null, new MonophthongComposer(300));
        type(h, "ㅗ");
        SystemClock.sleep(500);
        assertEquals("ㅗ|ㅗ", type(h, "ㅗ"));
    }

    @Test
    public void cheonjiinConsonantAfterInitialAndDotCommitsNoDot() {
        // ㄱ, ㆍ, ㄴ: the dot is dropped, ㄱ is committed and ㄴ starts the next syllable
        assertEquals("ㄱ|ㄴ", type(new ComposerHandler(null, new CheonjiinComposer(1000, true)), "ㄱ\u318Dㄴ"));
    }
}
