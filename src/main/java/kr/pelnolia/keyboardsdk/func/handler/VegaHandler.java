/*
 * Turns key codes from a multi-tap Korean keypad into committed text plus one pending syllable,
 * using Hangul compatibility jamo code points counted from 0x3131. process reads one key and
 * updates the shared fields: initial, medial, final, second final, pending punctuation and step.
 * It returns any text that the key forced out of composition. SejongFlushComp is the one path that
 * turns those fields into output and clears them, while refreshComp rebuilds the still-pending
 * display from the same fields without clearing them. backSpace undoes one component per call
 * according to step, and clearComp drops everything without emitting it.
 */
package kr.pelnolia.keyboardsdk.func.handler;

public class VegaHandler extends HangulHandler {
    /**
     * Pending punctuation from the period or question keys; when nonzero it is flushed and
     * displayed alone, before any jamo.
     */
    public int dotch;
    /**
     * Second final consonant, set only at step 3; with fch it may form a cluster through
     * getDoubleConsonantBase, otherwise a flush carries it over into ich.
     */
    public int ech;
    /**
     * Final consonant, edited while step is 2.
     */
    public int fch;
    /**
     * Initial consonant, edited while step is 0; after a flush it may also hold a carried-over
     * consonant that still needs emitting.
     */
    public int ich;
    /**
     * Medial vowel code point, set by the vowel keys, which also put step at 1.
     */
    public int mch;
    /**
     * Stage of the syllable: 0 initial, 1 vowel entered, 2 final, 3 second final; it picks which
     * field a consonant key cycles and what backSpace removes.
     */
    public int step;
    /**
     * When false, the literal '?' and '.' codes skip punctuation cycling and go to the
     * plain-character branch.
     */
    public boolean isCenterAlignType = true;

    public VegaHandler() {
        super();
    }


    /**
     * Converts each code point to an offset from 0x3131, using 99 for an absent (zero) part, and
     * hands the three offsets to GetHanCode; callers cast the result to char, and (c, 0, 0) is
     * used for a lone consonant.
     */
    private int GetHanCodeFromCh(int ch1, int ch2, int ch3){
        int temp_cho = ch1 != 0 ? ch1 - 0x3131 : 99;
        int temp_jung = ch2 != 0 ? ch2 - 0x3131 : 99;
        int temp_jong = ch3 != 0 ? ch3 - 0x3131 : 99;

        return GetHanCode(temp_cho, temp_jung, temp_jong);
    }

    @Override
    public void clearComp(){
        // Discards the whole composition without output, unlike SejongFlushComp.
        this.step = 0;
        this.dotch = 0;
        this.ech = 0;
        this.fch = 0;
        this.mch = 0;
        this.ich = 0;
    }

    public boolean isDoubleConsonantBase( int a, int b ) {
        return getDoubleConsonantBase(a, b) != 0;
    }

    /**
     * Gives the combined consonant for an ordered pair, or 0 when the pair is not listed; order
     * matters, so (0x3131, 0x3145) gives 0x3133 but (0x3145, 0x3131) gives 0.
     */
    public int getDoubleConsonantBase( int a, int b ) {
        int ret = 0;
        if (a == 0x3131) {
            if (b == 0x3145)
                ret = 0x3133;
        } else if (a == 0x3134) {
            if (b == 0x3148)
                ret = 0x3135;
            else if (b == 0x314e)
                ret = 0x3136;
        } else if (a == 0x3139) {
            if (b == 0x3131)
                ret = 0x313A;
            else if (b == 0x3141)
                ret = 0x313B;
            else if (b == 0x3142)
                ret = 0x313C;
            else if (b == 0x3145)
                ret = 0x313D;
            else if (b == 0x314c)
                ret = 0x313E;
            else if (b == 0x314d)
                ret = 0x313F;
            else if (b == 0x314e)
                ret = 0x3140;
        } else if (a == 0x3142){
            if (b == 0x3145)
                ret = 0x3144;
        }

        return ret;
    }

