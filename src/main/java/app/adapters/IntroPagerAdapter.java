/*
 * Supplies six intro pages to a ViewPager. Each page is inflated from the intro screen layout, and
 * Picasso loads its image from an Arabic or English drawable, resized to the width and height
 * passed in. instantiateItem adds the page root to the pager and returns that same view as the
 * key, so isViewFromObject compares them by identity and destroyItem removes it. The context must
 * be an IntroActivity.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.fennolor.omati.Intro.IntroActivity;
import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

public class IntroPagerAdapter extends PagerAdapter {
    IntroActivity activity;
    LayoutInflater inflater;
    OmatiApp app;
    int[] englishImages=new int[]{R.drawable.intro1, R.drawable.intro2, R.drawable.intro3,
            R.drawable.intro4,R.drawable.intro5,R.drawable.intro6};
    int[] arabicImages=new int[]{R.drawable.intro1_ar, R.drawable.intro2_ar, R.drawable.intro3_ar,
            R.drawable.intro4_ar,R.drawable.intro5_ar,R.drawable.intro6_ar};
    int imageWidth=0;
    int imageHeight=0;
    public IntroPagerAdapter(Context context,int imageWidth,int imageHeight){
        this.activity=(IntroActivity)context;
        this.imageWidth=imageWidth;
        this.imageHeight=imageHeight;
        this.app=(OmatiApp) activity.getApplicationContext();
        this.inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        // Fixed at six to match both image arrays; a larger count would index past their ends.
        return 6;
    }
    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key object is the page root returned by instantiateItem, which the cast expects to
        // be a RelativeLayout.
        return view == ((RelativeLayout) o);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View pageView= inflater.inflate(R.layout.introscreen,container,false);
        ImageView imageView = pageView.findViewById(R.id.introimage);

        // The image is chosen when the page is created, so a language change applies only to pages
        // built afterwards.
        RequestCreator imgReq=Picasso.with(activity)
                .load(app.isArabic()?arabicImages[position]:englishImages[position]);
        imgReq.resize(imageWidth, imageHeight);
        imgReq.into(imageView);
        ((ViewPager) container).addView(pageView);
        return pageView;
    }


}
