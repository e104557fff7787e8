/*
 * Takes a country code and a phone number from two fields, appends them with a timestamp to a JSON
 * history kept in Preference, and opens a WhatsApp send link for them. The history is one JSON
 * array string of objects with "date", "country" and "number" keys, the same format
 * HistoryFragment reads back. Views are bound in onCreateView, and context and preference are set
 * in onActivityCreated before the button can be pressed. The theme is applied when the view is
 * created and again each time the fragment becomes visible.
 */
package pe.allavel.abrirwhatsapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.allavel.abrirwhatsapp.R;
import pe.allavel.abrirwhatsapp.session.Preference;

public class ContactFragment extends Fragment {

    private final String API = "https://api.whatsapp.com/send?" +
            "phone=$1%";
    @BindView(R.id.country_edit)
    EditText countryEdit;
    @BindView(R.id.number_edit)
    EditText numberEdit;
    @BindView(R.id.contact_button)
    Button contactButton;
    @BindView(R.id.country_text)
    TextView countryText;
    @BindView(R.id.number_text)
    TextView numberText;
    /**
     * The 'Z' is a literal letter after fields in the default time zone; HistoryFragment parses
     * with the same pattern, so the two patterns must stay equal.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    private Preference preference = Preference.getIntance(getActivity());
    private String country;
    private String number;
    private Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        ButterKnife.bind(this, view);

        if (preference.getTheme() == 1) {
            changeThemeDark();
        }

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = getActivity();
        // Takes the preference instance from the now attached activity, which saveContact and the
        // theme code use from here on.
        preference = Preference.getIntance(context);
    }

    @OnClick(R.id.contact_button)
    public void sendMessage() {

        // The text is taken as typed, without trimming; the checks below only test that each field
        // is not empty.
        country = countryEdit.getText().toString();
        number = numberEdit.getText().toString();

        // The country is checked first, so with both fields empty only the country-code message is
        // shown.
        if (country.length() > 0) {
            if (number.length() > 0) {
                // The entry is saved before the link is opened, so it stays in the history even if
                // starting the activity fails.
                saveContact(country, number);

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(API
                        .replace("$1%", country + number)));

                startActivity(intent);
            } else
                Toast.makeText(context, "Ingrese número telefónico válido", Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(context, "Ingrese código del país", Toast.LENGTH_SHORT).show();

    }

    /**
     * Reads the whole stored array, appends one object and writes the array back; a repeated
     * contact is added again, and nothing is ever removed. If the stored text is not a JSON array,
     * the JSONException skips the save and is only printed.
     */
    private void saveContact(String country, String number) {
        try {
            JSONArray jsonA;

            // A null value means nothing has been stored yet, so the history starts as an empty
            // array.
            if (preference.getData() != null) {
                jsonA = new JSONArray(preference.getData());
            } else {
                jsonA = new JSONArray();
            }

            jsonA.put(new JSONObject()
                    .put("date", dateFormat.format(new Date()))
                    .put("country", country)
                    .put("number", number));

            preference.setData(jsonA.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null before onCreateView, and the guard keeps the theme methods from
        // touching fields that are not yet bound.
        if (isVisibleToUser && getView() != null) {
            // 0 selects the light colors and 1 the dark ones; any other value changes nothing.
            switch (preference.getTheme()) {
                case 0:
                    changeThemeLigth();
                    break;
                case 1:
                    changeThemeDark();
                    break;
            }
        }
    }

    private void changeThemeLigth() {
        // Index 0 of getCompoundDrawables() is the drawable on the left side of the button.
        DrawableCompat.setTint(contactButton.getCompoundDrawables()[0],
                ContextCompat.getColor(context, R.color.white));

        countryEdit.getBackground().setColorFilter(ContextCompat.getColor(getActivity(),
                R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        numberEdit.getBackground().setColorFilter(ContextCompat.getColor(getActivity(),
                R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    }

    /**
     * The dark theme swaps the button colors to a white background with primary-colored text and
     * icon, and turns the labels and typed text white.
     */
    private void changeThemeDark() {
        contactButton.setBackgroundColor(ContextCompat
                .getColor(getActivity(), R.color.white));
        contactButton.setTextColor(ContextCompat
                .getColor(getActivity(), R.color.colorPrimary));
        DrawableCompat.setTint(contactButton.getCompoundDrawables()[0],
                ContextCompat.getColor(getActivity(), R.color.colorPrimary));

        countryText.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        numberText.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

        countryEdit.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        numberEdit.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
    }

}
