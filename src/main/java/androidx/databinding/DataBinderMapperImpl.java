/*
 * Sends every binding lookup to the app package's mapper, the only one merged in.
 */
package androidx.databinding;

/** The app's mapper, found by name by DataBindingUtil (the data binding compiler writes it per app). */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zenlaTia.DataBinderMapperImpl());
  }
}
