package kr.pelnolia.keyboardsdk.ime.composer.hangeul;

import org.jetbrains.annotations.Nullable;

public class Hangeul {

    public static final char ARAEA = 0x318D;
    public static final char ARAEA_DOUBLE = 0x11A2;

    /**
     * 초성
     */
    public static final char[] CHOSEONG = {
            0x3131, 0x3132, 0x3134, 0x3137, 0x3138, 0x3139,
            0x3141, 0x3142, 0x3143, 0x3145, 0x3146, 0x3147,
            0x3148, 0x3149, 0x314A, 0x314B, 0x314C, 0x314D,
            0x314E
    };

    /**
     * 중성
     */
    public static final char[] JUNGSEONG = {
            0x314F, 0x3150, 0x3151, 0x3152, 0x3153, 0x3154,
            0x3155, 0x3156, 0x3157, 0x3158, 0x3159, 0x315A,
            0x315B, 0x315C, 0x315D, 0x315E, 0x315F, 0x3160,
            0x3161, 0x3162, 0x3163
    };

    /**
     * 종성
     */
    public static final char[] JONGSEONG = {
            0x0000, 0x3131, 0x3132, 0x3133, 0x3134, 0x3135,
            0x3136, 0x3137, 0x3139, 0x313A, 0x313B, 0x313C,
            0x313D, 0x313E, 0x313F, 0x3140, 0x3141, 0x3142,
            0x3144, 0x3145, 0x3146, 0x3147, 0x3148, 0x314A,
            0x314B, 0x314C, 0x314D, 0x314E
    };

    /** 초성 원자
     * 한글 자모 초성(U+1100~1112) 순서
     */
    private static final char[][] KO_ATOM_S = {
            {0x3131}, // U+1100 ᄀ
            {0x3131, 0x3131}, // U+1101 ᄁ ᄀᄀ
            {0x3134}, // U+1102 ᄂ
            {0x3137}, // U+1103 ᄃ
            {0x3137, 0x3137}, // U+1104 ᄄ
            {0x3139}, // U+1105 ᄅ
            {0x3141}, // U+1106 ᄆ
            {0x3142}, // U+1107 ᄇ
            {0x3142, 0x3142}, // U+1108 ᄈ
            {0x3145}, // U+1109 ᄉ
            {0x3145, 0x3145}, // U+110A ᄊ
            {0x3147}, // U+110B ᄋ
            {0x3148}, // U+110C ᄌ
            {0x3148, 0x3148}, // U+110D ᄍ
            {0x314A}, // U+110E ᄎ
            {0x314B}, // U+110F ᄏ
            {0x314C}, // U+1110 ᄐ
            {0x314D}, // U+1111 ᄑ
            {0x314E}  // U+1112 ᄒ
    };

    /** 중성 원자
     * 한글 자모 중성(U+1161~1175) 순서
     */
    private static final char[][] KO_ATOM_M = {
            {0x314F}, // U+1161 ᅡ
            {0x3150}, // U+1162 ᅢ
            {0x3151}, // U+1163 ᅣ
            {0x3152}, // U+1164 ᅤ
            {0x3153}, // U+1165 ᅥ
            {0x3154}, // U+1166 ᅦ
            {0x3155}, // U+1167 ᅧ
            {0x3156}, // U+1168 ᅨ
            {0x3157}, // U+1169 ᅩ
            {0x3157, 0x314F}, // U+116A ᅪ
            {0x3157, 0x3150}, // U+116B ᅫ
            {0x3157, 0x3163}, // U+116C ᅬ
            {0x315B}, // U+116D ᅭ
            {0x315C}, // U+116E ᅮ
            {0x315C, 0x3153}, // U+116F ᅯ
            {0x315C, 0x3154}, // U+1170 ᅰ
            {0x315C, 0x3163}, // U+1171 ᅱ
            {0x3160}, // U+1172 ᅲ
            {0x3161}, // U+1173 ᅳ
            {0x3161, 0x3163}, // U+1174 ᅴ
            {0x3163}  // U+1175 ᅵ
    };

