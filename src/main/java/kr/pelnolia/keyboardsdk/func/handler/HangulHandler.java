package kr.pelnolia.keyboardsdk.func.handler;

/**
 * Base of the Hangul handlers. Jamo are handled as offsets from 0x3131 ('ㄱ') in the Hangul
 * compatibility jamo block, and 99 marks an empty slot.
 */
public abstract class HangulHandler extends KeyInputHandler {

    /**
     * One row per compatibility jamo from 0x3131 to 0x3163: {vowel, initial, final}. vowel is 1 for a
     * vowel and 0 for a consonant. initial is the index among the 19 initials (the vowel index among
     * the 21 medials for a vowel), final is the index among the 27 finals (1 to 27), and 99 means the
     * jamo cannot stand in that place.
     */
    public static final int[][] hanAttr = {
            {0, 0, 1},    // ㄱ
            {0, 1, 2},    // ㄲ
            {0, 99, 3},   // ㄳ
            {0, 2, 4},    // ㄴ
            {0, 99, 5},   // ㄵ
            {0, 99, 6},   // ㄶ
            {0, 3, 7},    // ㄷ
            {0, 4, 99},   // ㄸ
            {0, 5, 8},    // ㄹ
            {0, 99, 9},   // ㄺ
            {0, 99, 10},  // ㄻ
            {0, 99, 11},  // ㄼ
            {0, 99, 12},  // ㄽ
            {0, 99, 13},  // ㄾ
            {0, 99, 14},  // ㄿ
            {0, 99, 15},  // ㅀ
            {0, 6, 16},   // ㅁ
            {0, 7, 17},   // ㅂ
            {0, 8, 99},   // ㅃ
            {0, 99, 18},  // ㅄ
            {0, 9, 19},   // ㅅ
            {0, 10, 20},  // ㅆ
            {0, 11, 21},  // ㅇ
            {0, 12, 22},  // ㅈ
            {0, 13, 99},  // ㅉ
            {0, 14, 23},  // ㅊ
            {0, 15, 24},  // ㅋ
            {0, 16, 25},  // ㅌ
            {0, 17, 26},  // ㅍ
            {0, 18, 27},  // ㅎ
            {1, 0, 99},   // ㅏ
            {1, 1, 99},   // ㅐ
            {1, 2, 99},   // ㅑ
            {1, 3, 99},   // ㅒ
            {1, 4, 99},   // ㅓ
            {1, 5, 99},   // ㅔ
            {1, 6, 99},   // ㅕ
            {1, 7, 99},   // ㅖ
            {1, 8, 99},   // ㅗ
            {1, 9, 99},   // ㅘ
            {1, 10, 99},  // ㅙ
            {1, 11, 99},  // ㅚ
            {1, 12, 99},  // ㅛ
            {1, 13, 99},  // ㅜ
            {1, 14, 99},  // ㅝ
            {1, 15, 99},  // ㅞ
            {1, 16, 99},  // ㅟ
            {1, 17, 99},  // ㅠ
            {1, 18, 99},  // ㅡ
            {1, 19, 99},  // ㅢ
            {1, 20, 99},  // ㅣ
    };

    /**
     * Builds a character from offsets: a syllable when an initial and a vowel are set (with the final
     * when it is set), the lone jamo when only one of initial and vowel is set, 0 when all are empty or
     * the parts cannot form a syllable.
     */
    public int GetHanCode(int cho, int jung, int jong) {
        if (cho == 99 && jung == 99) {
            return jong == 99 ? 0 : 0x3131 + jong;
        }
        if (jung == 99) {
            return 0x3131 + cho;
        }
        if (cho == 99) {
            return 0x3131 + jung;
        }
        int choIndex = hanAttr[cho][0] == 0 ? hanAttr[cho][1] : 99;
        int jungIndex = hanAttr[jung][0] == 1 ? hanAttr[jung][1] : 99;
        int jongIndex = 0;
        if (jong != 99) {
            jongIndex = hanAttr[jong][0] == 0 ? hanAttr[jong][2] : 99;
        }
        if (choIndex == 99 || jungIndex == 99 || jongIndex == 99) {
            return 0;
        }
        return 0xAC00 + (choIndex * 21 + jungIndex) * 28 + jongIndex;
    }

    @Override
    public abstract CharSequence process(int code);

    @Override
    public abstract boolean backSpace();

    @Override
    public abstract void refreshComp();
}
