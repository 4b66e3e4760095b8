package app.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

/**
 * Wraps a spinner adapter and shows a header row at position 0, shifting real items down by one.
 */
public class HeaderSpinnerAdapter implements SpinnerAdapter, ListAdapter {

    public SpinnerAdapter adapter;
    public Context context;
    public int headerLayoutId;
    public int dropDownLayoutId;
    public int headerTextId;

    // Inflates the header views.
    public LayoutInflater inflater;

    /**
     * Constructor for HeaderSpinnerAdapter without adding a drop down header.
     *
     * @param adapter          original spinner's adapter
     * @param headerTextId     contains a value to set the header's text
     * @param headerLayoutId   contains a value to set the header layout in the spinner
     * @param context          context used to inflate the header views
     */
    public HeaderSpinnerAdapter(SpinnerAdapter adapter, int headerTextId, int headerLayoutId, Context context) {
        this(adapter, headerTextId, headerLayoutId, -1, context);
    }

    /**
     * Constructor for HeaderSpinnerAdapter.
     *
     * @param adapter          original spinner's adapter
     * @param headerTextId     contains a value to set the header's text
     * @param headerLayoutId   contains a value to set the header layout in the spinner
     * @param dropDownLayoutId contains a value to set the header layout in the drop-down list, -1 for none
     * @param context          context used to inflate the header views
     */
    public HeaderSpinnerAdapter(SpinnerAdapter adapter, int headerTextId, int headerLayoutId, int dropDownLayoutId, Context context) {
        this.adapter = adapter;
        this.context = context;
        this.headerLayoutId = headerLayoutId;
        this.dropDownLayoutId = dropDownLayoutId;
        this.headerTextId = headerTextId;
        this.inflater = LayoutInflater.from(this.context);
    }


    public View createHeaderView(ViewGroup parent){

        TextView view = (TextView) inflater.inflate(headerLayoutId, parent, false);
        view.setText(this.headerTextId);

        return view;
    }

    public View createDropDownHeader(ViewGroup parent){
        return inflater.inflate(dropDownLayoutId, parent, false);
    }


    public boolean areAllItemsEnabled() {
        return false;
    }

    public boolean isEnabled(int position) {
        // The header at position 0 can never be selected.
        return position != 0;
    }

    @Override
    public int getCount() {
        int count = adapter.getCount();
        // An empty wrapped adapter also hides the header.
        return count == 0 ? 0 : count + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : adapter.getItem(position - 1);
    }

    @Override
    public long getItemId(int position) {
        // The header gets id -1.
        return position >= 1 ? adapter.getItemId(position - 1) : position - 1;
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Views are never reused: convertView is not passed on, since the header and items share
        // one view type.
        return position == 0 ? createHeaderView(parent) : adapter.getView(position - 1, null, parent);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        if (position == 0) {
            // Without a drop-down layout the header shows as an empty View.
            return this.dropDownLayoutId == -1 ? new View(this.context) : createDropDownHeader(parent);
        }

        return adapter.getDropDownView(position - 1, null, parent);
    }
}
