/*
 * Lists Attribute entries as rows of an icon and a name, picking each icon by mapping the
 * attribute's value string to one of seven drawables. The list is kept by reference and the
 * context argument is not stored.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Attribute;
import com.softech.wizarati.R;

import java.util.ArrayList;

public class KeywordsAdapter extends RecyclerView.Adapter<KeywordsAdapter.KeywordViewHolder> {
    ArrayList<Attribute> keywords;
    public KeywordsAdapter(ArrayList<Attribute> keywords, Context context){
        this.keywords=keywords;
    }
    /**
     * Exact, case-sensitive match on the value string, and the mapping does not follow the digits:
     * for example, "1" gives icn2. Any unmapped value returns 0, and a null value throws
     * NullPointerException from the switch.
     */
    public int getIconResource(String value){
        switch (value){
            case "1":
                return R.drawable.icn2;
            case "2":
                return R.drawable.icn1;
            case "3":
                return R.drawable.icn3;
            case "4":
                return R.drawable.icn4;
            case "5":
                return R.drawable.icn5;
            case "9":
                return R.drawable.icn6;
            case "55":
                return R.drawable.icn7;
            default:
                return 0;
        }
    }
    @Override
    public KeywordsAdapter.KeywordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.keywords_list_item,parent,false);
        KeywordViewHolder holder = new KeywordViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(KeywordsAdapter.KeywordViewHolder holder, int position) {
        Attribute keyword=keywords.get(position);
        // A 0 from getIconResource leaves the row with no icon image.
        holder.iconView.setImageResource(getIconResource(keyword.getValue()));
        holder.keywordView.setText(keyword.getName());
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }
    public class KeywordViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView keywordView;
        public KeywordViewHolder(View itemView) {
            super(itemView);
            iconView=itemView.findViewById(R.id.imgsourcetype);
            keywordView= itemView.findViewById(R.id.keyword_name);
        }
    }
}
