/*
 * Composes Hangul from a small keypad. Keys 'A' to 'F' enter six base consonants, 'G' to 'J' enter
 * or extend vowels, 'K' cycles added strokes and 'L' toggles double consonants, while space, '.'
 * and '?' commit the syllable and cycle punctuation. process advances a syllable held in ich, mch,
 * fch and ech, with step marking the slot being filled, and returns committed text or null.
 * SejongFlushComp writes that state out and may carry a trailing consonant into ich, so callers
 * often flush twice. refreshComp only reads the state to show it, and backSpace undoes one slot at
 * a time.
 */
package kr.pelnolia.keyboardsdk.func.handler;

public class NaragulHandler extends HangulHandler {

    /**
     * Initial consonant of the syllable being composed, as a compatibility jamo code point; 0
     * means empty.
     */
    public int ich;
    public int mch;
    /**
     * First final consonant, filled at step 2.
     */
    public int fch;
    /**
     * Pending punctuation mark; every path that sets it has first emptied the syllable, and letter
     * and other keys commit it before composing.
     */
    public int dotch;  // . , ?, !
    /**
     * Second final, set at step 3 only when it joins fch into a compound final; if a later 'K' or
     * 'L' breaks the pair, a flush carries it into ich instead.
     */
    public int ech;
    /**
     * Slot being filled: 0 initial, 1 vowel, 2 final, 3 second final.
     */
    public int step;   // 초성 단계 중성 종성 start, middle, finisher

    public boolean isCenterAlignType = false;

    public NaragulHandler() {
    }

    public NaragulHandler(boolean isCenterAlignType) {
        this.isCenterAlignType = isCenterAlignType;
    }

    /**
     * Maps an ordered pair of finals to their compound final, e.g. ㄹ then ㄱ gives ㄺ; any other
     * pair, the reversed order or a zero gives 0, which callers read as no compound.
     */
    public int getDoubleConsonantBase(int finisher, int end) // 두 종성 합치기
    {   // 겹받침 만들기
        int totalFinish = 0;
        if (finisher == 'ㄱ') {
            if (end == 'ㅅ')
                totalFinish = 'ㄳ';
        } else if (finisher == 'ㄴ') {
            if (end == 'ㅈ')
                totalFinish = 'ㄵ';
            else if (end == 'ㅎ')
                totalFinish = 'ㄶ';
        } else if (finisher == 'ㄹ') {
            if (end == 'ㄱ')
                totalFinish = 'ㄺ';
            else if (end == 'ㅁ')
                totalFinish = 'ㄻ';
            else if (end == 'ㅂ')
                totalFinish = 'ㄼ';
            else if (end == 'ㅅ')
                totalFinish = 'ㄽ';
            else if (end == 'ㅌ')
                totalFinish = 'ㄾ';
            else if (end == 'ㅍ')
                totalFinish = 'ㄿ';
            else if (end == 'ㅎ')
                totalFinish = 'ㅀ';
        } else if (finisher == 'ㅂ') {
            if (end == 'ㅅ')
                totalFinish = 'ㅄ';
        }
        return totalFinish;
    }

    public boolean isDoubleConsonantBase(int finisher, int end) // 두 종성 합치기
    {   // 겹받침 만들기
        int totalFinish = getDoubleConsonantBase(finisher, end);
        return totalFinish != 0;
    }

    // 자모 문자 코드로 한글 글자 코드를 만든다.
    private int GetHanCodeFromCh(int con, int vow, int fin) {
        // Turns each jamo code point into its offset from 0x3131, the index hanAttr also uses,
        // with 99 marking an empty slot, before handing the three to GetHanCode; e.g. ㄱ (0x3131)
        // becomes 0.
        if (con != 0)
            con = con - 0x3131;
        else
            con = 99;
        if (vow != 0)
            vow = vow - 0x3131;
        else
            vow = 99;
        if (fin != 0)
            fin = fin - 0x3131;
        else
            fin = 99;

        return GetHanCode(con, vow, fin);
    }

