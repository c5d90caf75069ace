/*
 * Dagger factory that builds a new PreferenceStore on every get(), reading SharedPreferences from
 * the provider at that moment rather than when the factory is constructed.
 */
package app.di.preferences;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a {@link PreferenceStore} from the injected shared preferences.
 */
public final class PreferenceStoreFactory implements Factory {

    public final Provider<SharedPreferences> preferencesProvider;

    public PreferenceStoreFactory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        return new PreferenceStore(preferencesProvider.get());
    }

}
