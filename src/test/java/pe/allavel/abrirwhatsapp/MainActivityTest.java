/*
 * Drives MainActivity under Robolectric: the form on page 0 sends a country code and number, page
 * 1 lists the history stored as a JSON array in Preference, and the options menu toggles the
 * theme. Each test calls start(), then page() to show a page and flush the main looper before
 * reading that fragment's view. Preference's static instance is cleared before every test; later
 * lookups pass null because the instance then already exists.
 */
package pe.allavel.abrirwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import pe.allavel.abrirwhatsapp.session.Preference;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void resetPreference() throws Exception {
        // The singleton would keep the previous test's context.
        Field field = Preference.class.getDeclaredField("preference");
        field.setAccessible(true);
        // The field is static, so the object passed to set is null.
        field.set(null, null);
    }

    @After
    public void rearmDebounce() {
        // ButterKnife's click debounce is re-armed by a posted runnable.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void start() {
        // setup() takes the activity through create, start and resume, so the pager and its first
        // pages exist.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private ViewPager pager() {
        return (ViewPager) activity.findViewById(R.id.pager);
    }

    /** The view of the page shown at that position. */
    private View page(int position) {
        // Switching without animation makes the page current at once; idling then runs the work
        // the pager and fragments posted.
        pager().setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Both pages are created at startup in position order, so the fragment list index equals
        // the page position.
        return activity.getSupportFragmentManager().getFragments().get(position).getView();
    }

    private void send(String country, String number) {
        View form = page(0);
        ((TextView) form.findViewById(R.id.country_edit)).setText(country);
        ((TextView) form.findViewById(R.id.number_edit)).setText(number);
        // The click's effects, such as the toast and the started intent, are read only after the
        // looper is idled.
        form.findViewById(R.id.contact_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String link(Intent intent) {
        // Checking the action here means every caller also checks that a view intent was started.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getData().toString();
    }

    @Test
    public void startShowsContactFormAndHistoryPages() {
        start();
        ViewPager pager = pager();
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Contacto", pager.getAdapter().getPageTitle(0));
        assertEquals("Historial", pager.getAdapter().getPageTitle(1));
        // The tab strip is the pager's first child, ahead of the page views.
        assertTrue(pager.getChildAt(0) instanceof PagerTabStrip);

        View form = page(0);
        assertEquals("Código del país", text(form, R.id.country_text));
        assertEquals("Abrir chat", text(form, R.id.contact_button));

        View history = page(1);
        assertEquals("Fecha", text(history, R.id.date_text));
        // Nothing has been sent in this test, so the list has no rows.
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.history_recycler)).getChildCount());
    }

    @Test
    public void sendSavesContactAndOpensChat() throws Exception {
        start();
        send("51", "987654321");

        assertEquals("https://api.whatsapp.com/send?phone=51987654321",
                link(shadowOf(activity).getNextStartedActivity()));
        // getData returns the JSON array text; entry 0 is the contact just sent, with its date in
        // the form yyyy-MM-ddTHH:mm:ssZ.
        JSONObject saved = new JSONArray(Preference.getIntance(null).getData()).getJSONObject(0);
        assertEquals("51", saved.getString("country"));
        assertEquals("987654321", saved.getString("number"));
        assertTrue(saved.getString("date").matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\dZ"));
    }

    @Test
    public void historyShowsSentContactsInOrder() {
        start();
        // Showing history before any send checks that the list is refilled, not built once, when
        // page(1) shows it again.
        page(1);
        send("51", "987654321");
        send("34", "600111222");

        RecyclerView list = (RecyclerView) page(1).findViewById(R.id.history_recycler);
        assertEquals(2, list.getChildCount());
        // Rows show the stored date as day/month, so the 5th of March is shown as "05/03".
        String today = new SimpleDateFormat("dd/MM").format(new Date());
        assertEquals(today, text(list.getChildAt(0), R.id.date_text));
        // Rows appear in send order, the first send first.
        assertEquals("51", text(list.getChildAt(0), R.id.country_text));
        assertEquals("987654321", text(list.getChildAt(0), R.id.number_text));
        assertEquals("34", text(list.getChildAt(1), R.id.country_text));
        assertEquals("600111222", text(list.getChildAt(1), R.id.number_text));
    }

    @Test
    public void tappingHistoryRowReopensItsChat() {
        start();
        send("51", "987654321");
        send("34", "600111222");
        RecyclerView list = (RecyclerView) page(1).findViewById(R.id.history_recycler);
        while (shadowOf(activity).getNextStartedActivity() != null) ;

        // Row 1 is the second send, country 34.
        list.getChildAt(1).performClick();

        assertEquals("https://api.whatsapp.com/send?phone=34600111222",
                link(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void emptyFieldsShowToastAndSaveNothing() {
        start();
        send("", "987654321");
        assertEquals("Ingrese código del país", ShadowToast.getTextOfLatestToast());
        // Each empty field gets its own message; the assertions after both sends show neither
        // attempt stored or opened anything.
        send("51", "");
        assertEquals("Ingrese número telefónico válido", ShadowToast.getTextOfLatestToast());

        // Null data means nothing was ever written.
        assertNull(Preference.getIntance(null).getData());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void historySkipsUnreadableEntries() {
        start();
        Preference preference = Preference.getIntance(null);
        // The first entry's date is not in the stored ISO form, so only the second entry becomes a
        // row.
        preference.setData("[{\"date\":\"ayer\",\"country\":\"1\",\"number\":\"2\"},"
                + "{\"date\":\"2026-03-05T10:00:00Z\",\"country\":\"51\",\"number\":\"987654321\"}]");
        RecyclerView list = (RecyclerView) page(1).findViewById(R.id.history_recycler);
        assertEquals(1, list.getChildCount());
        assertEquals("05/03", text(list.getChildAt(0), R.id.date_text));

        // Text that is not JSON at all gives an empty list rather than an error; moving to page 0
        // first lets page(1) make history visible again and reload it.
        preference.setData("no es JSON");
        page(0);
        list = (RecyclerView) page(1).findViewById(R.id.history_recycler);
        assertEquals(0, list.getChildCount());
    }

    private void chooseDarkThemeItem() {
        // Opening the menu and idling builds it, so getOptionsMenu has an item to select;
        // selecting it reaches onOptionsItemSelected, which recreates the activity.
        activity.openOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL,
                shadowOf(activity).getOptionsMenu().getItem(0));
        shadowOf(Looper.getMainLooper()).idle();
        // recreate replaces the activity, so the controller's current instance is fetched again.
        activity = controller.get();
    }

    @Test
    public void menuSwitchesToDarkThemeAndBack() {
        start();
        // The send gives the history list a row whose text colour can be checked after the switch.
        send("51", "987654321");

        chooseDarkThemeItem();

        assertEquals(1, Preference.getIntance(null).getTheme());
        // The rebuilt menu shows the item checked.
        assertTrue(shadowOf(activity).getOptionsMenu().getItem(0).isChecked());
        int white = activity.getColor(R.color.white);
        View form = page(0);
        Button button = (Button) form.findViewById(R.id.contact_button);
        // In the dark theme the button inverts: white background with primary-colour text.
        assertEquals(white, ((ColorDrawable) button.getBackground()).getColor());
        assertEquals(activity.getColor(R.color.colorPrimary), button.getCurrentTextColor());
        assertEquals(white, ((TextView) form.findViewById(R.id.country_text)).getCurrentTextColor());
        View history = page(1);
        assertEquals(white, ((TextView) history.findViewById(R.id.date_text)).getCurrentTextColor());
        RecyclerView list = (RecyclerView) history.findViewById(R.id.history_recycler);
        assertEquals(white, ((TextView) list.getChildAt(0).findViewById(R.id.number_text)).getCurrentTextColor());

        chooseDarkThemeItem();
        // A second toggle goes back to 0, the light theme.
        assertEquals(0, Preference.getIntance(null).getTheme());
    }
}
