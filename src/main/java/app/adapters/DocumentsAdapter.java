/*
 * Binds a list of Article objects as expandable cards in a RecyclerView, picking an Arabic or
 * default row layout from the application's language flag. onBindViewHolder fills the header and
 * detail texts and tags the header with its adapter position. It also attaches the one shared
 * toggle listener, which flips that Article's expanded flag and asks for the row to be rebound.
 * The rebind then shows or hides the hidden section and swaps the arrow drawable. The list is kept
 * by reference, so the open or closed state lives in the Article objects and survives view
 * recycling.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Article;
import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

import java.util.ArrayList;

/**
 * Lists Articles as expandable cards. Each Article's expanded flag records whether its details are open.
 */
public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.DocumentViewHolder> {
    /**
     * Cast from the application context, so the application class must be OmatiApp or the
     * constructor throws ClassCastException.
     */
    OmatiApp app;
    ArrayList<Article> items;
   /**
    * One instance serves every row: it holds no position itself and reads it from the clicked
    * header's tag instead.
    */
   ArticleToggleListener toggleListener;

    public DocumentsAdapter(Context con,ArrayList<Article> items)
    {
        app=(OmatiApp)con.getApplicationContext();
        this.items=items;

        toggleListener=new ArticleToggleListener();
    }

    /**
     * Flips the expanded flag of the article at the clicked header's position, then rebinds only that row.
     */
    public class ArticleToggleListener implements   View.OnClickListener
    {

        @Override
        public void onClick(View view) {
            // The tag is the Integer that onBindViewHolder stored for this header, so the fourth
            // row carries 3 and indexes items directly.
            int position=(Integer)view.getTag();
            boolean expanded=items.get(position).isExpanded();
            items.get(position).setExpanded(!expanded);
            notifyItemChanged(position);



        }
    }

    public class DocumentViewHolder extends RecyclerView.ViewHolder
    {
        ConstraintLayout headerView,hiddenView;
        ImageButton arrowButton;
        /**
         * Looked up once per holder and reused on every bind, so each layout must define all of
         * these ids.
         */
        TextView articleNameText,docSourceText,articleContentText,pageNoText,namesText,organizationText,placesText;

        public DocumentViewHolder(@NonNull View itemView) {
            super(itemView);
            headerView=itemView.findViewById(R.id.header_view);
            hiddenView=itemView.findViewById(R.id.hiddenview);
            articleNameText=itemView.findViewById(R.id.article_name);
            docSourceText=itemView.findViewById(R.id.doc_source);
            pageNoText=itemView.findViewById(R.id.page_no);
            namesText=itemView.findViewById(R.id.names);
            organizationText=itemView.findViewById(R.id.organization);
            placesText=itemView.findViewById(R.id.places);
            articleContentText=itemView.findViewById(R.id.article_content);
            arrowButton=itemView.findViewById(R.id.arrowbtn);


        }
    }


    @Override
    public void onBindViewHolder(@NonNull DocumentViewHolder holder, int position) {
        Article item=items.get(position);
        // The row number is 1-based and joined to the name with no separator, so position 0 with
        // the name "Report" shows "1Report".
        holder.articleNameText.setText((position+1)+item.getName());
        holder.docSourceText.setText("Doc Source: "+item.getDocSource());
        // The four detail lines appear only when page number, names, organizations and places are
        // all non-null.
        // Any null hides all four.
        if(item.getPageNo()==null || item.getNames()==null || item.getOrganizations()==null || item.getPlaces()==null)
        {
            holder.pageNoText.setVisibility(View.GONE);
            holder.namesText.setVisibility(View.GONE);
            holder.organizationText.setVisibility(View.GONE);
            holder.placesText.setVisibility(View.GONE);
        }
        else
        {
            holder.pageNoText.setVisibility(View.VISIBLE);
            holder.namesText.setVisibility(View.VISIBLE);
            holder.organizationText.setVisibility(View.VISIBLE);
            holder.placesText.setVisibility(View.VISIBLE);
            holder.pageNoText.setText("Page No: #"+item.getPageNo());
            holder.namesText.setText("Names: "+item.getNames());
            holder.organizationText.setText("Organizations: "+item.getOrganizations());
            holder.placesText.setText("Places: "+item.getPlaces());
        }
        // Content is shown whatever the null check above decided; a null content prints as
        // "Article Content: null" through string concatenation.
        holder.articleContentText.setText("Article Content: "+item.getContent());

        // Stored as an Integer so the (Integer) cast in the toggle listener succeeds.
        holder.headerView.setTag(Integer.valueOf(position));
        holder.headerView.setOnClickListener(toggleListener);
        // Visibility and arrow are set on every bind so a recycled holder reflects this item's
        // expanded flag. An open item shows the collapse arrow.
        holder.hiddenView.setVisibility(item.isExpanded()?View.VISIBLE:View.GONE);
holder.arrowButton.setBackgroundResource(item.isExpanded()?R.drawable.ic_arrow_collapse:R.drawable.ic_arrow_expand);
    }

    @NonNull
    @Override
    public DocumentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The layout is fixed when the holder is created, so the language flag is read per new
        // holder, not per bind.
        if(app.isArabic())
        {
            view=LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_documents_listitem_ar,parent,false);
        }
       else
        {
            view=LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_documents_listitem,parent,false);
        }

        return new DocumentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list's current size.
        return items.size();
    }
}
