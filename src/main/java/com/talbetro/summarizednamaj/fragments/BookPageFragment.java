/*
 * Each instance shows one page of the book. newInstance stores a pager position in the arguments
 * and onCreate reads it back. onCreateView then inflates a ZoomLayout whose container gets the
 * matching asset image once ImageLoader finishes loading it in the background. The touch listener
 * prepares the ZoomLayout before each touch reaches it, so the layout's pinch and pan handling has
 * its gesture detector ready.
 */
package com.talbetro.summarizednamaj.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talbetro.summarizednamaj.R;
import com.talbetro.summarizednamaj.utils.ZoomLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows one book page image, chosen by the pager position passed to newInstance,
 * inside a zoomable container.
 */
public class BookPageFragment extends Fragment {

    private static final String ARG_POSITION = "position";
    private static final String ARG_PAGE_NO = "page_no";

    private View mainView;
    private int position;
    private int pageNo;

    public BookPageFragment(){

    }


    /**
     * Values travel through the arguments Bundle rather than fields, so they survive when the
     * system recreates the fragment through the empty constructor.
     */
    public static BookPageFragment newInstance(int position, int pageNo){
        BookPageFragment f = new BookPageFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        b.putInt(ARG_PAGE_NO, pageNo);
        f.setArguments(b);
        return f;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments set by newInstance must be present here; the bare constructor alone sets
        // none.
        position = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        System.out.println("Page setting : " + position);

        mainView = inflater.inflate(R.layout.layout_book_page, null);


        final ZoomLayout zoomlayout = (ZoomLayout) mainView.findViewById(R.id.zoomLayout_book);

        zoomlayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The layout's onTouchEvent hands every event to its scale detector, so the
                // detector must exist first. init builds it only on the first call, and returning
                // false lets the event go on to that onTouchEvent.
                zoomlayout.init(getActivity());
                return false;
            }
        });




        final RelativeLayout relativeLayout = (RelativeLayout)mainView.findViewById(R.id.book_container);
        // The page image comes from assets and is shown as the container's background
        String pageFileName = String.format("page_%02d.png", position+1);
        // Positions count from 0 and file numbers from 1 with two digits, so position 4 loads
        // page_05.png and position 71 loads page_72.png.
        ImageLoader.getInstance()
                .loadImage("assets://"+pageFileName, new SimpleImageLoadingListener(){
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        // This callback arrives after onCreateView has returned and may come after
                        // the screen has closed; it still sets the background on the captured
                        // container.
                        relativeLayout.setBackground(new BitmapDrawable(relativeLayout.getResources(), loadedImage));
                    }
                });


        return mainView;
    }
}