    // 조합 글자를 저장 후 버퍼를 비운다.
    public void SejongFlushComp(StringBuilder strBuffer) {
        // A pending mark is committed on its own and the syllable slots are left untouched; step
        // is never changed here, so callers reset it.
        if (dotch != 0) {
            strBuffer.append((char) dotch);
            dotch = 0;
            return;
        }

        if (ich == 0 && mch == 0 && fch == 0) {
            // 모두 초기화
            ech = 0;
            fch = 0;
            mch = 0;
            ich = 0;
            return;
        }

        // A compound final is written into one syllable, e.g. ㄷ, ㅏ, ㄹ, ㄱ gives 닭; ich is cleared
        // because ech was consumed.
        int totalFinish = getDoubleConsonantBase(fch, ech);
        if (totalFinish != 0) {
            strBuffer.append((char) GetHanCodeFromCh(ich, mch, totalFinish));
            ich = 0;
        } else if (fch != 0) {
            // 받침이 될 수 없는 자음은 따로 출력
            if (hanAttr[fch - 0x3131][2] == 99) {
                // A final whose hanAttr third column is 99 is written after the open syllable as a
                // separate character rather than as its final.
                strBuffer.append(String.format("%c%c",
                        GetHanCodeFromCh(ich, mch, 0),
                        GetHanCodeFromCh(fch, 0, 0)));
            } else {
                strBuffer.append((char) GetHanCodeFromCh(ich, mch, fch));
            }
        } else {
            strBuffer.append((char) GetHanCodeFromCh(ich, mch, fch));
        }

        // 마지막 조합문자는 초성으로 보내기
        if (totalFinish == 0) {
            // Without a compound, ech becomes the next initial: ich ㄱ, mch ㅏ, fch ㄹ and ech ㅋ (ㄱ
            // turned by 'K') writes 갈 and leaves ich ㅋ. When ech is 0 this clears ich.
            ich = ech;
        }
        // 나머지 초기화
        ech = 0;
        fch = 0;
        mch = 0;
    }

    /**
     * Undoes one slot per call, in the order ech, fch, mch, ich, then a pending mark; a vowel
     * built from several presses goes all at once. Returns true only when nothing was left to
     * undo.
     */
    @Override
    public boolean backSpace() {
        // 조합 중이던 문자 단계 하나 전으로
        switch (step) {
            case 3:
                ech = (char) 0;
                step = 2;
                return false;
            case 2:
                fch = (char) 0;
                step = 1;
                return false;
            case 1:
                mch = (char) 0;
                step = 0;
                return false;
        }

        if (ich != 0) {
            ich = (char) 0;
            return false;
        }

        if (dotch != 0) {
            dotch = 0;
            return false;
        }

        // 백스페이스를 처리 할 수 없는 경우 Input을 되돌려 보낸다.
        return true;
    }

    // 현재 한글 조합중인 글자 없음으로...
    @Override
    public void clearComp() {
        // 조합 문자열 비움
        this.step = 0;
        ech = (char) 0;
        dotch = (char) 0;
        fch = (char) 0;
        mch = (char) 0;
        ich = (char) 0;
    }

