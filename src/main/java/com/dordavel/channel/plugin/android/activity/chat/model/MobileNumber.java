/*
 * Holds a phone number split into a calling code and a national number. The string constructor
 * parses an international number, formats it in national style and removes hyphens. On null or
 * unparseable input it falls back to the same values as the no-arg constructor: the default
 * calling code from CountryUtils and an empty number.
 */
package com.dordavel.channel.plugin.android.activity.chat.model;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.util.CountryUtils;
import com.dordavel.com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.dordavel.com.google.i18n.phonenumbers.Phonenumber;

public class MobileNumber {
    private int countryCode;
    private String phoneNumber;

    public MobileNumber() {
        countryCode = CountryUtils.getDefaultCallingCode();
        phoneNumber = "";
    }

    public MobileNumber(@Nullable String mobileNumber) {
        PhoneNumberUtil instance = PhoneNumberUtil.getInstance();
        try {
            // Throwing inside the try sends null into the same fallback as a parse failure.
            if (mobileNumber == null) throw new NullPointerException();
            // With an empty default region, the input must carry its own country code, such as a
            // leading plus sign; otherwise parse throws and the fallback applies.
            Phonenumber.PhoneNumber parsed = instance.parse(mobileNumber, "");
            this.countryCode = parsed.getCountryCode();
            String national = instance.format(parsed, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
            // Only hyphens are removed; any spaces or parentheses from the national format are
            // kept.
            this.phoneNumber = national.replace("-", "");
        } catch (Exception e) {
            this.countryCode = CountryUtils.getDefaultCallingCode();
            this.phoneNumber = "";
        }
    }

    public MobileNumber(int countryCode, String phoneNumber) {
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
