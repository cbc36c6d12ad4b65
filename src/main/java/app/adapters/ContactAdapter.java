package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Section;
import com.fennolor.omati.FreindsActivity;
import com.softech.wizarati.R;

import java.util.ArrayList;

/**
 * The device's contacts on the Friends screen: the full name ("given family") over the phone
 * label and number. A tap follows the contact.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactHolder> {
    private Context context;
    private ArrayList<Section> contacts;

    public ContactAdapter(Context context, ArrayList<Section> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(LayoutInflater.from(context).inflate(R.layout.contact_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        Section contact = contacts.get(position);
        holder.nameText.setText(contact.getFullName().trim());
        holder.numberText.setText((contact.getPhoneLabel() + " " + contact.getPhoneNumber()).trim());
        holder.itemView.setOnClickListener(view -> ((FreindsActivity) context).uploadContact(contact));
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public static class ContactHolder extends RecyclerView.ViewHolder {
        TextView nameText, numberText;

        public ContactHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.contact_name);
            numberText = view.findViewById(R.id.contact_number);
        }
    }
}
