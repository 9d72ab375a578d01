package androidx.databinding;

/**
 * The root mapper DataBindingUtil loads (the data binding compiler would generate it). It holds the keyboardsdk
 * mapper, and names the app's mapper by its package (MergedDataBinderMapper adds ".DataBinderMapperImpl"), which it
 * loads when a layout is not found in the keyboardsdk one (so the app's mapper joins as soon as it is in the build).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new kr.pelnolia.keyboardsdk.DataBinderMapperImpl());
        addMapper("kr.pelnolia.playkeyboard");
    }
}
