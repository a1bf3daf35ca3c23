/*
 * Stand-in for the app-level androidx.databinding.DataBinderMapperImpl that the data-binding
 * compiler generates (the runtime is not served by the registry and no generator runs here).
 * It merges the app's own mapper, com.telnetix.DataBinderMapperImpl, which lists every module
 * mapper. The app mapper is loaded by name so that these stand-ins compile on their own.
 */
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    static final String APP_MAPPER = "com.telnetix.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("app data binder mapper missing: " + APP_MAPPER, e);
        }
    }
}
