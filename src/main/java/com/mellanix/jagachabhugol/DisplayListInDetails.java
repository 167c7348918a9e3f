/*
 * Shows one category's entries as a swipeable pager of text pages, opened at the entry tapped in
 * DisplayList. onCreate reads the category position, item position and entry name from the intent,
 * then loads names and descriptions from DbHelper for category position+1. It binds these to a
 * TextPagerAdapter and puts the name in a custom action bar title. Each page change refreshes the
 * counter, the title and the favourite star, and the prev and next buttons step the pager one page
 * at a time, clamped at its ends. A banner ad is loaded into its container and destroyed in
 * onDestroy.
 */
package com.mellanix.jagachabhugol;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

public class DisplayListInDetails extends androidx.appcompat.app.AppCompatActivity {
    int categoryPosition;
    int itemPosition;
    DbHelper dbHelper;
    ArrayList<String> names;
    ArrayList<String> descriptions;
    LinearLayout adContainer;
    private AdView adView;
    TextView titleText;

    ViewPager viewPager;
    FavouriteDb favouriteDb;
    TextView countText;
    Button shareButton, favouriteButton,nextButton,prevButton;
    /**
     * pageOffset turns the zero-based pager index into the one-based counter value, so index 0
     * shows as 1.
     */
    int currentPage,pageOffset=1;
    /**
     * favouriteState holds the last value read from FavouriteDb for the page being shown.
     */
    int pageCount,favouriteState;
    TextPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_list_in_details);

        Bundle bundle = getIntent().getExtras();
        categoryPosition = bundle.getInt("position1");
        itemPosition = bundle.getInt("position2");
        // Used only for the first title; later titles are taken from names by page index.
        String name = bundle.getString("name");
        dbHelper = new DbHelper(this);
        // Category ids are requested as position+1, so position 0 reads category 1.
        names = dbHelper.getNames(categoryPosition+1);
        descriptions = dbHelper.getDescriptions(categoryPosition+1);
        // setDisplayOptions replaces the other flags, so only the custom title layout is shown.
        getSupportActionBar().setDisplayOptions(androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        // setCustomView must run before the findViewById below, because mytext lives in the title
        // layout.
        getSupportActionBar().setCustomView(R.layout.title);
        titleText = findViewById(R.id.mytext);
        titleText.setText(name);
        adView = new AdView(this, "YOUR_BANNER_AD_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        adContainer = findViewById(R.id.adViewContainer);
        adContainer.addView(adView);
        // Only a successful load changes anything, giving the banner a border.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adView.setBackgroundResource(R.drawable.banner_border);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
        // Locate the viewpager
        viewPager = findViewById(R.id.view_pager);
        prevButton=findViewById(R.id.btnpre);
        nextButton=findViewById(R.id.btnnext);
        countText=findViewById(R.id.txtcitem);
        shareButton=findViewById(R.id.share);
        favouriteButton=findViewById(R.id.checkBox);
        RelativeLayout relativeLayout=findViewById(R.id.relativeLayout);
        relativeLayout.setBackgroundColor(Color.parseColor("#1e2a51"));

        // The counter total comes from a fresh query of the same category rather than from names.
        pageCount = dbHelper.getNames(categoryPosition+1).size();
        // Pass results to the pager adapter
        pagerAdapter = new TextPagerAdapter(this,names,descriptions, categoryPosition);
        // Binds the Adapter to the ViewPager
        viewPager.setAdapter(pagerAdapter);
        // Set after the adapter is bound so the pager opens on the tapped entry.
        viewPager.setCurrentItem(itemPosition);
        // Page transformer
        viewPager.setPageTransformer(true, new c.a.a.a.b_2());
        // The Db for the favourite items
        favouriteDb = new FavouriteDb(this);
        // Get the favourite state
        favouriteState = favouriteDb.getFavouriteState(categoryPosition, itemPosition);

        // States 1 and 0 choose different star drawables; any other value leaves the background
        // unchanged.
        if (favouriteState==1){
            favouriteButton.setBackgroundResource(R.drawable.star);
        }else if (favouriteState==0){
            favouriteButton.setBackgroundResource(R.drawable.stars);
        }
        // Show the page counter
        countText.setText(pageOffset+viewPager.getCurrentItem()+"/"+String.valueOf(pageCount));
        favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read again for the page now showing, because the user may have swiped since
                // onCreate.
                favouriteState = favouriteDb.getFavouriteState(categoryPosition, viewPager.getCurrentItem());
                if (favouriteState==1){
                    favouriteButton.setBackgroundResource(R.drawable.stars);
                    favouriteDb.addFavourite(1, categoryPosition, viewPager.getCurrentItem(),names.get(viewPager.getCurrentItem()));
                    Toast.makeText(DisplayListInDetails.this,"added to favourite",Toast.LENGTH_LONG).show();
                }else if (favouriteState==0){
                    favouriteButton.setBackgroundResource(R.drawable.star);
                    favouriteDb.removeFavourite(categoryPosition, viewPager.getCurrentItem());
                    Toast.makeText(DisplayListInDetails.this,"removed from favourite",Toast.LENGTH_LONG).show();
                }else {
                    return;
                }
            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stepping back from index 0 gives -1, which is raised to 0, so the first page
                // stays shown.
                int current = viewPager.getCurrentItem() - 1;
                if (current < 0) {
                    current = current + 1;
                }
                viewPager.setCurrentItem(current);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 12 pages, next from index 11 gives 12, which is not below the count, so it
                // falls back to 11.
                int current = viewPager.getCurrentItem() + 1;
                if (current >= viewPager.getAdapter().getCount()) {
                    current = current - 1;
                }
                viewPager.setCurrentItem(current);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares a fixed plain-text message that does not depend on the current page.
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT,"Jagacha Bhugol In Marathi app at: https://play.google.com/store/apps/details?id=com.example.jagachabhugol");
                sharingIntent.setType("text/plain");
                startActivity(sharingIntent);
            }
        });
        // Keeps the counter, title and star in step with swipes and button moves; only
        // onPageSelected does any work.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
            @Override
            public void onPageSelected(int position) {
                try{
                    // For example, position 0 with 12 descriptions shows "1 / 12"; the total here
                    // comes from descriptions.size().
                    currentPage = position+1;
                    // Show the page counter
                    countText.setText(Integer.toString(currentPage)+" / "+Integer.toString(descriptions.size()));
                    // The custom title view is set again and mytext is looked up afresh before the
                    // name for the new page is written into it.
                    getSupportActionBar().setDisplayOptions(androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM);
                    getSupportActionBar().setCustomView(R.layout.title);
                    titleText = findViewById(R.id.mytext);
                    titleText.setText(names.get(viewPager.getCurrentItem()));
                    // The star is looked up by the selected position, so it matches the page just
                    // shown.
                    favouriteState = favouriteDb.getFavouriteState(categoryPosition,position);
                    if (favouriteState==1){
                        favouriteButton.setBackgroundResource(R.drawable.star);
                    }else if (favouriteState==0){
                        favouriteButton.setBackgroundResource(R.drawable.stars);
                    }else {
                        return;
                    }
                }catch (Exception e){}
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Destroys the banner ad created in onCreate before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }
}