    /**
     * Handles one key, returning committed text, or null when only the composing state changed.
     */
    @Override
    public CharSequence process(int code) {
        StringBuilder strBuffer = new StringBuilder();

        // 구분 문자가 들어오면..
        if (code == 32) {
            // 새로운 글씨 공백 상태면 그냥 스페이스 넣기
            // 기존짜는 조합 비우기
            if (step == 0 && ich == 0 && dotch == 0) {
                strBuffer.append(" ");
            } else {

                // The first flush writes the syllable, a lone initial or the mark; the second
                // writes any consonant the first carried into ich, so nothing stays composed
                // before the space.
                SejongFlushComp(strBuffer);

                // 초성이 남아있으면
                if (ich != 0) {
                    SejongFlushComp(strBuffer);
                }
                step = 0;
                strBuffer.append(" ");
            }
        } else if (code == '.') {
            // A mark from the other punctuation key is committed first, e.g. '?' then '.' commits
            // '?' and leaves '.' pending.
            if (dotch == '!' || dotch == '?') {
                SejongFlushComp(strBuffer);
            }

            if (step == 0 && ich == 0) { // 조합 중인 글자가 없으면 구두점끼리 바꾼다
                // Repeated presses toggle the pending mark between '.' and ','; nothing is written
                // until another key arrives.
                if (dotch == '.') {
                    dotch = ',';
                } else if (dotch == ',' || dotch == 0) {
                    dotch = '.';
                }
            } else {
                // 기존짜는 조합 비우기
                SejongFlushComp(strBuffer);

                // 초성이 남아있으면
                if (ich != 0) {
                    SejongFlushComp(strBuffer);
                }
                step = 0;
                // '.' becomes pending after the syllable is committed, so another press turns it
                // into ','.
                dotch = '.';
            }
        } else if (code == '?') {
            // Mirrors the '.' key: a pending '.' or ',' is committed first, and repeats toggle
            // between '?' and '!'.
            if (dotch == ',' || dotch == '.') {
                SejongFlushComp(strBuffer);
            }

            if (step == 0 && ich == 0) { // 조합 중인 글자가 없으면 구두점끼리 바꾼다
                if (dotch == '?') {
                    dotch = '!';
                } else if (dotch == '!' || dotch == 0) {
                    dotch = '?';
                }
            } else {
                // 기존짜는 조합 비우기
                SejongFlushComp(strBuffer);

                // 초성이 남아있으면
                if (ich != 0) {
                    SejongFlushComp(strBuffer);
                }
                step = 0;
                dotch = '?';
            }
        } else if (code >= 'A' && code <= 'L') {
            // 구분자는 그 이전에 먼저 붙인다.
            if (dotch != 0) {
                SejongFlushComp(strBuffer);
            }

            // 모음 키
            if (code == 'G' || code == 'H' || code == 'I' || code == 'J') {
                // 종성이 있으면 다음 글자의 초성으로 넘긴다
                if (step == 2) {
                    // A vowel after a single final moves that final to the next syllable: 각 plus a
                    // vowel writes 가 and starts from ㄱ. ich is set after the flush because the
                    // flush overwrites it with ech.
                    int returnBack = fch;
                    fch = (char) 0;
                    SejongFlushComp(strBuffer);
                    step = 0;
                    ich = returnBack;
                } else if (step == 3) {  // 겹받침의 뒤 자음
                    // After a compound pair only the second consonant moves: ㄷ, ㅏ, ㄹ, ㄱ plus a
                    // vowel writes 달 and starts from ㄱ.
                    int returnBack = ech;
                    ech = (char) 0;
                    SejongFlushComp(strBuffer);
                    step = 0;
                    ich = returnBack;
                }
                // Each vowel key below either changes mch in place or, when no combination
                // applies, flushes and starts a vowel-only syllable, as the flush leaves ich 0.
                step = 1;
                // 'G' toggles 0x314F (ㅏ) and 0x3153 (ㅓ), and turns ㅗ into ㅘ and ㅜ into ㅝ.
                if (code == (int) 'G') {
                    if (mch == (char) 0) {
                        mch = (char) 0x314F;
                    } else if (mch == (char) 0x314F) {
                        mch = (char) 0x3153;
                    } else if (mch == (char) 0x3153) {
                        mch = (char) 0x314F;
                    } else if (mch == (char) 0x3157) {
                        mch = (char) 0x3158;
                    } else if (mch == (char) 0x315C) {
                        mch = (char) 0x315D;
                    } else {
                        SejongFlushComp(strBuffer);
                        mch = (char) 0x314F;
                    }
                } else if (code == (int) 'H') {
                    if (mch == (char) 0) {
                        mch = (char) 0x3157;
                    } else if (mch == (char) 0x3157) {
                        mch = (char) 0x315C;
                    } else if (mch == (char) 0x315C) {
                        mch = (char) 0x3157;
                    } else {
                        SejongFlushComp(strBuffer);
                        mch = (char) 0x3157;
                    }
                } else if (code == (int) 'I') {
                    // 'I' adds ㅣ to the vowel, e.g. ㅏ to ㅐ, ㅘ to ㅙ, ㅡ to ㅢ; a second ㅣ, or a vowel
                    // with no such form, flushes and starts a fresh ㅣ.
                    if (mch == (char) 0) {
                        mch = (char) 0x3163;
                    } else if (mch == (char) 0x3163) {
                        SejongFlushComp(strBuffer);
                        mch = (char) 0x3163;
                    } else if (mch == (char) 0x314F) {
                        mch = (char) 0x3150;
                    } else if (mch == (char) 0x3151) {
                        mch = (char) 0x3152;
                    } else if (mch == (char) 0x3153) {
                        mch = (char) 0x3154;
                    } else if (mch == (char) 0x3155) {
                        mch = (char) 0x3156;
                    } else if (mch == (char) 0x3157) {
                        mch = (char) 0x315A;
                    } else if (mch == (char) 0x3158) {
                        mch = (char) 0x3159;
                    } else if (mch == (char) 0x315C) {
                        mch = (char) 0x315F;
                    } else if (mch == (char) 0x315D) {
                        mch = (char) 0x315E;
                    } else if (mch == (char) 0x3161) {
                        mch = (char) 0x3162;
                    } else {
                        SejongFlushComp(strBuffer);
                        mch = (char) 0x3163;
                    }
                } else {
                    if (mch == (char) 0) {
                        mch = (char) 0x3161;
                    } else {
                        SejongFlushComp(strBuffer);
                        mch = (char) 0x3161;
                    }
                }
            } else if (code <= 'F') {
                // 자음 키: 중성 다음이면 종성 단계로 넘어간다
                if (step == 1) {
                    // A consonant after a vowel goes to the final slot when there is an initial; a
                    // vowel-only syllable is committed instead and the consonant starts a new one.
                    if (ich == 0) {
                        SejongFlushComp(strBuffer);
                        step = 0;
                    } else {
                        step = 2;
                    }
                }
                // prevStep records which slot current came from, since step may move to 3 below.
                int prevStep = step;
                int current;
                if (prevStep == 0) {
                    current = ich;
                } else if (prevStep == 2) {
                    current = fch;
                } else {
                    current = ech;
                }

                int consonant;
                if (code == 'A') {
                    consonant = 'ㄱ';
                } else if (code == 'B') {
                    consonant = 'ㄴ';
                } else if (code == 'C') {
                    consonant = 'ㄹ';
                } else if (code == 'D') {
                    consonant = 'ㅁ';
                } else if (code == 'E') {
                    consonant = 'ㅅ';
                } else {
                    consonant = 'ㅇ';
                }

                // 종성 뒤에 붙어 겹받침이 될 수 있는지
                boolean joinable;
                // True when the consonant, or a form 'K' can turn it into, can follow current in a
                // compound final; e.g. ㅇ after ㄹ is accepted so a later 'K' can make ㅀ, while ㄹ
                // never joins.
                if (consonant == 'ㅅ') {
                    joinable = current == 'ㄱ' || current == 'ㄴ' || current == 'ㄹ' || current == 'ㅂ';
                } else if (consonant == 'ㅇ') {
                    joinable = current == 'ㄴ' || current == 'ㄹ';
                } else if (consonant == 'ㄹ') {
                    joinable = false;
                } else {
                    joinable = current == 'ㄹ';
                }

                int put = 0;   // 현재 단계에 넣을 자음
                int next = 0;  // 새 글자의 초성으로 넣을 자음
                // An empty slot takes the consonant and a joinable one after a single final opens
                // step 3; a second initial, a non-joinable final or a third consonant starts a new
                // syllable.
                if (current == 0) {
                    put = consonant;
                } else if (prevStep == 2 && joinable) {
                    step = 3;
                    put = consonant;
                } else {
                    next = consonant;
                }

                if (put != 0) {
                    if (step == 0) {
                        ich = put;
                    } else if (step == 2) {
                        fch = put;
                    } else {
                        ech = put;
                    }
                }
                if (next != 0) {
                    // The second flush commits an ech carried into ich; e.g. ㄱ alone at step 0
                    // followed by ㄴ commits the lone initial and makes ㄴ the initial.
                    SejongFlushComp(strBuffer);
                    if (ich != 0) {
                        SejongFlushComp(strBuffer);
                    }
                    ich = next;
                    step = 0;
                }
            } else {
                // 획추가(K), 쌍자음(L): 현재 단계의 글자를 바꾼다
                int current;
                // 'K' and 'L' edit the slot step points to, so after a vowel they act on mch and
                // after a final on fch or ech.
                if (step == 0) {
                    current = ich;
                } else if (step == 1) {
                    current = mch;
                } else if (step == 2) {
                    current = fch;
                } else {
                    current = ech;
                }

                int changed;
                // 'K' cycles each group and wraps, e.g. ㄴ, ㄷ, ㅌ, ㄴ, and swaps vowels with their
                // counterparts such as ㅏ and ㅑ; 'L' toggles plain and double consonants. Other
                // values stay unchanged.
                if (code == 'K') {
                    switch (current) {
                        case 'ㄱ': changed = 'ㅋ'; break;
                        case 'ㅋ': changed = 'ㄱ'; break;
                        case 'ㄴ': changed = 'ㄷ'; break;
                        case 'ㄷ': changed = 'ㅌ'; break;
                        case 'ㅌ': changed = 'ㄴ'; break;
                        case 'ㅁ': changed = 'ㅂ'; break;
                        case 'ㅂ': changed = 'ㅍ'; break;
                        case 'ㅍ': changed = 'ㅁ'; break;
                        case 'ㅅ': changed = 'ㅈ'; break;
                        case 'ㅈ': changed = 'ㅊ'; break;
                        case 'ㅊ': changed = 'ㅅ'; break;
                        case 'ㅇ': changed = 'ㅎ'; break;
                        case 'ㅎ': changed = 'ㅇ'; break;
                        case 'ㅏ': changed = 'ㅑ'; break;
                        case 'ㅑ': changed = 'ㅏ'; break;
                        case 'ㅓ': changed = 'ㅕ'; break;
                        case 'ㅕ': changed = 'ㅓ'; break;
                        case 'ㅗ': changed = 'ㅛ'; break;
                        case 'ㅛ': changed = 'ㅗ'; break;
                        case 'ㅜ': changed = 'ㅠ'; break;
                        case 'ㅠ': changed = 'ㅜ'; break;
                        default: changed = current; break;
                    }
                } else {
                    switch (current) {
                        case 'ㄱ': changed = 'ㄲ'; break;
                        case 'ㄲ': changed = 'ㄱ'; break;
                        case 'ㄷ': changed = 'ㄸ'; break;
                        case 'ㄸ': changed = 'ㄷ'; break;
                        case 'ㅂ': changed = 'ㅃ'; break;
                        case 'ㅃ': changed = 'ㅂ'; break;
                        case 'ㅅ': changed = 'ㅆ'; break;
                        case 'ㅆ': changed = 'ㅅ'; break;
                        case 'ㅈ': changed = 'ㅉ'; break;
                        case 'ㅉ': changed = 'ㅈ'; break;
                        default: changed = current; break;
                    }
                }

                // An empty slot yields 0 and is skipped. A change may break a compound or give a
                // final marked 99 in hanAttr; SejongFlushComp and refreshComp handle both.
                if (changed != 0) {
                    if (step == 0) {
                        ich = changed;
                    } else if (step == 1) {
                        mch = changed;
                    } else if (step == 2) {
                        fch = changed;
                    } else {
                        ech = changed;
                    }
                }
            }
        } else {
            // 조합 문자 없애기
            if (dotch != 0) {
                SejongFlushComp(strBuffer);
            }

            // 이전 넣은 초성 글씨가 남아 있으면 저장!
            // 조합 문자열 비움
            if (step != 0 || ich != 0) {
                // Any other code commits the mark and the syllable, then itself, so this path
                // never returns null.
                SejongFlushComp(strBuffer);
                if (ich != 0) {
                    SejongFlushComp(strBuffer);
                }
                step = 0;
            }
            // 조합이 아닌 단일 글자 출력
            strBuffer.append((char) code);
            return strBuffer;
        }


        if (strBuffer.length() == 0) {
            return null;
        }
        return strBuffer;
    }

