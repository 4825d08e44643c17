/*
 * Maps the main screen's tab positions 0 to 7 to new fragment instances for its ViewPager.
 * FragmentPagerAdapter calls getItem only when it has no fragment yet for a position and keeps the
 * fragments it receives. Each call here therefore builds a fresh fragment.
 */
package com.telmero.tenthclass.customPagers;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telmero.ninthclass.ui.books.BooksFragment;
import com.telmero.tenthclass.fragments.ClassesFragment;
import com.telmero.tenthclass.fragments.DashboardFragment;
import com.telmero.tenthclass.fragments.FragmentDateSheet;
import com.telmero.tenthclass.fragments.FragmentNews;
import com.telmero.tenthclass.fragments.FragmentResults;
import com.telmero.tenthclass.fragments.LecturesFragment;
import com.telmero.tenthclass.fragments.SubjectListFrag;

/**
 * The eight pages of the main screen, in the order of its tabs: DASHBOARD, LECTURES, MCQS, BOOKS,
 * Past Papers, DATE SHEET, RESULTS, NEWS.
 */
public class CustomPagerMainPage extends FragmentPagerAdapter {
    /**
     * getCount returns this value, so the pager asks only for positions 0 to 7, and the default
     * branch serves only position 7, NEWS.
     */
    private static final int PAGE_COUNT = 8;

    public CustomPagerMainPage(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new DashboardFragment();
            case 1:
                return new LecturesFragment();
            case 2:
                return new ClassesFragment();
            case 3:
                return new BooksFragment();
            case 4:
                return new SubjectListFrag();
            case 5:
                return new FragmentDateSheet();
            case 6:
                return new FragmentResults();
            default:
                return new FragmentNews();
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
