/*
 * Shows five intro screenshots in a RecyclerView, one per row, each inflated from the intro screen
 * layout and given the Arabic or English drawable for its position.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

public class IntroScreenAdapter extends RecyclerView.Adapter<IntroScreenAdapter.IntroScreenViewHolder> {
    OmatiApp app;
    Context context;
    /**
     * Indexed by row position; must stay the same length as arabicImages and the count in
     * getItemCount.
     */
    int[] englishImages=new int[]{R.drawable.screen1, R.drawable.screen2, R.drawable.screen3,
            R.drawable.screen4,R.drawable.screen5};
    int[] arabicImages=new int[]{R.drawable.screen1_ar, R.drawable.screen2_ar, R.drawable.screen3_ar,
            R.drawable.screen4_ar,R.drawable.screen5_ar};
    public IntroScreenAdapter(Context context){
        this.context=context;
        this.app=(OmatiApp) context.getApplicationContext();
    }
    @Override
    public void onBindViewHolder(IntroScreenAdapter.IntroScreenViewHolder holder, int position) {
        Log.v("$$","@1");

        // Language is read at every bind, so rows rebound after a language change pick up the
        // other array.
        holder.imageView.setImageResource(app.isArabic()?arabicImages[position]:englishImages[position]);

    }

    @Override
    public IntroScreenAdapter.IntroScreenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        view=inflater.inflate(R.layout.introscreen,parent, false);
        IntroScreenViewHolder holder = new IntroScreenViewHolder(view);

        return holder;
    }

    @Override
    public int getItemCount() {
        // Fixed at five to match both image arrays; each position indexes them directly.
        return 5;
    }
    public class IntroScreenViewHolder extends RecyclerView.ViewHolder {
         ImageView imageView;
        public IntroScreenViewHolder(View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.introimage);
        }
    }
}
