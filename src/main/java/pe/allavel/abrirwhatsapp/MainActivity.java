/*
 * Shows a two-page pager and an options menu whose one checkable item toggles a stored theme
 * between 0 and 1. onCreate reads that value once to pick the pager background and installs an
 * adapter that builds the pages when the pager asks for them. onOptionsItemSelected flips the
 * value and recreates the activity, so onCreate and the menu run again and read the new value.
 */
package pe.allavel.abrirwhatsapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import pe.allavel.abrirwhatsapp.fragment.ContactFragment;
import pe.allavel.abrirwhatsapp.fragment.HistoryFragment;
import pe.allavel.abrirwhatsapp.session.Preference;

/**
 * Hosts the two pages, "Contacto" and "Historial". FragmentPagerAdapter tells each fragment when
 * its page is shown (setUserVisibleHint).
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before any fragment: their field initialisers call getIntance with a null context.
        Preference preference = Preference.getIntance(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager pager = findViewById(R.id.pager);
        // The dark theme's white text needs a dark background; the light theme keeps the layouts'.
        if (preference.getTheme() == 1)
            pager.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBackground));
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives the history page; getCount of 2 keeps positions
                // to 0 and 1.
                return position == 0 ? new ContactFragment() : new HistoryFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.contact : R.string.history);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The checked state mirrors theme 1 each time the menu is built, and recreate rebuilds it,
        // so it stays in step after a toggle.
        menu.add(R.string.dark_theme).setCheckable(true)
                .setChecked(Preference.getIntance(this).getTheme() == 1);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stores the other theme, then recreates the pages so that their own code applies it.
        Preference preference = Preference.getIntance(this);
        // Any stored value other than 1 becomes 1, so an unexpected value switches to dark.
        preference.setTheme(preference.getTheme() == 1 ? 0 : 1);
        recreate();
        // Every item is handled the same way, since the menu holds only this one.
        return true;
    }
}
