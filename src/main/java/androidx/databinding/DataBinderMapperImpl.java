package androidx.databinding;

/** The mapper DataBindingUtil loads: merges the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.telmero.tenthclass.DataBinderMapperImpl());
    }
}
