package app.di.preferences;

import android.content.SharedPreferences;

/**
 * Creates a {@link PreferenceStore} from the injected shared preferences.
 */
public final class PreferenceStoreFactory implements d.a.b_2 {

    public final f.a.a_2<SharedPreferences> preferencesProvider;

    public PreferenceStoreFactory(f.a.a_2<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        f.a.a_2<SharedPreferences> preferencesProvider = this.preferencesProvider;
        // Each call reads the provider again and returns a new PreferenceStore.
        return new PreferenceStore(preferencesProvider.get());
    }

}
