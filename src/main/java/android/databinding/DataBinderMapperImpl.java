/*
 * Builds the merged mapper DataBindingUtil uses: the constructor registers this module's own
 * mapper, and every later binding lookup searches the merged set.
 */
package android.databinding;

/**
 * The mapper DataBindingUtil loads by this name. The data binding compiler is off, so this class
 * is written here: it merges this module's mapper, whose dependencies MergedDataBinderMapper adds
 * in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dalvatra.boom.DataBinderMapperImpl());
  }
}
