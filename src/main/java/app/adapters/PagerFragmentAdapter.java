package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.n;
import androidx.fragment.app.s;

import com.fennolor.omati.CandidatesPagerFragment;

import java.util.ArrayList;

public class PagerFragmentAdapter extends s {
        ArrayList<CandidatesPagerFragment> fragments;
        /**
         * The fragment list is kept by reference, not copied; both overrides read it directly by
         * size and position.
         */
        public PagerFragmentAdapter(n fragmentManager,ArrayList<CandidatesPagerFragment> fragments) {
            super(fragmentManager);
            this.fragments=fragments;
        }
        @Override
        public int d() {
            return fragments.size();
        }
        @Override
        public Fragment s(int position) {
            return fragments.get(position);
        }

}
