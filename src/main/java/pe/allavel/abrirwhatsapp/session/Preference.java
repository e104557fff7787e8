/*
 * Keeps one text value and one integer theme in a private shared-preferences store, each setter
 * writing through at once and each getter reading back with a fallback default.
 */
package pe.allavel.abrirwhatsapp.session;

import android.content.Context;
import android.content.SharedPreferences;

public class Preference {
    private static Preference preference;
    private static final String PREFERENCE_NAME = "demo";
    private static final String DATA = "data";
    private static final String THEME = "theme";


    /**
     * Builds the instance on the first call only; later calls return it and ignore their context.
     */
    public static Preference getIntance(Context context) {
        if (preference == null)
            preference = new Preference(context);

        return preference;
    }

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public Preference(Context context) {

        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public void setData(String data) {
        // commit writes to storage synchronously before returning.
        editor.putString(DATA, data).commit();
    }

    public String getData() {
        // Yields null when no data was ever stored.
        return sharedPreferences.getString(DATA, null);
    }

    public void setTheme(int theme) {
        editor.putInt(THEME, theme).commit();
    }

    public int getTheme() {
        // Yields 0 when no theme was ever stored.
        return sharedPreferences.getInt(THEME, 0);
    }
}