    /** 종성 원자
     * 종성 없음 + 한글 자모 종성(U+11A8~11C2) 순서
     */
    private static final char[][] KO_ATOM_E = {
            {}, // 종성 없음
            {0x3131}, // U+11A8 ᆨ
            {0x3131, 0x3131}, // U+11A9 ᆩ
            {0x3131, 0x3145}, // U+11AA ᆪ
            {0x3134}, // U+11AB ᆫ
            {0x3134, 0x3148}, // U+11AC ᆬ
            {0x3134, 0x314E}, // U+11AD ᆭ
            {0x3137}, // U+11AE ᆮ
            {0x3139}, // U+11AF ᆯ
            {0x3139, 0x3131}, // U+11B0 ᆰ
            {0x3139, 0x3141}, // U+11B1 ᆱ
            {0x3139, 0x3142}, // U+11B2 ᆲ
            {0x3139, 0x3145}, // U+11B3 ᆳ
            {0x3139, 0x314C}, // U+11B4 ᆴ
            {0x3139, 0x314D}, // U+11B5 ᆵ
            {0x3139, 0x314E}, // U+11B6 ᆶ
            {0x3141}, // U+11B7 ᆷ
            {0x3142}, // U+11B8 ᆸ
            {0x3142, 0x3145}, // U+11B9 ᆹ
            {0x3145}, // U+11BA ᆺ
            {0x3145, 0x3145}, // U+11BB ᆻ
            {0x3147}, // U+11BC ᆼ
            {0x3148}, // U+11BD ᆽ
            {0x314A}, // U+11BE ᆾ
            {0x314B}, // U+11BF ᆿ
            {0x314C}, // U+11C0 ᇀ
            {0x314D}, // U+11C1 ᇁ
            {0x314E}  // U+11C2 ᇂ
    };



    /**
     * Each row is {first final, second final, combined final}. The lookups below scan it in order
     * and use the first match.
     */
    public static final char[][] DOUBLE_JONGSEONG = {
            { 0x3131, 0x3131, 0x3132 },   // ㄱㄱ -> ㄲ
            { 0x3131, 0x3145, 0x3133 },   // ㄱㅅ -> ㄳ
            { 0x3134, 0x3148, 0x3135 },   // ㄴㅈ -> ㄵ
            { 0x3134, 0x314E, 0x3136 },   // ㄴㅎ -> ㄶ
            { 0x3139, 0x3131, 0x313A },    // ㄹㄱ -> ㄺ
            { 0x3139, 0x3141, 0x313B },
            { 0x3139, 0x3142, 0x313C },
            { 0x3139, 0x3145, 0x313D },
            { 0x3139, 0x314C, 0x313E },
            { 0x3139, 0x314D, 0x313F },
            { 0x3139, 0x314E, 0x3140 },
            { 0x3142, 0x3145, 0x3144 },   // ㅂㅅ -> ㅄ
            { 0x3145, 0x3145, 0x3146 }   // ㅅㅅ -> ㅆ
    };

    /**
     * Each row is {first vowel, second vowel, combined vowel}. The rows from ㅗㅗ onward turn a
     * repeated vowel into its iotated form.
     */
    public static final char[][] VOWEL_COMBINATIONS = {
            { 0x3157, 0x314F, 0x3158 },   // ㅗㅏ -> ㅘ
            { 0x3157, 0x3150, 0x3159 },   // ㅗㅐ -> ㅙ
            { 0x3157, 0x3163, 0x315A },   // ㅗㅣ -> ㅚ
            { 0x315C, 0x3153, 0x315D },  // ㅜㅓ -> ㅝ
            { 0x315C, 0x3154, 0x315E },  // ㅜㅔ -> ㅞ
            { 0x315C, 0x3163, 0x315F },  // ㅜㅣ -> ㅟ
            { 0x3161, 0x3163, 0x3162 },  // ㅡㅣ -> ㅢ

            { 0x3157, 0x3157, 0x315B },   // ㅗㅗ -> ㅛ
            { 0x3153, 0x3153, 0x3155 },   // ㅓㅓ -> ㅕ
            { 0x314F, 0x314F, 0x3151 },  // ㅏㅏ -> ㅑ

            // 사실 얘네는 바로 위에 애들과 세트
            { 0x3150, 0x3150, 0x3152 },  // ㅐㅐ -> ㅒ
            { 0x3154, 0x3154, 0x3156 },  // ㅔㅔ -> ㅖ
            { 0x315C, 0x315C, 0x3160 },  // ㅜㅜ -> ㅠ

    };

