package kr.pelnolia.keyboardsdk.func.handler;

/**
 * Two-set composer. cho, jung and jong hold offsets from 0x3131, and 99 means empty.
 */
public class TwosetHandler extends HangulHandler {
    public int cho = 99;
    public int jung = 99;
    public int jong = 99;

    public TwosetHandler() {
    }

    public final int H_NONE = 0;
    public final int H_CHO = 1;
    public final int H_JUNGONLY = 2;
    public final int H_JUNG = 3;
    public final int H_JONG = 4;

    // 현재까지 입력된 글자 조합 상태를 반환
    public int GetHanState() {
        // A vowel without an initial is H_JUNGONLY; jong is read only once cho and jung are set.
        if (cho == 99) {
            if (jung == 99)
                return H_NONE; // 비어 있음
            return H_JUNGONLY; // 중성으로 구성
        }

        if (jung == 99)
            return H_CHO; // 초성만 있는 상태

        if (jong == 99)
            return H_JUNG; // 초/중성 조합

        return H_JONG; // 초/중/종 조합
    }

    // 받침 조합
    public int[][] arBokJa = {
            {0, 20, 2},
            {3, 23, 4},
            {3, 29, 5},
            {8, 0, 9},
            {8, 16, 10},
            {8, 17, 11},
            {8, 20, 12},
            {8, 27, 13},
            {8, 28, 14},
            {8, 29, 15},
            {17, 20, 19}
    };

    /**
     * Rows of arBokJa are {first, second, combined} offsets. Returns the combined offset, or 99
     * when the pair is not listed.
     */
    public int findBokJa(int btm, int vbtm) {
        for (int[] aBokJa : arBokJa) {
            if (btm == aBokJa[0] && vbtm == aBokJa[1]) {
                return aBokJa[2];
            }
        }
        return 99;
    }

    // 왼쪽 받침만 반환
    public int GetLeftBokJa(int code) {
        // Looks up by combined offset; a single consonant gives 99.
        for (int[] aBokJa : arBokJa) {
            if (code == aBokJa[2])
                return aBokJa[0];
        }
        return 99;
    }

    // 오른쪽 받침만 반환
    public int GetRightBokJa(int code) {
        for (int[] aBokJa : arBokJa) {
            if (code == aBokJa[2])
                return aBokJa[1];
        }
        return 99;
    }

    // 받침이 복자음인지 확인
    public boolean IsBokJa(int code) {
        for (int[] aBokJa : arBokJa) {
            if (code == aBokJa[2])
                return true;
        }
        return false;
    }

    // 복모음 조합
    public int[][] arBokMo = {
            {38, 30, 39},    // ㅗ + ㅏ = ㅘ
            {38, 50, 41},    // ㅗ + ㅣ = ㅚ
            {43, 34, 44},    // ㅜ + ㅓ = ㅝ
            {43, 50, 46},    // ㅜ + ㅣ = ㅟ
            {38, 31, 40},    // ㅗ + ㅐ = ㅙ
            {43, 35, 45},    // ㅜ + ㅔ = ㅞ
            {48, 50, 49}     // ㅡ + ㅣ = ㅢ
    };

    /**
     * Only listed pairs combine. A compound is never a first element, so another vowel after it
     * starts a new syllable.
     */
    public int findBokMo(int btm, int vbtm) {
        for (int[] aBokJa : arBokMo) {
            if (btm == aBokJa[0] && vbtm == aBokJa[1]) {
                return aBokJa[2];
            }
        }
        return 99;
    }

    // 복모음 왼쪽 모음만 반환
    public int GetLeftBokMo(int btm) {
        // backSpace uses this, so a compound loses its whole right part; for example, ㅗ + ㅐ
        // reverts to ㅗ.
        for (int[] aBokMo : arBokMo) {
            if (btm == aBokMo[2]) {
                return aBokMo[0];
            }
        }
        return 99;
    }

    // 복모음 오른쪽 모음만 반환
    public int GetRightBokMo(int vbtm) {
        for (int[] aBokMo : arBokMo) {
            if (vbtm == aBokMo[2]) {
                return aBokMo[1];
            }
        }
        return 99;
    }

    // 복모음인지 확인
    public boolean IsBokMo(int vbtm) {
        for (int[] aBokJa : arBokMo) {
            if (vbtm == aBokJa[2]) {
                return true;
            }
        }
        return false;
    }

    // 조립 가능한 글자만 추출함
    public String getCurrentComp() {
        // A zero result gives an empty string, so nothing is committed.
        int conv = GetHanCode(cho, jung, jong);
        if (conv != 0)
            return Character.toString((char) conv);
        return "";
    }

    /**
     * Undoes one jamo. Compound finals, vowels and initials shrink to their left part before being
     * cleared. Returns true only when empty.
     */
    @Override
    public boolean backSpace() {
        // 중성 삭제, 조합문자 한글로 복구
        switch (GetHanState()) {
            case H_JONG: // 한글이 다 조합된 상태
                if (IsBokJa(jong)) {
                    jong = GetLeftBokJa(jong);
                } else {
                    jong = 99;
                }
                return false;
            case H_JUNG:
            case H_JUNGONLY: // 중성에서 비어있음으로...
                if (IsBokMo(jung)) {
                    jung = GetLeftBokMo(jung);
                } else {
                    jung = 99;
                }
                return false;
            case H_CHO:
                if (IsBokJa(cho)) {
                    cho = GetLeftBokJa(cho);
                } else {
                    cho = 99;
                }
                return false;
            case H_NONE:
                break;
        }

        // 백스페이스를 처리 할 수 없는 경우 Input을 되돌려 보낸다.
        return true;
    }

