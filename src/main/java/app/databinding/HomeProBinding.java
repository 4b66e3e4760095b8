/*
 * Declares the pro home layout's views as final fields. They are filled from the array that the
 * subclass's mapBindings call produces, using the slot numbers that the subclass assigns to each
 * view id. Four slots are roots of included layouts, wrapped in small holders that look up their
 * child views by id. The preachItem variable is stored here, but how it reaches the views is left
 * to the subclass's setter and bind pass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.presentation.home.HomeBannersView;
import br.com.velrerix.presentation.preach.PreachItem;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Base of the binding for home_pro_fragment.xml (the pro home's feed, HomeProFragment), in the
 * form the data binding compiler writes for a layout: the views the fragment reads, its included
 * state views (loading, empty, error, last preach) and the preachItem variable.
 * {@link HomeProFragmentBinding} (the mapper's class for the layout) fills them.
 */
public abstract class HomeProBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final ImageView homeToolbarPhoto;
    public final ImageView homeContentImageLogo;
    public final View homeViewNotificationBadge;
    public final View homeContainerBtnLive;
    public final View homeContainerScroll;
    public final View homeContainerLiveCard;
    public final HomeBannersView homeBanners;
    public final View homeGroupBanner;
    public final View homeGroupNews;
    public final View navigationNews;
    public final RecyclerView homeNewsList;
    public final View homeProPreachList;
    public final View homeRadioFragmentView;
    public final LastPreach homeContainerLastPreach;
    public final Loading homeViewLoading;
    public final Empty homeViewEmpty;
    public final Error homeViewError;

    @Nullable
    protected PreachItem mPreachItem;

    /**
     * views[0] is the root and is not kept here. Slots 1 to 18 must match the id table in
     * HomeProFragmentBinding, or a field gets the wrong view or a cast fails.
     */
    protected HomeProBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Object[] views) {
        super(bindingComponent, root, localFieldCount);
        toolbar = (Toolbar) views[1];
        homeToolbarPhoto = (ImageView) views[2];
        homeContentImageLogo = (ImageView) views[3];
        homeViewNotificationBadge = (View) views[4];
        homeContainerBtnLive = (View) views[5];
        homeContainerScroll = (View) views[6];
        homeContainerLiveCard = (View) views[7];
        homeBanners = (HomeBannersView) views[8];
        homeGroupBanner = (View) views[9];
        homeGroupNews = (View) views[10];
        navigationNews = (View) views[11];
        homeNewsList = (RecyclerView) views[12];
        homeProPreachList = (View) views[13];
        homeRadioFragmentView = (View) views[14];
        // Slots 15 to 18 hold included roots, so their children are looked up inside each holder
        // rather than mapped.
        homeContainerLastPreach = new LastPreach((View) views[15]);
        homeViewLoading = new Loading((View) views[16]);
        homeViewEmpty = new Empty((View) views[17]);
        homeViewError = new Error((View) views[18]);
    }

    /**
     * In HomeProFragmentBinding this stores the item, marks the binding dirty and requests a
     * rebind, so the card changes on the next pass.
     */
    public abstract void setPreachItem(@Nullable PreachItem preachItem);

    @Nullable
    public PreachItem getPreachItem() {
        return mPreachItem;
    }

    @NonNull
    public static HomeProBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns the binding the library creates for home_pro_fragment, typed as this base class;
        // no parent is given, so the caller attaches the root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.home_pro_fragment, null, false, null);
    }

    /** The included last-preach card: its root, image and title. */
    public static final class LastPreach {
        private final View root;
        public final ImageView homeLastPreachImage;
        public final TextView homeLastPreachTitle;
        public final TextView homeLastPreachAuthor;

        LastPreach(View root) {
            this.root = root;
            // Each lookup searches only this included root and its children; an id missing there
            // leaves the field null.
            homeLastPreachImage = root.findViewById(R.id.home_last_preach_image);
            homeLastPreachTitle = root.findViewById(R.id.home_last_preach_title);
            homeLastPreachAuthor = root.findViewById(R.id.home_last_preach_author);
        }

        public View getRoot() {
            return root;
        }
    }

    /** The included loading view. */
    public static final class Loading {
        public final View viewContainerLoad;

        Loading(View root) {
            // The included root itself serves as the container; nothing inside it is looked up.
            viewContainerLoad = root;
        }
    }

    /** The included empty view, its message and the tap that reloads. */
    public static final class Empty {
        public final View viewContainerEmpty;
        public final TextView subtitle;

        Empty(View root) {
            viewContainerEmpty = root;
            // Found inside the included empty view only, so the same id elsewhere on the screen is
            // not picked up.
            subtitle = root.findViewById(R.id.home_view_empty_subtitle);
        }
    }

    /** The included error view, its message and the tap that reloads. */
    public static final class Error {
        public final View viewContainerError;
        public final TextView errorTxtSubtitle;

        Error(View root) {
            viewContainerError = root;
            // Looked up within the included error view alone, independent of other views with
            // similar ids.
            errorTxtSubtitle = root.findViewById(R.id.home_view_error_subtitle);
        }
    }
}
