/*
 * Turns a list of string maps into expandable RecyclerView rows, one row per map, with the layout
 * chosen by a single data-type string for the whole list. getItemViewType maps that string to a
 * number from 1 to 11, onCreateViewHolder maps the number to a layout and one of five holder
 * classes, and onBindViewHolder switches on the same string to cast the holder and copy map
 * entries into numbered label/value views. Tapping a row header flips that map's "expanded" entry
 * and rebinds the row, so expand state lives in the data. In vehicle-registry rows a details
 * button passes the row's "ID" entry to the Context's MapListener.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.MapListener;
import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * All rows share one view type, because getItemViewType reads only dataType and ignores the
 * position. Switching to another kind of record therefore means calling setDataType and then
 * notifying the adapter, so that both the holders and the bindings follow the new string.
 */
public class ProfileRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Selects the view type in getItemViewType and the binding branch in onBindViewHolder. Both
     * methods read it at call time, so its value when a holder is created and its value when that
     * holder is bound must agree, or the cast in the binding branch fails.
     */
    String dataType;
    /**
     * Kept as the caller's own list. Each map is one row, iterated in insertion order.
     * ExpandClickListener writes the "expanded" entry back into these maps, so the caller sees
     * that change in its own data.
     */
    List<LinkedHashMap<String, String>> items;

    /**
     * One instance serves every header view. It finds the row through the Integer position that
     * onBindViewHolder stores as the header's tag.
     */
    ExpandClickListener expandListener;
    /**
     * One instance serves every details button. It reads the row's ID from the String tag that the
     * DOC_CARS branch stores on the button.
     */
    DetailClickListener detailListener;
    /**
     * Receives the vehicle ID when a details button is tapped. It is the same object as the
     * Context passed to the constructor.
     */
    MapListener callback;

    /**
     * The Context must implement MapListener, and its application context must be an OmatiApp, or
     * one of the two casts throws ClassCastException. The list is stored without copying, so
     * getItemCount tracks its size directly.
     */
    public ProfileRecordAdapter(Context context, List<LinkedHashMap<String, String>> items) {
        this.callback = (MapListener) context;
        // The cast runs here even though the local is not read again. A Context whose application
        // is of another class fails here, at construction, rather than later during binding.
        OmatiApp app = (OmatiApp) context.getApplicationContext();
        this.items = items;

        // Both listeners are created once and then handed to every bound row. Any per-row data
        // must therefore travel in view tags, never in listener fields.
        this.expandListener = new ExpandClickListener();
        this.detailListener = new DetailClickListener();

    }

    /**
     * Read by getItemViewType and onBindViewHolder instead of the field directly. A null value
     * makes the string switch in either method throw NullPointerException.
     */
    public String getDataType() {
        return dataType;
    }

    /**
     * Must be one of the twelve strings handled in getItemViewType and must be set before the
     * first layout, since both the view type and the binding branch are chosen from it.
     */
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * Inflates a layout for the view type and wraps it in a matching holder class, with
     * attachToRoot false so RecyclerView attaches the view itself. Types 1–3 share a layout and
     * ShortRowHolder. Types 5 and 7 share the resident layout, 9 and 10 share the hotel-registry
     * layout, and 6 uses the visa layout; all five use LongRowHolder. Type 4 uses EmailRowHolder,
     * 8 uses TrafficRowHolder and 11 uses CarRowHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Citizen Data and DOC_VOTE rows. DOC_CARS (2) and DOC_PHONES (3) inflate the same layout
        // and holder. Because their numbers differ, RecyclerView keeps their holders in separate
        // recycle pools.
        if(viewType == 1){
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_voterslist_listitem, parent, false);
            return new ShortRowHolder(view);
        }else if(viewType == 2){
            // DOC_CARS rows. The DOC_CARS binding branch later makes this holder's details button
            // visible. Since type 2 has its own pool, such a holder is not handed to voter or
            // phone rows.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_voterslist_listitem, parent, false);
            return new ShortRowHolder(view);
        }else if(viewType == 3){
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_voterslist_listitem, parent, false);
            return new ShortRowHolder(view);
        }else if(viewType == 4){
            // PROBABLE_EMAILS rows get the small holder, which has only three label/value pairs.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_probemailslist_listitem, parent, false);
            return new EmailRowHolder(view);
        }else if(viewType == 5){
            // Resident_DATA rows. Type 7 (Immigration_Border_DATA) inflates this same layout into
            // a LongRowHolder as well.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_residentdatalist_listitem, parent, false);
            return new LongRowHolder(view);
        }else if(viewType == 6){
            // Visa_DATA rows get their own layout but the same 23-slot LongRowHolder. The visa
            // binding branch fills only the first 16 slots.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_visadatalist_listitem, parent, false);
            return new LongRowHolder(view);
        }else if(viewType == 7){
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_residentdatalist_listitem, parent, false);
            return new LongRowHolder(view);
        }else if(viewType == 8){
            // Traffic_Violation_DATA rows get the largest holder, with 41 label/value pairs.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_trafficvoilationlist_listitem, parent, false);
            return new TrafficRowHolder(view);
        }else if(viewType == 9){
            // Hotel_Registry_DATA rows. Type 10 (SMS_DATA) inflates this same hotel-registry
            // layout, and both branches bind up to 20 slots.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_hotelregisterylist_listitem, parent, false);
            return new LongRowHolder(view);
        }else if(viewType == 10){
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_hotelregisterylist_listitem, parent, false);
            return new LongRowHolder(view);
        }else if(viewType == 11){
            // CAR_DETAIL rows. CarRowHolder keeps no arrow-button field, so binding can toggle
            // only the hidden view for these rows.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_vehicledetails_listitem, parent, false);
            return new CarRowHolder(view);
        }

        return null;
    }

    /**
     * Ignores position and answers from dataType alone, so every row in the list gets the same
     * number. For example, "Visa_DATA" returns 6, which onCreateViewHolder turns into the visa
     * layout inside a LongRowHolder.
     */
    @Override
    public int getItemViewType(int position) {
        switch(getDataType()){
            // Two strings fall through to one number, so "Citizen Data" and "DOC_VOTE" rows are
            // indistinguishable in layout and binding; both show the "Voter List" title.
            case "Citizen Data":
            case "DOC_VOTE":{
                return 1;
            }
            // DOC_CARS gets a number of its own even though its layout matches types 1 and 3. This
            // keeps the holders whose details button has been shown in a separate pool.
            case "DOC_CARS":{
                return 2;
            }
            case "DOC_PHONES":{
                return 3;
            }
            case "PROBABLE_EMAILS":{
                return 4;
            }

            case "Resident_DATA":{
                return 5;
            }
            case "Visa_DATA":{
                return 6;
            }
            case "Immigration_Border_DATA":{
                return 7;
            }
            case "Traffic_Violation_DATA":{
                return 8;
            }
            case "Hotel_Registry_DATA":{
                return 9;
            }
            // SMS_DATA is mapped to 10, which onCreateViewHolder inflates with the hotel-registry
            // layout.
            case "SMS_DATA":{
                return 10;
            }
            // CAR_DETAIL is the only case whose rows carry a fixed title rather than a numbered
            // one, as seen in its binding branch.
            case "CAR_DETAIL":{
                return 11;
            }
        }

        // The case labels are exact and case-sensitive. Only the twelve strings above select a
        // layout; the base class returns 0 for anything else.
        return super.getItemViewType(position);

    }

    // Each entry of the row's map fills the next label/value pair in insertion order;
    // the "expanded" entry decides whether the hidden view is shown.
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Switches on the same string as getItemViewType, so each branch can cast the holder to
        // the class onCreateViewHolder built for that type. If dataType changed after the holder
        // was created without notifying the adapter, the cast throws ClassCastException.
        switch(getDataType()){

            case "Citizen Data":
            case "DOC_VOTE":{
                // position comes from RecyclerView and lies in 0 to getItemCount()-1, so this
                // lookup stays in range for the list as last reported to the adapter.
                final LinkedHashMap<String, String> item = items.get(position);
                ShortRowHolder shortRowHolder = (ShortRowHolder) holder;
                // The title is one-based: the map at position 0 is titled "Voter List #1", and the
                // map at position 4 is titled "Voter List #5".
                shortRowHolder.articleName.setText("Voter List #"+(position+1));
                // counter is the one-based slot number. The "expanded" entry is itself part of
                // entrySet, so it occupies a slot at its insertion point. For example, {Name, Age,
                // expanded} fills slots 1–3, with slot 3 reading "expanded". Putting "expanded"
                // again later keeps its place, because LinkedHashMap order ignores re-insertion of
                // an existing key.
                int counter=0;
                for (Map.Entry<String,String> entry : item.entrySet() ) {
                    counter++;
                    // ShortRowHolder has ten pairs. An 11th or later entry matches no case and is
                    // skipped, although the loop still walks the whole map.
                    switch (counter){
                        case 1:{
                            shortRowHolder.labelName1.setText(entry.getKey());
                            shortRowHolder.valueName1.setText(entry.getValue());
                            break;
                        }
                        case 2:{
                            shortRowHolder.labelName2.setText(entry.getKey());
                            shortRowHolder.valueName2.setText(entry.getValue());
                            break;
                        }
                        case 3:{
                            shortRowHolder.labelName3.setText(entry.getKey());
                            shortRowHolder.valueName3.setText(entry.getValue());
                            break;
                        }
                        case 4:{
                            shortRowHolder.labelName4.setText(entry.getKey());
                            shortRowHolder.valueName4.setText(entry.getValue());
                            break;
                        }
                        case 5:{
                            shortRowHolder.labelName5.setText(entry.getKey());
                            shortRowHolder.valueName5.setText(entry.getValue());
                            break;
                        }
                        case 6:{
                            shortRowHolder.labelName6.setText(entry.getKey());
                            shortRowHolder.valueName6.setText(entry.getValue());
                            break;
                        }
                        case 7:{
                            shortRowHolder.labelName7.setText(entry.getKey());
                            shortRowHolder.valueName7.setText(entry.getValue());
                            break;
                        }
                        case 8:{
                            shortRowHolder.labelName8.setText(entry.getKey());
                            shortRowHolder.valueName8.setText(entry.getValue());
                            break;
                        }
                        case 9:{
                            shortRowHolder.labelName9.setText(entry.getKey());
                            shortRowHolder.valueName9.setText(entry.getValue());
                            break;
                        }
                        case 10:{
                            shortRowHolder.labelName10.setText(entry.getKey());
                            shortRowHolder.valueName10.setText(entry.getValue());
                            break;
                        }
                    }
                }

                // The tag is rewritten on every bind because holders are recycled.
                // ExpandClickListener reads it back as the row index it toggles.
                shortRowHolder.headerView.setTag(position);
                shortRowHolder.headerView.setOnClickListener(expandListener);

                // The map must contain an "expanded" key, or get returns null and equalsIgnoreCase
                // throws NullPointerException. Only "1" in any case counts as expanded; "0", "",
                // or anything else collapses the row.
                shortRowHolder.hiddenView.setVisibility(item.get("expanded").equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
                // The arrow's background is chosen from the same flag as the hidden view, so the
                // two stay in step after each rebind triggered by a tap.
                shortRowHolder.arrowButton.setBackgroundResource(item.get("expanded").equalsIgnoreCase("1") ?
                        R.drawable.ic_arrow_collapse : R.drawable.ic_arrow_expand);

                break;
            }

            // Phone rows follow the voter branch step for step, with type-3 ShortRowHolders, ten
            // slots, and titles such as "Phones Owned #1" for position 0.
            case "DOC_PHONES":{
                final LinkedHashMap<String, String> item = items.get(position);
                ShortRowHolder shortRowHolder = (ShortRowHolder) holder;
                shortRowHolder.articleName.setText("Phones Owned #"+(position+1));
                int counter=0;
                for (Map.Entry<String,String> entry : item.entrySet() ) {
                    counter++;
                    switch (counter){
                        case 1:{
                            // Slot 1 takes the map's first entry in insertion order. Its key
                            // becomes the label text and its value becomes the value text, so the
                            // map's keys serve directly as the labels shown on screen.
                            shortRowHolder.labelName1.setText(entry.getKey());
                            shortRowHolder.valueName1.setText(entry.getValue());
                            break;
                        }
                        case 2:{
                            shortRowHolder.labelName2.setText(entry.getKey());
                            shortRowHolder.valueName2.setText(entry.getValue());
                            break;
                        }
                        case 3:{
                            shortRowHolder.labelName3.setText(entry.getKey());
                            shortRowHolder.valueName3.setText(entry.getValue());
                            break;
                        }
                        case 4:{
                            shortRowHolder.labelName4.setText(entry.getKey());
                            shortRowHolder.valueName4.setText(entry.getValue());
                            break;
                        }
                        case 5:{
                            shortRowHolder.labelName5.setText(entry.getKey());
                            shortRowHolder.valueName5.setText(entry.getValue());
                            break;
                        }
                        case 6:{
                            shortRowHolder.labelName6.setText(entry.getKey());
                            shortRowHolder.valueName6.setText(entry.getValue());
                            break;
                        }
                        case 7:{
                            shortRowHolder.labelName7.setText(entry.getKey());
                            shortRowHolder.valueName7.setText(entry.getValue());
                            break;
                        }
                        case 8:{
                            shortRowHolder.labelName8.setText(entry.getKey());
                            shortRowHolder.valueName8.setText(entry.getValue());
                            break;
                        }
                        case 9:{
                            shortRowHolder.labelName9.setText(entry.getKey());
                            shortRowHolder.valueName9.setText(entry.getValue());
                            break;
                        }
                        case 10:{
                            shortRowHolder.labelName10.setText(entry.getKey());
                            shortRowHolder.valueName10.setText(entry.getValue());
                            break;
                        }
                    }
                }

                shortRowHolder.headerView.setTag(position);
                shortRowHolder.headerView.setOnClickListener(expandListener);

                // Shares the rule of the voter branch: "expanded" must be present, and only "1"
                // shows the hidden section.
                shortRowHolder.hiddenView.setVisibility(item.get("expanded").equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
                shortRowHolder.arrowButton.setBackgroundResource(item.get("expanded").equalsIgnoreCase("1") ?
                        R.drawable.ic_arrow_collapse : R.drawable.ic_arrow_expand);

                break;
            }

            // Email rows have only three slots. For example, a map with two data entries plus
            // "expanded" fills all three, and any further entry is not shown.
            case "PROBABLE_EMAILS":{
                final LinkedHashMap<String, String> item = items.get(position);
                EmailRowHolder emailRowHolder = (EmailRowHolder) holder;
                emailRowHolder.articleName.setText("Probable Emails #"+(position+1));
                int counter=0;
                for (Map.Entry<String,String> entry : item.entrySet() ) {
                    counter++;
                    switch (counter){
                        case 1:{
                            // The first entry in iteration order lands here whatever its key is,
                            // so the order in which the map was filled decides the order shown.
                            emailRowHolder.labelName1.setText(entry.getKey());
                            emailRowHolder.valueName1.setText(entry.getValue());
                            break;
                        }
                        case 2:{
                            emailRowHolder.labelName2.setText(entry.getKey());
                            emailRowHolder.valueName2.setText(entry.getValue());
                            break;
                        }
                        case 3:{
                            emailRowHolder.labelName3.setText(entry.getKey());
                            emailRowHolder.valueName3.setText(entry.getValue());
                            break;
                        }
                    }
                }

                // Same expand wiring as the other branches: the position tag plus the shared
                // listener, then visibility and arrow drawn from "expanded".
                emailRowHolder.headerView.setTag(position);
                emailRowHolder.headerView.setOnClickListener(expandListener);

                emailRowHolder.hiddenView.setVisibility(item.get("expanded").equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
                emailRowHolder.arrowButton.setBackgroundResource(item.get("expanded").equalsIgnoreCase("1") ?
                        R.drawable.ic_arrow_collapse : R.drawable.ic_arrow_expand);

                break;
            }

            // Resident rows use all 23 LongRowHolder slots. A map of 22 data entries plus
            // "expanded" fills them exactly, and entry 24 onward is skipped.
            case "Resident_DATA":{
                final LinkedHashMap<String, String> item = items.get(position);
                LongRowHolder longRowHolder = (LongRowHolder) holder;
                // Numbered title, one-based from the adapter position, such as "Resident Data #3"
                // for position 2.
                longRowHolder.articleName.setText("Resident Data #"+(position+1));
                int counter=0;
                for (Map.Entry<String,String> entry : item.entrySet() ) {
                    counter++;
                    switch (counter){
                        case 1:{
                            longRowHolder.labelName1.setText(entry.getKey());
                            longRowHolder.valueName1.setText(entry.getValue());
                            break;
                        }
                        case 2:{
                            longRowHolder.labelName2.setText(entry.getKey());
                            longRowHolder.valueName2.setText(entry.getValue());
                            break;
                        }
                        case 3:{
                            longRowHolder.labelName3.setText(entry.getKey());
                            longRowHolder.valueName3.setText(entry.getValue());
                            break;
                        }
                        case 4:{
                            longRowHolder.labelName4.setText(entry.getKey());
                            longRowHolder.valueName4.setText(entry.getValue());
                            break;
                        }
                        case 5:{
                            longRowHolder.labelName5.setText(entry.getKey());
                            longRowHolder.valueName5.setText(entry.getValue());
                            break;
                        }
                        case 6:{
                            longRowHolder.labelName6.setText(entry.getKey());
                            longRowHolder.valueName6.setText(entry.getValue());
                            break;
                        }
                        case 7:{
                            longRowHolder.labelName7.setText(entry.getKey());
                            longRowHolder.valueName7.setText(entry.getValue());
                            break;
                        }
                        case 8:{
                            longRowHolder.labelName8.setText(entry.getKey());
                            longRowHolder.valueName8.setText(entry.getValue());
                            break;
                        }
                        case 9:{
                            longRowHolder.labelName9.setText(entry.getKey());
                            longRowHolder.valueName9.setText(entry.getValue());
                            break;
                        }
                        case 10:{
                            longRowHolder.labelName10.setText(entry.getKey());
                            longRowHolder.valueName10.setText(entry.getValue());
                            break;
                        }
                        case 11:{
                            longRowHolder.labelName11.setText(entry.getKey());
                            longRowHolder.valueName11.setText(entry.getValue());
                            break;
                        }
                        case 12:{
                            longRowHolder.labelName12.setText(entry.getKey());
                            longRowHolder.valueName12.setText(entry.getValue());
                            break;
                        }
                        case 13:{
                            longRowHolder.labelName13.setText(entry.getKey());
                            longRowHolder.valueName13.setText(entry.getValue());
                            break;
                        }
                        case 14:{
                            longRowHolder.labelName14.setText(entry.getKey());
                            longRowHolder.valueName14.setText(entry.getValue());
                            break;
                        }
                        case 15:{
                            longRowHolder.labelName15.setText(entry.getKey());
                            longRowHolder.valueName15.setText(entry.getValue());
                            break;
                        }
                        case 16:{
                            longRowHolder.labelName16.setText(entry.getKey());
                            longRowHolder.valueName16.setText(entry.getValue());
                            break;
                        }
                        case 17:{
                            longRowHolder.labelName17.setText(entry.getKey());
                            longRowHolder.valueName17.setText(entry.getValue());
                            break;
                        }
                        case 18:{
                            longRowHolder.labelName18.setText(entry.getKey());
                            longRowHolder.valueName18.setText(entry.getValue());
                            break;
                        }
                        case 19:{
                            longRowHolder.labelName19.setText(entry.getKey());
                            longRowHolder.valueName19.setText(entry.getValue());
                            break;
                        }
                        case 20:{
                            longRowHolder.labelName20.setText(entry.getKey());
                            longRowHolder.valueName20.setText(entry.getValue());
                            break;
                        }
                        case 21:{
                            longRowHolder.labelName21.setText(entry.getKey());
                            longRowHolder.valueName21.setText(entry.getValue());
                            break;
                        }
                        case 22:{
                            longRowHolder.labelName22.setText(entry.getKey());
                            longRowHolder.valueName22.setText(entry.getValue());
                            break;
                        }
                        case 23:{
                            longRowHolder.labelName23.setText(entry.getKey());
                            longRowHolder.valueName23.setText(entry.getValue());
                            break;
                        }
                    }
                }

                // Tag and listener are reset on each bind so that a recycled LongRowHolder toggles
                // the row it now displays.
                longRowHolder.headerView.setTag(position);
                longRowHolder.headerView.setOnClickListener(expandListener);

                longRowHolder.hiddenView.setVisibility(item.get("expanded").equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
                longRowHolder.arrowButton.setBackgroundResource(item.get("expanded").equalsIgnoreCase("1") ?
                        R.drawable.ic_arrow_collapse : R.drawable.ic_arrow_expand);

                break;
            }

            // Visa rows reuse LongRowHolder but bind only slots 1–16. Entries 17 and later are
            // skipped even though the holder has fields up to 23.
            case "Visa_DATA":{
                final LinkedHashMap<String, String> item = items.get(position);
                LongRowHolder longRowHolder = (LongRowHolder) holder;
                // Title numbering is one-based from position, as in every numbered branch.
                longRowHolder.articleName.setText("Visa Data #" + (position + 1));
                int counter=0;
                for (Map.Entry<String,String> entry : item.entrySet() ) {
                    counter++;
                    switch (counter){
                        case 1:{
                            longRowHolder.labelName1.setText(entry.getKey());
                            longRowHolder.valueName1.setText(entry.getValue());
                            break;
                        }
                        case 2:{
                            longRowHolder.labelName2.setText(entry.getKey());
                            longRowHolder.valueName2.setText(entry.getValue());
                            break;
                        }
                        case 3:{
                            longRowHolder.labelName3.setText(entry.getKey());
                            longRowHolder.valueName3.setText(entry.getValue());
                            break;
                        }
                        case 4:{
                            longRowHolder.labelName4.setText(entry.getKey());
                            longRowHolder.valueName4.setText(entry.getValue());
                            break;
                        }
                        case 5:{
                            longRowHolder.labelName5.setText(entry.getKey());
                            longRowHolder.valueName5.setText(entry.getValue());
                            break;
                        }
                        case 6:{
                            longRowHolder.labelName6.setText(entry.getKey());
                            longRowHolder.valueName6.setText(entry.getValue());
                            break;
                        }
                        case 7:{
                            longRowHolder.labelName7.setText(entry.getKey());
                            longRowHolder.valueName7.setText(entry.getValue());
                            break;
                        }
                        case 8:{
                            longRowHolder.labelName8.setText(entry.getKey());
                            longRowHolder.valueName8.setText(entry.getValue());
                            break;
                        }
                        case 9:{
                            longRowHolder.labelName9.setText(entry.getKey());
                            longRowHolder.valueName9.setText(entry.getValue());
                            break;
                        }
                        case 10:{
                            longRowHolder.labelName10.setText(entry.getKey());
                            longRowHolder.valueName10.setText(entry.getValue());
                            break;
                        }
                        case 11:{
                            longRowHolder.labelName11.setText(entry.getKey());
                            longRowHolder.valueName11.setText(entry.getValue());
                            break;
                        }
                        case 12:{
                            longRowHolder.labelName12.setText(entry.getKey());
                            longRowHolder.valueName12.setText(entry.getValue());
                            break;
                        }
                        case 13:{
                            longRowHolder.labelName13.setText(entry.getKey());
                            longRowHolder.valueName13.setText(entry.getValue());
                            break;
                        }
                        case 14:{
                            longRowHolder.labelName14.setText(entry.getKey());
                            longRowHolder.valueName14.setText(entry.getValue());
                            break;
                        }
                        case 15:{
                            longRowHolder.labelName15.setText(entry.getKey());
                            longRowHolder.valueName15.setText(entry.getValue());
                            break;
                        }
                        case 16:{
                            longRowHolder.labelName16.setText(entry.getKey());
                            longRowHolder.valueName16.setText(entry.getValue());
                            break;
                        }
                    }
                }

                longRowHolder.headerView.setTag(position);
                longRowHolder.headerView.setOnClickListener(expandListener);

                // The row opens only when "expanded" equals "1", ignoring case, and the map must
                // hold that key.
                longRowHolder.hiddenView.setVisibility(item.get("expanded").equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
                longRowHolder.arrowButton.setBackgroundResource(item.get("expanded").equalsIgnoreCase("1") ?
                        R.drawable.ic_arrow_collapse : R.drawable.ic_arrow_expand);

                break;
            }

            // Traffic rows have 41 slots, the most of any holder. Only TrafficRowHolder declares
            // fields past 24, so this branch alone reaches slots 25–41.
            case "Traffic_Violation_DATA":{
                final LinkedHashMap<String, String> item = items.get(position);
                TrafficRowHolder trafficRowHolder = (TrafficRowHolder) holder;
                // One-based numbering again: position 0 shows "Traffic Violation #1".
                trafficRowHolder.articleName.setText("Traffic Violation #"+(position+1));
                int counter=0;
                for (Map.Entry<String,String> entry : item.entrySet() ) {
                    counter++;
                    switch (counter){
                        // Each counter value writes one pair of views, so the 41 cases map entry n
                        // to labelName n and valueName n.
                        case 1:{
                            trafficRowHolder.labelName1.setText(entry.getKey());
                            trafficRowHolder.valueName1.setText(entry.getValue());
                            break;
                        }
                        case 2:{
                            trafficRowHolder.labelName2.setText(entry.getKey());
                            trafficRowHolder.valueName2.setText(entry.getValue());
                            break;
                        }
                        case 3:{
                            trafficRowHolder.labelName3.setText(entry.getKey());
                            trafficRowHolder.valueName3.setText(entry.getValue());
                            break;
                        }
                        case 4:{
                            trafficRowHolder.labelName4.setText(entry.getKey());
                            trafficRowHolder.valueName4.setText(entry.getValue());
                            break;
                        }
                        case 5:{
                            trafficRowHolder.labelName5.setText(entry.getKey());
                            trafficRowHolder.valueName5.setText(entry.getValue());
                            break;
                        }
                        case 6:{
                            trafficRowHolder.labelName6.setText(entry.getKey());
                            trafficRowHolder.valueName6.setText(entry.getValue());
                            break;
                        }
                        case 7:{
                            trafficRowHolder.labelName7.setText(entry.getKey());
                            trafficRowHolder.valueName7.setText(entry.getValue());
                            break;
                        }
                        case 8:{
                            trafficRowHolder.labelName8.setText(entry.getKey());
                            trafficRowHolder.valueName8.setText(entry.getValue());
                            break;
                        }
                        case 9:{
                            trafficRowHolder.labelName9.setText(entry.getKey());
                            trafficRowHolder.valueName9.setText(entry.getValue());
                            break;
                        }
                        case 10:{
                            trafficRowHolder.labelName10.setText(entry.getKey());
                            trafficRowHolder.valueName10.setText(entry.getValue());
                            break;
                        }
                        case 11:{
                            trafficRowHolder.labelName11.setText(entry.getKey());
                            trafficRowHolder.valueName11.setText(entry.getValue());
                            break;
                        }
                        case 12:{
                            trafficRowHolder.labelName12.setText(entry.getKey());
                            trafficRowHolder.valueName12.setText(entry.getValue());
                            break;
                        }
                        case 13:{
                            trafficRowHolder.labelName13.setText(entry.getKey());
                            trafficRowHolder.valueName13.setText(entry.getValue());
                            break;
                        }
                        case 14:{
                            trafficRowHolder.labelName14.setText(entry.getKey());
                            trafficRowHolder.valueName14.setText(entry.getValue());
                            break;
                        }
                        case 15:{
                            trafficRowHolder.labelName15.setText(entry.getKey());
                            trafficRowHolder.valueName15.setText(entry.getValue());
                            break;
                        }
                        case 16:{
                            trafficRowHolder.labelName16.setText(entry.getKey());
                            trafficRowHolder.valueName16.setText(entry.getValue());
                            break;
                        }
                        case 17:{
                            trafficRowHolder.labelName17.setText(entry.getKey());
                            trafficRowHolder.valueName17.setText(entry.getValue());
                            break;
                        }
                        case 18:{
                            trafficRowHolder.labelName18.setText(entry.getKey());
                            trafficRowHolder.valueName18.setText(entry.getValue());
                            break;
                        }
                        case 19:{
                            trafficRowHolder.labelName19.setText(entry.getKey());
                            trafficRowHolder.valueName19.setText(entry.getValue());
                            break;
                        }
                        case 20:{
                            trafficRowHolder.labelName20.setText(entry.getKey());
                            trafficRowHolder.valueName20.setText(entry.getValue());
                            break;
                        }
                        case 21:{
                            trafficRowHolder.labelName21.setText(entry.getKey());
                            trafficRowHolder.valueName21.setText(entry.getValue());
                            break;
                        }
                        case 22:{
                            trafficRowHolder.labelName22.setText(entry.getKey());
                            trafficRowHolder.valueName22.setText(entry.getValue());
                            break;
                        }
                        case 23:{
                            trafficRowHolder.labelName23.setText(entry.getKey());
                            trafficRowHolder.valueName23.setText(entry.getValue());
                            break;
                        }
                        case 24:{
                            trafficRowHolder.labelName24.setText(entry.getKey());
                            trafficRowHolder.valueName24.setText(entry.getValue());
                            break;
                        }
                        case 25:{
                            trafficRowHolder.labelName25.setText(entry.getKey());
                            trafficRowHolder.valueName25.setText(entry.getValue());
                            break;
                        }
                        case 26:{
                            trafficRowHolder.labelName26.setText(entry.getKey());
                            trafficRowHolder.valueName26.setText(entry.getValue());
                            break;
                        }
                        case 27:{
                            trafficRowHolder.labelName27.setText(entry.getKey());
                            trafficRowHolder.valueName27.setText(entry.getValue());
                            break;
                        }
                        case 28:{
                            trafficRowHolder.labelName28.setText(entry.getKey());
                            trafficRowHolder.valueName28.setText(entry.getValue());
                            break;
                        }
                        case 29:{
                            trafficRowHolder.labelName29.setText(entry.getKey());
                            trafficRowHolder.valueName29.setText(entry.getValue());
                            break;
                        }
                        case 30:{
                            trafficRowHolder.labelName30.setText(entry.getKey());
                            trafficRowHolder.valueName30.setText(entry.getValue());
                            break;
                        }
                        case 31:{
                            trafficRowHolder.labelName31.setText(entry.getKey());
                            trafficRowHolder.valueName31.setText(entry.getValue());
                            break;
                        }
                        case 32:{
                            trafficRowHolder.labelName32.setText(entry.getKey());
                            trafficRowHolder.valueName32.setText(entry.getValue());
                            break;
                        }
                        case 33:{
                            trafficRowHolder.labelName33.setText(entry.getKey());
                            trafficRowHolder.valueName33.setText(entry.getValue());
                            break;
                        }
                        case 34:{
                            trafficRowHolder.labelName34.setText(entry.getKey());
                            trafficRowHolder.valueName34.setText(entry.getValue());
                            break;
                        }
                        case 35:{
                            trafficRowHolder.labelName35.setText(entry.getKey());
                            trafficRowHolder.valueName35.setText(entry.getValue());
                            break;
                        }
                        case 36:{
                            trafficRowHolder.labelName36.setText(entry.getKey());
                            trafficRowHolder.valueName36.setText(entry.getValue());
                            break;
                        }
                        case 37:{
                            trafficRowHolder.labelName37.setText(entry.getKey());
                            trafficRowHolder.valueName37.setText(entry.getValue());
                            break;
                        }
                        case 38:{
                            trafficRowHolder.labelName38.setText(entry.getKey());
                            trafficRowHolder.valueName38.setText(entry.getValue());
                            break;
                        }
                        case 39:{
                            trafficRowHolder.labelName39.setText(entry.getKey());
                            trafficRowHolder.valueName39.setText(entry.getValue());
                            break;
                        }
                        case 40:{
                            trafficRowHolder.labelName40.setText(entry.getKey());
                            trafficRowHolder.valueName40.setText(entry.getValue());
                            break;
                        }
                        case 41:{
                            trafficRowHolder.labelName41.setText(entry.getKey());
                            trafficRowHolder.valueName41.setText(entry.getValue());
                            break;
                        }
                    }
                }

                // The expand flag is read and written through the same map as in the other
                // branches, so state survives scrolling and recycling.
                trafficRowHolder.headerView.setTag(position);
                trafficRowHolder.headerView.setOnClickListener(expandListener);

                trafficRowHolder.hiddenView.setVisibility(item.get("expanded").equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
                trafficRowHolder.arrowButton.setBackgroundResource(item.get("expanded").equalsIgnoreCase("1") ?
                        R.drawable.ic_arrow_collapse : R.drawable.ic_arrow_expand);
                break;
            }

            // Hotel registry rows bind slots 1–20 of the 23 LongRowHolder provides, and entries 21
            // and later are skipped.
            case "Hotel_Registry_DATA":{
                final LinkedHashMap<String, String> item = items.get(position);
                LongRowHolder longRowHolder = (LongRowHolder) holder;
                // Titles read "Hotel Registry #n" with n = position + 1.
                longRowHolder.articleName.setText("Hotel Registry #"+(position+1));
                int counter=0;
                for (Map.Entry<String,String> entry : item.entrySet() ) {
                    counter++;
                    switch (counter){
                        case 1:{
                            longRowHolder.labelName1.setText(entry.getKey());
                            longRowHolder.valueName1.setText(entry.getValue());
                            break;
                        }
                        case 2:{
                            longRowHolder.labelName2.setText(entry.getKey());
                            longRowHolder.valueName2.setText(entry.getValue());
                            break;
                        }
                        case 3:{
                            longRowHolder.labelName3.setText(entry.getKey());
                            longRowHolder.valueName3.setText(entry.getValue());
                            break;
                        }
                        case 4:{
                            longRowHolder.labelName4.setText(entry.getKey());
                            longRowHolder.valueName4.setText(entry.getValue());
                            break;
                        }
                        case 5:{
                            longRowHolder.labelName5.setText(entry.getKey());
                            longRowHolder.valueName5.setText(entry.getValue());
                            break;
                        }
                        case 6:{
                            longRowHolder.labelName6.setText(entry.getKey());
                            longRowHolder.valueName6.setText(entry.getValue());
                            break;
                        }
                        case 7:{
                            longRowHolder.labelName7.setText(entry.getKey());
                            longRowHolder.valueName7.setText(entry.getValue());
                            break;
                        }
                        case 8:{
                            longRowHolder.labelName8.setText(entry.getKey());
                            longRowHolder.valueName8.setText(entry.getValue());
                            break;
                        }
                        case 9:{
                            longRowHolder.labelName9.setText(entry.getKey());
                            longRowHolder.valueName9.setText(entry.getValue());
                            break;
                        }
                        case 10:{
                            longRowHolder.labelName10.setText(entry.getKey());
                            longRowHolder.valueName10.setText(entry.getValue());
                            break;
                        }
                        case 11:{
                            longRowHolder.labelName11.setText(entry.getKey());
                            longRowHolder.valueName11.setText(entry.getValue());
                            break;
                        }
                        case 12:{
                            longRowHolder.labelName12.setText(entry.getKey());
                            longRowHolder.valueName12.setText(entry.getValue());
                            break;
                        }
                        case 13:{
                            longRowHolder.labelName13.setText(entry.getKey());
                            longRowHolder.valueName13.setText(entry.getValue());
                            break;
                        }
                        case 14:{
                            longRowHolder.labelName14.setText(entry.getKey());
                            longRowHolder.valueName14.setText(entry.getValue());
                            break;
                        }
                        case 15:{
                            longRowHolder.labelName15.setText(entry.getKey());
                            longRowHolder.valueName15.setText(entry.getValue());
                            break;
                        }
                        case 16:{
                            longRowHolder.labelName16.setText(entry.getKey());
                            longRowHolder.valueName16.setText(entry.getValue());
                            break;
                        }
                        case 17:{
                            longRowHolder.labelName17.setText(entry.getKey());
                            longRowHolder.valueName17.setText(entry.getValue());
                            break;
                        }
                        case 18:{
                            longRowHolder.labelName18.setText(entry.getKey());
                            longRowHolder.valueName18.setText(entry.getValue());
                            break;
                        }
                        case 19:{
                            longRowHolder.labelName19.setText(entry.getKey());
                            longRowHolder.valueName19.setText(entry.getValue());
                            break;
                        }
                        case 20:{
                            longRowHolder.labelName20.setText(entry.getKey());
                            longRowHolder.valueName20.setText(entry.getValue());
                            break;
                        }
                    }
                }

                // Same tag-and-listener step as the other expandable rows.
                longRowHolder.headerView.setTag(position);
                longRowHolder.headerView.setOnClickListener(expandListener);

                longRowHolder.hiddenView.setVisibility(item.get("expanded").equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
                longRowHolder.arrowButton.setBackgroundResource(item.get("expanded").equalsIgnoreCase("1") ?
                        R.drawable.ic_arrow_collapse : R.drawable.ic_arrow_expand);

                break;
            }

            // Immigration rows share the resident layout (view type 7) and bind all 23 slots, the
            // same slot count as Resident_DATA.
            case "Immigration_Border_DATA":{
                final LinkedHashMap<String, String> item = items.get(position);
                LongRowHolder longRowHolder = (LongRowHolder) holder;
                // One-based title from the adapter position.
                longRowHolder.articleName.setText("Immigration Border #"+(position+1));
                int counter=0;
                for (Map.Entry<String,String> entry : item.entrySet() ) {
                    counter++;
                    switch (counter){
                        case 1:{
                            longRowHolder.labelName1.setText(entry.getKey());
                            longRowHolder.valueName1.setText(entry.getValue());
                            break;
                        }
                        case 2:{
                            longRowHolder.labelName2.setText(entry.getKey());
                            longRowHolder.valueName2.setText(entry.getValue());
                            break;
                        }
                        case 3:{
                            longRowHolder.labelName3.setText(entry.getKey());
                            longRowHolder.valueName3.setText(entry.getValue());
                            break;
                        }
                        case 4:{
                            longRowHolder.labelName4.setText(entry.getKey());
                            longRowHolder.valueName4.setText(entry.getValue());
                            break;
                        }
                        case 5:{
                            longRowHolder.labelName5.setText(entry.getKey());
                            longRowHolder.valueName5.setText(entry.getValue());
                            break;
                        }
                        case 6:{
                            longRowHolder.labelName6.setText(entry.getKey());
                            longRowHolder.valueName6.setText(entry.getValue());
                            break;
                        }
                        case 7:{
                            longRowHolder.labelName7.setText(entry.getKey());
                            longRowHolder.valueName7.setText(entry.getValue());
                            break;
                        }
                        case 8:{
                            longRowHolder.labelName8.setText(entry.getKey());
                            longRowHolder.valueName8.setText(entry.getValue());
                            break;
                        }
                        case 9:{
                            longRowHolder.labelName9.setText(entry.getKey());
                            longRowHolder.valueName9.setText(entry.getValue());
                            break;
                        }
                        case 10:{
                            longRowHolder.labelName10.setText(entry.getKey());
                            longRowHolder.valueName10.setText(entry.getValue());
                            break;
                        }
                        case 11:{
                            longRowHolder.labelName11.setText(entry.getKey());
                            longRowHolder.valueName11.setText(entry.getValue());
                            break;
                        }
                        case 12:{
                            longRowHolder.labelName12.setText(entry.getKey());
                            longRowHolder.valueName12.setText(entry.getValue());
                            break;
                        }
                        case 13:{
                            longRowHolder.labelName13.setText(entry.getKey());
                            longRowHolder.valueName13.setText(entry.getValue());
                            break;
                        }
                        case 14:{
                            longRowHolder.labelName14.setText(entry.getKey());
                            longRowHolder.valueName14.setText(entry.getValue());
                            break;
                        }
                        case 15:{
                            longRowHolder.labelName15.setText(entry.getKey());
                            longRowHolder.valueName15.setText(entry.getValue());
                            break;
                        }
                        case 16:{
                            longRowHolder.labelName16.setText(entry.getKey());
                            longRowHolder.valueName16.setText(entry.getValue());
                            break;
                        }
                        case 17:{
                            longRowHolder.labelName17.setText(entry.getKey());
                            longRowHolder.valueName17.setText(entry.getValue());
                            break;
                        }
                        case 18:{
                            longRowHolder.labelName18.setText(entry.getKey());
                            longRowHolder.valueName18.setText(entry.getValue());
                            break;
                        }
                        case 19:{
                            longRowHolder.labelName19.setText(entry.getKey());
                            longRowHolder.valueName19.setText(entry.getValue());
                            break;
                        }
                        case 20:{
                            longRowHolder.labelName20.setText(entry.getKey());
                            longRowHolder.valueName20.setText(entry.getValue());
                            break;
                        }
                        case 21:{
                            longRowHolder.labelName21.setText(entry.getKey());
                            longRowHolder.valueName21.setText(entry.getValue());
                            break;
                        }
                        case 22:{
                            longRowHolder.labelName22.setText(entry.getKey());
                            longRowHolder.valueName22.setText(entry.getValue());
                            break;
                        }
                        case 23:{
                            longRowHolder.labelName23.setText(entry.getKey());
                            longRowHolder.valueName23.setText(entry.getValue());
                            break;
                        }
                    }
                }

                // The header tag again holds the position for ExpandClickListener.
                longRowHolder.headerView.setTag(position);
                longRowHolder.headerView.setOnClickListener(expandListener);

                longRowHolder.hiddenView.setVisibility(item.get("expanded").equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
                longRowHolder.arrowButton.setBackgroundResource(item.get("expanded").equalsIgnoreCase("1") ?
                        R.drawable.ic_arrow_collapse : R.drawable.ic_arrow_expand);

                break;
            }

            // SMS rows are inflated from the hotel-registry layout (view type 10) and bind slots
            // 1–20 of LongRowHolder.
            case "SMS_DATA":{
                final LinkedHashMap<String, String> item = items.get(position);
                LongRowHolder longRowHolder = (LongRowHolder) holder;
                // Titles read "SMS Data #n" with n = position + 1.
                longRowHolder.articleName.setText("SMS Data #"+(position+1));
                int counter=0;
                for (Map.Entry<String,String> entry : item.entrySet() ) {
                    counter++;
                    switch (counter){
                        case 1:{
                            longRowHolder.labelName1.setText(entry.getKey());
                            longRowHolder.valueName1.setText(entry.getValue());
                            break;
                        }
                        case 2:{
                            longRowHolder.labelName2.setText(entry.getKey());
                            longRowHolder.valueName2.setText(entry.getValue());
                            break;
                        }
                        case 3:{
                            longRowHolder.labelName3.setText(entry.getKey());
                            longRowHolder.valueName3.setText(entry.getValue());
                            break;
                        }
                        case 4:{
                            longRowHolder.labelName4.setText(entry.getKey());
                            longRowHolder.valueName4.setText(entry.getValue());
                            break;
                        }
                        case 5:{
                            longRowHolder.labelName5.setText(entry.getKey());
                            longRowHolder.valueName5.setText(entry.getValue());
                            break;
                        }
                        case 6:{
                            longRowHolder.labelName6.setText(entry.getKey());
                            longRowHolder.valueName6.setText(entry.getValue());
                            break;
                        }
                        case 7:{
                            longRowHolder.labelName7.setText(entry.getKey());
                            longRowHolder.valueName7.setText(entry.getValue());
                            break;
                        }
                        case 8:{
                            longRowHolder.labelName8.setText(entry.getKey());
                            longRowHolder.valueName8.setText(entry.getValue());
                            break;
                        }
                        case 9:{
                            longRowHolder.labelName9.setText(entry.getKey());
                            longRowHolder.valueName9.setText(entry.getValue());
                            break;
                        }
                        case 10:{
                            longRowHolder.labelName10.setText(entry.getKey());
                            longRowHolder.valueName10.setText(entry.getValue());
                            break;
                        }
                        case 11:{
                            longRowHolder.labelName11.setText(entry.getKey());
                            longRowHolder.valueName11.setText(entry.getValue());
                            break;
                        }
                        case 12:{
                            longRowHolder.labelName12.setText(entry.getKey());
                            longRowHolder.valueName12.setText(entry.getValue());
                            break;
                        }
                        case 13:{
                            longRowHolder.labelName13.setText(entry.getKey());
                            longRowHolder.valueName13.setText(entry.getValue());
                            break;
                        }
                        case 14:{
                            longRowHolder.labelName14.setText(entry.getKey());
                            longRowHolder.valueName14.setText(entry.getValue());
                            break;
                        }
                        case 15:{
                            longRowHolder.labelName15.setText(entry.getKey());
                            longRowHolder.valueName15.setText(entry.getValue());
                            break;
                        }
                        case 16:{
                            longRowHolder.labelName16.setText(entry.getKey());
                            longRowHolder.valueName16.setText(entry.getValue());
                            break;
                        }
                        case 17:{
                            longRowHolder.labelName17.setText(entry.getKey());
                            longRowHolder.valueName17.setText(entry.getValue());
                            break;
                        }
                        case 18:{
                            longRowHolder.labelName18.setText(entry.getKey());
                            longRowHolder.valueName18.setText(entry.getValue());
                            break;
                        }
                        case 19:{
                            longRowHolder.labelName19.setText(entry.getKey());
                            longRowHolder.valueName19.setText(entry.getValue());
                            break;
                        }
                        case 20:{
                            longRowHolder.labelName20.setText(entry.getKey());
                            longRowHolder.valueName20.setText(entry.getValue());
                            break;
                        }
                    }
                }

                // Same expand wiring: position tag, shared listener, then state from "expanded".
                longRowHolder.headerView.setTag(position);
                longRowHolder.headerView.setOnClickListener(expandListener);

                longRowHolder.hiddenView.setVisibility(item.get("expanded").equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
                longRowHolder.arrowButton.setBackgroundResource(item.get("expanded").equalsIgnoreCase("1") ?
                        R.drawable.ic_arrow_collapse : R.drawable.ic_arrow_expand);

                break;
            }

            // Vehicle-registry rows are ShortRowHolders that also show the details button, which
            // the other ShortRowHolder branches leave untouched.
            case "DOC_CARS":{
                final LinkedHashMap<String, String> item = items.get(position);
                ShortRowHolder shortRowHolder = (ShortRowHolder) holder;
                // The listener is attached only when the button is first made visible. A holder
                // that already shows the button keeps the listener it got then; since the listener
                // is one shared instance, that is sufficient.
                if(shortRowHolder.showDetailsButton.getVisibility() == View.GONE){
                    shortRowHolder.showDetailsButton.setVisibility(View.VISIBLE);
                    shortRowHolder.showDetailsButton.setOnClickListener(detailListener);
                }
                // a recycled holder must carry the ID of the row it now shows
                shortRowHolder.showDetailsButton.setTag(item.get("ID"));

                // Title is one-based from position, as in the other numbered branches.
                shortRowHolder.articleName.setText("Vehicle Registery #"+(position+1));
                int counter=0;
                // Like "expanded", an "ID" entry is an ordinary map entry here, so it also takes
                // up one of the ten slots at its insertion point.
                for (Map.Entry<String,String> entry : item.entrySet() ) {
                    counter++;
                    switch (counter){
                        case 1:{
                            shortRowHolder.labelName1.setText(entry.getKey());
                            shortRowHolder.valueName1.setText(entry.getValue());
                            break;
                        }
                        case 2:{
                            shortRowHolder.labelName2.setText(entry.getKey());
                            shortRowHolder.valueName2.setText(entry.getValue());
                            break;
                        }
                        case 3:{
                            shortRowHolder.labelName3.setText(entry.getKey());
                            shortRowHolder.valueName3.setText(entry.getValue());
                            break;
                        }
                        case 4:{
                            shortRowHolder.labelName4.setText(entry.getKey());
                            shortRowHolder.valueName4.setText(entry.getValue());
                            break;
                        }
                        case 5:{
                            shortRowHolder.labelName5.setText(entry.getKey());
                            shortRowHolder.valueName5.setText(entry.getValue());
                            break;
                        }
                        case 6:{
                            shortRowHolder.labelName6.setText(entry.getKey());
                            shortRowHolder.valueName6.setText(entry.getValue());
                            break;
                        }
                        case 7:{
                            shortRowHolder.labelName7.setText(entry.getKey());
                            shortRowHolder.valueName7.setText(entry.getValue());
                            break;
                        }
                        case 8:{
                            shortRowHolder.labelName8.setText(entry.getKey());
                            shortRowHolder.valueName8.setText(entry.getValue());
                            break;
                        }
                        case 9:{
                            shortRowHolder.labelName9.setText(entry.getKey());
                            shortRowHolder.valueName9.setText(entry.getValue());
                            break;
                        }
                        case 10:{
                            shortRowHolder.labelName10.setText(entry.getKey());
                            shortRowHolder.valueName10.setText(entry.getValue());
                            break;
                        }
                    }
                }

                // Same expand wiring as the other ShortRowHolder branches.
                shortRowHolder.headerView.setTag(position);
                shortRowHolder.headerView.setOnClickListener(expandListener);

                shortRowHolder.hiddenView.setVisibility(item.get("expanded").equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
                shortRowHolder.arrowButton.setBackgroundResource(item.get("expanded").equalsIgnoreCase("1") ?
                        R.drawable.ic_arrow_collapse : R.drawable.ic_arrow_expand);

                break;
            }

            // Car detail rows carry the fixed title "Car Details" without a number and bind up to
            // 24 slots. Entries past 24 are skipped.
            case "CAR_DETAIL":{
                final LinkedHashMap<String, String> item = items.get(position);
                CarRowHolder carRowHolder = (CarRowHolder) holder;
                carRowHolder.articleName.setText("Car Details");
                int counter=0;
                for (Map.Entry<String,String> entry : item.entrySet() ) {
                    counter++;
                    switch (counter){
                        case 1:{
                            carRowHolder.labelName1.setText(entry.getKey());
                            carRowHolder.valueName1.setText(entry.getValue());
                            break;
                        }
                        case 2:{
                            carRowHolder.labelName2.setText(entry.getKey());
                            carRowHolder.valueName2.setText(entry.getValue());
                            break;
                        }
                        case 3:{
                            carRowHolder.labelName3.setText(entry.getKey());
                            carRowHolder.valueName3.setText(entry.getValue());
                            break;
                        }
                        case 4:{
                            carRowHolder.labelName4.setText(entry.getKey());
                            carRowHolder.valueName4.setText(entry.getValue());
                            break;
                        }
                        case 5:{
                            carRowHolder.labelName5.setText(entry.getKey());
                            carRowHolder.valueName5.setText(entry.getValue());
                            break;
                        }
                        case 6:{
                            carRowHolder.labelName6.setText(entry.getKey());
                            carRowHolder.valueName6.setText(entry.getValue());
                            break;
                        }
                        case 7:{
                            carRowHolder.labelName7.setText(entry.getKey());
                            carRowHolder.valueName7.setText(entry.getValue());
                            break;
                        }
                        case 8:{
                            carRowHolder.labelName8.setText(entry.getKey());
                            carRowHolder.valueName8.setText(entry.getValue());
                            break;
                        }
                        case 9:{
                            carRowHolder.labelName9.setText(entry.getKey());
                            carRowHolder.valueName9.setText(entry.getValue());
                            break;
                        }
                        case 10:{
                            carRowHolder.labelName10.setText(entry.getKey());
                            carRowHolder.valueName10.setText(entry.getValue());
                            break;
                        }
                        case 11:{
                            carRowHolder.labelName11.setText(entry.getKey());
                            carRowHolder.valueName11.setText(entry.getValue());
                            break;
                        }
                        case 12:{
                            carRowHolder.labelName12.setText(entry.getKey());
                            carRowHolder.valueName12.setText(entry.getValue());
                            break;
                        }
                        case 13:{
                            carRowHolder.labelName13.setText(entry.getKey());
                            carRowHolder.valueName13.setText(entry.getValue());
                            break;
                        }
                        case 14:{
                            carRowHolder.labelName14.setText(entry.getKey());
                            carRowHolder.valueName14.setText(entry.getValue());
                            break;
                        }
                        case 15:{
                            carRowHolder.labelName15.setText(entry.getKey());
                            carRowHolder.valueName15.setText(entry.getValue());
                            break;
                        }
                        case 16:{
                            carRowHolder.labelName16.setText(entry.getKey());
                            carRowHolder.valueName16.setText(entry.getValue());
                            break;
                        }
                        case 17:{
                            carRowHolder.labelName17.setText(entry.getKey());
                            carRowHolder.valueName17.setText(entry.getValue());
                            break;
                        }
                        case 18:{
                            carRowHolder.labelName18.setText(entry.getKey());
                            carRowHolder.valueName18.setText(entry.getValue());
                            break;
                        }
                        case 19:{
                            carRowHolder.labelName19.setText(entry.getKey());
                            carRowHolder.valueName19.setText(entry.getValue());
                            break;
                        }
                        case 20:{
                            carRowHolder.labelName20.setText(entry.getKey());
                            carRowHolder.valueName20.setText(entry.getValue());
                            break;
                        }
                        case 21:{
                            carRowHolder.labelName21.setText(entry.getKey());
                            carRowHolder.valueName21.setText(entry.getValue());
                            break;
                        }
                        case 22:{
                            carRowHolder.labelName22.setText(entry.getKey());
                            carRowHolder.valueName22.setText(entry.getValue());
                            break;
                        }
                        case 23:{
                            carRowHolder.labelName23.setText(entry.getKey());
                            carRowHolder.valueName23.setText(entry.getValue());
                            break;
                        }
                        case 24:{
                            carRowHolder.labelName24.setText(entry.getKey());
                            carRowHolder.valueName24.setText(entry.getValue());
                            break;
                        }
                    }
                }

                // CarRowHolder has no arrowButton field, so only the hidden view follows the
                // "expanded" flag here; no arrow drawable is set.
                carRowHolder.headerView.setTag(position);
                carRowHolder.headerView.setOnClickListener(expandListener);

                carRowHolder.hiddenView.setVisibility(item.get("expanded").equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);

                break;
            }
        }
    }

    /**
     * Toggles one row's expand state in the data, then lets RecyclerView redraw that row through
     * onBindViewHolder. Because the state lives in the map rather than the view, scrolling a row
     * away and back keeps it open or closed.
     */
    public class ExpandClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // The tag is the Integer stored by onBindViewHolder and is unboxed here. A header that
            // was never bound would carry a null tag and make this unboxing throw
            // NullPointerException.
            int position = (int) v.getTag();
            LinkedHashMap<String, String> item = items.get(position);
            // Only an exact "0" (ignoring case) becomes "1"; every other value becomes "0". For
            // example, "1" gives "0", "0" gives "1", and "yes" gives "0", so that row opens on the
            // second tap.
            String expanded = (item.get("expanded").equalsIgnoreCase("0")) ? "1" : "0";

            // Writes into the shared map itself, so the new value is what the next
            // onBindViewHolder reads and what the caller's list now holds.
            items.get(position).put("expanded", expanded);

            // Rebinds only this position, which reapplies visibility and arrow drawable from the
            // updated flag without refreshing the rest of the list.
            notifyItemChanged(position);

        }
    }

    /**
     * Passes the vehicle ID of the tapped row to the MapListener. Only DOC_CARS binding attaches
     * it, and only to showDetailsButton.
     */
    public class DetailClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // The tag is the row's "ID" value set during binding. If the map had no "ID" key, the
            // tag is null and onText receives null.
            String vehicleId = (String) v.getTag();
            // callback is the Context from the constructor, so the handling happens in that
            // Context's onText.
            callback.onText(vehicleId);
        }
    }

    /**
     * Holder for view types 1–3, with ten label/value pairs and the details button. All views are
     * looked up once here, so binding only sets text and visibility.
     */
    public class ShortRowHolder extends RecyclerView.ViewHolder {

        ConstraintLayout headerView;
        ConstraintLayout hiddenView;
        ImageButton arrowButton;
        /**
         * Shown and wired only by the DOC_CARS branch. The voter and phone branches never touch
         * it.
         */
        Button showDetailsButton;
        TextView articleName;
        TextView labelName1,labelName2,labelName3,labelName4,labelName5,
                labelName6,labelName7,labelName8,labelName9,labelName10;
        TextView valueName1,valueName2,valueName3,valueName4,valueName5,
                valueName6,valueName7,valueName8,valueName9,valueName10;

        public ShortRowHolder(View itemView){
            super(itemView);

            // The same IDs are looked up in every holder class, so each inflated layout must
            // provide header_view, hiddenview, article_name and arrowbtn for the expand logic to
            // find them.
            headerView = itemView.findViewById(R.id.header_view);
            hiddenView = itemView.findViewById(R.id.hiddenview);
            articleName = itemView.findViewById(R.id.article_name);
            arrowButton = itemView.findViewById(R.id.arrowbtn);
            showDetailsButton = itemView.findViewById(R.id.showdetails);
            labelName1 = itemView.findViewById(R.id.label_name1);
            labelName2 = itemView.findViewById(R.id.label_name2);
            labelName3 = itemView.findViewById(R.id.label_name3);
            labelName4 = itemView.findViewById(R.id.label_name4);
            labelName5 = itemView.findViewById(R.id.label_name5);
            labelName6 = itemView.findViewById(R.id.label_name6);
            labelName7 = itemView.findViewById(R.id.label_name7);
            labelName8 = itemView.findViewById(R.id.label_name8);
            labelName9 = itemView.findViewById(R.id.label_name9);
            labelName10 = itemView.findViewById(R.id.label_name10);
            valueName1 = itemView.findViewById(R.id.value_name1);
            valueName2 = itemView.findViewById(R.id.value_name2);
            valueName3 = itemView.findViewById(R.id.value_name3);
            valueName4 = itemView.findViewById(R.id.value_name4);
            valueName5 = itemView.findViewById(R.id.value_name5);
            valueName6 = itemView.findViewById(R.id.value_name6);
            valueName7 = itemView.findViewById(R.id.value_name7);
            valueName8 = itemView.findViewById(R.id.value_name8);
            valueName9 = itemView.findViewById(R.id.value_name9);
            valueName10 = itemView.findViewById(R.id.value_name10);
        }
    }

    /**
     * Holder for PROBABLE_EMAILS (view type 4), limited to three label/value pairs. That limit
     * caps how many map entries an email row can show.
     */
    public class EmailRowHolder extends RecyclerView.ViewHolder {

        ConstraintLayout headerView;
        ConstraintLayout hiddenView;
        ImageButton arrowButton;
        TextView articleName;
        TextView labelName1,labelName2,labelName3;
        TextView valueName1,valueName2,valueName3;

        public EmailRowHolder(View itemView){
            super(itemView);

            headerView = itemView.findViewById(R.id.header_view);
            hiddenView = itemView.findViewById(R.id.hiddenview);
            articleName = itemView.findViewById(R.id.article_name);
            arrowButton = itemView.findViewById(R.id.arrowbtn);
            labelName1 = itemView.findViewById(R.id.label_name1);
            labelName2 = itemView.findViewById(R.id.label_name2);
            labelName3 = itemView.findViewById(R.id.label_name3);
            valueName1 = itemView.findViewById(R.id.value_name1);
            valueName2 = itemView.findViewById(R.id.value_name2);
            valueName3 = itemView.findViewById(R.id.value_name3);
        }
    }

    /**
     * Holder for view types 5, 6, 7, 9 and 10, across three layouts, with 23 pairs. Visa, hotel
     * and SMS branches fill fewer slots than the holder declares.
     */
    public class LongRowHolder extends RecyclerView.ViewHolder {

        ConstraintLayout headerView;
        ConstraintLayout hiddenView;
        ImageButton arrowButton;
        TextView articleName;
        TextView labelName1,labelName2,labelName3,labelName4,labelName5,
                labelName6,labelName7,labelName8,labelName9,labelName10,
                labelName11,labelName12,labelName13,labelName14,labelName15,
                labelName16,labelName17,labelName18,labelName19,labelName20,
                labelName21,labelName22,labelName23;
        TextView valueName1,valueName2,valueName3,valueName4,valueName5,
                valueName6,valueName7,valueName8,valueName9,valueName10,
                valueName11,valueName12,valueName13,valueName14,valueName15,
                valueName16,valueName17,valueName18,valueName19,valueName20,
                valueName21,valueName22,valueName23;

        /**
         * The label_name and value_name IDs 1–23 are looked up in whichever of the three layouts
         * was inflated. An ID a layout lacks leaves its field null, and any branch that writes to
         * that slot would fail.
         */
        public LongRowHolder(View itemView){
            super(itemView);
            headerView = itemView.findViewById(R.id.header_view);
            hiddenView = itemView.findViewById(R.id.hiddenview);
            articleName = itemView.findViewById(R.id.article_name);
            arrowButton = itemView.findViewById(R.id.arrowbtn);
            labelName1 = itemView.findViewById(R.id.label_name1);
            labelName2 = itemView.findViewById(R.id.label_name2);
            labelName3 = itemView.findViewById(R.id.label_name3);
            labelName4 = itemView.findViewById(R.id.label_name4);
            labelName5 = itemView.findViewById(R.id.label_name5);
            labelName6 = itemView.findViewById(R.id.label_name6);
            labelName7 = itemView.findViewById(R.id.label_name7);
            labelName8 = itemView.findViewById(R.id.label_name8);
            labelName9 = itemView.findViewById(R.id.label_name9);
            labelName10 = itemView.findViewById(R.id.label_name10);
            labelName11 = itemView.findViewById(R.id.label_name11);
            labelName12 = itemView.findViewById(R.id.label_name12);
            labelName13 = itemView.findViewById(R.id.label_name13);
            labelName14 = itemView.findViewById(R.id.label_name14);
            labelName15 = itemView.findViewById(R.id.label_name15);
            labelName16 = itemView.findViewById(R.id.label_name16);
            labelName17 = itemView.findViewById(R.id.label_name17);
            labelName18 = itemView.findViewById(R.id.label_name18);
            labelName19 = itemView.findViewById(R.id.label_name19);
            labelName20 = itemView.findViewById(R.id.label_name20);
            labelName21 = itemView.findViewById(R.id.label_name21);
            labelName22 = itemView.findViewById(R.id.label_name22);
            labelName23 = itemView.findViewById(R.id.label_name23);
            valueName1 = itemView.findViewById(R.id.value_name1);
            valueName2 = itemView.findViewById(R.id.value_name2);
            valueName3 = itemView.findViewById(R.id.value_name3);
            valueName4 = itemView.findViewById(R.id.value_name4);
            valueName5 = itemView.findViewById(R.id.value_name5);
            valueName6 = itemView.findViewById(R.id.value_name6);
            valueName7 = itemView.findViewById(R.id.value_name7);
            valueName8 = itemView.findViewById(R.id.value_name8);
            valueName9 = itemView.findViewById(R.id.value_name9);
            valueName10 = itemView.findViewById(R.id.value_name10);
            valueName11 = itemView.findViewById(R.id.value_name11);
            valueName12 = itemView.findViewById(R.id.value_name12);
            valueName13 = itemView.findViewById(R.id.value_name13);
            valueName14 = itemView.findViewById(R.id.value_name14);
            valueName15 = itemView.findViewById(R.id.value_name15);
            valueName16 = itemView.findViewById(R.id.value_name16);
            valueName17 = itemView.findViewById(R.id.value_name17);
            valueName18 = itemView.findViewById(R.id.value_name18);
            valueName19 = itemView.findViewById(R.id.value_name19);
            valueName20 = itemView.findViewById(R.id.value_name20);
            valueName21 = itemView.findViewById(R.id.value_name21);
            valueName22 = itemView.findViewById(R.id.value_name22);
            valueName23 = itemView.findViewById(R.id.value_name23);

        }
    }

    /**
     * Holder for Traffic_Violation_DATA (view type 8), with 41 label/value pairs, the only holder
     * declaring slots past 24.
     */
    public class TrafficRowHolder extends RecyclerView.ViewHolder {

        ConstraintLayout headerView;
        ConstraintLayout hiddenView;
        ImageButton arrowButton;
        TextView articleName;
        TextView labelName1,labelName2,labelName3,labelName4,labelName5,
                labelName6,labelName7,labelName8,labelName9,labelName10,
                labelName11,labelName12,labelName13,labelName14,labelName15,
                labelName16,labelName17,labelName18,labelName19,labelName20,
                labelName21,labelName22,labelName23,labelName24,labelName25,
                labelName26,labelName27,labelName28,labelName29,labelName30,
                labelName31,labelName32,labelName33,labelName34,labelName35,
                labelName36,labelName37,labelName38,labelName39,labelName40,
                labelName41;
        TextView valueName1,valueName2,valueName3,valueName4,valueName5,
                valueName6,valueName7,valueName8,valueName9,valueName10,
                valueName11,valueName12,valueName13,valueName14,valueName15,
                valueName16,valueName17,valueName18,valueName19,valueName20,
                valueName21,valueName22,valueName23,valueName24,valueName25,
                valueName26,valueName27,valueName28,valueName29,valueName30,
                valueName31,valueName32,valueName33,valueName34,valueName35,
                valueName36,valueName37,valueName38,valueName39,valueName40,
                valueName41;

        public TrafficRowHolder(View itemView){
            super(itemView);
            // Lookups run once per holder, so the 82 text views of a traffic row are found at
            // creation rather than at each bind.
            headerView = itemView.findViewById(R.id.header_view);
            hiddenView = itemView.findViewById(R.id.hiddenview);
            articleName = itemView.findViewById(R.id.article_name);
            arrowButton = itemView.findViewById(R.id.arrowbtn);
            labelName1 = itemView.findViewById(R.id.label_name1);
            labelName2 = itemView.findViewById(R.id.label_name2);
            labelName3 = itemView.findViewById(R.id.label_name3);
            labelName4 = itemView.findViewById(R.id.label_name4);
            labelName5 = itemView.findViewById(R.id.label_name5);
            labelName6 = itemView.findViewById(R.id.label_name6);
            labelName7 = itemView.findViewById(R.id.label_name7);
            labelName8 = itemView.findViewById(R.id.label_name8);
            labelName9 = itemView.findViewById(R.id.label_name9);
            labelName10 = itemView.findViewById(R.id.label_name10);
            labelName11 = itemView.findViewById(R.id.label_name11);
            labelName12 = itemView.findViewById(R.id.label_name12);
            labelName13 = itemView.findViewById(R.id.label_name13);
            labelName14 = itemView.findViewById(R.id.label_name14);
            labelName15 = itemView.findViewById(R.id.label_name15);
            labelName16 = itemView.findViewById(R.id.label_name16);
            labelName17 = itemView.findViewById(R.id.label_name17);
            labelName18 = itemView.findViewById(R.id.label_name18);
            labelName19 = itemView.findViewById(R.id.label_name19);
            labelName20 = itemView.findViewById(R.id.label_name20);
            labelName21 = itemView.findViewById(R.id.label_name21);
            labelName22 = itemView.findViewById(R.id.label_name22);
            labelName23 = itemView.findViewById(R.id.label_name23);
            labelName24 = itemView.findViewById(R.id.label_name24);
            labelName25 = itemView.findViewById(R.id.label_name25);
            labelName26 = itemView.findViewById(R.id.label_name26);
            labelName27 = itemView.findViewById(R.id.label_name27);
            labelName28 = itemView.findViewById(R.id.label_name28);
            labelName29 = itemView.findViewById(R.id.label_name29);
            labelName30 = itemView.findViewById(R.id.label_name30);
            labelName31 = itemView.findViewById(R.id.label_name31);
            labelName32 = itemView.findViewById(R.id.label_name32);
            labelName33 = itemView.findViewById(R.id.label_name33);
            labelName34 = itemView.findViewById(R.id.label_name34);
            labelName35 = itemView.findViewById(R.id.label_name35);
            labelName36 = itemView.findViewById(R.id.label_name36);
            labelName37 = itemView.findViewById(R.id.label_name37);
            labelName38 = itemView.findViewById(R.id.label_name38);
            labelName39 = itemView.findViewById(R.id.label_name39);
            labelName40 = itemView.findViewById(R.id.label_name40);
            labelName41 = itemView.findViewById(R.id.label_name41);
            valueName1 = itemView.findViewById(R.id.value_name1);
            valueName2 = itemView.findViewById(R.id.value_name2);
            valueName3 = itemView.findViewById(R.id.value_name3);
            valueName4 = itemView.findViewById(R.id.value_name4);
            valueName5 = itemView.findViewById(R.id.value_name5);
            valueName6 = itemView.findViewById(R.id.value_name6);
            valueName7 = itemView.findViewById(R.id.value_name7);
            valueName8 = itemView.findViewById(R.id.value_name8);
            valueName9 = itemView.findViewById(R.id.value_name9);
            valueName10 = itemView.findViewById(R.id.value_name10);
            valueName11 = itemView.findViewById(R.id.value_name11);
            valueName12 = itemView.findViewById(R.id.value_name12);
            valueName13 = itemView.findViewById(R.id.value_name13);
            valueName14 = itemView.findViewById(R.id.value_name14);
            valueName15 = itemView.findViewById(R.id.value_name15);
            valueName16 = itemView.findViewById(R.id.value_name16);
            valueName17 = itemView.findViewById(R.id.value_name17);
            valueName18 = itemView.findViewById(R.id.value_name18);
            valueName19 = itemView.findViewById(R.id.value_name19);
            valueName20 = itemView.findViewById(R.id.value_name20);
            valueName21 = itemView.findViewById(R.id.value_name21);
            valueName22 = itemView.findViewById(R.id.value_name22);
            valueName23 = itemView.findViewById(R.id.value_name23);
            valueName24 = itemView.findViewById(R.id.value_name24);
            valueName25 = itemView.findViewById(R.id.value_name25);
            valueName26 = itemView.findViewById(R.id.value_name26);
            valueName27 = itemView.findViewById(R.id.value_name27);
            valueName28 = itemView.findViewById(R.id.value_name28);
            valueName29 = itemView.findViewById(R.id.value_name29);
            valueName30 = itemView.findViewById(R.id.value_name30);
            valueName31 = itemView.findViewById(R.id.value_name31);
            valueName32 = itemView.findViewById(R.id.value_name32);
            valueName33 = itemView.findViewById(R.id.value_name33);
            valueName34 = itemView.findViewById(R.id.value_name34);
            valueName35 = itemView.findViewById(R.id.value_name35);
            valueName36 = itemView.findViewById(R.id.value_name36);
            valueName37 = itemView.findViewById(R.id.value_name37);
            valueName38 = itemView.findViewById(R.id.value_name38);
            valueName39 = itemView.findViewById(R.id.value_name39);
            valueName40 = itemView.findViewById(R.id.value_name40);
            valueName41 = itemView.findViewById(R.id.value_name41);
        }
    }

    /**
     * Holder for CAR_DETAIL (view type 11), with 24 pairs. It declares no arrow-button field,
     * which is why its binding branch sets no arrow drawable.
     */
    public class CarRowHolder extends RecyclerView.ViewHolder {

        ConstraintLayout headerView;
        ConstraintLayout hiddenView;
        TextView articleName;
        TextView labelName1,labelName2,labelName3,labelName4,labelName5,
                labelName6,labelName7,labelName8,labelName9,labelName10,
                labelName11,labelName12,labelName13,labelName14,labelName15,
                labelName16,labelName17,labelName18,labelName19,labelName20,
                labelName21,labelName22,labelName23,labelName24;
        TextView valueName1,valueName2,valueName3,valueName4,valueName5,
                valueName6,valueName7,valueName8,valueName9,valueName10,
                valueName11,valueName12,valueName13,valueName14,valueName15,
                valueName16,valueName17,valueName18,valueName19,valueName20,
                valueName21,valueName22,valueName23,valueName24;

        public CarRowHolder(View itemView){
            super(itemView);
            // The expand logic uses header_view and hiddenview here just as in the other holders,
            // and binding reaches them through these fields.
            headerView = itemView.findViewById(R.id.header_view);
            hiddenView = itemView.findViewById(R.id.hiddenview);
            articleName = itemView.findViewById(R.id.article_name);
            ImageButton arrowButton = itemView.findViewById(R.id.arrowbtn);
            labelName1 = itemView.findViewById(R.id.label_name1);
            labelName2 = itemView.findViewById(R.id.label_name2);
            labelName3 = itemView.findViewById(R.id.label_name3);
            labelName4 = itemView.findViewById(R.id.label_name4);
            labelName5 = itemView.findViewById(R.id.label_name5);
            labelName6 = itemView.findViewById(R.id.label_name6);
            labelName7 = itemView.findViewById(R.id.label_name7);
            labelName8 = itemView.findViewById(R.id.label_name8);
            labelName9 = itemView.findViewById(R.id.label_name9);
            labelName10 = itemView.findViewById(R.id.label_name10);
            labelName11 = itemView.findViewById(R.id.label_name11);
            labelName12 = itemView.findViewById(R.id.label_name12);
            labelName13 = itemView.findViewById(R.id.label_name13);
            labelName14 = itemView.findViewById(R.id.label_name14);
            labelName15 = itemView.findViewById(R.id.label_name15);
            labelName16 = itemView.findViewById(R.id.label_name16);
            labelName17 = itemView.findViewById(R.id.label_name17);
            labelName18 = itemView.findViewById(R.id.label_name18);
            labelName19 = itemView.findViewById(R.id.label_name19);
            labelName20 = itemView.findViewById(R.id.label_name20);
            labelName21 = itemView.findViewById(R.id.label_name21);
            labelName22 = itemView.findViewById(R.id.label_name22);
            labelName23 = itemView.findViewById(R.id.label_name23);
            labelName24 = itemView.findViewById(R.id.label_name24);
            valueName1 = itemView.findViewById(R.id.value_name1);
            valueName2 = itemView.findViewById(R.id.value_name2);
            valueName3 = itemView.findViewById(R.id.value_name3);
            valueName4 = itemView.findViewById(R.id.value_name4);
            valueName5 = itemView.findViewById(R.id.value_name5);
            valueName6 = itemView.findViewById(R.id.value_name6);
            valueName7 = itemView.findViewById(R.id.value_name7);
            valueName8 = itemView.findViewById(R.id.value_name8);
            valueName9 = itemView.findViewById(R.id.value_name9);
            valueName10 = itemView.findViewById(R.id.value_name10);
            valueName11 = itemView.findViewById(R.id.value_name11);
            valueName12 = itemView.findViewById(R.id.value_name12);
            valueName13 = itemView.findViewById(R.id.value_name13);
            valueName14 = itemView.findViewById(R.id.value_name14);
            valueName15 = itemView.findViewById(R.id.value_name15);
            valueName16 = itemView.findViewById(R.id.value_name16);
            valueName17 = itemView.findViewById(R.id.value_name17);
            valueName18 = itemView.findViewById(R.id.value_name18);
            valueName19 = itemView.findViewById(R.id.value_name19);
            valueName20 = itemView.findViewById(R.id.value_name20);
            valueName21 = itemView.findViewById(R.id.value_name21);
            valueName22 = itemView.findViewById(R.id.value_name22);
            valueName23 = itemView.findViewById(R.id.value_name23);
            valueName24 = itemView.findViewById(R.id.value_name24);
        }
    }

    /**
     * One row per map in the list. Maps added to or removed from the caller's list appear only
     * after the caller notifies the adapter, as RecyclerView requires.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }
}
