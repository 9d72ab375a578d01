/*
 * Holds the integer ids of bindable property names: names 1 to 13 in alphabetical order, then
 * context at 14.
 */
package kr.pelnolia.keyboardsdk;

/**
 * Ids of the bindable properties used by data binding.
 */
public class BR {
  /**
   * Id 0 is the id data binding uses for a change to every property of an object at once.
   */
  public static final int _all = 0;

  public static final int gems = 1;

  public static final int isBonus = 2;

  public static final int keyword = 3;

  public static final int listContent = 4;

  public static final int marketingEnabled = 5;

  public static final int name = 6;

  public static final int processing = 7;

  public static final int receivedFeedback = 8;

  public static final int stampData = 9;

  public static final int stickerItems = 10;

  public static final int themeData = 11;

  public static final int totalDay = 12;

  public static final int translationEntity = 13;

  public static final int context = 14;
}
