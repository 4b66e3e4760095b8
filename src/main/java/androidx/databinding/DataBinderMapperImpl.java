package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: it hands every lookup on to the app's own
 * mapper, br.com.velrerix.DataBinderMapperImpl, and through it to the libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, so only code in androidx.databinding creates it from its name.
     */
    DataBinderMapperImpl() {
        addMapper(new br.com.velrerix.DataBinderMapperImpl());
    }
}
