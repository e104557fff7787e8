/*
 * Shows the contact history that ContactFragment saves, in a RecyclerView driven by
 * HistoryAdapter. onActivityCreated creates the list and adapter once, and listHistory refills
 * that same list from the stored JSON string and then notifies the adapter. The history is
 * reloaded each time the fragment becomes visible, so entries saved in ContactFragment appear
 * without a restart. Dates are shown as day and month only.
 */
package pe.allavel.abrirwhatsapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.allavel.abrirwhatsapp.R;
import pe.allavel.abrirwhatsapp.adapter.HistoryAdapter;
import pe.allavel.abrirwhatsapp.model.Contact;
import pe.allavel.abrirwhatsapp.session.Preference;

public class HistoryFragment extends Fragment {

    /**
     * Must equal ContactFragment's pattern, or parsing the stored "date" values fails.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    /**
     * Keeps only the day and month, two digits each, so the 5th of March shows as 05/03.
     */
    private SimpleDateFormat simpleFormat = new SimpleDateFormat("dd/MM");
    private Preference preference = Preference.getIntance(getActivity());
    @BindView(R.id.history_recycler)
    RecyclerView historyRecycler;
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.country_text)
    TextView countryText;
    @BindView(R.id.number_text)
    TextView numberText;
    private HistoryAdapter historyAdapter;
    private List<Contact> contactList;
    private Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = getActivity();
        // The list is created once and given to the adapter; listHistory changes it in place, so
        // replacing it would leave the adapter showing the old list.
        contactList = new ArrayList<>();
        historyRecycler.setLayoutManager(new LinearLayoutManager(context));
        historyAdapter = new HistoryAdapter(contactList, context);
        historyRecycler.setAdapter(historyAdapter);

        listHistory();
    }

    private void listHistory() {
        // Clearing first makes each call rebuild the list from storage instead of adding the same
        // entries again.
        contactList.clear();

        if (preference.getData() != null) {
            try {
                JSONArray jsonArray = new JSONArray(preference.getData());

                // Rows keep the stored order, and ContactFragment appends at the end, so the
                // oldest entry comes first.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // This catch only skips one entry whose date does not parse; a missing key
                    // throws JSONException, which ends the loop in the outer catch and keeps the
                    // rows already added.
                    try {
                        Date date = dateFormat.parse(jsonObject.getString("date"));

                        contactList.add(new Contact(simpleFormat.format(date),
                                jsonObject.getString("country"), jsonObject.getString("number")));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Also after a failed read, so the adapter drops rows of the list cleared above.
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The same guard as in ContactFragment: before onCreateView there are no bound views to
        // reload into.
        if (isVisibleToUser && getView() != null) {
            listHistory();

            // Only theme 1 is handled, and it whitens the fragment's own three labels bound above,
            // not the row views, which the adapter colors.
            switch (preference.getTheme()) {
                case 1:
                    dateText.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                    countryText.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                    numberText.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                    break;
            }
        }
    }
}