    /**
     * Appends the current composition to builder and resets it. Pending punctuation is written
     * alone and leaves the jamo fields as they are. Otherwise a second final that formed no
     * cluster is moved into ich, so callers test ich afterwards and flush again to write it as a
     * lone consonant.
     */
    public void SejongFlushComp(StringBuilder builder) {
        if (dotch != 0) {
            builder.append((char) dotch);
            dotch = 0;
        } else if (ich != 0 || mch != 0 || fch != 0) {
            // When the final and second final form a cluster, the syllable takes the combined
            // final and nothing carries over.
            int tempF = getDoubleConsonantBase(fch, ech);
            if (tempF != 0) {
                builder.append((char) GetHanCodeFromCh(ich, mch, tempF));
                ich = 0;
            } else if (fch != 0) {
                // When column 2 of hanAttr holds 99 for this final, the syllable is written
                // without a final and fch follows as its own character.
                if (hanAttr[fch - 0x3131][2] == 99) {
                    builder.append(String.format("%c%c", GetHanCodeFromCh(ich, mch, 0), GetHanCodeFromCh(fch, 0, 0)));
                } else {
                    builder.append((char) GetHanCodeFromCh(ich, mch, fch));
                }
                // The second final, if any, becomes the next initial; ech is zero here unless step
                // reached 3.
                ich = ech;
            } else {
                builder.append((char) GetHanCodeFromCh(ich, mch, fch));
                ich = ech;
            }
            ech = 0;
            fch = 0;
            mch = 0;
        } else {
            // Nothing to emit; the chained assignments leave every jamo field zero.
            fch = 0;
            ich = fch;
            mch = fch;
            ech = mch;
        }
    }

    @Override
    public boolean backSpace() {
        switch (step) {
            case 3:
                ech = 0;
                step = 2;
                break;
            case 2:
                fch = 0;
                step = 1;
                break;
            case 1:
                mch = 0;
                step = 0;
                break;
            case 0:
            default:
                // At step 0 the initial is removed first, then pending punctuation.
                if (ich != 0)
                    ich = 0;
                else if (dotch != 0)
                    dotch = 0;
                else
                    return true;
                break;
        }
        return false;
    }

    public VegaHandler(boolean isCenterAlignType) {
        super();
        this.isCenterAlignType = isCenterAlignType;
    }