    /**
     * Each row is {plain initial, doubled initial}. It is looked up by the first column only.
     */
    public static final char[][] DOUBLE_CHOSEONG = {
            // ㄲㄸㅃㅉㅆ
            {0x3131, 0x3132 },	// ㄱ -> ㄲ
            {0x3137, 0x3138 },	// ㄷ -> ㄸ
            {0x3142, 0x3143 },	// ㅂ -> ㅃ
            {0x3148, 0x3149 },	// ㅈ -> ㅉ
            {0x3145, 0x3146 },	// ㅅ -> ㅆ
    };

    /**
     * These are ㅃ, ㅉ and ㄸ, the doubled consonants that have no entry in JONGSEONG. They can start
     * a syllable but never end one.
     */
    private static final char[] DOUBLE_CONSONANT_NON_JONGSUNG = {
            0x3143, 0x3149, 0x3138
    };

    /**
     * Each row is {single vowel, iotated vowel}. It is looked up by the first column only.
     */
    public static final char[][] DOUBLE_VOWEL = {
            // ㅛㅕㅑㅒㅖㅠ
            { 0x3157, 0x315B},	// ㅗ -> ㅛ
            { 0x3153, 0x3155},	// ㅓ -> ㅕ
            { 0x314F, 0x3151},	// ㅏ -> ㅑ
            { 0x3150, 0x3152},	// ㅐ -> ㅒ
            { 0x3154, 0x3156},	// ㅔ -> ㅖ
            { 0x315C, 0x3160},	// ㅜ -> ㅠ
    };

    public static char compose(char cho, char jung) {
        // The initial must be one of CHOSEONG. Any other char gives index -1.
        int chosung = getChoseongIndex(cho);
        // This subtraction only works because JUNGSEONG runs without gaps from 0x314F to 0x3163.
        // CHOSEONG has gaps, so the initial needs a lookup instead. The vowel must come from
        // JUNGSEONG.
        int jungsung = jung - JUNGSEONG[0];

        // Syllables are laid out as 0xAC00 + (initial * 21 + vowel) * 28 + final, with final 0
        // meaning no final consonant. For example ㅎ(18), ㅏ(0), ㄴ(4) gives (18 * 21 + 0) * 28 + 4 =
        // 10588, and 0xAC00 + 10588 = 0xD55C, the syllable 한.
        return (char) (0xAC00 + ((((chosung * 21) + jungsung) * 28) + 0));
    }

    public static char compose(char cho, char jung, char jong) {
        int chosung = getChoseongIndex(cho);
        int jungsung = jung - JUNGSEONG[0];
        // The final must be one of JONGSEONG. Passing 0 selects index 0, which means no final
        // consonant.
        int jongsung = getJongseongIndex(jong);

        return (char) (0xAC00 + ((((chosung * 21) + jungsung) * 28) + jongsung));
    }
    public static char composeDoubleJongseong(char left, char right) {
        for(char[] characters: DOUBLE_JONGSEONG) {
            if( characters[0] == left && characters[1] == right) {
                return characters[2];
            }
        }
        // The result is 0 when the pair does not combine. Callers treat 0 as "no combination".
        return 0;
    }

    public static char composeDoubleVowel(char left, char right) {
        for(char[] chars: VOWEL_COMBINATIONS) {
            if( chars[0] == left && chars[1] == right) {
                return chars[2];
            }
        }
        // The result is 0 when the pair has no row in VOWEL_COMBINATIONS.
        return 0;
    }

    public static char singleVowelToDouble(char vowel) {
        for(char[] chars: DOUBLE_VOWEL) {
            if( chars[0] == vowel ) {
                return chars[1];
            }
        }
        // The result is 0 for vowels without an iotated form.
        return 0;
    }

