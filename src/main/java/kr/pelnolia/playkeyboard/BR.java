package kr.pelnolia.playkeyboard;

/**
 * Ids of the app's bindable properties (what the data binding compiler generates): 0 to 12 as the app's
 * DataBinderMapperImpl names them (LastAdapter callers pass 4, listContent, as a literal), then the names the
 * app's item bindings and their LastAdapter callers give that variable.
 */
public class BR {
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

  // the item bindings' main variable: the first commit's row bindings take it as 4, as their LastAdapter callers pass it
  public static final int item = 4;

  public static final int viewModel = 4;
}
