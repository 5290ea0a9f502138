/*
 * Shows a two-page main index in a pager, lets the user type a page number to jump to, and opens
 * other screens from the options menu. The typed number is turned from 1-based to 0-based, stored
 * through PageIndexPreferences and sent to MainActivity as the "PAGE_NO" extra. The ImageLoader
 * singleton gets a default configuration in onCreate before the pager is built.
 */
package com.talbetro.summarizednamaj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.talbetro.summarizednamaj.R;
import com.talbetro.summarizednamaj.adapters.MainIndexAdapter;
import com.talbetro.summarizednamaj.sharedpreferences.PageIndexPreferences;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class IndexActivity extends AppCompatActivity {

    private EditText mGotoPageTextIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_main);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        // Create a default configuration
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this).build();
        // init this configuration
        ImageLoader.getInstance().init(configuration);

        // With a count of 2, the pager asks MainIndexAdapter only for positions 0 and 1.
        MainIndexAdapter mainIndexAdapters = new MainIndexAdapter(getSupportFragmentManager(), 2);
        ViewPager indexViewPager = (ViewPager) findViewById(R.id.index_pager);
        indexViewPager.setAdapter(mainIndexAdapters);
        //set the current item to first page
        indexViewPager.setCurrentItem(0);



        // Kept in a field so the click listener reads whatever text the box holds when the button
        // is tapped.
        mGotoPageTextIndex = (EditText) findViewById(R.id.id_txt_go_to_page_index);
        ImageView gotoButton = (ImageView) findViewById(R.id.id_button_goto_page_index);
        gotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pageNo;
                try {
                    // Typed pages are 1-based and pages here are 0-based, so entering 5 gives
                    // pageNo 4. Blank or non-digit text throws NumberFormatException, and the
                    // click then does nothing.
                    pageNo = Integer.parseInt(mGotoPageTextIndex.getText().toString()) - 1;
                } catch (NumberFormatException e) {
                    // ignore empty or non-numeric input
                    return;
                }
                // The page is both saved in PageIndexPreferences and passed as the PAGE_NO extra,
                // so it is recorded beyond this one intent.
                PageIndexPreferences.getInstance(getApplicationContext())
                        .savePageIndex(pageNo);
                Bundle bundle = new Bundle();
                bundle.putInt("PAGE_NO", pageNo);
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu_index items show.
        getMenuInflater().inflate(R.menu.menu_index, menu);
        return true;
    }

    /**
     * Opens the contents list, the "our talk" pages or the buy-book pages.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> activity;
        // Each of the three known ids picks a target activity. Any other id goes to the
        // superclass, and its answer is returned without starting anything.
        switch (item.getItemId()) {
            case R.id.menu_contents:
                activity = QuranIndexActivity.class;
                break;
            case R.id.menu_our_talk:
                activity = OurTalkActivity.class;
                break;
            case R.id.menu_buy_book:
                activity = BuyBookActivity.class;
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(getApplicationContext(), activity));
        return true;
    }
}