    // 출력시 현재 문자열 조합 후 리턴
    @Override
    public void refreshComp() {
        getComp().setLength(0);

        if (dotch != 0) {
            // 조합 중인 구두점
            AppendCompo((char) (dotch));
            return;
        }

        if (ich == 0 && mch == 0 && fch == 0) {
            return;
        }

        if (mch != 0xB7 && mch != 0x2025) { // '·', '‥'가 아니면
            // Shows the syllable as SejongFlushComp would write it: one character for a compound
            // final, and a final marked 99 beside the open syllable.
            int totalFinish = getDoubleConsonantBase(fch, ech);
            if (totalFinish != 0) {
                AppendCompo((char) GetHanCodeFromCh(ich, mch, totalFinish));
                return;
            } else if (fch != 0) {
                // 받침이 될 수 없는 자음은 따로 표시
                if (hanAttr[fch - 0x3131][2] == 99) {
                    AppendCompo((char) GetHanCodeFromCh(ich, mch, 0));
                    AppendCompo((char) fch);
                } else {
                    AppendCompo((char) GetHanCodeFromCh(ich, mch, fch));
                }
            } else {
                AppendCompo((char) GetHanCodeFromCh(ich, mch, fch));
            }
            // A second final that forms no compound is shown as its own character after the
            // syllable.
            if (ech != 0) {
                AppendCompo((char) GetHanCodeFromCh(ech, 0, 0));
            }
        } else {
            if (ich != 0) {
                AppendCompo((char) (GetHanCodeFromCh(ich, 0, 0)));
            }
            AppendCompo((char) mch);
        }
    }
}
