package pe.allavel.abrirwhatsapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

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
        Preference.getIntance(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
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
}