    @Override
    public CharSequence process(int i) {
        StringBuilder builder = new StringBuilder();

        if (i >= 0x41 && i <= 0x4C) {
            // Pending punctuation is committed before any jamo key is applied.
            if (dotch != 0)
                SejongFlushComp(builder);
            if (i >= 0x48) {
                // a vowel key ends a pending final consonant; it becomes the next initial
                if (step == 2) {
                    int t = fch;
                    fch = 0;
                    // fch is zeroed first so the flush writes the open syllable; e.g. initial,
                    // vowel and final 0x3131 followed by a vowel key emits the syllable without a
                    // final and leaves 0x3131 as the new initial.
                    SejongFlushComp(builder);
                    ich = t;
                    step = 0;
                } else if (step == 3) {
                    int t = ech;
                    ech = 0;
                    // With ech cleared no cluster forms, so the flush keeps fch as the final and
                    // only the second final moves on.
                    SejongFlushComp(builder);
                    ich = t;
                    step = 0;
                }
                step = 1;
                // This key cycles three medials from empty and otherwise maps each listed medial
                // to its paired one; an unlisted medial commits the syllable and restarts.
                if (i == 0x48) {
                    if (mch == 0)
                        mch = 0x3163;
                    else if (mch == 0x3163)
                        mch = 0x3161;
                    else if (mch == 0x3161)
                        mch = 0x3162;
                    else if (mch == 0x3162)
                        mch = 0x3163;
                    else if (mch == 0x314F)
                        mch = 0x3150;
                    else if (mch == 0x3151)
                        mch = 0x3152;
                    else if (mch == 0x3153)
                        mch = 0x3154;
                    else if (mch == 0x3155)
                        mch = 0x3156;
                    else if (mch == 0x3157)
                        mch = 0x315A;
                    else if (mch == 0x3158)
                        mch = 0x3159;
                    else if (mch == 0x315C)
                        mch = 0x315F;
                    else if (mch == 0x315D)
                        mch = 0x315E;
                    else
                    {
                        // ech is zero at step 1, so after this flush ich is also zero and the new
                        // vowel starts a syllable without an initial.
                        SejongFlushComp(builder);
                        mch = 0x3163;
                    }
                } else if (i == 0x49) {
                    // Keys 0x49–0x4C each toggle between two medials and extend one or two
                    // specific medials; any other medial commits and restarts as with key 0x48.
                    if (mch == 0)
                        mch = 0x314F;
                    else if (mch == 0x314F)
                        mch = 0x3151;
                    else if (mch == 0x3151)
                        mch = 0x314F;
                    else if (mch == 0x3157)
                        mch = 0x3158;
                    else
                    {
                        SejongFlushComp(builder);
                        mch = 0x314F;
                    }

                } else if (i == 0x4a) {
                    if (mch == 0)
                        mch = 0x3153;
                    else if (mch == 0x3153)
                        mch = 0x3155;
                    else if (mch == 0x3155)
                        mch = 0x3153;
                    else if (mch == 0x315C)
                        mch = 0x315D;
                    else
                    {
                        SejongFlushComp(builder);
                        mch = 0x3153;
                    }
                } else if (i == 0x4b) {
                    if (mch == 0)
                        mch = 0x3157;
                    else if (mch == 0x3157)
                        mch = 0x315B;
                    else if (mch == 0x315B)
                        mch = 0x3157;
                    else
                    {
                        SejongFlushComp(builder);
                        mch = 0x3157;
                    }
                } else {
                    if (mch == 0)
                        mch = 0x315C;
                    else if (mch == 0x315C)
                        mch = 0x3160;
                    else if (mch == 0x3160)
                        mch = 0x315C;
                    else {
                        SejongFlushComp(builder);
                        mch = 0x315C;
                    }
                }
            } else {
                // A consonant after a vowel becomes the final, unless the vowel has no initial, in
                // which case the lone vowel is committed and the consonant starts a new syllable.
                if (step == 1) {
                    if (ich == 0) {
                        SejongFlushComp(builder);
                        step = 0;
                    } else
                        step = 2;
                }

                // temp_code replaces the consonant being edited, bak_code starts a new syllable
                int temp_code = 0;
                int bak_code = 0;
                int c = 0;
                // The field under edit follows step: 0 reads ich, 2 reads fch, 3 reads ech.
                c = step == 0 ? ich : step == 2 ? fch : ech;

                // Each key cycles its own consonants, e.g. key 0x41 goes 0 → 0x3131 → 0x314B →
                // 0x3132 → 0x3131; a consonant from another key commits instead.
                if (i == 0x41) {
                    if (c == 0) {
                        temp_code = 0x3131;
                    } else if (c == 0x3131) {
                        temp_code = 0x314B;
                    } else if (c == 0x314B) {
                        temp_code = 0x3132;
                    } else if (c == 0x3132) {
                        temp_code = 0x3131;
                    } else if (step == 2 && c == 0x3139) {
                        temp_code = 0x3131;
                        step = 3;
                    } else
                        bak_code = 0x3131;
                } else if (i == 0x42) {
                    if (c == 0) {
                        temp_code = 0x3137;
                    } else if (c == 0x3137) {
                        temp_code = 0x314C;
                    } else if (c == 0x314C) {
                        temp_code = 0x3138;
                    } else if (c == 0x3138) {
                        temp_code = 0x3137;
                    } else if (step == 2 && c == 0x3139) {
                        temp_code = 0x3137;
                        step = 3;
                    } else
                        bak_code = 0x3137;
                } else if (i == 0x43) {
                    // This key's two consonants only toggle, so a final of 0x3139 is replaced by
                    // 0x3134 rather than opening a second final.
                    if (c == 0) {
                        temp_code = 0x3134;
                    } else if (c == 0x3134) {
                        temp_code = 0x3139;
                    } else if (c == 0x3139)
                        temp_code = 0x3134;
                    else
                        bak_code = 0x3134;
                } else if (i == 0x44) {
                    if (c == 0) {
                        temp_code = 0x3141;
                    } else if (c == 0x3141) {
                        temp_code = 0x3145;
                    } else if (c == 0x3145) {
                        temp_code = 0x3146;
                    } else if (c == 0x3146) {
                        temp_code = 0x3141;
                    } else if (step == 2 && c == 0x3139) {
                        temp_code = 0x3141;
                        step = 3;
                    } else if (step == 2 && c == 0x3131) {
                        temp_code = 0x3141;
                        step = 3;
                    } else if (step == 2 && c == 0x3142) {
                        temp_code = 0x3141;
                        step = 3;
                    } else
                        bak_code = 0x3141;
                } else if (i == 0x45) {
                    if (c == 0) {
                        temp_code = 0x3142;
                    } else if (c == 0x3142) {
                        temp_code = 0x314D;
                    } else if (c == 0x314D) {
                        temp_code = 0x3143;
                    } else if (c == 0x3143) {
                        temp_code = 0x3142;
                    } else if (step == 2 && c == 0x3139) {
                        temp_code = 0x3142;
                        step = 3;
                    } else
                        bak_code = 0x3142;
                } else if (i == 0x46) {
                    if (c == 0) {
                        temp_code = 0x3148;
                    } else if (c == 0x3148) {
                        temp_code = 0x314A;
                    } else if (c == 0x314A) {
                        temp_code = 0x3149;
                    } else if (c == 0x3149) {
                        temp_code = 0x3148;
                    } else if (step == 2 && c == 0x3134) {
                        temp_code = 0x3148;
                        step = 3;
                    } else
                        bak_code = 0x3148;
                } else {
                    if (c == 0) {
                        temp_code = 0x3147;
                    } else if (c == 0x3147) {
                        temp_code = 0x314e;
                    } else if (c == 0x314e) {
                        temp_code = 0x3147;
                    } else if (step == 2 && c == 0x3134) {
                        temp_code = 0x3147;
                        step = 3;
                    } else if (step == 2 && c == 0x3139) {
                        temp_code = 0x3147;
                        step = 3;
                    } else
                        bak_code = 0x3147;
                }

                // The cycled value goes back into the same field that c was read from.
                if (temp_code != 0) {
                    if (step == 0)
                        ich = temp_code;
                    else if (step == 2)
                        fch = temp_code;
                    else
                        ech = temp_code;
                }

                // Committing can leave a carried consonant in ich, which needs a second flush
                // before the new initial is stored.
                if (bak_code != 0) {
                    SejongFlushComp(builder);
                    if (ich != 0)
                        SejongFlushComp(builder);
                    ich = bak_code;
                    step = 0;
                }
            }
        } else if (i == ' ') {
            // A space is typed only when nothing is composing; otherwise the key just commits the
            // composition and no space is output.
            if (step == 0 && ich == 0 && dotch == 0)
                builder.append(" ");
            else {
                SejongFlushComp(builder);
                if (ich != 0)
                    SejongFlushComp(builder);
                step = 0;
            }
        } else if (i == 0x4D) {
            // A pending '?' or '!' is committed before switching to the period marks.
            if (dotch == '?' || dotch == '!')
                SejongFlushComp(builder);
            // With no syllable in progress the key toggles the pending mark '.' → ',' → '.';
            // otherwise the syllable is committed and '.' becomes pending.
            if (step == 0 && ich == 0) {
                if (dotch == '.')
                    dotch = ',';
                else if (dotch == ',' || dotch == 0)
                    dotch = '.';
            } else {
                SejongFlushComp(builder);
                if (ich != 0)
                    SejongFlushComp(builder);
                step = 0;
                dotch = '.';
            }
        } else if (i == '?' && isCenterAlignType) {
            // Same cycling as key 0x4D, but between '?' and '!', committing a pending '.' or ','
            // first.
            if (dotch == '.' || dotch == ',')
                SejongFlushComp(builder);
            if (step == 0 && ich == 0) {
                if (dotch == '?')
                    dotch = '!';
                else if (dotch == '!' || dotch == 0)
                    dotch = '?';
            } else {
                SejongFlushComp(builder);
                if (ich != 0)
                    SejongFlushComp(builder);
                step = 0;
                dotch = '?';
            }
        } else if (i == '.' && isCenterAlignType) {
            // The literal '.' behaves exactly like key 0x4D.
            if (dotch == '?' || dotch == '!')
                SejongFlushComp(builder);
            if (step == 0 && ich == 0) {
                if (dotch == '.')
                    dotch = ',';
                else if (dotch == ',' || dotch == 0)
                    dotch = '.';
            } else {
                SejongFlushComp(builder);
                if (ich != 0)
                    SejongFlushComp(builder);
                step = 0;
                dotch = '.';
            }
        } else {
            // Any other code commits pending punctuation and the composition, then passes through
            // as its own character.
            if (dotch != 0)
                SejongFlushComp(builder);
            if (step == 0 && ich == 0)
                builder.append((char) i);
            else {
                SejongFlushComp(builder);
                if (ich != 0)
                    SejongFlushComp(builder);
                step = 0;
                builder.append((char) i);
            }
        }

        // An empty result is reported as null, not as an empty sequence.
        return builder.length() == 0 ? null : builder;
    }

