/*
 * Pages through a caller-built list of CandidatesPagerFragment instances, using its size as the
 * page count and its elements as the pages.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fennolor.omati.CandidatesPagerFragment;

import java.util.ArrayList;

public class PagerFragmentAdapter extends FragmentStatePagerAdapter {
        ArrayList<CandidatesPagerFragment> fragments;
        public PagerFragmentAdapter(FragmentManager fragmentManager,ArrayList<CandidatesPagerFragment> fragments) {
            super(fragmentManager);
            this.fragments=fragments;
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance instead of creating one, so the list must hold a
            // fragment for every position.
            return fragments.get(position);
        }

}
