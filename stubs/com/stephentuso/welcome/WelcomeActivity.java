// Stand-in for the intro screen of the outside intro library (not served): the members MyWelcomeActivity calls.
package com.stephentuso.welcome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the pages that a() configures in a ViewPager, in order, each on its colour. With
 * swipeToDismiss an empty page follows the last one, and reaching it closes the intro.
 */
public abstract class WelcomeActivity extends AppCompatActivity {

    protected abstract j a();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final j config = a();
        final ViewPager pager = new ViewPager(this);
        pager.setId(android.R.id.list);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position < config.pages.size() ? config.pages.get(position).a() : new Fragment();
            }

            @Override
            public int getCount() {
                return config.pages.size() + (config.swipeToDismiss ? 1 : 0);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == config.pages.size()) {
                    finish();
                } else {
                    pager.setBackgroundColor(ContextCompat.getColor(WelcomeActivity.this, config.pages.get(position).colorRes));
                }
            }
        });
        pager.setBackgroundColor(ContextCompat.getColor(this, config.pages.get(0).colorRes));
        setContentView(pager);
    }
}
