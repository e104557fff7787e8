/*
 * Shows a list of Contact records as RecyclerView rows, each with its date, country code and
 * number, and opens a WhatsApp send link for the row that is tapped. The adapter keeps the list it
 * was given and reads it on every bind and every click, so the owner can change that list in place
 * and then notify the adapter. The row text turns white when the stored theme value is 1.
 */
package pe.allavel.abrirwhatsapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import pe.allavel.abrirwhatsapp.R;
import pe.allavel.abrirwhatsapp.model.Contact;
import pe.allavel.abrirwhatsapp.session.Preference;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> {

    /**
     * The "$1%" placeholder is replaced with the country code followed by the number, so country
     * "51" and number "987654321" give phone=51987654321.
     */
    private final String API = "https://api.whatsapp.com/send?" +
            "phone=$1%";
    private Preference preference = Preference.getIntance(this.context);
    private LayoutInflater inflater;
    /**
     * The caller's list itself is stored, not a copy, so rows HistoryFragment adds or clears show
     * up here after a notify call.
     */
    private List<Contact> contactList;
    private Context context;

    public HistoryAdapter(List<Contact> contactList, Context context) {
        this.contactList = contactList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_history, parent, false);
        return new HistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, int position) {
        Contact contact = contactList.get(position);
        holder.date_text.setText(contact.getDate());
        holder.country_text.setText(contact.getCountry());
        holder.number_text.setText(contact.getNumber());

        // Only theme 1 sets a color here; for any other value the colors from the row layout are
        // left as they are.
        if (preference.getTheme() == 1) {
            holder.date_text.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.country_text.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.number_text.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return contactList.size();
    }

    /**
     * An inner, non-static class, so the click listener can reach the adapter's list, link
     * template and context.
     */
    public class HistoryHolder extends RecyclerView.ViewHolder {

        TextView date_text;
        TextView country_text;
        TextView number_text;

        public HistoryHolder(View itemView) {
            super(itemView);

            date_text = itemView.findViewById(R.id.date_text);
            country_text = itemView.findViewById(R.id.country_text);
            number_text = itemView.findViewById(R.id.number_text);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so the tap opens the contact the row
                    // shows now, not the one it showed when the holder was created.
                    Contact contact = contactList.get(getPosition());
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(API
                            .replace("$1%", contact.getCountry() + contact.getNumber())));

                    context.startActivity(intent);
                }
            });
        }
    }

}
