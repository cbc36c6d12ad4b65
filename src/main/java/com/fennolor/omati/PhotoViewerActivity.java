/*
 * Shows a full-screen, swipeable gallery of image URLs passed in the intent, opening at a given
 * index. The inner adapter inflates each page, loads its image with Picasso while bypassing
 * caches, and tags the page with its index. onPageSelected finds the page by that tag and resets
 * its zoom, and the back button finishes with a slide animation.
 */
package com.fennolor.omati;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.softech.wizarati.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.ArrayList;

public class PhotoViewerActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

	OmatiApp app;
	int position;
	ViewPager viewPager;
	ArrayList<String> imageUrls;
	PhotoPagerAdapter imageAdapter;
	/**
	 * Holds the image view of the page instantiated most recently, which can be an off-screen
	 * neighbor rather than the visible page.
	 */
	ImageViewTouch currentImageView;
	ImageButton backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		app = (OmatiApp) getApplicationContext();
		// Night mode is set before super.onCreate so the chosen theme applies while this activity
		// is created.
		AppCompatDelegate.setDefaultNightMode(app.getAppTheme() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
		super.onCreate(savedInstanceState);
		// Arabic uses its own layout variant.
		setContentView(app.isArabic() ? R.layout.activity_photo_viewer_ar : R.layout.activity_photo_viewer);

		// Extras must be present with both "position" and "imgArrayList"; a missing list makes
		// getCount fail.
		position = getIntent().getExtras().getInt("position");
		imageUrls = getIntent().getExtras().getStringArrayList("imgArrayList");
		imageAdapter = new PhotoPagerAdapter(this);
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(imageAdapter);
		// ViewPager clamps an out-of-range position to the valid page range.
		viewPager.setCurrentItem(position);
		// The listener is added after the initial jump, so that jump does not reach
		// onPageSelected.
		viewPager.addOnPageChangeListener(this);

		backButton = (ImageButton) this.findViewById(R.id.btnback);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition( R.anim.slide_in_left, R.anim.slide_out_right );
			}
		});
		
	}
	
	private class PhotoPagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;
	 
	    PhotoPagerAdapter(final Activity activity) {
	        // Uses the enclosing activity's inflater.
	        inflater = getLayoutInflater();
	    }
	    
	    @Override
	    public void destroyItem(final ViewGroup container, final int position,
	            final Object object) {
	        ((ViewPager) container).removeView((View) object);
	    }
	
	    @Override
	    public void finishUpdate(final View container) {
	    }
	 
	    @Override
	    public int getCount() {
	        return imageUrls.size();
	    }
	 
	    @Override
	    public Object instantiateItem(ViewGroup view, int position) {

	        // Inflated without attaching, because the page is added to the pager by hand further
	        // down.
	        View imageLayout = inflater.inflate(R.layout.photo_albumviewer_itemlist, view, false);
	        ProgressBar progressBar = (ProgressBar) imageLayout.findViewById(R.id.progressBar1);
	        currentImageView = (ImageViewTouch) imageLayout.findViewById(R.id.docsphotoimage);
	        imageLayout.setBackgroundColor(Color.BLACK);

			// let the zoomed image take the touch events instead of the pager
			currentImageView.setOnTouchListener(new View.OnTouchListener() {
			    @Override
			    public boolean onTouch(View v, MotionEvent event) {
			        // A scale above 1 means the image is zoomed, so the pager is kept from
			        // intercepting and a pan does not turn the page; at 1 or below, swipes page
			        // again.
			        if (((ImageViewTouch) v).getScale() > 1.f) {
			            v.getParent().requestDisallowInterceptTouchEvent(true);
			        } else {
			            v.getParent().requestDisallowInterceptTouchEvent(false);
			        }

			        // Returning false leaves the event to the image view's own zoom and pan
			        // handling.
			        return false;
			    }
			});

	        final String url = imageUrls.get(position);
            RequestCreator imageRequest = Picasso.with(PhotoViewerActivity.this).load(url);
            // With both policies the image is fetched again each time a page is instantiated,
            // rather than read from Picasso's memory or disk cache.
            imageRequest.memoryPolicy(MemoryPolicy.NO_CACHE);
            imageRequest.networkPolicy(NetworkPolicy.NO_CACHE);
            imageRequest.into(currentImageView, new Callback() {

                @Override
                public void onSuccess() {
                    // The spinner is hidden only on success; on error it stays visible.
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                }
            });

	        currentImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
	        
	        ((ViewPager) view).addView(imageLayout, 0);
	        // The boxed index tag is what onPageSelected matches with findViewWithTag.
	        imageLayout.setTag(Integer.valueOf(position));
	 
	        return imageLayout;
	    }
	 
	    @Override
	    public boolean isViewFromObject(final View view, final Object object) {
	        // The page key returned by instantiateItem is the layout itself, so identity equality
	        // decides.
	        return view.equals(object);
	    }
	 
	    @Override
	    public void restoreState(final Parcelable state, final ClassLoader loader) {
	    }
	 
	    @Override
	    public Parcelable saveState() {
	        // No pager state is saved, so nothing is restored on recreation.
	        return null;
	    }
	 
	    @Override
	    public void startUpdate(final View container) {
	    }
	}

	@Override
	public void onPageSelected(int sel) {
		position = sel;
		// the selected page, by the position tag instantiateItem gave it
		ImageViewTouch selectedImageView = (ImageViewTouch) viewPager.findViewWithTag(Integer.valueOf(sel)).findViewById(R.id.docsphotoimage);
		// Clears any zoom left on this page so each selected page opens fitted to the screen.
		selectedImageView.resetMatrix();
		selectedImageView.setDisplayType( ImageViewTouchBase.DisplayType.FIT_TO_SCREEN );
	}

	@Override
	public void onPageScrolled(int sel, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int sel) {
	}

}
