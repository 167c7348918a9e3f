/*
 * Shows one category's entries as a swipeable pager of images with names and descriptions, and
 * opens it at the item the caller passed in. onCreate reads the category and item positions from
 * the intent extras and loads names and descriptions from DbHelper for category position+1. It
 * then picks the image array for the category and binds all of these to an ImagePagerAdapter. The
 * prev and next buttons step the pager one page at a time, clamped at its ends, and each page
 * change refreshes the counter and the favourite star from FavouriteDb. A banner ad is loaded into
 * its container, and onDestroy releases it together with the image array.
 */
package com.mellanix.jagachabhugol;

import android.content.Intent;
import android.content.res.TypedArray;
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

public class DisplayInfoWithImage extends androidx.appcompat.app.AppCompatActivity {
    int categoryPosition;
    int itemPosition;
    DbHelper dbHelper;
    ArrayList<String> names;
    ArrayList<String> descriptions;
    int arrayResId;
    /**
     * Image array resources in the order used by the category checks in onCreate; index k is not
     * category k, because some categories are skipped.
     */
    int arrayResIds[] = {R.array.first, R.array.second, R.array.third, R.array.fourth, R.array.fifth, R.array.sixth, R.array.seventh, R.array.eighth};
    LinearLayout adContainer;
    private AdView adView;

    /**
     * Obtained in onCreate from the chosen array resource and handed to the adapter; it is
     * recycled only in onDestroy, so it stays readable while pages are shown.
     */
    TypedArray images;
    ViewPager viewPager;
    FavouriteDb favouriteDb;
    TextView countText;
    Button shareButton, favouriteButton, nextButton, prevButton;
    int currentPage;
    /**
     * pageOffset turns the zero-based pager index into the one-based number in the counter, so
     * index 0 shows as 1; favouriteState holds the last value read from FavouriteDb.
     */
    int pageCount, pageOffset = 1, favouriteState;
    ImagePagerAdapter pagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_info_with_image);

        Bundle bundle = getIntent().getExtras();
        // Both positions are zero-based; a missing key makes getInt return 0.
        categoryPosition = bundle.getInt("position1");
        itemPosition = bundle.getInt("position2");

        dbHelper = new DbHelper(this);
        // DbHelper is queried with position+1, so the first category (position 0) is read as 1.
        names = dbHelper.getNames(categoryPosition+1);
        descriptions = dbHelper.getDescriptions(categoryPosition+1);
        adView = new AdView(this, "YOUR_BANNER_AD_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        adContainer = findViewById(R.id.adViewContainer);
        adContainer.addView(adView);
        // Only a successful load changes anything, giving the banner a border; errors, clicks and
        // impressions are ignored.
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
        // Only positions 0, 1, 2, 4, 5, 7, 8 and 10 pick an image array, mapped in order onto the
        // eight entries; for example, position 7 takes arrayResIds[5].
        if (categoryPosition==0)
            arrayResId = arrayResIds[0];
        if (categoryPosition==1)
            arrayResId = arrayResIds[1];
        if (categoryPosition==2)
            arrayResId = arrayResIds[2];
        if (categoryPosition==4)
            arrayResId = arrayResIds[3];
        if (categoryPosition==5)
            arrayResId = arrayResIds[4];
        if (categoryPosition==7)
            arrayResId = arrayResIds[5];
        if (categoryPosition==8)
            arrayResId = arrayResIds[6];
        if (categoryPosition==10)
            arrayResId = arrayResIds[7];

        // Get images enumeration
        images = getResources().obtainTypedArray(arrayResId);
        // Locate the viewpager
        viewPager = findViewById(R.id.view_pager1);
        prevButton=findViewById(R.id.btnpre1);
        nextButton=findViewById(R.id.btnnext1);
        countText=findViewById(R.id.txtcitem1);
        shareButton=findViewById(R.id.share1);
        favouriteButton=findViewById(R.id.checkBox1);
        RelativeLayout relativeLayout=findViewById(R.id.relativeLayout1);
        relativeLayout.setBackgroundColor(Color.parseColor("#1e2a51"));

        // The counter total comes from a fresh query of the same category rather than from names.
        pageCount = dbHelper.getNames(categoryPosition+1).size();

        // Pass results to the pager adapter
        pagerAdapter = new ImagePagerAdapter(this,names,descriptions,categoryPosition,images);
        // Binds the Adapter to the ViewPager
        viewPager.setAdapter(pagerAdapter);
        // Set after the adapter is bound so the pager opens directly on the requested item.
        viewPager.setCurrentItem(itemPosition);
        // Page transformer
        viewPager.setPageTransformer(true, new c.a.a.a.b_2());
        // The Db for the favourite items
        favouriteDb = new FavouriteDb(this);
        // Get the favourite state
        favouriteState = favouriteDb.getFavouriteState(categoryPosition, itemPosition);

        // States 1 and 0 choose different star drawables; any other value leaves the button's
        // background as the layout set it.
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
                // The state is read again for the page now showing, because the user may have
                // swiped since onCreate.
                favouriteState = favouriteDb.getFavouriteState(categoryPosition, viewPager.getCurrentItem());
                if (favouriteState==1){
                    favouriteButton.setBackgroundResource(R.drawable.stars);
                    favouriteDb.addFavourite(1, categoryPosition, viewPager.getCurrentItem(),names.get(viewPager.getCurrentItem()));
                    Toast.makeText(DisplayInfoWithImage.this,"added to favourite",Toast.LENGTH_LONG).show();
                }else if (favouriteState==0){
                    favouriteButton.setBackgroundResource(R.drawable.star);
                    favouriteDb.removeFavourite(categoryPosition, viewPager.getCurrentItem());
                    Toast.makeText(DisplayInfoWithImage.this,"removed from favourite",Toast.LENGTH_LONG).show();
                }else {
                    return;
                }
            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stepping back from index 0 gives -1, which is raised back to 0, so the pager
                // stays on the first page.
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
                // With 10 pages, next from index 9 gives 10, which is not below the adapter count,
                // so it falls back to 9 and the last page stays shown.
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
                // Sends a fixed plain-text message through ACTION_SEND; the text does not depend
                // on the current page.
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT,"Jagacha Bhugol In Marathi app at: https://play.google.com/store/apps/details?id=com.example.jagachabhugol");
                sharingIntent.setType("text/plain");
                startActivity(sharingIntent);
            }
        });
        // Keeps the counter and the star in step with both swipes and button moves; only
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
                currentPage = position+1;
                // Show the page counter
                countText.setText(Integer.toString(currentPage)+" / "+Integer.toString(descriptions.size()));
                favouriteState = favouriteDb.getFavouriteState(categoryPosition,position);
                if (favouriteState==1){
                    favouriteButton.setBackgroundResource(R.drawable.star);
                }else if (favouriteState==0){
                    favouriteButton.setBackgroundResource(R.drawable.stars);
                }else {
                    return;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        // Releases the TypedArray obtained in onCreate before the superclass teardown.
        images.recycle();
        super.onDestroy();
    }
}
