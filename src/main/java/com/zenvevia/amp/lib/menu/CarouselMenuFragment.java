package com.zenvevia.amp.lib.menu;

import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.item.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu whose items are shown as a carousel of image cards above the list; swiping turns the
 * carousel and a tap on a card opens its item.
 */
public class CarouselMenuFragment extends MenuFragment {
    private ViewPager carousel;

    @Override
    protected void setListAdapter() {
        super.setListAdapter();
        setupCarousel(getListView());
    }

    private void setupCarousel(ListView listView) {
        final List<Item> items = new ArrayList<Item>();
        if (getMenuItems() != null) {
            for (Item item : getMenuItems()) {
                if (!"header".equalsIgnoreCase(item.getItemType())) {
                    items.add(item);
                }
            }
        }
        if (carousel == null) {
            View header = LayoutInflater.from(getActivity()).inflate(R.layout.carousel_header, listView, false);
            carousel = (ViewPager) header.findViewById(R.id.carousel_pager);
            listView.addHeaderView(header, null, false);
        }
        carousel.setAdapter(new CarouselAdapter(items));
    }

    private class CarouselAdapter extends PagerAdapter {
        private final List<Item> items;

        CarouselAdapter(List<Item> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public float getPageWidth(int position) {
            return 0.8f;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Item item = items.get(position);
            View card = LayoutInflater.from(container.getContext()).inflate(R.layout.carousel_card, container, false);
            ((TextView) card.findViewById(R.id.name)).setText(item.getName());
            final ImageView image = (ImageView) card.findViewById(R.id.image);
            if (item.getImageUrl() != null) {
                ImageFinder.getDrawable(item.getImageUrl(), new ImageFinder.DrawableLoadedListener() {
                    @Override
                    public void onDrawableLoaded(Drawable drawable) {
                        if (drawable != null) {
                            image.setImageDrawable(drawable);
                        }
                    }
                });
            }
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navManager.handleItemClickAndLoadActivity(getActivity(), getMapId(), item);
                }
            });
            container.addView(card);
            return card;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