    public static boolean isSingleVowel(char vowel) {
        for(char[] chars: DOUBLE_VOWEL) {
            if( chars[0] == vowel ) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDecomposableJongseong(char jongseong) {
        for(char[] chars: DOUBLE_JONGSEONG) {
            // This matches on the combined column, so ㄲ and ㅆ also count as decomposable.
            if( jongseong == chars[2] ) {
                return true;
            }
        }
        return false;
    }

    public static char getDoubleJongseong(char jong) {
        for(char[] chars: DOUBLE_JONGSEONG) {
            // Only ㄱㄱ and ㅅㅅ have both columns equal, so only ㄲ and ㅆ can come out of this.
            if( chars[0] == jong && chars[1] == jong) {
                return chars[2];
            }
        }
        return 0;
    }

    public static char getDoubleChoseong(char cho) {
        for(char[] chars: DOUBLE_CHOSEONG) {
            if( chars[0] == cho )
                return chars[1];
        }
        // The result is 0 for initials that cannot be doubled.
        return 0;

    }

    public static boolean hasDoubleChoseong(char cho) {
        for(char[] chars: DOUBLE_CHOSEONG) {
            if( chars[0] == cho )
                return true;
        }
        return false;
    }

    public static boolean isDoubleVowel(char vowel) {
        for(char[] chars: VOWEL_COMBINATIONS) {
            // This is also true for ㅛ, ㅕ, ㅑ, ㅒ, ㅖ and ㅠ, because VOWEL_COMBINATIONS includes the
            // repeated-press rows.
            if( chars[2] == vowel ) {
                return true;
            }
        }
        return false;
    }

    public static boolean isValidDoubleVowel(char left, char right) {
        for(char[] chars: VOWEL_COMBINATIONS) {
            if( chars[0] == left && chars[1] == right )
                return true;
        }
        return false;
    }

    public static boolean isDoubleJongseong(char right) {
        for(char[] chars: DOUBLE_JONGSEONG) {
            // This is true only for ㄱ and ㅅ, the finals that double into ㄲ and ㅆ.
            if( chars[0] == right && chars[1] == right ) {
                return true;
            }
        }
        return false;
    }

    public static boolean isValidDoubleJongseong(char left, char right) {
        for(char[] chars: DOUBLE_JONGSEONG) {
            if( chars[0] == left && chars[1] == right )
                return true;
        }
        return false;
    }

    @Nullable
    public static char[] decomposeDoubleJongseong(char jongseong) {
        for(char[] chars: DOUBLE_JONGSEONG) {
            if( chars[2] == jongseong ) {
                // This returns the table's own row {left, right, combined}, not a copy. Writing
                // into it changes DOUBLE_JONGSEONG for every caller. The result is null when the
                // char is not a combined final.
                return chars;
            }
        }
        return null;
    }


    public static char[] decomposeDoubleVowel(char vowel) {
        for(char[] chars: VOWEL_COMBINATIONS) {
            if( chars[2] == vowel ) {
                // This returns the shared VOWEL_COMBINATIONS row, and null when no row produces
                // the vowel. Repeated-press results such as ㅛ also decompose here, for example
                // into ㅗ, ㅗ.
                return chars;
            }
        }
        return null;
    }

    /**
     * 초성리스트 배열에서 해당 문자의 인덱스 반환
     *
     * @param ch 문자
     * @return 초성 인덱스
     */
    public static int getChoseongIndex(char ch) {
        int index = 0;
        for (char choseong : CHOSEONG) {
            if (choseong == ch) {
                return index;
            }

            index++;
        }

        // The result is -1 when the char is not an initial. compose() depends on callers never
        // passing such a char.
        return -1;
    }

    /**
     * 종성리스트 배열에서 해당 문자의 인덱스 반환
     *
     * @param ch 문자
     * @return 종성 인덱스
     */
    public static int getJongseongIndex(char ch) {
        int index = 0;
        for (char choseong : JONGSEONG) {
            if (choseong == ch) {
                return index;
            }

            index++;
        }

        // Index 0 is the empty final, so a real final consonant always gets an index from 1 to 27.
        return -1;
    }


    public static boolean isJongseong(char c) {
        for(char jongseong : JONGSEONG) {
            // JONGSEONG[0] is 0x0000, which stands for "no final", so a NUL char also passes this
            // check.
            if ( c == jongseong ) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDoubleConsonantNonJongseong(char c) {
        for(char doubleConsonantNonJongseong : DOUBLE_CONSONANT_NON_JONGSUNG) {
            if ( doubleConsonantNonJongseong == c ) {
                return true;
            }
        }
        return false;
    }

    /**
     * 완성형 한글 필터링
     *
     * @param ch 문자
     * @return 한글 여부
     */
    public static boolean isHangeulSyllables(char ch) {
        // This covers the 11172 precomposed syllables from 0xAC00 to 0xD7A3.
        return (ch >= 0xAC00 && ch <= 0xD7A3);
    }

    /**
     * 완성형 한글 필터링
     *
     * @param code 문자 코드
     * @return 한글 여부
     */
    public static boolean isHangeulSyllables(int code) {
        return (code >= 0xAC00 && code <= 0xD7A3);
    }

    /**
     * 한글 호환용 자모 필터링
     *
     * @param ch 문자
     * @return 한글 호환용 자모 여부
     */
    public static boolean isHangeulCompatibilityJamo(char ch) {
        return ch >= 0x3131 && ch <= 0x318E;
    }

    /**
     * 한글 호환용 자모 필터링
     *
     * @param code 문자 코드
     * @return 한글 호환용 자모 여부
     */
    public static boolean isHangeulCompatibilityJamo(int code) {
        return code >= 0x3131 && code <= 0x318E;
    }

    /**
     * 한글 자모 필터링
     *
     * @param ch 문자
     * @return 한글 자모 여부
     */
    public static boolean isHangeulJamo(char ch) {
        // This range is the same as isHangeulCompatibilityJamo, 0x3131 to 0x318E, so isHangeul
        // effectively checks two ranges.
        return ch >= 0x3131 && ch <= 0x318E;
    }

    /**
     * 한글 자모 필터링
     *
     * @param code 문자 코드
     * @return 한글 자모 여부
     */
    public static boolean isHangeulJamo(int code) {
        return code >= 0x3131 && code <= 0x318E;
    }

    /**
     * 한글 필터링
     *
     * @param ch 문자
     * @return 한글 여부
     */
    public static boolean isHangeul(char ch) {
        return isHangeulSyllables(ch) || isHangeulJamo(ch) || isHangeulCompatibilityJamo(ch);
    }

    /**
     * 한글 필터링
     *
     * @param code 문자 코드
     * @return 한글 여부
     */
    public static boolean isHangeul(int code) {
        return isHangeulSyllables(code) || isHangeulJamo(code) || isHangeulCompatibilityJamo(code);
    }

    /**
     * 완성형 한글을 초성, 중성, 종성 호환용 자모로 분해
     *
     * @param kor 한글 문자열
     * @return 호환용 자모로 변환 된 문자열
     */
    public static String toKoJaso(String kor) {
        if (kor == null) {
            return null;
        }

        if (kor.length() == 0) {
            return "";
        }

        // Each syllable yields at most three chars, so this capacity avoids regrowing the buffer.
        StringBuilder composed = new StringBuilder(kor.length() * 3);
        for (char c : kor.toCharArray()) {
            if (c >= 0xAC00 && c <= 0xD7A3) {
                int syllableIndex = c - 0xAC00;
                // Each initial covers 21 * 28 = 588 syllables. For example 한 has index 10588:
                // 10588 / 588 = 18 gives ㅎ, (10588 % 588) / 28 = 0 gives ㅏ, and 10588 % 28 = 4
                // gives ㄴ.
                composed.append(CHOSEONG[syllableIndex / (21 * 28)]);
                composed.append(JUNGSEONG[(syllableIndex % (21 * 28)) / 28]);
                int endConsonantIndex = syllableIndex % 28;
                // An index of 0 means no final, so nothing is appended for it.
                if (endConsonantIndex != 0) {
                    composed.append(JONGSEONG[endConsonantIndex]);
                }
            } else {
                composed.append(c);
            }
        }

        return composed.toString();
    }

    /**
     * 초성 추출
     *
     * @param kor 한글 문자열
     * @return 초성 문자열
     */
    public static String toKoChoseong(String kor) {
        if (kor == null) {
            return null;
        }

        char[] chars = kor.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            if(chars[i] >= 0xAC00 && chars[i] <= 0xD7A3) {
                // 44032 is 0xAC00. Only syllables are replaced, so the output has the same length
                // as the input, and an empty input returns empty.
                chars[i] = CHOSEONG[(chars[i] - 44032) / (28 * 21)];
            }
        }

        return new String(chars);
    }

    /**
     * 완성형 한글과 호환용 자모를 겹자모까지 호환용 자모로 완전분해
     *
     * @param kor 한글 문자열
     * @return 호환용 자모로 변환 된 문자열
     */
    public static String toKoJasoAtom(String kor) {
        if (kor == null) {
            return null;
        }

        if (kor.length() == 0) {
            return "";
        }

        // An initial, a vowel and a final each split into at most two atoms, so six chars per
        // input char is enough.
        StringBuilder composed = new StringBuilder(kor.length() * 6);
        for (char c : kor.toCharArray()) {
            if (c >= 0xAC00 && c <= 0xD7A3) {
                int syllableIndex = c - 0xAC00;
                composed.append(KO_ATOM_S[syllableIndex / (21 * 28)]);
                composed.append(KO_ATOM_M[(syllableIndex % (21 * 28)) / 28]);
                int endConsonantIndex = syllableIndex % 28;
                if (endConsonantIndex != 0) {
                    composed.append(KO_ATOM_E[endConsonantIndex]);
                }
            } else if (c >= 0x3131  && c <= 0x3163) {
                // KO_ATOM_P is indexed by code point offset from 0x3131, so its 51 rows must stay
                // in code point order. Compatibility jamo above 0x3163 fall through to the
                // unchanged branch.
                composed.append(KO_ATOM_P[c - 0x3131]);
            } else {
                composed.append(c);
            }
        }

        return composed.toString();
    }

    /** 한글 호환성 자모 완전 분해
     * 한글 호환용 자모(U+3131~3163) 순서
     */
    private static final char[][] KO_ATOM_P = {
            {0x3131}, // ㄱ
            {0x3131, 0x3131}, // ㄱㄱ
            {0x3131, 0x3145}, // ㄳ ᆪ
            {0x3134}, // ㄴ
            {0x3134, 0x3148}, // ㄵ ᆬ
            {0x3134, 0x314E}, // ㄶ ᆭ
            {0x3137}, // ㄷ
            {0x3137, 0x3137}, // ㄷㄷ
            {0x3139}, // ㄹ
            {0x3139, 0x3131}, // ㄺ ᆰ
            {0x3139, 0x3141}, // ㄻ ᆱ
            {0x3139, 0x3142}, // ㄼ ᆲ
            {0x3139, 0x3145}, // ㄽ ᆳ
            {0x3139, 0x314C}, // ㄾ ᆴ
            {0x3139, 0x314D}, // ㄿ ᆵ
            {0x3139, 0x314E}, // ㅀ ᆶ
            {0x3141}, // ㅁ
            {0x3142}, // ㅂ
            {0x3142, 0x3142}, // ㅂㅂ
            {0x3142, 0x3145}, // ㅄ ᆹ
            {0x3145}, // ㅅ
            {0x3145, 0x3145}, // ㅅㅅ
            {0x3147}, // ㅇ
            {0x3148}, // ㅈ
            {0x3148, 0x3148}, // ㅈㅈ
            {0x314A}, // ㅊ
            {0x314B}, // ㅋ
            {0x314C}, // ㅌ
            {0x314D}, // ㅍ
            {0x314E}, // ㅎ
            {0x314F}, // ㅏ
            {0x3150}, // ㅐ
            {0x3151}, // ㅑ
            {0x3152}, // ㅒ
            {0x3153}, // ㅓ
            {0x3154}, // ㅔ
            {0x3155}, // ㅕ
            {0x3156}, // ㅖ
            {0x3157}, // ㅗ
            {0x3157, 0x314F}, // ㅘ
            {0x3157, 0x3150}, // ㅙ
            {0x3157, 0x3163}, // ㅚ
            {0x315B}, // ㅛ
            {0x315C}, // ㅜ
            {0x315C, 0x3153}, // ㅝ
            {0x315C, 0x3154}, // ㅞ
            {0x315C, 0x3163}, // ㅟ
            {0x3160}, // ㅠ
            {0x3161}, // ㅡ
            {0x3161, 0x3163}, // ㅢ
            {0x3163}  // ㅣ
    };
}