    // 현재 한글 조합중인 글자 없음으로...
    @Override
    public void clearComp() {
        // 조합 문자열 비움
        jong = 99;
        jung = 99;
        cho = 99;
    }

    @Override
    public CharSequence process(int code) {
        // 글자 조합 처리
        String text = null;
        // Only compatibility jamo compose; any other code commits the syllable followed by that
        // code.
        if (code >= 0x3131 && code <= 0x3163) {
            final int[] attrArray = hanAttr[code - 0x3131];
            // A nonzero first attribute marks a vowel.
            boolean bBogjaVowelOnly = (attrArray[0] != 0);
            switch (GetHanState()) {
                case H_NONE: // 초성 입력 시작
                    if (!bBogjaVowelOnly) // 초성일 경우
                    {
                        cho = code - 0x3131;
                    } else // 초성에 모음이 오면
                    {
                        jung = code - 0x3131;
                    }
                    break;
                case H_CHO: // 중성이 들어 오면
                    if (IsBokJa(cho)) {
                        // A compound initial splits: its left part is committed alone, and the
                        // right part takes the vowel.
                        if (bBogjaVowelOnly) {    // 입력받은게 순모음
                            // 복자음의 왼쪽은 내보내고 오른쪽은 초성으로
                            text = GetStringFromCode(0x3131 + GetLeftBokJa(cho));
                            cho = GetRightBokJa(cho);
                            jung = code - 0x3131;
                        } else // 초성에 자음이 오면
                        {
                            // 조합 끝 (앞 글자에 중성 없다)
                            text = getCurrentComp();
                            clearComp();
                            cho = code - 0x3131;
                        }
                    } else {
                        if (!bBogjaVowelOnly) {    // 초성에 자음이 오면
                            // 조합 끝 (앞 글자에 중성 없다)
                            text = getCurrentComp();
                            clearComp();
                            cho = code - 0x3131;
                        } else {
                            jung = code - 0x3131;
                        }
                    }
                    break;
                case H_JUNGONLY:
                    // A vowel-only syllable is committed without an initial.
                    if (!bBogjaVowelOnly) {    // 입력받은게 자음
                        // 조합 끝냄
                        text = getCurrentComp();
                        clearComp();
                        cho = code - 0x3131;
                    } else // 모음이 오면
                    {
                        // 복모음일지 결합을 함
                        int ipos = findBokMo(jung, code - 0x3131);
                        if (ipos != 99) {
                            jung = ipos;
                        } else {
                            // 결합은 안됨!
                            // 조합 끝냄
                            text = getCurrentComp();
                            clearComp();
                            jung = code - 0x3131;
                        }
                    }

                    break;
                case H_JUNG:
                    if (!bBogjaVowelOnly) {
                        // 받침이 될 수 없는 자음인지 확인한다.
                        if (hanAttr[code - 0x3131][2] == 99) {
                            // 일단 조합한다.
                            text = getCurrentComp();
                            clearComp();
                            cho = code - 0x3131;
                            break;
                        }

                        // 종성에 자음이 오면 받침으로
                        jong = code - 0x3131;
                    } else // 모음이 오면 복모음 결합을 시도
                    {
                        int ipos = findBokMo(jung, code - 0x3131);
                        if (ipos != 99) {
                            jung = ipos;
                        } else {
                            // 조합 끝냄
                            text = getCurrentComp();
                            clearComp();
                            jung = code - 0x3131;
                        }
                    }
                    break;
                case H_JONG:
                    if (!IsBokJa(jong)) {
                        if (!bBogjaVowelOnly) // 종성에 자음이 오면 (겹받침으로 해석)
                        {
                            // Only a single final may take a second consonant.
                            int ipos = findBokJa(jong, code - 0x3131);
                            if (ipos != 99) {
                                // 글자를 재설정 해 주고...
                                jong = ipos;
                            } else // 겹받침이 될 수 없으므로
                            {
                                // 완료되었음으로...
                                text = getCurrentComp();
                                clearComp();
                                cho = code - 0x3131;
                            }
                        } else // 종성에 모음이 오면 받침을 다음 글자의 초성으로
                        {
                            // The final is cleared before committing so the syllable closes open.
                            // It then becomes the next initial with the new vowel.
                            int oldcode = jong;
                            jong = 99;
                            text = getCurrentComp();
                            clearComp();
                            cho = oldcode;
                            jung = code - 0x3131;
                        }
                    } else {
                        // A compound final splits: the left part stays, and the right part moves
                        // to the next syllable.
                        if (bBogjaVowelOnly) {
                            int vicho = GetRightBokJa(jong); // 다음 글자 초성 미리 처리
                            jong = GetLeftBokJa(jong);
                            text = getCurrentComp();
                            clearComp();
                            cho = vicho;
                            jung = code - 0x3131;
                        } else {
                            text = getCurrentComp();
                            clearComp();
                            cho = code - 0x3131;
                        }
                    }
                    break;
            }
        } else {
            text = getCurrentComp() + GetStringFromCode(code);
            clearComp();
        }

        // null when the key only changed the composition.
        return text;
    }

    // 출력시 현재 문자열 조합 후 리턴
    @Override
    public void refreshComp() {
        // The display is exactly what would be committed; an empty state shows an empty string.
        SetCompo(getCurrentComp());
    }

}
