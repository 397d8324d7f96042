/*
 * Supplies the two tabs of the results screen: position 0 is the PieChartFragment summary titled
 * Results and position 1 is the ExplanationFragment list. Titles and fragments follow the same
 * position mapping, and any other position falls back to the Results page.
 */
package com.tortarix.englishtensesquiz;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

class FragmentTabAdapter extends FragmentPagerAdapter{

    private Context mcontext;
    FragmentTabAdapter(Context context, FragmentManager fm)
    {
        super(fm);
        mcontext=context;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        if(position==0)
        {
            return mcontext.getString(R.string.Results);
        }
        else if(position==1)
        {
            return mcontext.getString(R.string.explanation);
        }
        else
            return mcontext.getString(R.string.Results);
    }

    @Override
    public Fragment getItem(int position){

        if(position==0)
        {
            return new PieChartFragment();
        }
        else if(position==1)
        {
            return new ExplanationFragment();
        }
        else
            return new PieChartFragment();
    }

    @Override
    public int getCount(){

        // Limits the pager to positions 0 and 1, so the fallback branches above only act as a
        // guard.
        return 2;
    }

}
