/*
 * Keeps the views of a news card layout and gives static inflate entry points that return it
 * typed. The constructor stores each view passed in and copies three of them into alias fields, so
 * two names lead to one view object. No layout variable is accepted.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.presentation.smallgroup.widgets.tag_component.SmallGroupTagComponent;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Base of NewsItemBindingImpl (news_item.xml): a news card with cover, title, subtitle and small group
 * tags. newsTitle, newsContent and newsContainer are the names NewsAdapter reads for the title, the
 * subtitle and the card.
 */
public abstract class NewsItemBinding extends ViewDataBinding {

    public final CardView newsCard;
    public final AppCompatImageView newsImgCover;
    public final ConstraintLayout newsInfoContainer;
    public final SmallGroupTagComponent newsItemSmallGroupsComponent;
    public final LinearLayout newsTextContainer;
    public final TextView newsTxtSubtitle;
    public final TextView newsTxtTitle;
    /**
     * newsTitle, newsContent and newsContainer hold the same objects as newsTxtTitle,
     * newsTxtSubtitle and newsCard; setting text through either name changes the one TextView.
     */
    public final TextView newsTitle;
    public final TextView newsContent;
    public final CardView newsContainer;

    protected NewsItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CardView newsCard, AppCompatImageView newsImgCover, ConstraintLayout newsInfoContainer, SmallGroupTagComponent newsItemSmallGroupsComponent, LinearLayout newsTextContainer, TextView newsTxtSubtitle, TextView newsTxtTitle) {
        super(bindingComponent, root, localFieldCount);
        this.newsCard = newsCard;
        this.newsImgCover = newsImgCover;
        this.newsInfoContainer = newsInfoContainer;
        this.newsItemSmallGroupsComponent = newsItemSmallGroupsComponent;
        this.newsTextContainer = newsTextContainer;
        this.newsTxtSubtitle = newsTxtSubtitle;
        this.newsTxtTitle = newsTxtTitle;
        // Copied from the same parameters as the originals, so a null view passed in leaves both
        // names null.
        this.newsTitle = newsTxtTitle;
        this.newsContent = newsTxtSubtitle;
        this.newsContainer = newsCard;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused with false.
        return false;
    }

    public static NewsItemBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root view to
        // a container.
        return inflate(inflater, null, false);
    }

    public static NewsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates R.layout.news_item, passes no DataBindingComponent and returns
        // the binding typed as NewsItemBinding.
        return ViewDataBinding.<NewsItemBinding>inflateInternal(inflater, R.layout.news_item, root, attachToRoot, null);
    }

    public static NewsItemBinding bind(View view) {
        return (NewsItemBinding) ViewDataBinding.bind(null, view, R.layout.news_item);
    }
}
