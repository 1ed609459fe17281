package androidx.databinding;

/**
 * The app-level mapper that databinding-runtime's DataBindingUtil instantiates by this exact name
 * (the data-binding compiler normally generates it in the app; the runtime AAR does not ship it).
 * It delegates to the module mapper, which also brings in the base-adapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ixrevo.smokebeat.DataBinderMapperImpl());
  }
}
