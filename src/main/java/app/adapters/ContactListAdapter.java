/*
 * Shows one RecyclerView list of section headers, favorite members and contacts, built from a
 * shared list of Candidate objects. Each row gets one of five layouts, in an Arabic or a default
 * variant, picked by the candidate's row type code. Binding tags each clickable view with its
 * candidate, and four listener instances made in the constructor read that tag back on click. The
 * delete listeners remove rows from the same list in place and notify the adapter; contact deletes
 * also send a server request, and favorite deletes update the app cache. Member taps copy
 * candidate fields into the application object before opening the member news screen.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Candidate;
import app.profile.DeletePersonTask;
import com.fennolor.Utils.CircleCropTransform;
import com.fennolor.omati.MemberNewsActivity;
import com.fennolor.omati.MyListActivity;
import com.fennolor.omati.OmatiApp;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.softech.wizarati.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Each row's type comes from its candidate's row type code. Codes "0" are section headers, "1"/"2"
 * are favorites (2 ends a section) and "3"/"4" are contacts (4 ends a section). The delete
 * listeners rely on this layout.
 */
public class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One listener of each kind is shared by every row; the tapped item is found through the
     * view's tag, not a captured position, so it stays correct after earlier removals shift
     * positions.
     */
    FavoriteDeleteListener favoriteDeleteListener;
    ContactDeleteListener contactDeleteListener;
    MemberClickListener memberClickListener;
    PendingContactClickListener pendingClickListener;

    /**
     * Held by reference, not copied, so removals made by the delete listeners also change the
     * caller's list.
     */
    private ArrayList<Candidate> contacts;
    private Context context;
    private MyListActivity activity;
    private OmatiApp app;

    public ContactListAdapter(ArrayList<Candidate> contacts, Context context) {
        this.contacts = contacts;
        this.context = context;
        // The context must be a MyListActivity and its application an OmatiApp, or these casts
        // throw ClassCastException; the activity is used only to set the slide transition after
        // opening a member.
        this.activity = (MyListActivity) context;
        app = (OmatiApp) context.getApplicationContext();

        // Created once here rather than on every bind, so recycled rows reuse the same instances.
        memberClickListener = new MemberClickListener();
        favoriteDeleteListener = new FavoriteDeleteListener();
        contactDeleteListener = new ContactDeleteListener();
        pendingClickListener = new PendingContactClickListener();
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    // Item type codes "0".."4" map to view types 1..5; anything else is 0
    @Override
    public int getItemViewType(int position) {
        // Switching on a null String throws NullPointerException, so every candidate needs a
        // non-null row type code.
        switch (contacts.get(position).getRowType()) {
            case "0":
                return 1;
            case "1":
                return 2;
            case "2":
                return 3;
            case "3":
                return 4;
            case "4":
                return 5;
            default:
                return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listitem;
        switch (viewtype) {
            case 1:
                // Each case picks the Arabic layout variant when the app language is Arabic; the
                // holders look up the same view ids in both variants.
                listitem = layoutInflater.inflate(app.isArabic()?R.layout.favorites_section_layout_ar:R.layout.favorites_section_layout, parent, false);
                holder = new SectionHolder(listitem);
                break;
            case 2:
                listitem = layoutInflater.inflate(app.isArabic()?R.layout.swipefavorites_listitem_ar:R.layout.swipefavorites_listitem, parent, false);
                holder = new FavoriteItemHolder(listitem);
                break;
            case 3:
                listitem = layoutInflater.inflate(app.isArabic()?R.layout.swipefavorites_bottomlist_ar:R.layout.swipefavorites_bottomlist, parent, false);
                holder = new FavoriteFooterHolder(listitem);
                break;
            case 4:
                listitem = layoutInflater.inflate(app.isArabic()?R.layout.swipecontacts_listitem_ar:R.layout.swipecontacts_listitem, parent, false);
                holder = new ContactItemHolder(listitem);
                break;
            case 5:
                listitem = layoutInflater.inflate(app.isArabic()?R.layout.swipecontacts_bottomlist_ar:R.layout.swipecontacts_bottomlist, parent, false);
                holder = new ContactFooterHolder(listitem);
                break;
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The holder's stored view type is used so that each cast below matches the holder class
        // created for it in onCreateViewHolder.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 1:
                Candidate header = contacts.get(position);
                SectionHolder sectionHolder = (SectionHolder) holder;
                // A header row keeps its section title in the sectionTitle field.
                sectionHolder.sectionText.setText(header.getSectionTitle());
                // When getAppTheme returns true, the header background is switched to pure black.
                if(app.getAppTheme())
                    sectionHolder.sectionLayout.setBackgroundColor(context.getResources().getColor(R.color.pure_black));
                break;
            case 2:
                Candidate favorite = contacts.get(position);
                FavoriteItemHolder itemHolder = (FavoriteItemHolder) holder;
                // The name comes from different field pairs per language: firstNameAr + lastNameAr in
                // Arabic, otherwise firstName + lastName.
                itemHolder.nameText.setText(app.isArabic() ? favorite.getFirstNameAr() + " " + favorite.getLastNameAr() : favorite.getFirstName() + " " + favorite.getLastName());
                // When the photo URL is empty, the placeholder is set
                // directly. A null photo URL throws here.
                if (!favorite.getPhotoUrl().isEmpty()) {
                    RequestCreator req = Picasso.with(context).load(favorite.getPhotoUrl());
                    req.placeholder(R.drawable.family_placeholder);
                    req.transform(new CircleCropTransform());
                    req.into(itemHolder.favImage);
                } else {
                    itemHolder.favImage.setImageResource(R.drawable.family_placeholder);
                }
                // Both the row and its delete view carry the candidate as their tag, which is how
                // the shared listeners learn which item was tapped.
                itemHolder.itemView.setTag(favorite);
                itemHolder.itemView.setOnClickListener(memberClickListener);
                itemHolder.deleteView.setTag(favorite);
                itemHolder.deleteView.setOnClickListener(favoriteDeleteListener);
                break;
            case 3:
                // Binds like a favorite item; only the layout differs, marking the last row of the
                // favorites section.
                Candidate lastFavorite = contacts.get(position);
                FavoriteFooterHolder footerHolder = (FavoriteFooterHolder) holder;
                footerHolder.nameText.setText(app.isArabic() ? lastFavorite.getFirstNameAr() + " " + lastFavorite.getLastNameAr() : lastFavorite.getFirstName() + " " + lastFavorite.getLastName());
                if (!lastFavorite.getPhotoUrl().isEmpty()) {
                    RequestCreator req = Picasso.with(context).load(lastFavorite.getPhotoUrl());
                    req.placeholder(R.drawable.family_placeholder);
                    req.transform(new CircleCropTransform());
                    req.into(footerHolder.favImage);
                } else {
                    footerHolder.favImage.setImageResource(R.drawable.family_placeholder);
                }
                footerHolder.itemView.setTag(lastFavorite);
                footerHolder.itemView.setOnClickListener(memberClickListener);
                footerHolder.deleteView.setTag(lastFavorite);
                footerHolder.deleteView.setOnClickListener(favoriteDeleteListener);
                break;
            case 4:
                Candidate contact = contacts.get(position);
                ContactItemHolder cItemHolder = (ContactItemHolder) holder;
                cItemHolder.nameText.setText(app.isArabic() ? contact.getFirstNameAr() + " " + contact.getLastNameAr() : contact.getFirstName() + " " + contact.getLastName());
                if (!contact.getPhotoUrl().isEmpty()) {
                    // Contact photos are loaded without a placeholder drawable, unlike favorite
                    // rows.
                    RequestCreator req = Picasso.with(context).load(contact.getPhotoUrl());
                    req.transform(new CircleCropTransform());
                    req.into(cItemHolder.favImage);
                } else {
                    cItemHolder.favImage.setImageResource(R.drawable.family_placeholder);
                }
                // Friend status "0" marks a pending contact: it gets the pending icon and the pending dialog
                // instead of the member screen.
                cItemHolder.statusIcon.setBackgroundResource(contact.getFriendStatus().equals("0")?R.drawable.pendingstatusicon:R.drawable.verifiedstatusicon);
                cItemHolder.statusInfo.setText(contact.getFriendStatusText());
                // Pending rows get no tag, so only the pending dialog handles their clicks; the
                // member listener reads the tag and needs a candidate there.
                if (!contact.getFriendStatus().equalsIgnoreCase("0")) {
                    cItemHolder.itemView.setTag(contact);
                    cItemHolder.itemView.setOnClickListener(memberClickListener);
                }else{
                    cItemHolder.itemView.setOnClickListener(pendingClickListener);
                }
                // The delete view is tagged even for pending contacts, so they can be removed
                // before verification.
                cItemHolder.deleteView.setTag(contact);
                cItemHolder.deleteView.setOnClickListener(contactDeleteListener);
                break;
            case 5:
                Candidate lastContact = contacts.get(position);
                // Same binding as contact items, but with the layout that closes the contacts
                // section.
                ContactFooterHolder cFooterHolder = (ContactFooterHolder) holder;
                cFooterHolder.nameText.setText(app.isArabic() ? lastContact.getFirstNameAr() + " " + lastContact.getLastNameAr() : lastContact.getFirstName() + " " + lastContact.getLastName());
                if (!lastContact.getPhotoUrl().isEmpty()) {
                    RequestCreator req = Picasso.with(context).load(lastContact.getPhotoUrl());
                    req.transform(new CircleCropTransform());
                    req.into(cFooterHolder.favImage);
                } else {
                    cFooterHolder.favImage.setImageResource(R.drawable.family_placeholder);
                }
                cFooterHolder.statusIcon.setBackgroundResource(lastContact.getFriendStatus().equals("0")?R.drawable.pendingstatusicon:R.drawable.verifiedstatusicon);
                cFooterHolder.statusInfo.setText(lastContact.getFriendStatusText());
                if (!lastContact.getFriendStatus().equalsIgnoreCase("0")) {
                    cFooterHolder.itemView.setTag(lastContact);
                    cFooterHolder.itemView.setOnClickListener(memberClickListener);
                }else{
                    cFooterHolder.itemView.setOnClickListener(pendingClickListener);
                }
                cFooterHolder.deleteView.setTag(lastContact);
                cFooterHolder.deleteView.setOnClickListener(contactDeleteListener);
                break;
            default:
                break;
        }
    }

    /**
     * The holders only cache view lookups done once per inflated row; binding fills them later.
     */
    public class SectionHolder extends RecyclerView.ViewHolder {
        private TextView sectionText;
        private RelativeLayout sectionLayout;

        public SectionHolder(View view) {
            super(view);
            sectionText = view.findViewById(R.id.section_text);
            sectionLayout = view.findViewById(R.id.fav_section_layout);
        }
    }

    public class FavoriteItemHolder extends RecyclerView.ViewHolder {
        private TextView nameText, deleteView;
        private ImageView favImage;

        public FavoriteItemHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.name_text);
            deleteView = view.findViewById(R.id.delete);
            favImage = view.findViewById(R.id.fav_img);
        }
    }

    public class FavoriteFooterHolder extends RecyclerView.ViewHolder {
        private TextView nameText, deleteView;
        private ImageView favImage;

        public FavoriteFooterHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.name_text);
            deleteView = view.findViewById(R.id.delete);
            favImage = view.findViewById(R.id.fav_img);
        }
    }

    public class ContactItemHolder extends RecyclerView.ViewHolder {
        private TextView nameText, statusInfo, deleteView;
        private ImageView favImage, statusIcon;

        public ContactItemHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.name_text);
            statusInfo = view.findViewById(R.id.status_info);
            deleteView = view.findViewById(R.id.delete);
            favImage = view.findViewById(R.id.fav_img);
            statusIcon = view.findViewById(R.id.statusicon);
        }
    }

    public class ContactFooterHolder extends RecyclerView.ViewHolder {
        private TextView nameText, statusInfo, deleteView;
        private ImageView favImage, statusIcon;

        public ContactFooterHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.name_text);
            statusInfo = view.findViewById(R.id.status_info);
            deleteView = view.findViewById(R.id.delete);
            favImage = view.findViewById(R.id.fav_img);
            statusIcon = view.findViewById(R.id.statusicon);
        }
    }

    /**
     * Removes a favorite row, keeping the section's header and end marker consistent with the
     * remaining rows.
     */
    public class FavoriteDeleteListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The tagged candidate must still be in the list at index 1 or later, because the row
            // before it is read. It is found by identity: equals compares names only.
            Candidate data = (Candidate) view.getTag();
            // The key is read before removal and used at the end to drop the member from the app
            // cache.
            String memberId = data.getKey();
            int deletePosition = 0;
            while (contacts.get(deletePosition) != data) deletePosition++;
            Candidate previousItem = contacts.get(deletePosition - 1);
            // Removing the only item of a section also removes its header
            if (data.getRowType().equalsIgnoreCase("2") && previousItem.getRowType().equalsIgnoreCase("0")) {
                // The higher index is removed first so the header's index is still valid for the
                // second removal.
                contacts.remove(deletePosition);
                contacts.remove(deletePosition - 1);
                notifyItemRangeRemoved(deletePosition - 1, 2);
            } else {
                if (data.getRowType().equalsIgnoreCase("2")) {
                    // The previous row becomes the section's last row; notifyItemChanged makes
                    // RecyclerView rebind it with the footer view type.
                    previousItem.setRowType("2");
                    notifyItemChanged(deletePosition - 1);
                }
                contacts.remove(deletePosition);
                notifyItemRemoved(deletePosition);
            }
            // Favorites are removed only from the local cache here; no server request is sent.
            app.getCache().removeFavMember(memberId);
        }
    }

    /**
     * Follows the same removal rules as the favorite delete, with "4" as the section end code,
     * then asks the server to delete the contact.
     */
    public class ContactDeleteListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Candidate data = (Candidate) view.getTag();
            // Contacts are deleted on the server by friend id, not by key.
            String friendId = data.getFriendId();
            int deletePosition = 0;
            while (contacts.get(deletePosition) != data) deletePosition++;
            Candidate previousItem = contacts.get(deletePosition - 1);
            if (data.getRowType().equalsIgnoreCase("4") && previousItem.getRowType().equalsIgnoreCase("0")) {
                contacts.remove(deletePosition);
                contacts.remove(deletePosition - 1);
                notifyItemRangeRemoved(deletePosition - 1, 2);
            } else {
                if (data.getRowType().equalsIgnoreCase("4")) {
                    previousItem.setRowType("4");
                    notifyItemChanged(deletePosition - 1);
                }
                contacts.remove(deletePosition);
                notifyItemRemoved(deletePosition);
            }
            // The row is removed before this check, so when offline it disappears from the list
            // but no delete request is sent.
            if (app.getApiClient().isNetworkAvailable(context)) {
                try {
                    // The request body holds the app id resource, this device's id and the friend
                    // id as Criteria, and is passed to DeletePersonTask as a JSON string.
                    JSONObject json = new JSONObject();
                    json.put("APPID", context.getResources().getString(R.string.appid));
                    json.put("DeviceId", app.getDeviceIdText());
                    json.put("Criteria", friendId);
                    DeletePersonTask deletetask = new DeletePersonTask(context, json.toString());
                    deletetask.execute();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public class MemberClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Does nothing when offline. Otherwise the candidate's app, category, group and user
            // fields are written into the application object before MemberNewsActivity starts.
            if (app.getApiClient().isNetworkAvailable(context)) {
                Candidate dataObj = (Candidate) view.getTag();
                app.setAppId(dataObj.getAppId());
                app.setAppName(dataObj.getAppName());
                app.setCategoryId(dataObj.getCatId());
                app.setGroupId(dataObj.getGroupId());
                app.setUserName(dataObj.getUserName());
                Intent intent = new Intent(context, MemberNewsActivity.class);
                // Putting the candidate itself into the intent compiles only because Candidate is
                // Parcelable or Serializable.
                intent.putExtra("dataobj", dataObj);
                intent.putExtra("memberid", dataObj.getKey());
                context.startActivity(intent);
                // Called after startActivity so the slide animation applies to this transition.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }

    public class PendingContactClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Shows an information dialog in the app's language whose only button dismisses it; no
            // candidate is read, so the pending rows need no tag.
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(context.getResources().getString(R.string.app_name));
            builder.setMessage(app.isArabic() ? "جهة الاتصال التي أضفتها في انتظار التحقق. يرجى التحقق مرة أخرى في غضون 24 ساعة": "The Contact that you have added is pending Verification.\nPlease check back within 24 hrs");
            builder.setPositiveButton(app.isArabic()?"شكرا":"Ok", (dialog, which) -> dialog.cancel());
            builder.show();
        }
    }

}
