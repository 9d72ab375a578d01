/*
 * Maps layout resource ids and view tags to the generated binding classes for 21 layouts.
 * INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a local index from 1 to 21. getDataBinder
 * switches on that index, checks the root view's tag against the expected "layout/<name>_0" string
 * and builds the matching BindingImpl. getLayoutId works the other way, going from a tag string to
 * an R.layout id through InnerLayoutIdLookup, and convertBrIdToString names property ids through
 * InnerBrLookup. collectDependencies lists the base adapters mapper as the single dependency.
 */
package kr.pelnolia.keyboardsdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.pelnolia.keyboardsdk.databinding.ItemBoilerplateBindingImpl;
import kr.pelnolia.keyboardsdk.databinding.ItemBoilerplateHeaderBindingImpl;
import kr.pelnolia.keyboardsdk.databinding.ItemClipboardNoneBindingImpl;
import kr.pelnolia.keyboardsdk.databinding.ItemClipdataBindingImpl;
import kr.pelnolia.keyboardsdk.databinding.ItemClipdataHeaderBindingImpl;
import kr.pelnolia.keyboardsdk.databinding.ItemEmojiBindingImpl;
import kr.pelnolia.keyboardsdk.databinding.ItemEmojiCategoryBindingImpl;
import kr.pelnolia.keyboardsdk.databinding.ItemImageBindingImpl;
import kr.pelnolia.keyboardsdk.databinding.ItemKeyboardTextEmojiBindingImpl;
import kr.pelnolia.keyboardsdk.databinding.ItemStickerCategoryBindingImpl;
import kr.pelnolia.keyboardsdk.databinding.ItemStickerRvBindingImpl;
import kr.pelnolia.keyboardsdk.databinding.ItemStickerViewpagerBindingImpl;
import kr.pelnolia.keyboardsdk.databinding.ItemThemeRecommendAdBindingImpl;
import kr.pelnolia.keyboardsdk.databinding.ItemThemeRecommendBindingImpl;
import kr.pelnolia.keyboardsdk.databinding.ItemThemeRecommendErrorBindingImpl;
import kr.pelnolia.keyboardsdk.databinding.ItemThemeRecommendHeaderBindingImpl;
import kr.pelnolia.keyboardsdk.databinding.ItemThemeRecommendStoreBtnBindingImpl;
import kr.pelnolia.keyboardsdk.databinding.LayoutKeyboardEmojiPaletteBindingImpl;
import kr.pelnolia.keyboardsdk.databinding.LayoutKeyboardTextEmojiPaletteBindingImpl;
import kr.pelnolia.keyboardsdk.databinding.PopupToolbarAiLivethemeBindingImpl;
import kr.pelnolia.keyboardsdk.databinding.ToolbarIconItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "a layout this mapper does not know". Each index must stay unique and must match exactly one
   * case in getDataBinder.
   */
  private static final int LAYOUT_ITEMBOILERPLATE = 1;

  private static final int LAYOUT_ITEMBOILERPLATEHEADER = 2;

  private static final int LAYOUT_ITEMCLIPBOARDNONE = 3;

  private static final int LAYOUT_ITEMCLIPDATA = 4;

  private static final int LAYOUT_ITEMCLIPDATAHEADER = 5;

  private static final int LAYOUT_ITEMEMOJI = 6;

  private static final int LAYOUT_ITEMEMOJICATEGORY = 7;

  private static final int LAYOUT_ITEMIMAGE = 8;

  private static final int LAYOUT_ITEMKEYBOARDTEXTEMOJI = 9;

  private static final int LAYOUT_ITEMSTICKERCATEGORY = 10;

  private static final int LAYOUT_ITEMSTICKERRV = 11;

  private static final int LAYOUT_ITEMSTICKERVIEWPAGER = 12;

  private static final int LAYOUT_ITEMTHEMERECOMMEND = 13;

  private static final int LAYOUT_ITEMTHEMERECOMMENDAD = 14;

  private static final int LAYOUT_ITEMTHEMERECOMMENDERROR = 15;

  private static final int LAYOUT_ITEMTHEMERECOMMENDHEADER = 16;

  private static final int LAYOUT_ITEMTHEMERECOMMENDSTOREBTN = 17;

  private static final int LAYOUT_LAYOUTKEYBOARDEMOJIPALETTE = 18;

  private static final int LAYOUT_LAYOUTKEYBOARDTEXTEMOJIPALETTE = 19;

  private static final int LAYOUT_POPUPTOOLBARAILIVETHEME = 20;

  private static final int LAYOUT_TOOLBARICONITEM = 21;

  /**
   * Capacity 21 matches the number of puts in the static block below. Adding a layout needs four
   * things: a new constant, a put here, a case in getDataBinder and a tag entry in
   * InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Keys are R.layout resource ids and values are the local indexes above. For example,
    // R.layout.item_emoji maps to 6, which selects the LAYOUT_ITEMEMOJI case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_boilerplate, LAYOUT_ITEMBOILERPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_boilerplate_header, LAYOUT_ITEMBOILERPLATEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clipboard_none, LAYOUT_ITEMCLIPBOARDNONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clipdata, LAYOUT_ITEMCLIPDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clipdata_header, LAYOUT_ITEMCLIPDATAHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_emoji, LAYOUT_ITEMEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_emoji_category, LAYOUT_ITEMEMOJICATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image, LAYOUT_ITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_keyboard_text_emoji, LAYOUT_ITEMKEYBOARDTEXTEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sticker_category, LAYOUT_ITEMSTICKERCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sticker_rv, LAYOUT_ITEMSTICKERRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sticker_viewpager, LAYOUT_ITEMSTICKERVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_theme_recommend, LAYOUT_ITEMTHEMERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_theme_recommend_ad, LAYOUT_ITEMTHEMERECOMMENDAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_theme_recommend_error, LAYOUT_ITEMTHEMERECOMMENDERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_theme_recommend_header, LAYOUT_ITEMTHEMERECOMMENDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_theme_recommend_store_btn, LAYOUT_ITEMTHEMERECOMMENDSTOREBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_keyboard_emoji_palette, LAYOUT_LAYOUTKEYBOARDEMOJIPALETTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_keyboard_text_emoji_palette, LAYOUT_LAYOUTKEYBOARDTEXTEMOJIPALETTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_toolbar_ai_livetheme, LAYOUT_POPUPTOOLBARAILIVETHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_icon_item, LAYOUT_TOOLBARICONITEM);
  }

  /**
   * A new list is built on every call, so a caller may keep or change it without affecting later
   * calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the id up in InnerBrLookup, so 2 returns "listContent". Any id that was not put there
   * gives null, as SparseArray.get does for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for a single root view. layoutId must be an R.layout id listed in
   * INTERNAL_LAYOUT_ID_LOOKUP, and the view's tag must equal that layout's "layout/<name>_0"
   * string. An unknown layout returns null. A known layout with a null tag throws
   * RuntimeException, and one with any other tag throws IllegalArgumentException naming the layout
   * and the tag received.
   */
  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      android.view.View view, int layoutId) {
    // An R.layout id missing from the table yields 0, which fails the next test and falls through
    // to the final return of null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Tag checks run only for a layout this mapper knows, so an unknown layout id returns null
      // even for an untagged view.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag written for its layout. A tag from another layout, such
      // as "layout/item_image_0" passed with R.layout.item_emoji, throws instead of building a
      // binding for the wrong view tree.
      switch (localizedLayoutId) {
        case  LAYOUT_ITEMBOILERPLATE: {
          if ("layout/item_boilerplate_0".equals(tag)) {
            return new ItemBoilerplateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_boilerplate is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOILERPLATEHEADER: {
          if ("layout/item_boilerplate_header_0".equals(tag)) {
            return new ItemBoilerplateHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_boilerplate_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLIPBOARDNONE: {
          if ("layout/item_clipboard_none_0".equals(tag)) {
            return new ItemClipboardNoneBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_clipboard_none is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLIPDATA: {
          if ("layout/item_clipdata_0".equals(tag)) {
            return new ItemClipdataBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_clipdata is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLIPDATAHEADER: {
          if ("layout/item_clipdata_header_0".equals(tag)) {
            return new ItemClipdataHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_clipdata_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMOJI: {
          if ("layout/item_emoji_0".equals(tag)) {
            return new ItemEmojiBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_emoji is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMOJICATEGORY: {
          if ("layout/item_emoji_category_0".equals(tag)) {
            return new ItemEmojiCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_emoji_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGE: {
          if ("layout/item_image_0".equals(tag)) {
            return new ItemImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKEYBOARDTEXTEMOJI: {
          if ("layout/item_keyboard_text_emoji_0".equals(tag)) {
            return new ItemKeyboardTextEmojiBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_keyboard_text_emoji is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTICKERCATEGORY: {
          if ("layout/item_sticker_category_0".equals(tag)) {
            return new ItemStickerCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_sticker_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTICKERRV: {
          if ("layout/item_sticker_rv_0".equals(tag)) {
            return new ItemStickerRvBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_sticker_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTICKERVIEWPAGER: {
          if ("layout/item_sticker_viewpager_0".equals(tag)) {
            return new ItemStickerViewpagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_sticker_viewpager is invalid. Received: " + tag);
        }
        // equals compares whole strings, so "layout/item_theme_recommend_0" matches only this
        // case. The _ad, _error, _header and _store_btn layouts that follow each need their own
        // longer tag.
        case  LAYOUT_ITEMTHEMERECOMMEND: {
          if ("layout/item_theme_recommend_0".equals(tag)) {
            return new ItemThemeRecommendBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_theme_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHEMERECOMMENDAD: {
          if ("layout/item_theme_recommend_ad_0".equals(tag)) {
            return new ItemThemeRecommendAdBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_theme_recommend_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHEMERECOMMENDERROR: {
          if ("layout/item_theme_recommend_error_0".equals(tag)) {
            return new ItemThemeRecommendErrorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_theme_recommend_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHEMERECOMMENDHEADER: {
          if ("layout/item_theme_recommend_header_0".equals(tag)) {
            return new ItemThemeRecommendHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_theme_recommend_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHEMERECOMMENDSTOREBTN: {
          if ("layout/item_theme_recommend_store_btn_0".equals(tag)) {
            return new ItemThemeRecommendStoreBtnBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_theme_recommend_store_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKEYBOARDEMOJIPALETTE: {
          if ("layout/layout_keyboard_emoji_palette_0".equals(tag)) {
            return new LayoutKeyboardEmojiPaletteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_keyboard_emoji_palette is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKEYBOARDTEXTEMOJIPALETTE: {
          if ("layout/layout_keyboard_text_emoji_palette_0".equals(tag)) {
            return new LayoutKeyboardTextEmojiPaletteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_keyboard_text_emoji_palette is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPTOOLBARAILIVETHEME: {
          if ("layout/popup_toolbar_ai_livetheme_0".equals(tag)) {
            return new PopupToolbarAiLivethemeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for popup_toolbar_ai_livetheme is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARICONITEM: {
          if ("layout/toolbar_icon_item_0".equals(tag)) {
            return new ToolbarIconItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_icon_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id missing from INTERNAL_LAYOUT_ID_LOOKUP, because every case
    // above either returns or throws.
    return null;
  }

  /**
   * Reverse lookup from a "layout/<name>_0" tag to its R.layout id. A null or unknown tag returns
   * 0, so callers test for 0 rather than null.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The HashMap gives null for an unknown tag, and the ternary turns that into 0 before
    // unboxing. Unboxing null directly would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a binding built from several root views, where views[0] supplies the tag and a
   * null or empty array returns null. There is no switch here, so it returns null even for a known
   * layout. The one case that throws is a known layout whose first view has a null tag.
   */
  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      android.view.View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view method, a 0 from the lookup skips the tag check and leads straight to
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps each view tag string to its R.layout id for getLayoutId. Its keys are the same 21 strings
   * that getDataBinder compares against, so the two must be kept in step when a layout is added or
   * renamed.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      sKeys.put("layout/item_boilerplate_0", R.layout.item_boilerplate);
      sKeys.put("layout/item_boilerplate_header_0", R.layout.item_boilerplate_header);
      sKeys.put("layout/item_clipboard_none_0", R.layout.item_clipboard_none);
      sKeys.put("layout/item_clipdata_0", R.layout.item_clipdata);
      sKeys.put("layout/item_clipdata_header_0", R.layout.item_clipdata_header);
      sKeys.put("layout/item_emoji_0", R.layout.item_emoji);
      sKeys.put("layout/item_emoji_category_0", R.layout.item_emoji_category);
      sKeys.put("layout/item_image_0", R.layout.item_image);
      sKeys.put("layout/item_keyboard_text_emoji_0", R.layout.item_keyboard_text_emoji);
      sKeys.put("layout/item_sticker_category_0", R.layout.item_sticker_category);
      sKeys.put("layout/item_sticker_rv_0", R.layout.item_sticker_rv);
      sKeys.put("layout/item_sticker_viewpager_0", R.layout.item_sticker_viewpager);
      sKeys.put("layout/item_theme_recommend_0", R.layout.item_theme_recommend);
      sKeys.put("layout/item_theme_recommend_ad_0", R.layout.item_theme_recommend_ad);
      sKeys.put("layout/item_theme_recommend_error_0", R.layout.item_theme_recommend_error);
      sKeys.put("layout/item_theme_recommend_header_0", R.layout.item_theme_recommend_header);
      sKeys.put("layout/item_theme_recommend_store_btn_0", R.layout.item_theme_recommend_store_btn);
      sKeys.put("layout/layout_keyboard_emoji_palette_0", R.layout.layout_keyboard_emoji_palette);
      sKeys.put("layout/layout_keyboard_text_emoji_palette_0", R.layout.layout_keyboard_text_emoji_palette);
      sKeys.put("layout/popup_toolbar_ai_livetheme_0", R.layout.popup_toolbar_ai_livetheme);
      sKeys.put("layout/toolbar_icon_item_0", R.layout.toolbar_icon_item);
    }

    /**
     * The private constructor stops code outside DataBinderMapperImpl from creating instances,
     * since only the static map is used.
     */
    private InnerLayoutIdLookup() {}
  }

  // Maps binding resource ids to their property names
  public static class InnerBrLookup {
    /**
     * Holds five entries with ids 0 to 4, and convertBrIdToString reads only this table. An id
     * outside 0 to 4 has no name here.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 is named "_all", and the four other names are keyed 1 to 4 in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "keyword");
      sKeys.put(2, "listContent");
      sKeys.put(3, "receivedFeedback");
      sKeys.put(4, "stickerItems");
    }

    private InnerBrLookup() {}
  }
}