    @Override
    public void refreshComp() {
        getComp().setLength(0);
        if (this.dotch != 0) {
            this.AppendCompo((char) this.dotch);
        } else if (this.ich != 0 || this.mch != 0 || this.fch != 0) {
            // When mch holds 0xB7 or 0x2025, the initial is shown alone and mch follows as a plain
            // character.
            if (this.mch == 0xB7 || this.mch == 0x2025) {
                if (this.ich != 0)
                    this.AppendCompo((char) GetHanCodeFromCh(this.ich, 0, 0));
                this.AppendCompo((char) this.mch);
            } else {
                int t = getDoubleConsonantBase(this.fch, this.ech);
                if (t != 0) {
                    this.AppendCompo((char) GetHanCodeFromCh(this.ich, this.mch, t));
                } else {
                    if (this.fch != 0) {
                        // Follows the flush rule for hanAttr column 2 equal to 99, but shows fch
                        // as its raw code point rather than through GetHanCodeFromCh.
                        if (hanAttr[this.fch - 0x3131][2] == 99) {
                            this.AppendCompo((char) GetHanCodeFromCh(this.ich, this.mch, 0));
                            this.AppendCompo((char) this.fch);
                        } else {
                            this.AppendCompo((char) GetHanCodeFromCh(this.ich, this.mch, this.fch));
                        }
                    } else {
                        this.AppendCompo((char) GetHanCodeFromCh(this.ich, this.mch, this.fch));
                    }
                    if (this.ech != 0) {
                        this.AppendCompo((char) GetHanCodeFromCh(this.ech, 0, 0));
                    }
                }

            }
        }
    }
}
